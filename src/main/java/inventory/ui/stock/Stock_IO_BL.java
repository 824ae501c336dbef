package inventory.ui.stock;

import px.bev.mdls.inv.ViewInventory;

/** An item's stock in and out in BL, every batch. */
public class Stock_IO_BL extends Stock_IO {

    public Stock_IO_BL(long itemId) {
        super(itemId, null, "IN AND OUT | BL", ViewInventory::getBLInUnit);
    }
}
