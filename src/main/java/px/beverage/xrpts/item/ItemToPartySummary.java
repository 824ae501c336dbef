/*
 * Base of the screens that list one party's voucher lines summed per item. A subclass loads the
 * list for ledgerId over the period and hands it over with setList. It then fills the rows with
 * setTableItems and the footer with setTotal. The rows come from itemRow, so a subclass that adds
 * columns overrides itemRow and passes the wider header to the protected constructor.
 */
package px.beverage.xrpts.item;

import accounts.db.ledger.LedgerLoader;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JLabel;

import px.bev.mdls.pos.InvVoucher;
import px.beverage.xrpts.ReportFrame;

/** One party's voucher lines of the period summed per item: Enter calls detailView. */
public abstract class ItemToPartySummary extends ReportFrame {

    public abstract void setHeader();

    public abstract void loadData();

    public abstract void detailView();

    public abstract void printReport();

    final long ledgerId;
    ArrayList<InvVoucher> iList = new ArrayList<>();
    /**
     * Initialised before the constructor body runs lineTotals, so ITEMS comes first in the footer.
     */
    JLabel L_items = total("ITEMS", "TOTAL_ITEMS");

    public ItemToPartySummary(long ledgerId) {
        this(ledgerId, ITEM_COLUMNS);
    }

    /** columns: ITEM_COLUMNS and those that the subclass's itemRow adds. */
    protected ItemToPartySummary(long ledgerId, String... columns) {
        super(columns);
        this.ledgerId = ledgerId;
        // Set before setHeader, so the headline ends with the party's name.
        subject = new LedgerLoader().getLedger(ledgerId).getLedgerName();
        lineTotals();
        right(2, 3, 4, 5, 6);
        withPeriod(this::loadData);
        // The row's id is dropped, and detailView is called with no argument.
        onRow(KeyEvent.VK_ENTER, id -> detailView());
        onPrint(this::printReport);
        setHeader();
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public void setHeadLinE(String text) {
        headline(text);
    }

    public void setList(ArrayList<InvVoucher> list) {
        iList = list;
    }

    public void setTableItems() {
        ts.ClearRows();
        iList.forEach(v -> model.addRow(itemRow(v)));
    }

    public void setTotal() {
        L_items.setText(iList.size() + "");
        setLineTotals(iList);
    }

    /** name: the template's own name; file: the template filled. */
    public void print(String title, String name, String file) {
        printTable(title, file);
    }
}
