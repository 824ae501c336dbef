/*
 * Checks sale and proforma vouchers built from imported rows. It covers line and master totals
 * with tax and round-off, batch stock, and CASH and SALE ACCOUNT postings. It also covers editing
 * through the entry layer, removing a line, and deleting the whole voucher. Each import opens its
 * frame on the shared desktop, where opened() finds it. Every test starts from a fresh database
 * seeded with rum (stock 100) and gin (stock 50), both 12 bottles a case.
 */
package px.beverage.pos.entr.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.DB;
import px.bev.db.TestDb;
import px.bev.db.inv.master.InventoryLoader;
import px.bev.mdls.inv.ViewInventory;
import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.pos.entr.utils.XLS_to_Db;

class Voucher_EntryTest {

    @TempDir
    Path dir;
    /**
     * Frames opened by the import land on this desktop through the host frame.
     */
    JDesktopPane desk = new JDesktopPane();
    JInternalFrame host = new JInternalFrame();
    long rum, gin;

    @BeforeEach
    void db() {
        TestDb.use(dir);
        desk.add(host);
        rum = TestDb.item(100);
        gin = TestDb.item(50);
        // A case: sale price, cost, VAT, levy, fees, BL and LPL; MRP a bottle.
        prices(rum, 1200, 1000, 120, 60, 12, 9, 12, 150);
        // The price 600.4 leaves a fraction in the totals, so round-off is tested.
        prices(gin, 600.4, 500, 60, 30, 6, 4.5, 6, 75);
    }

    private static void prices(long id, double price, double cost, double vat, double adv, double fee, double bl, double lpl, double mrp) {
        DB.update("UPDATE inv_batch SET priceWithoutTax = ?, costWithoutTax = ?, vatInUnit = ?, advLavyInUnit = ?, feesInUnit = ?,"
                + " MRP = ? WHERE itemId = ?", price, cost, vat, adv, fee, mrp, id);
        DB.update("UPDATE inventory SET BLInUnit = ?, LPLInUnit = ? WHERE id = ?", bl, lpl, id);
    }

    /**
     * An import row is the item's opening batch with the wanted cases and bottles set on it.
     */
    private static ViewInventory row(long itemId, int cases, int btls) {
        ViewInventory v = new InventoryLoader().getOpeningBatch(itemId);
        v.setStockInCase(cases);
        v.setStockInBtls(btls);
        return v;
    }

    private XLS_to_Db xls() {
        return new XLS_to_Db(host).setupUI(new JTable(new DefaultTableModel(0, 11)));
    }

    @SuppressWarnings("unchecked")
    private <T> T opened(Class<T> type) {
        return (T) Arrays.stream(desk.getAllFrames()).filter(type::isInstance).findFirst().orElseThrow();
    }

    private static int stock(long itemId) {
        return (int) DB.num("SELECT currentStock FROM inv_batch WHERE itemId = ?", itemId);
    }

    /**
     * Debit less credit over every entry of the named ledger, across all vouchers.
     */
    private static double posted(String ledger) {
        return DB.num("SELECT SUM(e.debit - e.credit) FROM ledger_entry e JOIN ledgers l ON l.id = e.ledgerId WHERE l.ledgerName = ?", ledger);
    }

    private static InvVoucherMaster master(long id) {
        return DB.one(InvVoucherMaster.class, "SELECT * FROM vch_master WHERE id = ?", id);
    }

    /**
     * Walks the container depth-first and collects text fields in component order, so the layer's
     * indexes stay fixed.
     */
    private static List<JTextField> fields(Container c, List<JTextField> found) {
        for (Component k : c.getComponents()) {
            if (k instanceof JTextField tf) found.add(tf);
            else if (k instanceof Container sub) fields(sub, found);
        }
        return found;
    }

    private Sales sellTwo() {
        // Rum 2 cases 6 bottles (30) and gin 1 case (12).
        xls().toSale(new ArrayList<>(List.of(row(rum, 2, 6), row(gin, 1, 0))));
        return opened(Sales.class);
    }

