/*
 * Shows the period's sale per stock group. The helper gets the table, the pickers and the footer
 * labels. Each load, on Load or when the frame first opens, picks its query by the 'With Packing'
 * box.
 */
package px.beverage.pos.sale.ui;

import javax.swing.JCheckBox;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.sale.util.Sale__ItemGroup__Summary;
import px.beverage.ui.HostFrame;

/** The period's sale per stock group, with a row per packing when 'With Packing' is ticked. */
public class Sale_ItemGroup_Summary extends HostFrame {

    final Sale__ItemGroup__Summary u = new Sale__ItemGroup__Summary(this);
    final JCheckBox chkPacking = new JCheckBox("With Packing");

    public Sale_ItemGroup_Summary() {
        super("SALE | ITEM GROUP SUMMARY", "ID", "GROUP NAME", "PACKING", "QNTY", "BL", "LPL", "PRODUCT TOTAL", "VAT",
                "EXCISE DUTY", "FEES", "TOTAL");
        JXDatePicker[] p = period();
        // Added after period(), so the box sits to the right of the From and To pickers.
        top(chkPacking);
        u.setupUI(table);
        u.setupUI(p[0], p[1], 0, 0);
        u.setupUI(label("BL"), label("LPL"), label("ITEM TOTAL"), label("EXCISE DUTY"), label("FEES"), label("VAT"),
                label("TOTAL TAX"), label("TOTAL AMOUNT"));
        button("Load", this::load);
        printExport(u::print, u::exportToXls);
        onOpen(this::load);
    }

    /**
     * The box is read at each call, so ticking it takes effect only on the next Load.
     */
    void load() {
        if (chkPacking.isSelected()) {
            u.Load_WithPacking();
        } else {
            u.Load_WithoutPacking();
        }
    }
}
