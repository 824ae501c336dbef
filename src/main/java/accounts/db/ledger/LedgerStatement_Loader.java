package accounts.db.ledger;

import java.util.ArrayList;

import px.bev.db.DB;

/** A ledger's postings (ledger_entry). */
public class LedgerStatement_Loader {

    /** One posting; the balance runs over the statement (debit positive). */
    public static class Entry {
        long masterId, longDate;
        String vchType = "", vchNo = "", narration = "";
        double debit, credit, balance;

        public void setMasterId(long masterId) { this.masterId = masterId; }
        public void setLongDate(long longDate) { this.longDate = longDate; }
        public void setVchType(String vchType) { this.vchType = vchType; }
        public void setVchNo(String vchNo) { this.vchNo = vchNo; }
        public void setNarration(String narration) { this.narration = narration; }
        public void setDebit(double debit) { this.debit = debit; }
        public void setCredit(double credit) { this.credit = credit; }
        public long getMasterId() { return masterId; }
        public long getLongDate() { return longDate; }
        public String getVchType() { return vchType; }
        public String getVchNo() { return vchNo; }
        public String getNarration() { return narration; }
        public double getDebit() { return debit; }
        public double getCredit() { return credit; }
        public double getBalance() { return balance; }
    }

    /** Debit less credit of the postings dated before the day. */
    public double opening(long ledgerId, long before) {
        return DB.num("SELECT SUM(debit) - SUM(credit) FROM ledger_entry WHERE ledgerId = ? AND longDate < ?", ledgerId, before);
    }

    /** The postings dated from..to in date order, each with the balance after it, from the opening. */
    public ArrayList<Entry> entries(long ledgerId, long from, long to) {
        ArrayList<Entry> list = DB.list(Entry.class, "SELECT * FROM ledger_entry WHERE ledgerId = ?"
                + " AND longDate BETWEEN ? AND ? ORDER BY longDate, id", ledgerId, from, to);
        double balance = opening(ledgerId, from);
        for (Entry e : list) {
            balance += e.debit - e.credit;
            e.balance = balance;
        }
        return list;
    }
}
