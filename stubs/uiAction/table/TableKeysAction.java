// Stand-in for the maker's desktop framework.
package uiAction.table;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/** Named table shortcuts that run a callback; each binds through TableKeys. */
public class TableKeysAction {

    private final JTable table;

    public TableKeysAction(JTable table) {
        this.table = table;
    }

    public TableKeysAction(JInternalFrame frame, JTable table) {
        this(table);
    }

    public void runOnKey(int keyCode, OnTableKey onKey) {
        runOnKey(keyCode, 0, onKey);
    }

    public void runOnKey(int keyCode, int modifiers, OnTableKey onKey) {
        new TableKeys(table).setKey(keyCode, modifiers, KeyStroke.getKeyStroke(keyCode, modifiers).toString())
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        onKey.run();
                    }
                });
    }

    public void setENTER(OnTableKey onKey) {
        runOnKey(KeyEvent.VK_ENTER, onKey);
    }

    public void setCtrlENTER(OnTableKey onKey) {
        runOnKey(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, onKey);
    }

    public void setDELETE(OnTableKey onKey) {
        runOnKey(KeyEvent.VK_DELETE, onKey);
    }

    public void setE(OnTableKey onKey) {
        runOnKey(KeyEvent.VK_E, onKey);
    }

    public void setI(OnTableKey onKey) {
        runOnKey(KeyEvent.VK_I, onKey);
    }
}
