package px.bev.db.inv.entr;

import px.bev.db.DB;
import px.bev.mdls.inv.ViewInventory;

public class Inventory_Save {

    /** Deletes the item with its batches. */
    public boolean delete(long itemId) {
        DB.update("DELETE FROM inv_batch WHERE itemId = ?", itemId);
        return DB.update("DELETE FROM inventory WHERE id = ?", itemId) > 0;
    }

    /** 1 active, 0 discontinued. */
    public boolean updateStatus(int status, long itemId) {
        return DB.update("UPDATE inventory SET status = ? WHERE id = ?", status, itemId) > 0;
    }

    /** Stores the ledger as the item's vendor. */
    public boolean updateCompany(long ledgerId, long itemId) {
        return DB.update("UPDATE inventory SET companyId = ? WHERE id = ?", ledgerId, itemId) > 0;
    }

    /**
     * Saves the item of v: a new one (item id 0) with v's batch as its opening batch, else the item
     * and its batch v.getPricingId(). Group and category go by name; a category that does not exist
     * yet is made. Gives the item's id.
     */
    public long save(ViewInventory v) {
        DB.update("INSERT INTO inv_category (categoryName) SELECT ?1 WHERE ?1 <> '' AND NOT EXISTS"
                + " (SELECT 1 FROM inv_category WHERE categoryName = ?1)", v.getCategoryName());
        if (v.getItemId() == 0) {
            v.setItemId(DB.insert("INSERT INTO inventory (status) VALUES (1)"));
            addBatch(v);
        } else {
            savePrice(v);
        }
        DB.update("UPDATE inventory SET itemCode = ?, itemName = ?, itemShortName = ?,"
                + " groupId = (SELECT id FROM inv_group WHERE groupName = ?),"
                + " categoryId = (SELECT id FROM inv_category WHERE categoryName = ?), packing = ?, unit = ?,"
                + " subUnit = ?, subUnitValue = ?, BLInUnit = ?, LPLInUnit = ?, weight = ? WHERE id = ?",
                v.getItemCode(), v.getItemName(), v.getItemShortName(), v.getGroupName(), v.getCategoryName(),
                v.getPacking(), v.getUnit(), v.getSubUnit(), v.getSubUnitValue(), v.getBLInUnit(), v.getLPLInUnit(),
                v.getWeight(), v.getItemId());
        return v.getItemId();
    }

    /** A new batch of the item v.getItemId() with v's prices and no stock; v gets its pricing id. */
    public void addBatch(ViewInventory v) {
        v.setPricingId(DB.insert("INSERT INTO inv_batch (itemId, openingStock, currentStock) VALUES (?, 0, 0)", v.getItemId()));
        savePrice(v);
    }

    /** Writes v's batch no and prices into its batch (v.getPricingId()). */
    public boolean savePrice(ViewInventory v) {
        return DB.update("UPDATE inv_batch SET batchNo = ?, MRP = ?, standardCost = ?, sellingPrice = ?,"
                + " costWithoutTax = ?, costWithTax = ?, priceWithoutTax = ?, priceWithTax = ?, vatPercentage = ?,"
                + " vatInUnit = ?, vatInSubUnit = ?, advLavyInUnit = ?, feesInUnit = ?, dutyBySelf = ?, isInterState = ?"
                + " WHERE id = ?", v.getBatchNo(), v.getMRP(), v.getStandardCost(), v.getSellingPrice(),
                v.getCostWithoutTax(), v.getCostWithTax(), v.getPriceWithoutTax(), v.getPriceWithTax(),
                v.getVatPercentage(), v.getVatInUnit(), v.getVatInSubUnit(), v.getAdvLavyInUnit(), v.getFeesInUnit(),
                v.getDutyBySelf(), v.getIsInterState(), v.getPricingId()) > 0;
    }

    /** Sets the batch's opening stock (bottles); its current stock moves by the difference. */
    public boolean updateOpeningStock(long itemId, String batchNo, int bottles) {
        return DB.update("UPDATE inv_batch SET currentStock = IFNULL(currentStock, 0) + ? - IFNULL(openingStock, 0),"
                + " openingStock = ? WHERE itemId = ? AND batchNo = ?", bottles, bottles, itemId, batchNo) > 0;
    }
}
