/*
 * Drives a date-ranged list of purchase vouchers shown in a Swing table inside an internal frame.
 * The three setupUI overloads store the table and search field, the date pickers and the total
 * labels, and all of them must run before loading. setupKeys comes after them, since it hands the
 * picker, table and field to the key handlers. loadByDate and LoadSearch fetch vouchers on a
 * worker thread into the shared list. Then, on the event thread, loadTable rebuilds the rows and
 * loadTotal sums them back out of the table.
 */
package px.beverage.pos.purchase.utils;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.Decimals;

import globals.DateSetter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.bev.db.pos.purchase.PurchaseMaster__Loader;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.pos.entr.ui.Delete;
import px.beverage.pos.entr.ui.Excise_Lost;
import px.beverage.pos.entr.ui.Purchase;
import px.beverage.ui.Loads;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__P_Datewise {
    
    JTable table;
    DefaultTableModel model;
    JXDatePicker dt_from, dt_to;
    JInternalFrame frame;
    JLabel L_ItemTotal, L_GrandTotal, L_TaxTotal, L_InvoiceCount, L_PartyCount;
    JTextField tf_Search;
    TableStyle ts;

    public Utils__P_Datewise(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Must run before any load, because ts and model are created here and loadTable and loadTotal
     * use both.
     */
    public void setupUI(JTable table, JTextField tf_Search) {
        this.table = table;
        this.tf_Search = tf_Search;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(_id);
        ts.cellAlign(_item_total, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_tax_total, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_payable, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_grand_total, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }

    /**
     * A value of zero or less means no date was given: the from picker falls back to the first day
     * of the month and the to picker to today. So f=0, t=0 shows the month so far.
     */
    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to, long f, long t) {
        this.dt_from = dt_from;
        this.dt_to = dt_to;
        if (f > 0) {
            dt_from.setDateInMillis(f);
        } else {
            ds.setFirstDateOfMonth(dt_from);
        }
        if (t > 0) {
            dt_to.setDateInMillis(t);
        } else {
            ds.setDateToday(dt_to);
        }
    }

    public void setupUI(JLabel L_ItemTotal, JLabel L_TaxTotal, JLabel L_GrandTotal, JLabel L_InvoiceCount, JLabel L_PartyCount) {
        this.L_ItemTotal = L_ItemTotal;
        this.L_TaxTotal = L_TaxTotal;
        this.L_GrandTotal = L_GrandTotal;
        this.L_InvoiceCount = L_InvoiceCount;
        this.L_PartyCount = L_PartyCount;
    }

    public void loadByDate() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The range runs from the start of the from day to the end of the to day, so
                // picking the same date for both still covers that whole day.
                long f = ds.getFirstMillisOfDay(dt_from);
                long t = ds.getLastMillisOfDay(dt_to);
                // list is written here off the event thread and read only in done(), which runs
                // after this returns.
                list = new PurchaseMaster__Loader().byDate(f, t);
                return null;
            }

            // done() runs on the event thread even when the load threw. The failure is then told
            // and the table is emptied, not refilled from the earlier list.
            @Override
            protected void done() {
                if (Loads.failed(this)) list = new ArrayList<>();
                loadTable();
                loadTotal();
            }
        };
        worker.execute();
    }

    /**
     * The search text is upper-cased before the query. Only the table is refilled; the total
     * labels keep the values of the last date load.
     */
    public void LoadSearch() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                list = new PurchaseMaster__Loader().search(tf_Search.getText().toUpperCase());
                return null;
            }

            @Override
            protected void done() {
                if (Loads.failed(this)) list = new ArrayList<>();
                loadTable();
            }
        };
        worker.execute();
    }

    public void loadTable() {
        // Old rows are cleared first, so an empty result leaves an empty table.
        ts.ClearRows();
        if (list.isEmpty()) {
            return;
        }
        for (InvVoucherMaster item : list) {
            // Row layout matches the static indices: 0 id (hidden), 1 date, 2 voucher number, 3
            // voucher type, 4 ledger, 5 bill number, 6 order number (read as _permitNo), 7 item
            // total, 8 tax, 9 the stored grand total (_payable), 10 the value from getGT
            // (_grand_total). Money is formatted to two places.
            model.addRow(new Object[]{
                String.valueOf(item.getId()),
                ds.LongToStrDate(item.getLongDate()),
                item.getVoucherNo(),
                item.getVchType(),
                item.getLedgerName(),
                item.getBillNo(),
                item.getOrderNo(),
                df.format(item.getItemTotal()),
                df.format(item.getTotalTax()),
                df.format(item.getGrandTotal()),
                df.format(getGT(item))
            });
        }
    }

    /**
     * Rebuilds a total from its parts. For example, item 1000, discount 50, adjustment 10,
     * insurance 5, advance levy 20, fees 15, VAT 100, TCS 2 and the rest zero give
     * 1000-50-10+5+20+15+100+2 = 1082.
     */
    private double getGT(InvVoucherMaster item) {
        return item.getItemTotal() - item.getDiscountAmount() - item.getAdjustment()
                + item.getCstAmount() + item.getInsuranceCharge() + item.getChargedAmount()
                + item.getAdvLevy() + item.getFees() + item.getVat() + item.getTcs();
    }

    /**
     * Sums are read back from the formatted table cells, not from list, so this must follow
     * loadTable. With cells 10.50 and 4.25 in a column, the label shows 14.75 through
     * Decimals.get2; on an empty table every total is zero.
     */
    public void loadTotal() {
        BigDecimal itemTotal = BigDecimal.ZERO;
        BigDecimal taxTotal = BigDecimal.ZERO;
        BigDecimal grndTotal = BigDecimal.ZERO;
        for (int i = 0; i < table.getRowCount(); i++) {
            BigDecimal it = ts.getBigDecimal(i, _item_total);
            BigDecimal tt = ts.getBigDecimal(i, _tax_total);
            BigDecimal gt = ts.getBigDecimal(i, _grand_total);
            itemTotal = itemTotal.add(it);
            taxTotal = taxTotal.add(tt);
            grndTotal = grndTotal.add(gt);
        }
        // The invoice count is the row count.
        L_InvoiceCount.setText("" + table.getRowCount());
        L_PartyCount.setText("::");
        L_ItemTotal.setText(Decimals.get2(itemTotal));
        L_TaxTotal.setText(Decimals.get2(taxTotal));
        L_GrandTotal.setText(Decimals.get2(grndTotal));
    }

    public void setupKeys() {
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusDuration(dt_from);
        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tf_Search);
        wKey.setCtrlP(() -> print());
        wKey.setCtrlE(() -> exportXls());

        // Each key acts on the selected row; with none, nothing opens.
        TableKeysAction tKey = new TableKeysAction(frame, table);
        tKey.setENTER(() -> { if (table.getSelectedRow() >= 0) new WindowOpener(frame).OpenDown(new Purchase(getId())); });
        tKey.setDELETE(() -> { if (table.getSelectedRow() >= 0) new WindowOpener(frame).OpenDown(new Delete(getId(), "I")); });
        // Excise loss needs a permit number from column 6; a row where it is empty opens nothing.
        tKey.setE(() -> {
            if (table.getSelectedRow() < 0) return;
            String permitNo = getPermitNo();
            long id = getId();
            if (permitNo.isEmpty()) {
                return;
            }
            new WindowOpener(frame).OpenDown(new Excise_Lost(id, permitNo));
        });
    }

    private long getId() {
        return ts.getLong(table.getSelectedRow(), _id);
    }

    private String getPermitNo() {
        return ts.getString(table.getSelectedRow(), _permitNo);
    }

    /**
     * The report gets both picker dates, plus each column's header name mapped to a COLUMN_n
     * placeholder for its index.
     */
    public void print() {
        Map cols = new HashMap<>();
        cols.put("DATE_FROM", DatePkrs.getStrDate(dt_from));
        cols.put("DATE_TO", DatePkrs.getStrDate(dt_to));

        for (int count = 0; count < table.getColumnCount(); count++) {
            cols.put(table.getColumnName(count), "COLUMN_" + count);
        }
        String fileName = "pos_purchase_datewise.jasper";
        Print_JTable PT = new Print_JTable("pos_purchase_datewise", fileName, cols, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    public void exportXls() {
        // Headers pair by position with the column indices; column 0 (the hidden id) and column 2
        // (voucher number) are left out.
        String[] headers = {"DATE", "CATEGORY", "LEDGER A/C", "SUPPLIER INVOICE", "PERMIT NO", "ITEM TOTAL", "TAX TOTAL", "PAYABLE", "GRAND TOTAL"};
        int[] columns = {1, 3, 4, 5, 6, 7, 8, 9, 10};
        Table_XLSExport xls = new Table_XLSExport(table, headers, columns);
        new WindowOpener(frame).OpenDown(xls);
    }

    DecimalFormat df = new DecimalFormat("0.00");
    DateSetter ds = new DateSetter();
    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    /**
     * Column indices into the table model, shared by setupUI, loadTable, loadTotal and the row
     * getters.
     */
    static int _id = 0;
    static int _permitNo = 6;
    static int _item_total = 7;
    static int _tax_total = 8;
    static int _payable = 9;
    static int _grand_total = 10;
}
