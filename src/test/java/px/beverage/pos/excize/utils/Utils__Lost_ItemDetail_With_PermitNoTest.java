/*
 * Checks that the lost-item helper, wired to a table and two date pickers, lists transit-loss
 * lines with the id and permit number of the purchase they point to through their parent id.
 */
package px.beverage.pos.excize.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.TestDb;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.pos.entr.utils.POS_to_Db;

class Utils__Lost_ItemDetail_With_PermitNoTest {

    @TempDir
    Path dir;

    private long voucher(long itemId, String type, long parentId, String permitNo) {
        // Purchases go in the PURCHASE group and every other type in BREAKAGE, with vchType
        // holding the exact type; purchase lines are inward (I) and the rest TL.
        InvVoucherMaster m = TestDb.master(type.equals("PURCHASE") ? "PURCHASE" : "BREAKAGE", System.currentTimeMillis());
        m.setVchType(type);
        m.setParentId(parentId);
        m.setOrderNo(permitNo);
        POS_to_Db db = new POS_to_Db(m);
        db.insertMaster();
        db.setVch(TestDb.line(itemId, type.equals("PURCHASE") ? "I" : "TL", 2)).SaveItem();
        return m.getId();
    }

    @Test
    void listsTransitLostLinesWithThePurchaseTheyCameIn() {
        TestDb.use(dir);
        long item = TestDb.item(0);
        long purchase = voucher(item, "PURCHASE", 0, "P-7");
        voucher(item, "TRANSIT LOST", purchase, "");
        voucher(item, "BREAKAGE", 0, "");

        JTable table = new JTable(new DefaultTableModel(0, 15));
        Utils__Lost_ItemDetail_With_PermitNo u = new Utils__Lost_ItemDetail_With_PermitNo(new JInternalFrame());
        u.setupTable(table);
        u.setupUI(new JXDatePicker(), new JXDatePicker());
        u.LoadDatewise();

        // Only the transit loss gives a row: neither the purchase itself nor the breakage without
        // a parent is listed.
        assertEquals(1, table.getRowCount());
        assertEquals(purchase, table.getValueAt(0, 0));   // Enter opens this purchase
        assertEquals("P-7", table.getValueAt(0, 6));
    }
}
