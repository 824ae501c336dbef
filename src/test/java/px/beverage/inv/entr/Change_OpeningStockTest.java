/*
 * Checks that changing an item's opening stock in Change_OpeningStock moves both the stock
 * statement balances and the batch's current stock, with a sale already recorded.
 */
package px.beverage.inv.entr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import inventory.ui.stock.Stock_IO;

import java.nio.file.Path;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.TestDb;
import px.bev.db.inv.master.InventoryLoader;
import px.beverage.pos.entr.utils.POS_to_Db;

class Change_OpeningStockTest {

    @TempDir
    Path dir;

    @Test
    void aChangedOpeningStockMovesTheBalanceAndTheCurrentStock() {
        TestDb.use(dir);
        long id = TestDb.item(30);
        POS_to_Db sale = new POS_to_Db(TestDb.master("SALE", System.currentTimeMillis()));
        sale.insertMaster();
        sale.setVch(TestDb.line(id, "O", 6)).SaveItem();

        Change_OpeningStock c = new Change_OpeningStock(id, "B1");
        // The 30-bottle opening shows as 2 cases and 6 bottles at 12 a case.
        assertEquals("2", c.TF_Cases.getText());
        assertEquals("6", c.TF_Bottles.getText());
        // The new opening is 4 × 12 = 48 bottles.
        c.TF_Cases.setText("4");
        c.TF_Bottles.setText("0");
        c.save();

        // Casting to InvFrame gives access to the statement's table.
        JTable t = ((InvFrame) new Stock_IO(id, "B1")).table;
        assertEquals(2, t.getRowCount());
        assertEquals("4 CS 0 BTLS", t.getValueAt(0, 7));
        // Row 1 is the sale of 6 bottles out.
        assertEquals("0 CS 6 BTLS", t.getValueAt(1, 5));
        // The balance is 48 − 6 = 42 bottles, which is 3 cases and 6 bottles.
        assertEquals("3 CS 6 BTLS", t.getValueAt(1, 7));
        // The current stock follows the new opening: 48 − 6 = 42.
        assertEquals(42, new InventoryLoader().getInventory(id, "B1").getCurrentStock());
    }
}
