// Stand-in for the maker's desktop framework.
package uiAction.win;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;

/** Binds one key to an action on a window's root pane, active while the focus is inside the window. */
public class WinKeys {

    private final JComponent root;
    private KeyStroke key;
    private String name;

    public WinKeys(JInternalFrame frame) {
        this.root = frame.getRootPane();
    }

    public WinKeys setKey(int keyCode, String name) {
        return setKey(keyCode, 0, name);
    }

    public WinKeys setKey(int keyCode, int modifiers, String name) {
        this.key = KeyStroke.getKeyStroke(keyCode, modifiers);
        this.name = name;
        return this;
    }

    public void setAction(Action action) {
        root.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(key, name);
        root.getActionMap().put(name, action);
    }
}
