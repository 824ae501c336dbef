package px.beverage.pos.entr.ui;

import globals.DateSetter;

import px.bev.db.pos.inv_voucher.Inv_Voucher_Items_Loader;
import px.bev.db.pos.vchmaster.VchMasterLoader;
import px.bev.mdls.pos.InvVoucherMaster;

/**
 * A TRANSIT LOST voucher against a purchase: the party, permit and bill of the purchase, dated
 * today; its lines are picked from the purchase's lines.
 */
public class Excise_Lost extends Lost_Entry {

    public Excise_Lost(long purchaseId, String permitNo) {
        this(newMaster(purchaseId, permitNo));
    }

    Excise_Lost(InvVoucherMaster master) {
        super(master, new Inv_Voucher_Items_Loader().byMasterId(master.getParentId(), "I"), "Billed");
    }

    private static InvVoucherMaster newMaster(long purchaseId, String permitNo) {
        InvVoucherMaster p = new VchMasterLoader().loadById(purchaseId), m = new InvVoucherMaster();
        m.setParentId(purchaseId);
        m.setVchGroup("BREAKAGE");
        m.setVchType("TRANSIT LOST");
        m.setCategory("BREAKAGE");
        m.setLedgerId(p.getLedgerId());
        m.setLedgerName(p.getLedgerName());
        m.setOrderNo(permitNo);
        m.setOrderDate(p.getOrderDate());
        m.setBillNo(p.getBillNo());
        m.setBillDate(p.getBillDate());
        m.setLongDate(new DateSetter().getFirstMillisOfDay());
        return m;
    }
}
