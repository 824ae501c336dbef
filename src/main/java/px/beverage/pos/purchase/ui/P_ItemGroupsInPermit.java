/*
 * Shows cases and bottles per group and permit for the period. The helper gets the table with a
 * search field, the pickers, four total labels and its keys, and it loads by date on opening and
 * on Load; printing and export go through its own methods.
 */
package px.beverage.pos.purchase.ui;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.purchase.utils.Utils__P_ItemGroupsInPermit;
import px.beverage.ui.HostFrame;

/** Cases and bottles of each stock group in each purchase permit of the period. */
public class P_ItemGroupsInPermit extends HostFrame {

    final Utils__P_ItemGroupsInPermit u = new Utils__P_ItemGroupsInPermit(this);

    public P_ItemGroupsInPermit() {
        super("PURCHASE | GROUPS PER PERMIT", "ID", "LEDGER A/C", "PERMIT NO", "PERMIT DATE", "UNLOAD ON", "TYPE", "QNTY");
        JXDatePicker[] p = period();
        u.setupUI(table, field("Search", 12));
        u.setupUI(p[0], p[1]);
        u.setupUI(label("TOTAL CASES"), label("TOTAL BTLS"), label("INVOICES"), label("PARTIES"));
        u.setupKeys();
        button("Load", u::loadByDate);
        button("Print", u::print);
        button("Excel", u::exportXls);
        onOpen(u::loadByDate);
    }
}
