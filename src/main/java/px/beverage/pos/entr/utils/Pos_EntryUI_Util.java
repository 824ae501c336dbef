package px.beverage.pos.entr.utils;

import java.math.BigDecimal;

import javax.swing.JTextField;

import px.bev.mdls.inv.ViewInventory;

/**
 * Computes one line of a batch from the price and the quantity fields (cases and bottles) through
 * Pos_EntryUI_Calc, with the batch's MRP, taxes, BL and LPL. setValues runs first.
 */
public class Pos_EntryUI_Util {

    final ViewInventory batch;
    final Pos_EntryUI_Calc calc = new Pos_EntryUI_Calc();
    double price;

    public Pos_EntryUI_Util(ViewInventory batch) {
        this.batch = batch;
    }

    /** Takes the batch's BL, LPL and weight, and its sale price or, when not isSalePrice, its cost. */
    public void setValues(boolean isSalePrice) {
        price = isSalePrice ? batch.getPriceWithoutTax() : batch.getCostWithoutTax();
        calc.setBLnLPL(batch.getBLInUnit(), batch.getLPLInUnit(), batch.getWeight());
    }

    /** The price field's figure replaces the batch's price; the quantity fields must hold whole numbers. */
    public void calculate(JTextField TF_Price, JTextField TF_Qnty, JTextField TF_QntySU) {
        price = Double.parseDouble(TF_Price.getText());
        calc.setQnty(batch.getSubUnitValue(), Integer.parseInt(TF_Qnty.getText()), Integer.parseInt(TF_QntySU.getText()))
                .setPrices(batch.getMRP(), price, batch.getVatInUnit(), batch.getAdvLavyInUnit(), batch.getFeesInUnit(),
                        batch.getCouncilInUnit())
                .doCalculate();
    }

    public BigDecimal getIOQnty() {
        return calc.getIOQnty();
    }

    public BigDecimal getBlTotal() {
        return calc.getBlTotal();
    }

    public BigDecimal getLplTotal() {
        return calc.getLplTotal();
    }

    public BigDecimal getVatAmount() {
        return calc.getVatAmount();
    }

    public BigDecimal getAdvAmount() {
        return calc.getAdvAmount();
    }

    public BigDecimal getFeesAmount() {
        return calc.getFeesAmount();
    }

    public BigDecimal getItemTotal() {
        return calc.getItemTotal();
    }

    public BigDecimal getTotalAmount() {
        return calc.getTotalAmount();
    }
}
