/*
 * Builds a per-voucher stock statement for one item category and packing, showing quantity, BL and
 * LPL for opening, inward, outward, lost and closing, and totals the BL and LPL into five labels.
 * The screen calls the three setupUI overloads to bind the table, labels and date pickers. It then
 * calls loadCategoryDetail to fetch the per-sub-unit BL and LPL and the opening quantity, and
 * loadByDate to query the vouchers in the picked range. loadByDate runs loadIO, loadSum and
 * cleanUP in that order: rows are built as numbers, summed, and only then turned into display
 * text. xlExport writes the table to a spreadsheet file.
 */
package px.beverage.pos.excize.stmt;

import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Duration;

import exporter.Table_To_Excel;

import globals.DateSetter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.bev.db.inv.stockio.Statement_OfCategory;
import px.bev.mdls.inv.InvStock;
import px.bev.mdls.pos.InvVoucher;

import uistyle.dtPiker.DatePkrs;
import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Category__Statement__BL_LPL_Detail {

    JInternalFrame frame;

    JLabel L_Category;
    JLabel L_Opening;
    JLabel L_Inward;
    JLabel L_Outward;
    JLabel L_Lost;
    JLabel L_Closing;

    JTable table;
    JXDatePicker pikF;
    JXDatePicker pikT;

    DefaultTableModel model;

    public Category__Statement__BL_LPL_Detail(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Binds the table and category label and styles the table. The id column is hidden and columns
     * OP_QNTY through CLOSING_LPL are right-aligned, which relies on those 15 indices being
     * contiguous.
     */
    public void setupUI(JTable table, JLabel L_Category) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        this.L_Category = L_Category;
        tStyle = new TableStyle(table);
        tStyle.changeHeader();
        tStyle.HideColumn(ID);

        for (int col = OP_QNTY; col <= CLOSING_LPL; col++) {
            tStyle.cellAlign(col, TableStyle.CELL_ALIGN_RIGHT);
        }

        tStyle.autoResize();
    }

    public void setupUI(JLabel L_Opening, JLabel L_Inward, JLabel L_Outward, JLabel L_Lost, JLabel L_Closing) {
        this.L_Opening = L_Opening;
        this.L_Inward = L_Inward;
        this.L_Outward = L_Outward;
        this.L_Lost = L_Lost;
        this.L_Closing = L_Closing;
    }

    /**
     * Starts both pickers from the range held by Duration.getAppDuration, index 0 as From and
     * index 1 as To. loadByDate later writes the chosen range back. Must run before
     * loadCategoryDetail, which reads pikF.
     */
    public void setupUI(JXDatePicker pikF, JXDatePicker pikT) {
        this.pikF = pikF;
        this.pikT = pikT;
        long[] duration = Duration.getAppDuration();
        pikF.setDateInMillis(duration[0]);
        pikT.setDateInMillis(duration[1]);
    }

    /**
     * Remembered by loadCategoryDetail so loadByDate can query the same category, packing and
     * units per case again.
     */
    long categoryId = 0;
    int packing = 0;
    int unitValue = 0;
    int itemOpening = 0;
    /**
     * Opening quantity for the first statement row: the item's opening stock plus the movement sum
     * up to the From date.
     */
    int trnsOpening = 0;

    /**
     * Replaced by loadCategoryDetail. Its BL and LPL per sub unit scale every BL and LPL cell in
     * loadIO, so loadCategoryDetail must run before loadByDate.
     */
    InvStock invStock = new InvStock();
    ArrayList<InvVoucher> sList = new ArrayList<>();
    DateSetter ds = new DateSetter();
    DateTimes dateTimes = new DateTimes();

    TableStyle tStyle;
    /**
     * Set by loadByDate from the pickers: the first millisecond of the From day and the last
     * millisecond of the To day.
     */
    long dateFrom;
    long dateTo;

    /**
     * Column indices of the table model. loadIO sizes each row as 21 cells, one per index from ID
     * to CLOSING_LPL, so a new column needs both a new index and a larger row array.
     */
    public static int ID = 0;
    public static int VCH_TYPE = 1;
    public static int INVOICE_DATE = 2;
    public static int INVOICE_NO = 3;
    public static int PERMIT_NO = 4;
    public static int PERMIT_DATE = 5;

    public static int OP_QNTY = 6;
    public static int OP_BL = 7;
    public static int OP_LPL = 8;

    public static int IN_QNTY = 9;
    public static int IN_BL = 10;
    public static int IN_LPL = 11;

    public static int OUT_QNTY = 12;
    public static int OUT_BL = 13;
    public static int OUT_LPL = 14;

    public static int LOST_QNTY = 15;
    public static int LOST_BL = 16;
    public static int LOST_LPL = 17;

    public static int CLOSING_QNTY = 18;
    public static int CLOSING_BL = 19;
    public static int CLOSING_LPL = 20;

    /**
     * Loads the category's stock record and derives trnsOpening by adding the movement sum from
     * getIOSum to the item's opening stock. For example, an opening stock of 100 and an IO sum of
     * 20 give trnsOpening 120.
     */
    public void loadCategoryDetail(long catId, int packing, int unitValue) {
        this.categoryId = catId;
        this.packing = packing;
        this.unitValue = unitValue;
        invStock = new Statement_OfCategory().loadStock(catId, packing, unitValue);
        // For example, packing 750 and unitValue 12 show the category name followed by "| 750 ML
        // | 12 PER CASE".
        L_Category.setText(invStock.getItemCategoryName() + " | " + invStock.getPacking() + " ML  | " + unitValue + " PER CASE");
        System.out.println("BL: " + invStock.getBLInSubUnit());
        System.out.println("LPL: " + invStock.getLPLInSubUnit());
        this.itemOpening = invStock.getOpeningStock();
        // The cut-off passed to getIOSum is the first millisecond of the From day minus one, the
        // last millisecond before that day.
        int trns = new Statement_OfCategory().getIOSum(catId, packing, ds.getFirstMillisOfDay(pikF) - 1);
        this.trnsOpening = itemOpening + trns;
    }

    /**
     * Stores the picked range through Duration and queries with the range read back from it. The
     * three steps after the query must stay in this order, because loadSum parses the numeric
     * cells that cleanUP replaces with text such as "24 BTLS".
     */
    public void loadByDate() {
        dateFrom = DatePkrs.getFirstMillis(pikF);
        dateTo = DatePkrs.getLastMillis(pikT);
        Duration.setAppDuration(dateFrom, dateTo);
        sList = new Statement_OfCategory().statementSummary(categoryId, packing, unitValue, Duration.getAppDuration());
        loadIO();
        loadSum();
        cleanUP();
    }

    /**
     * Clears the table and adds one row per voucher in list order; tStyle must exist, so
     * setupUI(table, label) runs first. Each row starts with every quantity, BL and LPL cell at
     * "0". The opening is set, one movement column is filled according to the voucher group, and
     * the closing is derived. Each BL or LPL cell is the quantity times the stock's BL or LPL per
     * sub unit, rounded half-even to 3 decimals.
     */
    public void loadIO() {
        tStyle.ClearRows();
        for (int i = 0; i < sList.size(); i++) {
            InvVoucher io = sList.get(i);
            Object[] objs = new Object[21];
            objs[ID] = String.valueOf(io.getMasterId());
            objs[VCH_TYPE] = io.getVchGroup();
            objs[INVOICE_DATE] = dateTimes.getStrDate(io.getLongDate());
            objs[INVOICE_NO] = io.getVchNo();
            objs[PERMIT_NO] = io.getOrderNo();
            objs[PERMIT_DATE] = io.getOrderDate();

            objs[OP_QNTY] = "0";
            objs[OP_BL] = "0";
            objs[OP_LPL] = "0";

            objs[IN_QNTY] = "0";
            objs[IN_BL] = "0";
            objs[IN_LPL] = "0";

            objs[OUT_QNTY] = "0";
            objs[OUT_BL] = "0";
            objs[OUT_LPL] = "0";

            objs[LOST_QNTY] = "0";
            objs[LOST_BL] = "0";
            objs[LOST_LPL] = "0";

            objs[CLOSING_QNTY] = "0";
            objs[CLOSING_BL] = "0";
            objs[CLOSING_LPL] = "0";

            // Row 0 opens with trnsOpening, and each later row opens with the closing quantity
            // already written in the row above. The rows therefore chain, and the list order
            // decides the running balance.
            if (i == 0) {
                BigDecimal opQ = new BigDecimal(String.valueOf(trnsOpening));
                BigDecimal opBL = opQ.multiply(new BigDecimal(invStock.getBLInSubUnit()));
                BigDecimal opLPL = opQ.multiply(new BigDecimal(invStock.getLPLInSubUnit()));

                // Quantities are stored as BigDecimal with scale 0, not as strings. cleanUP later
                // parses their toString with Integer.parseInt, so they have to stay whole numbers.
                objs[OP_QNTY] = opQ.setScale(0, RoundingMode.HALF_EVEN);
                objs[OP_BL] = opBL.setScale(3, RoundingMode.HALF_EVEN).toString();
                objs[OP_LPL] = opLPL.setScale(3, RoundingMode.HALF_EVEN).toString();
            } else {
                BigDecimal opQ = new BigDecimal(table.getValueAt(i - 1, CLOSING_QNTY).toString());
                BigDecimal opBL = opQ.multiply(new BigDecimal(invStock.getBLInSubUnit()));
                BigDecimal opLPL = opQ.multiply(new BigDecimal(invStock.getLPLInSubUnit()));

                objs[OP_QNTY] = opQ.setScale(0, RoundingMode.HALF_EVEN);
                objs[OP_BL] = opBL.setScale(3, RoundingMode.HALF_EVEN).toString();
                objs[OP_LPL] = opLPL.setScale(3, RoundingMode.HALF_EVEN).toString();
            }

            // Only PURCHASE fills inward, SALE outward and BREAKAGE lost; a voucher of any other
            // group keeps all three at zero and closes at its opening.
            if (io.getVchGroup().equals("PURCHASE")) {
                BigDecimal inQ = new BigDecimal(String.valueOf(io.getIO_QntySubUnit()));
                BigDecimal inBL = inQ.multiply(new BigDecimal(invStock.getBLInSubUnit()));
                BigDecimal inLPL = inQ.multiply(new BigDecimal(invStock.getLPLInSubUnit()));
                objs[IN_QNTY] = inQ.setScale(0, RoundingMode.HALF_EVEN);
                objs[IN_BL] = inBL.setScale(3, RoundingMode.HALF_EVEN).toString();
                objs[IN_LPL] = inLPL.setScale(3, RoundingMode.HALF_EVEN).toString();
            }

            if (io.getVchGroup().equals("SALE")) {
                BigDecimal inQ = new BigDecimal(String.valueOf(io.getIO_QntySubUnit()));
                BigDecimal inBL = inQ.multiply(new BigDecimal(invStock.getBLInSubUnit()));
                BigDecimal inLPL = inQ.multiply(new BigDecimal(invStock.getLPLInSubUnit()));
                objs[OUT_QNTY] = inQ.setScale(0, RoundingMode.HALF_EVEN);
                objs[OUT_BL] = inBL.setScale(3, RoundingMode.HALF_EVEN).toString();
                objs[OUT_LPL] = inLPL.setScale(3, RoundingMode.HALF_EVEN).toString();
            }

            if (io.getVchGroup().equals("BREAKAGE")) {
                BigDecimal inQ = new BigDecimal(String.valueOf(io.getIO_QntySubUnit()));
                BigDecimal inBL = inQ.multiply(new BigDecimal(invStock.getBLInSubUnit()));
                BigDecimal inLPL = inQ.multiply(new BigDecimal(invStock.getLPLInSubUnit()));
                objs[LOST_QNTY] = inQ.setScale(0, RoundingMode.HALF_EVEN);
                objs[LOST_BL] = inBL.setScale(3, RoundingMode.HALF_EVEN).toString();
                objs[LOST_LPL] = inLPL.setScale(3, RoundingMode.HALF_EVEN).toString();
            }

            // Closing Calculation
            BigDecimal _op = new BigDecimal(objs[OP_QNTY].toString());
            BigDecimal _in = new BigDecimal(objs[IN_QNTY].toString());
            BigDecimal _out = new BigDecimal(objs[OUT_QNTY].toString());
            BigDecimal _lost = new BigDecimal(objs[LOST_QNTY].toString());
            // The quantity cells are read back through toString, so the BigDecimal quantities and
            // the "0" strings parse alike. Worked example: opening 24, inward 12, outward 10 and
            // lost 1 give closing 25; with 0.75 BL per sub unit the closing BL is 18.750.
            BigDecimal _cls = _op.add(_in).subtract(_out).subtract(_lost);

            BigDecimal clQ = _cls;
            BigDecimal clBL = _cls.multiply(new BigDecimal(invStock.getBLInSubUnit()));
            BigDecimal clLPL = _cls.multiply(new BigDecimal(invStock.getLPLInSubUnit()));

            objs[CLOSING_QNTY] = clQ.setScale(0, RoundingMode.HALF_EVEN);
            objs[CLOSING_BL] = clBL.setScale(3, RoundingMode.HALF_EVEN).toString();
            objs[CLOSING_LPL] = clLPL.setScale(3, RoundingMode.HALF_EVEN).toString();

            model.addRow(objs);
            model.fireTableDataChanged();
        }
    }

    /**
     * Fills the five labels as "x BL / y LPL" from the numeric table cells. With no rows, every
     * label shows 0.000 BL / 0.000 LPL, the opening included, even when trnsOpening is not zero.
     */
    public void loadSum() {
        BigDecimal _opBL = BigDecimal.ZERO;
        BigDecimal _opLPL = BigDecimal.ZERO;
        BigDecimal _inBL = BigDecimal.ZERO;
        BigDecimal _inLPL = BigDecimal.ZERO;
        BigDecimal _outBL = BigDecimal.ZERO;
        BigDecimal _outLPL = BigDecimal.ZERO;
        BigDecimal _lostBL = BigDecimal.ZERO;
        BigDecimal _lostLPL = BigDecimal.ZERO;
        BigDecimal _clBL = BigDecimal.ZERO;
        BigDecimal _clLPL = BigDecimal.ZERO;

        // Opening is the first row's opening and closing the last row's closing; the movement
        // columns are summed. A blank cell would make new BigDecimal throw.
        for (int i = 0; i < table.getRowCount(); i++) {
            String opBl = table.getValueAt(i, OP_BL).toString();
            String opLPL = table.getValueAt(i, OP_LPL).toString();
            String inBl = table.getValueAt(i, IN_BL).toString();
            String inLPL = table.getValueAt(i, IN_LPL).toString();
            String outBl = table.getValueAt(i, OUT_BL).toString();
            String outLPL = table.getValueAt(i, OUT_LPL).toString();
            String lstBl = table.getValueAt(i, LOST_BL).toString();
            String lstLPL = table.getValueAt(i, LOST_LPL).toString();
            String clBl = table.getValueAt(i, CLOSING_BL).toString();
            String clLPL = table.getValueAt(i, CLOSING_LPL).toString();

            if (i == 0) {
                _opBL = new BigDecimal(opBl);
                _opLPL = new BigDecimal(opLPL);
            }
            _inBL = _inBL.add(new BigDecimal(inBl));
            _inLPL = _inLPL.add(new BigDecimal(inLPL));
            _outBL = _outBL.add(new BigDecimal(outBl));
            _outLPL = _outLPL.add(new BigDecimal(outLPL));
            _lostBL = _lostBL.add(new BigDecimal(lstBl));
            _lostLPL = _lostLPL.add(new BigDecimal(lstLPL));
            _clBL = new BigDecimal(clBl);
            _clLPL = new BigDecimal(clLPL);

        }

        L_Opening.setText(_opBL.setScale(3, RoundingMode.HALF_EVEN) + " BL / " + _opLPL.setScale(3, RoundingMode.HALF_EVEN) + " LPL");
        L_Inward.setText(_inBL.setScale(3, RoundingMode.HALF_EVEN) + " BL / " + _inLPL.setScale(3, RoundingMode.HALF_EVEN) + " LPL");
        L_Outward.setText(_outBL.setScale(3, RoundingMode.HALF_EVEN) + " BL / " + _outLPL.setScale(3, RoundingMode.HALF_EVEN) + " LPL");
        L_Lost.setText(_lostBL.setScale(3, RoundingMode.HALF_EVEN) + " BL / " + _lostLPL.setScale(3, RoundingMode.HALF_EVEN) + " LPL");
        L_Closing.setText(_clBL.setScale(3, RoundingMode.HALF_EVEN) + " BL / " + _clLPL.setScale(3, RoundingMode.HALF_EVEN) + " LPL");
    }

    /**
     * Rewrites the quantity cells for display: zero becomes an empty cell and any other count gets
     * a " BTLS" suffix, so 24 becomes "24 BTLS". After this runs those cells no longer parse as
     * integers, so loadSum or a second pass of this method over the same rows would throw
     * NumberFormatException.
     */
    private void cleanUP() {
        int rows = table.getRowCount();
        for (int i = 0; i < rows; i++) {

            int opening = Integer.parseInt(table.getValueAt(i, OP_QNTY).toString());
            String strOpening = opening == 0 ? "" : opening + " BTLS";

            int inward = Integer.parseInt(table.getValueAt(i, IN_QNTY).toString());
            String strInward = inward == 0 ? "" : inward + " BTLS";

            int outward = Integer.parseInt(table.getValueAt(i, OUT_QNTY).toString());
            String strOut = outward == 0 ? "" : outward + " BTLS";

            int lost = Integer.parseInt(table.getValueAt(i, LOST_QNTY).toString());
            String strLost = lost == 0 ? "" : lost + " BTLS";

            int closing = Integer.parseInt(table.getValueAt(i, CLOSING_QNTY).toString());
            String strClosing = closing == 0 ? "" : closing + " BTLS";

            table.setValueAt(strOpening, i, OP_QNTY);
            table.setValueAt(strInward, i, IN_QNTY);
            table.setValueAt(strOut, i, OUT_QNTY);
            table.setValueAt(strLost, i, LOST_QNTY);
            table.setValueAt(strClosing, i, CLOSING_QNTY);

            String openBL = table.getValueAt(i, OP_BL).toString().equals("0") ? "" : table.getValueAt(i, OP_BL).toString();
            String inBL = table.getValueAt(i, IN_BL).toString().equals("0") ? "" : table.getValueAt(i, IN_BL).toString();
            String outBL = table.getValueAt(i, OUT_BL).toString().equals("0") ? "" : table.getValueAt(i, OUT_BL).toString();
            String lostBL = table.getValueAt(i, LOST_BL).toString().equals("0") ? "" : table.getValueAt(i, LOST_BL).toString();
            String closingBL = table.getValueAt(i, CLOSING_BL).toString().equals("0") ? "" : table.getValueAt(i, CLOSING_BL).toString();

            String openLPL = table.getValueAt(i, OP_LPL).toString().equals("0") ? "" : table.getValueAt(i, OP_LPL).toString();
            String inLPL = table.getValueAt(i, IN_LPL).toString().equals("0") ? "" : table.getValueAt(i, IN_LPL).toString();
            String outLPL = table.getValueAt(i, OUT_LPL).toString().equals("0") ? "" : table.getValueAt(i, OUT_LPL).toString();
            String lostLPL = table.getValueAt(i, LOST_LPL).toString().equals("0") ? "" : table.getValueAt(i, LOST_LPL).toString();
            String closingLPL = table.getValueAt(i, CLOSING_LPL).toString().equals("0") ? "" : table.getValueAt(i, CLOSING_LPL).toString();

            table.setValueAt(openBL, i, OP_BL);
            table.setValueAt(inBL, i, IN_BL);
            table.setValueAt(outBL, i, OUT_BL);
            table.setValueAt(lostBL, i, LOST_BL);
            table.setValueAt(closingBL, i, CLOSING_BL);

            table.setValueAt(openLPL, i, OP_LPL);
            table.setValueAt(inLPL, i, IN_LPL);
            table.setValueAt(outLPL, i, OUT_LPL);
            table.setValueAt(lostLPL, i, LOST_LPL);
            table.setValueAt(closingLPL, i, CLOSING_LPL);
        }
        model.fireTableDataChanged();
    }

    /**
     * Asks for a folder, starting at the directory FileSystemView reports as home, and exports the
     * table there under the fixed base name LPL_BL_Of_Category_Detail.
     */
    public void xlExport() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        // The export runs only when a folder is approved; any other result does nothing.
        if (retValue == JFileChooser.APPROVE_OPTION) {
            String[] header = {"VCH TYPE", "DATE", "INVOICE NO", "PERMIT NO.", "PERMIT DATE",
                "OPENING QNTY", "OPENING BL", "OPENING LPL",
                "INWARD QNTY", "INWARD BL", "INWARD LPL",
                "OUTWARD QNTY", "OUTWARD BL", "OUTWARD LPL",
                "LOST QNTY", "LOST BL", "LOST LPL",
                "CLOSING QNTY", "CLOSING BL", "CLOSING LPL"};

            // Each header name pairs by position with a column index. The hidden ID column is left
            // out, so the 20 names map to indices 1 to 20.
            int[] columns = {VCH_TYPE, INVOICE_DATE, INVOICE_NO, PERMIT_NO, PERMIT_DATE,
                OP_QNTY, OP_BL, OP_LPL,
                IN_QNTY, IN_BL, IN_LPL,
                OUT_QNTY, OUT_BL, OUT_LPL,
                LOST_QNTY, LOST_BL, LOST_LPL,
                CLOSING_QNTY, CLOSING_BL, CLOSING_LPL};

            // After loadByDate, the table handed over holds the cleanUP text, such as "24 BTLS" or
            // an empty cell, in its quantity columns.
            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/LPL_BL_Of_Category_Detail")
                    .setTable(table);
            toEx.export();
        }

    }

}
