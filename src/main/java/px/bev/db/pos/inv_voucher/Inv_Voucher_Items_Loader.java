package px.bev.db.pos.inv_voucher;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.db.pos.vchitem.ItemSummaryList;
import px.bev.mdls.pos.InvVoucher;

public class Inv_Voucher_Items_Loader {

    /** The voucher's lines of the IO type. */
    public ArrayList<InvVoucher> byMasterId(long masterId, String ioType) {
        return DB.list(InvVoucher.class, "SELECT * FROM vch_item_v WHERE masterId = ? AND ioType = ? ORDER BY id",
                masterId, ioType);
    }

    /** Every line of the voucher type for the party, dated from..to. */
    public ArrayList<InvVoucher> byPartyAllItems(String vchType, long ledgerId, long from, long to) {
        return DB.list(InvVoucher.class, "SELECT * FROM vch_item_v WHERE vchType = ? AND ledgerId = ?"
                + " AND longDate BETWEEN ? AND ? ORDER BY longDate, masterId, id", vchType, ledgerId, from, to);
    }

    /**
     * The party's lines of the voucher group dated period[0]..period[1], summed per item; ledgerName
     * holds the item's vendor.
     */
    public ArrayList<InvVoucher> byPartyItemSummary(String vchGroup, long ledgerId, long[] period) {
        return DB.list(InvVoucher.class, "SELECT itemId, code, itemName, packing, itemUnitValue, (SELECT l.ledgerName"
                + " FROM inventory i JOIN ledgers l ON l.id = i.companyId WHERE i.id = itemId) AS ledgerName, "
                + ItemSummaryList.SUMS + " FROM vch_item_v WHERE vchGroup = ? AND ledgerId = ? AND longDate BETWEEN ? AND ?"
                + " GROUP BY itemId ORDER BY itemName, packing", vchGroup, ledgerId, period[0], period[1]);
    }
}
