/*
 * Checks one screen-helper behaviour per test, each on a fresh database where it needs one, by
 * reading the table rows and label texts the helpers fill. The category tests build a WHISKY item
 * with known bulk and proof litres per case and date the vouchers by local day, so the period
 * bounds and the BL/LPL arithmetic can be checked against exact strings.
 */
package px.beverage;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import globals.DateSetter;
import inventory.hack.master.Inventory__Mrp__Values;
import px.bev.db.DB;
import px.bev.db.TestDb;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.inv.pricing.ui.Utils__Price__List;
import px.beverage.inv.stmts.Utils__Category_Statement;
import px.beverage.pos.entr.utils.POS_UI;
import px.beverage.pos.excize.stmt.Category__Statement__BL_LPL_Detail;
import px.beverage.pos.excize.utils.Utils__Purchase_BLLPL_byPermit;
import px.beverage.ui.Hosts;
import px.beverage.xrpts.cats.Utils__Item_Category_Detail;

/** Faults mended in the screen helpers, one test each. */
class ScreenHelpersTest {

    @TempDir
    Path dir;

    private static JTable table(int columns) {
        return new JTable(new DefaultTableModel(0, columns));
    }

    /** A frame inside a desktop pane, so that the print paths can open their preview. */
    private static JInternalFrame frame() {
        JInternalFrame frame = new JInternalFrame();
        // Adding the frame to a desktop pane gives it the parent that the print preview needs.
        new JDesktopPane().add(frame);
        return frame;
    }

    @Test
    void invoiceDateFieldShowsTheMastersDate() {
        InvVoucherMaster master = new InvVoucherMaster();
        // The master's date is read back through DateSetter, the same formatter the field should
        // use.
        master.setLongDate(System.currentTimeMillis());
        POS_UI ui = new POS_UI(new JInternalFrame());
        ui.setMaster(master);
        JTextField tf = new JTextField();
        ui.setInvoiceDate(tf);
        assertEquals(new DateSetter().LongToStrDate(master.getLongDate()), tf.getText());
    }

    @Test
    void mrpValuesShowOnlyTheLastLoad() {
        TestDb.use(dir);
        TestDb.item(12);
        // Only the first item exists at this point, so the unfiltered update renames just that
        // one; the second stays RUM.
        DB.update("UPDATE inventory SET itemName = 'GIN'");
        TestDb.item(24);
        JTable table = table(9);
        Inventory__Mrp__Values mrp = new Inventory__Mrp__Values(new JInternalFrame());
        mrp.setupUI(table);
        // Loading everything first checks that each search clears the earlier rows.
        mrp.Load_All();
        mrp.Load_Search("GIN");
        // One match proves the Load_All rows were replaced.
        assertEquals(1, table.getRowCount());
        mrp.Load_Search("NONE");
        assertEquals(0, table.getRowCount());
    }

    @Test
    void priceListLoadsACategoryAndCountsItems() {
        TestDb.use(dir);
        long cat = DB.insert("INSERT INTO inv_category (categoryName) VALUES ('WHISKY')");
        // Only the first item gets the category; the second has none.
        DB.update("UPDATE inventory SET categoryId = ? WHERE id = ?", cat, TestDb.item(12));
        TestDb.item(24);
        JTable table = table(16);
        Utils__Price__List list = new Utils__Price__List(new JInternalFrame());
        list.setupUI(table);
        list.Load_ByCategory(cat);
        assertEquals(1, table.getRowCount());
        JLabel count = new JLabel();
        list.InventoryCount(count);
        // The count covers all items, not only the loaded category, so it is 2.
        assertEquals("2", count.getText());
    }

    @Test
    void categoryRegistersCountVouchersLaterOnTheToDay() {
        TestDb.use(dir);
        long[] whisky = whisky(30);
        long cat = whisky[0];
        // The start of the day in the system zone, matching the local-day dates the pickers hold.
        long day = LocalDate.of(2026, 5, 31).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // A sale at noon, 12 × 3,600,000 ms after the start of the day, which a period ending at
        // the day's start must still include.
        Hosts.save(TestDb.master("SALE", day + 12 * 3600_000L), Hosts.line(whisky[1], "O", 750, 5));

        JTable detail = table(21);
        // From and to are the same day, so the row counts only if the to-day reaches through its
        // end.
        loadRegister(cat, day, day, detail, new JLabel(), new JLabel(), new JLabel());
        assertEquals(1, detail.getRowCount());

        JTable summary = table(17);
        Utils__Category_Statement stmt = new Utils__Category_Statement(new JInternalFrame());
        stmt.setupTable(summary);
        JXDatePicker[] p = pickers(day);
        stmt.setPickers(p[0], p[1]);
        stmt.loadData();
        // assertEquals compares the Integer 5 with the cell value, so the cell must be an Integer.
        assertEquals(5, summary.getValueAt(0, 11));
    }

