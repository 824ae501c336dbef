/*
 * Lists the distinct packings of one voucher's lines in one category or in one group, largest
 * packing first.
 */
package px.bev.db.pos.vchitem;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucher;

/** The packings in a voucher (for the despatch challan), largest first. */
public class PackingSummaryList {

    /**
     * Ends with AND so each caller appends one condition; GROUP BY packing folds lines of equal
     * packing into a single row.
     */
    static final String SQL = "SELECT categoryId, categoryName, groupId, groupName, packing FROM vch_item_v"
            + " WHERE masterId = ? AND ";

    public ArrayList<InvVoucher> getPackingListForDeliveryChallan(long masterId, long categoryId) {
        return DB.list(InvVoucher.class, SQL + "categoryId = ? GROUP BY packing ORDER BY packing DESC", masterId, categoryId);
    }

    public ArrayList<InvVoucher> getPackingListForDeliveryChallanByGroup(long masterId, long groupId) {
        return DB.list(InvVoucher.class, SQL + "groupId = ? GROUP BY packing ORDER BY packing DESC", masterId, groupId);
    }
}
