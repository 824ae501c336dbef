package px.beverage.pos.entr.ui;

/** A sale invoice: stock out, sale prices, printed as "invoice". */
public class Sales extends Voucher_Entry {

    public Sales(long id) {
        super(id, "SALE", "O", "I", false, true, false, "invoice", p -> p.Sale(true));
    }
}
