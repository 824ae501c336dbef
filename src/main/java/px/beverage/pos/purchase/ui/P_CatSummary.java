/*
 * Fills ItemCat_Summary with purchase totals per item category for the chosen period, and the
 * showSize flag goes straight to the query. The result is loaded off the event thread and given to
 * setItemList when done. Opening a category drills down to a P_ItemSummary_ByCat window for it.
 */
package px.beverage.pos.purchase.ui;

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

public class P_CatSummary extends ItemCat_Summary {




    @Override
    public void setHeadline() {
        setTitlE("PURCHASE | CATEGORY SUMMARY");
    }





    @Override
    public void loadData(boolean showSize) {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {    
                
                long[] period = getPeriod();
                sList = new CatSummaryList().getPurchaseSummary(period[0], period[1], showSize);

                return null;
            }


            @Override
            protected void done() {
                // super.done() is SwingWorker's own hook, which does nothing by default.
                super.done();

                // A failed query is told and shows no rows.
                if (Loads.failed(this)) sList = new ArrayList<>();
                setItemList(sList);
                // Loads after this one skip the starting 800 ms wait.
                delay = 0;

            }

        };

        ScheduledExecutorService s = Executors.newSingleThreadScheduledExecutor();
        s.schedule(task, delay, TimeUnit.MILLISECONDS);
        // The scheduled load still runs; its thread ends after it.
        s.shutdown();

    }





    @Override
    public void openDetail(long catId) {
        // The chosen category id becomes the filter of the item summary window.
        new WindowOpener(this).OpenDown(new P_ItemSummary_ByCat(catId));
    }




    @Override
    public void print() {
        printRpt("PURCHASE CATEGORY SUMMARY");
    }
    
    

    long delay = 800;
    ArrayList<InvVoucher> sList = new ArrayList<>();

}
