package px.bev.db.inv.stock;

import px.bev.db.DB;

public class StockStatementCounter {

    /**
     * The value of the stock moved by the vouchers dated from..to (both included): bottles in ("I")
     * less bottles out ("O", "TL"), each at its batch's cost with tax per bottle.
     */
    public double getValue(long from, long to) {
        return DB.num("SELECT SUM(CASE v.ioType WHEN 'I' THEN 1 WHEN 'O' THEN -1 WHEN 'TL' THEN -1 ELSE 0 END"
                + " * v.IO_QntySubUnit * b.costWithTax / b.subUnitValue) FROM vch_item_v v"
                + " JOIN view_inventory b ON b.itemId = v.itemId AND b.batchNo = v.batchNo"
                + " WHERE v.longDate BETWEEN ? AND ?", from, to);
    }
}
