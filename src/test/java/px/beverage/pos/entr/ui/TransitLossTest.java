/*
 * Checks that recording a transit loss against a purchase saves a TL line and a breakage voucher
 * linked to that purchase. The loss is priced at the purchase's own case price, and VAT, levy,
 * fees, BL and LPL are split per bottle from the case figures. The test checks that the stock goes
 * down by the lost bottles and that the loss view lists the line.
 */
package px.beverage.pos.entr.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.DB;
import px.bev.db.TestDb;
import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.pos.entr.utils.POS_to_Db;

class TransitLossTest {

    @TempDir
    Path dir;

    @Test
    void savesTheLostLineOfAPurchaseWithItsFiguresAndStock() throws Exception {
        TestDb.use(dir);
        // Opening stock is 100 bottles at 12 a case.
        long rum = TestDb.item(100);
        // A case: VAT 120, levy 60, fees 12, BL 9, LPL 12; the batch's cost differs from the purchase's price.
        DB.update("UPDATE inv_batch SET costWithoutTax = 1000, vatInUnit = 120, advLavyInUnit = 60, feesInUnit = 12, MRP = 150");
        DB.update("UPDATE inventory SET BLInUnit = 9, LPLInUnit = 12");
        InvVoucherMaster p = TestDb.master("PURCHASE", 1);
        p.setOrderNo("P-7");
        POS_to_Db purchase = new POS_to_Db(p);
        purchase.insertMaster();
        InvVoucher in = TestDb.line(rum, "I", 24);
        in.setItemName("RUM");
        // 1200 a case, unlike the batch's cost of 1000; the loss must use 1200.
        in.setPricePerUnit(1200);
        purchase.setVch(in).SaveItem();

        Excise_Lost lost = new Excise_Lost(p.getId(), "P-7");
        lost.box.setSelectedIndex(0);
        KeyEvent enter = new KeyEvent(lost.box, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
        // Only listeners whose class name starts with "uiAction" get the Enter, so the form's own
        // handler loads the chosen line.
        for (KeyListener l : lost.box.getKeyListeners()) if (l.getClass().getName().startsWith("uiAction")) l.keyPressed(enter);
        // Drains work queued by that handler before the billed quantity is read.
        SwingUtilities.invokeAndWait(() -> { });
        // The billed quantity is the purchase line's 24 bottles.
        assertEquals("24", lost.TF_BilledQnty.getText());
        lost.TF_Qnty.setText("1");
        lost.TF_QntySU.setText("3");
        lost.BtnSave.doClick();

        // 1 case 3 bottles at the purchase's 1200 a case: 100 a bottle, taxes and BL split by 12.
        InvVoucher v = DB.one(InvVoucher.class, "SELECT * FROM vch_item_v WHERE ioType = 'TL'");
        InvVoucherMaster m = DB.one(InvVoucherMaster.class, "SELECT * FROM vch_master_v WHERE id = ?", v.getMasterId());
        // 1 case and 3 bottles at 12 a case make 15 bottles.
        assertEquals("15 1 3 B1", v.getIO_QntySubUnit() + " " + v.getQntyInUnit() + " " + v.getQntyInSubUnit() + " " + v.getBatchNo());
        // Per bottle: price 100, levy 5, fees 1, VAT 10, BL 0.75, LPL 1. Times 15 that gives 1500,
        // 75, 15, 150, 11.25 and 15, and the total is 1500 + 75 + 15 + 150 = 1740.
        assertEquals("1200.0 1500.0 75.0 15.0 150.0 1740.0 11.25 15.0", v.getPricePerUnit() + " " + v.getItemTotal() + " "
                + v.getAdvLavyAmount() + " " + v.getFees() + " " + v.getVatAmount() + " " + v.getTotalAmount() + " "
                + v.getQntyBl() + " " + v.getQntyLpl());
        // The loss voucher carries the purchase's order number and copies the line total and BL.
        assertEquals("TRANSIT LOST BREAKAGE P-7 1740.0 11.25", m.getVchType() + " " + m.getVchGroup() + " " + m.getOrderNo()
                + " " + m.getGrandTotal() + " " + m.getTotalBl());
        assertEquals(p.getId(), m.getParentId());
        // 100 opening plus 24 bought less 15 lost.
        assertEquals(100 + 24 - 15, (int) DB.num("SELECT currentStock FROM inv_batch WHERE itemId = ?", rum));
        assertEquals(1, new Transit_Lost(m.getId()).table.getRowCount());
    }
}
