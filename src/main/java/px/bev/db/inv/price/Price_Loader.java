package px.bev.db.inv.price;

import px.bev.db.DB;
import px.bev.mdls.inv.InvPrice;

public class Price_Loader {

    /** The prices of the batch whose id is the pricing id. */
    public InvPrice Load_ById(long pricingId) {
        return DB.one(InvPrice.class, "SELECT * FROM inv_batch WHERE id = ?", pricingId);
    }
}
