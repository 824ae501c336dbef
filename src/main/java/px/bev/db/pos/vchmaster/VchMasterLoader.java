package px.bev.db.pos.vchmaster;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucherMaster;

public class VchMasterLoader {

    /** The stored master with its party's name; an empty master when there is none. */
    public InvVoucherMaster loadById(long id) {
        return DB.one(InvVoucherMaster.class, "SELECT * FROM vch_master_v WHERE id = ?", id);
    }
}
