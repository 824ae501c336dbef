package px.bev.db.inv.master;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.inv.ViewInventory;

/** The batches of the active items with their vendor (companyName), by vendor. */
public class InventoryList__VendorAnalysis {

    static final String ORDER = " ORDER BY companyName, itemName, packing, pricingId";

    public ArrayList<ViewInventory> all() {
        return DB.list(ViewInventory.class, InventoryListLoader.SQL + "1 = 1" + ORDER);
    }

    /** Items whose name, code or vendor holds the text. */
    public ArrayList<ViewInventory> search(String text) {
        String s = "%" + text + "%";
        return DB.list(ViewInventory.class, InventoryListLoader.SQL
                + "(itemName LIKE ? OR itemCode LIKE ? OR companyName LIKE ?)" + ORDER, s, s, s);
    }
}
