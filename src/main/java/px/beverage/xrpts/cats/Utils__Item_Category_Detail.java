/*
 * Backs a category sales report screen. The caller passes in a table, two date pickers and eight
 * total labels through the setupUI overloads. Then loadAll fetches the category's sales summary
 * for the chosen range, adds one table row per record and writes the column totals into the
 * labels. All three setupUI calls must come before loadAll, since loading uses the pickers, the
 * table model, the style helper and the labels without null checks. exportToXls sends the table's
 * current rows to a spreadsheet window opened on the owning frame.
 */
package px.beverage.xrpts.cats;

import com.peasx.desktop.utils.files.Table_XLSExport;

import globals.DateSetter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.bev.db.inv.stock.StockFactory;
import px.bev.db.pos.vchitem.ItemSummaryList;
import px.bev.mdls.pos.InvVoucher;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Item_Category_Detail {

    /**
     * The category id is set once here, so reporting on another category needs a new instance.
     */
    public Utils__Item_Category_Detail(JInternalFrame frame, long catId) {
        this.frame = frame;
        catid = catId;
    }

    public void setupUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        // Indexes come from the constants at the bottom; the id and item name columns keep their
        // default alignment.
        ts.cellAlign(_packing, ts.CELL_ALIGN_CENTER);
        ts.cellAlign(_qnty, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(_bl, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(_lpl, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(_item_total, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(_vat, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(_exduty, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(_tpf, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(_amount, ts.CELL_ALIGN_RIGHT);
    }

    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to) {
        this.dt_from = dt_from;
        this.dt_to = dt_to;
        // The first load covers the month so far: from its first day to today.
        ds.setFirstDateOfMonth(dt_from);
        ds.setDateToday(dt_to);
    }

    public void setupUI(JLabel L_BL, JLabel L_LPL, JLabel L_ItemTotal, JLabel L_ExciseDuty, JLabel L_TPF,
            JLabel L_Vat, JLabel L_TotalTax, JLabel L_TotalAmount) {
        this.L_BL = L_BL;
        this.L_LPL = L_LPL;
        this.L_ItemTotal = L_ItemTotal;
        this.L_ExciseDuty = L_ExciseDuty;
        this.L_TPF = L_TPF;
        this.L_Vat = L_Vat;
        this.L_TotalTax = L_TotalTax;
        this.L_TotalAmount = L_TotalAmount;

    }

    public void loadAll() {
        System.out.println("loading items");
        // Both ends are widened to day boundaries, so whole days are included and picking the same
        // date twice covers that full day.
        long f = ds.getFirstMillisOfDay(dt_from);
        long t = ds.getLastMillisOfDay(dt_to);
        // Replaces the shared list; loadTable and calculateTotal both read only this new list, so
        // they must run after this call.
        sList = new ItemSummaryList().getSalesSummaryFiltrCats(catid, f, t);
        System.out.println("items found: " + sList.size());
        loadTable();
        calculateTotal();
    }

    private void calculateTotal() {
        // Totals are reset on each load so a reload does not add onto the previous figures.
        bl = new BigDecimal("0");
        lpl = new BigDecimal("0");
        itemTotal = new BigDecimal("0");
        exciseDuty = new BigDecimal("0");
        tpf = new BigDecimal("0");
        vat = new BigDecimal("0");
        totalTax = new BigDecimal("0");
        totalAmount = new BigDecimal("0");
        for (InvVoucher io : sList) {
            // Each value is summed as a BigDecimal and only turned back into a double when it is
            // formatted for display.
            bl = bl.add(new BigDecimal(io.getQntyBl()));
            lpl = lpl.add(new BigDecimal(io.getQntyLpl()));
            itemTotal = itemTotal.add(new BigDecimal(io.getItemTotal()));
            exciseDuty = exciseDuty.add(new BigDecimal(io.getAdvLavyAmount()));
            tpf = tpf.add(new BigDecimal(io.getFees()));
            vat = vat.add(new BigDecimal(io.getVatAmount()));
            // The grand total sums each record's shipped amount rather than adding the item total
            // and the taxes.
            totalAmount = totalAmount.add(new BigDecimal(io.getShippedAmount()));
        }

        // Derived rather than accumulated: for example, excise 10.00 plus fees 2.50 plus VAT 5.00
        // gives 17.50.
        totalTax = exciseDuty.add(tpf).add(vat);

        // Quantities show three decimals and money shows two, so 1.5 appears as 1.500 for BL but
        // 1.50 for amounts.
        L_BL.setText(dff.format(bl.doubleValue()));
        L_LPL.setText(dff.format(lpl.doubleValue()));
        L_ItemTotal.setText(df.format(itemTotal.doubleValue()));
        L_ExciseDuty.setText(df.format(exciseDuty.doubleValue()));
        L_TPF.setText(df.format(tpf.doubleValue()));
        L_Vat.setText(df.format(vat.doubleValue()));
        L_TotalTax.setText(df.format(totalTax.doubleValue()));
        L_TotalAmount.setText(df.format(totalAmount.doubleValue()));

    }

    private void loadTable() {
        // Old rows are cleared first so a reload replaces rows instead of appending to them.
        ts.clearRows();

        for (InvVoucher io : sList) {
            // The cell order must match the column constants, with VAT at index 7 before excise at
            // 8. The quantity cell is the billed quantity rendered by StockFactory using the
            // item's unit value.
            model.addRow(new Object[] {
                    String.valueOf(io.getGroupId()),
                    io.getItemName(),
                    String.valueOf(io.getPacking()),
                    sf.getStockInString(io.getQntyBilledd(), io.getItemUnitValue()),
                    dff.format(io.getQntyBl()),
                    dff.format(io.getQntyLpl()),
                    df.format(io.getItemTotal()),
                    df.format(io.getVatAmount()),
                    df.format(io.getAdvLavyAmount()),
                    df.format(io.getFees()),
                    df.format(io.getShippedAmount())
            });
        }

        model.fireTableDataChanged();
    }

    public void exportToXls() {
        // The header and column arrays are parallel: each label names the table column at the same
        // position. The id column 0 is left out of the export.
        String[] header = new String[] {
                "ITEM NAME",
                "PACKING",
                "QNTY",
                "BL",
                "LPL",
                "PRODUCT TOTAL",
                "VAT",
                "EXCISE DUTY",
                "FEES",
                "TOTAL"
        };

        int[] columns = new int[] {
                _item_name,
                _packing,
                _qnty,
                _bl,
                _lpl,
                _item_total,
                _vat,
                _exduty,
                _tpf,
                _amount
        };

        Table_XLSExport exp = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(exp);

    }

    /**
     * Turns a billed quantity and unit value into the text shown in the quantity column.
     */
    StockFactory sf = new StockFactory();

    DecimalFormat df = new DecimalFormat("0.00");

    DecimalFormat dff = new DecimalFormat("0.000");

    /**
     * Stays zero until the constructor sets it.
     */
    long catid = 0L;

    /**
     * Starts empty; an empty result gives zero totals and no rows.
     */
    ArrayList<InvVoucher> sList = new ArrayList<>();

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    DateSetter ds = new DateSetter();
    TableStyle ts;
    JXDatePicker dt_from;
    JXDatePicker dt_to;

    JLabel L_BL;
    JLabel L_LPL;
    JLabel L_ItemTotal;
    JLabel L_ExciseDuty;
    JLabel L_TPF;
    JLabel L_Vat;
    JLabel L_TotalTax;
    JLabel L_TotalAmount;

    BigDecimal bl;
    BigDecimal lpl;
    BigDecimal itemTotal;
    BigDecimal exciseDuty;
    BigDecimal tpf;
    BigDecimal vat;
    BigDecimal totalTax;
    BigDecimal totalAmount;

    /**
     * These model column indexes fix the row layout in loadTable and the alignment and export
     * mappings, so changing one means updating all of them.
     */
    private static final int _id = 0;
    private static final int _item_name = 1;
    private static final int _packing = 2;
    private static final int _qnty = 3;
    private static final int _bl = 4;
    private static final int _lpl = 5;
    private static final int _item_total = 6;
    private static final int _vat = 7;
    private static final int _exduty = 8;
    private static final int _tpf = 9;
    private static final int _amount = 10;

}
