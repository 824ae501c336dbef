package px.bev.mdls.inv;

import px.bev.db.inv.stock.StockFactory;

/** A stock in sub units as text, in the same form as StockFactory. */
public class StrStocks {

    public static String getStrStock(int qnty, int unitValue) {
        return new StockFactory().getStockInString(qnty, unitValue);
    }
}
