package px.beverage.pos.entr.ui;

/** A purchase invoice: stock in, cost prices, TCS on the item total, bill and permit; printed as "purchase_inv". */
public class Purchase extends Voucher_Entry {

    public Purchase(long id) {
        super(id, "PURCHASE", "I", "O", true, false, true, "purchase_inv", p -> p.Purchase(true));
    }
}
