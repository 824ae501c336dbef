/*
 * Holds one voucher header: its group and type, number and serial, party, order, bill, GR and
 * despatch details, transport and delivery text, and the voucher's volume, amount, discount, tax
 * and total figures, with tax also split into regular and ubond parts. The party summary query
 * fills this same type with one row per party and sums the amount columns into fields of the same
 * name. No method derives one field from another, and every field starts at zero or an empty
 * string.
 */
package px.bev.mdls.pos;

public class InvVoucherMaster {
    /**
     * ledgerId is the party key: SalesList filters by it, and the party summaries group by it,
     * giving one row per distinct ledgerId.
     */
    private long id = 0, parentId = 0, ledgerId = 0, longDate = 0, slNo = 0;
    /**
     * voucherNo, ledgerName, orderNo and billNo are the four fields LostLoader joins with spaces
     * into one text and searches with LIKE, so a hit can span two fields; for example, the text
     * "12 Ab" matches a voucherNo ending in 12 followed by a ledgerName starting with Ab.
     */
    private String vchGroup = "", vchType = "", category = "", taxIo = "", perFix = "", voucherNo = "",
            ledgerName = "", name = "", address = "", orderNo = "", orderDate = "", billNo = "",
            billDate = "", grNo = "", grDate = "", despatchChallanNo = "", despatchChallanDate = "",
            vehicleNo = "", transporterName = "", deliveryMode = "", deliveryAdderss = "", otherNote = "",
            otherCharge = "", weight = "", totalWeight = "", totalQnty = "";
    /**
     * The amounts are kept as stored; discountPercentage and tcsPercentage sit beside
     * discountAmount and tcs, and nothing here computes the amounts from the rates.
     */
    private double totalBl = 0, totalLpl = 0, mrpTotal = 0, itemTotal = 0, totalAmountBilled = 0,
            totalAmountShipped = 0, totalAmountUnbilled = 0, discountPercentage = 0, discountAmount = 0,
            amountAfterDiscount = 0, taxAmount = 0, advLevy = 0, vat = 0, fees = 0, tcsPercentage = 0,
            tcs = 0, totalTax = 0, cstAmount = 0, insuranceCharge = 0, chargedAmount = 0, adjustment = 0,
            rbtAmount = 0, roundOff = 0, grandTotal = 0, regularAdv = 0, regularVat = 0, regularTpf = 0,
            regularTaxTotal = 0, ubondAdv = 0, ubondVat = 0, ubondTpf = 0, ubondTaxTotal = 0;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    /**
     * parentId is kept as a plain number; none of these loaders filters on it.
     */
    public long getParentId() { return parentId; }
    public void setParentId(long parentId) { this.parentId = parentId; }
    public long getLedgerId() { return ledgerId; }
    public void setLedgerId(long ledgerId) { this.ledgerId = ledgerId; }
    public long getLongDate() { return longDate; }
    public void setLongDate(long longDate) { this.longDate = longDate; }
    public long getSlNo() { return slNo; }
    public void setSlNo(long slNo) { this.slNo = slNo; }
    /**
     * vchGroup and vchType are the two voucher filters: SalesList and the party summary match
     * vchGroup, while L_MasterLoader matches vchType TRANSIT LOST.
     */
    public String getVchGroup() { return vchGroup; }
    public void setVchGroup(String vchGroup) { this.vchGroup = vchGroup; }
    public String getVchType() { return vchType; }
    public void setVchType(String vchType) { this.vchType = vchType; }
    /**
     * category and taxIo are free text, and nothing here restricts their values.
     */
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getTaxIo() { return taxIo; }
    public void setTaxIo(String taxIo) { this.taxIo = taxIo; }
    /**
     * perFix and slNo are stored separately from voucherNo, and no method here joins them into it.
     */
    public String getPerFix() { return perFix; }
    public void setPerFix(String perFix) { this.perFix = perFix; }
    public String getVoucherNo() { return voucherNo; }
    public void setVoucherNo(String voucherNo) { this.voucherNo = voucherNo; }
    /**
     * ledgerName comes with each vch_master_v row, and the party summary orders its rows by it.
     */
    public String getLedgerName() { return ledgerName; }
    public void setLedgerName(String ledgerName) { this.ledgerName = ledgerName; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getOrderDate() { return orderDate; }
    public void setOrderDate(String orderDate) { this.orderDate = orderDate; }
    public String getBillNo() { return billNo; }
    public void setBillNo(String billNo) { this.billNo = billNo; }
    public String getBillDate() { return billDate; }
    public void setBillDate(String billDate) { this.billDate = billDate; }
    public String getGrNo() { return grNo; }
    public void setGrNo(String grNo) { this.grNo = grNo; }
    public String getGrDate() { return grDate; }
    public void setGrDate(String grDate) { this.grDate = grDate; }
    /**
     * despatchChallanDate, like billDate and grDate, is a date kept as text, so it sorts as a
     * string, not by time.
     */
    public String getDespatchChallanNo() { return despatchChallanNo; }
    public void setDespatchChallanNo(String despatchChallanNo) { this.despatchChallanNo = despatchChallanNo; }
    public String getDespatchChallanDate() { return despatchChallanDate; }
    public void setDespatchChallanDate(String despatchChallanDate) { this.despatchChallanDate = despatchChallanDate; }
    public String getVehicleNo() { return vehicleNo; }
    public void setVehicleNo(String vehicleNo) { this.vehicleNo = vehicleNo; }
    public String getTransporterName() { return transporterName; }
    public void setTransporterName(String transporterName) { this.transporterName = transporterName; }
    public String getDeliveryMode() { return deliveryMode; }
    public void setDeliveryMode(String deliveryMode) { this.deliveryMode = deliveryMode; }
    /**
     * getDeliveryAdderss keeps the field's spelling, so the bean property is deliveryAdderss,
     * spelled the same as the field.
     */
    public String getDeliveryAdderss() { return deliveryAdderss; }
    public void setDeliveryAdderss(String deliveryAdderss) { this.deliveryAdderss = deliveryAdderss; }
    public String getOtherNote() { return otherNote; }
    public void setOtherNote(String otherNote) { this.otherNote = otherNote; }
    public String getOtherCharge() { return otherCharge; }
    public void setOtherCharge(String otherCharge) { this.otherCharge = otherCharge; }
    /**
     * weight, totalWeight, totalQnty and otherCharge are strings here, so any arithmetic on them
     * needs parsing; InvVoucher keeps weight as a double.
     */
    public String getWeight() { return weight; }
    public void setWeight(String weight) { this.weight = weight; }
    public String getTotalWeight() { return totalWeight; }
    public void setTotalWeight(String totalWeight) { this.totalWeight = totalWeight; }
    public String getTotalQnty() { return totalQnty; }
    public void setTotalQnty(String totalQnty) { this.totalQnty = totalQnty; }
    /**
     * VchMaster_PartySummary.SUMS adds up totalBl and totalLpl, and every amount field up to
     * grandTotal except totalAmountUnbilled, discountPercentage, amountAfterDiscount,
     * tcsPercentage, cstAmount, insuranceCharge, chargedAmount, adjustment and roundOff.
     */
    public double getTotalBl() { return totalBl; }
    public void setTotalBl(double totalBl) { this.totalBl = totalBl; }
    public double getTotalLpl() { return totalLpl; }
    public void setTotalLpl(double totalLpl) { this.totalLpl = totalLpl; }
    public double getMrpTotal() { return mrpTotal; }
    public void setMrpTotal(double mrpTotal) { this.mrpTotal = mrpTotal; }
    public double getItemTotal() { return itemTotal; }
    public void setItemTotal(double itemTotal) { this.itemTotal = itemTotal; }
    /**
     * totalAmountBilled and totalAmountShipped are summed per party, but totalAmountUnbilled is
     * not, so on a summary row the query gives no value for it.
     */
    public double getTotalAmountBilled() { return totalAmountBilled; }
    public void setTotalAmountBilled(double totalAmountBilled) { this.totalAmountBilled = totalAmountBilled; }
    public double getTotalAmountShipped() { return totalAmountShipped; }
    public void setTotalAmountShipped(double totalAmountShipped) { this.totalAmountShipped = totalAmountShipped; }
    public double getTotalAmountUnbilled() { return totalAmountUnbilled; }
    public void setTotalAmountUnbilled(double totalAmountUnbilled) { this.totalAmountUnbilled = totalAmountUnbilled; }
    public double getDiscountPercentage() { return discountPercentage; }
    public void setDiscountPercentage(double discountPercentage) { this.discountPercentage = discountPercentage; }
    public double getDiscountAmount() { return discountAmount; }
    public void setDiscountAmount(double discountAmount) { this.discountAmount = discountAmount; }
    public double getAmountAfterDiscount() { return amountAfterDiscount; }
    public void setAmountAfterDiscount(double amountAfterDiscount) { this.amountAfterDiscount = amountAfterDiscount; }
    public double getTaxAmount() { return taxAmount; }
    public void setTaxAmount(double taxAmount) { this.taxAmount = taxAmount; }
    public double getAdvLevy() { return advLevy; }
    public void setAdvLevy(double advLevy) { this.advLevy = advLevy; }
    public double getVat() { return vat; }
    public void setVat(double vat) { this.vat = vat; }
    public double getFees() { return fees; }
    public void setFees(double fees) { this.fees = fees; }
    public double getTcsPercentage() { return tcsPercentage; }
    public void setTcsPercentage(double tcsPercentage) { this.tcsPercentage = tcsPercentage; }
    public double getTcs() { return tcs; }
    public void setTcs(double tcs) { this.tcs = tcs; }
    public double getTotalTax() { return totalTax; }
    public void setTotalTax(double totalTax) { this.totalTax = totalTax; }
    /**
     * cstAmount, insuranceCharge and chargedAmount are held apart from totalTax, and no field here
     * is their sum.
     */
    public double getCstAmount() { return cstAmount; }
    public void setCstAmount(double cstAmount) { this.cstAmount = cstAmount; }
    public double getInsuranceCharge() { return insuranceCharge; }
    public void setInsuranceCharge(double insuranceCharge) { this.insuranceCharge = insuranceCharge; }
    public double getChargedAmount() { return chargedAmount; }
    public void setChargedAmount(double chargedAmount) { this.chargedAmount = chargedAmount; }
    public double getAdjustment() { return adjustment; }
    public void setAdjustment(double adjustment) { this.adjustment = adjustment; }
    public double getRbtAmount() { return rbtAmount; }
    public void setRbtAmount(double rbtAmount) { this.rbtAmount = rbtAmount; }
    public double getRoundOff() { return roundOff; }
    public void setRoundOff(double roundOff) { this.roundOff = roundOff; }
    /**
     * grandTotal is stored, not computed: nothing here adds roundOff, adjustment or rbtAmount into
     * it.
     */
    public double getGrandTotal() { return grandTotal; }
    public void setGrandTotal(double grandTotal) { this.grandTotal = grandTotal; }
    /**
     * The regular and ubond fields each form a set of adv, vat, tpf and a tax total; no method
     * checks that either total equals its three parts, and the party summary sums none of them.
     */
    public double getRegularAdv() { return regularAdv; }
    public void setRegularAdv(double regularAdv) { this.regularAdv = regularAdv; }
    public double getRegularVat() { return regularVat; }
    public void setRegularVat(double regularVat) { this.regularVat = regularVat; }
    public double getRegularTpf() { return regularTpf; }
    public void setRegularTpf(double regularTpf) { this.regularTpf = regularTpf; }
    public double getRegularTaxTotal() { return regularTaxTotal; }
    public void setRegularTaxTotal(double regularTaxTotal) { this.regularTaxTotal = regularTaxTotal; }
    public double getUbondAdv() { return ubondAdv; }
    public void setUbondAdv(double ubondAdv) { this.ubondAdv = ubondAdv; }
    public double getUbondVat() { return ubondVat; }
    public void setUbondVat(double ubondVat) { this.ubondVat = ubondVat; }
    public double getUbondTpf() { return ubondTpf; }
    public void setUbondTpf(double ubondTpf) { this.ubondTpf = ubondTpf; }
    public double getUbondTaxTotal() { return ubondTaxTotal; }
    public void setUbondTaxTotal(double ubondTaxTotal) { this.ubondTaxTotal = ubondTaxTotal; }
}
