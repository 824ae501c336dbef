/*
 * Loads TRANSIT LOST vouchers from vch_master_v within an inclusive date range, either as a list
 * or as one summed row per party.
 */
package px.bev.db.pos.tl;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.db.pos.vchmaster.VchMaster_PartySummary;
import px.bev.mdls.pos.InvVoucherMaster;

/** The vouchers of type TRANSIT LOST. */
public class L_MasterLoader {

    static final String WHERE = " FROM vch_master_v WHERE vchType = 'TRANSIT LOST' AND longDate BETWEEN ? AND ? ";

    public ArrayList<InvVoucherMaster> getByDate(long from, long to) {
        return DB.list(InvVoucherMaster.class, "SELECT *" + WHERE + "ORDER BY longDate, id", from, to);
    }

    /**
     * period needs at least two values: period[0] is the start and period[1] the end, and a
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    public ArrayList<InvVoucherMaster> getByParty(long ledgerId, long[] period) {
        return DB.list(InvVoucherMaster.class, "SELECT *" + WHERE + "AND ledgerId = ? ORDER BY longDate, id",
                period[0], period[1], ledgerId);
    }

    /** One row per party. */
    public ArrayList<InvVoucherMaster> getPartySummary(long[] period) {
        // SUMS starts with ledgerId and ledgerName, so each grouped row names its party.
        return DB.list(InvVoucherMaster.class, "SELECT " + VchMaster_PartySummary.SUMS + WHERE
                + "GROUP BY ledgerId ORDER BY ledgerName", period[0], period[1]);
    }
}
