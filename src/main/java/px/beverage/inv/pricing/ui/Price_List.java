/*
 * Builds a price-list window on HostFrame and sends every load to Utils__Price__List. All batches
 * load when the frame opens. After that, the Load button and Enter in the search field both run
 * load, which lists one category, a search result or all batches again.
 */
package px.beverage.inv.pricing.ui;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import px.bev.db.inv.cats.Category_Loader;
import px.beverage.ui.HostFrame;

/** The price list of every batch; ticked 'Category' lists the picked category alone. */
public class Price_List extends HostFrame {

    /**
     * Built with this frame during field initialisation, which runs after HostFrame's constructor
     * and before the constructor body that wires the table and controls.
     */
    final Utils__Price__List u = new Utils__Price__List(this);
    final JTextField tfSearch = field("Search", 12);
    final JCheckBox chkCategory = new JCheckBox("Category");
    final JComboBox<String> cb_Category;

    public Price_List() {
        super("PRICE LIST", "ID", "CATEGORY", "ITEM NAME", "SIZE", "BATCH NO", "MRP", "COST", "PRODUCT VALUE", "EXCISE DUTY",
                "TP/IP FEES", "VAT", "PURCHASE PRICE", "SELL PRICE", "BTL/CASE", "TCS", "PRICE WITH TCS");
        top(chkCategory);
        cb_Category = combo("", null, new Category_Loader().categoryNames());
        u.setupUI(table);
        u.setupUI(chkCategory, tfSearch);
        u.setActions();
        u.InventoryCount(label("TOTAL ITEMS"));
        button("Load", this::load);
        tfSearch.addActionListener(e -> load());
        printExport(u::print, u::exportToXL);
        onOpen(u::loadAll);
    }

    /**
     * The checkbox takes precedence: while Category is ticked, any search text is ignored. With it
     * unticked, an empty search box loads every batch and any other text runs a search.
     */
    void load() {
        if (chkCategory.isSelected()) {
            u.Load_ByCategory(categoryId(cb_Category));
        } else if (tfSearch.getText().isEmpty()) {
            u.loadAll();
        } else {
            u.Load_Search(tfSearch.getText());
        }
    }
}
