/*
 * Shows items with their vendor, loading all of them when opened. Load and Enter in the search box
 * reload every item or only those matching the search.
 */
package px.beverage.inv.master.ui;

import javax.swing.JLabel;
import javax.swing.JTextField;

import px.beverage.inv.master.util.Utils__Items_ByVendor;
import px.beverage.ui.HostFrame;

/** Items with their vendor; 'Detect Vendors' sets each item's vendor from its last purchase. */
public class Items_ByVendor extends HostFrame {

    final Utils__Items_ByVendor u = new Utils__Items_ByVendor(this);
    final JTextField tf_ItemSearch = field("Search", 12);
    final JLabel L_Message = message();

    public Items_ByVendor() {
        super("ITEMS BY VENDOR", "ID", "CODE", "ITEM NAME", "PACKING", "VENDOR", "MRP", "PRICE", "STOCK");
        u.setupTable(table);
        u.setupMsgLabel(L_Message);
        u.frameShortCuts(tf_ItemSearch);
        u.TableShortcuts();
        u.InventoryCount(label("TOTAL ITEMS"));
        button("Load", this::load);
        tf_ItemSearch.addActionListener(e -> load());
        // All of the detection and updating is done by the helper; this frame only wires the
        // button to it.
        button("Detect Vendors", u::detectAndUpdate);
        printExport(u::print, u::exportToXL);
        onOpen(u::Load_All);
    }

    void load() {
        // Empty search text loads every item; any other text, even a space, is passed on as a
        // search.
        if (tf_ItemSearch.getText().isEmpty()) {
            u.Load_All();
        } else {
            u.Load_Search(tf_ItemSearch.getText());
        }
    }
}
