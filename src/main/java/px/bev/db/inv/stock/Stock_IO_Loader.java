package px.bev.db.inv.stock;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.inv.StockIO;

public class Stock_IO_Loader {

    /** Lines of the IO type dated from..to, summed per stock group and packing. */
    public ArrayList<StockIO> getInOut(long from, long to, String ioType) {
        return DB.list(StockIO.class, "SELECT v.groupId, g.groupName, v.packing, v.itemUnitValue,"
                + " SUM(v.IO_QntySubUnit) AS qntyShipped, SUM(v.qntyBl) AS qntyBL, SUM(v.qntyLpl) AS qntyLPL,"
                + " SUM(v.itemTotal) AS itemTotal, SUM(v.vatAmount) AS vatAmount, SUM(v.advLavyAmount) AS advAmount,"
                + " SUM(v.fees) AS feesAmount, SUM(v.shippedAmount) AS shippedAmount"
                + " FROM vch_item_v v LEFT JOIN inv_group g ON g.id = v.groupId"
                + " WHERE v.ioType = ? AND v.longDate BETWEEN ? AND ?"
                + " GROUP BY v.groupId, v.packing, v.itemUnitValue ORDER BY v.groupId, v.packing", ioType, from, to);
    }

    /**
     * The item's stock in bottles before the date: its batches' opening stock with the earlier
     * purchases in and sales and losses out. A null batch counts every batch of the item.
     */
    public int getOpening(long itemId, String batchNo, long before) {
        return (int) (DB.num("SELECT SUM(openingStock) FROM inv_batch WHERE itemId = ? AND batchNo = IFNULL(?, batchNo)",
                itemId, batchNo) + DB.num("SELECT SUM(CASE ioType WHEN 'I' THEN IO_QntySubUnit ELSE -IO_QntySubUnit END)"
                + " FROM vch_item_v WHERE itemId = ? AND batchNo = IFNULL(?, batchNo) AND ioType IN ('I', 'O', 'TL')"
                + " AND longDate < ?", itemId, batchNo, before));
    }

    /** The item's lines that move stock, dated from..to, by date (a null batch: every batch). */
    public ArrayList<InvVoucher> getItemIO(long itemId, String batchNo, long from, long to) {
        return DB.list(InvVoucher.class, "SELECT * FROM vch_item_v WHERE itemId = ? AND batchNo = IFNULL(?, batchNo)"
                + " AND ioType IN ('I', 'O', 'TL') AND longDate BETWEEN ? AND ? ORDER BY longDate, masterId, id",
                itemId, batchNo, from, to);
    }
}
