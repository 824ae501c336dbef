/*
 * Shows, for a chosen period, purchase rows per permit and item group, with quantities in cases
 * and bottles. setupUI stores the table and search field, then the pickers seeded from the period
 * held by Duration, then the labels. loadByDate saves the chosen period back to Duration and
 * fetches the summary rows into list on a worker thread. On the event thread, loadTable then fills
 * the rows while adding up cases and bottles, and loadTotal shows those sums and the distinct
 * counts.
 */
package px.beverage.pos.purchase.utils;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.Duration;

import globals.DateSetter;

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

import px.bev.db.pos.p.P_GroupReport;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.pos.entr.ui.Purchase;
import px.beverage.ui.Loads;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__P_ItemGroupsInPermit {

    JTable table;
    DefaultTableModel model;
    JXDatePicker pkrFrom, pkrTo;
    JInternalFrame frame;
    JLabel L_totalCase, l_totalBtls, L_InvoiceCount, L_PartyCount;
    JTextField tf_Search;
    /**
     * Together with totalCase, rebuilt by each loadTable and read by loadTotal and print.
     */
    int totalBtls;

    public Utils__P_ItemGroupsInPermit(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table, JTextField tf_Search) {
        this.table = table;
        this.tf_Search = tf_Search;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(_id);
        ts.cellAlign(_total_qnty, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }

    /**
     * Both pickers start at the period held by Duration, so a range stored by an earlier
     * loadByDate is shown again.
     */
    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to) {
        pkrFrom = dt_from;
        pkrTo = dt_to;
        long[] period = Duration.getAppDuration();
        pkrFrom.setDateInMillis(period[0]);
        pkrTo.setDateInMillis(period[1]);
    }

    public void setupUI(JLabel L_totalCase, JLabel L_TotalBtls, JLabel L_InvoiceCount, JLabel L_PartyCount) {
        this.l_totalBtls = L_TotalBtls;
        this.L_totalCase = L_totalCase;
        this.L_InvoiceCount = L_InvoiceCount;
        this.L_PartyCount = L_PartyCount;
    }

    public void loadByDate() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long f = DatePkrs.getFirstMillis(pkrFrom);
                long t = DatePkrs.getLastMillis(pkrTo);
                // The period is stored before the query, so it is kept even if the query fails.
                Duration.setAppDuration(f, t);
                list = new P_GroupReport().getPermitwiseSummary(f, t);
                return null;
            }

            @Override
            protected void done() {
                // A failed query is told and shows no rows, not the previous list.
                if (Loads.failed(this)) list = new ArrayList<>();
                loadTable();
                loadTotal();
            }
        };
        worker.execute();
    }

    public void loadTable() {
        ts.clearRows();
        // Sums restart at zero on each call, so reloading does not add to the previous totals.
        totalBtls = 0;
        totalCase = 0;
        if (list.isEmpty()) {
            return;
        }
        for (InvVoucher item : list) {
            totalBtls += item.getQntyInSubUnit();
            totalCase += item.getQntyInUnit();
            // Row layout: 0 master id (hidden, read by getId), 1 ledger, 2 order number, 3 order
            // date, 4 voucher date, 5 group, 6 quantity as text such as 3 CS 12 BTLS.
            model.addRow(new Object[]{
                String.valueOf(item.getMasterId()),
                item.getLedgerName(),
                item.getOrderNo(),
                item.getOrderDate(),
                ds.LongToStrDate(item.getLongDate()),
                item.getGroupName(),
                item.getQntyInUnit() + " CS " + item.getQntyInSubUnit() + " BTLS"
            });
        }
    }

    /**
     * Shows the sums built in loadTable, so it must run after it, and the count of purchases and
     * of parties in the list.
     */
    public void loadTotal() {
        l_totalBtls.setText(String.valueOf(totalBtls));
        L_totalCase.setText(String.valueOf(totalCase));
        // One purchase can give several rows, so the counts are of distinct ids: master ids 5, 5,
        // 7 give 2 invoices.
        L_InvoiceCount.setText(String.valueOf(list.stream().mapToLong(InvVoucher::getMasterId).distinct().count()));
        L_PartyCount.setText(String.valueOf(list.stream().mapToLong(InvVoucher::getLedgerId).distinct().count()));
    }

    public void setupKeys() {
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusDuration(pkrFrom);
        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tf_Search);
        wKey.setCtrlP(() -> print());
        wKey.setCtrlE(() -> exportXls());
        TableKeysAction tKey = new TableKeysAction(frame, table);
        // With no row selected nothing opens.
        tKey.setENTER(() -> { if (table.getSelectedRow() >= 0) new WindowOpener(frame).OpenDown(new Purchase(getId())); });
    }

    private long getId() {
        return ts.getLong(table.getSelectedRow(), _id);

    }

    /**
     * TOTAL_CASE and TOTAL_BTLS come from the last loadTable, so they match the rows shown only
     * after a load.
     */
    public void print() {
        Map cols = new HashMap<>();
        cols.put("DATE_FROM", DatePkrs.getStrDate(pkrFrom));
        cols.put("DATE_TO", DatePkrs.getStrDate(pkrTo));
        cols.put("TOTAL_CASE", "" + totalCase);
        cols.put("TOTAL_BTLS", "" + totalBtls);
        for (int count = 0; count < table.getColumnCount(); count++) {
            cols.put(table.getColumnName(count), "COLUMN_" + count);
        }
        String fileName = "info/print/pos_permitwise_groups.jasper";
        Print_JTable PT = new Print_JTable("PURCHASE SUMMARY", fileName, cols, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    public void exportXls() {
        String[] headers = {"LEDGER A/C", "PERMIT NO", "PERMIT DATE", "UNLOAD ON", "TYPE", "QNTY"};
        // Column 0, the hidden id, is left out; the six headers pair by position with columns 1 to
        // 6.
        int[] columns = {1, 2, 3, 4, 5, 6};
        Table_XLSExport xls = new Table_XLSExport(table, headers, columns);
        new WindowOpener(frame).OpenDown(xls);
    }

    int totalCase = 0;

    TableStyle ts;
    DecimalFormat df = new DecimalFormat("0.00");
    DateSetter ds = new DateSetter();
    ArrayList<InvVoucher> list = new ArrayList<>();
    /**
     * Column indices into the table model; setupUI hides _id and getId reads it.
     */
    static int _id = 0;
    static int _total_qnty = 6;
}
