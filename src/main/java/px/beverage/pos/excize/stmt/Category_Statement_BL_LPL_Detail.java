/*
 * Opens the BL/LPL register of one category, packing and unit value. The helper gets the table,
 * the category label, five total labels and the period pickers. Both opening the window and Load
 * run loadCategoryDetail and then loadByDate with the constructor's values.
 */
package px.beverage.pos.excize.stmt;

import javax.swing.JLabel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.ui.HostFrame;

/** The BL/LPL register of one category and packing: each voucher of the period with its running stock. */
public class Category_Statement_BL_LPL_Detail extends HostFrame {

    final Category__Statement__BL_LPL_Detail u = new Category__Statement__BL_LPL_Detail(this);

    public Category_Statement_BL_LPL_Detail(long catId, int packing, int unitValue) {
        super("CATEGORY BL / LPL REGISTER", "ID", "VCH TYPE", "DATE", "INVOICE NO", "PERMIT NO.", "PERMIT DATE", "OPENING QNTY",
                "OPENING BL", "OPENING LPL", "INWARD QNTY", "INWARD BL", "INWARD LPL", "OUTWARD QNTY", "OUTWARD BL", "OUTWARD LPL",
                "LOST QNTY", "LOST BL", "LOST LPL", "CLOSING QNTY", "CLOSING BL", "CLOSING LPL");
        JLabel L_Category = new JLabel();
        top(L_Category);
        JXDatePicker[] p = period();
        u.setupUI(table, L_Category);
        u.setupUI(label("OPENING"), label("INWARD"), label("OUTWARD"), label("LOST"), label("CLOSING"));
        u.setupUI(p[0], p[1]);
        button("Load", () -> {
            u.loadCategoryDetail(catId, packing, unitValue);
            u.loadByDate();
        });
        // Only the Excel export is wired; the print action is null.
        printExport(null, u::xlExport);
        setSize(1240, 560); // the BL / LPL totals below need the width
        onOpen(() -> {
            u.loadCategoryDetail(catId, packing, unitValue);
            u.loadByDate();
        });
    }
}
