/*
 * Loads sales totals grouped by category for the chosen period and lets the user drill into one
 * category. loadData() hands a SwingWorker to a one-shot scheduler; its background step fills the
 * shared sList and its done() step shows it.
 */
package px.beverage.pos.sale;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.bev.db.pos.vchitem.CatSummaryList;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.xrpts.cats.ItemCat_Summary;
import px.beverage.ui.Loads;

import uiAction.win.WindowOpener;

public class CatSummary_S extends ItemCat_Summary {

    ArrayList<InvVoucher> sList = new ArrayList<>();
    /**
     * Wait in milliseconds before a load starts: 800 until the first load reaches done(), 0 after,
     * so later refreshes start at once.
     */
    long delay = 800;

    @Override
    public void setHeadline() {
        setTitlE("SALE | CATEGORY SUMMARY");
    }

    @Override
    public void loadData(boolean showSize) {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long dates[] = getPeriod();
                sList = new CatSummaryList().getSalesSummary(dates[0], dates[1], showSize);
                return null;
            }

            @Override
            protected void done() {
                super.done();
                // A failed query is told and shows no rows, not the previous sList.
                if (Loads.failed(this)) sList = new ArrayList<>();
                setItemList(sList);
                delay = 0;
            }
        };

        ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
        // A SwingWorker is a Runnable, so the executor thread calls doInBackground() and done() is
        // then run on the event thread.
        executorService.schedule(task, delay, TimeUnit.MILLISECONDS);
        // The scheduled load still runs; its thread ends after it.
        executorService.shutdown();
    }

    @Override
    public void openDetail(long catId) {
        // Drills down to the items of one category, which in turn open item detail.
        new WindowOpener(this).OpenDown(new ItemSummary_ByCat_S(catId));
    }

    @Override
    public void print() {
        printRpt("SOLD CATEGORY SUMMARY");
    }

}
