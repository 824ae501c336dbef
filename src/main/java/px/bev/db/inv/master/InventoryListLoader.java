package px.bev.db.inv.master;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.inv.ViewInventory;

/** The batches of the active items, by name and packing. */
public class InventoryListLoader {

    static final String SQL = "SELECT * FROM view_inventory WHERE status = 1 AND ";
    static final String ORDER = " ORDER BY itemName, packing, pricingId";

    public ArrayList<ViewInventory> LoadAll() {
        // "1 = 1" fills the condition slot when nothing is filtered.
        return DB.list(ViewInventory.class, SQL + "1 = 1" + ORDER);
    }

    public ArrayList<ViewInventory> LoadAllByCategory(long categoryId) {
        return DB.list(ViewInventory.class, SQL + "categoryId = ?" + ORDER, categoryId);
    }

    public ArrayList<ViewInventory> LoadAllByGroup(long groupId) {
        return DB.list(ViewInventory.class, SQL + "groupId = ?" + ORDER, groupId);
    }

    /** Items whose name or code holds the text. */
    public ArrayList<ViewInventory> LoadSearch(String text) {
        // The text is wrapped in % and bound twice, once for the name and once for the code.
        return DB.list(ViewInventory.class, SQL + "(itemName LIKE ? OR itemCode LIKE ?)" + ORDER,
                "%" + text + "%", "%" + text + "%");
    }
}
