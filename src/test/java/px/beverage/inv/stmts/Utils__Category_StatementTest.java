/*
 * Checks the category statement for a date range. Opening stock comes from vouchers before the
 * range, and each voucher group's quantities inside the range are summed per category and packing
 * into fixed columns. It also checks that the search field filters rows through its key listeners,
 * including text typed before a load. The shared table and search field link the helpers:
 * rumAndGin binds the statement to them, and type drives the filter on them.
 */
package px.beverage.inv.stmts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.DB;
import px.bev.db.TestDb;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.pos.entr.utils.POS_to_Db;

class Utils__Category_StatementTest {

    @TempDir
    Path dir;

    /**
     * Seventeen columns, shared by rumAndGin and type so that the filter and the loaded rows act
     * on the same components.
     */
    private final JTable table = new JTable(new DefaultTableModel(0, 17));
    private final JTextField search = new JTextField();

    private void voucher(long itemId, String group, String ioType, int bottles, long date) {
        POS_to_Db db = new POS_to_Db(TestDb.master(group, date));
        db.insertMaster();
        InvVoucher line = TestDb.line(itemId, ioType, bottles);
        line.setPacking(750);
        db.setVch(line).SaveItem();
    }

    /**
     * Epoch milliseconds at local midnight on day d of one fixed month; day(1) and day(31) bound
     * the statement's period.
     */
    private static long day(int d) {
        return LocalDate.of(2026, 5, d).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    void sumsEachGroupsVouchersPerCategoryAndPacking() {
        TestDb.use(dir);
        long item = TestDb.item(30);
        // One millisecond before the period starts, so the 12 bottles go into the opening stock
        // (30 + 12 = 42) rather than into the period's purchases.
        voucher(item, "PURCHASE", "I", 12, day(1) - 1);
        voucher(item, "SALE", "O", 6, day(1));
        // Dated on the end day itself, so it still counts: 6 + 5 = 11 in column 11.
        voucher(item, "SALE", "O", 5, day(31));
        // The TL breakage of one bottle goes into column 13.
        voucher(item, "BREAKAGE", "TL", 1, day(31));

        // This test uses its own table, not the shared field.
        JTable table = new JTable(new DefaultTableModel(0, 17));
        Utils__Category_Statement stmt = new Utils__Category_Statement(new JInternalFrame());
        stmt.setupTable(table);
        stmt.setPickers(new JXDatePicker(new Date(day(1))), new JXDatePicker(new Date(day(31))));
        stmt.loadData();

        assertEquals(1, table.getRowCount());
        assertEquals("42", table.getValueAt(0, 7));   // opening 30 + 12
        assertEquals(11, table.getValueAt(0, 11));    // both sales, not the last one alone
        assertEquals(1, table.getValueAt(0, 13));
        assertEquals("30", table.getValueAt(0, 15));  // closing 42 - 11 - 1
    }

    /** RUM and GIN, 30 bottles opening each, and a sale of 6 GIN on the first day. */
    private Utils__Category_Statement rumAndGin() {
        TestDb.use(dir);
        long rum = TestDb.item(30), gin = TestDb.item(30);
        DB.update("INSERT INTO inv_category (id, categoryName) VALUES (1, 'RUM'), (2, 'GIN')");
        // Rum gets category 1 and every other item, here only gin, gets category 2.
        DB.update("UPDATE inventory SET categoryId = CASE id WHEN ? THEN 1 ELSE 2 END", rum);
        voucher(gin, "SALE", "O", 6, day(1));
        Utils__Category_Statement stmt = new Utils__Category_Statement(new JInternalFrame());
        stmt.setupTable(table);
        stmt.setPickers(new JXDatePicker(new Date(day(1))), new JXDatePicker(new Date(day(31))));
        stmt.setShortcuts(search);
        return stmt;
    }

    /**
     * Sets the text and fires keyReleased on every listener, because the filter runs on key
     * release, not on setText.
     */
    private void type(String text) {
        search.setText(text);
        for (KeyListener l : search.getKeyListeners()) {
            l.keyReleased(new KeyEvent(search, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_N, 'n'));
        }
    }

    @Test
    void typingInTheSearchFieldFiltersTheRows() {
        rumAndGin().loadData();
        assertEquals(2, table.getRowCount());

        // The lowercase text still keeps the GIN row, so the filter ignores case.
        type("gin");
        assertEquals(1, table.getRowCount());
        assertEquals("GIN", table.getValueAt(0, 1));
    }

    @Test
    void aLoadWithTextInTheSearchFieldComputesTheRowsItHides() {
        Utils__Category_Statement stmt = rumAndGin();
        // The filter text is set before any rows exist, so the load must apply it to the new rows.
        type("gin");
        stmt.loadData();
        assertEquals(1, table.getRowCount());              // the filter still holds after the load

        // Empty text shows both rows again, which lets the test read the row the filter had
        // hidden.
        type("");
        int rum = table.getValueAt(0, 1).equals("RUM") ? 0 : 1;
        assertEquals("30", table.getValueAt(rum, 7));      // opening of the row the filter hid
        assertEquals("30", table.getValueAt(rum, 15));     // its closing
        assertEquals("24", table.getValueAt(1 - rum, 15)); // GIN: 30 - 6
    }
}
