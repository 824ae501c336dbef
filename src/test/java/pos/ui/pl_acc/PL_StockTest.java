/*
 * Checks that PL_Stock values opening and closing stock over a two-day period. Moves before FROM
 * go into the opening, moves inside FROM..TO go into the closing, and a move after TO and a
 * proforma line are left out.
 */
package pos.ui.pl_acc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.TestDb;
import px.beverage.pos.entr.utils.POS_to_Db;

class PL_StockTest {

    /**
     * The period runs from the start of day 100 to the last millisecond of day 101.
     */
    static final long DAY = 86_400_000L, FROM = 100 * DAY, TO = FROM + 2 * DAY - 1;

    @TempDir
    Path dir;

    private void voucher(long itemId, String group, String ioType, int bottles, long date) {
        POS_to_Db db = new POS_to_Db(TestDb.master(group, date));
        db.insertMaster();
        db.setVch(TestDb.line(itemId, ioType, bottles)).SaveItem();
    }

    @Test
    void opensWithItemOpeningAndEarlierMovesAndClosesWithThePeriodsMoves() {
        TestDb.use(dir);
        long item = TestDb.item(30);             // 30 bottles at 1200 / 12 = 100 each
        voucher(item, "PURCHASE", "I", 12, FROM - 1);
        voucher(item, "SALE", "O", 6, FROM);
        voucher(item, "SALE", "O", 6, TO);       // the last millisecond of the period counts
        voucher(item, "BREAKAGE", "TL", 1, TO + 1);
        voucher(item, "PROFORMA", "N/A", 5, FROM);

        PL_Stock pl = new PL_Stock(FROM, TO);
        pl.calculateStock();
        // (30 + 12 purchased before FROM) × 100 = 4200.
        assertEquals(4200, pl.getOpening(), 1e-6);
        // (42 − 6 − 6) × 100 = 3000; the breakage after TO and the proforma leave it unchanged.
        assertEquals(3000, pl.getClosing(), 1e-6);
    }
}
