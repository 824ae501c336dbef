/*
 * Fills a table that sums stock rows of type "O" by item group over a date range, shows the totals
 * in eight labels, and opens print and spreadsheet export. The caller wires in the table, the date
 * pickers and the labels through the three setupUI overloads. It then calls Load_WithPacking or
 * Load_WithoutPacking. Each one queries from the first millisecond of the from-date to the last
 * millisecond of the to-date, stores the rows in sList, redraws the table and recomputes the
 * totals. The column constants at the end fix the positions that table setup, row building and
 * export all share.
 */
package px.beverage.pos.sale.util;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;

import globals.DateSetter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.bev.db.inv.stock.StockFactory;
import px.bev.db.inv.stockio.Stock_IO_Group_Loader;
import px.bev.mdls.inv.StockIO;

import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Sale__ItemGroup__Summary {

	StockFactory sf = new StockFactory();
	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * Three decimals for the BL and LPL quantities: 12.5 shows as 12.500.
	 */
	DecimalFormat dff = new DecimalFormat("0.000");
	ArrayList<StockIO> sList = new ArrayList<>();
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

	/**
	 * Running totals, reset on each calculateTotal call and read only there.
	 */
	BigDecimal bl;
	BigDecimal lpl;
	BigDecimal itemTotal;
	BigDecimal exciseDuty;
	BigDecimal tpf;
	BigDecimal vat;
	BigDecimal totalTax;
	BigDecimal totalAmount;

	public Sale__ItemGroup__Summary(JInternalFrame frame) {
		this.frame = frame;
	}

	public void setupUI(JTable table) {
		this.table = table;
		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.ClearRows();
		ts.cellAlign(_packing, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(_qnty, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(_bl, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(_lpl, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(_item_total, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(_vat, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(_exduty, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(_tpf, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(_amount, TableStyle.CELL_ALIGN_RIGHT);

	}

	/**
	 * f and t are preset dates in milliseconds. A value of zero or less falls back to the first
	 * day of the current month for f and to today for t.
	 */
	public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to, long f, long t) {
		this.dt_from = dt_from;
		this.dt_to = dt_to;
		if (f > 0) {
			dt_from.setDateInMillis(f);
		} else {
			ds.setFirstDateOfMonth(dt_from);
		}
		if (t > 0) {
			dt_to.setDateInMillis(t);
		} else {
			ds.setDateToday(dt_to);
		}

	}

	public void setupUI(JLabel L_BL, JLabel L_LPL, JLabel L_ItemTotal, JLabel L_ExciseDuty, JLabel L_TPF, JLabel L_Vat,
			JLabel L_TotalTax, JLabel L_TotalAmount) {
		this.L_BL = L_BL;
		this.L_LPL = L_LPL;
		this.L_ItemTotal = L_ItemTotal;
		this.L_ExciseDuty = L_ExciseDuty;
		this.L_TPF = L_TPF;
		this.L_Vat = L_Vat;
		this.L_TotalTax = L_TotalTax;
		this.L_TotalAmount = L_TotalAmount;

	}

	/**
	 * Both loaders read the range the pickers show at the time of the call.
	 */
	public void Load_WithPacking() {
		long f = ds.getFirstMillisOfDay(dt_from);
		long t = ds.getLastMillisOfDay(dt_to);
		sList = new Stock_IO_Group_Loader().loadWithPacking(f, t, "O");
		loadTableWithPaking();
		calculateTotal();
	}

	public void Load_WithoutPacking() {
		long f = ds.getFirstMillisOfDay(dt_from);
		long t = ds.getLastMillisOfDay(dt_to);
		sList = new Stock_IO_Group_Loader().load(f, t, "O");
		loadTable();
		calculateTotal();
	}

	/**
	 * Gives the packing and quantity columns widths of 60 and 120. The quantity cell is the text
	 * StockFactory builds from the shipped quantity and the item unit value.
	 */
	private void loadTableWithPaking() {
		ts.ClearRows();
		ts.setColumnWidth(_packing, 60);
		ts.setColumnWidth(_qnty, 120);

		for (StockIO io : sList) {
			model.addRow(new Object[] { String.valueOf(io.getGroupId()), io.getGroupName(),
					String.valueOf(io.getPacking()), sf.getStockInString(io.getQntyShipped(), io.getItemUnitValue()),
					dff.format(io.getQntyBL()), dff.format(io.getQntyLPL()), df.format(io.getItemTotal()),
					df.format(io.getVatAmount()), df.format(io.getAdvAmount()), df.format(io.getFeesAmount()),
					df.format(io.getShippedAmount()), });
		}
		model.fireTableDataChanged();
	}

	/**
	 * Packing and quantity get empty strings, and both columns are hidden. Every other cell
	 * follows the same order as in loadTableWithPaking.
	 */
	private void loadTable() {
		ts.ClearRows();
		ts.HideColumn(_packing);
		ts.HideColumn(_qnty);
		for (StockIO io : sList) {
			model.addRow(new Object[] { String.valueOf(io.getGroupId()), io.getGroupName(), "", "",
					dff.format(io.getQntyBL()), dff.format(io.getQntyLPL()), df.format(io.getItemTotal()),
					df.format(io.getVatAmount()), df.format(io.getAdvAmount()), df.format(io.getFeesAmount()),
					df.format(io.getShippedAmount()), });
		}

		model.fireTableDataChanged();
	}

	/**
	 * The total tax is derived, not summed from rows: it is advance amount plus fees plus VAT. For
	 * example, 100 + 5 + 20 gives 125. The total amount sums the shipped amounts. An empty sList
	 * shows zeros in every label.
	 */
	private void calculateTotal() {
		bl = new BigDecimal("0");
		lpl = new BigDecimal("0");
		itemTotal = new BigDecimal("0");
		exciseDuty = new BigDecimal("0");
		tpf = new BigDecimal("0");
		vat = new BigDecimal("0");
		totalTax = new BigDecimal("0");
		totalAmount = new BigDecimal("0");

		for (StockIO io : sList) {
			bl = bl.add(new BigDecimal(io.getQntyBL()));
			lpl = lpl.add(new BigDecimal(io.getQntyLPL()));
			itemTotal = itemTotal.add(new BigDecimal(io.getItemTotal()));
			exciseDuty = exciseDuty.add(new BigDecimal(io.getAdvAmount()));
			tpf = tpf.add(new BigDecimal(io.getFeesAmount()));
			vat = vat.add(new BigDecimal(io.getVatAmount()));
			totalAmount = totalAmount.add(new BigDecimal(io.getShippedAmount()));
		}
		totalTax = exciseDuty.add(tpf).add(vat);

		L_BL.setText(dff.format(bl.doubleValue()));
		L_LPL.setText(dff.format(lpl.doubleValue()));
		L_ItemTotal.setText(df.format(itemTotal.doubleValue()));
		L_ExciseDuty.setText(df.format(exciseDuty.doubleValue()));
		L_TPF.setText(df.format(tpf.doubleValue()));
		L_Vat.setText(df.format(vat.doubleValue()));
		L_TotalTax.setText(df.format(totalTax.doubleValue()));
		L_TotalAmount.setText(df.format(totalAmount.doubleValue()));
	}

	/**
	 * Every column, hidden ones included, maps its name to a COLUMN_i placeholder. The dates are
	 * the pickers' current text.
	 */
	public void print() {
		Map<String, String> hm = new HashMap<>();

		hm.put("DATE_FROM", DatePkrs.getStrDate(dt_from));
		hm.put("DATE_TO", DatePkrs.getStrDate(dt_to));

		for (int i = 0; i < table.getColumnCount(); i++) {
			hm.put(table.getColumnName(i), "COLUMN_" + i);
		}

		String fileName = "info/print/pos_sale_item_group_summary.jasper";
		Print_JTable PT = new Print_JTable("SALES REGISTER", fileName, hm, table);
		new WindowOpener(frame).OpenDown(PT);

	}

	/**
	 * Exports ten columns and leaves out the id. After Load_WithoutPacking, the packing and
	 * quantity columns export as blanks.
	 */
	public void exportToXls() {

		String[] header = { "GROUP NAME", "PACKING", "QNTY", "BL", "LPL", "PRODUCT TOTAL", "VAT", "EXCISE DUTY", "FEES",
				"TOTAL", };

		int[] columns = { _group_name, _packing, _qnty, _bl, _lpl, _item_total, _vat, _exduty, _tpf, _amount, };

		Table_XLSExport exp = new Table_XLSExport(table, header, columns);

		new WindowOpener(frame).OpenDown(exp);
	}

	/**
	 * Column positions match the order of the cells in each row array. The id in column 0 is kept
	 * for the group but never shown in the export.
	 */
	private static final int _id = 0;
	private static final int _group_name = 1;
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
