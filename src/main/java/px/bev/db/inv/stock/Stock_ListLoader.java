/*
 * Lists every batch from view_inventory as InvStock rows, with columns renamed to InvStock's names
 * and per-bottle BL, LPL and opening value derived.
 */
package px.bev.db.inv.stock;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.inv.InvStock;

public class Stock_ListLoader {

    /** Every batch with its category, packing, case value with tax and opening stock. */
    public ArrayList<InvStock> loadAll() {
        // With openingStock 24, costWithTax 1200 and subUnitValue 12, openingValue is 24 * 1200 /
        // 12 = 2400.
        return DB.list(InvStock.class, "SELECT categoryId AS itemCategoryId, categoryName AS itemCategoryName,"
                + " groupName AS itemGroupName, packing, subUnitValue AS itemUnitValue, openingStock,"
                + " costWithTax AS itemValueWithTax, BLInUnit / subUnitValue AS BLInSubUnit,"
                + " LPLInUnit / subUnitValue AS LPLInSubUnit, openingStock * costWithTax / subUnitValue AS openingValue"
                + " FROM view_inventory ORDER BY categoryName, packing");
    }
}
