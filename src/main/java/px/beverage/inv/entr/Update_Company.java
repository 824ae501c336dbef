/*
 * Lets the user pick a vendor ledger for one item, preselecting the item's current company name,
 * and saves the chosen ledger's id against the item.
 */
package px.beverage.inv.entr;

import java.util.ArrayList;

import javax.swing.JComboBox;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.Ledgers;
import px.bev.db.inv.entr.Inventory_Save;
import px.bev.db.inv.master.InventoryLoader;
import px.bev.mdls.inv.ViewInventory;

/** Picks a ledger and stores it as the item's vendor. */
public class Update_Company extends InvFrame {

    /**
     * All ledgers, loaded once when the screen opens; the combo lists their names in this same
     * order.
     */
    final ArrayList<Ledgers> ledgers = new LedgerList2().search("");
    final JComboBox<String> CB_Ledger = new JComboBox<>();

    public Update_Company(long itemId) {
        super("Vendor");
        ViewInventory inv = new InventoryLoader().getOpeningBatch(itemId);
        setTitle("Vendor | " + inv.getItemName());
        ledgers.forEach(l -> CB_Ledger.addItem(l.getLedgerName()));
        CB_Ledger.setSelectedItem(inv.getCompanyName());
        // Typing in the combo completes against the ledger names added above.
        AutoCompleteDecorator.decorate(CB_Ledger);
        row("Vendor", CB_Ledger);
        button("Save", () -> {
            // The selected index maps straight back to the ledger list, so two ledgers with the
            // same name are still told apart.
            new Inventory_Save().updateCompany(ledgers.get(CB_Ledger.getSelectedIndex()).getId(), itemId);
            L_Message.setText("Saved");
        });
    }
}
