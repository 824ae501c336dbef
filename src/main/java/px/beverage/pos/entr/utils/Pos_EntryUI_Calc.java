/*
 * Computes the line amounts for one voucher item whose quantity is entered as whole units plus
 * loose sub-units, with SUB_UNIT_VALUE sub-units to a unit. The setters store inputs as
 * BigDecimal, doCalculate derives every total into fields, and getVoucher copies those totals with
 * the batch's item details into a new InvVoucher. Call setQnty, setBLnLPL and setPrices, then
 * doCalculate, before reading getVoucher or the getters; otherwise they return the zero defaults
 * or stale results.
 */
package px.beverage.pos.entr.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import px.bev.mdls.inv.ViewInventory;
import px.bev.mdls.pos.InvVoucher;

public class Pos_EntryUI_Calc {

    public Pos_EntryUI_Calc() {}

    /**
     * unitValue must not be 0, since doCalculate divides by it and BigDecimal division by zero
     * throws ArithmeticException.
     */
    public Pos_EntryUI_Calc setQnty(int unitValue, int QntyCase, int QntyBtls) {
        SUB_UNIT_VALUE = new BigDecimal(unitValue);
        Qnty = new BigDecimal(QntyCase);
        QntySU = new BigDecimal(QntyBtls);
        return this;
    }

    /**
     * Rounds to 10 places (weight to 6) to trim the long binary expansion new BigDecimal(double)
     * gives, so 0.1 becomes 0.1000000000.
     */
    public Pos_EntryUI_Calc setBLnLPL(double bl, double lpl, double weight) {
        blUnit = new BigDecimal(bl)
                    .setScale(10, RoundingMode.HALF_EVEN);
        lplUnit = new BigDecimal(lpl)
                    .setScale(10, RoundingMode.HALF_EVEN);
        weightPerUnit = new BigDecimal(weight)
                    .setScale(6, RoundingMode.HALF_EVEN);
        return this;
    }

    /**
     * Unlike setBLnLPL, these values are not rounded and keep the exact binary value of each
     * double.
     */
    public Pos_EntryUI_Calc setPrices(double mrp, double price, double vat, double adv, double fee, double councilTax) {
        this.mrp = new BigDecimal(mrp);
        this.price = new BigDecimal(price);
        this.vatPerUnit = new BigDecimal(vat);
        this.advPerUnit = new BigDecimal(adv);
        this.feesPerUnit = new BigDecimal(fee);
        this.councilPerUnit = new BigDecimal(councilTax);
        return this;
    }

    /**
     * Full units are priced at the per-unit rates, and loose sub-units at those rates divided by
     * SUB_UNIT_VALUE. Example: 12 per unit, 2 units and 5 sub-units at price 600 gives IOQnty
     * 2×12+5 = 29 and itemTotal 1200 + 5×50.000000 = 1450.
     */
    public void doCalculate() {
        //total quantity in sub units
        IOQnty = Qnty.multiply(SUB_UNIT_VALUE)
                     .add(QntySU);
        //========== CALCULATES THE AMOUNTS FOR THE FULL UNITS ==========//
                itemTotal = Qnty.multiply(price);
                
                 advAmount = Qnty.multiply(advPerUnit);
                feesAmount = Qnty.multiply(feesPerUnit);
                  vatAmount = Qnty.multiply(vatPerUnit);
               // Council tax is computed like the other charges but is not added into totalAmount.
               councilTax = Qnty.multiply(councilPerUnit);

                  blTotal = Qnty.multiply(blUnit);
                 lplTotal = Qnty.multiply(lplUnit);
              weightTotal = Qnty.multiply(weightPerUnit);

                 // MRP is applied per sub-unit over the whole quantity, while price and charges
                 // are rates per full unit: 29 sub-units at mrp 60 give 1740.
                 mrpTotal = IOQnty.multiply(mrp);
        
        //========== CALCULATES THE PRICE PER SUB UNIT AND ADDS THE SUB UNIT AMOUNTS ==========//
        BigDecimal
                price_SU = price.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN),

