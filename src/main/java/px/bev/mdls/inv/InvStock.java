/*
 * Holds stock figures for one item category and group: packing and unit value, an opening stock
 * count and its value, a value with tax, and BL and LPL per sub unit. Every field starts at zero
 * or an empty string, and each has a plain getter and setter with no checks.
 */
package px.bev.mdls.inv;

public class InvStock {
    private long itemCategoryId = 0;
    private String itemCategoryName = "", itemGroupName = "";
    private int packing = 0, itemUnitValue = 0, openingStock = 0;
    /**
     * BLInSubUnit and LPLInSubUnit begin with two capitals, so bean introspection keeps those
     * property names exactly as written.
     */
    private double BLInSubUnit = 0, LPLInSubUnit = 0, itemValueWithTax = 0, openingValue = 0;

    public long getItemCategoryId() { return itemCategoryId; }
    public void setItemCategoryId(long itemCategoryId) { this.itemCategoryId = itemCategoryId; }
    public String getItemCategoryName() { return itemCategoryName; }
    public void setItemCategoryName(String itemCategoryName) { this.itemCategoryName = itemCategoryName; }
    public String getItemGroupName() { return itemGroupName; }
    public void setItemGroupName(String itemGroupName) { this.itemGroupName = itemGroupName; }
    public int getPacking() { return packing; }
    public void setPacking(int packing) { this.packing = packing; }
    public int getItemUnitValue() { return itemUnitValue; }
    public void setItemUnitValue(int itemUnitValue) { this.itemUnitValue = itemUnitValue; }
    /**
     * openingStock is an int and holds a whole count, while openingValue is a double.
     */
    public int getOpeningStock() { return openingStock; }
    public void setOpeningStock(int openingStock) { this.openingStock = openingStock; }
    public double getBLInSubUnit() { return BLInSubUnit; }
    public void setBLInSubUnit(double BLInSubUnit) { this.BLInSubUnit = BLInSubUnit; }
    public double getLPLInSubUnit() { return LPLInSubUnit; }
    public void setLPLInSubUnit(double LPLInSubUnit) { this.LPLInSubUnit = LPLInSubUnit; }
    public double getItemValueWithTax() { return itemValueWithTax; }
    public void setItemValueWithTax(double itemValueWithTax) { this.itemValueWithTax = itemValueWithTax; }
    public double getOpeningValue() { return openingValue; }
    public void setOpeningValue(double openingValue) { this.openingValue = openingValue; }
}
