package accounts.db.ledger;

import accounts.models.Ledgers;
import px.bev.db.DB;

public class LedgerLoader {

    /** The ledger; an empty one when there is none. */
    public Ledgers getLedger(long id) {
        return DB.one(Ledgers.class, "SELECT * FROM ledgers WHERE id = ?", id);
    }
}
