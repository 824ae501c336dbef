/*
 * Shows purchase voucher totals grouped by party for the chosen period in PartySummary's table.
 * loadData fetches the summaries through VchMaster_PartySummary for PURCHASE vouchers in the
 * background. done then hands them to setList, builds the table and then the sums on the event
 * thread.
 */
package px.beverage.pos.purchase.ui;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.bev.db.pos.vchmaster.VchMaster_PartySummary;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.xrpts.party.PartySummary;
import px.beverage.ui.Loads;

public class P_PartySummary extends PartySummary {


    /**
     * This field holds the last loaded party rows, and it is null until the first load has
     * finished.
     */
    ArrayList<InvVoucherMaster> mList;

    @Override
    public void setTitlE() {
        setTitlE("PURCHASE | PARTY SUMMARY");
    }




    @Override
    public void loadData() {
        
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {

                 long[] period = getPeriod();

                 // period[0] and period[1] are the start and end of the range.
                 mList = new VchMaster_PartySummary("PURCHASE").getByDate(period[0], period[1]);
                 return null;
            }

            @Override
            protected void done() {
                super.done();

                // A failed query is told and shows no rows.
                if (Loads.failed(this)) mList = new ArrayList<>();
                setList(mList);
                setTableItem();
                loadSum();

                delay = 0;

            }
        };



        ScheduledExecutorService s = Executors.newSingleThreadScheduledExecutor();
        s.schedule(task, delay, TimeUnit.MILLISECONDS);
        // The scheduled load still runs; its thread ends after it.
        s.shutdown();
    }






    @Override
    public void loadItems(long partyId) {

    }




    @Override
    public void loadInvoices(long partyId) {

    }






    @Override
    public void setTblActions() {

    }









    @Override
    public void printReport() {
        // The title is passed together with the report name and its .jasper file.
        print("PARTY SUMMARY - PURCHASE", "pos_party_summary", "pos_party_summary.jasper");
    }


    



    /**
     * The delay is 800 ms before the first load, and done sets it to 0 after that.
     */
    long delay = 800;




}
