/*
 * Holds one voucher line: the voucher, party, item, category and group it belongs to, its packing
 * and quantities, its per-unit rates and the line's totals. The per-item, per-category and
 * per-packing summary queries fill this same type and alias each SUM back to the line's own column
 * name, so a summary row reuses fields such as qntyBl, vatAmount and totalAmount. No method
 * computes one field from another, and every field starts at zero or an empty string.
 */
package px.bev.mdls.pos;

public class InvVoucher {
    /**
     * id is the line and masterId the voucher it belongs to; no summary query selects id, masterId
     * or longDate, so on summary rows the query gives no value for them.
     */
    private long id = 0, masterId = 0, itemId = 0, ledgerId = 0, categoryId = 0, groupId = 0, longDate = 0;
    /**
     * vchNo, orderNo and orderDate are text; orderDate is kept as a string, unlike the numeric
     * longDate used for range filters.
     */
    private String vchGroup = "", vchType = "", vchNo = "", ioType = "", orderNo = "", orderDate = "",
            ledgerName = "", code = "", itemName = "", shortName = "", invType = "", groupName = "",
            categoryName = "", batchNo = "", unit = "", itemUnit = "", itemSubUnit = "", dutyBySelf = "";
    /**
     * Quantities are ints, so the summed qntyBilledd, qntyInUnit, qntyInSubUnit and IO_QntySubUnit
     * are whole numbers; totalItem is not among the summed columns.
     */
    private int packing = 0, itemUnitValue = 0, qntyBilledd = 0, qntyInUnit = 0, qntyInSubUnit = 0,
            IO_QntySubUnit = 0, totalItem = 0;
    /**
     * mrp, pricePerUnit, productValue and the PerUnit and Percentage fields are rates or unit
     * values that SUMS leaves out, while every field from qntyBl to totalAmount is a line total
     * that ItemSummaryList.SUMS adds up.
     */
    private double mrp = 0, pricePerUnit = 0, productValue = 0, vatPercentage = 0, vatPerUnit = 0,
            advLavyPerUnit = 0, feesPerUnit = 0, gFeesPerUnit = 0, councilTaxPerUnit = 0, weightPerUnit = 0,
            qntyBl = 0, qntyLpl = 0, weight = 0, vatAmount = 0, advLavyAmount = 0, fees = 0, gFees = 0,
            councilTax = 0, mrpTotal = 0, itemTotal = 0, billedAmount = 0, shippedAmount = 0,
            totalAmount = 0;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getMasterId() { return masterId; }
    public void setMasterId(long masterId) { this.masterId = masterId; }
    public long getItemId() { return itemId; }
    public void setItemId(long itemId) { this.itemId = itemId; }
    /**
     * TL_ItemsList selects ledgerId and ledgerName, and every row it returns shares the one
     * filtered party.
     */
    public long getLedgerId() { return ledgerId; }
    public void setLedgerId(long ledgerId) { this.ledgerId = ledgerId; }
    public long getCategoryId() { return categoryId; }
    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }
    public long getGroupId() { return groupId; }
    public void setGroupId(long groupId) { this.groupId = groupId; }
    /**
     * longDate is the number that the BETWEEN filters compare against, so from and period[0] must
     * be in the same form.
     */
    public long getLongDate() { return longDate; }
    public void setLongDate(long longDate) { this.longDate = longDate; }
    public String getVchGroup() { return vchGroup; }
    public void setVchGroup(String vchGroup) { this.vchGroup = vchGroup; }
    public String getVchType() { return vchType; }
    public void setVchType(String vchType) { this.vchType = vchType; }
    public String getVchNo() { return vchNo; }
    public void setVchNo(String vchNo) { this.vchNo = vchNo; }
    public String getIoType() { return ioType; }
    public void setIoType(String ioType) { this.ioType = ioType; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getOrderDate() { return orderDate; }
    public void setOrderDate(String orderDate) { this.orderDate = orderDate; }
    public String getLedgerName() { return ledgerName; }
    public void setLedgerName(String ledgerName) { this.ledgerName = ledgerName; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getItemName() { return itemName; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public String getShortName() { return shortName; }
    public void setShortName(String shortName) { this.shortName = shortName; }
    public String getInvType() { return invType; }
    public void setInvType(String invType) { this.invType = invType; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public String getBatchNo() { return batchNo; }
    public void setBatchNo(String batchNo) { this.batchNo = batchNo; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public String getItemUnit() { return itemUnit; }
    public void setItemUnit(String itemUnit) { this.itemUnit = itemUnit; }
    public String getItemSubUnit() { return itemSubUnit; }
    public void setItemSubUnit(String itemSubUnit) { this.itemSubUnit = itemSubUnit; }
    public String getDutyBySelf() { return dutyBySelf; }
    public void setDutyBySelf(String dutyBySelf) { this.dutyBySelf = dutyBySelf; }
    /**
     * packing and itemUnitValue become grouping keys in the category summaries when sizes are
     * shown, so summary rows can differ by them.
     */
    public int getPacking() { return packing; }
    public void setPacking(int packing) { this.packing = packing; }
    public int getItemUnitValue() { return itemUnitValue; }
    public void setItemUnitValue(int itemUnitValue) { this.itemUnitValue = itemUnitValue; }
    /**
     * getQntyBilledd and setQntyBilledd match the column alias qntyBilledd used by SUMS and
     * VchItemLoader.
     */
    public int getQntyBilledd() { return qntyBilledd; }
    public void setQntyBilledd(int qntyBilledd) { this.qntyBilledd = qntyBilledd; }
    public int getQntyInUnit() { return qntyInUnit; }
    public void setQntyInUnit(int qntyInUnit) { this.qntyInUnit = qntyInUnit; }
    public int getQntyInSubUnit() { return qntyInSubUnit; }
    public void setQntyInSubUnit(int qntyInSubUnit) { this.qntyInSubUnit = qntyInSubUnit; }
    /**
     * With two leading capitals, IO_QntySubUnit stays the bean property name as written, which
     * matches the SQL alias IO_QntySubUnit.
     */
    public int getIO_QntySubUnit() { return IO_QntySubUnit; }
    public void setIO_QntySubUnit(int IO_QntySubUnit) { this.IO_QntySubUnit = IO_QntySubUnit; }
    public int getTotalItem() { return totalItem; }
    public void setTotalItem(int totalItem) { this.totalItem = totalItem; }
    public double getMrp() { return mrp; }
    public void setMrp(double mrp) { this.mrp = mrp; }
    public double getPricePerUnit() { return pricePerUnit; }
    public void setPricePerUnit(double pricePerUnit) { this.pricePerUnit = pricePerUnit; }
    public double getProductValue() { return productValue; }
    public void setProductValue(double productValue) { this.productValue = productValue; }
    public double getVatPercentage() { return vatPercentage; }
    public void setVatPercentage(double vatPercentage) { this.vatPercentage = vatPercentage; }
    public double getVatPerUnit() { return vatPerUnit; }
    public void setVatPerUnit(double vatPerUnit) { this.vatPerUnit = vatPerUnit; }
    public double getAdvLavyPerUnit() { return advLavyPerUnit; }
    public void setAdvLavyPerUnit(double advLavyPerUnit) { this.advLavyPerUnit = advLavyPerUnit; }
    public double getFeesPerUnit() { return feesPerUnit; }
    public void setFeesPerUnit(double feesPerUnit) { this.feesPerUnit = feesPerUnit; }
    /**
     * The lower-case g in getgFeesPerUnit keeps the property name gFeesPerUnit; renamed to
     * getGFeesPerUnit, it would become GFeesPerUnit, because two leading capitals are kept.
     */
    public double getgFeesPerUnit() { return gFeesPerUnit; }
    public void setgFeesPerUnit(double gFeesPerUnit) { this.gFeesPerUnit = gFeesPerUnit; }
    public double getCouncilTaxPerUnit() { return councilTaxPerUnit; }
    public void setCouncilTaxPerUnit(double councilTaxPerUnit) { this.councilTaxPerUnit = councilTaxPerUnit; }
    public double getWeightPerUnit() { return weightPerUnit; }
    public void setWeightPerUnit(double weightPerUnit) { this.weightPerUnit = weightPerUnit; }
    /**
     * qntyBl and qntyLpl are doubles, unlike the int quantities, so fractional volumes survive the
     * SUM.
     */
    public double getQntyBl() { return qntyBl; }
    public void setQntyBl(double qntyBl) { this.qntyBl = qntyBl; }
    public double getQntyLpl() { return qntyLpl; }
    public void setQntyLpl(double qntyLpl) { this.qntyLpl = qntyLpl; }
    /**
     * weight here is a double total that SUMS adds up; InvVoucherMaster keeps its weight as text.
     */
    public double getWeight() { return weight; }
    public void setWeight(double weight) { this.weight = weight; }
    public double getVatAmount() { return vatAmount; }
    public void setVatAmount(double vatAmount) { this.vatAmount = vatAmount; }
    public double getAdvLavyAmount() { return advLavyAmount; }
    public void setAdvLavyAmount(double advLavyAmount) { this.advLavyAmount = advLavyAmount; }
    public double getFees() { return fees; }
    public void setFees(double fees) { this.fees = fees; }
    /**
     * getgFees pairs with the gFees alias in SUMS for the same reason as getgFeesPerUnit.
     */
    public double getgFees() { return gFees; }
    public void setgFees(double gFees) { this.gFees = gFees; }
    public double getCouncilTax() { return councilTax; }
    public void setCouncilTax(double councilTax) { this.councilTax = councilTax; }
    public double getMrpTotal() { return mrpTotal; }
    public void setMrpTotal(double mrpTotal) { this.mrpTotal = mrpTotal; }
    public double getItemTotal() { return itemTotal; }
    public void setItemTotal(double itemTotal) { this.itemTotal = itemTotal; }
    /**
     * billedAmount, shippedAmount and totalAmount are each stored as given; nothing here checks
     * that they agree.
     */
    public double getBilledAmount() { return billedAmount; }
    public void setBilledAmount(double billedAmount) { this.billedAmount = billedAmount; }
    public double getShippedAmount() { return shippedAmount; }
    public void setShippedAmount(double shippedAmount) { this.shippedAmount = shippedAmount; }
    public double getTotalAmount() { return totalAmount; }
    public void setTotalAmount(double totalAmount) { this.totalAmount = totalAmount; }
}
