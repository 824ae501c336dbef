/*
 * Summarises purchases per item for the chosen period in Item_Summary's table and totals. loadData
 * fetches the summary on a scheduler thread and shows it on the event thread when done. Choosing
 * an item opens its P_ItemDetail list.
 */
package px.beverage.pos.purchase.ui;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.bev.db.pos.vchitem.ItemSummaryList;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.xrpts.item.Item_Summary;
import px.beverage.ui.Loads;

import uiAction.win.WindowOpener;

public class P_ItemSummary extends Item_Summary {




    @Override
    public void setHeadline() {
        setTitlE("PURCHASED ITEM SUMMARY");
    }





    @Override
    public void loadData() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {

                 long[] period = getPeriod();

                 // period[0] and period[1] bound the range of the summary query.
                 sList = new ItemSummaryList().getPurchaseSummary(period[0], period[1]);
                 return null;

            }


            @Override
            protected void done() {

                 // A failed query is told and shows no rows.
                 if (Loads.failed(this)) sList = new ArrayList<>();
                 setList(sList);
                 setTableItems();
                 setTotals();

                 delay = 0;
            }

        };

        // A new single-thread scheduler is made for each load and is shut down once the task is
        // queued.
        ScheduledExecutorService s = Executors.newSingleThreadScheduledExecutor();
        s.schedule(task, delay, TimeUnit.MILLISECONDS);
        // The scheduled load still runs; its thread ends after it.
        s.shutdown();
    }






    @Override
    public void printReport() {
        print("PURCHASE ITEM SUMMARY");
    }




    @Override
    public void openInvoices(long itemId) {
        new WindowOpener(this).OpenDown(new P_ItemDetail(itemId));
    }






    ArrayList<InvVoucher> sList = new ArrayList<>();
    /**
     * The delay starts at 800 ms, and done resets it to 0 for later loads.
     */
    long delay = 800;
    
}
