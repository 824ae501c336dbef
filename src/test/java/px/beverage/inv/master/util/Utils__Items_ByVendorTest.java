/*
 * Checks that vendor detection sets each item's companyId to the ledger of its latest-dated
 * purchase, or to 1 for an item never bought. It also checks that both items are listed in the
 * table.
 */
package px.beverage.inv.master.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.DB;
import px.bev.db.TestDb;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.pos.entr.utils.POS_to_Db;

class Utils__Items_ByVendorTest {

    @TempDir
    Path dir;

    /**
     * Saves a PURCHASE voucher dated date under the given ledger, with one inward line of 12
     * bottles.
     */
    private void purchase(long itemId, long ledgerId, long date) {
        InvVoucherMaster m = TestDb.master("PURCHASE", date);
        m.setLedgerId(ledgerId);
        POS_to_Db db = new POS_to_Db(m);
        db.insertMaster();
        db.setVch(TestDb.line(itemId, "I", 12)).SaveItem();
    }

    @Test
    void setsEachItemsVendorFromItsLastPurchaseAndCashWhenNeverBought() {
        TestDb.use(dir);
        long bought = TestDb.item(0), never = TestDb.item(0);
        long early = DB.insert("INSERT INTO ledgers (ledgerName) VALUES ('EARLY')");
        long late = DB.insert("INSERT INTO ledgers (ledgerName) VALUES ('LATE')");
        // The later-dated purchase is saved first, so the expected vendor LATE proves that the
        // date decides the vendor, not the order of insertion.
        purchase(bought, late, 200);
        purchase(bought, early, 100);

        Utils__Items_ByVendor u = new Utils__Items_ByVendor(new JInternalFrame());
        JTable table = new JTable(new DefaultTableModel(new String[] { "ID", "CODE", "NAME", "PACKING", "VENDOR", "MRP", "PRICE", "STOCK" }, 0));
        u.setupTable(table);
        u.setupMsgLabel(new JLabel());
        u.detectAndUpdate();

        assertEquals(late, DB.num("SELECT companyId FROM inventory WHERE id = ?", bought));
        // The never-bought item gets companyId 1, which the test name calls cash.
        assertEquals(1, DB.num("SELECT companyId FROM inventory WHERE id = ?", never));
        assertEquals(2, table.getRowCount());
    }
}
