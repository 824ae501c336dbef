/*
 * Shows the proforma voucher lines of one inventory item over the chosen period as an itemwise
 * detail report, filling the hooks of Item_Detail. loadData runs the query in the background and
 * then puts the rows, the table and the totals on screen. openInvoice opens a chosen voucher as a
 * ProformaInvoice window.
 */
package px.beverage.pos.proforma.ui;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.bev.db.pos.vchitem.VchItemList;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.pos.entr.ui.ProformaInvoice;
import px.beverage.xrpts.item.Item_Detail;
import px.beverage.ui.Loads;

import uiAction.win.WindowOpener;

public class PI_ItemDetail extends Item_Detail {

    public PI_ItemDetail(long inventoryId) {
        super(inventoryId);
    }


    
    @Override
    public void setHeadline() {
        setHeadLine("PROFORMA DETAIL | ITEMWISE");
    }



    
    @Override
    public void loadData() {
        
        // doInBackground runs on the scheduler's thread and only stores the result in sList. done
        // runs on the event thread after it, so the list, the table and the totals are set there,
        // in that order.
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {

                 long[] period   = getPeriod();
                 long   itemId   = getItemId();
                 sList = new VchItemList().getAVchItem(itemId, "PROFORMA", period);
                 return null;
            }

            @Override
            protected void done() {

                 // A failed query is told and shows no rows.
                 if (Loads.failed(this)) sList = new ArrayList<>();
                 setList(sList);
                 setTableItems();
                 setTotal();
                 
                 delay = 0;
            }

        };


        ScheduledExecutorService shedule = Executors.newSingleThreadScheduledExecutor();
        shedule.schedule(task, delay,  TimeUnit.MILLISECONDS );   
        // The scheduled load still runs; its thread ends after it.
        shedule.shutdown();
        
    }




    
    @Override
    public void printReport() {
        print("ITEMWISE PROFORMA DETAIL");
    }




    
    @Override
    public void openInvoice(long invoiceId) {
        new WindowOpener(this).OpenDown(new ProformaInvoice(invoiceId));
    }





    ArrayList<InvVoucher> sList = new ArrayList<>();
    /**
     * Each load waits this many milliseconds before it starts. It begins at 800, and done sets it
     * to 0, so loads after the first finished one start at once.
     */
    long delay = 800;
    
}
