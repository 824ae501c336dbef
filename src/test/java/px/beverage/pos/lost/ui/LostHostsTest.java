/*
 * Checks the lost-stock screens against one purchase with permit P-7: the datewise list with its
 * footer totals, and the claim sheet built from transit losses. Each loss voucher is saved in the
 * BREAKAGE group with the purchase as parent and the same permit and date, and the sheet's header
 * row carries the purchase's BL 120 and quantity 10.
 */
package px.beverage.pos.lost.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.TestDb;
import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.ui.Hosts;

class LostHostsTest {

    @TempDir
    Path dir;
    long rum;
    InvVoucherMaster purchase;

    @BeforeEach
    void seed() {
        TestDb.use(dir);
        rum = TestDb.item(100);
        purchase = TestDb.master("PURCHASE", 1000);
        purchase.setOrderNo("P-7");
        purchase.setOrderDate("01-04-2026");
        purchase.setTotalBl(120);
        purchase.setTotalQnty("10");
        Hosts.save(purchase);
    }

    InvVoucherMaster lost(String type, double grandTotal, InvVoucher... lines) {
        InvVoucherMaster m = TestDb.master("BREAKAGE", System.currentTimeMillis());
        // vchType sets the actual type, so a BREAKAGE-group voucher can be either a transit loss
        // or a breakage.
        m.setVchType(type);
        m.setParentId(purchase.getId());
        m.setOrderNo("P-7");
        m.setOrderDate("01-04-2026");
        m.setGrandTotal(grandTotal);
        return Hosts.save(m, lines);
    }

    @Test
    void datewiseListsTransitLossAndBreakageWithTotals() throws Exception {
        lost("TRANSIT LOST", 100);
        lost("BREAKAGE", 50.5);
        LostDatewise f = new LostDatewise();
        f.u.loadByDate();
        assertEquals(2, f.model.getRowCount());
        assertEquals("TRANSIT LOST 100.00", f.model.getValueAt(0, 3) + " " + f.model.getValueAt(0, 8));
        // Footer label 2 sums the grand totals, 100 + 50.5 = 150.50, and label 3 counts the two
        // vouchers.
        assertEquals("150.50 2 1", Hosts.label(f, 2) + " " + Hosts.label(f, 3) + " " + Hosts.label(f, 4));
    }

    @Test
    void claimSheetHasAHeaderRowFromThePurchaseAndARowPerItem() throws Exception {
        InvVoucher a = Hosts.line(rum, "TL", 750, 15), b = Hosts.line(rum, "TL", 375, 6);
        a.setMrp(150);
        b.setMrp(80);
        lost("TRANSIT LOST", 100, a, b);
        lost("BREAKAGE", 50);                               // not a transit loss: not claimed
        LostClaim f = new LostClaim();
        f.load();
        // The sheet fills in the background, so wait for the item row before reading the table.
        Hosts.await(() -> f.table.getRowCount() > 1);
        assertEquals(2, f.table.getRowCount());
        assertEquals(62, f.table.getColumnCount());
        // Row 0 is the purchase header: permit and date in column 4, its total BL 120.0 in column
        // 7 and quantity 10 in column 10. In row 1 the MRP value works out as 2250 + 480 = 2730.00
        // and the wastage BL as 1.5 + 0.6 = 2.10.
        assertEquals("P-7 - 01-04-2026 120.0 30.00 10", f.table.getValueAt(0, 4) + " " + f.table.getValueAt(0, 7) + " "
                + f.table.getValueAt(0, 8) + " " + f.table.getValueAt(0, 10));
        // 750 ML at column 13 with its MRP, 375 ML at 25; MRP value 15 x 150 + 6 x 80; wastage the BL
        assertEquals("RUM 15 150.0 6 80.0 2730.00 2.10", f.table.getValueAt(1, 9) + " " + f.table.getValueAt(1, 13) + " "
                + f.table.getValueAt(1, 14) + " " + f.table.getValueAt(1, 25) + " " + f.table.getValueAt(1, 26) + " "
                + f.table.getValueAt(1, 55) + " " + f.table.getValueAt(1, 56));
    }
}
