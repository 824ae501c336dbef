// Stand-in for the maker's desktop framework.
package uiAction.focus;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/** Focus moves of a text field: Enter goes on to the next component, Up goes back to the remembered field. */
public class TField {

    private final JTextField tf;

    public TField(JTextField tf) {
        this.tf = tf;
    }

    public TField(JTextField tf, JTextField previous) {
        this(tf);
        remember(previous);
    }

    public void moveTo(JComponent next) {
        tf.addActionListener(e -> next.requestFocusInWindow());
    }

    public void remember(JTextField previous) {
        tf.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "FOCUS_BACK");
        tf.getActionMap().put("FOCUS_BACK", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                previous.requestFocusInWindow();
            }
        });
    }
}
