/*
 * Binds the fields, buttons and labels of a price and stock entry form, fills them from one
 * inventory batch, and recomputes tax-inclusive cost and price from what the user types. The
 * setupUI overloads only store widgets, so the field and label overloads must run before LoadData
 * or CalculateCost, which write to them. LoadData fetches the batch and its pricing record, and
 * LoadDataInUI copies batch values into the widgets and keeps the sub unit value. CalculateCost
 * reads the fields into BigDecimal state, runs vat, adv_n_fees and CalculatePrice in that order,
 * and writes the results back. The getters hand the computed amounts to callers.
 */
package inventory.hack.pricing;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import px.bev.db.inv.master.InventoryLoader;
import px.bev.db.inv.price.Price_Loader;
import px.bev.mdls.inv.InvPrice;
import px.bev.mdls.inv.InvTax;
import px.bev.mdls.inv.ViewInventory;

public class Price__n__Stock__Entry {

    JInternalFrame frame;

    public Price__n__Stock__Entry(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Filled by the four-field setupUI; LoadDataInUI writes all four, and CalculateCost reads only
     * TF_MRP back.
     */
    JTextField TF_BatchNo;
    JTextField TF_InterState;
    JTextField TF_DutyBySelf;
    JTextField TF_MRP;

    /**
     * Filled by the six-field setupUI; CalculateCost parses cost, price, VAT percentage, levy and
     * fees from these and overwrites TF_VatAmount with the computed VAT.
     */
    JTextField TF_SandardCost;
    JTextField TF_SandardPrice;
    JTextField TF_VatPercentage;
    JTextField TF_VatAmount;
    JTextField TF_AdvLavy;
    JTextField TF_Fees;


    // Buttons
    JButton BtnSave;
    JButton BtnChangeStock;

    // labels
    JLabel L_Unit_SU;
    JLabel L_Unit_2;
    JLabel L_Unit_3;
    JLabel L_Unit_4;
    JLabel L_Unit_5;
    JLabel L_PriceWithTax;
    JLabel L_CostWithTax;
    JLabel L_Message;

    public void setupUI(
            JTextField TF_BatchNo,
            JTextField TF_InterState,
            JTextField TF_DutyBySelf,
            JTextField TF_Mrp) {
        this.TF_BatchNo = TF_BatchNo;
        this.TF_InterState = TF_InterState;
        this.TF_DutyBySelf = TF_DutyBySelf;
        this.TF_MRP = TF_Mrp;
    }

    public void setupUI(
            JTextField TF_SandardCost,
            JTextField TF_SandardPrice,
            JTextField TF_VatPercentage,
            JTextField TF_VatAmount,
            JTextField TF_AdvLavy,
            JTextField TF_Fees
    ) {
        this.TF_SandardCost = TF_SandardCost;
        this.TF_SandardPrice = TF_SandardPrice;
        this.TF_VatPercentage = TF_VatPercentage;
        this.TF_VatAmount = TF_VatAmount;
        this.TF_AdvLavy = TF_AdvLavy;
        this.TF_Fees = TF_Fees;
    }

    /**
     * Two button overloads; the one-button form leaves BtnChangeStock as it was.
     */
    public void setupUI(JButton BtnSave, JButton BtnChangeStock) {
        this.BtnSave = BtnSave;
        this.BtnChangeStock = BtnChangeStock;
    }

    public void setupUI(JButton BtnSave) {
        this.BtnSave = BtnSave;
    }

    public void setupUI(
            JLabel L_Unit_SU,
            JLabel L_Unit_2,
            JLabel L_Unit_3,
            JLabel L_Unit_4,
            JLabel L_Unit_5,
            JLabel L_PriceWithTax,
            JLabel L_CostWithTax,
            JLabel L_Message) {
        this.L_Unit_SU = L_Unit_SU;
        this.L_Unit_2 = L_Unit_2;
        this.L_Unit_3 = L_Unit_3;
        this.L_Unit_4 = L_Unit_4;
        this.L_Unit_5 = L_Unit_5;
        this.L_CostWithTax = L_CostWithTax;
        this.L_PriceWithTax = L_PriceWithTax;
        this.L_Message = L_Message;
    }

    /**
     * Loads the given batch, then its pricing record by the batch's pricing id, before filling the
     * UI.
     */
    public void LoadData(long invId, String batchNo) {
        inventory = new InventoryLoader().getInventory(invId, batchNo);
        invPrice = new Price_Loader().Load_ById(inventory.getPricingId());
        LoadDataInUI();
    }

    /**
     * Same as the batch form, but takes the item's opening batch.
     */
    public void LoadData(long invId) {
        inventory = new InventoryLoader().getOpeningBatch(invId);
        invPrice = new Price_Loader().Load_ById(inventory.getPricingId());
        LoadDataInUI();
    }

    public ViewInventory getInventory() {
        return inventory;
    }

    public InvPrice getInvPrice() {
        return invPrice;
    }

    public InvTax getInvTax() {
        return invTax;
    }

    private void LoadDataInUI() {
        // Kept for the divisions in vat, adv_n_fees and getStockValueInSubUnit; it holds the last
        // loaded value until another load runs.
        subUnitValue = inventory.getSubUnitValue();

        TF_BatchNo.setText(inventory.getBatchNo());
        // Only the exact string Y shows YES; any other value shows NO.
        TF_InterState.setText(inventory.getIsInterState().equals("Y") ? "YES" : "NO");
        TF_DutyBySelf.setText(inventory.getDutyBySelf().equals("Y") ? "YES" : "NO");
        TF_MRP.setText(df.format(inventory.getMRP()));
        TF_SandardCost.setText(df.format(inventory.getStandardCost()));
        TF_SandardPrice.setText(df.format(inventory.getSellingPrice()));
        TF_VatPercentage.setText(df.format(inventory.getVatPercentage()));
        // The VAT field shows the per-sub-unit amount, the same figure setCalculatedValues writes
        // there after a recalculation.
        TF_VatAmount.setText(df.format(inventory.getVatInSubUnit()));
        TF_AdvLavy.setText(df.format(inventory.getAdvLavyInUnit()));
        TF_Fees.setText(df.format(inventory.getFeesInUnit()));

        L_Unit_SU.setText(" " + inventory.getSubUnit());
        L_Unit_2.setText(" " + inventory.getUnit());
        L_Unit_3.setText(" " + inventory.getUnit());
        L_Unit_4.setText(" " + inventory.getUnit());
        L_Unit_5.setText(" " + inventory.getUnit());
        L_CostWithTax.setText(df.format(inventory.getCostWithTax()));
        L_PriceWithTax.setText(df.format(inventory.getPriceWithTax()));
    }

    public void CalculateCost() {
        // copy all text field values to big decimals
        this.mrp = TF_MRP.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_MRP.getText());
        this.vatPercentage = TF_VatPercentage.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_VatPercentage.getText());
        this.advInUnit = TF_AdvLavy.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_AdvLavy.getText());
        this.feesInUnit = TF_Fees.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_Fees.getText());
        this.purchasePrice = TF_SandardCost.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_SandardCost.getText());
        this.sellPrice = TF_SandardPrice.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_SandardPrice.getText());

        // Order matters: CalculatePrice adds vatInUnit, which vat() sets. adv_n_fees only fills
        // the per-sub-unit levy and fees that the getters return.
        vat();
        adv_n_fees();
        CalculatePrice();
        setCalculatedValues(TF_VatAmount, L_CostWithTax, L_PriceWithTax);
    }

    /**
     * Public, so it can run alone, but then it reuses the vatInUnit, levy and fees left by the
     * last CalculateCost. Cost 500, price 650, VAT 72.00, levy 30 and fees 5 give cost with tax
     * 607.00 and price with tax 757.00.
     */
    public void CalculatePrice() {
        this.costWithoutTax = purchasePrice;
        this.priceWithoutTax = sellPrice;

        costWithTax = costWithoutTax.add(vatInUnit).add(advInUnit).add(feesInUnit);
        priceWithTax = priceWithoutTax.add(vatInUnit).add(advInUnit).add(feesInUnit);
    }

    private void setCalculatedValues(JTextField TF_VatAmount, JLabel L_Cost_With_Tax, JLabel L_Price_With_Tax) {
        DecimalFormat df = new DecimalFormat("0.00");
        TF_VatAmount.setText(df.format(vatInSubUnit.doubleValue()));
        L_Cost_With_Tax.setText(df.format(costWithTax.doubleValue()));
        L_Price_With_Tax.setText(df.format(priceWithTax.doubleValue()));
    }

    /**
     * MRP 120 and VAT 10 give 1.200000 times 10, so 12.000000 per sub unit. With subUnitValue 6
     * that is 72.000000, rounded to 72.00 per unit. The per-sub-unit figure keeps its full scale
     * and is rounded only when shown.
     */
    private void vat() {
        // vat = (mrp / 100) * vat_percentage
        // vat in sub unit
        vatInSubUnit = (mrp.divide(ONE_HUNDRED, 6, RoundingMode.HALF_EVEN)).multiply(vatPercentage);
        // vat in unit
        vatInUnit = (new BigDecimal(subUnitValue)).multiply(vatInSubUnit);
        // Only the per-unit VAT is rounded here, to two places with HALF_EVEN, before it enters
        // the totals in CalculatePrice.
        vatInUnit = vatInUnit.setScale(2, RoundingMode.HALF_EVEN);
    }

    /**
     * Calculates Adv Lavy and Fees per sub unit
     */
    private void adv_n_fees() {
        // Three decimal places with HALF_EVEN, so a levy of 10 over 6 sub units gives 1.667. A
        // subUnitValue of zero makes this throw ArithmeticException.
        this.advInSubUnit = advInUnit.divide(new BigDecimal(subUnitValue), 3, RoundingMode.HALF_EVEN);
        this.feesInSubUnit = feesInUnit.divide(new BigDecimal(subUnitValue), 3, RoundingMode.HALF_EVEN);
    }

    // Internal variables
    BigDecimal ONE_HUNDRED = new BigDecimal(100);

    /**
     * MRP of the Item
     */
    private BigDecimal mrp = new BigDecimal(0);
    /**
     * Vat Percentage of the item
     */
    private BigDecimal vatPercentage = new BigDecimal(0);
    /**
     * Vat amount in Sub Unit
     */
    private BigDecimal vatInSubUnit = new BigDecimal(0);
    /**
     * Vat amount in unit
     */
    private BigDecimal vatInUnit = new BigDecimal(0);
    /**
     * Lavy amount in Unit
     */
    private BigDecimal advInUnit = new BigDecimal(0);
    /**
     * Lavy amount in Sub Unit
     */
    private BigDecimal advInSubUnit = new BigDecimal(0);
    /**
     * Fees amount in unit
     */
    private BigDecimal feesInUnit = new BigDecimal(0);
    /**
     * Fees amount in sub unit
     */
    private BigDecimal feesInSubUnit = new BigDecimal(0);
    /**
     * Purchase price without tax
     */
    BigDecimal purchasePrice = new BigDecimal(0);
    /**
     * Selling price without tax
     */
    private BigDecimal sellPrice = new BigDecimal(0);
    /**
     * Cost with tax calculated price
     */
    private BigDecimal costWithTax = new BigDecimal(0);
    /**
     * Cost without tax calculated value
     */
    private BigDecimal costWithoutTax = new BigDecimal(0);
    /**
     * Selling price with tax
     */
    private BigDecimal priceWithTax = new BigDecimal(0);
    /**
     * Selling price without tax
     */
    private BigDecimal priceWithoutTax = new BigDecimal(0);
    /**
     * Sub unit value
     */
    int subUnitValue;
    /**
     * Inventory object
     */
    ViewInventory inventory;
    /**
     * Inventory Price object
     */
    InvPrice invPrice;
    /**
     * Inventory Tax object
     */
    InvTax invTax;

    DecimalFormat df = new DecimalFormat("0.00");

    public BigDecimal getVatInSubUnit() {
        return vatInSubUnit;
    }

    public BigDecimal getVatInUnit() {
        return vatInUnit;
    }

    public BigDecimal getAdvInSubUnit() {
        return advInSubUnit;
    }

    public BigDecimal getFeesInSubUnit() {
        return feesInSubUnit;
    }

    public BigDecimal getStockValueInSubUnit() {
        // Cost without tax spread over the sub units: 500 over 6 is 83.333333 at scale 6, then
        // 83.33. costWithoutTax is set only by CalculatePrice, so before that this returns 0.00,
        // and a subUnitValue of zero throws ArithmeticException.
        BigDecimal bd = costWithoutTax.divide(new BigDecimal(subUnitValue), 6, RoundingMode.HALF_EVEN);
        bd = bd.setScale(2, RoundingMode.HALF_EVEN);
        return bd;
    }

    public void focus() {
    }

}
