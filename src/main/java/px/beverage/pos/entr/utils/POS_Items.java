package px.beverage.pos.entr.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.pos.InvVoucherMaster;

/** The item lines of a voucher and the master's totals summed from them. */
public class POS_Items {

    ArrayList<InvVoucher> itemList = new ArrayList<>();

    public ArrayList<InvVoucher> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<InvVoucher> itemList) {
        this.itemList = itemList;
    }

    /**
     * Sets item total (also the billed amount), levy, fees, VAT, TCS (the master's percentage of
     * the item total, or of the item total and taxes), total tax (levy + fees + VAT), the grand
     * total rounded to the rupee with its round-off, the quantity as cases and loose bottles, BL
     * and LPL.
     */
    public void setTotals(InvVoucherMaster m, boolean tcsOnItemTotal) {
        BigDecimal item = BigDecimal.ZERO, adv = BigDecimal.ZERO, fees = BigDecimal.ZERO, vat = BigDecimal.ZERO,
                bl = BigDecimal.ZERO, lpl = BigDecimal.ZERO, weight = BigDecimal.ZERO;
        int cases = 0, btls = 0;
        for (InvVoucher v : itemList) {
            item = item.add(BigDecimal.valueOf(v.getItemTotal()));
            adv = adv.add(BigDecimal.valueOf(v.getAdvLavyAmount()));
            fees = fees.add(BigDecimal.valueOf(v.getFees()));
            vat = vat.add(BigDecimal.valueOf(v.getVatAmount()));
            bl = bl.add(BigDecimal.valueOf(v.getQntyBl()));
            lpl = lpl.add(BigDecimal.valueOf(v.getQntyLpl()));
            weight = weight.add(BigDecimal.valueOf(v.getWeight()));
            int uv = Math.max(1, v.getItemUnitValue());
            cases += v.getIO_QntySubUnit() / uv;
            btls += v.getIO_QntySubUnit() % uv;
        }
        item = item.setScale(2, RoundingMode.HALF_UP);
        BigDecimal tax = adv.add(fees).add(vat).setScale(2, RoundingMode.HALF_UP);
        BigDecimal tcs = (tcsOnItemTotal ? item : item.add(tax)).multiply(BigDecimal.valueOf(m.getTcsPercentage()))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        BigDecimal total = item.add(tax).add(tcs);
        BigDecimal grand = total.setScale(0, RoundingMode.HALF_UP);

        m.setItemTotal(item.doubleValue());
        m.setTotalAmountBilled(item.doubleValue());
        m.setAdvLevy(adv.setScale(2, RoundingMode.HALF_UP).doubleValue());
        m.setFees(fees.setScale(2, RoundingMode.HALF_UP).doubleValue());
        m.setVat(vat.setScale(2, RoundingMode.HALF_UP).doubleValue());
        m.setTcs(tcs.doubleValue());
        m.setTotalTax(tax.doubleValue());
        m.setTaxAmount(tax.doubleValue());
        m.setRoundOff(grand.subtract(total).doubleValue());
        m.setGrandTotal(grand.doubleValue());
        // The master's weight holds the quantity text that the voucher lists show as QNTY.
        m.setTotalQnty(cases + " CS " + btls + " BTLS");
        m.setWeight(m.getTotalQnty());
        m.setTotalWeight(weight.setScale(3, RoundingMode.HALF_UP).toPlainString());
        m.setTotalBl(bl.doubleValue());
        m.setTotalLpl(lpl.doubleValue());
    }
}
