package px.beverage.inv.stmts;

import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.ui.HostFrame;

/**
 * Stock of each category and packing over the period: opening, inward, outward, lost and closing
 * quantity and value. Enter opens the row's BL/LPL register; typing in the filter field filters.
 */
public class Category_Statement extends HostFrame {

    final Utils__Category_Statement u = new Utils__Category_Statement(this);

    public Category_Statement() {
        super("CATEGORY STATEMENT", "ID", "CATEGORY", "GROUP", "PACKING", "BTLS", "ITEM OPENING", "ITEM VALUE", "OPENING QNTY",
                "OPENING VALUE", "INWARD QNTY", "INWARD VALUE", "OUTWARD QNTY", "OUTWARD VALUE", "LOST QNTY", "LOST VALUE",
                "CLOSING QNTY", "CLOSING VALUE");
        JXDatePicker[] p = period();
        JTextField tf = field("Filter", 10);
        u.setupTable(table);
        u.setPickers(p[0], p[1]);
        u.setShortcuts(tf);
        button("Load", u::loadData);
        printExport(u::Print, null);
        onOpen(u::loadData);
    }
}
