/*
 * Lists sold items over the chosen period with totals, and opens item detail for a row. loadData()
 * passes a SwingWorker to a one-shot scheduler; the background step stores rows in the shared
 * sList, and done() fills the list, table and totals from it in that order.
 */
package px.beverage.pos.sale;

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

public class ItemSummary_S extends Item_Summary {

    ArrayList<InvVoucher> sList = new ArrayList<>();
    /**
     * 800 ms wait for loads started before the first one finishes; done() sets it to 0.
     */
    long delay = 800;

    @Override
    public void setHeadline() {
        setTitlE("SOLD ITEM SUMMARY");
    }

    @Override
    public void loadData() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long dates[] = getPeriod();
                sList = new ItemSummaryList().getSalesSummary(dates[0], dates[1]);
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

        ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
        // The executor thread runs the worker as a Runnable, so the query runs there and done() is
        // posted to the event thread.
        executorService.schedule(task, delay, TimeUnit.MILLISECONDS);
        // The scheduled load still runs; its thread ends after it.
        executorService.shutdown();
    }

    @Override
    public void printReport() {
        print("SOLD ITEM SUMMARY");
    }

    @Override
    public void openInvoices(long itemId) {
        new WindowOpener(this).OpenDown(new ItemDetail_S(itemId));
    }

}
