package px.beverage.xrpts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import accounts.models.Ledgers;
import accounts.v2.account.ledger.ui.Ledger_Statement;

import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.DB;
import px.bev.db.TestDb;
import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.pos.entr.utils.POS_to_Db;
import px.beverage.pos.lost.ui.L_PartySummary;
import px.beverage.pos.lost.ui.L_Partywise;
import px.beverage.pos.lost.ui.L_PartywiseItemSummary;
import px.beverage.pos.sale.CatSummary_S;
import px.beverage.pos.sale.ItemDetail_S;
import px.beverage.pos.sale.ItemSummary_S;
import px.beverage.pos.sale.ItemToPartyWithVendor_LedgerSelect;
import px.beverage.pos.sale.Sale_Item_Summary_ByPartyWithVendor;
import px.beverage.pos.sale.ui.S_Datewise;
import px.beverage.pos.sale.ui.S_PartyInvoiceList;
import px.beverage.pos.sale.ui.S_PartySummary;

class ReportScreensTest {

    /** Today, which the pickers' default period (the first of this month to today) ends with. */
    static final long FROM = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
            TO = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;

    @TempDir
    Path dir;
    long rum, gin, party;

    @BeforeEach
    void seed() {
        TestDb.use(dir);
        long cat = DB.insert("INSERT INTO inv_category (categoryName) VALUES ('RUM')");
        long vendor = DB.insert("INSERT INTO ledgers (groupId, ledgerName) VALUES (0, 'DISTILLERY')");
        party = DB.insert("INSERT INTO ledgers (groupId, ledgerName) VALUES (26, 'BAR ONE')");
        rum = TestDb.item(100);
        gin = TestDb.item(100);
        DB.update("UPDATE inventory SET categoryId = ?, companyId = ?", cat, vendor);
        voucher("SALE", 1, FROM, 100, line(rum, "O", 30, 750));                       // 2 CS 6 BTLS
        voucher("SALE", party, TO, 200, line(rum, "O", 6, 750), line(gin, "O", 12, 375));
        voucher("SALE", party, TO + 1, 400, line(rum, "O", 1, 750));                  // after the period
        voucher("PURCHASE", party, FROM, 800, line(gin, "I", 24, 375));
    }

    /** A voucher with grand total = item total + 10% tax; each line's BL is a tenth of its bottles. */
    void voucher(String group, long ledger, long date, double itemTotal, InvVoucher... lines) {
        InvVoucherMaster m = TestDb.master(group, date);
        m.setLedgerId(ledger);
        m.setItemTotal(itemTotal);
        m.setTaxAmount(itemTotal / 10);
        m.setGrandTotal(itemTotal * 1.1);
        POS_to_Db db = new POS_to_Db(m);
        db.insertMaster();
        for (InvVoucher v : lines) {
            db.setVch(v).SaveItem();
        }
    }

    InvVoucher line(long item, String io, int bottles, int packing) {
        InvVoucher v = TestDb.line(item, io, bottles);
        v.setItemName(item == rum ? "RUM" : "GIN");
        v.setCategoryName("RUM");
        v.setPacking(packing);
        v.setQntyBl(bottles / 10.0);
        v.setTotalAmount(bottles * 10);
        return v;
    }

