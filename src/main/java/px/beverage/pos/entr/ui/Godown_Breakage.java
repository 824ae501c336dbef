package px.beverage.pos.entr.ui;

import globals.DateSetter;

import java.util.ArrayList;

import px.bev.db.inv.master.InventoryListLoader;
import px.bev.db.pos.vchmaster.VchMasterLoader;
import px.bev.mdls.inv.ViewInventory;
import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.pos.InvVoucherMaster;

/**
 * A BREAKAGE voucher (id 0 a new one, dated today): its lines are picked from the batches in
 * stock, at their cost.
 */
public class Godown_Breakage extends Lost_Entry {

    public Godown_Breakage(long id) {
        super(id > 0 ? new VchMasterLoader().loadById(id) : newMaster(), inStock(), "Stock");
    }

    private static InvVoucherMaster newMaster() {
        InvVoucherMaster m = new InvVoucherMaster();
        m.setVchGroup("BREAKAGE");
        m.setVchType("BREAKAGE");
        m.setCategory("BREAKAGE");
        m.setLongDate(new DateSetter().getFirstMillisOfDay());
        return m;
    }

    /** Each batch in stock as a line to pick: its stock in bottles and its cost a case. */
    private static ArrayList<InvVoucher> inStock() {
        ArrayList<InvVoucher> list = new ArrayList<>();
        for (ViewInventory v : new InventoryListLoader().LoadAll()) {
            if (v.getCurrentStock() <= 0) continue;
            InvVoucher i = new InvVoucher();
            i.setItemId(v.getItemId());
            i.setBatchNo(v.getBatchNo());
            i.setItemName(v.getItemName());
            i.setPacking(v.getPacking());
            i.setQntyBilledd(v.getCurrentStock());
            i.setUnit(v.getSubUnit());
            i.setPricePerUnit(v.getCostWithoutTax());
            list.add(i);
        }
        return list;
    }
}
