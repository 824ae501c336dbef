/*
 * Checks that pressing Enter on a selected category statement row opens the BL/LPL register on the
 * desktop for the period set in the statement's pickers. A purchase dated last month falls outside
 * the app-wide period but inside the picked one, so the register row proves which period was used.
 */
package px.beverage.inv.stmts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.DB;
import px.bev.db.TestDb;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.pos.entr.utils.POS_to_Db;
import px.beverage.pos.excize.stmt.Category_Statement_BL_LPL_Detail;

class Utils__Category_Statement_EnterTest {

    @TempDir
    Path dir;

    @Test
    void enterOpensTheRowsBlLplRegisterOnTheStatementsPeriod() {
        TestDb.use(dir);                                   // the app-wide period: this month
        // Local midnight on the first of the previous month, which lies before the app-wide
        // period.
        long early = LocalDate.now().minusMonths(1).withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long item = TestDb.item(30);
        long cat = DB.insert("INSERT INTO inv_category (categoryName) VALUES ('RUM')");
        DB.update("UPDATE inventory SET categoryId = ? WHERE id = ?", cat, item);
        POS_to_Db db = new POS_to_Db(TestDb.master("PURCHASE", early));
        db.insertMaster();
        InvVoucher line = TestDb.line(item, "I", 12);
        line.setPacking(750);
        db.setVch(line).SaveItem();

        // The frame sits in a desktop pane so the register opens there and can be found through
        // getAllFrames.
        JDesktopPane desk = new JDesktopPane();
        JInternalFrame frame = new JInternalFrame();
        desk.add(frame);
        JTable table = new JTable(new DefaultTableModel(0, 17));
        Utils__Category_Statement stmt = new Utils__Category_Statement(frame);
        stmt.setupTable(table);
        stmt.setPickers(new JXDatePicker(new Date(early)), new JXDatePicker(new Date()));
        stmt.setShortcuts(new JTextField());
        stmt.loadData();
        // The Enter action works on the selected row, so row 0 is selected first.
        table.setRowSelectionInterval(0, 0);
        Object key = table.getInputMap(JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        table.getActionMap().get(key).actionPerformed(null);

        JTable register = Arrays.stream(desk.getAllFrames()).filter(f -> f instanceof Category_Statement_BL_LPL_Detail)
                .map(f -> ((Category_Statement_BL_LPL_Detail) f).table).findFirst().orElseThrow();
        assertEquals(1, register.getRowCount());
        // Column 9 holds the 12 purchased bottles and column 18 the closing 30 + 12 = 42.
        assertEquals("12 BTLS", register.getValueAt(0, 9));
        assertEquals("42 BTLS", register.getValueAt(0, 18));
    }
}
