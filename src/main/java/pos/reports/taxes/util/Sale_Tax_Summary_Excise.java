/*
 * A window that lays out a sale tax report and hands the work to the helper u: table setup, period
 * pickers, footer labels, shortcuts, loading, printing and export. It loads by date on opening and
 * on Load, and by search when Enter is pressed in the field.
 */
package pos.reports.taxes.util;

import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.ui.HostFrame;

/** Each sale of the period with its permit, excise duty, fees and VAT; Enter opens the invoice. */
public class Sale_Tax_Summary_Excise extends HostFrame {

    final Sale_Tax__Summary__Excise u = new Sale_Tax__Summary__Excise(this);

    public Sale_Tax_Summary_Excise() {
        super("SALE | TAX SUMMARY", "ID", "PERMIT NO", "PERMIT DATE", "INVOICE NO", "INVOICE DATE", "LEDGER ID",
                "LEDGER NAME", "QNTY", "TYPE", "BILLED AMOUNT", "EXCISE DUTY", "IP/TP FEES", "VAT AMOUNT", "TOTAL TAX");
        JXDatePicker[] p = period();
        JTextField tf = field("Search", 12);
        u.setupTable(table);
        u.setupDatePiker(p[0], p[1]);
        u.setupUI(tf, label("ITEM TOTAL"), label("EXCISE DUTY"), label("VAT"), label("IP/TP FEES"), label("TOTAL TAX"));
        u.addShortCuts();
        tf.addActionListener(e -> u.LoadSearch(tf));
        button("Load", u::LoadByDate);
        button("Print", u::print);
        printExport(null, u::exportToXL);
        onOpen(u::LoadByDate);
    }
}
