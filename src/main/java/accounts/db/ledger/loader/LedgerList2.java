/*
 * Lists ledger rows by group id, or by a piece of text found in the name or alias, each list
 * sorted by ledger name.
 */
package accounts.db.ledger.loader;

import java.util.ArrayList;

import accounts.models.Ledgers;
import px.bev.db.DB;

public class LedgerList2 {

    public ArrayList<Ledgers> getByGroup(int groupId) {
        return DB.list(Ledgers.class, "SELECT * FROM ledgers WHERE groupId = ? ORDER BY ledgerName", groupId);
    }

    /** Ledgers whose name or alias holds the text. */
    public ArrayList<Ledgers> search(String text) {
        // The text is wrapped in %, so an empty text matches every row whose name or alias is not
        // NULL.
        return DB.list(Ledgers.class, "SELECT * FROM ledgers WHERE ledgerName LIKE ? OR ledgerAlias LIKE ?"
                + " ORDER BY ledgerName", "%" + text + "%", "%" + text + "%");
    }
}
