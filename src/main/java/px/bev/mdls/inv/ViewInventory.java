/*
 * Holds one inventory item's view row: identity and naming text, pack and stock counts, and the
 * item's prices, costs, taxes, fees, volumes and weight. Each field has a plain getter and setter
 * that stores the value unchanged. Two extra accessors read existing fields: getId returns itemId,
 * and getStrStock renders currentStock with subUnitValue through StrStocks. No field is computed
 * from another, so callers must keep related values in step.
 */
package px.bev.mdls.inv;

public class ViewInventory {
    /**
     * itemId is the value that both getItemId and getId return; pricingId is stored separately,
     * and no method here links it to itemId.
     */
    private long itemId = 0, pricingId = 0;
    /**
     * Every text field starts as an empty string, so an unset one reads as blank; dutyBySelf and
     * isInterState are text too, not booleans.
     */
    private String itemCode = "", itemName = "", itemShortName = "", batchNo = "", categoryName = "",
            groupName = "", companyName = "", invType = "", unit = "", subUnit = "", dutyBySelf = "",
            isInterState = "";
    /**
     * Whole-number fields start at zero; stockInCase and stockInBtls are plain fields that no
     * method fills from currentStock.
     */
    private int packing = 0, subUnitValue = 0, currentStock = 0, stockInCase = 0, stockInBtls = 0;
    /**
     * MRP, BLInUnit and LPLInUnit begin with two capitals, so bean introspection keeps those
     * property names exactly as written. priceWithTax and priceWithoutTax are separate stored
     * values that no method here derives from the costs or vatPercentage.
     */
    private double MRP = 0, sellingPrice = 0, standardCost = 0, costWithTax = 0, costWithoutTax = 0,
            priceWithTax = 0, priceWithoutTax = 0, vatPercentage = 0, vatInUnit = 0, vatInSubUnit = 0,
            advLavyInUnit = 0, feesInUnit = 0, councilInUnit = 0, BLInUnit = 0, LPLInUnit = 0, weight = 0;

    public long getItemId() { return itemId; }
    public void setItemId(long itemId) { this.itemId = itemId; }
    public long getPricingId() { return pricingId; }
    public void setPricingId(long pricingId) { this.pricingId = pricingId; }
    public String getItemCode() { return itemCode; }
    public void setItemCode(String itemCode) { this.itemCode = itemCode; }
    public String getItemName() { return itemName; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public String getItemShortName() { return itemShortName; }
    public void setItemShortName(String itemShortName) { this.itemShortName = itemShortName; }
    public String getBatchNo() { return batchNo; }
    public void setBatchNo(String batchNo) { this.batchNo = batchNo; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getInvType() { return invType; }
    public void setInvType(String invType) { this.invType = invType; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public String getSubUnit() { return subUnit; }
    public void setSubUnit(String subUnit) { this.subUnit = subUnit; }
    public String getDutyBySelf() { return dutyBySelf; }
    public void setDutyBySelf(String dutyBySelf) { this.dutyBySelf = dutyBySelf; }
    /**
     * getIsInterState uses the get prefix because the field is a String, not a boolean.
     */
    public String getIsInterState() { return isInterState; }
    public void setIsInterState(String isInterState) { this.isInterState = isInterState; }
    public int getPacking() { return packing; }
    public void setPacking(int packing) { this.packing = packing; }
    /**
     * subUnitValue is the second argument that getStrStock passes to StrStocks.getStrStock, so a
     * wrong value changes the stock text.
     */
    public int getSubUnitValue() { return subUnitValue; }
    public void setSubUnitValue(int subUnitValue) { this.subUnitValue = subUnitValue; }
    /**
     * getStrStock reads this field at call time, so a later setCurrentStock shows in the next
     * call.
     */
    public int getCurrentStock() { return currentStock; }
    public void setCurrentStock(int currentStock) { this.currentStock = currentStock; }
    public int getStockInCase() { return stockInCase; }
    public void setStockInCase(int stockInCase) { this.stockInCase = stockInCase; }
    public int getStockInBtls() { return stockInBtls; }
    public void setStockInBtls(int stockInBtls) { this.stockInBtls = stockInBtls; }
    public double getMRP() { return MRP; }
    public void setMRP(double MRP) { this.MRP = MRP; }
    public double getSellingPrice() { return sellingPrice; }
    public void setSellingPrice(double sellingPrice) { this.sellingPrice = sellingPrice; }
    public double getStandardCost() { return standardCost; }
    public void setStandardCost(double standardCost) { this.standardCost = standardCost; }
    public double getCostWithTax() { return costWithTax; }
    public void setCostWithTax(double costWithTax) { this.costWithTax = costWithTax; }
    public double getCostWithoutTax() { return costWithoutTax; }
    public void setCostWithoutTax(double costWithoutTax) { this.costWithoutTax = costWithoutTax; }
    public double getPriceWithTax() { return priceWithTax; }
    public void setPriceWithTax(double priceWithTax) { this.priceWithTax = priceWithTax; }
    public double getPriceWithoutTax() { return priceWithoutTax; }
    public void setPriceWithoutTax(double priceWithoutTax) { this.priceWithoutTax = priceWithoutTax; }
    /**
     * vatPercentage sits beside vatInUnit and vatInSubUnit; the per-unit amounts are stored, not
     * computed from the rate.
     */
    public double getVatPercentage() { return vatPercentage; }
    public void setVatPercentage(double vatPercentage) { this.vatPercentage = vatPercentage; }
    public double getVatInUnit() { return vatInUnit; }
    public void setVatInUnit(double vatInUnit) { this.vatInUnit = vatInUnit; }
    public double getVatInSubUnit() { return vatInSubUnit; }
    public void setVatInSubUnit(double vatInSubUnit) { this.vatInSubUnit = vatInSubUnit; }
    public double getAdvLavyInUnit() { return advLavyInUnit; }
    public void setAdvLavyInUnit(double advLavyInUnit) { this.advLavyInUnit = advLavyInUnit; }
    public double getFeesInUnit() { return feesInUnit; }
    public void setFeesInUnit(double feesInUnit) { this.feesInUnit = feesInUnit; }
    public double getCouncilInUnit() { return councilInUnit; }
    public void setCouncilInUnit(double councilInUnit) { this.councilInUnit = councilInUnit; }
    /**
     * BLInUnit and LPLInUnit are per unit, whereas InvStock keeps BL and LPL per sub unit.
     */
    public double getBLInUnit() { return BLInUnit; }
    public void setBLInUnit(double BLInUnit) { this.BLInUnit = BLInUnit; }
    public double getLPLInUnit() { return LPLInUnit; }
    public void setLPLInUnit(double LPLInUnit) { this.LPLInUnit = LPLInUnit; }
    public double getWeight() { return weight; }
    public void setWeight(double weight) { this.weight = weight; }

    /** The item's id, the same as getItemId(). */
    public long getId() { return itemId; }
    /** The current stock as cases and bottles, in the form of StockFactory. */
    public String getStrStock() { return StrStocks.getStrStock(currentStock, subUnitValue); }
}