    @Test
    void aSaleOfTwoItemsSavesLinesTotalsStockAndPostings() {
        Sales s = sellTwo();
        long id = s.pos.getMaster().getId();
        // Ordered by id, the first line is rum's.
        InvVoucher line = DB.list(InvVoucher.class, "SELECT * FROM vch_item WHERE masterId = ? ORDER BY id", id).get(0);
        assertEquals("O", line.getIoType());
        // 2 × 12 + 6 = 30 bottles.
        assertEquals(30, line.getIO_QntySubUnit());
        // 30 bottles at 1200 / 12 = 100 each.
        assertEquals(3000, line.getItemTotal(), 1e-6);
        // Per bottle, levy 5, fees 1 and VAT 10, each times 30.
        assertEquals(150 + 30 + 300, line.getAdvLavyAmount() + line.getFees() + line.getVatAmount(), 1e-6);
        assertEquals(3480, line.getTotalAmount(), 1e-6);
        // 9 / 12 × 30 = 22.5.
        assertEquals(22.5, line.getQntyBl(), 1e-6);

        InvVoucherMaster m = master(id);
        // 3000 + 600.4 = 3600.4.
        assertEquals(3600.4, m.getItemTotal(), 1e-6);
        assertEquals(3600.4, m.getTotalAmountBilled(), 1e-6);
        // Rum's 480 plus gin's 30 + 6 + 60 = 96.
        assertEquals(576, m.getTotalTax(), 1e-6);
        // 3600.4 + 576 = 4176.4, rounded to 4176.
        assertEquals(-0.4, m.getRoundOff(), 1e-6);
        assertEquals(4176, m.getGrandTotal(), 1e-6);
        assertEquals("3 CS 6 BTLS", m.getTotalQnty());
        // 22.5 + 4.5 = 27.
        assertEquals(27, m.getTotalBl(), 1e-6);
        assertEquals(70, stock(rum));
        assertEquals(38, stock(gin));
        // CASH is debited and SALE ACCOUNT credited with the grand total.
        assertEquals(4176, posted("CASH"));
        assertEquals(-4176, posted("SALE ACCOUNT"));

        assertEquals(2, s.itemTable.getRowCount());
        assertEquals("4176.00", s.L_GrandTotal.getText());
        assertEquals(m.getVoucherNo(), s.L_VchNo.getText());
    }

    @Test
    void theEntryLayerEditsALineAndALineIsRemoved() {
        Sales s = sellTwo();
        long id = s.pos.getMaster().getId();
        List<JTextField> f = fields(s.layer.getPanel(), new ArrayList<>());
        // Field 1 is cases and field 2 is bottles in the entry layer.
        JTextField cases = f.get(1), btls = f.get(2);

        s.layer.loadForEdit(0);
        assertEquals("2", cases.getText());
        cases.setText("0");
        btls.setText("");
        btls.postActionEvent();
        // Stock stays 70, so a zero-quantity edit leaves the saved line as it was.
        assertEquals(70, stock(rum));

        cases.setText("1");
        btls.postActionEvent();
        // One case is 12 bottles: 100 − 12 = 88.
        assertEquals(88, stock(rum));
        // Rum 1200 + 192 = 1392 plus gin 696.4 gives 2088.4, rounded to 2088; the posting follows.
        assertEquals(2088, master(id).getGrandTotal(), 1e-6);
        assertEquals(2088, posted("CASH"));

        s.pos.deleteItem(0);
        // Removing the line gives its 12 bottles back.
        assertEquals(100, stock(rum));
        assertEquals(1, DB.num("SELECT COUNT(*) FROM vch_item WHERE masterId = ?", id));
        // Only gin is left: 696.4, rounded to 696.
        assertEquals(696, master(id).getGrandTotal(), 1e-6);
        assertEquals(-696, posted("SALE ACCOUNT"));
        assertEquals(1, s.itemTable.getRowCount());
    }

    @Test
    void deletingTheVoucherGivesTheStockBackAndLeavesNothing() {
        long id = sellTwo().pos.getMaster().getId();
        // The "O" marks the voucher's lines as outward, and deleting the voucher reverses their
        // stock.
        new Delete(id, "O").delete();
        assertEquals(100, stock(rum));
        assertEquals(50, stock(gin));
        for (String table : new String[]{"vch_master", "vch_item", "ledger_entry"})
            assertEquals(0, DB.num("SELECT COUNT(*) FROM " + table), table);
    }

    @Test
    void twoRowsMakeAProformaWithoutStockOrPostings() {
        // Rum 1 case and gin 6 bottles.
        xls().toProforma(new ArrayList<>(List.of(row(rum, 1, 0), row(gin, 0, 6))));
        ProformaInvoice p = opened(ProformaInvoice.class);
        InvVoucherMaster m = master(p.pos.getMaster().getId());
        assertEquals("PROFORMA", m.getVchGroup());
        assertEquals(2, DB.num("SELECT COUNT(*) FROM vch_item WHERE masterId = ? AND ioType = 'N/A'", m.getId()));
        // Rum 1392 plus gin 300.2 + 15 + 3 + 30 = 348.2 gives 1740.2, rounded to 1740.
        assertEquals(1740, m.getGrandTotal(), 1e-6);
        assertEquals(100, stock(rum));
        assertEquals(50, stock(gin));
        assertEquals(0, DB.num("SELECT COUNT(*) FROM ledger_entry"));
        assertTrue(p.getTitle().contains("PROFORMA"));
        assertEquals(2, p.itemTable.getRowCount());
    }

    @Test
    void aSecondImportMakesANewVoucherAndLeavesTheFirst() {
        XLS_to_Db x = xls();
        x.toProforma(new ArrayList<>(List.of(row(rum, 1, 0))));
        // The same importer makes a second, separate voucher; the proforma stays with its single
        // N/A line set.
        x.toSale(new ArrayList<>(List.of(row(rum, 1, 0))));
        assertEquals(1, DB.num("SELECT COUNT(*) FROM vch_master WHERE vchGroup = 'PROFORMA'"));
        assertEquals(1, DB.num("SELECT COUNT(*) FROM vch_master WHERE vchGroup = 'SALE'"));
        assertEquals(1, DB.num("SELECT COUNT(DISTINCT masterId) FROM vch_item WHERE ioType = 'N/A'"));
    }
}
