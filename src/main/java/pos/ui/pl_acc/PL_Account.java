package pos.ui.pl_acc;

import globals.DateSetter;

import java.text.DecimalFormat;

import org.jdesktop.swingx.JXDatePicker;

import px.bev.db.DB;
import px.beverage.ui.HostFrame;

import uistyle.table.style.TableStyle;

/**
 * The trading account of the period: opening stock and purchases against sales and closing stock
 * (stock at cost with tax, from PL_Stock; purchases and sales at their vouchers' grand totals); the
 * difference is the gross profit.
 */
public class PL_Account extends HostFrame {

    final JXDatePicker[] p = period();

    public PL_Account() {
        super("PROFIT AND LOSS", "PERIOD", "OPENING STOCK", "PURCHASES", "DEBIT TOTAL", "SALES", "CLOSING STOCK", "CREDIT TOTAL",
                "GROSS PROFIT");
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        for (int col = 1; col < 8; col++) {
            ts.cellAlign(col, TableStyle.CELL_ALIGN_RIGHT);
        }
        button("Load", this::load);
        printExport(new PL_Print(this).setupUI(table, p[0], p[1])::print, null);
        onOpen(this::load);
    }

    void load() {
        DateSetter ds = new DateSetter();
        model.setRowCount(0);
        model.addRow(row(ds.getFirstMillisOfDay(p[0]), ds.getLastMillisOfDay(p[1])));
    }

    /** The row of the period from..to (both included). */
    static Object[] row(long from, long to) {
        DecimalFormat df = new DecimalFormat("0.00");
        DateSetter ds = new DateSetter();
        PL_Stock stock = new PL_Stock(from, to);
        stock.calculateStock();
        String sum = "SELECT SUM(grandTotal) FROM vch_master WHERE vchGroup = ? AND longDate BETWEEN ? AND ?";
        double purchases = DB.num(sum, "PURCHASE", from, to), sales = DB.num(sum, "SALE", from, to);
        double debit = stock.getOpening() + purchases, credit = sales + stock.getClosing();
        return new Object[] { ds.LongToStrDate(from) + " - " + ds.LongToStrDate(to), df.format(stock.getOpening()),
                df.format(purchases), df.format(debit), df.format(sales), df.format(stock.getClosing()), df.format(credit),
                df.format(credit - debit) };
    }
}
