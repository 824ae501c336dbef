package px.bev.db.inv.master;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.inv.ViewInventory;

/** One batch of an item; an empty ViewInventory (id 0) when there is none. */
public class InventoryLoader {

    /** The item's opening (first) batch by name and packing. */
    public ViewInventory getInventory(String itemName, int packing) {
        return DB.one(ViewInventory.class, "SELECT * FROM view_inventory WHERE UPPER(itemName) = UPPER(?) AND packing = ?"
                + " ORDER BY itemId, pricingId LIMIT 1", itemName, packing);
    }

    public ViewInventory getInventory(long itemId, String batchNo) {
        return DB.one(ViewInventory.class, "SELECT * FROM view_inventory WHERE itemId = ? AND batchNo = ?", itemId, batchNo);
    }

    public ViewInventory getOpeningBatch(long itemId) {
        return DB.one(ViewInventory.class, "SELECT * FROM view_inventory WHERE itemId = ? ORDER BY pricingId LIMIT 1", itemId);
    }

    /** The item's batches, the opening one first. */
    public ArrayList<ViewInventory> getBatches(long itemId) {
        return DB.list(ViewInventory.class, "SELECT * FROM view_inventory WHERE itemId = ? ORDER BY pricingId", itemId);
    }

    /** The batch's opening stock in bottles. */
    public int getOpeningStock(long itemId, String batchNo) {
        return (int) DB.num("SELECT openingStock FROM inv_batch WHERE itemId = ? AND batchNo = ?", itemId, batchNo);
    }
}
