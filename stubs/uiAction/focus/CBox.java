// Stand-in for the maker's desktop framework.
package uiAction.focus;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/** Enter in a combo box (or its editor) runs a callback, then moves the focus on. */
public class CBox {

    private final JComboBox<?> box;

    public CBox(JComboBox<?> box) {
        this.box = box;
    }

    public void moveTo(JComponent next, OnEnter onEnter) {
        KeyAdapter enter = new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Later, so the combo box commits its selection first.
                    SwingUtilities.invokeLater(() -> {
                        onEnter.run();
                        next.requestFocusInWindow();
                    });
                }
            }
        };
        box.addKeyListener(enter);
        box.getEditor().getEditorComponent().addKeyListener(enter);
    }
}
