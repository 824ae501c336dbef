/*
 * Shows one item's voucher lines for the chosen period under a lost-detail headline. loadData runs
 * the query in a SwingWorker that a one-shot scheduler starts. done() then fills the list, the
 * table and the total, in that order, on the event thread. The first load waits 800 ms and later
 * loads start at once.
 */
package px.beverage.pos.lost.ui;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.bev.db.pos.vchitem.VchItemList;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.xrpts.item.Item_Detail;
import px.beverage.ui.Loads;

public class L_ItemDetail extends Item_Detail{

    public L_ItemDetail(long inventoryId) {
        super(inventoryId);
    }

    @Override
    public void setHeadline() {
        setHeadLine("LOST DETAIL | ITEMWISE");
    }

    @Override
    public void loadData() {

        SwingWorker<Void,Void> task = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The period and item id are read on the worker thread and passed to the
                // voucher-item query with the string "BREAKAGE". The result goes into sList for
                // done() to show.
                long[] period = getPeriod();
                long itemId = getItemId();

                sList = new VchItemList().getAVchItem(itemId, "BREAKAGE",period);

                return null;
            }

            @Override
            protected void done() {
                // A failed query is told and shows no rows.
                if (Loads.failed(this)) sList = new ArrayList<>();
                setList(sList);
                setTableItems();
                setTotal();
                // This is set even after a failed load, so every reload after the first runs
                // without waiting.
                delay = 0;
            }
        };

        ScheduledExecutorService s = Executors.newSingleThreadScheduledExecutor();
        s.schedule(task, delay, TimeUnit.MILLISECONDS);
        // The scheduled load still runs; its thread ends after it.
        s.shutdown();

    }

    @Override
    public void openInvoice(long invoiceId) {

    }

    @Override
    public void printReport() {
        this.print("ITEMWISE LOST DETAIL");
    }

    ArrayList<InvVoucher> sList = new ArrayList<>();
    long delay = 800;

}
