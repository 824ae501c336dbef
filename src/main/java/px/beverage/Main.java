/*
 * Starts the desktop application. main makes one database connection and closes it at once, then
 * builds the window on the Swing event thread. show builds the menu bar one menu at a time through
 * menu and item. These two share the current-menu field, so every item lands in whichever menu was
 * created last. Each item holds a supplier, and a click builds a fresh internal frame from it and
 * opens it on the one shared desktop pane.
 */
package px.beverage;

import com.peasx.desktop.conf.Application;

import inventory.hack.master.Inventory_Mrp_Values;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.function.Supplier;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import pos.reports.taxes.util.Sale_Tax_Summary_Excise;
import pos.ui.pl_acc.PL_Account;
import px.bev.db.DB;
import px.beverage.inv.entr.Inventory_Master;
import px.beverage.inv.master.ui.All_Items;
import px.beverage.inv.master.ui.Items_ByVendor;
import px.beverage.inv.pricing.ui.Price_List;
import px.beverage.inv.stmts.Category_Statement;
import px.beverage.pos.entr.ui.Godown_Breakage;
import px.beverage.pos.entr.ui.ProformaInvoice;
import px.beverage.pos.entr.ui.Purchase;
import px.beverage.pos.entr.ui.Sales;
import px.beverage.pos.entr.utils.XLS_Import;
import px.beverage.pos.excize.utils.Lost_ItemDetail_With_PermitNo;
import px.beverage.pos.excize.utils.Purchase_BLLPL_byPermit;
import px.beverage.pos.lost.ui.L_ItemSummary;
import px.beverage.pos.lost.ui.L_PartySummary;
import px.beverage.pos.lost.ui.LostClaim;
import px.beverage.pos.lost.ui.LostDatewise;
import px.beverage.pos.proforma.ui.PI_ItemSummary;
import px.beverage.pos.proforma.ui.Proforma_Datewise;
import px.beverage.pos.purchase.ui.P_CatSummary;
import px.beverage.pos.purchase.ui.P_Datewise;
import px.beverage.pos.purchase.ui.P_ItemGroupsInPermit;
import px.beverage.pos.purchase.ui.P_ItemSummary;
import px.beverage.pos.purchase.ui.P_PartySummary;
import px.beverage.pos.sale.CatSummary_S;
import px.beverage.pos.sale.ItemSummary_S;
import px.beverage.pos.sale.ItemToPartyWithVendor_LedgerSelect;
import px.beverage.pos.sale.ItemToParty_LedgerSelect;
import px.beverage.pos.sale.ui.Partywise_Sale;
import px.beverage.pos.sale.ui.S_Datewise;
import px.beverage.pos.sale.ui.S_PartySummary;
import px.beverage.pos.sale.ui.Sale_ItemGroup_Summary;
import px.beverage.pos.sale.ui.Sale_MonthlyByCity;
import px.beverage.pos.vchtype.ui.Vch_Type_Setup;
import px.beverage.xrpts.cats.Item_Category_Detail;

import uiAction.win.WindowOpener;

/** The start: opens the database (applying its schema) and shows the main window with its menus. */
public class Main {

    /**
     * Every screen opened from the menus is placed on this desktop pane, which fills the main
     * window.
     */
    final JDesktopPane desk = new JDesktopPane();
    final JMenuBar bar = new JMenuBar();
    /**
     * The menu that item adds to; each call to menu replaces it, so a menu's items must be added
     * after its own menu call and before the next one.
     */
    JMenu menu;

    public static void main(String[] args) throws SQLException {
        // Try-with-resources closes the connection as soon as the block ends; nothing is read or
        // written through it here.
        try (Connection con = DB.connect()) {
            // the schema is applied on the first connection
        }
        // Swing components are meant to be built on the event dispatch thread, so the window is
        // created there, and only after the connection above has opened without an exception.
        SwingUtilities.invokeLater(() -> new Main().show());
    }

    void show() {
        menu("Entry");
        item("New Sale", () -> new Sales(0));
        item("New Purchase", () -> new Purchase(0));
        item("New Proforma", () -> new ProformaInvoice(0));
        item("Godown Breakage", () -> new Godown_Breakage(0));
        item("Import from Excel", XLS_Import::new);
        menu.addSeparator();
        // One setup item per voucher group; each lambda captures that iteration's loop variable,
        // so every item opens the setup screen for the group named in its label.
        for (String group : new String[] { "SALE", "PURCHASE", "PROFORMA", "BREAKAGE" }) {
            item("Voucher Types: " + group, () -> new Vch_Type_Setup(group));
        }

        menu("Inventory");
        item("New Item", () -> new Inventory_Master(0));
        item("All Items", All_Items::new);
        item("Price List", Price_List::new);
        item("MRP and Stock Values", Inventory_Mrp_Values::new);
        item("Items by Vendor", Items_ByVendor::new);
        item("Category Statement", Category_Statement::new);
        item("Item Category Detail", Item_Category_Detail::new);

        menu("Sale");
        item("Datewise", S_Datewise::new);
        item("Party Summary", S_PartySummary::new);
        item("Item Summary", ItemSummary_S::new);
        item("Category Summary", CatSummary_S::new);
        item("Items Sold to a Party", ItemToParty_LedgerSelect::new);
        item("Items Sold to a Party with Vendor", ItemToPartyWithVendor_LedgerSelect::new);
        item("Partywise", Partywise_Sale::new);
        item("Monthly by City", Sale_MonthlyByCity::new);
        item("Item Group Summary", Sale_ItemGroup_Summary::new);
        item("Tax Summary", Sale_Tax_Summary_Excise::new);

        menu("Purchase");
        item("Datewise", P_Datewise::new);
        item("Party Summary", P_PartySummary::new);
        item("Item Summary", P_ItemSummary::new);
        item("Category Summary", P_CatSummary::new);
        item("Groups per Permit", P_ItemGroupsInPermit::new);
        item("BL / LPL by Permit", Purchase_BLLPL_byPermit::new);

        menu("Lost");
        item("Datewise", LostDatewise::new);
        item("Party Summary", L_PartySummary::new);
        item("Item Summary", L_ItemSummary::new);
        item("Lost Claim", LostClaim::new);
        item("Lost Items with Permit No", Lost_ItemDetail_With_PermitNo::new);

        menu("Proforma");
        item("Datewise", Proforma_Datewise::new);
        item("Item Summary", PI_ItemSummary::new);

        menu("Accounts");
        item("Profit and Loss", PL_Account::new);

        // The window title is the company name taken from the application's configuration.
        JFrame frame = new JFrame(Application.getCompany().getCompanyName());
        frame.setJMenuBar(bar);
        frame.add(desk);
        // Closing the main window ends the whole program, with any screens still open on the
        // desktop.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // 1280 by 800 is the size the window takes when restored from the maximized state set on
        // the next line.
        frame.setSize(1280, 800);
        frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
        frame.setVisible(true);
    }

    void menu(String name) {
        menu = new JMenu(name);
        bar.add(menu);
    }

    /**
     * The supplier is only called on a click, so no screen is built at startup and each click
     * opens a new instance rather than reusing an earlier one.
     */
    void item(String name, Supplier<JInternalFrame> screen) {
        JMenuItem item = new JMenuItem(name);
        item.addActionListener(e -> new WindowOpener().openDown(desk, screen.get()));
        menu.add(item);
    }
}
