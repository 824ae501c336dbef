package px.beverage.pos.entr.ui;

import javax.swing.JButton;

import px.beverage.pos.entr.utils.POS_PrintVch;

/** A sale invoice: stock out, sale prices, printed as "invoice"; its transport pass beside Print. */
public class Sales extends Voucher_Entry {

    public Sales(long id) {
        super(id, "SALE", "O", "I", false, true, false, "invoice", p -> p.Sale(true));
        JButton BtnPass = new JButton("Transport Pass");
        BtnPass.addActionListener(e -> new POS_PrintVch(this, pos).TransportPass());
        BtnPrint.getParent().add(BtnPass);
    }
}
