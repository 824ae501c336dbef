package px.bev.db.pos.p;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucher;

public class P_GroupReport {

    /**
     * One row per purchase dated from..to and stock group: cases (qntyInUnit) and loose bottles
     * (qntyInSubUnit), each line's bottles split by its case size.
     */
    public ArrayList<InvVoucher> getPermitwiseSummary(long from, long to) {
        return DB.list(InvVoucher.class, "SELECT masterId, ledgerId, ledgerName, vchNo, orderNo, orderDate, longDate,"
                + " groupId, groupName, SUM(IO_QntySubUnit / itemUnitValue) AS qntyInUnit,"
                + " SUM(IO_QntySubUnit % itemUnitValue) AS qntyInSubUnit FROM vch_item_v"
                + " WHERE vchGroup = 'PURCHASE' AND longDate BETWEEN ? AND ?"
                + " GROUP BY masterId, groupId ORDER BY longDate, masterId, groupId", from, to);
    }
}
