/*
 * Inserts a voucher type into vch_type and returns true when DB.insertModel returns above zero.
 */
package px.bev.db.pos.vchtype;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucherType;

public class InvVoucherType_Save {

    public boolean Save(InvVoucherType type) {
        return DB.insertModel("vch_type", type) > 0;
    }
}
