package px.beverage.inv.entr;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import uistyle.table.style.TableStyle;

/**
 * The item screens' frame: a form of labelled rows on top, a table in the middle where there is
 * one, and a row of buttons with a message label at the foot.
 */
public class InvFrame extends JInternalFrame {

    final JPanel form = new JPanel(new GridBagLayout());
    final JPanel foot = new JPanel();
    public final JLabel L_Message = new JLabel(" ");
    JTable table;
    private int rows;

    public InvFrame(String title) {
        super(title, true, true);
        add(form, BorderLayout.NORTH);
        add(foot, BorderLayout.SOUTH);
        foot.add(L_Message);
    }

    /** A row of the form: the label, then the components side by side. */
    public void row(String label, JComponent... comps) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = rows++;
        c.insets = new Insets(3, 6, 3, 6);
        c.fill = GridBagConstraints.HORIZONTAL;
        form.add(new JLabel(label), c);
        for (JComponent comp : comps) {
            form.add(comp, c);
        }
    }

    public JTextField field(String label) {
        JTextField tf = new JTextField(14);
        row(label, tf);
        return tf;
    }

    public JButton button(String text, Runnable action) {
        JButton b = new JButton(text);
        b.addActionListener(e -> action.run());
        foot.add(b);
        return b;
    }

    /** A read-only table with these columns in the middle of the frame. */
    public JTable table(String... columns) {
        table = new JTable(new DefaultTableModel(columns, 0) {
            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        });
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.autoResize();
        table.setPreferredScrollableViewportSize(new Dimension(720, 320));
        add(new JScrollPane(table));
        return table;
    }

    static double num(String text) {
        return text.isBlank() ? 0 : Double.parseDouble(text.trim());
    }
}
