package px.beverage.ui;

import com.peasx.desktop.conf.Application;

import globals.DateSetter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.bev.db.DB;
import uiAction.win.WinKeysAction;

/**
 * The common layout of the screens that host a helper: a top bar for pickers, fields
 * and buttons, a read-only table over a DefaultTableModel with the given headers, and a bottom bar
 * for labels (four captions with their values a row).
 */
public class HostFrame extends JInternalFrame {

    public final JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 4));
    public final JPanel bottom = new JPanel(new GridLayout(0, 4));
    public final DefaultTableModel model;
    public final JTable table;
    private final JPanel south = new JPanel(new BorderLayout());

    public HostFrame(String title, String... columns) {
        super(title, true, true, true, true);
        model = new DefaultTableModel(columns, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        table = new JTable(model);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        south.add(bottom, BorderLayout.CENTER);
        add(south, BorderLayout.SOUTH);
        setSize(1000, 560);
    }

    /** Adds the components to the top bar. */
    public HostFrame top(Component... comps) {
        for (Component c : comps) {
            top.add(c);
        }
        return this;
    }

    /** A button on the top bar. */
    public JButton button(String text, Runnable action) {
        JButton b = new JButton(text);
        b.addActionListener(e -> action.run());
        top.add(b);
        return b;
    }

    /** A captioned text field on the top bar. */
    public JTextField field(String caption, int columns) {
        JTextField tf = new JTextField(columns);
        top(new JLabel(caption), tf);
        return tf;
    }

    /** From and To pickers on the top bar (Application.DATE_FORMAT), set to this month so far. */
    public JXDatePicker[] period() {
        JXDatePicker from = new JXDatePicker(), to = new JXDatePicker();
        from.setFormats(Application.DATE_FORMAT);
        to.setFormats(Application.DATE_FORMAT);
        new DateSetter().setFirstDateOfMonth(from);
        new DateSetter().setDateToday(to);
        top(new JLabel("From"), from, new JLabel("To"), to);
        return new JXDatePicker[] { from, to };
    }

    /** A caption and a value label on the bottom bar; returns the value label. */
    public JLabel label(String caption) {
        JLabel value = new JLabel("0");
        JPanel pair = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 2));
        pair.add(new JLabel(caption));
        pair.add(value);
        bottom.add(pair);
        return value;
    }

    /** A message label at the left of the bottom bar. */
    public JLabel message() {
        JLabel message = new JLabel(" ");
        south.add(message, BorderLayout.WEST);
        return message;
    }

    /** Right-click on the table selects the row under the mouse and shows the menu. */
    public void popup(JPopupMenu menu) {
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                show(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                show(e);
            }

            private void show(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                if (e.isPopupTrigger() && row >= 0) {
                    table.setRowSelectionInterval(row, row);
                    menu.show(table, e.getX(), e.getY());
                }
            }
        });
    }

    /** Runs when the frame is first shown (e.g. the first load). */
    public void onOpen(Runnable run) {
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
                run.run();
            }
        });
    }

    /** Print and Excel buttons on the top bar, also on Ctrl+P and Ctrl+E; either may be null. */
    public void printExport(Runnable print, Runnable export) {
        WinKeysAction keys = new WinKeysAction(this);
        if (print != null) {
            button("Print", print);
            keys.setCtrlP(print::run);
        }
        if (export != null) {
            button("Excel", export);
            keys.setCtrlE(export::run);
        }
    }

    /** A captioned box on the top bar with first (when not null) and then the names. */
    public JComboBox<String> combo(String caption, String first, List<String> names) {
        JComboBox<String> box = new JComboBox<>();
        if (first != null) {
            box.addItem(first);
        }
        names.forEach(box::addItem);
        top(new JLabel(caption), box);
        return box;
    }

    /** The id of the category picked in the box (0 for none). */
    public static long categoryId(JComboBox<String> box) {
        return (long) DB.num("SELECT id FROM inv_category WHERE categoryName = ?", box.getSelectedItem());
    }

    /** The id of the stock group picked in the box (0 for none). */
    public static long groupId(JComboBox<String> box) {
        return (long) DB.num("SELECT id FROM inv_group WHERE groupName = ?", box.getSelectedItem());
    }
}
