package px.bev.db.inv.stockio;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.inv.InvStock;
import px.bev.mdls.pos.InvVoucher;

/** The category stock statement: items per category and packing, and their vouchers. */
public class Statement_OfCategory {

    static final String STOCK = "SELECT categoryId AS itemCategoryId, categoryName AS itemCategoryName,"
            + " groupName AS itemGroupName, packing, subUnitValue AS itemUnitValue, SUM(openingStock) AS openingStock,"
            + " SUM(openingStock * costWithTax / subUnitValue) AS openingValue, MAX(BLInUnit / subUnitValue) AS BLInSubUnit,"
            + " MAX(LPLInUnit / subUnitValue) AS LPLInSubUnit FROM view_inventory ";

    /** One row per category, packing and case size, with the opening stock and its value. */
    public ArrayList<InvStock> getCategories() {
        return DB.list(InvStock.class, STOCK + "GROUP BY categoryId, packing, subUnitValue ORDER BY categoryName, packing");
    }

    public InvStock loadStock(long categoryId, int packing, int unitValue) {
        return DB.one(InvStock.class, STOCK + "WHERE categoryId = ? AND packing = ? AND subUnitValue = ?",
                categoryId, packing, unitValue);
    }

    /** One row per category, packing and voucher group dated from..to: bottles and billed amount. */
    public ArrayList<InvVoucher> stmtSummaryWithValue(long from, long to) {
        return DB.list(InvVoucher.class, "SELECT categoryId, packing, vchGroup, SUM(qntyBilledd) AS qntyBilledd,"
                + " SUM(billedAmount) AS billedAmount FROM vch_item_v WHERE longDate BETWEEN ? AND ?"
                + " GROUP BY categoryId, packing, vchGroup", from, to);
    }

    /** Bottles purchased less sold and lost in the category and packing up to the time. */
    public int getIOSum(long categoryId, int packing, long upTo) {
        return (int) DB.num("SELECT SUM(CASE vchGroup WHEN 'PURCHASE' THEN 1 WHEN 'SALE' THEN -1 WHEN 'BREAKAGE' THEN -1"
                + " ELSE 0 END * IO_QntySubUnit) FROM vch_item_v WHERE categoryId = ? AND packing = ? AND longDate <= ?",
                categoryId, packing, upTo);
    }

    /** One row per voucher that moves stock of the category, packing and case size in period[0]..period[1]. */
    public ArrayList<InvVoucher> statementSummary(long categoryId, int packing, int unitValue, long[] period) {
        return DB.list(InvVoucher.class, "SELECT masterId, vchGroup, vchType, longDate, vchNo, orderNo, orderDate,"
                + " ledgerName, SUM(IO_QntySubUnit) AS IO_QntySubUnit FROM vch_item_v WHERE categoryId = ? AND packing = ?"
                + " AND itemUnitValue = ? AND ioType <> 'N/A' AND longDate BETWEEN ? AND ?"
                + " GROUP BY masterId ORDER BY longDate, masterId", categoryId, packing, unitValue, period[0], period[1]);
    }
}
