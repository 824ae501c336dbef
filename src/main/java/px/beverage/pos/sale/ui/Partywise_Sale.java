/*
 * Lists the sales invoices of one party over a period. The party box and the pickers sit on the
 * top bar, and the Partywise helper is given the table, the pickers and the footer labels. The
 * helper then loads by the picked party's id, both on Load and when the frame first opens. Print
 * goes to the helper, and so does the Excel export, which is also on Ctrl+E.
 */
package px.beverage.pos.sale.ui;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.Ledgers;

import java.util.ArrayList;
import java.util.stream.Collectors;

import javax.swing.JComboBox;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.sale.util.Partywise;
import px.beverage.ui.HostFrame;

/** The sales invoices of the party picked on the screen; Enter opens one, L the party's ledger statement. */
public class Partywise_Sale extends HostFrame {

    /**
     * Field initializers run after the HostFrame constructor and before the body below, so the
     * party box comes first on the top bar, ahead of the period pickers.
     */
    final Partywise u = new Partywise(this);
    final ArrayList<Ledgers> parties = new LedgerList2().getByGroup(26);
    final JComboBox<String> cb_Party = combo("Party", null,
            parties.stream().map(Ledgers::getLedgerName).collect(Collectors.toList()));

    public Partywise_Sale() {
        super("SALE | PARTYWISE", "ID", "DATE", "INVOICE NO", "ORDER NO", "ORDER DATE", "QNTY", "ITEM TOTAL", "ADV LEVY",
                "FEES", "VAT", "TCS", "TAX AMOUNT", "GRAND TOTAL");
        JXDatePicker[] p = period();
        u.setupUI(table);
        u.setupUI(p[0], p[1]);
        u.setUI(label("ITEM TOTAL"), label("EXCISE DUTY"), label("VAT"), label("FEES"), label("TCS"), label("TOTAL TAX"),
                label("GRAND TOTAL"), label("INVOICES"), label("QNTY"));
        u.shortCuts();
        button("Load", this::load);
        button("Print", u::print);
        printExport(null, u::exportXLS);
        onOpen(this::load);
    }

    /**
     * The box holds the parties' names in list order with no leading entry, so its selected index
     * is also the index into parties.
     */
    void load() {
        u.loadByDate(parties.get(cb_Party.getSelectedIndex()).getId());
    }
}
