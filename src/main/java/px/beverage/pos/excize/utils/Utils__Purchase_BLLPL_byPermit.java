/*
 * Builds a date-ranged register of purchase permits, one table row per voucher, with BL, LPL,
 * value, duty, VAT and fee totals and a separate outward-stock quantity string. setupTable must
 * run before LoadDatewise, because LoadDatewise clears rows through the TableStyle that setupTable
 * creates, and setupUI must bind the date pickers first. LoadDatewise fetches vouchers, loadTable
 * fills the model and sums the totals, and calculateQnty then computes totalStringQnty from stock
 * movements over the same range. The label setters, export and print read only the state left by
 * the last load.
 */
package px.beverage.pos.excize.utils;

import accounts.hack.common.WinActions;

import com.peasx.desktop.company.db.CompanyData;
import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.Duration;

import globals.DateSetter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.hack.stockio.Stock_QntyIO;

import printPreview.Print_JTable;

import px.bev.db.inv.stock.Stock_IO_Loader;
import px.bev.db.inv.stockio.ItemsIO;
import px.bev.mdls.inv.StockIO;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.pos.entr.ui.Purchase;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Purchase_BLLPL_byPermit {
	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");
	DecimalFormat df3 = new DecimalFormat("0.000");

	BigDecimal bl;
	BigDecimal lpl;
	BigDecimal itemTotal;
	BigDecimal advLavy;
	BigDecimal vat;
	BigDecimal fees;
	BigDecimal tcs;
	BigDecimal billedTotal;

	String totalStringQnty;

	/**
	 * Created in setupTable and reused by LoadDatewise to clear rows, which ties the call order to
	 * it.
	 */
	TableStyle ts;

	JTable table;
	DefaultTableModel model;

	JInternalFrame frame;

	JXDatePicker dateFrom, dateTo;

	long dt_from, dt_to;

	DateSetter ds = new DateSetter();

	ArrayList<InvVoucher> sList;

	/**
	 * Model column indexes; the row array in loadTable and the export column list depend on this
	 * order.
	 */
	static final int TCOL_ID = 0;
	static final int TCOL_INV_NO = 1;
	static final int TCOL_DATE = 2;
	static final int TCOL_ORDER_NO = 3;
	static final int TCOL_ORDER_DATE = 4;
	static final int TCOL_QNTY = 5;
	static final int TCOL_BL = 6;
	static final int TCOL_LPL = 7;
	static final int TCOL_P_VALUE = 8;
	static final int TCOL_EXDUTY = 9;
	static final int TCOL_VAT = 10;
	static final int TCOL_FEES = 11;

	public Utils__Purchase_BLLPL_byPermit(JInternalFrame frame) {
		this.frame = frame;

	}

	/**
	 * Range runs from the first millisecond of dateFrom to the last millisecond of dateTo, so both
	 * end days are fully covered.
	 */
	public void LoadDatewise() {
		ts.clearRows();
		dt_from = ds.getFirstMillisOfDay(dateFrom);
		dt_to = ds.getLastMillisOfDay(dateTo);

		sList = new ItemsIO().byPermit("PURCHASE", dt_from, dt_to);

		loadTable();
		// Runs after loadTable and uses the same dt_from and dt_to, so the quantity string matches
		// the listed range.
		calculateQnty();
	}

	/**
	 * Uses "NILL" as the placeholder, then replaces it with the summed outward ("O") stock
	 * movements for the range as formatted by Stock_QntyIO.
	 */
	private void calculateQnty() {
		totalStringQnty = "NILL";

		ArrayList<StockIO> io = new Stock_IO_Loader().getInOut(dt_from, dt_to, "O");

		Stock_QntyIO sq = new Stock_QntyIO(io);
		totalStringQnty = sq.getTotalOutwardStock();
	}

	public void addShortCuts() {
		WinActions action = new WinActions(frame);
		action.setFocusOnTable(table);
		action.setFocusDuration(dateFrom);

		TableKeysAction tKey = new TableKeysAction(table);
		// Enter opens the selected voucher's Purchase window through OpenDown, using the hidden id
		// column.
		tKey.setENTER(() -> new WindowOpener(frame).OpenDown(new Purchase(getSelectedId())));

	}

	public void setupTable(JTable _table) {
		table = _table;
		model = (DefaultTableModel) table.getModel();

		ts = new TableStyle(table);
		ts.changeHeader();
		ts.ClearRows();
		ts.HideColumn(TCOL_ID);
		ts.cellAlign(TCOL_QNTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_LPL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_BL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_P_VALUE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_EXDUTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
		ts.autoResize();

	}

	/**
	 * With no selection, getSelectedRow returns -1 and getValueAt throws; otherwise the id cell's
	 * text is parsed as a long.
	 */
	private long getSelectedId() {
		return Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString());
	}

	public void setupUI(JXDatePicker lastMonth, JXDatePicker today) {
		long[] month = Duration.thisMonth();
		dateFrom = lastMonth;
		dateTo = today;
		lastMonth.setDateInMillis(month[0]);
		today.setDateInMillis(month[1]);

	}

	/**
	 * Every total is reset to zero before summing, so repeated loads do not accumulate.
	 */
	private void loadTable() {
		new TableStyle(table).ClearRows();

		bl = new BigDecimal("0");
		lpl = new BigDecimal("0");

		itemTotal = new BigDecimal("0");
		advLavy = new BigDecimal("0");
		vat = new BigDecimal("0");
		fees = new BigDecimal("0");
		billedTotal = new BigDecimal("0");

		for (InvVoucher item : sList) {

			bl = bl.add(new BigDecimal(item.getQntyBl()));
			lpl = lpl.add(new BigDecimal(item.getQntyLpl()));

			itemTotal = itemTotal.add(new BigDecimal(item.getItemTotal()));
			advLavy = advLavy.add(new BigDecimal(item.getAdvLavyAmount()));
			vat = vat.add(new BigDecimal(item.getVatAmount()));
			fees = fees.add(new BigDecimal(item.getFees()));

			billedTotal = billedTotal.add(new BigDecimal(item.getBilledAmount()));

			// The quantity column shows the voucher's item count (getTotalItem), not a stock
			// quantity, while BL and LPL use three decimals and money columns two.
			model.addRow(new Object[] { item.getMasterId(), item.getVchNo(), ds.LongToStrDate(item.getLongDate()),
					item.getOrderNo(), item.getOrderDate(), item.getTotalItem(), df3.format(item.getQntyBl()),
					df3.format(item.getQntyLpl()), df.format(item.getItemTotal()), df.format(item.getAdvLavyAmount()),
					df.format(item.getVatAmount()), df.format(item.getFees()) });

		}

		model.fireTableDataChanged();
	}

	public void exportToXls() {
		if (table.getRowCount() == 0) {
			JOptionPane.showMessageDialog(null, "No data to export");
			return;
		}

		String[] header = { "INVOICE NO", "DATE", "PERMIT NO", "PERMIT DATE", "QNTY", "BL", "LPL", "PRODUCT VALUE",
				"EXCISE DUTY", "VAT", "FEES" };

		// Must match header entry for entry; here the column order is the same as the table's,
		// with the hidden id left out.
		int[] columns = { TCOL_INV_NO, TCOL_DATE, TCOL_ORDER_NO, TCOL_ORDER_DATE, TCOL_QNTY, TCOL_BL, TCOL_LPL,
				TCOL_P_VALUE, TCOL_EXDUTY, TCOL_VAT, TCOL_FEES };

		Table_XLSExport export = new Table_XLSExport(table, header, columns);
		new WindowOpener(frame).OpenDown(export);
	}

	public void setItemTotal(JLabel tf) {
		tf.setText(df.format(itemTotal));
	}

	public void setMRP(JLabel tf) {

	}

	public void setAdvLavy(JLabel tf) {
		tf.setText(df.format(advLavy));
	}

	public void setVat(JLabel tf) {
		tf.setText(df.format(vat));
	}

	public void setFees(JLabel tf) {
		tf.setText(df.format(fees));
	}

	public void setBL(JLabel tf) {
		// bl and lpl are converted to double and shown to three decimals; money totals use two.
		tf.setText(df3.format(bl.doubleValue()));
	}

	public void setLPL(JLabel tf) {
		tf.setText(df3.format(lpl.doubleValue()));
	}

	public void setTotal(JLabel tf) {
		tf.setText(df.format(billedTotal.doubleValue()));
	}

	public void setTotalInvoice(JLabel tf) {

		// Counts the vouchers from the last load, one per row, so this equals the table's row
		// count.
		tf.setText(String.valueOf(sList.size()));

	}

	public void printSaleRegister() {

		Map<String, String> hm = new HashMap<>();
		hm.put("COMPANY_NAME", Application.getCompany().getCompanyName());
		// Company name and address come from two separate company sources.
		hm.put("ADDRESS", CompanyData.getCompany().getAddress());
		hm.put("DATE_FROM", "" + ds.LongToStrDate(dateFrom.getDateInMillis()));
		hm.put("DATE_TO", "" + ds.LongToStrDate(dateTo.getDateInMillis()));

		// Maps every column name, including the hidden id, to COLUMN_n for the sales-register
		// template.
		for (int i = 0; i < table.getColumnCount(); i++) {
			hm.put(table.getColumnName(i), "COLUMN_" + i);
		}

		String fileName = "info/print/001_sales_register.jasper";

		Print_JTable PT = new Print_JTable("SALES REGISTER", fileName, hm, table);
		new WindowOpener(frame).OpenDown(PT);
	}

}
