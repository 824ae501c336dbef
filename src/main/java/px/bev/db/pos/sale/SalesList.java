/*
 * Loads SALE vouchers from vch_master_v dated between two bounds, both included by BETWEEN, in
 * date order with id breaking ties; each extra condition is spliced in between SQL and ORDER.
 */
package px.bev.db.pos.sale;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucherMaster;

/** Sale vouchers dated from..to. */
public class SalesList {

    static final String SQL = "SELECT * FROM vch_master_v WHERE vchGroup = 'SALE' AND longDate BETWEEN ? AND ? ";
    static final String ORDER = " ORDER BY longDate, id";

    public ArrayList<InvVoucherMaster> loadByDate(long from, long to) {
        return DB.list(InvVoucherMaster.class, SQL + ORDER, from, to);
    }

    /** The party's sales only. */
    public ArrayList<InvVoucherMaster> loadByDate(long ledgerId, long from, long to) {
        // SQL ends in a space, so the condition joins cleanly; ledgerId binds last, after from and
        // to, to match the order of the ? marks.
        return DB.list(InvVoucherMaster.class, SQL + "AND ledgerId = ?" + ORDER, from, to, ledgerId);
    }

    /** The sales to parties that have a PAN no. */
    public ArrayList<InvVoucherMaster> loadWithPanNo(long from, long to) {
        return DB.list(InvVoucherMaster.class, SQL + "AND ledgerId IN (SELECT id FROM ledgers WHERE panItNo <> '')"
                + ORDER, from, to);
    }
}
