/*
 * Builds a stock statement per category and packing for the range in two date pickers, giving
 * opening, inward, outward, breakage and closing quantity and value on each row. loadData runs
 * fixed steps in order: loadDb, setCategories, setItemOpening, setOpening, setIO, then
 * loadClosing. Each step after setCategories reads cells that an earlier step wrote, so the table
 * itself is the shared state between them. setupTable and setPickers must run before loadData.
 * setShortcuts wires search filtering, Ctrl+P printing and the Enter drill-down, and Print sends
 * the table and the loaded range to a Jasper layout.
 */
package px.beverage.inv.stmts;

import com.peasx.desktop.company.db.CompanyData;
import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.xtra.Decimals;
import com.peasx.desktop.utils.xtra.Duration;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultRowSorter;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import printPreview.Print_JTable;

import px.bev.db.inv.stock.Stock_ListLoader;
import px.bev.db.inv.stockio.Statement_OfCategory;
import px.bev.mdls.inv.InvStock;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.pos.excize.stmt.Category_Statement_BL_LPL_Detail;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeys;
import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.InfoLayer;
import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__Category_Statement {
	
	DecimalFormat df = new DecimalFormat("0.00");
	DecimalFormat dff = new DecimalFormat("0.000");
	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	/**
	 * catList gives one table row per category and packing. stockList holds the items whose
	 * openings are summed. ioOpening holds voucher totals before dateFrom, and ioList holds totals
	 * inside the range.
	 */
	ArrayList<InvStock> catList = new ArrayList<>();
	ArrayList<InvStock> stockList = new ArrayList<>();
	ArrayList<InvVoucher> ioList = new ArrayList<>(); // io = inward n outward
	ArrayList<InvVoucher> ioOpening = new ArrayList<>(); // opening

	JInternalFrame frame;
	JTable table;
	TableStyle style;
	DefaultTableModel model;
	JXDatePicker pkrFrom, pkrTo;
	InfoLayer infoLayer;

	/**
	 * loadDb sets both fields as epoch millis; until a load runs they are 0, and the Enter
	 * drill-down and Print always use the range of the last load.
	 */
	long dateFrom;
	long dateTo = 0;

	BigDecimal opBL, opLPL;
	BigDecimal clBL, clLPL;

	// Summary Columns
	private static final int TCOL_ITEM_ID = 0;
	private static final int TCOL_CATEGORY = 1;
	private static final int TCOL_GROUP = 2;
	private static final int TCOL_PACKING = 3;
	/**
	 * Columns 3 to 6 carry bottles per case and the item-master opening quantity and value;
	 * setupTable hides 4 to 6, but setOpening and the Enter action still read them.
	 */
	private static final int TCOL_BTLS = 4;
	private static final int TCOL_ITEM_OPENING = 5;
	private static final int TCOL_ITEM_VALUE = 6;

	/**
	 * Columns 7 to 16 are quantity/value pairs, and loadClosing computes each closing pair as
	 * opening + in − out − lost.
	 */
	private static final int TCOL_OP_QNTY = 7;
	private static final int TCOL_OP_VALUE = 8;

	private static final int TCOL_IN_QNTY = 9;
	private static final int TCOL_IN_VALUE = 10;

	private static final int TCOL_OUT_QNTY = 11;
	private static final int TCOL_OUT_VALUE = 12;
	
	private static final int TCOL_LOST_QNTY = 13;
	private static final int TCOL_LOST_VALUE = 14;

	private static final int TCOL_CL_QNTY = 15;
	private static final int TCOL_CL_VALUE = 16;
	
	private int ItemValueType = 0;

	public Utils__Category_Statement(JInternalFrame frame) {
		this.frame = frame;
	}

	public void setupTable(JTable table) {
		this.table = table;
		this.model = (DefaultTableModel) table.getModel();
		style = new TableStyle(table);

		style.changeHeader();
		// Hiding the helper columns
		style.HideColumn(TCOL_BTLS);
		style.HideColumn(TCOL_ITEM_OPENING);
		style.HideColumn(TCOL_ITEM_VALUE);

		// Aligning the numeric fields
		for (int col = TCOL_OP_QNTY; col <= TCOL_CL_VALUE; col++) {
			style.cellAlign(col, TableStyle.CELL_ALIGN_RIGHT);
		}
		
		style.autoResize();
	}

	public void setPickers(JXDatePicker dtFrom, JXDatePicker dtTo) {
		this.pkrFrom = dtFrom;
		this.pkrTo = dtTo;
	}

	public void loadData() { 

		// Building Info Layer
		infoLayer = new InfoLayer(frame, true).build("Please wait...");
		infoLayer = new InfoLayer(frame, true).build("Please wait...");

		// Old rows are cleared so a reload does not append to the previous statement.
		style.clearRows();

		// The steps read and write view rows, so the search filter is lifted for the load and put
		// back after it.
		DefaultRowSorter<?, ?> sorter = (DefaultRowSorter<?, ?>) table.getRowSorter();
		RowFilter filter = sorter == null ? null : sorter.getRowFilter();
		if (sorter != null) sorter.setRowFilter(null);

		infoLayer.setMessage("Loading items. Please wait..");
		this.loadDb();

		// Loading Categories
		infoLayer.setMessage("Setting up categories. Please wait..");
		this.setCategories();

		// Loading Opening Stock and Value
		infoLayer.setMessage("Loading opening. Please wait..");
		this.setItemOpening();

		infoLayer.setMessage("Calculating opening. Please wait..");
		this.setOpening(); // opening qnty and value, from item opening plus earlier inwards and outwards

		// Loading Inward and Outward by Category
		infoLayer.setMessage("Loading inward and outward. Please wait..");
		this.setIO();

		infoLayer.setMessage("Calculating closing. Please wait..");
		// loadClosing must run after setOpening and setIO because it parses the cells they wrote;
		// a cell still at "0" counts as zero.
		this.loadClosing();
		// The filter is put back only if no step threw; an exception from an earlier step leaves
		// the table unfiltered.
		if (sorter != null) sorter.setRowFilter(filter);
	}

	private void loadDb() {
		// Database Access
		dateFrom = DatePkrs.getFirstMillis(pkrFrom);
		dateTo = DatePkrs.getLastMillis(pkrTo);
		catList = new Statement_OfCategory().getCategories();
		stockList = new Stock_ListLoader().loadAll();
		// Opening vouchers run from 0 to dateFrom − 1 ms, so no voucher is counted both in the
		// opening and in the range totals, which start at dateFrom.
		ioOpening = new Statement_OfCategory().stmtSummaryWithValue(0, dateFrom - 1);
		ioList = new Statement_OfCategory().stmtSummaryWithValue(dateFrom, dateTo);
	}

	private void setCategories() {
		// Setting Up Categories
		for (InvStock item : catList) {
			// Every numeric cell starts at "0", so a row with no matching stock item or voucher
			// keeps zero in that column.
			model.addRow(new Object[] { String.valueOf(item.getItemCategoryId()), item.getItemCategoryName(),
					item.getItemGroupName(), String.valueOf(item.getPacking()), String.valueOf(item.getItemUnitValue()), "0",
					"0", "0", "0", "0", "0", "0", "0", "0", "0", "0",	"0"});
		}
	}

	private void setItemOpening() {

		int rowCount = table.getRowCount();
		for (int i = 0; i < rowCount; i++) {

			// Getting Columns Values
			long catId = style.getLong(i, TCOL_ITEM_ID);
			// Packing is widened to long so it compares directly with each item's packing.
			long size = style.getInt(i, TCOL_PACKING);
			BigDecimal btls = style.getBigDecimal(i, TCOL_BTLS);

			BigDecimal qnty = BigDecimal.ZERO;
			BigDecimal value = BigDecimal.ZERO;

			infoLayer.setMessage("Calculating " + style.getString(i, TCOL_CATEGORY) + " " + size);

			for (InvStock stk : stockList) {
				if (catId == stk.getItemCategoryId() && size == stk.getPacking()) {

					BigDecimal caseValue = new BigDecimal(stk.getItemValueWithTax());
					// The case value with tax divided by bottles per case gives a per-bottle value
					// at 10 decimals, which is then multiplied by the opening quantity. For
					// example, 1200 over 12 is 100, and an opening of 30 gives 3000. A bottles
					// value of 0 makes divide throw ArithmeticException, which loadData does not
					// catch.
					BigDecimal btlsValue = caseValue.divide(btls, 10, RoundingMode.HALF_EVEN);

					BigDecimal q = new BigDecimal(stk.getOpeningStock());
					BigDecimal tValue = q.multiply(btlsValue);

					// Several stock items can share one category and packing, and their quantities
					// and values add into the same row.
					qnty = qnty.add(q);
					value = value.add(tValue);
				}
			}

			// Setting Values on Table
			table.setValueAt(String.valueOf(qnty), i, TCOL_ITEM_OPENING);
			table.setValueAt(Decimals.get2(value), i, TCOL_ITEM_VALUE);
		}
	}

	private void setOpening() {
		try {

			int rows = table.getRowCount();
			for (int i = 0; i < rows; i++) {

				// Per-row running totals; vouchers whose group is not PURCHASE, SALE or BREAKAGE
				// are ignored.
				int t_in = 0, t_out = 0, t_lose = 0;
				double v_in = 0, v_out = 0, v_lose = 0;

				// Retrieving Values
				long catId = style.getLong(i, TCOL_ITEM_ID);
				int packing = style.getInt(i, TCOL_PACKING);

				int itemOpening = style.getInt(i, TCOL_ITEM_OPENING);
				double itemValue = style.getDouble(i, TCOL_ITEM_VALUE);

				for (InvVoucher io : ioOpening) {
					if (io.getCategoryId() == catId && io.getPacking() == packing) {
						if (io.getVchGroup().equals("PURCHASE")) {
							t_in += io.getQntyBilledd();
							v_in = v_in + io.getBilledAmount();
						}

						if (io.getVchGroup().equals("SALE")) {
							t_out += io.getQntyBilledd();
							v_out = v_out + io.getBilledAmount();
						}

						if (io.getVchGroup().equals("BREAKAGE")) {
							t_lose += io.getQntyBilledd();
							v_lose = v_lose + io.getBilledAmount();
						}
					}
				}

				// For example, an item opening of 50 with 24 earlier purchases, 30 sales and 2
				// broken gives an opening stock of 42.
				int openingStock = itemOpening + t_in - (t_out + t_lose);
				double openingValu = itemValue + v_in - (v_out + v_lose);

				table.setValueAt(String.valueOf(openingStock), i, TCOL_OP_QNTY);
				table.setValueAt(Decimals.get2(openingValu), i, TCOL_OP_VALUE);
			}

		} catch (Exception ex) {
			// Any exception ends the whole loop, leaving later rows' opening at "0". It is only
			// printed, and loadData carries on with setIO and loadClosing.
			System.err.println("Error: " + ex.toString());
		}
	}

	private void setIO() {

		// Loading Purchase/Inwards
		int rowCount = table.getRowCount();
		for (int i = 0; i < rowCount; i++) {

			// Getting Columns Values
			long catId = style.getLong(i, TCOL_ITEM_ID);
			int packing = style.getInt(i, TCOL_PACKING);

			for (InvVoucher io : ioList) {
				if (catId == io.getCategoryId()) {
					// The cell is set rather than added to, so if ioList has more than one
					// PURCHASE entry for the same category and packing, the row shows the last
					// one; setOpening, by contrast, sums its entries. The same holds in the two
					// loops below.
					if (packing == io.getPacking() && io.getVchGroup().equals("PURCHASE")) {
						// Setting Values on Table
						table.setValueAt(io.getQntyBilledd(), i, TCOL_IN_QNTY);
						table.setValueAt(Decimals.get2(io.getBilledAmount()), i, TCOL_IN_VALUE);

					}
				}
			}
		}

		// Loading Sales/Outwards
		for (int i = 0; i < rowCount; i++) {

			// Getting Columns Values
			long catId = style.getLong(i, TCOL_ITEM_ID);
			int packing = style.getInt(i, TCOL_PACKING);

			for (InvVoucher io : ioList) {
				if (catId == io.getCategoryId()) {
					if (packing == io.getPacking() && io.getVchGroup().equals("SALE")) {
						table.setValueAt(io.getQntyBilledd(), i, TCOL_OUT_QNTY);
						table.setValueAt(Decimals.get2(io.getBilledAmount()), i, TCOL_OUT_VALUE);
					}
				}
			}
		}

		// Loading Breakage
		for (int i = 0; i < rowCount; i++) {

			// Getting Columns Values
			long catId = style.getLong(i, TCOL_ITEM_ID);
			int packing = style.getInt(i, TCOL_PACKING);

			for (InvVoucher io : ioList) {
				if (catId == io.getCategoryId()) {
					if (packing == io.getPacking() && io.getVchGroup().equals("BREAKAGE")) {
						table.setValueAt(io.getQntyBilledd(), i, TCOL_LOST_QNTY);
						table.setValueAt(Decimals.get2(io.getBilledAmount()), i, TCOL_LOST_VALUE);
					}
				}
			}
		}
	}

	/**
	 * Lists categories with their opening stock and value taken straight from getCategories, with
	 * no date range and no voucher totals. It replaces stockList, which the next loadData reloads.
	 * If the list is empty the table stays cleared.
	 */
	public void loadAllItems() {
		new TableStyle(table).ClearRows();

		this.stockList = new Statement_OfCategory().getCategories();
		if (stockList.isEmpty()) {
			return;
		}
		for (InvStock item : stockList) {
			model.addRow(new Object[] { String.valueOf(item.getItemCategoryId()), item.getItemCategoryName(),
					item.getItemGroupName(), String.valueOf(item.getPacking()), String.valueOf(item.getItemUnitValue()), item.getOpeningStock(),
					Decimals.get2(item.getOpeningValue()), //Opening
					"0", "0", "0", "0", "0", "0", "0", "0", "0", "0" });
		}
	}

	private void loadClosing() {
		int rows = table.getRowCount();
		for (int i = 0; i < rows; i++) {

			// Getting Opening Values
			BigDecimal opQ = style.getBigDecimal(i, TCOL_OP_QNTY);
			BigDecimal opV = style.getBigDecimal(i, TCOL_OP_VALUE);

			// Getting Inwards Values
			BigDecimal inQ = style.getBigDecimal(i, TCOL_IN_QNTY);
			BigDecimal inV = style.getBigDecimal(i, TCOL_IN_VALUE);

			// Getting Outwards Values
			BigDecimal ouQ = style.getBigDecimal(i, TCOL_OUT_QNTY);
			BigDecimal ouV = style.getBigDecimal(i, TCOL_OUT_VALUE);
			
			// Getting Breakage Values
			BigDecimal lsQ = style.getBigDecimal(i, TCOL_LOST_QNTY);
			BigDecimal lsV = style.getBigDecimal(i, TCOL_LOST_VALUE);

			// For example, an opening of 42 with 24 in, 30 out and 2 lost gives a closing of 34;
			// values are combined the same way.
			BigDecimal clQ =  opQ.add(inQ).subtract(ouQ).subtract(lsQ);
			// intValueExact on the next line throws ArithmeticException if the closing quantity
			// has a fractional part or is outside int range.
			BigDecimal clV =  opV.add(inV).subtract(ouV).subtract(lsV);

			// Setting Values on Table
			table.setValueAt(String.valueOf(clQ.intValueExact()), i, TCOL_CL_QNTY);
			table.setValueAt(Decimals.get2(clV.doubleValue()), i, TCOL_CL_VALUE);
		}
	}

	public void setShortcuts(JTextField tf) {

		// Shortcut Keys
		WinKeysAction wKey = new WinKeysAction(frame);
		wKey.setFocusOnSearch(tf);
		wKey.setFocusOnTable(table);

		TableRowFilter rf = new TableRowFilter(this.table);
		// The filter is applied with the text as it is at this call, and again on each key typed.
		rf.filter(tf.getText().toUpperCase());
		tf.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				rf.filter(tf.getText().toUpperCase());
			}
		});

		// Table Keys
		TableKeysAction tkey = new TableKeysAction(table);

		Action print = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Print();
			}
		};
		// Ctrl+P, bound on the table, calls Print.
		new TableKeys(table).setKey(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, "CTRL_P").setAction(print);

		tkey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
			@Override
			public void run() {

				// Enter opens the BL/LPL register of the selected row's category and packing, on
				// the period the statement loaded. With no row selected nothing opens.
				if (table.getSelectedRow() < 0) return;
				// Cells are parsed from the selected view row, and a non-numeric cell throws
				// NumberFormatException. The loaded range is stored application-wide through
				// Duration before the detail window is built.
				long invID = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ITEM_ID).toString());
				int packing = Integer.parseInt(table.getValueAt(table.getSelectedRow(), TCOL_PACKING).toString());
				int btls = Integer.parseInt(table.getValueAt(table.getSelectedRow(), TCOL_BTLS).toString());
				Duration.setAppDuration(dateFrom, dateTo);
				new WindowOpener(frame).OpenDown(new Category_Statement_BL_LPL_Detail(invID, packing, btls));
			}
		});
	}

	public void exportToXL() {
	}

	public void Print() {

		// Report parameters are the company name and address, the period as date strings, each
		// column header mapped to "COLUMN_n", and the fixed totals below.
		Map hm = new HashMap<>();
		DateSetter ds = new DateSetter();

		hm.put("COMPANY_NAME", Application.COMPANY_NAME);
		hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
		hm.put("ADDRESS", CompanyData.getCompany().getAddress() + " " + CompanyData.getCompany().getCity());

		hm.put("DATE_FROM", ds.LongToStrDate(dateFrom));
		hm.put("DATE_TO", ds.LongToStrDate(dateTo));
		// OP_VALUE and CL_VALUE always print as "0.00".
		hm.put("OP_VALUE", "" + df.format(0));
		hm.put("CL_VALUE", "" + df.format(0));

		for (int i = 0; i < table.getColumnCount(); i++) {
			hm.put(table.getColumnName(i), "COLUMN_" + i);
		}

		// Setting Layouts
		String fileName = "info/print/001_category_statement_BL_LPL.jasper";

		Print_JTable pt = new Print_JTable("INVENTORY STATEMENT SUMMARY", fileName, hm, table);
		// The preview opens on the frame's desktop pane.
		new WindowOpener().openDown(frame.getDesktopPane(), pt);
	}

	public void setValueType(int type) {
		ItemValueType = type;
	}

}
