// Stand-in for the maker's desktop framework.
package uistyle.dialog.ui;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * A progress message centred over a frame. It takes no mouse or key input, is painted at once
 * (so it shows even while the event thread is busy) and goes away once the event thread is free.
 */
public class InfoLayer {

    private final JInternalFrame frame;
    private final boolean show;
    private final JLabel label = new JLabel("", SwingConstants.CENTER);

    /** show: whether build shows its text at once; setMessage always shows. */
    public InfoLayer(JInternalFrame frame, boolean show) {
        this.frame = frame;
        this.show = show;
    }

    public InfoLayer build(String text) {
        label.setOpaque(true);
        label.setBackground(new Color(255, 255, 220));
        label.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        label.setVisible(false);
        frame.getLayeredPane().add(label, JLayeredPane.POPUP_LAYER);
        if (show) {
            setMessage(text);
        }
        return this;
    }

    public void setMessage(String text) {
        label.setText(text);
        JLayeredPane pane = frame.getLayeredPane();
        Dimension d = label.getPreferredSize();
        int w = d.width + 40, h = d.height + 20;
        label.setBounds((pane.getWidth() - w) / 2, (pane.getHeight() - h) / 2, w, h);
        label.setVisible(true);
        label.paintImmediately(0, 0, w, h);
        SwingUtilities.invokeLater(() -> label.setVisible(false));
    }
}