    /** Waits for the background load to reach the table, then for the rest of its done(). */
    static void await(BooleanSupplier loaded) throws Exception {
        for (int i = 0; i < 500 && !loaded.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        SwingUtilities.invokeAndWait(() -> { });
    }

    static void awaitRows(ReportFrame f, int rows) throws Exception {
        await(() -> f.model.getRowCount() == rows);
        assertEquals(rows, f.model.getRowCount());
    }

    static String cell(ReportFrame f, int row, int col) {
        return String.valueOf(f.model.getValueAt(row, col));
    }

    static String total(ReportFrame f, String param) {
        return f.totalLabels.get(param).getText();
    }

    @Test
    void saleDatewiseListsThePeriodsSalesWithTotals() throws Exception {
        S_Datewise f = new S_Datewise();
        f.loadData();
        awaitRows(f, 2);
        assertEquals("BAR ONE", cell(f, 1, 3));
        assertEquals("220.00", cell(f, 1, 6));
        assertEquals("2", total(f, "TOTAL_VOUCHERS"));
        assertEquals("300.00", total(f, "ITEM_TOTAL"));
        assertEquals("330.00", total(f, "GRAND_TOTAL"));
    }

    @Test
    void salePartySummaryAndAPartysInvoices() throws Exception {
        S_PartySummary s = new S_PartySummary();
        s.loadData();
        awaitRows(s, 2);
        assertEquals("BAR ONE", cell(s, 0, 1));
        assertEquals("200.00", cell(s, 0, 3));
        assertEquals("2", total(s, "TOTAL_PARTIES"));
        assertEquals("330.00", total(s, "GRAND_TOTAL"));

        S_PartyInvoiceList p = new S_PartyInvoiceList(party);
        p.loadData();
        awaitRows(p, 1);
        assertEquals("1", total(p, "TOTAL_VOUCHERS"));
        assertEquals("220.00", total(p, "GRAND_TOTAL"));
    }

    @Test
    void aPartysInvoicesOpenOnThePeriodTheSummaryLoaded() throws Exception {
        long early = LocalDate.now().minusMonths(1).withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        voucher("SALE", party, early, 1000, line(gin, "O", 12, 375));
        JDesktopPane pane = new JDesktopPane();
        S_PartySummary s = new S_PartySummary();
        pane.add(s);
        s.dt_from.setDate(new Date(early));
        load(s);
        awaitRows(s, 2);
        ItemSummary_S other = new ItemSummary_S();         // then another screen loads today only
        other.dt_from.setDate(new Date(FROM));
        load(other);
        s.table.setRowSelectionInterval(0, 0);
        press(s, KeyEvent.VK_ENTER);
        S_PartyInvoiceList p = opened(pane, S_PartyInvoiceList.class);
        awaitRows(p, 2);                       // loaded on opening
        assertEquals("1320.00", total(p, "GRAND_TOTAL"));
    }

    static void load(ReportFrame f) {
        Arrays.stream(f.top.getComponents()).filter(c -> c instanceof JButton && ((JButton) c).getText().equals("Load"))
                .forEach(c -> ((JButton) c).doClick());
    }

    @Test
    void itemSummaryAndAnItemsLines() throws Exception {
        ItemSummary_S s = new ItemSummary_S();
        s.loadData();
        awaitRows(s, 2);
        assertEquals("RUM", cell(s, 1, 1));
        assertEquals("3 CS 0 BTLS", cell(s, 1, 3));
        assertEquals("3.600", cell(s, 1, 4));
        assertEquals("480.00", total(s, "TOTAL_AMOUNT"));

        ItemDetail_S d = new ItemDetail_S(rum);
        d.loadData();
        awaitRows(d, 2);
        assertEquals("CASH", cell(d, 0, 3));
        assertEquals("3 CS 0 BTLS", total(d, "TOTAL_QNTY"));
        assertEquals("360.00", total(d, "TOTAL_AMOUNT"));
    }

    @Test
    void categorySummaryWithAndWithoutSizes() throws Exception {
        CatSummary_S f = new CatSummary_S();
        f.loadData(false);
        awaitRows(f, 1);
        assertEquals("48", cell(f, 0, 3));
        f.loadData(true);
        awaitRows(f, 2);
        assertEquals("4.800", total(f, "TOTAL_BL"));
    }

    @Test
    void lostPartySummaryKeysOpenThePartysVouchersAndItems() throws Exception {
        DB.update("UPDATE vch_master SET vchGroup = 'BREAKAGE', vchType = 'TRANSIT LOST' WHERE vchGroup = 'PURCHASE'");
        JDesktopPane pane = new JDesktopPane();
        L_PartySummary f = new L_PartySummary();
        pane.add(f);
        f.loadData();
        awaitRows(f, 1);
        f.getTable().setRowSelectionInterval(0, 0);
        press(f, KeyEvent.VK_ENTER);
        press(f, KeyEvent.VK_I);
        assertEquals(party, opened(pane, L_Partywise.class).getLezerId());
        assertEquals(party, opened(pane, L_PartywiseItemSummary.class).getLedgerId());
    }

    static <T> T opened(JDesktopPane pane, Class<T> type) {
        return type.cast(Arrays.stream(pane.getAllFrames()).filter(type::isInstance).findFirst().orElse(null));
    }

    static void press(ReportFrame f, int key) throws Exception {
        Object name = f.table.getInputMap(JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(key, 0));
        SwingUtilities.invokeAndWait(() -> f.table.getActionMap().get(name).actionPerformed(null));
    }

    @Test
    void itemsSoldToAPartyWithTheirVendor() throws Exception {
        JDesktopPane pane = new JDesktopPane();
        ItemToPartyWithVendor_LedgerSelect select = new ItemToPartyWithVendor_LedgerSelect();
        pane.add(select);
        Ledgers ledger = new Ledgers();
        ledger.setId(party);
        SwingUtilities.invokeAndWait(() -> select.onLedgerSelect(ledger));
        Sale_Item_Summary_ByPartyWithVendor f = opened(pane, Sale_Item_Summary_ByPartyWithVendor.class);
        awaitRows(f, 2);                       // loaded on opening
        assertEquals("GIN", cell(f, 0, 1));
        assertEquals("DISTILLERY", cell(f, 0, 7));
        assertEquals("180.00", total(f, "TOTAL_AMOUNT"));
    }

    @Test
    void ledgerStatementRunsTheBalanceOnFromTheOpening() throws Exception {
        long ledger = DB.insert("INSERT INTO ledgers (groupId, ledgerName) VALUES (26, 'BAR TWO')");
        for (Object[] e : new Object[][] { { FROM - 1, 50, 0 }, { FROM, 0, 80 }, { TO, 20, 0 }, { TO + 1, 99, 0 } }) {
            DB.update("INSERT INTO ledger_entry (ledgerId, longDate, debit, credit) VALUES (?, ?, ?, ?)", ledger, e[0], e[1], e[2]);
        }
        Ledger_Statement f = new Ledger_Statement(ledger);
        f.dt_from.setDate(new Date(FROM));                 // today only: yesterday's entry is the opening
        f.loadData();
        awaitRows(f, 2);
        assertEquals("30.00 Cr", cell(f, 0, 7));
        assertEquals("50.00 Dr", total(f, "OPENING"));
        assertEquals("10.00 Cr", total(f, "CLOSING"));
    }
}
