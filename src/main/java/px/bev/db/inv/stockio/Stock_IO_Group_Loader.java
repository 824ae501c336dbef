/*
 * Sums the voucher lines of one IO type dated from..to, both ends included. The private load runs
 * the query, and the two public methods only choose the grouping: by stock group alone, or by
 * group, packing and case size.
 */
package px.bev.db.inv.stockio;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.inv.StockIO;

/** Lines of the IO type dated from..to, summed per stock group (and packing). */
public class Stock_IO_Group_Loader {

    private ArrayList<StockIO> load(long from, long to, String ioType, String by) {
        // "by" is pasted into both GROUP BY and ORDER BY, so rows come out in grouping order. The
        // LEFT JOIN keeps lines whose group has no inv_group row, with a null groupName.
        return DB.list(StockIO.class, "SELECT v.groupId, g.groupName, v.packing, v.itemUnitValue,"
                + " SUM(v.IO_QntySubUnit) AS qntyShipped, SUM(v.qntyBl) AS qntyBL, SUM(v.qntyLpl) AS qntyLPL,"
                + " SUM(v.itemTotal) AS itemTotal, SUM(v.vatAmount) AS vatAmount, SUM(v.advLavyAmount) AS advAmount,"
                + " SUM(v.fees) AS feesAmount, SUM(v.shippedAmount) AS shippedAmount"
                + " FROM vch_item_v v LEFT JOIN inv_group g ON g.id = v.groupId"
                + " WHERE v.ioType = ? AND v.longDate BETWEEN ? AND ? GROUP BY " + by + " ORDER BY " + by, ioType, from, to);
    }

    public ArrayList<StockIO> load(long from, long to, String ioType) {
        return load(from, to, ioType, "v.groupId");
    }

    public ArrayList<StockIO> loadWithPacking(long from, long to, String ioType) {
        return load(from, to, ioType, "v.groupId, v.packing, v.itemUnitValue");
    }
}
