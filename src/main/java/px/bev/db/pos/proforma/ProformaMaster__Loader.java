/*
 * Loads proforma voucher masters from vch_master_v by date range or by text search; SQL ends in
 * "AND ", so each query adds its own condition.
 */
package px.bev.db.pos.proforma;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucherMaster;

public class ProformaMaster__Loader {

    static final String SQL = "SELECT * FROM vch_master_v WHERE vchGroup = 'PROFORMA' AND ";

    public ArrayList<InvVoucherMaster> loadByDate(long from, long to) {
        return DB.list(InvVoucherMaster.class, SQL + "longDate BETWEEN ? AND ? ORDER BY longDate, id", from, to);
    }

    /** Proformas whose number or party holds the text. */
    public ArrayList<InvVoucherMaster> loadSearchResult(String text) {
        // The number and party are joined with a space so one %text% pattern can match in either.
        return DB.list(InvVoucherMaster.class, SQL + "voucherNo || ' ' || ledgerName LIKE ? ORDER BY longDate, id",
                "%" + text + "%");
    }
}
