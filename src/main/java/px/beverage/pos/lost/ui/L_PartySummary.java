package px.beverage.pos.lost.ui;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.bev.db.pos.tl.L_MasterLoader;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.xrpts.party.PartySummary;
import px.beverage.ui.Loads;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class L_PartySummary extends PartySummary {

    @Override
    public void setTitlE() {
        setTitlE("PARTY SUMMARY | TRANSIT LOSS");
    }

    @Override
    public void loadData() {

        SwingWorker<ArrayList<InvVoucherMaster>,ArrayList<InvVoucherMaster>> task = new SwingWorker<>() {
            @Override
            protected ArrayList<InvVoucherMaster> doInBackground() throws Exception {
                // The period is read on the worker thread and passed whole to the loader.
                return new L_MasterLoader().getPartySummary(getPeriod());
            }

            @Override
            protected void done() {
                // get() rethrows a failure from doInBackground as ExecutionException. The failure
                // is told, the table is emptied, and delay stays 800, so the next load waits again.
                try {
                    ArrayList<InvVoucherMaster> list = get();
                    setList(list);
                    setTableItem();
                    loadSum();
                    delay = 0;
                } catch (InterruptedException | ExecutionException ex) {
                    Loads.tell(ex);
                    setList(new ArrayList<>());
                    setTableItem();
                    loadSum();
                }
            }
        };
        // Each call builds a fresh single-thread scheduler. The worker's run() executes
        // doInBackground on that thread, and done() is posted to the event thread.
        ScheduledExecutorService s = Executors.newSingleThreadScheduledExecutor();
        s.schedule(task,delay, TimeUnit.MILLISECONDS);
        // The scheduled load still runs; its thread ends after it.
        s.shutdown();

    }

    @Override
    public void setTblActions() {
        TableKeysAction tKey = new TableKeysAction(getTable());

        // The party id is read when Enter is pressed, so it follows the current selection rather
        // than the selection when the actions were set.
        tKey.setENTER(()->{
            long party = getPartyId();

            new WindowOpener(this).OpenDown(new L_Partywise(party));
        });

        tKey.setI(()->{
            long party = getPartyId();

            new WindowOpener(this).OpenDown(new L_PartywiseItemSummary(party));
        });
    }

    @Override
    public void loadInvoices(long partyId) {

    }

    @Override
    public void loadItems(long partyId) {

    }

    @Override
    public void printReport() {
        print("TRANSIT LOSS SUMMARY","pos_party_summary","pos_party_summary.jasper");
    }

    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    long delay = 800;
}
