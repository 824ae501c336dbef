package px.beverage.pos.entr.parts;

import px.bev.mdls.inv.ViewInventory;

/** Receives the item batch picked in Glass__InventoryPicker. */
public interface ItemLoader {
    void LoadInLayer(ViewInventory view);
}
