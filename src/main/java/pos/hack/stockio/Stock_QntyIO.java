package pos.hack.stockio;

import java.util.ArrayList;

import px.bev.mdls.inv.StockIO;

/** The total of stock movements given per group and packing. */
public class Stock_QntyIO {

    final ArrayList<StockIO> list;

    public Stock_QntyIO(ArrayList<StockIO> list) {
        this.list = list;
    }

    /** The cases and loose bottles of the movements added up, e.g. "5 CS 7 BTLS". */
    public String getTotalOutwardStock() {
        int cases = 0, bottles = 0;
        for (StockIO io : list) {
            cases += io.getQntyShipped() / io.getItemUnitValue();
            bottles += io.getQntyShipped() % io.getItemUnitValue();
        }
        return cases + " CS " + bottles + " BTLS";
    }
}
