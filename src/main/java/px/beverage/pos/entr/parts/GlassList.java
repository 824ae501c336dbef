/*
 * Shows a pop-up match list for a text field on its frame's glass pane, with subclasses supplying
 * find, text and picked. Each insert or remove in the field runs search, which fills the model
 * from find, selects the first match and places the list just below the field. Key, focus and
 * mouse listeners on the field and list then move the selection, pick or hide. When a value is
 * picked, the list hides and picked runs with the picking flag set.
 */
package px.beverage.pos.entr.parts;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Lists what matches the text typed in a field, on the frame's glass pane below the field. Up and
 * Down move the selection, Enter or a click picks it, Escape or leaving the field hides the list.
 */
abstract class GlassList<T> {

    final JTextField tf;
    final JInternalFrame frame;
    final DefaultListModel<T> model = new DefaultListModel<>();
    final JList<T> list = new JList<>(model);
    final JScrollPane scroll = new JScrollPane(list);
    final JPanel glass = new JPanel(null);
    /**
     * True only while picked runs, so that if picked changes the field's text, the resulting
     * document events do not reopen the list.
     */
    boolean picking;

    GlassList(JTextField tf, JInternalFrame frame) {
        this.tf = tf;
        this.frame = frame;
        glass.setOpaque(false);
        glass.add(scroll);
        // The list never takes focus, so a click on it does not make the field lose focus and hide
        // the list before the click is handled.
        list.setFocusable(false);
        list.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            @SuppressWarnings("unchecked")
            public Component getListCellRendererComponent(JList<?> l, Object v, int i, boolean sel, boolean focus) {
                // Rows show the subclass's text for each value instead of its toString.
                return super.getListCellRendererComponent(l, text((T) v), i, sel, focus);
            }
        });
        tf.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { search(); }
            public void removeUpdate(DocumentEvent e) { search(); }
            // Attribute changes do not alter the text, so they do not trigger a search.
            public void changedUpdate(DocumentEvent e) { }
        });
        tf.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Keys act only while this list is the frame's glass pane and is shown, since
                // other lists may install their own pane on the same frame.
                if (!glass.isVisible() || frame.getGlassPane() != glass) return;
                int i = list.getSelectedIndex();
                switch (e.getKeyCode()) {
                    // select ignores out-of-range indexes, so Down on the last row and Up on the
                    // first, or Up with no selection (-1 becomes -2), change nothing.
                    case KeyEvent.VK_DOWN -> select(i + 1);
                    case KeyEvent.VK_UP -> select(i - 1);
                    // Consuming the event stops Swing's key bindings, so the field's own Enter
                    // action does not fire as well.
                    case KeyEvent.VK_ESCAPE -> { hide(); e.consume(); }
                    case KeyEvent.VK_ENTER -> { pick(); e.consume(); }
                    default -> { }
                }
            }
        });
        tf.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                hide();
            }
        });
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                pick();
            }
        });
    }

    abstract ArrayList<T> find(String text);

    abstract String text(T value);

    abstract void picked(T value);

    private void search() {
        if (picking) return;
        String text = tf.getText().trim();
        model.clear();
        // Blank or whitespace-only text finds nothing, which empties the model and hides the list.
        if (!text.isEmpty()) find(text).forEach(model::addElement);
        if (model.isEmpty()) {
            hide();
            return;
        }
        // Selecting the first match lets Enter pick it at once.
        select(0);
        // The panel is installed again on every search because another list may have taken the
        // frame's glass pane since the last one.
        frame.setGlassPane(glass);
        // The glass panel has no layout manager, so it covers the whole root pane and the scroll
        // pane is placed by explicit bounds.
        glass.setBounds(0, 0, frame.getRootPane().getWidth(), frame.getRootPane().getHeight());
        // Converts the field's bottom-left corner to root-pane coordinates; a 24-pixel-high field
        // whose top sits at (100, 40) gives (100, 64).
        Point p = SwingUtilities.convertPoint(tf, 0, tf.getHeight(), frame.getRootPane());
        // The width is at least 460: a 120-wide field gets 460 and a 600-wide one gets 600, while
        // the height is always 220.
        scroll.setBounds(p.x, p.y, Math.max(tf.getWidth(), 460), 220);
        glass.setVisible(true);
    }

    private void select(int i) {
        if (i < 0 || i >= model.size()) return;
        list.setSelectedIndex(i);
        list.ensureIndexIsVisible(i);
    }

    private void hide() {
        // Only hides when this list owns the glass pane, so another list's pane is left alone.
        if (frame.getGlassPane() == glass) glass.setVisible(false);
    }

    private void pick() {
        // The selection is read before hiding so the value is not lost.
        T value = list.getSelectedValue();
        hide();
        // With nothing selected, the list hides and nothing is passed on.
        if (value == null) return;
        picking = true;
        try {
            picked(value);
        } finally {
            picking = false;
        }
    }
}
