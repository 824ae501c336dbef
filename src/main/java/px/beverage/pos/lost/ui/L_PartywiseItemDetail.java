/*
 * Lists one party's lost item lines for the period handed in at construction. The constructor
 * passes the ledger id and period to the base class. loadData reads them back in a SwingWorker and
 * queries all item lines for the ledger with the string "TRANSIT LOST" and the two period bounds.
 * done() then shows the rows.
 */
package px.beverage.pos.lost.ui;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.bev.db.pos.inv_voucher.Inv_Voucher_Items_Loader;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.xrpts.item.ItemToParty_Detail;
import px.beverage.ui.Loads;

public class L_PartywiseItemDetail extends ItemToParty_Detail {

    public L_PartywiseItemDetail(long ledgerId, long[] period) {
        super(ledgerId, period);
    }

    @Override
    public void setHeadLine() {
        setHeadLinE("LOST ITEMS | BY PARTY");
    }

    @Override
    public void loadData() {

        SwingWorker<Void,Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {

                long lId = getLezerId();
                long[] period = getPeriod();
                // list is replaced, not appended to, so each reload shows only the latest result.
                list = new Inv_Voucher_Items_Loader().byPartyAllItems("TRANSIT LOST",lId,period[0],period[1]);
                return null;
            }

            @Override
            protected void done() {
                // A failed load is told and shows no rows, not the earlier list. No total is
                // computed here.
                if (Loads.failed(this)) list = new ArrayList<>();
                setList(list);
                setTableItem();
                // delay drops to 0 even after a failed load, so only the first load waits 800 ms.
                delay=0;
            }
        };

        ScheduledExecutorService s = Executors.newSingleThreadScheduledExecutor();
        s.schedule(task,delay, TimeUnit.MILLISECONDS);
        // The scheduled load still runs; its thread ends after it.
        s.shutdown();

    }

    @Override
    public void printReport() {

    }

    ArrayList<InvVoucher> list = new ArrayList<>();
    long delay = 800;
}
