/*
 * Prints, previews or exports to PDF the document for the current POS voucher. It picks a report
 * template by name and fills it with a parameter map of company, voucher, party ledger and duty
 * totals. Each public entry point sets the shared fileType field and then calls printWithPreview
 * or printSilent, both of which build the map through getMap. getMap first runs listTotal to
 * recompute duty totals from the item list, then reloads the voucher master and its ledger by id.
 * Because fileType is shared state, the last call decides which template a later Ctrl+P uses.
 */
package px.beverage.pos.entr.utils;

import accounts.db.ledger.LedgerListLoader__POS;
import accounts.models.Ledgers;

import com.peasx.desktop.company.db.AppCompany;
import com.peasx.desktop.conf.Application;
import com.peasx.desktop.print.export.PdfExporter;
import com.peasx.desktop.print.preview.ui.PrintPreview;
import com.peasx.desktop.print.preview.ui.PrintSilent;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;

import px.bev.db.pos.vchmaster.VchMasterLoader;
import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.pos.InvVoucherMaster;

import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

public class POS_Print {

    public POS_Print(JInternalFrame frame, POS_Components posComponent) {
        this.frame = frame;
        this.posComponent = posComponent;
    }

    /**
     * Binds Ctrl+P on the frame to a silent print. The action reads fileType only when pressed, so
     * a later Sale or Purchase call changes what the shortcut prints.
     */
    public void printWithShortcut(String FileType) {
        this.fileType = FileType;
        new WinKeys(frame)
                .setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        printSilent();
                    }
                });
    }

    /**
     * The same pattern holds for every entry point below: set the template name, then preview if
     * asked, otherwise print without a preview.
     */
    public void Sale(boolean showPreview) {
        fileType = TAX_INVOICE;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void SaleOrder(boolean showPreview) {
        fileType = SALE_ORDER;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void Purchase(boolean showPreview) {
        fileType = PURCHASE_INVOICE;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void PurchaseOrder(boolean showPreview) {
        fileType = PURCHASE_ORDER;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void PurchaseReturn(boolean showPreview) {
        fileType = PURCHASE_RETURN;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void SaleReturn(boolean showPreview) {
        fileType = SALE_RETURN;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void Challan(boolean showPreview) {
        fileType = CHALLAN;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void Proforma(boolean showPreview) {
        fileType = PROFORMA;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    /**
     * Always opens the preview and offers no silent option.
     */
    public void TransportPass() {
        fileType = TRANSPORT_PASS;
        printWithPreview();
    }

    /**
     * The name given to the preview has no filePath prefix, unlike printSilent and savePDF. For
     * fileType "invoice" this passes "invoice.jasper", while those use
     * "info/print/invoice.jasper".
     */
    private void printWithPreview() {
        String fileName = fileType + ".jasper";
        new WindowOpener(frame).Open(new PrintPreview(fileType, fileName, getMap(), true));
    }

    private void printSilent() {
        // This is a relative path, e.g. fileType "challan" gives "info/print/challan.jasper".
        String fileName = filePath + fileType + ".jasper";
        new PrintSilent().print(fileName, getMap(), true);
    }

    /**
     * Duty totals are split by item: the R fields sum items whose dutyBySelf is "Y", and the UB
     * fields sum all others. listTotal fills them and getMap reads them.
     */
    BigDecimal feesR;
    BigDecimal feesUB;
    BigDecimal advR;
    BigDecimal advUB;
    BigDecimal vatR;
    BigDecimal vatUB;
    BigDecimal taxR;
    BigDecimal taxUB;

    /**
     * Resets all eight totals to zero first, so repeated prints do not accumulate across calls.
     */
    private void listTotal() {
        feesR = BigDecimal.ZERO;
        advR = BigDecimal.ZERO;
        vatR = BigDecimal.ZERO;
        taxR = BigDecimal.ZERO;

        feesUB = BigDecimal.ZERO;
        advUB = BigDecimal.ZERO;
        vatUB = BigDecimal.ZERO;
        taxUB = BigDecimal.ZERO;

        for (InvVoucher vch : posComponent.getPosItems().getItemList()) {
            // This is an exact, case-sensitive match: "y", "N" or any other value goes to the UB
            // totals, and a null value throws NullPointerException.
            if (vch.getDutyBySelf().equals("Y")) {
                feesR = feesR.add(new BigDecimal(vch.getFees()));
                advR = advR.add(new BigDecimal(vch.getAdvLavyAmount()));
                vatR = vatR.add(new BigDecimal(vch.getVatAmount()));
            } else {
                feesUB = feesUB.add(new BigDecimal(vch.getFees()));
                advUB = advUB.add(new BigDecimal(vch.getAdvLavyAmount()));
                vatUB = vatUB.add(new BigDecimal(vch.getVatAmount()));
            }
        }
        // Tax is the sum of the three parts, e.g. fees 10, advance levy 5 and VAT 2 on self-paid
        // items give taxR 17.
        taxR = feesR.add(advR).add(vatR);
        taxUB = feesUB.add(advUB).add(vatUB);
    }

    /**
     * Picks the template from the voucher group and writes the PDF as "document.pdf".
     */
    public void savePDF() {
        setFileType();
        String fileName = filePath + fileType + ".jasper";
        PdfExporter exporter = new PdfExporter(fileName, "document.pdf");
        exporter.export(getMap(), true);
    }

    /**
     * Builds the parameter map handed to the preview, silent print and PDF export classes.
     */
    private Map getMap() {
        listTotal();
        Map map = new HashMap();
        // Reloads the master by id instead of using posComponent.getMaster() directly. The party
        // ledger is then loaded from the reloaded master's ledger id.
        InvVoucherMaster mst = new VchMasterLoader().loadById(posComponent.getMaster().getId());
        Ledgers ledgr = new LedgerListLoader__POS().LoadDataById(mst.getLedgerId());
        AppCompany company = Application.getCompany();
        map.put("COMPANY_NAME", company.getCompanyName());
        map.put("COMPANY_EMAIL", company.getEmail());
        map.put("COMPANY_PHONE_NO", company.getPhoneNo());
        map.put("COMPANY_GSTN", company.getGstn());
        map.put("COMPANY_PAN_NO", company.getPanNo());
        map.put("COMPANY_CST_NO", company.getCstNo());
        map.put("COMPANY_ADDRESS", company.getAddress());
        map.put("COMPANY_CITY", company.getCity());
        map.put("COMPANY_STATE", company.getState());
        map.put("COMPANY_ZIP", company.getZip());
        map.put("ID", mst.getId());
        map.put("SL_NO", mst.getSlNo());
        map.put("LONGDATE", mst.getLongDate());
        map.put("PREFIX", mst.getPerFix());
        map.put("VOUCHER_NO", mst.getVoucherNo());
        map.put("ORDER_NO", mst.getOrderNo());
        map.put("ORDER_DATE", mst.getOrderDate());
        map.put("WEIGHT", mst.getWeight());
        map.put("GR_NO", mst.getGrNo());
        map.put("GR_DATE", mst.getGrDate());
        map.put("TOTAL_QNTY", mst.getTotalQnty());
        map.put("TOTAL_WEIGHT", mst.getTotalWeight());
        map.put("DELIVERY_MODE", mst.getDeliveryMode());
        map.put("DELIVERY_ADDRESS", mst.getDeliveryAdderss());
        map.put("OTHER_NOTE", mst.getOtherNote());
        map.put("VEHICLE_NO", mst.getVehicleNo());
        map.put("TRANSPORTER_NAME", mst.getTransporterName());
        map.put("DESPATCH_CHALLAN_NO", mst.getDespatchChallanNo());
        map.put("DESPATCH_CHALLAN_DATE", mst.getDespatchChallanDate());
        map.put("BILL_NO", mst.getBillNo());
        map.put("BILL_DATE", mst.getBillDate());
        // Money values are scaled to two decimals with banker's rounding, e.g. an exact 2.345
        // becomes 2.34 and 2.355 becomes 2.36. OTHER_CHARGE is passed unscaled.
        map.put("TOTAL_AMOUNT_BILLED", new BigDecimal(mst.getTotalAmountBilled()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("ITEM_TOTAL", new BigDecimal(mst.getItemTotal()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("DISCOUNT_PERCENTAGE", new BigDecimal(mst.getDiscountPercentage()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("DISCOUNT_AMOUNT", new BigDecimal(mst.getDiscountAmount()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("AMOUNT_AFTER_DISCOUNT", new BigDecimal(mst.getAmountAfterDiscount()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("OTHER_CHARGE", mst.getOtherCharge());
        map.put("CHARGED_AMOUNT", new BigDecimal(mst.getChargedAmount()).setScale(2, RoundingMode.HALF_EVEN));
        // TAX_AMOUNT and TOTAL_TAX both carry getTotalTax.
        map.put("TAX_AMOUNT", new BigDecimal(mst.getTotalTax()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("ADJUSTMENT", new BigDecimal(mst.getAdjustment()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("ROUND_OFF", new BigDecimal(mst.getRoundOff()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("GRAND_TOTAL", new BigDecimal(mst.getGrandTotal()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("REBATE", new BigDecimal(mst.getRbtAmount()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("TOTAL_ADV_LAVY", new BigDecimal(mst.getAdvLevy()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("TOTAL_FEES", new BigDecimal(mst.getFees()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("TOTAL_TCS", new BigDecimal(mst.getTcs()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("TOTAL_TAX", new BigDecimal(mst.getTotalTax()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("TOTAL_VAT", new BigDecimal(mst.getVat()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("TCS_PERCENTAGE", new BigDecimal(mst.getTcsPercentage()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("MASTER_R_ADV", advR.setScale(2, RoundingMode.HALF_EVEN));
        map.put("MASTER_R_VAT", vatR.setScale(2, RoundingMode.HALF_EVEN));
        map.put("MASTER_R_FEE", feesR.setScale(2, RoundingMode.HALF_EVEN));
        map.put("MASTER_R_TAX", taxR.setScale(2, RoundingMode.HALF_EVEN));
        map.put("MASTER_UB_ADV", advUB.setScale(2, RoundingMode.HALF_EVEN));
        map.put("MASTER_UB_VAT", vatUB.setScale(2, RoundingMode.HALF_EVEN));
        map.put("MASTER_UB_FEE", feesUB.setScale(2, RoundingMode.HALF_EVEN));
        map.put("MASTER_UB_TAX", taxUB.setScale(2, RoundingMode.HALF_EVEN));
        // The ledger name comes from the voucher master, while every other party field comes from
        // the loaded ledger.
        map.put("LEDGER_NAME", mst.getLedgerName());
        map.put("LEDGER_ALIAS", ledgr.getLedgerAlias());
        map.put("LEDGER_ADDRESS", ledgr.getAddress());
        map.put("STATE", ledgr.getState());
        map.put("STATE_CODE", ledgr.getStateCode());
        map.put("CITY", ledgr.getCity());
        map.put("LEDGER_PHONE_NO", ledgr.getPhoneNo());
        map.put("EMAIL", ledgr.getEmail());
        map.put("GSTN", ledgr.getGstn());
        map.put("PAN_IT_NO", ledgr.getPanItNo());
        map.put("SALES_TAX_NO", ledgr.getSalesTaxNo());
        map.put("CST_NO", ledgr.getCstNo());
        return map;
    }

    /**
     * A null group throws NullPointerException in the switch. Any group other than these three
     * leaves fileType at its previous value, which is "" if nothing was chosen yet, giving
     * "info/print/.jasper".
     */
    private void setFileType() {

        switch (posComponent.getMaster().getVchGroup()) {
            case "SALE":
                fileType = TAX_INVOICE;
                break;
            case "PURCHASE":
                fileType = PURCHASE_INVOICE;
                break;
            case "PROFORMA":
                fileType = PROFORMA;
                break;
            default:
                break;
        }
    }

    /**
     * These are template base names; the report file is the name plus ".jasper".
     */
    String TAX_INVOICE = "invoice";
    String PURCHASE_INVOICE = "purchase_inv";
    String SALE_RETURN = "sale_return_inv";
    String PURCHASE_RETURN = "purchase_return_inv";
    String SALE_ORDER = "sale_order";
    String PURCHASE_ORDER = "purchase_order";
    String CHALLAN = "challan";
    String PROFORMA = "proforma";
    String QUOTATION = "quotation";
    String TRANSPORT_PASS = "transport_pass";
    POS_Components posComponent;
    JInternalFrame frame;
    String app_dir = System.getProperty("user.dir");
    String filePath = "info/print/";
    /**
     * Each entry point sets this and the print call reads it, so it holds whichever document was
     * chosen last.
     */
    String fileType = "";
}
