/*
 * Sums one party's TRANSIT LOST voucher lines per item over an inclusive date range, using the
 * shared ItemSummaryList.SUMS.
 */
package px.bev.db.pos.tl;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.db.pos.vchitem.ItemSummaryList;
import px.bev.mdls.pos.InvVoucher;

public class TL_ItemsList {

    /** The party's TRANSIT LOST lines dated period[0]..period[1], summed per item. */
    public ArrayList<InvVoucher> getLostSummary(long ledgerId, long[] period) {
        // ledgerId and ledgerName are selected as they are; the WHERE fixes the party, so every
        // row carries that same party.
        return DB.list(InvVoucher.class, "SELECT itemId, code, itemName, packing, itemUnitValue, categoryId, categoryName,"
                + " groupId, groupName, ledgerId, ledgerName, " + ItemSummaryList.SUMS + " FROM vch_item_v"
                + " WHERE vchType = 'TRANSIT LOST' AND ledgerId = ? AND longDate BETWEEN ? AND ?"
                + " GROUP BY itemId ORDER BY itemName, packing", ledgerId, period[0], period[1]);
    }
}
