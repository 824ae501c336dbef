/*
 * Checks ledger postings for vouchers. A sale debits the party and credits SALE ACCOUNT, and a
 * rebate posts to REBATE ON SALE and RBT SALE. A purchase posts the other way round, and a
 * proforma posts nothing. Posting again replaces the earlier entries, a voucher number change
 * moves them, and a delete removes them.
 */
package px.beverage.pos.entr.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.DB;
import px.bev.db.TestDb;
import px.bev.mdls.pos.InvVoucherMaster;

class POS_LedgerUpdaterTest {

    @TempDir
    Path dir;
    long party;

    @BeforeEach
    void db() {
        TestDb.use(dir);
        // The party ledger is created in group 26.
        party = DB.insert("INSERT INTO ledgers (groupId, ledgerName) VALUES (26, 'PARTY')");
    }

    /**
     * The totals and ledger are set on the master after insertMaster, so they exist only in
     * memory; the updater posts from them.
     */
    private InvVoucherMaster saved(String group, double total, double rebate) {
        POS_to_Db db = new POS_to_Db(TestDb.master(group, 5));
        db.insertMaster();
        InvVoucherMaster m = db.getMaster();
        m.setLedgerId(party);
        m.setGrandTotal(total);
        m.setRbtAmount(rebate);
        return m;
    }

    /** Debit less credit of the ledger's entries under the voucher number. */
    private double balance(String ledger, String vchNo) {
        return DB.num("SELECT SUM(e.debit - e.credit) FROM ledger_entry e JOIN ledgers l ON l.id = e.ledgerId"
                + " WHERE l.ledgerName = ? AND e.vchNo = ?", ledger, vchNo);
    }

    @Test
    void postsRenumbersAndDeletesASale() {
        InvVoucherMaster m = saved("SALE", 1180, 20);
        new POS_LedgerUpdater(m).update();
        m.setGrandTotal(1000);
        // The second update replaces the first, so balances show 1000 and not 2180.
        new POS_LedgerUpdater(m).update();
        String no = m.getVoucherNo();
        assertEquals(1000, balance("PARTY", no));
        assertEquals(-1000, balance("SALE ACCOUNT", no));
        // The rebate of 20 is debited here and credited to RBT SALE.
        assertEquals(20, balance("REBATE ON SALE", no));
        assertEquals(-20, balance("RBT SALE", no));

        m.setVoucherNo("X/9");
        // Given the old number, all four entries move to the master's new number.
        new POS_LedgerUpdater(m).updateVoucherNo(no);
        assertEquals(0, DB.num("SELECT COUNT(*) FROM ledger_entry WHERE vchNo = ?", no));
        assertEquals(4, DB.num("SELECT COUNT(*) FROM ledger_entry WHERE vchNo = 'X/9'"));

        new POS_LedgerUpdater(m).delete();
        assertEquals(0, DB.num("SELECT COUNT(*) FROM ledger_entry"));
    }

    @Test
    void postsAPurchaseOnTheOtherSidesAndAProformaNowhere() {
        InvVoucherMaster m = saved("PURCHASE", 500, 0);
        new POS_LedgerUpdater(m).update();
        // The party is credited and PURCHASE ACCOUNT debited with 500.
        assertEquals(-500, balance("PARTY", m.getVoucherNo()));
        assertEquals(500, balance("PURCHASE ACCOUNT", m.getVoucherNo()));
        assertEquals(2, DB.num("SELECT COUNT(*) FROM ledger_entry"));

        // The count stays at the purchase's 2 entries.
        new POS_LedgerUpdater(saved("PROFORMA", 300, 0)).update();
        assertEquals(2, DB.num("SELECT COUNT(*) FROM ledger_entry"));
    }
}
