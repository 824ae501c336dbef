/*
 * Checks that Inventory_Master saves a new item with its group, a new category and an opening
 * batch, then reopens it by id and edits it in place. The cost with tax is the standard cost plus
 * VAT per bottle across the case, and the row counts prove that the edit added no second batch or
 * category.
 */
package px.beverage.inv.entr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.DB;
import px.bev.db.TestDb;
import px.bev.db.inv.master.InventoryLoader;
import px.bev.mdls.inv.ViewInventory;

class Inventory_MasterTest {

    @TempDir
    Path dir;

    @Test
    void makesAnItemWithItsCategoryAndOpeningBatchThenEditsIt() {
        TestDb.use(dir);
        // Id 0 opens an empty form; save assigns m.itemId.
        Inventory_Master m = new Inventory_Master(0);
        m.TF_Name.setText("GIN");
        m.CB_Group.setSelectedItem("IMFL");
        // This category name is not yet in the table, so save creates it.
        m.CB_Category.setSelectedItem("LONDON DRY");
        m.TF_Packing.setText("750");
        m.TF_PerCase.setText("12");
        m.price.TF_BatchNo.setText("B7");
        m.price.TF_MRP.setText("10");
        m.price.TF_VatPercentage.setText("20");
        m.price.TF_SandardCost.setText("100");
        m.save();

        ViewInventory v = new InventoryLoader().getOpeningBatch(m.itemId);
        assertEquals("GIN", v.getItemName());
        assertEquals("IMFL", v.getGroupName());
        assertEquals("LONDON DRY", v.getCategoryName());
        assertEquals("B7", v.getBatchNo());
        // The VAT is 20% of the MRP of 10, or 2.00 a bottle, so 100 + 12 × 2.00 = 124.
        assertEquals(124, v.getCostWithTax(), 1e-9);             // 100 + 12 bottles * 2.00 VAT

        Inventory_Master edit = new Inventory_Master(m.itemId);
        assertEquals("GIN", edit.TF_Name.getText());
        edit.TF_PerCase.setText("6");
        // Halving the bottles per case must recompute the cost with tax on the same batch.
        edit.save();
        // 100 + 6 × 2.00 = 112.
        assertEquals(112, new InventoryLoader().getOpeningBatch(m.itemId).getCostWithTax(), 1e-9);
        // The edit updated the existing batch and category instead of adding new ones.
        assertEquals(1, DB.num("SELECT COUNT(*) FROM inv_batch"));
        assertEquals(1, DB.num("SELECT COUNT(*) FROM inv_category"));
    }
}
