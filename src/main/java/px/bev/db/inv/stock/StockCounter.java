package px.bev.db.inv.stock;

import px.bev.db.DB;

public class StockCounter {

    /** The value of every batch's opening stock at its cost with tax per bottle. */
    public double getTotalOpeningValue() {
        return DB.num("SELECT SUM(openingStock * costWithTax / subUnitValue) FROM view_inventory");
    }
}
