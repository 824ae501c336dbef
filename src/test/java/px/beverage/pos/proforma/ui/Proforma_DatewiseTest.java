/*
 * Checks that the proforma datewise screen lists only the PROFORMA vouchers of the period, with
 * their totals both in the row and in the footer.
 */
package px.beverage.pos.proforma.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.TestDb;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.ui.Hosts;

class Proforma_DatewiseTest {

    @TempDir
    Path dir;

    @Test
    void listsTheProformasOfThePeriodWithTotals() {
        TestDb.use(dir);
        InvVoucherMaster m = TestDb.master("PROFORMA", System.currentTimeMillis());
        m.setItemTotal(200);
        m.setTotalAmountBilled(200);
        m.setTaxAmount(20);
        m.setGrandTotal(220);
        Hosts.save(m);
        Hosts.save(TestDb.master("SALE", System.currentTimeMillis()));

        Proforma_Datewise f = new Proforma_Datewise();
        f.u.LoadDatewise();
        assertEquals(1, f.model.getRowCount());
        // With no ledger set the party reads CASH; item total 200, tax 20 and grand total 220 come
        // straight from the master.
        assertEquals("CASH 200.00 20.00 220.00", f.model.getValueAt(0, 4) + " " + f.model.getValueAt(0, 6) + " "
                + f.model.getValueAt(0, 7) + " " + f.model.getValueAt(0, 8));
        // Footer labels 0 to 2 repeat those sums over the one voucher, and label 3 counts it.
        assertEquals("200.00 20.00 220.00 1 N/A", Hosts.label(f, 0) + " " + Hosts.label(f, 1) + " " + Hosts.label(f, 2)
                + " " + Hosts.label(f, 3) + " " + Hosts.label(f, 4));
    }
}
