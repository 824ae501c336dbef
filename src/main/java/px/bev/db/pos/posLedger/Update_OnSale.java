package px.bev.db.pos.posLedger;

import px.bev.mdls.pos.InvVoucherMaster;
import px.bev.mdls.pos.InvVoucherType;

/** A sale's entries: party Dr, SALE ACCOUNT Cr; REBATE ON SALE Dr, RBT SALE Cr. */
public class Update_OnSale extends VchPosting {

    public Update_OnSale(InvVoucherMaster master, InvVoucherType vType) {
        super(master, vType, "SALE ACCOUNT", "REBATE ON SALE", "RBT SALE", true);
    }
}
