/*
 * Lists the period's lost lines with their permit. The helper gets the table and the period
 * pickers and adds its shortcuts, and load runs on opening and on Load. Print uses the helper's
 * printSaleRegister and export its exportToXls.
 */
package px.beverage.pos.excize.utils;

import javax.swing.JLabel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.ui.HostFrame;

/** The lost and broken lines of the period with the permit they came in; Enter opens the purchase. */
public class Lost_ItemDetail_With_PermitNo extends HostFrame {

    final Utils__Lost_ItemDetail_With_PermitNo u = new Utils__Lost_ItemDetail_With_PermitNo(this);
    final JLabel L_Lines = label("LINES"), L_BL = label("BL"), L_LPL = label("LPL"), L_ItemTotal = label("PRODUCT VALUE"),
            L_ExDuty = label("EXCISE DUTY"), L_Vat = label("VAT"), L_Fees = label("FEES"), L_Total = label("TOTAL");

    public Lost_ItemDetail_With_PermitNo() {
        super("LOST | ITEMS WITH PERMIT NO", "ID", "CATEGORY", "ITEM NAME", "PACKING", "INVOICE NO", "DATE", "PERMIT NO",
                "PERMIT DATE", "QNTY", "BL", "LPL", "PRODUCT VALUE", "EXCISE DUTY", "VAT", "FEES");
        JXDatePicker[] p = period();
        u.setupTable(table);
        u.setupUI(p[0], p[1]);
        u.addShortCuts();
        button("Load", this::load);
        printExport(u::printSaleRegister, u::exportToXls);
        onOpen(this::load);
    }

    /**
     * The dated load runs before the eight total labels are filled; the excise duty label receives
     * the helper's advance levy figure.
     */
    void load() {
        u.LoadDatewise();
        u.setTotalInvoice(L_Lines);
        u.setBL(L_BL);
        u.setLPL(L_LPL);
        u.setItemTotal(L_ItemTotal);
        u.setAdvLavy(L_ExDuty);
        u.setVat(L_Vat);
        u.setFees(L_Fees);
        u.setTotal(L_Total);
    }
}
