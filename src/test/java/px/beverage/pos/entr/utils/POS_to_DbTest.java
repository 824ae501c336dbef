/*
 * Checks voucher numbering and batch stock. Numbers run from 1 within each voucher group and
 * fiscal year, and saving a master again keeps its id. Saving, editing and deleting a line moves
 * the batch stock up for inward lines, down for outward and transit-loss lines, and not at all for
 * N/A lines.
 */
package px.beverage.pos.entr.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peasx.desktop.conf.Application;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import px.bev.db.DB;
import px.bev.db.TestDb;
import px.bev.db.inv.master.InventoryLoader;
import px.bev.db.pos.vchmaster.VchMasterLoader;
import px.bev.mdls.pos.InvVoucher;

class POS_to_DbTest {

    @TempDir
    Path dir;

    @BeforeEach
    void db() {
        TestDb.use(dir);
    }

    private POS_to_Db saved(String group) {
        POS_to_Db db = new POS_to_Db(TestDb.master(group, 1));
        db.insertMaster();
        return db;
    }

    @Test
    void numbersVouchersWithinTheirTypeAndFiscalYear() {
        // Two sales get 1 and 2, and the purchase starts again at 1.
        POS_to_Db first = saved("SALE"), second = saved("SALE"), purchase = saved("PURCHASE");
        String fy = Application.FISCAL_YEAR;
        assertEquals(fy + "/1", first.getMaster().getVoucherNo());
        assertEquals(fy + "/2", second.getMaster().getVoucherNo());
        assertEquals(fy + "/1", purchase.getMaster().getVoucherNo());
        // Reloading from the database shows the number was stored.
        assertEquals(fy + "/2", new VchMasterLoader().loadById(second.getMaster().getId()).getVoucherNo());

        long id = second.getMaster().getId();
        // A second insertMaster on a saved master keeps its id and adds no row, so the count stays
        // at 3.
        second.insertMaster();
        assertEquals(id, second.getMaster().getId());
        assertEquals(3, DB.num("SELECT COUNT(*) FROM vch_master"));
    }

    @ParameterizedTest
    @CsvSource({"I, 1", "O, -1", "TL, -1", "N/A, 0"})
    void keepsTheBatchStockThroughSaveEditAndDelete(String ioType, int sign) {
        long itemId = TestDb.item(100);
        POS_to_Db db = saved("SALE");

        InvVoucher line = TestDb.line(itemId, ioType, 30);
        db.setVch(line).SaveItem();
        assertEquals(100 + sign * 30, stock(itemId));

        InvVoucher edited = TestDb.line(itemId, ioType, 10);
        // The edit carries the saved line's id, and UpdateItem gets the old line so its 30 can be
        // reversed before the 10 is applied.
        edited.setId(line.getId());
        assertTrue(db.setVch(edited).UpdateItem(line));
        assertEquals(100 + sign * 10, stock(itemId));
        assertEquals(10, DB.num("SELECT IO_QntySubUnit FROM vch_item WHERE id = ?", line.getId()));

        // Deleting reverses the remaining 10 bottles, bringing stock back to 100.
        assertTrue(db.setVch(edited).DeleteItem());
        assertEquals(100, stock(itemId));
        assertEquals(0, DB.num("SELECT COUNT(*) FROM vch_item"));
    }

    private int stock(long itemId) {
        return new InventoryLoader().getInventory(itemId, "B1").getCurrentStock();
    }
}
