/*
 * A window listing each batch of one item with its MRP, cost with tax, price with tax and stock;
 * the amounts are formatted to two decimals.
 */
package inventory.ui.stock;

import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.bev.db.inv.master.InventoryLoader;
import px.bev.mdls.inv.ViewInventory;
import px.beverage.inv.entr.InvFrame;

/** The batches of an item with their prices and stock. */
public class Stock_By_InvId extends InvFrame {

    final JTable table = table("BATCH NO", "MRP", "COST WITH TAX", "PRICE WITH TAX", "STOCK");

    public Stock_By_InvId(long itemId) {
        super("Batches");
        DecimalFormat df = new DecimalFormat("0.00");
        for (ViewInventory b : new InventoryLoader().getBatches(itemId)) {
            // Every pass sets the title to the same item name. With no batches the title stays as
            // the superclass set it and the table stays empty.
            setTitle("Batches | " + b.getItemName());
            ((DefaultTableModel) table.getModel()).addRow(new Object[] { b.getBatchNo(), df.format(b.getMRP()),
                    df.format(b.getCostWithTax()), df.format(b.getPriceWithTax()), b.getStrStock() });
        }
    }
}
