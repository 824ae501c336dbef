/*
 * Checks one row of PL_Account for a one-day period, in which a sale a millisecond after the
 * period must not count.
 */
package pos.ui.pl_acc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.TestDb;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.pos.entr.utils.POS_to_Db;

class PL_AccountTest {

    /**
     * FROM is the start of day 100 after the epoch, and TO is its last millisecond.
     */
    static final long DAY = 86_400_000L, FROM = 100 * DAY, TO = FROM + DAY - 1;

    @TempDir
    Path dir;

    private void voucher(long itemId, String group, String ioType, int bottles, double total, long date) {
        InvVoucherMaster m = TestDb.master(group, date);
        m.setGrandTotal(total);
        POS_to_Db db = new POS_to_Db(m);
        db.insertMaster();
        db.setVch(TestDb.line(itemId, ioType, bottles)).SaveItem();
    }

    @Test
    void grossProfitIsSalesAndClosingLessOpeningAndPurchases() {
        TestDb.use(dir);
        long item = TestDb.item(30);                   // 30 bottles at 100 each
        voucher(item, "PURCHASE", "I", 12, 1000, FROM);
        voucher(item, "SALE", "O", 6, 900, TO);
        voucher(item, "SALE", "O", 6, 800, TO + 1);    // after the period

        Object[] row = PL_Account.row(FROM, TO);
        // Columns 1 to 7 are 30×100 opening, 1000 purchases, 4000 total, 900 sales, and
        // (30+12−6)×100 = 3600 closing. The last three are 900+3600 = 4500 and 4500−4000 = 500.
        assertArrayEquals(new Object[] { "3000.00", "1000.00", "4000.00", "900.00", "3600.00", "4500.00", "500.00" },
                java.util.Arrays.copyOfRange(row, 1, 8));
    }
}
