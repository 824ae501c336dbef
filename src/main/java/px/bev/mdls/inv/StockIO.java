/*
 * Holds, for one group at a packing and unit value, a shipped count together with BL and LPL
 * quantities and item, VAT, adv, fees and shipped amounts. Fields start at zero or an empty
 * string, and setters store values unchecked, so no total is recomputed from another.
 */
package px.bev.mdls.inv;

public class StockIO {
    private long groupId = 0;
    private String groupName = "";
    /**
     * qntyShipped is an int count, while qntyBL and qntyLPL are doubles.
     */
    private int packing = 0, itemUnitValue = 0, qntyShipped = 0;
    private double qntyBL = 0, qntyLPL = 0, itemTotal = 0, vatAmount = 0, advAmount = 0, feesAmount = 0,
            shippedAmount = 0;

    public long getGroupId() { return groupId; }
    public void setGroupId(long groupId) { this.groupId = groupId; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public int getPacking() { return packing; }
    public void setPacking(int packing) { this.packing = packing; }
    public int getItemUnitValue() { return itemUnitValue; }
    public void setItemUnitValue(int itemUnitValue) { this.itemUnitValue = itemUnitValue; }
    public int getQntyShipped() { return qntyShipped; }
    public void setQntyShipped(int qntyShipped) { this.qntyShipped = qntyShipped; }
    public double getQntyBL() { return qntyBL; }
    public void setQntyBL(double qntyBL) { this.qntyBL = qntyBL; }
    public double getQntyLPL() { return qntyLPL; }
    public void setQntyLPL(double qntyLPL) { this.qntyLPL = qntyLPL; }
    public double getItemTotal() { return itemTotal; }
    public void setItemTotal(double itemTotal) { this.itemTotal = itemTotal; }
    public double getVatAmount() { return vatAmount; }
    public void setVatAmount(double vatAmount) { this.vatAmount = vatAmount; }
    public double getAdvAmount() { return advAmount; }
    public void setAdvAmount(double advAmount) { this.advAmount = advAmount; }
    public double getFeesAmount() { return feesAmount; }
    public void setFeesAmount(double feesAmount) { this.feesAmount = feesAmount; }
    /**
     * shippedAmount is set on its own; nothing here derives it from qntyShipped.
     */
    public double getShippedAmount() { return shippedAmount; }
    public void setShippedAmount(double shippedAmount) { this.shippedAmount = shippedAmount; }
}
