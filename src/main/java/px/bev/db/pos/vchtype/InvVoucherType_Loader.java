package px.bev.db.pos.vchtype;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucherType;

public class InvVoucherType_Loader {

    /** A new type of the voucher group: the group's details, no name yet. */
    public static InvVoucherType getVoucherType(String group) {
        return DB.one(InvVoucherType.class, "SELECT groupName FROM vch_group WHERE groupName = ?", group);
    }

    public static InvVoucherType getVoucherTypeByName(String name) {
        return DB.one(InvVoucherType.class, "SELECT * FROM vch_type WHERE voucherName = ?", name);
    }

    public boolean VoucherNameExists(String name) {
        return DB.num("SELECT COUNT(*) FROM vch_type WHERE voucherName = ?", name) > 0;
    }
}
