/*
 * Runs the sale, purchase, proforma, lost-stock and ledger report screens against a seeded
 * database. The seed holds a sale at the first and one at the last millisecond of today, one a
 * millisecond later, and a purchase; each line has a tenth of its bottles as BL and 10 per bottle
 * as amount. Each check waits on the table model with await before reading rows and the footer
 * totals named by parameter. screens() gives twenty screens with data, used to check that every
 * load ends its pool threads and that a failed load leaves no rows. Key checks run a table's bound
 * action and find the frame it opened on the desktop pane.
 */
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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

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
import px.beverage.pos.lost.ui.L_ItemDetail;
import px.beverage.pos.lost.ui.L_ItemSummary;
import px.beverage.pos.lost.ui.L_PartySummary;
import px.beverage.pos.lost.ui.L_Partywise;
import px.beverage.pos.lost.ui.L_PartywiseItemDetail;
import px.beverage.pos.lost.ui.L_PartywiseItemSummary;
import px.beverage.pos.proforma.ui.PI_ItemDetail;
import px.beverage.pos.proforma.ui.PI_ItemSummary;
import px.beverage.pos.purchase.ui.P_CatSummary;
import px.beverage.pos.purchase.ui.P_ItemDetail;
import px.beverage.pos.purchase.ui.P_ItemSummary;
import px.beverage.pos.purchase.ui.P_ItemSummary_ByCat;
import px.beverage.pos.purchase.ui.P_PartySummary;
import px.beverage.pos.sale.CatSummary_S;
import px.beverage.pos.sale.ItemDetail_S;
import px.beverage.pos.sale.ItemSummary_ByCat_S;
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
    /**
     * Ids of the two items, the BAR ONE party and the RUM category, as set by seed().
     */
    long rum, gin, party, cat;

    @BeforeEach
    void seed() {
        TestDb.use(dir);
        cat = DB.insert("INSERT INTO inv_category (categoryName) VALUES ('RUM')");
        long vendor = DB.insert("INSERT INTO ledgers (groupId, ledgerName) VALUES (0, 'DISTILLERY')");
        party = DB.insert("INSERT INTO ledgers (groupId, ledgerName) VALUES (26, 'BAR ONE')");
        rum = TestDb.item(100);
        gin = TestDb.item(100);
        // Both items get the RUM category and DISTILLERY as company, which the vendor report later
        // shows.
        DB.update("UPDATE inventory SET categoryId = ?, companyId = ?", cat, vendor);
        voucher("SALE", 1, FROM, 100, line(rum, "O", 30, 750));                       // 2 CS 6 BTLS
        // Dated at today's last millisecond, so it is still in the period; its grand total is 200
        // x 1.1 = 220.
        voucher("SALE", party, TO, 200, line(rum, "O", 6, 750), line(gin, "O", 12, 375));
        voucher("SALE", party, TO + 1, 400, line(rum, "O", 1, 750));                  // after the period
        // A purchase, so the sale screens leave it out; its 24 gin bottles feed the purchase
        // screens.
        voucher("PURCHASE", party, FROM, 800, line(gin, "I", 24, 375));
    }

    /** A voucher with grand total = item total + 10% tax; each line's BL is a tenth of its bottles. */
    void voucher(String group, long ledger, long date, double itemTotal, InvVoucher... lines) {
        InvVoucherMaster m = TestDb.master(group, date);
        m.setLedgerId(ledger);
        m.setItemTotal(itemTotal);
        m.setTaxAmount(itemTotal / 10);
        // With 10% tax, an item total of 100 gives tax 10 and grand total 110.
        m.setGrandTotal(itemTotal * 1.1);
        POS_to_Db db = new POS_to_Db(m);
        db.insertMaster();
        for (InvVoucher v : lines) {
            db.setVch(v).SaveItem();
        }
    }

    InvVoucher line(long item, String io, int bottles, int packing) {
        InvVoucher v = TestDb.line(item, io, bottles);
        // Every line is in the RUM category, and the amount is 10 per bottle, so 30 bottles give
        // 300.
        v.setItemName(item == rum ? "RUM" : "GIN");
        v.setCategoryName("RUM");
        v.setPacking(packing);
        v.setQntyBl(bottles / 10.0);
        v.setTotalAmount(bottles * 10);
        return v;
    }

    /** Waits for the background load to reach the table, then for the rest of its done(). */
    static void await(BooleanSupplier loaded) throws Exception {
        // Up to 500 polls of 20 ms, about ten seconds, with no failure on time-out, so the
        // caller's own assertion reports a load that never arrived.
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
        // Two rows, the FROM and TO sales: item totals 100 + 200 = 300 and grand totals 110 + 220
        // = 330.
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
        // BAR ONE's in-period item total is 200; its later sale of 400 is not counted.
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
        // The first day of last month, which lies before the default period.
        long early = LocalDate.now().minusMonths(1).withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        voucher("SALE", party, early, 1000, line(gin, "O", 12, 375));
        JDesktopPane pane = new JDesktopPane();
        S_PartySummary s = new S_PartySummary();
        pane.add(s);
        s.dt_from.setDate(new Date(early));
        // Loaded through the Load button, so the period comes from the date pickers.
        load(s);
        awaitRows(s, 2);
        ItemSummary_S other = new ItemSummary_S();         // then another screen loads today only
        other.dt_from.setDate(new Date(FROM));
        load(other);
        s.table.setRowSelectionInterval(0, 0);
        press(s, KeyEvent.VK_ENTER);
        S_PartyInvoiceList p = opened(pane, S_PartyInvoiceList.class);
        awaitRows(p, 2);                       // loaded on opening
        // 1100 + 220 = 1320: the list used the summary's period from last month, not the
        // today-only period the later screen loaded.
        assertEquals("1320.00", total(p, "GRAND_TOTAL"));
    }

    /** The loads of the sale, purchase, proforma and lost-stock report screens, each on a screen with rows. */
    Map<ReportFrame, Runnable> screens() {
        voucher("PROFORMA", party, FROM, 100, line(rum, "N/A", 5, 750));
        voucher("BREAKAGE", party, FROM, 100, line(rum, "TL", 2, 750));
        // The BREAKAGE voucher is retyped as a transit loss before the lost screens load.
        DB.update("UPDATE vch_master SET vchType = 'TRANSIT LOST' WHERE vchGroup = 'BREAKAGE'");
        // Insertion order is kept, so the loads run and are checked in the order listed.
        Map<ReportFrame, Runnable> m = new LinkedHashMap<>();
        add(m, new S_Datewise(), S_Datewise::loadData);
        add(m, new S_PartySummary(), S_PartySummary::loadData);
        add(m, new S_PartyInvoiceList(party), S_PartyInvoiceList::loadData);
        add(m, new ItemSummary_S(), ItemSummary_S::loadData);
        add(m, new ItemDetail_S(rum), ItemDetail_S::loadData);
        add(m, new CatSummary_S(), f -> f.loadData(false));
        add(m, new ItemSummary_ByCat_S(cat), ItemSummary_ByCat_S::loadData);
        add(m, new P_PartySummary(), P_PartySummary::loadData);
        add(m, new P_ItemSummary(), P_ItemSummary::loadData);
        add(m, new P_ItemDetail(gin), P_ItemDetail::loadData);
        add(m, new P_CatSummary(), f -> f.loadData(false));
        add(m, new P_ItemSummary_ByCat(cat), P_ItemSummary_ByCat::loadData);
        add(m, new PI_ItemSummary(), PI_ItemSummary::loadData);
        add(m, new PI_ItemDetail(rum), PI_ItemDetail::loadData);
        add(m, new L_PartySummary(), L_PartySummary::loadData);
        add(m, new L_Partywise(party), L_Partywise::loadData);
        add(m, new L_PartywiseItemSummary(party), L_PartywiseItemSummary::loadData);
        // Given the period FROM to TO directly as a pair of times.
        add(m, new L_PartywiseItemDetail(party, new long[] { FROM, TO }), L_PartywiseItemDetail::loadData);
        add(m, new L_ItemSummary(), L_ItemSummary::loadData);
        add(m, new L_ItemDetail(rum), L_ItemDetail::loadData);
        return m;
    }

    static <T extends ReportFrame> void add(Map<ReportFrame, Runnable> m, T f, Consumer<T> load) {
        // Binds the screen to its load as a Runnable, so loads typed for different screen classes
        // can share one map.
        m.put(f, () -> load.accept(f));
    }

    static void loadAll(Map<ReportFrame, Runnable> screens, boolean rows) throws Exception {
        // Every load starts before any is awaited, so they run side by side.
        screens.values().forEach(Runnable::run);
        for (ReportFrame f : screens.keySet()) {
            // Since > binds tighter than ==, this waits until having rows matches the expected
            // flag; the assertion names the failing screen by its title.
            await(() -> f.model.getRowCount() > 0 == rows);
            assertEquals(rows, f.model.getRowCount() > 0, f.getTitle());
        }
    }

    @Test
    void eachReportLoadEndsItsThread() throws Exception {
        // Threads alive before the loads. Any new thread named pool-, the name the default thread
        // factory of Executors gives, must end within 250 x 20 ms.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        loadAll(screens(), true);
        long left = 0;
        for (int i = 0; i < 250 && (left = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().startsWith("pool-")).count()) > 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, left);
    }

    @Test
    void aFailedLoadShowsNoRowsInPlaceOfTheLastOnes() throws Exception {
        Map<ReportFrame, Runnable> screens = screens();
        loadAll(screens, true);
        // Pointing bev.db into a missing directory means the reloads cannot open the database, and
        // each screen must then show no rows.
        System.setProperty("bev.db", dir.resolve("missing").resolve("test.db").toString());
        loadAll(screens, false);
    }

    static void load(ReportFrame f) {
        // Clicks each button in the top bar labelled Load.
        Arrays.stream(f.top.getComponents()).filter(c -> c instanceof JButton && ((JButton) c).getText().equals("Load"))
                .forEach(c -> ((JButton) c).doClick());
    }

    @Test
    void itemSummaryAndAnItemsLines() throws Exception {
        ItemSummary_S s = new ItemSummary_S();
        s.loadData();
        awaitRows(s, 2);
        assertEquals("RUM", cell(s, 1, 1));
        // RUM sold in the period is 30 + 6 = 36 bottles, 3 cases of 12, with BL 3.0 + 0.6 = 3.600.
        // The total adds every line: 300 + 60 for rum and 120 for gin = 480.
        assertEquals("3 CS 0 BTLS", cell(s, 1, 3));
        assertEquals("3.600", cell(s, 1, 4));
        assertEquals("480.00", total(s, "TOTAL_AMOUNT"));

        ItemDetail_S d = new ItemDetail_S(rum);
        d.loadData();
        awaitRows(d, 2);
        // Row 0 is the sale on ledger 1, shown as CASH, and the rum total is 300 + 60 = 360.
        assertEquals("CASH", cell(d, 0, 3));
        assertEquals("3 CS 0 BTLS", total(d, "TOTAL_QNTY"));
        assertEquals("360.00", total(d, "TOTAL_AMOUNT"));
    }

    @Test
    void categorySummaryWithAndWithoutSizes() throws Exception {
        CatSummary_S f = new CatSummary_S();
        f.loadData(false);
        awaitRows(f, 1);
        // One category, RUM, holds all 30 + 6 + 12 = 48 bottles sold; split by size it gives 750
        // and 375 ML rows with BL 3.0 + 0.6 + 1.2 = 4.800.
        assertEquals("48", cell(f, 0, 3));
        f.loadData(true);
        awaitRows(f, 2);
        assertEquals("4.800", total(f, "TOTAL_BL"));
    }

    @Test
    void lostPartySummaryKeysOpenThePartysVouchersAndItems() throws Exception {
        // The purchase becomes a transit loss of BAR ONE, so the lost party summary has one row.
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
        // The key's action runs on the event thread and is awaited, without focusing the table.
        SwingUtilities.invokeAndWait(() -> f.table.getActionMap().get(name).actionPerformed(null));
    }

    @Test
    void itemsSoldToAPartyWithTheirVendor() throws Exception {
        JDesktopPane pane = new JDesktopPane();
        ItemToPartyWithVendor_LedgerSelect select = new ItemToPartyWithVendor_LedgerSelect();
        pane.add(select);
        Ledgers ledger = new Ledgers();
        ledger.setId(party);
        // Choosing BAR ONE opens the item report for that party.
        SwingUtilities.invokeAndWait(() -> select.onLedgerSelect(ledger));
        Sale_Item_Summary_ByPartyWithVendor f = opened(pane, Sale_Item_Summary_ByPartyWithVendor.class);
        awaitRows(f, 2);                       // loaded on opening
        assertEquals("GIN", cell(f, 0, 1));
        assertEquals("DISTILLERY", cell(f, 0, 7));
        // BAR ONE's in-period lines are rum 6 x 10 = 60 and gin 12 x 10 = 120, 180 in all; GIN
        // shows DISTILLERY, the company set in seed().
        assertEquals("180.00", total(f, "TOTAL_AMOUNT"));
    }

    @Test
    void ledgerStatementRunsTheBalanceOnFromTheOpening() throws Exception {
        long ledger = DB.insert("INSERT INTO ledgers (groupId, ledgerName) VALUES (26, 'BAR TWO')");
        // Entries at the last millisecond of yesterday, at FROM, at TO, and just after the period.
        for (Object[] e : new Object[][] { { FROM - 1, 50, 0 }, { FROM, 0, 80 }, { TO, 20, 0 }, { TO + 1, 99, 0 } }) {
            DB.update("INSERT INTO ledger_entry (ledgerId, longDate, debit, credit) VALUES (?, ?, ?, ?)", ledger, e[0], e[1], e[2]);
        }
        Ledger_Statement f = new Ledger_Statement(ledger);
        f.dt_from.setDate(new Date(FROM));                 // today only: yesterday's entry is the opening
        f.loadData();
        awaitRows(f, 2);
        // The opening is yesterday's 50 Dr. Today's 80 credit turns it into 30 Cr, and the 20
        // debit at TO leaves 10 Cr at closing, while the 99 after the period is left out.
        assertEquals("30.00 Cr", cell(f, 0, 7));
        assertEquals("50.00 Dr", total(f, "OPENING"));
        assertEquals("10.00 Cr", total(f, "CLOSING"));
    }
}
