/*
 * Lists the period's lost vouchers. The helper gets the table and search field, the pickers, five
 * total labels and its keys, and it loads by date on opening and on Load.
 */
package px.beverage.pos.lost.ui;

import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.lost.util.Utils__LostDatewise;
import px.beverage.ui.HostFrame;

/** The transit loss and breakage vouchers of the period; Enter edits, Delete deletes. */
public class LostDatewise extends HostFrame {

    final Utils__LostDatewise u = new Utils__LostDatewise(this);

    public LostDatewise() {
        super("LOST | BY DATE", "ID", "DATE", "VCH NO", "VCH TYPE", "LEDGER A/C", "PERMIT NO", "BILL NO", "QNTY",
                "GRAND TOTAL");
        JXDatePicker[] p = period();
        JTextField tf = field("Search", 12);
        u.setupUI(table, tf);
        u.setupUI(p[0], p[1], 0, 0);
        u.setupUI(label("ITEM TOTAL"), label("TAX TOTAL"), label("GRAND TOTAL"), label("VOUCHERS"), label("PARTIES"));
        u.setupKeys();
        // Enter in the search field runs the helper's search instead of the dated load.
        tf.addActionListener(e -> u.LoadSearch());
        button("Load", u::loadByDate);
        onOpen(u::loadByDate);
    }
}
