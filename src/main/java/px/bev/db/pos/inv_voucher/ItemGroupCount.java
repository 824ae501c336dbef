package px.bev.db.pos.inv_voucher;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucher;

/**
 * A voucher's lines per stock group: cases (qntyInUnit) and loose bottles (qntyInSubUnit), each
 * line's bottles split by its case size.
 */
public class ItemGroupCount {

    static final String SQL = "SELECT groupId, groupName, SUM(IO_QntySubUnit / itemUnitValue) AS qntyInUnit,"
            + " SUM(IO_QntySubUnit % itemUnitValue) AS qntyInSubUnit";
    static final String BY_GROUP = " FROM vch_item_v WHERE masterId = ? GROUP BY groupId ORDER BY groupId";

    public ArrayList<InvVoucher> getQntyList(long masterId) {
        return DB.list(InvVoucher.class, SQL + BY_GROUP, masterId);
    }

    /** The same with the group's bottles, BL and LPL, for the transport pass's footer. */
    public ArrayList<InvVoucher> getTransportPassGroupSummary(long masterId) {
        return DB.list(InvVoucher.class, SQL + ", SUM(IO_QntySubUnit) AS IO_QntySubUnit, SUM(qntyBl) AS qntyBl,"
                + " SUM(qntyLpl) AS qntyLpl" + BY_GROUP, masterId);
    }
}
