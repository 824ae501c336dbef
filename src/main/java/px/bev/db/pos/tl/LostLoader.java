package px.bev.db.pos.tl;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucherMaster;

/** The vouchers of group BREAKAGE (transit loss and godown breakage). */
public class LostLoader {

    static final String SQL = "SELECT * FROM vch_master_v WHERE vchGroup = 'BREAKAGE' AND ";

    public ArrayList<InvVoucherMaster> loadByDate(long from, long to) {
        return DB.list(InvVoucherMaster.class, SQL + "longDate BETWEEN ? AND ? ORDER BY longDate, id", from, to);
    }

    /** Vouchers whose number, party, permit no or bill no holds the text. */
    public ArrayList<InvVoucherMaster> loadSearchResult(String text) {
        return DB.list(InvVoucherMaster.class, SQL + "voucherNo || ' ' || ledgerName || ' ' || orderNo || ' ' || billNo"
                + " LIKE ? ORDER BY longDate, id", "%" + text + "%");
    }
}
