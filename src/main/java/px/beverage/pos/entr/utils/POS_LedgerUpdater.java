/*
 * Routes ledger postings for a voucher to the sale or purchase updater, chosen by voucher group,
 * when a voucher is saved, deleted or renumbered. The group, type and number are copied from the
 * master at construction, so a later change to the master's group does not change the routing. Any
 * group other than SALE or PURCHASE makes every method do nothing.
 */
package px.beverage.pos.entr.utils;

import accounts.db.account.sav.AcUpdater;

import px.bev.db.pos.posLedger.Update_OnPurchase;
import px.bev.db.pos.posLedger.Update_OnSale;
import px.bev.mdls.POSVch;
import px.bev.mdls.pos.InvVoucherMaster;
import px.bev.mdls.pos.InvVoucherType;

public class POS_LedgerUpdater implements POSVch {

    /**
     * Leaves vType null, and it is passed on unchanged to the sale or purchase updater.
     */
    public POS_LedgerUpdater(InvVoucherMaster vchMaster) {
        this.vchMaster = vchMaster;
        VCH_GROUP = vchMaster.getVchGroup();
        VCH_TYPE = vchMaster.getVchType();
        VCH_NO = vchMaster.getVoucherNo();
    }

    public POS_LedgerUpdater(InvVoucherMaster vchMaster, InvVoucherType vType) {
        this.vType = vType;
        this.vchMaster = vchMaster;
        VCH_GROUP = vchMaster.getVchGroup();
        VCH_TYPE = vchMaster.getVchType();
        VCH_NO = vchMaster.getVoucherNo();
    }

    public void update() {
        if (VCH_GROUP.equals("SALE")) {
            new Update_OnSale(vchMaster, vType).update();
        }

        if (VCH_GROUP.equals("PURCHASE")) {
            new Update_OnPurchase(vchMaster, vType).update();
        }

    }

    public void delete() {
        if (VCH_GROUP.equals("SALE")) {
            new Update_OnSale(vchMaster, vType).deleteVch();
        }

        if (VCH_GROUP.equals("PURCHASE")) {
            new Update_OnPurchase(vchMaster, vType).deleteVch();
        }
    }

    /**
     * Expects vchMaster to already hold the new number. Besides the main voucher, it renames the
     * two rebate account entries filed under the old number.
     */
    public void updateVoucherNo(String oldVchNo) {
        if (VCH_GROUP.equals("SALE")) {
            new Update_OnSale(vchMaster, vType).changeVoucherNo(oldVchNo);
            new AcUpdater("REBATE ON SALE", oldVchNo).updateVchNo(vchMaster.getVoucherNo());
            new AcUpdater("RBT SALE", oldVchNo).updateVchNo(vchMaster.getVoucherNo());
        }

        if (VCH_GROUP.equals("PURCHASE")) {
            new Update_OnPurchase(vchMaster, vType).changeVoucherNo(oldVchNo);
            new AcUpdater("REBATE ON PURCHASE", oldVchNo).updateVchNo(vchMaster.getVoucherNo());
            new AcUpdater("RBT PURCHASE", oldVchNo).updateVchNo(vchMaster.getVoucherNo());
        }

    }

    String VCH_GROUP = "SALE";
    String VCH_TYPE = "SALE";
    String VCH_NO = "2018-19/1";
    InvVoucherType vType;
    InvVoucherMaster vchMaster;

}
