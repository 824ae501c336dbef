package px.beverage.ui;

import java.util.function.BooleanSupplier;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import px.bev.db.TestDb;
import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.pos.entr.utils.POS_to_Db;

/** What the host tests share: the bottom bar's values, waiting for a background load, vouchers. */
public class Hosts {

    /** The value of the i-th label of the bottom bar. */
    public static String label(HostFrame f, int i) {
        return ((JLabel) ((JPanel) f.bottom.getComponent(i)).getComponent(1)).getText();
    }

    /** Waits until the load has reached the table, then for the rest of its done(). */
    public static void await(BooleanSupplier loaded) throws Exception {
        for (int i = 0; i < 500 && !loaded.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Saves the voucher with its lines. */
    public static InvVoucherMaster save(InvVoucherMaster m, InvVoucher... lines) {
        POS_to_Db db = new POS_to_Db(m);
        db.insertMaster();
        for (InvVoucher v : lines) {
            db.setVch(v).SaveItem();
        }
        return m;
    }

    /** A voucher line of the item with the packing, bottles and BL (a tenth of the bottles). */
    public static InvVoucher line(long item, String io, int packing, int bottles) {
        InvVoucher v = TestDb.line(item, io, bottles);
        v.setItemName("RUM");
        v.setPacking(packing);
        v.setQntyBl(bottles / 10.0);
        return v;
    }
}
