/*
 * Loads the lost item summary for the two bounds of the chosen period and opens an item's detail
 * window on request. A SwingWorker fetches the rows off the event thread. done() then sets the
 * list, the table rows and the totals, in that order. The scheduler waits 800 ms only before the
 * first load, because delay is zeroed once a load completes.
 */
package px.beverage.pos.lost.ui;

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

public class L_ItemSummary extends Item_Summary {

    @Override
    public void setHeadline() {
        setTitlE("LOST ITEM SUMMARY");
    }

    @Override
    public void loadData() {

        SwingWorker<Void,Void> task = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                long[] period = getPeriod();

                sList = new ItemSummaryList().getLostSummary(period[0],period[1]);
                return null;
            }

            @Override
            protected void done() {

                // A failed query is told and shows no rows, not the previous list.
                if (Loads.failed(this)) sList = new ArrayList<>();
                setList(sList);
                setTableItems();
                setTotals();
                // This is zeroed even when the load failed, so reloads after the first one run
                // with no delay.
                delay = 0;


            }
        };

        ScheduledExecutorService s = Executors.newSingleThreadScheduledExecutor();
        s.schedule(task, delay, TimeUnit.MILLISECONDS);
        // The scheduled load still runs; its thread ends after it.
        s.shutdown();
    }

    @Override
    public void printReport() {
        print("TRANSIT LOST ITEM SUMMARY");
    }

    @Override
    public void openInvoices(long itemId) {
        // The chosen item's id builds an L_ItemDetail, which is opened from this window through
        // WindowOpener.
        new WindowOpener(this).OpenDown(new L_ItemDetail(itemId));
    }

    ArrayList<InvVoucher> sList = new ArrayList<>();
    long delay = 800;
}
