/*
 * Sums voucher lines per item for one voucher group over an inclusive date range, optionally for a
 * single category. ITEM and BY_ITEM wrap the condition that each private builder supplies, and the
 * public methods only pick the group name. SUMS is shared with the category and transit-lost item
 * summaries.
 */
package px.bev.db.pos.vchitem;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucher;

/** Voucher lines of a group dated from..to, summed per item. */
public class ItemSummaryList {

    /** A line's quantities and amounts summed over the rows of a GROUP BY. */
    public static final String SUMS = "SUM(qntyBilledd) AS qntyBilledd, SUM(qntyInUnit) AS qntyInUnit,"
            + " SUM(qntyInSubUnit) AS qntyInSubUnit, SUM(IO_QntySubUnit) AS IO_QntySubUnit, SUM(qntyBl) AS qntyBl,"
            + " SUM(qntyLpl) AS qntyLpl, SUM(weight) AS weight, SUM(mrpTotal) AS mrpTotal, SUM(itemTotal) AS itemTotal,"
            + " SUM(vatAmount) AS vatAmount, SUM(advLavyAmount) AS advLavyAmount, SUM(fees) AS fees, SUM(gFees) AS gFees,"
            + " SUM(councilTax) AS councilTax, SUM(billedAmount) AS billedAmount, SUM(shippedAmount) AS shippedAmount,"
            + " SUM(totalAmount) AS totalAmount";
    /**
     * Ends in WHERE and a space, so the text appended next must be a bare condition; SUMS is a
     * constant expression, so it is already set when ITEM is built.
     */
    static final String ITEM = "SELECT itemId, code, itemName, shortName, packing, itemUnitValue, categoryId,"
            + " categoryName, groupId, groupName, " + SUMS + " FROM vch_item_v WHERE ";
    /**
     * Leads with a space so it can follow a bound ? mark directly.
     */
    static final String BY_ITEM = " GROUP BY itemId ORDER BY itemName, packing";

    private ArrayList<InvVoucher> summary(String vchGroup, long from, long to) {
        return DB.list(InvVoucher.class, ITEM + "vchGroup = ? AND longDate BETWEEN ? AND ?" + BY_ITEM, vchGroup, from, to);
    }

    /**
     * Arguments follow the ? marks: group, category, then from and to.
     */
    private ArrayList<InvVoucher> ofCategory(String vchGroup, long catId, long from, long to) {
        return DB.list(InvVoucher.class, ITEM + "vchGroup = ? AND categoryId = ? AND longDate BETWEEN ? AND ?" + BY_ITEM,
                vchGroup, catId, from, to);
    }

    public ArrayList<InvVoucher> getSalesSummary(long from, long to) {
        return summary("SALE", from, to);
    }

    public ArrayList<InvVoucher> getPurchaseSummary(long from, long to) {
        return summary("PURCHASE", from, to);
    }

    public ArrayList<InvVoucher> getProformaSummary(long from, long to) {
        return summary("PROFORMA", from, to);
    }

    /**
     * This summary reads the group BREAKAGE, not the TRANSIT LOST type used by the tl loaders.
     */
    public ArrayList<InvVoucher> getLostSummary(long from, long to) {
        return summary("BREAKAGE", from, to);
    }

    public ArrayList<InvVoucher> getSalesSummaryFiltrCats(long catId, long from, long to) {
        return ofCategory("SALE", catId, from, to);
    }

    public ArrayList<InvVoucher> getPurchaseSummaryFiltrCats(long catId, long from, long to) {
        return ofCategory("PURCHASE", catId, from, to);
    }
}
