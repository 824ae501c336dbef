/*
 * Saves point-of-sale voucher data through the database classes and keeps stock in step through
 * Pos_to_Stock. A caller sets the master and current item with the chaining setters, then calls
 * insertMaster so the master has an id. Before each insert or update, the item methods stamp the
 * master id, voucher type and voucher number on the item. Single-item saves, updates and deletes
 * change stock only after the database step reports success. The list methods split the work:
 * saving or deleting rows does not touch stock, and UpdateStockFromList and DeleteStockFromList
 * adjust it separately.
 */
package px.beverage.pos.entr.utils;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import px.bev.db.pos.entr.VchItems_Save;
import px.bev.db.pos.entr.VchMaster_Create;
import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.pos.InvVoucherMaster;
import px.bev.mdls.pos.InvVoucherTaxSummary;

public class POS_to_Db {
    public POS_to_Db() {}

    public POS_to_Db(InvVoucherMaster master) {
        this.master = master;
    }

    // creates the master only when it is not saved yet
    public void insertMaster(){
        // The field is replaced by the object VchMaster_Create returns, so later item saves read
        // the new id from it.
        if (master.getId() > 0) return;
        master = new VchMaster_Create(master)
                        .create();
    }

    /**
     * Returns the id from the insert; a value not above 0 skips the stock update and is returned
     * as is.
     */
    public long SaveItem(){
        vch.setMasterId(master.getId());
        vch.setVchType(master.getVchType());
        vch.setVchNo(master.getVoucherNo());

        VchItems_Save save = new VchItems_Save();
        // Stored in the shared id field, which DeleteItem later overwrites.
        id = save.insert(vch);

        if(id > 0){
            vch.setId(id);
            new Pos_to_Stock(vch)
                    .updateOnSave();
        }
        return id;
    }

    public void SaveItemList(ArrayList<InvVoucher> list) {
        for(InvVoucher item : list) {
            item.setMasterId(master.getId());
            item.setVchType(master.getVchType());
            item.setVchNo(master.getVoucherNo());
        }
        VchItems_Save save = new VchItems_Save();
        save.insertList(list);
    }

    /**
     * Pos_to_Stock receives both the updated vch and EditingVch, and runs only when the update
     * succeeds.
     */
    public boolean UpdateItem(InvVoucher EditingVch) {
        vch.setMasterId(master.getId());
        vch.setVchType(master.getVchType());
        vch.setVchNo(master.getVoucherNo());

        VchItems_Save save = new VchItems_Save();
        if(save.update(vch)) {
            new Pos_to_Stock(vch, EditingVch)
                    .updateOnEdit();
            return true;
        }
        return false;
    }
    public boolean DeleteItem() {
        // Deletes by the current vch's own id, so setVch must hold a stored item.
        id = vch.getId();
        VchItems_Save save = new VchItems_Save();
        if(save.Delete(id)) {
            new Pos_to_Stock(vch)
                    .updateOnDelete();
            return true;
        }
        return false;
    }

    /**
     * Removes every item row of the master by its id; stock is left to DeleteStockFromList.
     */
    public boolean DeleteAllItems() {
        VchItems_Save save = new VchItems_Save();
        if(save.DeleteAll(master.getId())) {
            return true;
        }
        return false;
    }

    public void UpdateStockFromList(ArrayList<InvVoucher> list) {
        Runnable run = ()-> {
            for(InvVoucher iVch : list){
                new Pos_to_Stock(iVch)
                        .updateOnSave();
            }
        };
        // Runs once, 5000 ms later, on a separate thread that ends after it. The caller must not
        // change the list meanwhile.
        ScheduledExecutorService s = Executors.newSingleThreadScheduledExecutor();
        s.schedule(run, 5000, TimeUnit.MILLISECONDS);
        s.shutdown();
    }

    /**
     * Runs on the caller's thread at once, unlike UpdateStockFromList.
     */
    public void DeleteStockFromList(ArrayList<InvVoucher> list) {
        for(InvVoucher iVch : list) {
        new Pos_to_Stock(iVch)
                .updateOnDelete();
        }

    }

    public InvVoucher getVch() {
        return vch;
    }

    //cascading method
    public POS_to_Db setVch(InvVoucher vch) {
        this.vch = vch;
        return this;
    }

    public InvVoucherTaxSummary getTaxSum() {
        return taxSum;
    }

    public POS_to_Db setTax(InvVoucherTaxSummary taxSum) {
        this.taxSum = taxSum;
        return this;
    }
    public InvVoucherMaster getMaster() {
        return master;
    }
    public POS_to_Db setMaster(InvVoucherMaster mst) {
        this.master = mst;
        return this;
    }

    /**
     * Holds the id from the last SaveItem or DeleteItem call.
     */
    long id = 0;
    private InvVoucher vch;
    InvVoucherTaxSummary taxSum;
    InvVoucherMaster master;
}
