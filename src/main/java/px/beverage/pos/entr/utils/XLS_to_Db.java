/*
 * Turns a list of inventory batches into a new proforma, sale or purchase voucher and opens the
 * matching entry window on it. Each of toProforma, toSale and toPurchase resets the shared voucher
 * settings and builds a fresh POS_Components with this object as its observer. It then fills the
 * shared master through setMasterDetail, binds the item table, converts each batch with
 * getInvVoucher and adds it, and opens the window with the master's id. setupUI(JTable) has to run
 * first, because each conversion passes the stored table on to POS_Components.
 */
package px.beverage.pos.entr.utils;

import globals.DateSetter;

import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JTable;

import px.bev.db.pos.vchtype.InvVoucherType_Loader;
import px.bev.mdls.inv.ViewInventory;
import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.pos.InvVoucherMaster;
import px.bev.mdls.pos.InvVoucherType;
import px.beverage.pos.entr.ui.ProformaInvoice;
import px.beverage.pos.entr.ui.Purchase;
import px.beverage.pos.entr.ui.Sales;

import uiAction.win.WindowOpener;

public class XLS_to_Db implements POS_Observer {

    public XLS_to_Db(JInternalFrame frame) {
        this.frame = frame;

    }

    /**
     * Returns this for chaining. The table is kept and handed to each new POS_Components by the
     * conversion methods.
     */
    public XLS_to_Db setupUI(JTable itemTable) {
        this.itemTable = itemTable;
        return this;
    }

    // <editor-fold defaultstate="collapsed" desc=" Global Variables ">
    long masterId = 0;
    long ledgerId = 1;
    /**
     * These defaults match the proforma settings, but each conversion method rewrites all six
     * strings and both flags before setMasterDetail reads them, so values from one conversion do
     * not carry into the next.
     */
    String VOUCHER_GROUP = "PROFORMA";
    String VOUCHER_TYPE = "PROFORMA";
    String VOUCHER_NO = "";
    String IO_TYPE = "N/A";
    String TAX_IO = "N/A";
    String CATEGORY = "PROFORMA";

    boolean TCS_ON_ITEM_TOTAL = false;
    /**
     * True makes getInvVoucher use the batch's price without tax, false its cost without tax; only
     * toPurchase sets it false.
     */
    boolean LOAD_SALE_PRICE = true;

    ArrayList<ViewInventory> tempList;
    ArrayList<ViewInventory> itemList;
    InvVoucherType vType;
    /**
     * This single master object is shared by every conversion. setMasterDetail overwrites its
     * fields in place and clears its id, so each conversion stores a new voucher.
     */
    InvVoucherMaster VchMaster = new InvVoucherMaster();
    POS_Components posComponents;

    Pos_EntryUI entryUI;
    POS_Print posPrint;
    // </editor-fold>

    JInternalFrame frame;

    // <editor-fold defaultstate="collapsed" desc=" UI Variables ">
    JTable itemTable;
    // </editor-fold>

    public void toProforma(ArrayList<ViewInventory> tempList) {
        this.tempList = tempList;
        posComponents = new POS_Components(frame, this);
        
        VOUCHER_GROUP = "PROFORMA";
        VOUCHER_TYPE = "PROFORMA";
        VOUCHER_NO = "";
        IO_TYPE = "N/A";
        TAX_IO = "N/A";
        CATEGORY = "PROFORMA";

        TCS_ON_ITEM_TOTAL = false;
        LOAD_SALE_PRICE = true;

        // Must follow the creation of posComponents above, since setMasterDetail hands the master
        // and settings to that object; called earlier, it would write into the previous
        // conversion's components, or into null on the first run.
        setMasterDetail();
        posComponents.setupUI(itemTable);

        // getInvVoucher passes posComponents into the calculator, so items are converted only
        // after the new instance has its master and table.
        for (ViewInventory inv : tempList) {
            InvVoucher vch = getInvVoucher(inv, LOAD_SALE_PRICE);
            posComponents.addItem(vch);
        }
        // The id read here is whatever the master holds after the items were added;
        // setMasterDetail had set it to 0.
        new WindowOpener(frame).Open(new ProformaInvoice(posComponents.getMaster().getId()));
    }

