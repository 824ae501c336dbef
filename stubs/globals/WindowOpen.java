// Stand-in for the maker's desktop framework.
package globals;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import uiAction.win.WindowOpener;

/** Opens an internal frame in a desktop pane, as WindowOpener.openDown does. */
public class WindowOpen {

    public void openDown(JInternalFrame frame, JDesktopPane pane) {
        new WindowOpener().openDown(pane, frame);
    }
}
