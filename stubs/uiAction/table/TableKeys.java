// Stand-in for the maker's desktop framework.
package uiAction.table;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/** Binds one key to an action on a table, active while the table has the focus. */
public class TableKeys {

    private final JTable table;
    private KeyStroke key;
    private String name;

    public TableKeys(JTable table) {
        this.table = table;
    }

    public TableKeys setKey(int keyCode, String name) {
        return setKey(keyCode, 0, name);
    }

    public TableKeys setKey(int keyCode, int modifiers, String name) {
        this.key = KeyStroke.getKeyStroke(keyCode, modifiers);
        this.name = name;
        return this;
    }

    public void setAction(Action action) {
        table.getInputMap(JComponent.WHEN_FOCUSED).put(key, name);
        boolean typed = key.getModifiers() == 0 && key.getKeyCode() >= KeyEvent.VK_0 && key.getKeyCode() <= KeyEvent.VK_Z;
        table.getActionMap().put(name, !typed ? action : new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A letter or digit key also types its character: drop it, or it lands in the screen the key opens.
                KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
                kfm.addKeyEventDispatcher(new KeyEventDispatcher() {
                    @Override
                    public boolean dispatchKeyEvent(KeyEvent k) {
                        if (k.getID() != KeyEvent.KEY_TYPED) return false;
                        kfm.removeKeyEventDispatcher(this);
                        return true;
                    }
                });
                action.actionPerformed(e);
            }
        });
    }
}
