/*
 * Base of the screens that list the period's voucher lines summed per item, with an item count and
 * the BL, LPL and AMOUNT totals in the footer. A subclass loads the lines, passes them to setList,
 * and then calls setTableItems and setTotals. Enter hands the selected row's item id, which
 * itemRow puts in the hidden column 0, to openInvoices.
 */
package px.beverage.xrpts.item;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JLabel;

import px.bev.mdls.pos.InvVoucher;
import px.beverage.xrpts.ReportFrame;

/** The period's voucher lines summed per item: Enter calls openInvoices with the row's item. */
public abstract class Item_Summary extends ReportFrame {

    public abstract void setHeadline();

    public abstract void loadData();

    public abstract void printReport();

    public abstract void openInvoices(long itemId);

    final long filterId;
    ArrayList<InvVoucher> iList = new ArrayList<>();
    JLabel L_items = total("ITEMS", "TOTAL_ITEMS");

    public Item_Summary() {
        // Without a filter, the id is 0.
        this(0);
    }

    /** filterId: what the subclass filters by (a category). */
    public Item_Summary(long filterId) {
        super(ITEM_COLUMNS);
        this.filterId = filterId;
        lineTotals();
        right(2, 3, 4, 5, 6);
        withPeriod(this::loadData);
        onRow(KeyEvent.VK_ENTER, this::openInvoices);
        onPrint(this::printReport);
        setHeadline();
    }

    public long getFilterId() {
        return filterId;
    }

    public void setTitlE(String text) {
        headline(text);
    }

    /**
     * The list replaces the previous one as given. The table and footer change only on the next
     * setTableItems and setTotals.
     */
    public void setList(ArrayList<InvVoucher> list) {
        iList = list;
    }

    public void setTableItems() {
        ts.ClearRows();
        iList.forEach(v -> model.addRow(itemRow(v)));
    }

    public void setTotals() {
        L_items.setText(iList.size() + "");
        setLineTotals(iList);
    }

    /** Through pos_item_summary.jasper. */
    public void print(String title) {
        printTable(title, "pos_item_summary.jasper");
    }
}