                advPerUnit_SU = advPerUnit.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN),
                feesPerUnit_SU = feesPerUnit.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN),
                vatPerUnit_SU = vatPerUnit.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN),
                councilPerUnit_SU = councilPerUnit.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN),
                                  
                                                              //bl, lpl and weight use 10 as scale
                lpl_SU = lplUnit.divide(SUB_UNIT_VALUE, 10, RoundingMode.HALF_EVEN),
                bl_SU = blUnit.divide(SUB_UNIT_VALUE, 10, RoundingMode.HALF_EVEN),
                wght_SU = weightPerUnit.divide(SUB_UNIT_VALUE, 10, RoundingMode.HALF_EVEN);

        //total amount without vat, adv and fees
        itemTotal = itemTotal.add(QntySU.multiply(price_SU));

        // Per-sub-unit rates are cut to 6 places first: 100 / 12 = 8.333333, so 5 sub-units add
        // 41.666665 rather than 41.666667.
        advAmount = advAmount .add(QntySU.multiply(advPerUnit_SU));
        feesAmount = feesAmount.add(QntySU.multiply(feesPerUnit_SU));
        vatAmount = vatAmount .add(QntySU.multiply(vatPerUnit_SU));
        councilTax = councilTax.add(QntySU.multiply(councilPerUnit_SU));

        // Volume and weight rates use 10 places, so their rounding loss is far smaller than for
        // the money amounts.
        blTotal = blTotal.add(QntySU.multiply(bl_SU));
        lplTotal = lplTotal.add(QntySU.multiply(lpl_SU));
        weightTotal = weightTotal.add(QntySU.multiply(wght_SU));

        // totalAmount is itemTotal plus adv, fees and vat; for the example with no charges it
        // equals 1450.
        totalAmount = itemTotal.add(advAmount)
                .add(feesAmount)
                .add(vatAmount);
    }

    /**
     * Quantities are cut to int with intValue and amounts turned to double. The VAT percentage,
     * weight per unit and product value come from the batch, not from this object's fields.
     */
    public InvVoucher getVoucher(ViewInventory batch, POS_Components pos) {
        InvVoucher vch = new InvVoucher();
        
        vch.setItemId(batch.getItemId());
        vch.setItemName(batch.getItemName().toUpperCase());
        vch.setShortName(batch.getItemShortName());
        vch.setItemUnit(batch.getUnit());
        vch.setItemSubUnit(batch.getSubUnit());
        vch.setItemUnitValue(batch.getSubUnitValue());
        vch.setIoType(pos.getIO_TYPE());
        vch.setDutyBySelf(batch.getDutyBySelf());

        vch.setCode(batch.getItemCode());
        vch.setInvType(batch.getInvType());
        vch.setGroupName(batch.getGroupName());
        vch.setCategoryName(batch.getCategoryName());

        vch.setPacking(batch.getPacking());
        vch.setItemUnitValue( batch.getSubUnitValue());
        vch.setItemUnit(batch.getUnit());
        vch.setItemSubUnit(batch.getSubUnit());

        //setting the price's
        vch.setMrp(mrp.doubleValue());
        vch.setPricePerUnit(price.doubleValue());

        vch.setVatPercentage(batch.getVatPercentage());
        vch.setVatPerUnit(vatPerUnit.doubleValue());
        vch.setAdvLavyPerUnit(advPerUnit.doubleValue());
        vch.setFeesPerUnit(feesPerUnit.doubleValue());
        vch.setCouncilTaxPerUnit(councilPerUnit.doubleValue());
        vch.setWeightPerUnit(batch.getWeight());

        vch.setProductValue(batch.getPriceWithoutTax());
        
        vch.setUnit( batch.getSubUnit());
        vch.setBatchNo(batch.getBatchNo());

        // Billed quantity and the IO sub-unit quantity both hold the total in sub-units (29 in the
        // example); the unit and sub-unit entries (2 and 5) are kept as typed.
        vch.setQntyBilledd(IOQnty.intValue());
        vch.setQntyInUnit(Qnty.intValue());
        vch.setQntyInSubUnit(QntySU.intValue());
        vch.setIO_QntySubUnit(IOQnty.intValue());

        vch.setQntyBl(blTotal.doubleValue());
        vch.setQntyLpl(lplTotal.doubleValue());

        vch.setVatAmount(vatAmount.doubleValue());
        vch.setAdvLavyAmount(advAmount.doubleValue());
        vch.setFees(feesAmount.doubleValue());

        vch.setCouncilTax(councilTax.doubleValue());
        vch.setWeight(weightTotal.doubleValue());

        vch.setMrpTotal(mrpTotal.doubleValue());
        vch.setItemTotal(itemTotal.doubleValue());
        // Billed, shipped and total amount all receive the same totalAmount.
        vch.setBilledAmount(totalAmount.doubleValue());
        vch.setShippedAmount(totalAmount.doubleValue());
        vch.setTotalAmount(totalAmount.doubleValue());

        return vch;
    }

    /**
     * SUB_UNIT_VALUE defaults to 1 so doCalculate can divide even if setQnty was never called;
     * every other input and result starts at 0.
     */
    BigDecimal SUB_UNIT_VALUE = new BigDecimal("1"),

                        Qnty = new BigDecimal("0"),
                      QntySU = new BigDecimal("0"),
                      IOQnty = new BigDecimal("0"),

                     blUnit = new BigDecimal("0"),
                    lplUnit = new BigDecimal("0"),

           mrp = new BigDecimal("0"),
           price = new BigDecimal("0"),

         vatPercentage = new BigDecimal("0"),
          vatPerUnit = new BigDecimal("0"),
          advPerUnit = new BigDecimal("0"),
          feesPerUnit = new BigDecimal("0"),
          councilPerUnit = new BigDecimal("0"),
          weightPerUnit = new BigDecimal("0"),

          blTotal = new BigDecimal("0"),
          lplTotal = new BigDecimal("0"),
          weightTotal = new BigDecimal("0"),
          vatAmount = new BigDecimal("0"),
          advAmount = new BigDecimal("0"),
          feesAmount = new BigDecimal("0"),
          councilTax = new BigDecimal("0"),

          mrpTotal = new BigDecimal("0"),
          itemTotal = new BigDecimal("0"),
          totalAmount = new BigDecimal("0");

    public BigDecimal getBlTotal() {
        return blTotal;
    }

    public BigDecimal getLplTotal() {
        return lplTotal;
    }

    public BigDecimal getWeightTotal() {
        return weightTotal;
    }

    public BigDecimal getVatAmount() {
        return vatAmount;
    }

    public BigDecimal getAdvAmount() {
        return advAmount;
    }

    public BigDecimal getFeesAmount() {
        return feesAmount;
    }

    public BigDecimal getCouncilTax() {
        return councilTax;
    }

    public BigDecimal getMrpTotal() {
        return mrpTotal;
    }

    public BigDecimal getItemTotal() {
        return itemTotal;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    /**
     * Total quantity in sub-units, as computed by the last doCalculate.
     */
    public BigDecimal getIOQnty() {
        return IOQnty;
    }

}
