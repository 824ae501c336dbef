/*
 * Writes a voucher's item lines to vch_item: one insert or a list of them, an update, and deletes
 * by line id or by master.
 */
package px.bev.db.pos.entr;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucher;

/** The item lines of a voucher. */
public class VchItems_Save {

    /** Gives the new line's id. */
    public long insert(InvVoucher vch) {
        return DB.insertModel("vch_item", vch);
    }

    public void insertList(ArrayList<InvVoucher> list) {
        // Each line gets its new id back, so later updates and deletes can address it.
        for (InvVoucher vch : list) vch.setId(insert(vch));
    }

    public boolean update(InvVoucher vch) {
        return DB.updateModel("vch_item", vch);
    }

    public boolean Delete(long id) {
        return DB.update("DELETE FROM vch_item WHERE id = ?", id) > 0;
    }

    public boolean DeleteAll(long masterId) {
        DB.update("DELETE FROM vch_item WHERE masterId = ?", masterId);
        // True even when the voucher had no lines to delete.
        return true;
    }
}
