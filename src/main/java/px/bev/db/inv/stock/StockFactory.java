package px.bev.db.inv.stock;

/**
 * Writes a quantity held in sub units (bottles) as whole units and loose sub units, e.g. 29
 * bottles at 12 a case give "2 CS 5 BTLS" (the form Utils__P_ItemGroupsInPermit writes). A
 * negative quantity keeps its sign in front; a unit value of 0 leaves everything in sub units.
 */
public class StockFactory {

    public String getStockInString(int qnty, int unitValue) {
        return getStockInString(qnty, unitValue, "CS", "BTLS");
    }

    public String getStockInString(int qnty, int unitValue, String unit, String subUnit) {
        String sign = qnty < 0 ? "-" : "";
        int q = Math.abs(qnty);
        int units = unitValue > 0 ? q / unitValue : 0;
        int subUnits = unitValue > 0 ? q % unitValue : q;
        return sign + units + " " + unit + " " + subUnits + " " + subUnit;
    }
}
