// Stand-in for the maker's desktop framework.
package uiAction.win;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;

/** Shows a panel centred over a frame's content, on its layered pane above the content. */
public class LayerManager {

    private final JLayeredPane pane;
    private JComponent panel;

    public LayerManager(JInternalFrame frame) {
        this.pane = frame.getLayeredPane();
    }

    /** Adds the panel to the frame, visible at once when visible is true. */
    public LayerManager build(JComponent panel, boolean visible) {
        this.panel = panel;
        pane.add(panel, JLayeredPane.PALETTE_LAYER);
        pane.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                place();
            }
        });
        place();
        panel.setVisible(visible);
        return this;
    }

    public void showLayer(Runnable after) {
        place();
        panel.setVisible(true);
        after.run();
    }

    public void hideLayer(Runnable after) {
        panel.setVisible(false);
        after.run();
    }

    public boolean isVisible() {
        return panel.isVisible();
    }

    private void place() {
        int w = Math.min(panel.getPreferredSize().width, pane.getWidth());
        int h = Math.min(panel.getPreferredSize().height, pane.getHeight());
        panel.setBounds((pane.getWidth() - w) / 2, (pane.getHeight() - h) / 2, w, h);
        panel.validate();
    }
}
