package px.bev.db;

import com.peasx.desktop.utils.xtra.Duration;

import java.nio.file.Path;

import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.pos.InvVoucherMaster;

/** A fresh database file per test, and the rows the tests start from. */
public class TestDb {

    /** A database file in the folder, and the app-wide period back at this month (a screen's load moves it). */
    public static void use(Path dir) {
        System.setProperty("bev.db", dir.resolve("test.db").toString());
        long[] month = Duration.thisMonth();
        Duration.setAppDuration(month[0], month[1]);
    }

    /** An item of 12 bottles a case, cost with tax 1200 a case, batch B1 with the stock as opening and current. */
    public static long item(int stock) {
        long id = DB.insert("INSERT INTO inventory (itemName, packing, subUnitValue) VALUES ('RUM', 750, 12)");
        DB.update("INSERT INTO inv_batch (itemId, batchNo, costWithTax, openingStock, currentStock) VALUES (?, 'B1', 1200, ?, ?)",
                id, stock, stock);
        return id;
    }

    public static InvVoucherMaster master(String group, long date) {
        InvVoucherMaster m = new InvVoucherMaster();
        m.setVchGroup(group);
        m.setVchType(group);
        m.setLedgerId(1);
        m.setLongDate(date);
        return m;
    }

    public static InvVoucher line(long itemId, String ioType, int bottles) {
        InvVoucher v = new InvVoucher();
        v.setItemId(itemId);
        v.setBatchNo("B1");
        v.setIoType(ioType);
        v.setItemUnitValue(12);
        v.setIO_QntySubUnit(bottles);
        v.setQntyBilledd(bottles);
        return v;
    }
}
