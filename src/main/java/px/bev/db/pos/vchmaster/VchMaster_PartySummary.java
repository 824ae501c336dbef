package px.bev.db.pos.vchmaster;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucherMaster;

/** The vouchers of a group summed per party. */
public class VchMaster_PartySummary {

    /** A master's amounts summed over the rows of a GROUP BY. */
    public static final String SUMS = "ledgerId, ledgerName, SUM(totalBl) AS totalBl, SUM(totalLpl) AS totalLpl,"
            + " SUM(mrpTotal) AS mrpTotal, SUM(itemTotal) AS itemTotal, SUM(totalAmountBilled) AS totalAmountBilled,"
            + " SUM(totalAmountShipped) AS totalAmountShipped, SUM(discountAmount) AS discountAmount,"
            + " SUM(taxAmount) AS taxAmount, SUM(advLevy) AS advLevy, SUM(vat) AS vat, SUM(fees) AS fees,"
            + " SUM(tcs) AS tcs, SUM(totalTax) AS totalTax, SUM(rbtAmount) AS rbtAmount, SUM(grandTotal) AS grandTotal";

    final String vchGroup;

    public VchMaster_PartySummary(String vchGroup) {
        this.vchGroup = vchGroup;
    }

    /** One row per party with the vouchers dated from..to. */
    public ArrayList<InvVoucherMaster> getByDate(long from, long to) {
        return DB.list(InvVoucherMaster.class, "SELECT " + SUMS + " FROM vch_master_v WHERE vchGroup = ?"
                + " AND longDate BETWEEN ? AND ? GROUP BY ledgerId ORDER BY ledgerName", vchGroup, from, to);
    }
}
