/*
 * A window that adds a batch to an item. The price form's calculator loads the item and builds its
 * UI around the Save button, and the title then shows the item's name.
 */
package inventory.ui.pricing;

import px.bev.db.inv.entr.Inventory_Save;
import px.bev.mdls.inv.ViewInventory;
import px.beverage.inv.entr.InvFrame;
import px.beverage.inv.entr.PriceForm;

/** A new batch of an item, its prices starting from the opening batch's. */
public class Price_Add_Batch extends InvFrame {

    final PriceForm price = new PriceForm(this);

    public Price_Add_Batch(long itemId) {
        super("Add Batch");
        price.calc.setupUI(button("Save", this::save));
        price.calc.LoadData(itemId);
        setTitle("Add Batch | " + price.calc.getInventory().getItemName());
    }

    void save() {
        // Cost is recalculated before the values are read, so the saved batch carries the current
        // figures; the window closes once the batch is saved.
        price.calc.CalculateCost();
        ViewInventory v = price.values(price.calc.getInventory());
        new Inventory_Save().addBatch(v);
        dispose();
    }
}
