/*
 * Lists all items with their price and stock in a HostFrame table, loading every item when the
 * screen opens. The Load button and Enter in the search box reload using the first filter that is
 * set.
 */
package px.beverage.inv.master.ui;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import px.bev.db.inv.cats.Category_Loader;
import px.beverage.inv.master.util.Popup__All_Items;
import px.beverage.inv.master.util.Utils__All_Items;
import px.beverage.ui.HostFrame;

/** All items with their price and stock; keys and the right-click menu open the item's screens. */
public class All_Items extends HostFrame {

    final Utils__All_Items u = new Utils__All_Items(this);
    final JTextField tf_ItemSearch = field("Search", 12);
    final JComboBox<String> cb_Group = combo("Group", "ALL", new Category_Loader().groupNames());
    final JComboBox<String> cb_Category = combo("Category", "ALL", new Category_Loader().categoryNames());
    final JCheckBox chkMRP = new JCheckBox("MRP");

    public All_Items() {
        super("ALL ITEMS", "ID", "CODE", "ITEM NAME", "PACKING", "BTL/CASE", "GROUP", "CATEGORY", "BATCH NO", "PRICE", "STOCK");
        top(chkMRP);
        u.setupUI(table);
        u.setupUI(tf_ItemSearch, label("TOTAL ITEMS"), chkMRP);
        u.setActions();
        popup(new Popup__All_Items(this, table));
        button("Load", this::load);
        tf_ItemSearch.addActionListener(e -> load());
        printExport(u::print, u::exportToXL);
        onOpen(u::loadAll);
    }

    void load() {
        // Search text wins over both combos, and a category wins over a group. Index 0 is the
        // "ALL" entry, so only a real choice filters. The text is not trimmed, so even a single
        // space counts as a search.
        if (!tf_ItemSearch.getText().isEmpty()) {
            u.Load_Search(tf_ItemSearch.getText());
        } else if (cb_Category.getSelectedIndex() > 0) {
            u.Load_ByCategory(categoryId(cb_Category));
        } else if (cb_Group.getSelectedIndex() > 0) {
            u.Load_ByGroup(groupId(cb_Group));
        } else {
            u.loadAll();
        }
    }
}
