/*
 * Lists the period's purchases. The helper gets the table and search field, the pickers, five
 * total labels and its keys, and it loads by date on opening and on Load; Print and Excel call the
 * helper's print and exportXls.
 */
package px.beverage.pos.purchase.ui;

import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.purchase.utils.Utils__P_Datewise;
import px.beverage.ui.HostFrame;

/** The purchases of the period; Enter in the search field searches, Enter/Delete/E act on the row. */
public class P_Datewise extends HostFrame {

    final Utils__P_Datewise u = new Utils__P_Datewise(this);

    public P_Datewise() {
        super("PURCHASE | BY DATE", "ID", "DATE", "VCH NO", "CATEGORY", "LEDGER A/C", "SUPPLIER INVOICE", "PERMIT NO",
                "ITEM TOTAL", "TAX TOTAL", "PAYABLE", "GRAND TOTAL");
        JXDatePicker[] p = period();
        JTextField tf = field("Search", 12);
        u.setupUI(table, tf);
        u.setupUI(p[0], p[1], 0, 0);
        u.setupUI(label("ITEM TOTAL"), label("TAX TOTAL"), label("GRAND TOTAL"), label("INVOICES"), label("PARTIES"));
        u.setupKeys();
        // Enter in the search field runs LoadSearch rather than the dated load.
        tf.addActionListener(e -> u.LoadSearch());
        button("Load", u::loadByDate);
        button("Print", u::print);
        button("Excel", u::exportXls);
        onOpen(u::loadByDate);
    }
}
