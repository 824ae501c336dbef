/*
 * Supplies the sale variant of the party item summary. loadData reads the party's SALE lines for
 * the period on a SwingWorker's background thread, and done, on the event thread, stores the list
 * and fills the table and totals. Printing uses the pos_item_party_summary report.
 */
package px.beverage.pos.sale;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import px.bev.db.pos.inv_voucher.Inv_Voucher_Items_Loader;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.xrpts.item.ItemToPartySummary;

/** The items sold to one party in the period, summed per item. */
public class Sale_Item_Summary_ByParty extends ItemToPartySummary {

    public Sale_Item_Summary_ByParty(long ledgerId) {
        super(ledgerId);
    }

    /**
     * Package-private; passes its own column headings to the parent.
     */
    Sale_Item_Summary_ByParty(long ledgerId, String... columns) {
        super(ledgerId, columns);
    }

    @Override
    public void setHeader() {
        setHeadLinE("SOLD ITEM SUMMARY | BY PARTY");
    }

    @Override
    public void loadData() {
        SwingWorker<ArrayList<InvVoucher>, Void> task = new SwingWorker<>() {
            @Override
            protected ArrayList<InvVoucher> doInBackground() {
                // Runs off the event thread, so it only queries and touches no Swing component.
                return new Inv_Voucher_Items_Loader().byPartyItemSummary("SALE", getLedgerId(), getPeriod());
            }

            @Override
            protected void done() {
                try {
                    // get() returns the loaded list or throws ExecutionException when the query
                    // failed; the error is only printed and the table stays as it was.
                    setList(get());
                    setTableItems();
                    setTotal();
                } catch (InterruptedException | ExecutionException ex) {
                    System.out.println("Error: " + ex);
                }
            }
        };
        task.execute();
    }

    @Override
    public void detailView() {
    }

    @Override
    public void printReport() {
        print("SOLD ITEM SUMMARY", "pos_item_party_summary", "pos_item_party_summary.jasper");
    }
}
