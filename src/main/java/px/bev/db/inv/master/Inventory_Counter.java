package px.bev.db.inv.master;

import px.bev.db.DB;

public class Inventory_Counter {

    /** The count of active items. */
    public int getTotalItems() {
        return (int) DB.num("SELECT COUNT(*) FROM inventory WHERE status = 1");
    }
}
