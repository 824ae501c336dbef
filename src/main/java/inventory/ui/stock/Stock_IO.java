/*
 * A window of one item's stock movements over a date range: an opening row first, then one row per
 * voucher with the running balance. The public constructor covers one batch in cases and bottles.
 * Subclasses pass a null batch to cover every batch, and a perUnit function to show quantities in
 * that unit. The dates start at the application period, and loadData runs at construction, on Load
 * and on F5.
 */
package inventory.ui.stock;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.xtra.Duration;

import globals.DateSetter;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.function.ToDoubleFunction;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.bev.db.inv.master.InventoryLoader;
import px.bev.db.inv.stock.Stock_IO_Loader;
import px.bev.mdls.inv.StrStocks;
import px.bev.mdls.inv.ViewInventory;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.inv.entr.InvFrame;

import uiAction.win.WinKeysAction;

import uistyle.table.style.TableStyle;

/**
 * An item's vouchers in the period with inward, outward and lost quantities and the running
 * balance from the opening, in cases and bottles (one batch), or in BL or LPL (every batch).
 */
public class Stock_IO extends InvFrame {

    final long itemId;
    final String batchNo;
    final ViewInventory inv;
    /** BL or LPL per unit, or null for cases and bottles. */
    final ToDoubleFunction<ViewInventory> perUnit;
    final JXDatePicker dtFrom = new JXDatePicker(), dtTo = new JXDatePicker();
    final JTable table = table("DATE", "VOUCHER NO", "TYPE", "PARTY", "INWARD", "OUTWARD", "LOST", "BALANCE");
    final DateSetter ds = new DateSetter();
    final DecimalFormat df3 = new DecimalFormat("0.000");

    public Stock_IO(long itemId, String batchNo) {
        this(itemId, batchNo, "IN AND OUT", null);
    }

    protected Stock_IO(long itemId, String batchNo, String title, ToDoubleFunction<ViewInventory> perUnit) {
        super(title);
        this.itemId = itemId;
        this.batchNo = batchNo;
        this.perUnit = perUnit;
        InventoryLoader loader = new InventoryLoader();
        // With no batch given, the opening batch supplies the name, the packing and the sub-unit
        // value used for all formatting.
        inv = batchNo == null ? loader.getOpeningBatch(itemId) : loader.getInventory(itemId, batchNo);
        setTitle(title + " | " + inv.getItemName() + " " + inv.getPacking() + (batchNo == null ? "" : " | " + batchNo));
        long[] period = Duration.getAppDuration();
        dtFrom.setFormats(Application.DATE_FORMAT);
        dtTo.setFormats(Application.DATE_FORMAT);
        dtFrom.setDate(new Date(period[0]));
        dtTo.setDate(new Date(period[1]));
        for (int col = 4; col < 8; col++) {
            new TableStyle(table).cellAlign(col, TableStyle.CELL_ALIGN_RIGHT);
        }
        row("Period", dtFrom, dtTo);
        button("Load", this::loadData);
        new WinKeysAction(this).setF5(this::loadData);
        loadData();
    }

    void loadData() {
        // The range runs from the first millisecond of the from day to the last millisecond of the
        // to day, so a one-day range covers the whole day.
        long from = ds.getFirstMillisOfDay(dtFrom), to = ds.getLastMillisOfDay(dtTo);
        Stock_IO_Loader loader = new Stock_IO_Loader();
        // The balance is kept as an int count of sub units, which qnty formats.
        int balance = loader.getOpening(itemId, batchNo, from);
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        // Old rows are cleared so that each reload starts again from the opening.
        model.setRowCount(0);
        model.addRow(new Object[] { "", "OPENING", "", "", "", "", "", qnty(balance) });
        for (InvVoucher v : loader.getItemIO(itemId, batchNo, from, to)) {
            int q = v.getIO_QntySubUnit();
            String io = v.getIoType();
            // Only "I" adds to the balance; every other type, "O" and "TL" included, subtracts.
            balance += io.equals("I") ? q : -q;
            model.addRow(new Object[] { ds.LongToStrDate(v.getLongDate()), v.getVchNo(), v.getVchType(), v.getLedgerName(),
                    io.equals("I") ? qnty(q) : "", io.equals("O") ? qnty(q) : "", io.equals("TL") ? qnty(q) : "", qnty(balance) });
        }
    }

    private String qnty(int bottles) {
        // The bottles are converted to the unit by multiplying by the per-unit amount and dividing
        // by the sub-unit value; for example, 18 bottles at 9.0 per unit with a sub-unit value of
        // 12 give 13.500.
        return perUnit == null ? StrStocks.getStrStock(bottles, inv.getSubUnitValue())
                : df3.format(bottles * perUnit.applyAsDouble(inv) / inv.getSubUnitValue());
    }
}
