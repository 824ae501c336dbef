/*
 * Fills a twelve-column table with one row per month of the application's fiscal year, showing
 * case and bottle totals and a BL figure for five stock groups, and can export that table to a
 * spreadsheet. The owning frame must call setupTable and setCBox before populateTable or
 * addShortCuts, because those read the stored table, model, style and location combo box.
 * populateTable adds the month rows in order and then calls setTotalInvoice, which writes totals
 * into the same row indexes, so both loops must walk monthList identically.
 */
package px.beverage.pos.sale.util;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.FYMonths;

import globals.DateSetter;

import java.text.DecimalFormat;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.reports.common.uiKey.DataLoader;
import pos.reports.common.uiKey.TableKey;

import px.bev.db.inv.stockio.GroupIO_Monthly;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Sale_MonthlyByCity {

	public Utils__Sale_MonthlyByCity(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Reads the table field, so setupTable must run first; Enter and Ctrl+Enter both only
	 * construct a DateSetter.
	 */
	public void addShortCuts() {

		TableKey tKey = new TableKey(table);

		tKey.onKeyEnter(new DataLoader() {
			@Override
			public void load() {
				new DateSetter();
			}
		});

		tKey.onKeyCtrlEnter(new DataLoader() {
			@Override
			public void load() {
				new DateSetter();
			}
		});
	}

	/**
	 * The cast throws ClassCastException unless the table's model is a DefaultTableModel; old rows
	 * are cleared and all ten quantity and BL columns are right-aligned.
	 */
	public void setupTable(JTable table) {
		this.table = table;
		mdl = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.clearRows();
		ts.cellAlign(IMFL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(FMFL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(BEER, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(WINE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(CS, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(IMFL_BL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(FMFL_BL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(BEER_BL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(WINE_BL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(CS_BL, TableStyle.CELL_ALIGN_RIGHT);
		ts.autoResize();
	}

	/**
	 * Index 0 of the location box is the company's own city and index 1 the outside entry, and
	 * setTotalInvoice relies on that order.
	 */
	public void setCBox(JComboBox cbxYear, JComboBox cbxLocation) {
		this.cbxYear = cbxYear;
		this.cbxLocation = cbxLocation;
		cbxYear.addItem(Application.FISCAL_YEAR);
		cbxLocation.addItem(Application.getCompany().getCity());
		cbxLocation.addItem("OUTSIDE OF " + Application.getCompany().getCity());
	}

	public void populateTable() {
		ts.clearRows();
		// Months come from Application.FISCAL_YEAR, not from the year combo box, and are kept in a
		// field so setTotalInvoice walks the same list; serials start at 1, so twelve months give
		// rows "1" to "12".
		monthList = new FYMonths().getMonths(Application.FISCAL_YEAR);
		mdl = (DefaultTableModel) table.getModel();
		int count = 1;
		for (FYMonths.FYDates month : monthList) {
			mdl.addRow(new Object[] { "" + count, month.getStrMonth() });
			count++;
		}
		setTotalInvoice();
	}

	public void setTotalInvoice() {
		String area = Application.getCompany().getCity();
		// Index 0 passes true; area is the company city either way, so only this flag changes the
		// query.
		boolean myDist = cbxLocation.getSelectedIndex() == 0;
		for (int i = 0; i < monthList.size(); i++) {
			long first = monthList.get(i).getDatFrom();
			long last = monthList.get(i).getDatTo();

			// stock group ids: 4 IMFL, 5 FMFL, 6 beer, 7 wine, 8 CS
			String[] imfls = new GroupIO_Monthly().getTotal(area, 4L, first, last, myDist);
			String[] fmfls = new GroupIO_Monthly().getTotal(area, 5L, first, last, myDist);
			String[] beer = new GroupIO_Monthly().getTotal(area, 6L, first, last, myDist);
			String[] wine = new GroupIO_Monthly().getTotal(area, 7L, first, last, myDist);
			String[] csp = new GroupIO_Monthly().getTotal(area, 8L, first, last, myDist);

			// Element 0 is cases and element 1 bottles: a result of {"3", "5", "12.50"} shows "3
			// CS 5 BTL" here and "12.50" in the BL column.
			table.setValueAt(imfls[0] + " CS " + imfls[1] + " BTL", i, IMFL);
			table.setValueAt(fmfls[0] + " CS " + fmfls[1] + " BTL", i, FMFL);
			table.setValueAt(beer[0] + " CS " + beer[1] + " BTL", i, BEER);
			table.setValueAt(wine[0] + " CS " + wine[1] + " BTL", i, WINE);
			table.setValueAt(csp[0] + " CS " + csp[1] + " BTL", i, CS);

			table.setValueAt(imfls[2], i, IMFL_BL);
			table.setValueAt(fmfls[2], i, FMFL_BL);
			table.setValueAt(beer[2], i, BEER_BL);
			table.setValueAt(wine[2], i, WINE_BL);
			table.setValueAt(csp[2], i, CS_BL);
		}
	}

	public void exportToXL() {
		// header and columns are parallel arrays, so the n-th title labels the n-th column index;
		// keep them in step when adding a column.
		String[] header = { "SL NO.", "MONTH-YEAR", "IMFL [QTY]", "IMFL [BL]", "FMFL [QTY]", "FMFL [BL]", "BEER [QTY]",
				"BEER [BL]", "WINE [QTY]", "WINE [BL]", "CS [QTY]", "CS [BL]" };
		int[] columns = { ID, MY, IMFL, IMFL_BL, FMFL, FMFL_BL, BEER, BEER_BL, WINE, WINE_BL, CS, CS_BL };
		Table_XLSExport export = new Table_XLSExport(table, header, columns);
		new WindowOpener(frame).OpenDown(export);
	}

	JTable table;
	DefaultTableModel mdl;
	DecimalFormat df = new DecimalFormat("0.00");
	List<FYMonths.FYDates> monthList;
	JComboBox cbxYear;
	JComboBox cbxLocation;
	final String MONTH_YEAR = "MMM yyyy";
	TableStyle ts;
	JInternalFrame frame;

	/**
	 * Model column indexes; each group's quantity column is followed directly by its BL column.
	 */
	private static final int ID = 0;
	private static final int MY = 1;
	private static final int IMFL = 2;
	private static final int IMFL_BL = 3;
	private static final int FMFL = 4;
	private static final int FMFL_BL = 5;
	private static final int BEER = 6;
	private static final int BEER_BL = 7;
	private static final int WINE = 8;
	private static final int WINE_BL = 9;
	private static final int CS = 10;
	private static final int CS_BL = 11;
}
