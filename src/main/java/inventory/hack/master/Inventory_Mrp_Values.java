/*
 * A window listing items with their MRP and stock value. It builds the search field, the group and
 * category combos and the item-count label, then hands the table, each load and export to the
 * helper u.
 */
package inventory.hack.master;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import px.bev.db.inv.cats.Category_Loader;
import px.beverage.ui.HostFrame;

/** Items with their MRP and stock value: all, by search, by group or by category. */
public class Inventory_Mrp_Values extends HostFrame {

    final Inventory__Mrp__Values u = new Inventory__Mrp__Values(this);
    final JTextField tf_Search = field("Search", 12);
    /**
     * Index 0 is the "ALL" entry, which load treats as no filter.
     */
    final JComboBox<String> cb_Group = combo("Group", "ALL", new Category_Loader().groupNames());
    final JComboBox<String> cb_Category = combo("Category", "ALL", new Category_Loader().categoryNames());
    final JLabel L_TotalItems = label("TOTAL ITEMS");

    public Inventory_Mrp_Values() {
        super("MRP AND STOCK VALUES", "ID", "ITEM CODE", "ITEM NAME", "PACKING", "UNIT CONFIG", "BATCH NO", "MRP", "STOCK",
                "STOCK VALUE");
        u.setupUI(table);
        button("Load", this::load);
        tf_Search.addActionListener(e -> load());
        printExport(null, u::exportToXL);
        onOpen(this::load);
    }

    /**
     * The filters are tried in this order: search, category, group, then all. Only the first one
     * that is set applies, so search text overrides both combos and a category overrides a group.
     */
    void load() {
        if (!tf_Search.getText().isEmpty()) {
            u.Load_Search(tf_Search.getText());
        } else if (cb_Category.getSelectedIndex() > 0) {
            u.Load_ByCategory(categoryId(cb_Category));
        } else if (cb_Group.getSelectedIndex() > 0) {
            u.Load_ByGroup(groupId(cb_Group));
        } else {
            u.Load_All();
        }
        // The count label is refreshed after whichever load ran.
        u.InventoryCount(L_TotalItems);
    }
}
