package px.beverage.xrpts.cats;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.jdesktop.swingx.JXDatePicker;

import px.bev.db.inv.cats.Category_Loader;
import px.beverage.ui.HostFrame;

/** The items of the category picked on the screen sold in the period, with BL, LPL and taxes. */
public class Item_Category_Detail extends HostFrame {

    final JComboBox<String> cb_Category = combo("Category", null, new Category_Loader().categoryNames());
    final JXDatePicker[] p = period();
    final JLabel[] totals = { label("BL"), label("LPL"), label("ITEM TOTAL"), label("EXCISE DUTY"), label("TP FEES"),
            label("VAT"), label("TOTAL TAX"), label("TOTAL AMOUNT") };
    Utils__Item_Category_Detail u;

    public Item_Category_Detail() {
        super("ITEM CATEGORY DETAIL", "ID", "ITEM NAME", "PACKING", "QNTY", "BL", "LPL", "PRODUCT TOTAL", "VAT", "EXCISE DUTY",
                "FEES", "TOTAL");
        button("Load", this::load);
        printExport(null, () -> u.exportToXls());
        onOpen(this::load);
    }

    /** A helper for the picked category over the pickers' period. */
    void load() {
        long from = p[0].getDateInMillis(), to = p[1].getDateInMillis();
        u = new Utils__Item_Category_Detail(this, categoryId(cb_Category));
        u.setupUI(table);
        u.setupUI(p[0], p[1]);
        p[0].setDateInMillis(from);
        p[1].setDateInMillis(to);
        u.setupUI(totals[0], totals[1], totals[2], totals[3], totals[4], totals[5], totals[6], totals[7]);
        u.loadAll();
    }
}
