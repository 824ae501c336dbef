package px.beverage.pos.entr.utils;

import accounts.models.Ledgers;

import javax.swing.JInternalFrame;
import javax.swing.JTable;

import px.bev.db.DB;
import px.bev.db.pos.inv_voucher.Inv_Voucher_Items_Loader;
import px.bev.db.pos.vchmaster.VchMasterLoader;
import px.bev.db.pos.vchtype.InvVoucherType_Loader;
import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.pos.InvVoucherMaster;
import px.bev.mdls.pos.InvVoucherType;

/**
 * One voucher being entered: its master, its lines (POS_Items) and the table they show in
 * (POS_UI). Every change of a line is written at once with its stock change; the master's totals
 * are then recomputed and stored, its ledgers posted (SALE and PURCHASE), and POS_UI handed to the
 * observer. setupUI must run before any change.
 */
public class POS_Components {

    JInternalFrame frame;
    POS_Observer observer;
    POS_UI posUI;
    POS_Items posItems = new POS_Items();
    InvVoucherMaster master = new InvVoucherMaster();
    InvVoucherType vType;
    Ledgers ledger;
    String IO_TYPE = "N/A";
    boolean tcsOnItemTotal = false, isSalePrice = true;

    public POS_Components(JInternalFrame frame, POS_Observer observer) {
        this.frame = frame;
        this.observer = observer;
        this.posUI = new POS_UI(frame);
    }

    public void setupUI(JTable itemTable) {
        posUI.setupTable(itemTable);
    }

    /** Loads the saved voucher id with its lines of this IO type (id 0 keeps the new master), then shows it. */
    public void load(long id) {
        if (id > 0) {
            setMaster(new VchMasterLoader().loadById(id));
            posItems.setItemList(new Inv_Voucher_Items_Loader().byMasterId(id, IO_TYPE));
            vType = InvVoucherType_Loader.getVoucherTypeByName(master.getVchType());
        }
        show();
    }

    /** Saves the master first when it is new, then the line with its stock change. */
    public void addItem(InvVoucher vch) {
        POS_to_Db db = new POS_to_Db(master);
        db.insertMaster();
        setMaster(db.getMaster());
        db.setVch(vch).SaveItem();
        posItems.getItemList().add(vch);
        updateExtra();
    }

    /** Replaces the line at row with vch, moving the stock from the old line to the new. */
    public void UpdateItem(int row, InvVoucher vch) {
        InvVoucher old = posItems.getItemList().get(row);
        vch.setId(old.getId());
        new POS_to_Db(master).setVch(vch).UpdateItem(old);
        posItems.getItemList().set(row, vch);
        updateExtra();
    }

    /** Removes the line at row (none for -1) and gives its stock back. */
    public void deleteItem(int row) {
        if (row < 0) return;
        new POS_to_Db(master).setVch(posItems.getItemList().remove(row)).DeleteItem();
        updateExtra();
    }

    /** Stores the saved master (date, party, header fields and totals) and posts its ledgers. */
    public void updateExtra() {
        posItems.setTotals(master, tcsOnItemTotal);
        DB.updateModel("vch_master", master);
        new POS_LedgerUpdater(master, vType).update();
        show();
    }

    private void show() {
        posUI.updateTable(posItems);
        observer.updateUI(posUI);
    }

    public InvVoucherMaster getMaster() {
        return master;
    }

    public void setMaster(InvVoucherMaster master) {
        this.master = master;
        posUI.setMaster(master);
    }

    public POS_Items getPosItems() {
        return posItems;
    }

    public String getIO_TYPE() {
        return IO_TYPE;
    }

    public void setIO_TYPE(String IO_TYPE) {
        this.IO_TYPE = IO_TYPE;
    }

    public void setTcsOnItemTotal(boolean tcsOnItemTotal) {
        this.tcsOnItemTotal = tcsOnItemTotal;
    }

    public boolean isSalePrice() {
        return isSalePrice;
    }

    public void setIsSalePrice(boolean isSalePrice) {
        this.isSalePrice = isSalePrice;
    }

    public void setInvVoucherType(InvVoucherType vType) {
        this.vType = vType;
    }

    public void setLedger(Ledgers ledger) {
        this.ledger = ledger;
    }
}