    @Test
    void categoryRegisterOpensWithTheFirstRowAndClosesWithTheLast() {
        TestDb.use(dir);
        long[] whisky = whisky(24);
        long day = LocalDate.of(2026, 6, 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // A purchase of 12 on the first day, then a sale of 6 the next day.
        Hosts.save(TestDb.master("PURCHASE", day), Hosts.line(whisky[1], "I", 750, 12));
        Hosts.save(TestDb.master("SALE", day + 86_400_000L), Hosts.line(whisky[1], "O", 750, 6));

        JLabel opening = new JLabel(), inward = new JLabel(), closing = new JLabel();
        loadRegister(whisky[0], day, day + 86_400_000L, table(21), opening, inward, closing);
        // At 9 BL and 6 LPL per case of 12, a bottle is 0.75 BL and 0.5 LPL, so 24 bottles give 18
        // BL and 12 LPL.
        assertEquals("18.000 BL / 12.000 LPL", opening.getText());   // 24 bottles before the first row
        // The purchase of 12 bottles gives 9 BL and 6 LPL.
        assertEquals("9.000 BL / 6.000 LPL", inward.getText());
        // 30 bottles give 22.5 BL and 15 LPL.
        assertEquals("22.500 BL / 15.000 LPL", closing.getText());   // 24 + 12 - 6 after the last row
    }

    /** A WHISKY category with an item of the stock in bottles (9 BL and 6 LPL a case); returns {category, item}. */
    private static long[] whisky(int stock) {
        // Each call inserts another category named WHISKY.
        long cat = DB.insert("INSERT INTO inv_category (categoryName) VALUES ('WHISKY')");
        long item = TestDb.item(stock);
        // Per case: 9 BL and 6 LPL.
        DB.update("UPDATE inventory SET categoryId = ?, BLInUnit = 9, LPLInUnit = 6 WHERE id = ?", cat, item);
        return new long[] { cat, item };
    }

    /** Loads the register of the category's 750 ml, 12 a case, for the days into the table and the totals. */
    private static void loadRegister(long cat, long from, long to, JTable table, JLabel opening, JLabel inward, JLabel closing) {
        Category__Statement__BL_LPL_Detail register = new Category__Statement__BL_LPL_Detail(new JInternalFrame());
        register.setupUI(table, new JLabel());
        // Only opening, inward and closing are returned; the other two labels are discarded.
        register.setupUI(opening, inward, new JLabel(), new JLabel(), closing);
        JXDatePicker pikF = new JXDatePicker(), pikT = new JXDatePicker();
        register.setupUI(pikF, pikT);
        // The dates are set on the pickers before loading, because loadByDate takes its period
        // from them.
        pikF.setDateInMillis(from);
        pikT.setDateInMillis(to);
        // The category detail must be set before loadByDate runs.
        register.loadCategoryDetail(cat, 750, 12);
        register.loadByDate();
    }

    private static JXDatePicker[] pickers(long day) {
        // Both pickers start at the same day, so the period is that single day.
        return new JXDatePicker[] { new JXDatePicker(new Date(day)), new JXDatePicker(new Date(day)) };
    }

    @Test
    void itemCategoryDetailStartsOnTheMonthSoFar() {
        JXDatePicker from = new JXDatePicker(), to = new JXDatePicker();
        new Utils__Item_Category_Detail(new JInternalFrame(), 0).setupUI(from, to);
        // After setupUI, the to-picker shows today.
        assertEquals(new DateSetter().LongToStrDate(System.currentTimeMillis()),
                new DateSetter().LongToStrDate(to.getDateInMillis()));
    }

    @Test
    void printsMapOnlyTheColumnsTheTablesHold() {
        TestDb.use(dir);
        Utils__Category_Statement stmt = new Utils__Category_Statement(frame());
        stmt.setupTable(table(17));
        JXDatePicker[] p = pickers(System.currentTimeMillis());
        stmt.setPickers(p[0], p[1]);
        // The tables here have no rows; only the column mapping is exercised.
        assertDoesNotThrow(stmt::Print);

        Utils__Purchase_BLLPL_byPermit permits = new Utils__Purchase_BLLPL_byPermit(frame());
        permits.setupTable(table(12));
        permits.setupUI(new JXDatePicker(), new JXDatePicker());
        // The date pickers are left at their own defaults.
        assertDoesNotThrow(permits::printSaleRegister);
    }
}
