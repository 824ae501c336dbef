/*
 * Moves one ledger's postings from the voucher number given at construction to a new number.
 */
package accounts.db.account.sav;

import px.bev.db.DB;

/** The entries of one account under one voucher number. */
public class AcUpdater {

    String accountName, vchNo;

    public AcUpdater(String accountName, String vchNo) {
        this.accountName = accountName;
        this.vchNo = vchNo;
    }

    public void updateVchNo(String newVchNo) {
        // The subquery matches on the ledger's name, so rows of any ledger with that name are
        // renumbered; other ledgers' rows with the same vchNo are left as they are.
        DB.update("UPDATE ledger_entry SET vchNo = ? WHERE vchNo = ? AND ledgerId IN"
                + " (SELECT id FROM ledgers WHERE ledgerName = ?)", newVchNo, vchNo, accountName);
    }
}
