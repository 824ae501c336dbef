/*
 * Lists the sale voucher lines of one item over the chosen period and opens the invoice behind a
 * row. loadData() runs the query on a scheduler thread through a SwingWorker and rebuilds the
 * table and totals in done(), reading the shared sList.
 */
package px.beverage.pos.sale;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.bev.db.pos.vchitem.VchItemList;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.pos.entr.ui.Sales;
import px.beverage.xrpts.item.Item_Detail;
import px.beverage.ui.Loads;

import uiAction.win.WindowOpener;

public class ItemDetail_S extends Item_Detail {

    public ItemDetail_S(long inventoryId) {
        super(inventoryId);
    }

    ArrayList<InvVoucher> sList = new ArrayList<>();
    /**
     * The first load waits 800 ms; done() sets this to 0 so later refreshes start at once.
     */
    long delay = 800;

    @Override
    public void setHeadline() {
        setHeadLine("SALE DETAIL | ITEMWISE");
    }

    @Override
    public void loadData() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long dates[] = getPeriod();
                long itemId = getItemId();
                // Only voucher lines of type "SALE" are asked for, and the period array is passed
                // whole.
                sList = new VchItemList().getAVchItem(itemId, "SALE", dates);
                return null;
            }

            @Override
            protected void done() {
                // The table and totals are built from sList on the event thread; a failed query
                // is told and shows no rows.
                if (Loads.failed(this)) sList = new ArrayList<>();
                setList(sList);
                setTableItems();
                setTotal();
                delay = 0;
            }
        };

        ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.schedule(task, delay, TimeUnit.MILLISECONDS);
        // The scheduled load still runs; its thread ends after it.
        executorService.shutdown();
    }

    @Override
    public void printReport() {
        print("ITEMWISE SALE DETAIL");
    }

    @Override
    public void openInvoice(long invoiceId) {
        // Opens the sales voucher for the clicked row's invoice id, the last step of the category,
        // item, detail drill-down.
        new WindowOpener(this).OpenDown(new Sales(invoiceId));
    }

}
