package px.beverage.pos.lost.ui;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.bev.db.pos.inv_voucher.Inv_Voucher_Items_Loader;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.xrpts.item.ItemToParty_Detail;

/**
 * Every "TRANSIT LOST" voucher item of one ledger, for the period handed in by the caller.
 */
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
                // period must hold at least two entries. The first two are passed as the bounds.
                list = new Inv_Voucher_Items_Loader().byPartyAllItems("TRANSIT LOST",lId,period[0],period[1]);
                return null;
            }

            @Override
            protected void done() {
                // This reads list directly instead of calling get(), so a failed load shows the
                // earlier list again. No total is computed here.
                setList(list);
                setTableItem();
                // Only the first load waits 800 ms.
                delay=0;
            }
        };

        Executors.newSingleThreadScheduledExecutor().schedule(task,delay, TimeUnit.MILLISECONDS);

    }

    @Override
    public void printReport() {

    }

    ArrayList<InvVoucher> list = new ArrayList<>();
    long delay = 800;
}
