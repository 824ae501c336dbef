package px.bev.db.inv.stockio;

import java.util.Optional;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucher;

public class ItemIO {

    /** The item's latest purchase line; an empty line (ledger id 0) when it was never bought, so get() always gives one. */
    public Optional<InvVoucher> lastPurchase(long itemId) {
        return Optional.of(DB.one(InvVoucher.class, "SELECT * FROM vch_item_v WHERE itemId = ? AND vchGroup = 'PURCHASE'"
                + " ORDER BY longDate DESC, id DESC LIMIT 1", itemId));
    }
}
