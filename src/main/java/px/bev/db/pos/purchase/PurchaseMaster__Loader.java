/*
 * Loads purchase voucher masters from vch_master_v by date range or by text search; SQL ends in
 * "AND ", so each query adds its own condition.
 */
package px.bev.db.pos.purchase;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucherMaster;

public class PurchaseMaster__Loader {

    static final String SQL = "SELECT * FROM vch_master_v WHERE vchGroup = 'PURCHASE' AND ";

    public ArrayList<InvVoucherMaster> byDate(long from, long to) {
        return DB.list(InvVoucherMaster.class, SQL + "longDate BETWEEN ? AND ? ORDER BY longDate, id", from, to);
    }

    /** Purchases whose number, party, permit no or bill no holds the text. */
    public ArrayList<InvVoucherMaster> search(String text) {
        // Four fields are joined with spaces, so one %text% pattern can match in any of them.
        return DB.list(InvVoucherMaster.class, SQL + "voucherNo || ' ' || ledgerName || ' ' || orderNo || ' ' || billNo"
                + " LIKE ? ORDER BY longDate, id", "%" + text + "%");
    }
}
