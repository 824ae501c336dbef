package px.beverage.pos.entr.ui;

/** A proforma invoice: no stock change and no postings, sale prices, printed as "proforma". */
public class ProformaInvoice extends Voucher_Entry {

    public ProformaInvoice(long id) {
        super(id, "PROFORMA", "N/A", "N/A", false, true, false, "proforma", p -> p.Proforma(true));
    }
}
