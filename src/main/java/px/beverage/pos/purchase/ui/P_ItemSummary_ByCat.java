/*
 * Shows purchase totals per item for one category, whose id is given to Item_Summary at
 * construction. In the background, loadData reads the filter id and the period, then fetches the
 * filtered summary and the category record. done shows the rows and totals and adds the category's
 * name to the title. printReport uses the same name, so the category field links the load to the
 * print.
 */
package px.beverage.pos.purchase.ui;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.bev.db.inv.cats.Category_Loader;
import px.bev.db.pos.vchitem.ItemSummaryList;
import px.bev.mdls.inv.InvCategory;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.xrpts.item.Item_Summary;
import px.beverage.ui.Loads;

import uiAction.win.WindowOpener;

public class P_ItemSummary_ByCat extends Item_Summary {


    public P_ItemSummary_ByCat(long catId) {
        super(catId);
    }


    


    @Override
    public void setHeadline() {
        setTitlE("PURCHASE ITEM SUMMARY");
    }





    @Override
    public void loadData() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                

                long catId = getFilterId();
                long[] period = getPeriod();


                sList = new ItemSummaryList().getPurchaseSummaryFiltrCats(catId, period[0], period[1]);
                // The category is loaded after the summary, on the same background thread.
                category = new Category_Loader().loadById(catId);


                return null;
            }






            @Override
            protected void done() {
                // A failed load is told and shows no rows and no category.
                if (Loads.failed(this)) {
                    sList = new ArrayList<>();
                    // After a failure, a blank category still gives the title and printReport an
                    // InvCategory to read a name from.
                    category = new InvCategory();
                }
                setList(sList);
                setTableItems();
                setTotals();

                setTitlE("PURCHASE ITEM SUMMARY | " + category.getCategoryName());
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
        print("PURCHASE ITEM SUMMARY :: " + category.getCategoryName());
    }





    @Override
    public void openInvoices(long itemId) {
        new WindowOpener(this).OpenDown(new P_ItemDetail(itemId));
    }






     

    /**
     * The field starts blank, so printReport has a category to read before the first load
     * finishes.
     */
    InvCategory category = new InvCategory();
    ArrayList<InvVoucher> sList = new ArrayList<>();
    long delay = 800;

}
