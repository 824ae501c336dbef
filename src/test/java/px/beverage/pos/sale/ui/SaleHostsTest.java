/*
 * Checks the sale report screens over two sales of one rum item in group 4: the partywise totals
 * and the L key opening the party's ledger, the monthly split by location, and the item-group BL
 * summary with and without packing. The partywise frame sits on a desktop pane so the frame its
 * key action opens can be found there.
 */
package px.beverage.pos.sale.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import accounts.v2.account.ledger.ui.Ledger_Statement;
import px.bev.db.DB;
import px.bev.db.TestDb;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.ui.Hosts;

class SaleHostsTest {

    @TempDir
    Path dir;
    long party;
    final JDesktopPane pane = new JDesktopPane();

    /** A sale of 30 bottles (750 ML) to a party in the company's city, and one of 12 (375 ML) for cash. */
    @BeforeEach
    void seed() {
        TestDb.use(dir);
        party = DB.insert("INSERT INTO ledgers (groupId, ledgerName, city) VALUES (26, 'BAR ONE', 'CITY')");
        long rum = TestDb.item(100);
        // Every item, so also the rum, goes into group 4, which the group summary shows as IMFL.
        DB.update("UPDATE inventory SET groupId = 4");
        InvVoucherMaster m = TestDb.master("SALE", System.currentTimeMillis());
        m.setLedgerId(party);
        m.setItemTotal(300);
        m.setAdvLevy(30);
        m.setFees(10);
        m.setVat(20);
        m.setTotalTax(60);
        m.setGrandTotal(360);
        Hosts.save(m, Hosts.line(rum, "O", 750, 30));
        Hosts.save(TestDb.master("SALE", System.currentTimeMillis()), Hosts.line(rum, "O", 375, 12));
    }

    JInternalFrame opened(Class<?> type) {
        // Returns the first frame of the type on the pane, or null when none has opened.
        return Arrays.stream(pane.getAllFrames()).filter(type::isInstance).findFirst().orElse(null);
    }

    @Test
    void partywiseListsThePickedPartysSalesAndLOpensItsLedger() throws Exception {
        Partywise_Sale f = new Partywise_Sale();
        pane.add(f);
        f.cb_Party.setSelectedItem("BAR ONE");
        f.load();
        assertEquals(1, f.model.getRowCount());
        // The labels read item total 300, levy 30, VAT 20, fees 10, grand total 360 and the
        // voucher count 1.
        assertEquals("300.00 30.00 20.00 10.00 360.00 1", Hosts.label(f, 0) + " " + Hosts.label(f, 1) + " "
                + Hosts.label(f, 2) + " " + Hosts.label(f, 3) + " " + Hosts.label(f, 6) + " " + Hosts.label(f, 7));
        // The action bound to L in the table's focused input map is run directly, without giving
        // the table focus.
        Object key = f.table.getInputMap(JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(KeyEvent.VK_L, 0));
        f.table.getActionMap().get(key).actionPerformed(null);
        assertTrue(opened(Ledger_Statement.class).getTitle().endsWith("BAR ONE"));
        Hosts.await(() -> Thread.getAllStackTraces().keySet().stream()    // its load on opening, before the database goes
                .noneMatch(t -> t.getName().startsWith("SwingWorker") && t.getState() == Thread.State.RUNNABLE));
    }

    @Test
    void monthlyByCitySplitsTheMonthsSalesByTheCity() {
        Sale_MonthlyByCity f = new Sale_MonthlyByCity();
        f.u.populateTable();
        // One row per month; the loop finds this month's row by its English MMM yyyy label.
        assertEquals(12, f.model.getRowCount());
        String month = LocalDate.now().format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH));
        int row = 0;
        while (!month.equals(f.model.getValueAt(row, 1))) {
            row++;
        }
        // With the first location only the party's sale counts: its 30 bottles of 750 ML make 2
        // cases of 12 with 6 left, and 30 / 10 = 3.000 BL.
        assertEquals("2 CS 6 BTL 3.000 0 CS 0 BTL", f.model.getValueAt(row, 2) + " " + f.model.getValueAt(row, 3) + " "
                + f.model.getValueAt(row, 6));
        f.cb_Location.setSelectedIndex(1);
        f.u.populateTable();
        // The second location picks up the cash sale instead: 12 bottles of 375 ML are 1 case with
        // BL 1.200.
        assertEquals("1 CS 0 BTL 1.200", f.model.getValueAt(row, 2) + " " + f.model.getValueAt(row, 3));
    }

    @Test
    void itemGroupSummaryWithAndWithoutPacking() {
        Sale_ItemGroup_Summary f = new Sale_ItemGroup_Summary();
        f.load();
        assertEquals(1, f.model.getRowCount());
        // Without packing, the one group row, IMFL, holds BL 3.0 + 1.2 = 4.200, and columns 2 and
        // 3 are empty.
        assertEquals("IMFL  4.200", f.model.getValueAt(0, 1) + " " + f.model.getValueAt(0, 2) + f.model.getValueAt(0, 3)
                + " " + f.model.getValueAt(0, 4));
        f.chkPacking.setSelected(true);
        f.load();
        assertEquals(2, f.model.getRowCount());
        // With packing each size gets its own row, with 375 ML first.
        assertEquals("375 1.200 750 3.000", f.model.getValueAt(0, 2) + " " + f.model.getValueAt(0, 4) + " "
                + f.model.getValueAt(1, 2) + " " + f.model.getValueAt(1, 4));
        assertEquals("4.200", Hosts.label(f, 0));
    }
}
