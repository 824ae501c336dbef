/*
 * Lists the period's proforma invoices. The helper gets the table, the pickers with the search
 * field, five total labels and its keys, and it loads by date on opening and on Load; the popup
 * acts on the table's rows.
 */
package px.beverage.pos.proforma.ui;

import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.proforma.comp.Popup__Prof_Datewise;
import px.beverage.pos.proforma.util.Proforma__Datewise;
import px.beverage.ui.HostFrame;

/** The proforma invoices of the period; Enter opens one, right-click edits or deletes. */
public class Proforma_Datewise extends HostFrame {

    final Proforma__Datewise u = new Proforma__Datewise(this);

    public Proforma_Datewise() {
        super("PROFORMA | BY DATE", "ID", "DATE", "INVOICE NO", "LEDGER ID", "LEDGER A/C", "QNTY", "BILLED", "TAX",
                "GRAND TOTAL");
        JXDatePicker[] p = period();
        JTextField tf = field("Search", 12);
        u.setupUI(table);
        u.setupUI(p[0], p[1], tf);
        u.setupUI(label("ITEM TOTAL"), label("TAX TOTAL"), label("GRAND TOTAL"), label("INVOICES"), label("PARTIES"));
        u.setupKeys();
        // Enter in the search field runs LoadSearch rather than the dated load.
        tf.addActionListener(e -> u.LoadSearch());
        button("Load", u::LoadDatewise);
        popup(new Popup__Prof_Datewise(this, table));
        onOpen(u::LoadDatewise);
    }
}
