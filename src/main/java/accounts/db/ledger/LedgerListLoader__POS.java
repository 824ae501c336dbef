package accounts.db.ledger;

import accounts.models.Ledgers;

public class LedgerListLoader__POS {

    /** The ledger; an empty one when there is none. */
    public Ledgers LoadDataById(long id) {
        return new LedgerLoader().getLedger(id);
    }
}
