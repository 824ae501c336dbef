package px.beverage.pos.entr.parts;

import accounts.models.Ledgers;

/** Receives the ledger picked in Glass_LedgerLoader. */
public interface LedgerSetter {
    void setLedgerDetail(Ledgers ledger);
}