    public void toSale(ArrayList<ViewInventory> tempList) {
        this.tempList = tempList;
        posComponents = new POS_Components(frame, this);
        VOUCHER_GROUP = "SALE";
        VOUCHER_TYPE = "SALE";
        VOUCHER_NO = "";
        IO_TYPE = "O";
        TAX_IO = "I";
        CATEGORY = "SALE";

        TCS_ON_ITEM_TOTAL = false;
        LOAD_SALE_PRICE = true;

        setMasterDetail();
        posComponents.setupUI(itemTable);

        for (ViewInventory inv : tempList) {
            InvVoucher vch = getInvVoucher(inv, LOAD_SALE_PRICE);
            posComponents.addItem(vch);
        }
        new WindowOpener(frame).Open(new Sales(posComponents.getMaster().getId()));
    }

    public void toPurchase(ArrayList<ViewInventory> tempList) {
        this.tempList = tempList;
        posComponents = new POS_Components(frame, this);
        VOUCHER_GROUP = "PURCHASE";
        VOUCHER_TYPE = "PURCHASE";
        VOUCHER_NO = "";
        IO_TYPE = "I";
        TAX_IO = "O";
        CATEGORY = "PURCHASE";
        
        // Purchase is the only conversion that turns TCS on the item total on.
        TCS_ON_ITEM_TOTAL = true;
        LOAD_SALE_PRICE = false;
        
        setMasterDetail();
        posComponents.setupUI(itemTable);

        for (ViewInventory inv : tempList) {
            InvVoucher vch = getInvVoucher(inv, LOAD_SALE_PRICE);
            posComponents.addItem(vch);
        }
        new WindowOpener(frame).Open(new Purchase(posComponents.getMaster().getId()));
    }

    /**
     * isSale only chooses which price goes into the calculation. Quantities in cases and bottles,
     * BL, LPL, weight, MRP and the per-unit VAT, levy, fee and council amounts all come from the
     * batch, and doCalculate must run before getVoucher reads the result.
     */
    public InvVoucher getInvVoucher(ViewInventory batch, boolean isSale) {
        double price = isSale ? batch.getPriceWithoutTax() : batch.getCostWithoutTax();
        Pos_EntryUI_Calc calc = new Pos_EntryUI_Calc()
                .setQnty(batch.getSubUnitValue(), batch.getStockInCase(), batch.getStockInBtls())
                .setBLnLPL(batch.getBLInUnit(), batch.getLPLInUnit(), batch.getWeight())
                .setPrices(batch.getMRP(), price, batch.getVatInUnit(), batch.getAdvLavyInUnit(), batch.getFeesInUnit(), batch.getCouncilInUnit());

        calc.doCalculate();
        return calc.getVoucher(batch, posComponents);
    }

    public void setMasterDetail() {
        long millis = new DateSetter().getFirstMillisOfDay();
        // Looked up by VOUCHER_TYPE, so the calling conversion must set that field before this
        // call.
        vType = InvVoucherType_Loader.getVoucherTypeByName(VOUCHER_TYPE);

        VchMaster.setId(0);
        VchMaster.setVchGroup(VOUCHER_GROUP);
        VchMaster.setVchType(VOUCHER_TYPE);
        VchMaster.setVoucherNo(VOUCHER_NO);
        VchMaster.setCategory(CATEGORY);
        VchMaster.setTaxIo(TAX_IO);
        VchMaster.setLedgerId(ledgerId);
        // The voucher date is one millisecond after the first millisecond of today as given by
        // DateSetter.
        VchMaster.setLongDate(millis + 1);
        posComponents.setMaster(VchMaster);
        
        posComponents.setIO_TYPE(IO_TYPE);
        posComponents.setTcsOnItemTotal(TCS_ON_ITEM_TOTAL);
        posComponents.setIsSalePrice(LOAD_SALE_PRICE);
        posComponents.setInvVoucherType(vType);
    }

    @Override
    public void updateUI(POS_UI pui) {        
    }
}
