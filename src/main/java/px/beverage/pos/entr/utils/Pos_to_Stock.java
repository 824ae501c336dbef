package px.beverage.pos.entr.utils;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucher;

/**
 * Keeps the batch's current stock in step with an item line by its IO type: "I" adds the line's
 * bottles, "O" and "TL" take them away, anything else ("N/A") leaves the stock alone.
 */
public class Pos_to_Stock {

    InvVoucher vch, previous;

    public Pos_to_Stock(InvVoucher vch) {
        this.vch = vch;
    }

    /** vch is the line as saved now, previous the line before the edit. */
    public Pos_to_Stock(InvVoucher vch, InvVoucher previous) {
        this.vch = vch;
        this.previous = previous;
    }

    public void updateOnSave() {
        apply(vch, 1);
    }

    public void updateOnEdit() {
        apply(previous, -1);
        apply(vch, 1);
    }

    public void updateOnDelete() {
        apply(vch, -1);
    }

    private static void apply(InvVoucher v, int sign) {
        int dir = v.getIoType().equals("I") ? 1 : v.getIoType().equals("O") || v.getIoType().equals("TL") ? -1 : 0;
        if (dir != 0) DB.update("UPDATE inv_batch SET currentStock = currentStock + ? WHERE itemId = ? AND batchNo = ?",
                sign * dir * v.getIO_QntySubUnit(), v.getItemId(), v.getBatchNo());
    }
}
