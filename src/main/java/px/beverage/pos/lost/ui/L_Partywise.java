/*
 * Lists one ledger's transit-loss vouchers for the chosen period and opens a selected voucher in a
 * Transit_Lost window. The ledger id given to the constructor goes to the base class. loadData
 * reads it back through getLezerId together with the period inside a SwingWorker. done() takes the
 * result through get() and sets the list, the table rows and the total, in that order. The first
 * load waits 800 ms, and a successful load makes later loads start at once.
 */
package px.beverage.pos.lost.ui;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.bev.db.pos.tl.L_MasterLoader;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.pos.entr.ui.Transit_Lost;
import px.beverage.xrpts.party.Partywise;
import px.beverage.ui.Loads;

import uiAction.win.WindowOpener;

public class L_Partywise extends Partywise {

    public L_Partywise(long ledgerId) {
        super(ledgerId);
    }

    @Override
    public void setHeadline() {
        setHeadLine("TRANSIT LOSS");
    }

    @Override
    public void loadData() {

        SwingWorker<ArrayList<InvVoucherMaster>,ArrayList<InvVoucherMaster>> task = new SwingWorker<ArrayList<InvVoucherMaster>,ArrayList<InvVoucherMaster>>() {
            @Override
            protected ArrayList<InvVoucherMaster> doInBackground() throws Exception {
                return new L_MasterLoader().getByParty(getLezerId(),getPeriod());
            }

            @Override
            protected void done() {
                // A failure in the loader is told and the table is emptied; delay stays 800.
                try {
                    ArrayList<InvVoucherMaster> list = get();
                    setList(list);
                    setTableItem();
                    setTotal();
                    delay=0;

                } catch (InterruptedException | ExecutionException ex) {
                    Loads.tell(ex);
                    setList(new ArrayList<>());
                    setTableItem();
                    setTotal();
                }
            }


        };

        ScheduledExecutorService s = Executors.newSingleThreadScheduledExecutor();
        // Each call builds its own scheduler, so two quick reloads can run side by side. The shown
        // rows then come from whichever done() finishes last.
        s.schedule(task,delay, TimeUnit.MILLISECONDS);
        // The scheduled load still runs; its thread ends after it.
        s.shutdown();
    }

    @Override
    public void openInvoice(long id) {

        // The id passed in opens a Transit_Lost window from this one.
        new WindowOpener(this).OpenDown(new Transit_Lost(id));

    }

    @Override
    public void printReport() {
        print("TRANSIT LOSS","pos_lost_partywise","pos_lost_partywise.jasper");
    }

    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    long delay = 800;
}
