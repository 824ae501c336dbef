package px.bev.db.inv.stockio;

import java.text.DecimalFormat;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucher;

public class GroupIO_Monthly {

    /**
     * The stock group's sales dated from..to to parties in the city (inCity) or outside it, as
     * text {cases, loose bottles, BL}; each line's bottles are split by its case size.
     */
    public String[] getTotal(String city, long groupId, long from, long to, boolean inCity) {
        InvVoucher v = DB.one(InvVoucher.class, "SELECT SUM(v.IO_QntySubUnit / v.itemUnitValue) AS qntyInUnit,"
                + " SUM(v.IO_QntySubUnit % v.itemUnitValue) AS qntyInSubUnit, SUM(v.qntyBl) AS qntyBl"
                + " FROM vch_item_v v LEFT JOIN ledgers l ON l.id = v.ledgerId WHERE v.vchGroup = 'SALE' AND v.groupId = ?"
                + " AND v.longDate BETWEEN ? AND ? AND IFNULL(l.city, '') " + (inCity ? "=" : "<>") + " ?", groupId, from, to, city);
        return new String[] { "" + v.getQntyInUnit(), "" + v.getQntyInSubUnit(), new DecimalFormat("0.000").format(v.getQntyBl()) };
    }
}
