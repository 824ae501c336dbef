/*
 * Wraps a voucher master and, once setLedgerDetail has loaded the ledger by the voucher's ledger
 * id, copies that ledger's name, address and phone into Swing text fields; the setters throw
 * NullPointerException if that load was skipped.
 */
package px.beverage.pos.entr.utils;

import accounts.db.ledger.LedgerListLoader__POS;
import accounts.models.Ledgers;

import javax.swing.JTextField;

import px.bev.mdls.pos.InvVoucherMaster;

public class POS_Ledger {

    public POS_Ledger(InvVoucherMaster vchMaster) {
        this.vchMaster = vchMaster;
    }

    /**
     * Returns this so creation and loading can chain, e.g. new
     * POS_Ledger(m).setLedgerDetail().setLedgerName(tf).
     */
    public POS_Ledger setLedgerDetail() {
        this.ledgerMaster = new LedgerListLoader__POS().LoadDataById(vchMaster.getLedgerId());
        return this;
    }

    InvVoucherMaster vchMaster;
    Ledgers ledgerMaster;

    public Ledgers getLedger() {
        return ledgerMaster;
    }

    public void setLedgerName(JTextField tf) {
        tf.setText(ledgerMaster.getLedgerName());
    }

    public void setLedgerAddress(JTextField tf) {
        tf.setText(ledgerMaster.getAddress());
    }

    public void setLedgerPhone(JTextField tf) {
        tf.setText(ledgerMaster.getPhoneNo());
    }

    public static final int VCH_TYPE__SALE = 1;
    public static final int VCH_TYPE__PURCHASE = 2;
    public static final int VCH_TYPE__SALE_RETURN = 3;
    public static final int VCH_TYPE__PURCHASE_RETURN = 4;

}
