// Stand-in for the maker's desktop framework.
package uiAction.win;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Named window shortcuts that run a callback; each binds through WinKeys. Focus keys: Ctrl+F the
 * search field, Ctrl+T the table (first row selected when none is), Ctrl+D the period's first picker.
 */
public class WinKeysAction {

    private final JInternalFrame frame;

    public WinKeysAction(JInternalFrame frame) {
        this.frame = frame;
    }

    public void runOnKey(int keyCode, int modifiers, String name, OnWinKey onKey) {
        new WinKeys(frame).setKey(keyCode, modifiers, name).setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onKey.run();
            }
        });
    }

    public void setF5(OnWinKey onKey) {
        runOnKey(KeyEvent.VK_F5, 0, "F5", onKey);
    }

    public void setCtrlP(OnWinKey onKey) {
        runOnKey(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, "CTRL_P", onKey);
    }

    public void setCtrlE(OnWinKey onKey) {
        runOnKey(KeyEvent.VK_E, InputEvent.CTRL_DOWN_MASK, "CTRL_E", onKey);
    }

    public void setFocusOnSearch(JTextField search) {
        runOnKey(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK, "FOCUS_SEARCH", () -> search.requestFocusInWindow());
    }

    public void setFocusOnTable(JTable table) {
        runOnKey(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK, "FOCUS_TABLE", () -> {
            if (table.getSelectedRow() < 0 && table.getRowCount() > 0) {
                table.setRowSelectionInterval(0, 0);
            }
            table.requestFocusInWindow();
        });
    }

    public void setFocusDuration(JXDatePicker from) {
        runOnKey(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK, "FOCUS_DURATION", () -> from.getEditor().requestFocusInWindow());
    }
}
