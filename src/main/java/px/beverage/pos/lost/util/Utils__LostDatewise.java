/*
 * Lists lost and breakage vouchers in a table, loaded either by date range or by text search, and
 * shows their totals in labels. The three setupUI overloads store the table, search field, date
 * pickers and labels, and all must run before loadByDate. loadByDate reads the range from the
 * pickers, refills the table and recomputes the totals. Keys on the table open the selected
 * voucher's entry window or a delete window.
 */
package px.beverage.pos.lost.util;

import globals.DateSetter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.reports.common.util.Datewise__MasterTotal;

import px.bev.db.pos.tl.LostLoader;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.pos.entr.ui.Delete;
import px.beverage.pos.entr.ui.Godown_Breakage;
import px.beverage.pos.entr.ui.Transit_Lost;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__LostDatewise {

    public Utils__LostDatewise(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * The range runs from the first millisecond of the from-date to the last millisecond of the
     * to-date, so both days are included.
     */
    public void loadByDate() {
        long f = ds.getFirstMillisOfDay(dt_from);
        long t = ds.getLastMillisOfDay(dt_to);
        list = new LostLoader().loadByDate(f, t);
        loadTable();
        loadTotal();

    }

    /**
     * The text is uppercased before the search; totals are not recomputed, so the labels keep the
     * figures from the last date load.
     */
    public void LoadSearch() {
        list = new LostLoader()
                .loadSearchResult(tf_Search.getText().toUpperCase());
        loadTable();
    }

    /**
     * Rows are cleared first, so an empty list leaves an empty table.
     */
    public void loadTable() {
        ts.ClearRows();
        if (list.isEmpty()) {
            return;
        }
        for (InvVoucherMaster item : list) {
            // Nine cells per row, in the table's column order; the grand total uses two decimals,
            // e.g. 1234.5 becomes 1234.50.
            model.addRow(new Object[]{
                String.valueOf(item.getId()),
                ds.LongToStrDate(item.getLongDate()),
                item.getVoucherNo(),
                item.getVchType(),
                item.getLedgerName(),
                item.getOrderNo(),
                item.getBillNo(),
                item.getWeight(),
                df.format(item.getGrandTotal())
            });
        }
    }

    /**
     * The model is taken from the table itself, so the table must already have the nine columns
     * indexed below.
     */
    public void setupUI(JTable table, JTextField tf_Search) {
        this.table = table;
        this.tf_Search = tf_Search;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(this.table);
        ts.changeHeader();
        ts.HideColumn(_id);
        ts.cellAlign(_qnty, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_grand_total, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }

    /**
     * A value above 0 presets the picker; otherwise the from-picker goes to the first date of the
     * month and the to-picker is set through setLastMillisOfDay.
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
            ds.setLastMillisOfDay(dt_to);
        }

    }

    public void setupUI(JLabel L_ItemTotal, JLabel L_TaxTotal, JLabel L_GrandTotal, JLabel L_InvoiceCount, JLabel L_PartyCount) {
        this.L_ItemTotal = L_ItemTotal;
        this.L_TaxTotal = L_TaxTotal;
        this.L_GrandTotal = L_GrandTotal;
        this.L_InvoiceCount = L_InvoiceCount;
        this.L_PartyCount = L_PartyCount;
    }

    public void loadTotal() {
        Datewise__MasterTotal t = new Datewise__MasterTotal(list);
        t.calculate();
        L_InvoiceCount.setText("" + t.getTotalRow());
        L_PartyCount.setText("" + t.getTotalLedger());
        L_ItemTotal.setText(t.getItemTotal());
        L_TaxTotal.setText(t.getTaxTotal());
        L_GrandTotal.setText(t.getGrandTotal());
    }

    /**
     * Needs every setupUI first, since it binds the stored frame, pickers, table and search field.
     */
    public void setupKeys() {

        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusDuration(dt_from);
        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tf_Search);

        TableKeysAction tkey = new TableKeysAction(table);
        tkey.setENTER(() -> {
            long id = ts.getLong(table.getSelectedRow(), _id);
            String vchType = ts.getString(table.getSelectedRow(), _vch_type);
            // Only the exact type TRANSIT LOST opens Transit_Lost; any other type opens
            // Godown_Breakage.
            new WindowOpener(frame).OpenDown(vchType.equals("TRANSIT LOST")
                    ? new Transit_Lost(id) : new Godown_Breakage(id));
        });

        tkey.setDELETE(() -> {
            long id = ts.getLong(table.getSelectedRow(), _id);
            new WindowOpener(frame).OpenDown(new Delete(id, "TL"));
        });
    }

    DecimalFormat df = new DecimalFormat("0.00");
    DateSetter ds = new DateSetter();
    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    /**
     * Column indices: _id is hidden, and _qnty is column 7, which loadTable fills from getWeight.
     */
    static int _id = 0;
    static int _vch_type = 3;
    static int _qnty = 7;
    static int _grand_total = 8;
    DefaultTableModel model;

    JXDatePicker dt_from;
    JXDatePicker dt_to;

    JInternalFrame frame;
    JTable table;
    JLabel L_ItemTotal;
    JLabel L_GrandTotal;
    JLabel L_TaxTotal;
    JLabel L_InvoiceCount;
    JLabel L_PartyCount;
    JTextField tf_Search;
    TableStyle ts;
}
