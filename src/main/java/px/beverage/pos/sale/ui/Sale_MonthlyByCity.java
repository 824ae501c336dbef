/*
 * Shows each month's sale per stock group, as quantity and BL, for the year and location picked in
 * two boxes. The helper fills the table on Load and when the frame first opens, and exports on the
 * Excel button or Ctrl+E.
 */
package px.beverage.pos.sale.ui;

import java.util.List;

import javax.swing.JComboBox;

import px.beverage.pos.sale.util.Utils__Sale_MonthlyByCity;
import px.beverage.ui.HostFrame;

/** Each month's sale per stock group (quantity and BL), in the company's city or outside it. */
public class Sale_MonthlyByCity extends HostFrame {

    final Utils__Sale_MonthlyByCity u = new Utils__Sale_MonthlyByCity(this);
    /**
     * Both boxes start empty and are handed to the helper through setCBox.
     */
    final JComboBox<String> cb_Year = combo("Year", null, List.of()), cb_Location = combo("Location", null, List.of());

    public Sale_MonthlyByCity() {
        super("SALE | MONTHLY BY CITY", "SL NO.", "MONTH-YEAR", "IMFL [QTY]", "IMFL [BL]", "FMFL [QTY]", "FMFL [BL]",
                "BEER [QTY]", "BEER [BL]", "WINE [QTY]", "WINE [BL]", "CS [QTY]", "CS [BL]");
        u.setupTable(table);
        u.setCBox(cb_Year, cb_Location);
        u.addShortCuts();
        button("Load", u::populateTable);
        printExport(null, u::exportToXL);
        onOpen(u::populateTable);
    }
}
