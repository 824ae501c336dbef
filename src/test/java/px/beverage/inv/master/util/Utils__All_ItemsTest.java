/*
 * Checks that loading all items fills a ten-column table and writes the item count into a label.
 * The load finishes off the test thread, so the test waits on the Swing event queue before it
 * reads anything. It then checks that the Delete key binding removes nothing when no row is
 * selected.
 */
package px.beverage.inv.master.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.nio.file.Path;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.DB;
import px.bev.db.TestDb;

class Utils__All_ItemsTest {

    @TempDir
    Path dir;

    @Test
    void loadsEveryItemWithItsMrpWhenTickedAndCountsThem() throws Exception {
        TestDb.use(dir);
        long rum = TestDb.item(30);
        TestDb.item(5);
        // Only the rum item's batch gets MRP 150 and selling price 140, so column 8 must show
        // 150.00, the MRP, because the MRP box is ticked.
        DB.update("UPDATE inv_batch SET MRP = 150, sellingPrice = 140 WHERE itemId = ?", rum);
        JTable table = new JTable(new DefaultTableModel(0, 10));
        JLabel total = new JLabel();
        JCheckBox mrp = new JCheckBox("MRP", true);

        Utils__All_Items u = new Utils__All_Items(new JInternalFrame());
        u.setupUI(table);
        u.setupUI(new JTextField(), total, mrp);
        u.loadAll();
        // Each empty invokeAndWait drains the event queue once. The loop stops when the total
        // label gets text or after five seconds, whichever comes first.
        for (long end = System.currentTimeMillis() + 5000; total.getText().isEmpty() && System.currentTimeMillis() < end;) {
            SwingUtilities.invokeAndWait(() -> { });
        }

        assertEquals("2", total.getText());
        // Row order is not fixed, so the rum row is found by its id in column 0.
        int row = String.valueOf(rum).equals(table.getValueAt(0, 0).toString()) ? 0 : 1;
        assertEquals("150.00", table.getValueAt(row, 8));
        assertEquals("B1", table.getValueAt(row, 7));

        u.setActions();                         // Delete with no row selected deletes nothing
        Object delete = table.getInputMap(JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        table.getActionMap().get(delete).actionPerformed(null);
        assertEquals(2, table.getRowCount());
    }
}
