/*
 * Checks that the permit-wise purchase report lists a purchase voucher as one row, summing its
 * lines' bottles, BL and item totals, while a sale of the same item adds nothing.
 */
package px.beverage.pos.excize.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.TestDb;
import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.ui.Hosts;

class Purchase_BLLPL_byPermitTest {

    @TempDir
    Path dir;

    @Test
    void aRowPerPurchasePermitWithItsBottlesBlAndTotals() {
        TestDb.use(dir);
        long rum = TestDb.item(0);
        InvVoucherMaster m = TestDb.master("PURCHASE", System.currentTimeMillis());
        m.setOrderNo("P-7");
        // Hosts.line sets the BL to a tenth of the bottles, so 24 and 6 bottles give 2.4 and 0.6
        // BL.
        InvVoucher a = Hosts.line(rum, "I", 750, 24), b = Hosts.line(rum, "I", 375, 6);
        a.setItemTotal(2400);
        b.setItemTotal(300);
        Hosts.save(m, a, b);
        Hosts.save(TestDb.master("SALE", System.currentTimeMillis()), Hosts.line(rum, "O", 750, 1));

        Purchase_BLLPL_byPermit f = new Purchase_BLLPL_byPermit();
        f.load();
        assertEquals(1, f.model.getRowCount());
        assertEquals(m.getId(), f.model.getValueAt(0, 0));       // Enter opens this purchase
        // Bottles 24 + 6 = 30, BL 2.4 + 0.6 = 3.000 and item total 2400 + 300 = 2700.00 all land
        // on the one row.
        assertEquals("P-7 30 3.000 2700.00", f.model.getValueAt(0, 3) + " " + f.model.getValueAt(0, 5) + " "
                + f.model.getValueAt(0, 6) + " " + f.model.getValueAt(0, 8));
        assertEquals("1 3.000 2700.00", f.L_Permits.getText() + " " + f.L_BL.getText() + " " + f.L_ItemTotal.getText());
    }
}
