package px.bev.db.pos.posLedger;

import px.bev.mdls.pos.InvVoucherMaster;
import px.bev.mdls.pos.InvVoucherType;

/** A purchase's entries: party Cr, PURCHASE ACCOUNT Dr; REBATE ON PURCHASE Cr, RBT PURCHASE Dr. */
public class Update_OnPurchase extends VchPosting {

    public Update_OnPurchase(InvVoucherMaster master, InvVoucherType vType) {
        super(master, vType, "PURCHASE ACCOUNT", "REBATE ON PURCHASE", "RBT PURCHASE", false);
    }
}
