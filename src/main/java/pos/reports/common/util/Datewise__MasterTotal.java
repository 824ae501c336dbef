/*
 * Adds up six money amounts over voucher masters as BigDecimal, and counts the vouchers and their
 * distinct ledgers. The getters read fields that only calculate() sets, so they show zeros before
 * it runs and do not follow later changes to the list.
 */
package pos.reports.common.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;

import px.bev.mdls.pos.InvVoucherMaster;

/**
 * Totals of a list of voucher masters for a report's footer. After calculate() the amount getters
 * give two-decimal text ("0.00" for an empty list); getTotalRow() counts the vouchers and
 * getTotalLedger() the distinct parties among them.
 */
public class Datewise__MasterTotal {

    public Datewise__MasterTotal(ArrayList<InvVoucherMaster> list) {
        this.list = list;
    }

    public void calculate() {
        // The sums are reset first so that a second call does not add onto the first call's
        // totals.
        itemTotal = taxTotal = grandTotal = advLavy = vat = fees = BigDecimal.ZERO;
        HashSet<Long> ledgers = new HashSet<>();
        for (InvVoucherMaster m : list) {
            // BigDecimal.valueOf takes the double's shortest decimal text, so 0.1 plus 0.2 adds up
            // to 0.3 and not to the binary sum's long tail.
            itemTotal = itemTotal.add(BigDecimal.valueOf(m.getItemTotal()));
            taxTotal = taxTotal.add(BigDecimal.valueOf(m.getTaxAmount()));
            grandTotal = grandTotal.add(BigDecimal.valueOf(m.getGrandTotal()));
            advLavy = advLavy.add(BigDecimal.valueOf(m.getAdvLevy()));
            vat = vat.add(BigDecimal.valueOf(m.getVat()));
            fees = fees.add(BigDecimal.valueOf(m.getFees()));
            // Ledger ids are counted once each, so three vouchers from two parties give
            // totalLedger 2.
            ledgers.add(m.getLedgerId());
        }
        totalRow = list.size();
        totalLedger = ledgers.size();
    }

    public String getItemTotal() { return df.format(itemTotal); }
    public String getTaxTotal() { return df.format(taxTotal); }
    public String getGrandTotal() { return df.format(grandTotal); }
    public String getAdvLavy() { return df.format(advLavy); }
    public String getVat() { return df.format(vat); }
    public String getFees() { return df.format(fees); }
    public int getTotalRow() { return totalRow; }
    public int getTotalLedger() { return totalLedger; }

    /**
     * The list is held by reference; calculate() reads it as it stands at the time of the call.
     */
    ArrayList<InvVoucherMaster> list;
    BigDecimal itemTotal = BigDecimal.ZERO, taxTotal = BigDecimal.ZERO, grandTotal = BigDecimal.ZERO,
            advLavy = BigDecimal.ZERO, vat = BigDecimal.ZERO, fees = BigDecimal.ZERO;
    int totalRow, totalLedger;
    /**
     * Rounds to two decimals with DecimalFormat's default rounding, HALF_EVEN.
     */
    DecimalFormat df = new DecimalFormat("0.00");
}
