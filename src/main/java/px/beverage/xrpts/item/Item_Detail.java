/*
 * Base of the screens that list one item's voucher lines over the period, each with its date,
 * voucher number and party. A subclass loads the lines for itemId, passes them to setList, and
 * then calls setTableItems and setTotal. Enter hands the selected row's master id, from the hidden
 * column 0, to openInvoice.
 */
package px.beverage.xrpts.item;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JLabel;

import px.bev.db.inv.master.InventoryLoader;
import px.bev.mdls.inv.StrStocks;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.xrpts.ReportFrame;

/** One item's voucher lines of the period: Enter calls openInvoice with the row's voucher. */
public abstract class Item_Detail extends ReportFrame {

    public abstract void setHeadline();

    public abstract void loadData();

    public abstract void printReport();

    public abstract void openInvoice(long invoiceId);

    final long itemId;
    ArrayList<InvVoucher> iList = new ArrayList<>();
    /**
     * Initialised before lineTotals runs in the constructor, so QNTY leads the footer, ahead of
     * BL, LPL and AMOUNT.
     */
    JLabel L_qnty = total("QNTY", "TOTAL_QNTY");

    public Item_Detail(long itemId) {
        super("ID", "DATE", "VOUCHER NO", "PARTY", "QNTY", "BL", "LPL", "AMOUNT");
        this.itemId = itemId;
        // The item's name comes from its opening batch and is added to the headline.
        subject = new InventoryLoader().getOpeningBatch(itemId).getItemName();
        lineTotals();
        right(4, 5, 6, 7);
        withPeriod(this::loadData);
        onRow(KeyEvent.VK_ENTER, this::openInvoice);
        onPrint(this::printReport);
        setHeadline();
    }

    public long getItemId() {
        return itemId;
    }

    public void setHeadLine(String text) {
        headline(text);
    }

    public void setList(ArrayList<InvVoucher> list) {
        iList = list;
    }

    public void setTableItems() {
        ts.ClearRows();
        for (InvVoucher v : iList) {
            model.addRow(new Object[] { v.getMasterId(), ds.LongToStrDate(v.getLongDate()), v.getVchNo(), v.getLedgerName(),
                    qnty(v), df3.format(v.getQntyBl()), df3.format(v.getQntyLpl()), df.format(v.getTotalAmount()) });
        }
    }

    /** The lines are of one item, so the quantity sums to cases and bottles of its case size. */
    public void setTotal() {
        int bottles = iList.stream().mapToInt(InvVoucher::getQntyBilledd).sum();
        // Bottles are summed first and then split once, by the first line's case size. For
        // example, lines of 30 and 20 bottles with a case size of 12 give getStrStock(50, 12). An
        // empty list sums to 0 and uses 1 as the size.
        L_qnty.setText(StrStocks.getStrStock(bottles, iList.isEmpty() ? 1 : iList.get(0).getItemUnitValue()));
        setLineTotals(iList);
    }

    /** Through pos_item_detail.jasper. */
    public void print(String title) {
        printTable(title, "pos_item_detail.jasper");
    }
}
