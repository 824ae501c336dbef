// Stand-in for the maker's desktop framework.
package uiAction.win;

import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;

/**
 * Opens an internal frame in the caller's desktop pane, shows and selects it. Open centres it,
 * OpenDown places it down-right of the caller (or of the selected frame), OpenUp centres it on a
 * layer above the other frames.
 */
public class WindowOpener {

    private JInternalFrame caller;

    public WindowOpener() {
    }

    public WindowOpener(JInternalFrame caller) {
        this.caller = caller;
    }

    public void Open(JInternalFrame frame) {
        open(caller.getDesktopPane(), frame, JLayeredPane.DEFAULT_LAYER, null);
    }

    public void OpenDown(JInternalFrame frame) {
        openDown(caller.getDesktopPane(), frame);
    }

    public void OpenUp(JInternalFrame frame) {
        open(caller.getDesktopPane(), frame, JLayeredPane.PALETTE_LAYER, null);
    }

    public void openDown(JDesktopPane pane, JInternalFrame frame) {
        open(pane, frame, JLayeredPane.DEFAULT_LAYER, caller != null ? caller : pane.getSelectedFrame());
    }

    private static void open(JDesktopPane pane, JInternalFrame frame, Integer layer, JInternalFrame below) {
        if (frame.getHeight() == 0) {
            frame.pack();
        }
        pane.add(frame, layer);
        if (below != null) {
            frame.setLocation(below.getX() + 30, below.getY() + 30);
        } else {
            frame.setLocation(Math.max(0, (pane.getWidth() - frame.getWidth()) / 2),
                    Math.max(0, (pane.getHeight() - frame.getHeight()) / 2));
        }
        frame.setVisible(true);
        try {
            frame.setSelected(true);
        } catch (PropertyVetoException e) {
            // The frame refused the selection; it stays open unselected.
        }
    }
}
