package px.bev.db.pos.entr;

import com.peasx.desktop.conf.Application;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucherMaster;

/** Stores a new voucher master numbered "fiscal year/serial within its voucher type". */
public class VchMaster_Create {

    InvVoucherMaster master;

    public VchMaster_Create(InvVoucherMaster master) {
        this.master = master;
    }

    /** The master, stored, with its new id, serial and voucher number. */
    public InvVoucherMaster create() {
        master.setPerFix(Application.FISCAL_YEAR);
        master.setSlNo((long) DB.num("SELECT IFNULL(MAX(slNo), 0) + 1 FROM vch_master WHERE vchType = ? AND perFix = ?",
                master.getVchType(), master.getPerFix()));
        master.setVoucherNo(master.getPerFix() + "/" + master.getSlNo());
        master.setId(DB.insertModel("vch_master", master));
        return master;
    }
}
