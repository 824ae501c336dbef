/*
 * Loads voucher lines from vch_item_v: either one item's lines in a group over an inclusive date
 * range, or all lines of one voucher.
 */
package px.bev.db.pos.vchitem;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucher;

public class VchItemList {

    /** The item's lines in the vouchers of the group dated period[0]..period[1]. */
    public ArrayList<InvVoucher> getAVchItem(long itemId, String vchGroup, long[] period) {
        // Sorted by date, then voucher, then line id.
        return DB.list(InvVoucher.class, "SELECT * FROM vch_item_v WHERE itemId = ? AND vchGroup = ?"
                + " AND longDate BETWEEN ? AND ? ORDER BY longDate, masterId, id", itemId, vchGroup, period[0], period[1]);
    }

    public ArrayList<InvVoucher> getByMasterId(long masterId) {
        return DB.list(InvVoucher.class, "SELECT * FROM vch_item_v WHERE masterId = ? ORDER BY id", masterId);
    }
}
