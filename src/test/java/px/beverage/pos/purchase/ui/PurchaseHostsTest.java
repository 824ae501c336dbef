/*
 * Checks the purchase report screens: the datewise list with its footer, and the item-group count
 * of cases and bottles. Both load in the background, so each check waits with Hosts.await before
 * reading the model.
 */
package px.beverage.pos.purchase.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.DB;
import px.bev.db.TestDb;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.ui.Hosts;

class PurchaseHostsTest {

    @TempDir
    Path dir;

    @BeforeEach
    void db() {
        TestDb.use(dir);
    }

    @Test
    void datewiseShowsTheStoredAndTheRecomputedGrandTotal() throws Exception {
        InvVoucherMaster m = TestDb.master("PURCHASE", System.currentTimeMillis());
        m.setOrderNo("P-7");
        m.setItemTotal(1000);
        m.setDiscountAmount(50);
        m.setVat(100);
        m.setTotalTax(100);
        m.setGrandTotal(1100);
        Hosts.save(m);
        Hosts.save(TestDb.master("SALE", System.currentTimeMillis()));

        P_Datewise f = new P_Datewise();
        f.u.loadByDate();
        Hosts.await(() -> f.model.getRowCount() > 0);
        assertEquals(1, f.model.getRowCount());
        // Column 9 shows the stored grand total 1100, and column 10 the one worked out again as
        // 1000 - 50 discount + 100 = 1050.
        assertEquals("P-7 1100.00 1050.00", f.model.getValueAt(0, 6) + " " + f.model.getValueAt(0, 9) + " "
                + f.model.getValueAt(0, 10));
        assertEquals("1000.00 100.00 1050.00 1", Hosts.label(f, 0) + " " + Hosts.label(f, 1) + " " + Hosts.label(f, 2)
                + " " + Hosts.label(f, 3));
    }

    @Test
    void groupsInPermitCountCasesAndBottlesPerGroup() throws Exception {
        long rum = TestDb.item(0), beer = TestDb.item(0);
        // Rum goes to group 4 and every other item, here beer, to group 6, which gives one row per
        // group.
        DB.update("UPDATE inventory SET groupId = CASE id WHEN ? THEN 4 ELSE 6 END", rum);
        Hosts.save(TestDb.master("PURCHASE", System.currentTimeMillis()), Hosts.line(rum, "I", 750, 30),
                Hosts.line(beer, "I", 650, 5));

        P_ItemGroupsInPermit f = new P_ItemGroupsInPermit();
        f.u.loadByDate();
        Hosts.await(() -> f.model.getRowCount() > 1);
        assertEquals(2, f.model.getRowCount());
        // 30 bottles of 750 ML make 2 cases of 12 with 6 loose, while 5 bottles of 650 ML stay
        // loose.
        assertEquals("2 CS 6 BTLS", f.model.getValueAt(0, 6));
        assertEquals("0 CS 5 BTLS", f.model.getValueAt(1, 6));
        // The footer adds the cases, 2 + 0, and the loose bottles, 6 + 5.
        assertEquals("2 11", Hosts.label(f, 0) + " " + Hosts.label(f, 1));

        System.setProperty("bev.db", dir.resolve("missing").resolve("test.db").toString());
        f.u.loadByDate();                      // a failed load shows no rows, not the last ones
        Hosts.await(() -> f.model.getRowCount() == 0);
        assertEquals(0, f.model.getRowCount());
    }
}
