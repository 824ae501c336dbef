package px.beverage.xrpts;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.xtra.Duration;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.LongConsumer;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import globals.DateSetter;
import printPreview.Print_JTable;
import px.bev.mdls.inv.StrStocks;
import px.bev.mdls.pos.InvVoucher;
import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;
import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

/**
 * What the report screens share: a headline, a table whose column 0 holds the row's id (hidden),
 * a row of total labels, and the builder steps withPeriod (pickers from the app-wide period and a
 * Load button; the load also runs when the frame opens and sets that period), onRow (a table key
 * that gets the selected row's id, after handing the screen's period on, so a screen opened from a
 * row shows its caller's period), onPrint (Ctrl+P) and printTable.
 */
public abstract class ReportFrame extends JInternalFrame {

    protected final JLabel L_headline = new JLabel();
    protected final JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
    protected final JXDatePicker dt_from = new JXDatePicker(), dt_to = new JXDatePicker();
    protected final DefaultTableModel model;
    protected final JTable table;
    protected final TableStyle ts;
    protected final DateSetter ds = new DateSetter();
    protected final DecimalFormat df = new DecimalFormat("0.00"), df3 = new DecimalFormat("0.000");
    /** Shown after the headline and printed as SUBJECT: the party or item a report is about. */
    protected String subject = "";

    /** The columns of a list of voucher lines summed per item (see itemRow). */
    protected static final String[] ITEM_COLUMNS = { "ID", "ITEM NAME", "PACKING", "QNTY", "BL", "LPL", "AMOUNT" };

    private JLabel L_bl, L_lpl, L_amount;
    private final JPanel totals = new JPanel(new FlowLayout(FlowLayout.RIGHT, 12, 6));
    /** Set by withPeriod: makes the picked period the app-wide one. */
    private Runnable sharePeriod = () -> { };
    /** The footer's value labels by their print parameter. */
    protected final Map<String, JLabel> totalLabels = new LinkedHashMap<>();

    /** The headers of the table's columns, the first one the hidden id. */
    protected ReportFrame(String... columns) {
        super("", true, true, true, true);
        model = new DefaultTableModel(columns, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        table = new JTable(model);
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(0);
        ts.autoResize();
        L_headline.setFont(L_headline.getFont().deriveFont(Font.BOLD, 15f));
        top.add(L_headline);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(totals, BorderLayout.SOUTH);
        setSize(960, 560);
    }

    protected void withPeriod(Runnable load) {
        JButton btnLoad = new JButton("Load");
        top.add(new JLabel("   From"));
        top.add(dt_from);
        top.add(new JLabel("To"));
        top.add(dt_to);
        top.add(btnLoad);
        dt_from.setFormats(Application.DATE_FORMAT);
        dt_to.setFormats(Application.DATE_FORMAT);
        long[] period = Duration.getAppDuration();
        dt_from.setDateInMillis(period[0]);
        dt_to.setDateInMillis(period[1]);
        sharePeriod = () -> {
            long[] picked = getPeriod();
            Duration.setAppDuration(picked[0], picked[1]);
        };
        Runnable setAndLoad = () -> {
            sharePeriod.run();
            load.run();
        };
        btnLoad.addActionListener(e -> setAndLoad.run());
        onOpen(setAndLoad);
    }

    protected void onOpen(Runnable run) {
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
                run.run();
            }
        });
    }

    /** The key on the table hands the selected row's id to the action. */
    protected void onRow(int keyCode, LongConsumer action) {
        new TableKeysAction(table).runOnKey(keyCode, () -> {
            if (table.getSelectedRow() >= 0) {
                sharePeriod.run();
                action.accept(ts.getLong(table.getSelectedRow(), 0));
            }
        });
    }

    protected void onPrint(Runnable print) {
        new WinKeysAction(this).setCtrlP(print::run);
    }

    protected void right(int... columns) {
        for (int c : columns) {
            ts.cellAlign(c, TableStyle.CELL_ALIGN_RIGHT);
        }
    }

    /** A caption and a value label in the footer; the value is printed as the named parameter. */
    protected JLabel total(String caption, String param) {
        JLabel value = new JLabel("0");
        value.setFont(value.getFont().deriveFont(Font.BOLD));
        totals.add(new JLabel(caption));
        totals.add(value);
        totalLabels.put(param, value);
        return value;
    }

    /** The footer's BL, LPL and AMOUNT of voucher lines, filled by setLineTotals. */
    protected void lineTotals() {
        L_bl = total("BL", "TOTAL_BL");
        L_lpl = total("LPL", "TOTAL_LPL");
        L_amount = total("AMOUNT", "TOTAL_AMOUNT");
    }

    protected void setLineTotals(List<InvVoucher> list) {
        L_bl.setText(df3.format(list.stream().mapToDouble(InvVoucher::getQntyBl).sum()));
        L_lpl.setText(df3.format(list.stream().mapToDouble(InvVoucher::getQntyLpl).sum()));
        L_amount.setText(df.format(list.stream().mapToDouble(InvVoucher::getTotalAmount).sum()));
    }

    /** Cases and bottles. */
    protected String qnty(InvVoucher v) {
        return StrStocks.getStrStock(v.getQntyBilledd(), v.getItemUnitValue());
    }

    protected Object[] itemRow(InvVoucher v) {
        return new Object[] { v.getItemId(), v.getItemName(), v.getPacking(), qnty(v), df3.format(v.getQntyBl()),
                df3.format(v.getQntyLpl()), df.format(v.getTotalAmount()) };
    }

    protected void headline(String text) {
        text = subject.isEmpty() ? text : text + " : " + subject;
        L_headline.setText(text);
        setTitle(text);
    }

    /** {first millisecond of the from-day, last millisecond of the to-day} */
    public long[] getPeriod() {
        return DatePkrs.getDuration(dt_from, dt_to);
    }

    /**
     * Prints the table through the template: HEADLINE, COMPANY_NAME, ADDRESS, SUBJECT,
     * DATE_FROM, DATE_TO, the totals, the given parameters and header text -> "COLUMN_i".
     */
    protected void printTable(String title, String file, Map<String, Object> params) {
        Map<String, Object> hm = new HashMap<>(params);
        hm.put("HEADLINE", title);
        hm.put("COMPANY_NAME", Application.getCompany().getCompanyName());
        hm.put("ADDRESS", Application.getCompany().getAddress());
        hm.put("SUBJECT", subject);
        hm.put("DATE_FROM", DatePkrs.getStrDate(dt_from));
        hm.put("DATE_TO", DatePkrs.getStrDate(dt_to));
        totalLabels.forEach((param, label) -> hm.put(param, label.getText()));
        for (int col = 0; col < model.getColumnCount(); col++) {
            hm.put(model.getColumnName(col), "COLUMN_" + col);
        }
        new WindowOpener(this).OpenDown(new Print_JTable(title, file, hm, table));
    }

    protected void printTable(String title, String file) {
        printTable(title, file, new HashMap<>());
    }
}
