package px.bev.db.inv.stockio;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.db.pos.vchitem.ItemSummaryList;
import px.bev.mdls.pos.InvVoucher;

public class ItemsIO {

    /** One row per voucher of the group dated from..to with its permit; totalItem = its bottles. */
    public ArrayList<InvVoucher> byPermit(String vchGroup, long from, long to) {
        return DB.list(InvVoucher.class, "SELECT masterId, vchNo, longDate, orderNo, orderDate, ledgerId, ledgerName,"
                + " SUM(IO_QntySubUnit) AS totalItem, " + ItemSummaryList.SUMS + " FROM vch_item_v"
                + " WHERE vchGroup = ? AND longDate BETWEEN ? AND ? GROUP BY masterId ORDER BY longDate, masterId",
                vchGroup, from, to);
    }

    /**
     * The lines of the vouchers of the group and type dated from..to, by item, each with the
     * purchase it was lost from (masterId, vchNo, longDate and permit no/date of the purchase).
     */
    public ArrayList<InvVoucher> getItemsInPermits(String vchGroup, String vchType, long from, long to) {
        return DB.list(InvVoucher.class, "SELECT v.*, p.id AS masterId, p.voucherNo AS vchNo, p.longDate AS longDate,"
                + " p.orderNo AS orderNo, p.orderDate AS orderDate FROM vch_item_v v JOIN vch_master m ON m.id = v.masterId"
                + " LEFT JOIN vch_master p ON p.id = m.parentId WHERE v.vchGroup = ? AND v.vchType = ?"
                + " AND v.longDate BETWEEN ? AND ? ORDER BY v.itemName, v.itemId, v.longDate, v.id", vchGroup, vchType, from, to);
    }
}
