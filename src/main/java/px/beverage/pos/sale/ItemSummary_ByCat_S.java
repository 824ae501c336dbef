/*
 * Lists sold items of one category over the chosen period, titled with that category's name, and
 * opens item detail for a row. The background step of loadData() runs two queries, the item rows
 * and the category record, into the shared sList and category fields. done() then shows both, so
 * printReport() uses the name loaded last.
 */
package px.beverage.pos.sale;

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

public class ItemSummary_ByCat_S extends Item_Summary {

    /**
     * Starts as an empty category so printReport() and the title have an object to read before the
     * first load; each load replaces it.
     */
    InvCategory category = new InvCategory();
    ArrayList<InvVoucher> sList = new ArrayList<>();
    long delay = 800;

    public ItemSummary_ByCat_S(long catId) {
        super(catId);
    }

    @Override
    public void setHeadline() {
        setTitlE("SOLD ITEM SUMMARY");
    }

    @Override
    public void loadData() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The one filter id read here drives both the item query and the category lookup,
                // so the rows and the title name the same category.
                long catId = getFilterId();
                long dates[] = getPeriod();
                sList = new ItemSummaryList().getSalesSummaryFiltrCats(catId, dates[0], dates[1]);
                category = new Category_Loader().loadById(catId);
                return null;
            }

            @Override
            protected void done() {
                // A failed load is told and shows no rows and no category.
                if (Loads.failed(this)) {
                    sList = new ArrayList<>();
                    category = new InvCategory();
                }
                setList(sList);
                setTableItems();
                setTotals();
                // Replaces the plain title set by setHeadline() with one naming the loaded
                // category.
                setTitlE("SOLD ITEM SUMMARY | " + category.getCategoryName());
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
        print("SOLD ITEM SUMMARY :: " + category.getCategoryName());
    }

    @Override
    public void openInvoices(long itemId) {
        new WindowOpener(this).OpenDown(new ItemDetail_S(itemId));
    }

}
