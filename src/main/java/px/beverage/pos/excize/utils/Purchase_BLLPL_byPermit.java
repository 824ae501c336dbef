/*
 * Lists the period's purchase permits. The helper gets the table and period pickers and adds its
 * shortcuts, and load runs on opening and on Load. Print goes to the helper's printSaleRegister
 * and export to exportToXls.
 */
package px.beverage.pos.excize.utils;

import javax.swing.JLabel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.ui.HostFrame;

/** The purchase permits of the period with their BL, LPL, value and taxes; Enter opens the purchase. */
public class Purchase_BLLPL_byPermit extends HostFrame {

    final Utils__Purchase_BLLPL_byPermit u = new Utils__Purchase_BLLPL_byPermit(this);
    final JLabel L_Permits = label("PERMITS"), L_BL = label("BL"), L_LPL = label("LPL"), L_ItemTotal = label("PRODUCT VALUE"),
            L_ExDuty = label("EXCISE DUTY"), L_Vat = label("VAT"), L_Fees = label("FEES"), L_Total = label("TOTAL");

    public Purchase_BLLPL_byPermit() {
        super("PURCHASE | BL/LPL BY PERMIT", "ID", "INVOICE NO", "DATE", "PERMIT NO", "PERMIT DATE", "QNTY", "BL", "LPL",
                "PRODUCT VALUE", "EXCISE DUTY", "VAT", "FEES");
        JXDatePicker[] p = period();
        u.setupTable(table);
        u.setupUI(p[0], p[1]);
        u.addShortCuts();
        button("Load", this::load);
        printExport(u::printSaleRegister, u::exportToXls);
        onOpen(this::load);
    }

    /**
     * Rows are loaded before the totals; the PERMITS label takes the helper's invoice count and
     * EXCISE DUTY its advance levy sum.
     */
    void load() {
        u.LoadDatewise();
        u.setTotalInvoice(L_Permits);
        u.setBL(L_BL);
        u.setLPL(L_LPL);
        u.setItemTotal(L_ItemTotal);
        u.setAdvLavy(L_ExDuty);
        u.setVat(L_Vat);
        u.setFees(L_Fees);
        u.setTotal(L_Total);
    }
}
