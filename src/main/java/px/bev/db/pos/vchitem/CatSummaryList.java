/*
 * Sums SALE or PURCHASE voucher lines per category, or per category, packing and unit value,
 * through one private query builder.
 */
package px.bev.db.pos.vchitem;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucher;

/** Voucher lines of a group dated from..to, summed per category, and per packing too when showSize. */
public class CatSummaryList {

    private ArrayList<InvVoucher> summary(String vchGroup, long from, long to, boolean showSize) {
        // Example: a category sold in two packings gives two rows when showSize is true and one
        // row when it is false.
        String by = showSize ? "categoryId, packing, itemUnitValue" : "categoryId";
        // Both groupings sort by categoryName, then packing.
        return DB.list(InvVoucher.class, "SELECT categoryId, categoryName, groupId, groupName, packing, itemUnitValue, "
                + ItemSummaryList.SUMS + " FROM vch_item_v WHERE vchGroup = ? AND longDate BETWEEN ? AND ?"
                + " GROUP BY " + by + " ORDER BY categoryName, packing", vchGroup, from, to);
    }

    public ArrayList<InvVoucher> getSalesSummary(long from, long to, boolean showSize) {
        return summary("SALE", from, to, showSize);
    }

    public ArrayList<InvVoucher> getPurchaseSummary(long from, long to, boolean showSize) {
        return summary("PURCHASE", from, to, showSize);
    }
}
