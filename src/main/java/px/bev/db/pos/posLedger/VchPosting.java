package px.bev.db.pos.posLedger;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucherMaster;
import px.bev.mdls.pos.InvVoucherType;

/**
 * A voucher's ledger entries: the party and the voucher's account take the grand total on opposite
 * sides, the rebate account and its RBT account take the rebate, on the party's and the account's
 * side. Each entry's narration names the ledger on the other side.
 */
class VchPosting {

    final InvVoucherMaster master;
    final InvVoucherType vType;
    final String account, rebate, rbt;
    final boolean partyDebit;

    VchPosting(InvVoucherMaster master, InvVoucherType vType, String account, String rebate, String rbt, boolean partyDebit) {
        this.master = master;
        this.vType = vType;
        this.account = account;
        this.rebate = rebate;
        this.rbt = rbt;
        this.partyDebit = partyDebit;
    }

    /** Replaces the voucher's entries with ones for its present party, number, date and amounts. */
    public void update() {
        deleteVch();
        long party = master.getLedgerId();
        String partyName = DB.text("SELECT ledgerName FROM ledgers WHERE id = ?", party);
        post(party, master.getGrandTotal(), partyDebit, account);
        post(id(account), master.getGrandTotal(), !partyDebit, partyName);
        if (master.getRbtAmount() > 0) {
            post(id(rebate), master.getRbtAmount(), partyDebit, rbt);
            post(id(rbt), master.getRbtAmount(), !partyDebit, rebate);
        }
    }

    public void deleteVch() {
        DB.update("DELETE FROM ledger_entry WHERE masterId = ?", master.getId());
    }

    /** Renumbers the party's and the account's entries; AcUpdater renumbers the rebate accounts. */
    public void changeVoucherNo(String oldVchNo) {
        DB.update("UPDATE ledger_entry SET vchNo = ? WHERE masterId = ? AND vchNo = ? AND ledgerId IN (?, ?)",
                master.getVoucherNo(), master.getId(), oldVchNo, master.getLedgerId(), id(account));
    }

    private void post(long ledgerId, double amount, boolean debit, String narration) {
        DB.update("INSERT INTO ledger_entry (ledgerId, masterId, longDate, vchType, vchNo, debit, credit, narration)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", ledgerId, master.getId(), master.getLongDate(), master.getVchType(),
                master.getVoucherNo(), debit ? amount : 0, debit ? 0 : amount, narration);
    }

    private static long id(String ledgerName) {
        return (long) DB.num("SELECT id FROM ledgers WHERE ledgerName = ?", ledgerName);
    }
}
