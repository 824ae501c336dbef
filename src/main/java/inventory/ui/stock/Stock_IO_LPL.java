package inventory.ui.stock;

import px.bev.mdls.inv.ViewInventory;

/** An item's stock in and out in LPL, every batch. */
public class Stock_IO_LPL extends Stock_IO {

    public Stock_IO_LPL(long itemId) {
        super(itemId, null, "IN AND OUT | LPL", ViewInventory::getLPLInUnit);
    }
}
