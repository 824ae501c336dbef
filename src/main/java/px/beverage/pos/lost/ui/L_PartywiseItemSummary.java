/*
 * Summarises one party's lost items for the chosen period and opens a line-level detail for the
 * same ledger and period. loadData returns the rows from a SwingWorker. done() takes them through
 * get() and sets the list, the table and the total, in that order. This class keeps no list field
 * of its own, and the rows are handed straight to setList.
 */
package px.beverage.pos.lost.ui;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.bev.db.pos.tl.TL_ItemsList;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.xrpts.item.ItemToPartySummary;
import px.beverage.ui.Loads;

import uiAction.win.WindowOpener;

public class L_PartywiseItemSummary extends ItemToPartySummary {

    public L_PartywiseItemSummary(long ledgerId ) {
        super(ledgerId );
    }

    @Override
    public void setHeader() {
        setHeadLinE("LOST ITEM SUMMARY | BY PARTY");
    }

    @Override
    public void loadData() {

        SwingWorker<ArrayList<InvVoucher>,ArrayList<InvVoucher>> task = new SwingWorker<>() {
            @Override
            protected ArrayList<InvVoucher> doInBackground() throws Exception {

                // The ledger id and period are read on the worker thread and passed whole to the
                // loader.
                return new TL_ItemsList().getLostSummary(getLedgerId(),getPeriod());
            }

            @Override
            protected void done() {
                // A failure is told and the table is emptied. delay stays 800, so the next load
                // waits again.
                try {
                    ArrayList<InvVoucher> list = get();
                    setList(list);
                    setTableItems();
                    setTotal();
                    delay = 0;
                } catch (InterruptedException | ExecutionException ex) {
                    Loads.tell(ex);
                    setList(new ArrayList<>());
                    setTableItems();
                    setTotal();
                }
            }
        };
        ScheduledExecutorService s = Executors.newSingleThreadScheduledExecutor();
        // delay is read when loadData is called. A reload requested before the first load
        // completes therefore still waits 800 ms.
        s.schedule(task,delay, TimeUnit.MILLISECONDS);
        // The scheduled load still runs; its thread ends after it.
        s.shutdown();
    }

    @Override
    public void detailView() {

        // The period is read at the moment of the request, so the detail window opens on the
        // period currently set here.
        new WindowOpener(this).OpenDown(new L_PartywiseItemDetail(getLedgerId(),getPeriod()));
    }

    @Override
    public void printReport() {
        print("LOST ITEM SUMMARY","pos_item_party_summary","pos_item_party_summary.jasper");
    }

    long delay = 800;

}
