/*
 * Plugs inventory search into GlassList: typed text goes to InventoryListLoader.LoadSearch, each
 * row describes one batch, and the chosen batch is passed to an ItemLoader.
 */
package px.beverage.pos.entr.parts;

import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import px.bev.db.inv.master.InventoryListLoader;
import px.bev.mdls.inv.StrStocks;
import px.bev.mdls.inv.ViewInventory;

/** Lists the batches of the active items whose name or code holds the typed text; a pick goes to ItemLoader. */
public class Glass__InventoryPicker extends GlassList<ViewInventory> {

    /**
     * Null until addActions is called, and a pick needs it to have been set.
     */
    ItemLoader loader;

    public Glass__InventoryPicker(JTextField tf, JInternalFrame frame) {
        super(tf, frame);
    }

    public void addActions(ItemLoader loader) {
        this.loader = loader;
    }

    @Override
    ArrayList<ViewInventory> find(String text) {
        return new InventoryListLoader().LoadSearch(text);
    }

    @Override
    String text(ViewInventory v) {
        // Each row shows code, name, packing and MRP, then the batch number in brackets, then the
        // current stock formatted by StrStocks using the sub-unit value.
        return v.getItemCode() + "  " + v.getItemName() + "  " + v.getPacking() + "  MRP " + v.getMRP()
                + "  [" + v.getBatchNo() + "]  " + StrStocks.getStrStock(v.getCurrentStock(), v.getSubUnitValue());
    }

    @Override
    void picked(ViewInventory v) {
        loader.LoadInLayer(v);
    }
}
