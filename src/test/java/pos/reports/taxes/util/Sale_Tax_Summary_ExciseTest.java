/*
 * Checks that the excise tax summary shows only the sales to ledgers with a PAN number and sums
 * their taxes in the footer. The test saves two sales to a PAN ledger, one with fees and one
 * without, plus a cash sale to ledger 1.
 */
package pos.reports.taxes.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.DB;
import px.bev.db.TestDb;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.ui.Hosts;

class Sale_Tax_Summary_ExciseTest {

    @TempDir
    Path dir;

    InvVoucherMaster sale(long ledger, double fees) {
        // Each sale is dated now, inside the month that TestDb.use sets.
        InvVoucherMaster m = TestDb.master("SALE", System.currentTimeMillis());
        m.setLedgerId(ledger);
        m.setTotalAmountBilled(300);
        m.setItemTotal(300);
        m.setAdvLevy(30);
        m.setFees(fees);
        m.setVat(20);
        // The tax is 30 levy plus 20 VAT plus the fees: 60 with fees of 10, 50 with none.
        m.setTaxAmount(50 + fees);
        return Hosts.save(m);
    }

    @Test
    void listsTheSalesToPartiesWithAPanNoAndTheirTaxes() {
        TestDb.use(dir);
        long bar = DB.insert("INSERT INTO ledgers (groupId, ledgerName, panItNo) VALUES (26, 'BAR ONE', 'PAN1')");
        sale(bar, 10);
        sale(bar, 0);
        sale(1, 10);                                      // cash, no PAN: left out

        Sale_Tax_Summary_Excise f = new Sale_Tax_Summary_Excise();
        f.u.LoadByDate();
        assertEquals(2, f.model.getRowCount());
        assertEquals("BAR ONE IMFL 300.00 60.00", f.model.getValueAt(0, 6) + " " + f.model.getValueAt(0, 8) + " "
                + f.model.getValueAt(0, 9) + " " + f.model.getValueAt(0, 13));
        assertEquals("CS 50.00", f.model.getValueAt(1, 8) + " " + f.model.getValueAt(1, 13));
        // The labels are 300+300, 30+30, 20+20, 10+0 and 60+50.
        assertEquals("600.00 60.00 40.00 10.00 110.00", Hosts.label(f, 0) + " " + Hosts.label(f, 1) + " "
                + Hosts.label(f, 2) + " " + Hosts.label(f, 3) + " " + Hosts.label(f, 4));
    }
}
