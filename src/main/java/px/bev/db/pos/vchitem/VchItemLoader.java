/*
 * Sums one voucher's lines per category, or per category, packing and unit value, selecting a
 * subset of the line totals.
 */
package px.bev.db.pos.vchitem;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucher;

public class VchItemLoader {

    /** The voucher's lines summed per category, and per packing too when byPacking. */
    public ArrayList<InvVoucher> getCatSummary(long masterId, boolean byPacking) {
        String by = byPacking ? "categoryId, packing, itemUnitValue" : "categoryId";
        // ORDER BY reuses the grouping, so rows sort by categoryId rather than by name.
        return DB.list(InvVoucher.class, "SELECT categoryId, categoryName, packing, itemUnitValue,"
                + " SUM(qntyBilledd) AS qntyBilledd, SUM(IO_QntySubUnit) AS IO_QntySubUnit, SUM(qntyBl) AS qntyBl,"
                + " SUM(qntyLpl) AS qntyLpl, SUM(vatAmount) AS vatAmount, SUM(advLavyAmount) AS advLavyAmount,"
                + " SUM(fees) AS fees FROM vch_item_v WHERE masterId = ? GROUP BY " + by + " ORDER BY " + by, masterId);
    }
}
