package px.beverage.pos.sale;

import java.util.Arrays;

import px.bev.mdls.pos.InvVoucher;

/** The items sold to one party in the period, summed per item, with each item's vendor. */
public class Sale_Item_Summary_ByPartyWithVendor extends Sale_Item_Summary_ByParty {

    public Sale_Item_Summary_ByPartyWithVendor(long ledgerId) {
        super(ledgerId, "ID", "ITEM NAME", "PACKING", "QNTY", "BL", "LPL", "AMOUNT", "VENDOR");
    }

    @Override
    public void setHeader() {
        setHeadLinE("SOLD ITEM SUMMARY WITH VENDOR | BY PARTY");
    }

    /** The loader gives the vendor as ledgerName. */
    @Override
    protected Object[] itemRow(InvVoucher v) {
        Object[] row = Arrays.copyOf(super.itemRow(v), 8);
        row[7] = v.getLedgerName();
        return row;
    }

    @Override
    public void printReport() {
        print("SOLD ITEM SUMMARY WITH VENDOR", "pos_item_party_vendor", "pos_item_party_vendor.jasper");
    }
}
