/*
 * Checks that the price form opened for an item's batch shows the batch's stored MRP and
 * inter-state flag, works out the VAT and the taxed cost and price, and on save writes them back
 * to the batch. The flow is seed, open, recalculate, save, then reload the batch.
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

class Price_n_Stock_EntryTest {

    @TempDir
    Path dir;

    @Test
    void loadsCalculatesAndSavesTheBatchPrices() {
        TestDb.use(dir);
        long id = TestDb.item(0);
        // The UPDATE has no WHERE clause, so every batch row gets these figures; only the one
        // seeded item's batch B1 exists here.
        DB.update("UPDATE inv_batch SET MRP = 10, vatPercentage = 20, advLavyInUnit = 5, feesInUnit = 1, isInterState = 'Y'");

        PriceForm p = new Price_n_Stock_Entry(id, "B1").price;
        assertEquals("10.00", p.TF_MRP.getText());
        assertEquals("YES", p.TF_InterState.getText());

        p.TF_SandardCost.setText("100");
        p.TF_SandardPrice.setText("110");
        p.calc.CalculateCost();
        assertEquals("2.00", p.TF_VatAmount.getText());          // 10.00 / 100 * 20 per bottle
        assertEquals("130.00", p.L_CostWithTax.getText());       // 100 + 12 * 2.00 + 5 + 1
        // The same additions on the price side: 110 + 24 + 5 + 1 = 140.
        assertEquals("140.00", p.L_PriceWithTax.getText());

        p.save();
        ViewInventory b = new InventoryLoader().getInventory(id, "B1");
        assertEquals(130, b.getCostWithTax(), 1e-9);
        // VAT is stored per case: 2.00 a bottle times 12 gives 24, matching the cost sum above.
        assertEquals(24, b.getVatInUnit(), 1e-9);
        assertEquals("Y", b.getIsInterState());
    }
}
