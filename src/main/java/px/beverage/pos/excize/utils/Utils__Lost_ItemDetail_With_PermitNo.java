/*
 * Builds a date-ranged report of permit item lines recorded as breakage or transit loss, shows
 * them in a caller-supplied table and keeps running totals for the summary labels. The caller must
 * call setupUI (binds the date pickers) and setupTable (binds the table and its model) before
 * LoadDatewise, because LoadDatewise reads the pickers and loadTable writes into the model.
 * LoadDatewise fetches the rows, and loadTable fills the table and resets and sums the BigDecimal
 * totals. The label setters, export and print only read that loaded state, so they belong after a
 * load.
 */
package px.beverage.pos.excize.utils;

import accounts.hack.common.WinActions;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.Duration;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import printPreview.Print_JTable;

import px.bev.db.inv.stock.StockFactory;
import px.bev.db.inv.stockio.ItemsIO;
import px.bev.mdls.inv.StrStocks;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.pos.entr.ui.Purchase;

import uiAction.table.TableKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Lost_ItemDetail_With_PermitNo {

	/**
	 * Not read by any method shown; dates are rendered through ds.LongToStrDate instead.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");
	DecimalFormat df3 = new DecimalFormat("0.000");

	/**
	 * Running sums rebuilt from zero on every loadTable call; the set* label methods format them,
	 * so they stay null until the first load.
	 */
	BigDecimal bl;
	BigDecimal lpl;
	BigDecimal itemTotal;
	BigDecimal advLavy;
	BigDecimal vat;
	BigDecimal fees;
	BigDecimal tcs;
	BigDecimal billedTotal;

	String totalStringQnty;

	JTable table;
	DefaultTableModel model;

	JInternalFrame frame;

	JXDatePicker dateFrom, dateTo;

	long dt_from, dt_to;

	DateSetter ds = new DateSetter();
	StockFactory sf = new StockFactory();

	/**
	 * Rows from the last LoadDatewise; setTotalInvoice reports its size, so the count is of item
	 * lines, not distinct invoices.
	 */
	ArrayList<InvVoucher> sList;

	/**
	 * Column indexes into the table model; the row array built in loadTable must keep this exact
	 * order.
	 */
	static final int TCOL_ID = 0;
	static final int TCOL_CATEGORY = 1;
	static final int TCOL_ITEM_NAME = 2;
	static final int TCOL_PACKING = 3;

	static final int TCOL_INV_NO = 4;
	static final int TCOL_DATE = 5;
	static final int TCOL_ORDER_NO = 6;
	static final int TCOL_ORDER_DATE = 7;
	static final int TCOL_QNTY = 8;
	static final int TCOL_BL = 9;
	static final int TCOL_LPL = 10;
	static final int TCOL_P_VALUE = 11;
	static final int TCOL_EXDUTY = 12;
	static final int TCOL_VAT = 13;
	static final int TCOL_FEES = 14;

	public Utils__Lost_ItemDetail_With_PermitNo(JInternalFrame frame) {
		this.frame = frame;

	}

	/**
	 * The pickers are widened to whole days, from the first millisecond of dateFrom to the last of
	 * dateTo, so vouchers on either end date are included.
	 */
	public void LoadDatewise() {

		dt_from = ds.getFirstMillisOfDay(dateFrom);
		dt_to = ds.getLastMillisOfDay(dateTo);

		// Two voucher kinds are passed, so breakage and transit-loss lines come back together in
		// one list.
		sList = new ItemsIO().getItemsInPermits("BREAKAGE", "TRANSIT LOST", dt_from, dt_to);

		loadTable();
	}

	public void addShortCuts() {
		WinActions action = new WinActions(frame);
		action.setFocusOnTable(table);
		action.setFocusDuration(dateFrom);

		// Enter reads the id column of the selected row and opens that voucher in a Purchase
		// window; with no row selected, getSelectedRow returns -1 and the lookup fails.
		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(frame)
						.Open(new Purchase(Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString())));
			}
		});

	}

	public void setupTable(JTable _table) {
		table = _table;
		model = (DefaultTableModel) table.getModel();

		TableStyle ts = new TableStyle(table);
		ts.changeHeader();
		ts.ClearRows();
		// The id column stays in the model for the Enter action and is only hidden from view.
		ts.HideColumn(TCOL_ID);
		ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);

		ts.cellAlign(TCOL_QNTY, TableStyle.CELL_ALIGN_RIGHT);

		ts.cellAlign(TCOL_LPL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_BL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_P_VALUE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_EXDUTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
		ts.autoResize();

	}

	public void setupUI(JXDatePicker lastMonth, JXDatePicker today) {

		dateFrom = lastMonth;
		dateTo = today;

		// Both pickers start on the current month's range; element 0 is the start and element 1
		// the end.
		long[] d = Duration.thisMonth();

		lastMonth.setDateInMillis(d[0]);
		today.setDateInMillis(d[1]);

	}

	/**
	 * Sets the stored range and moves the pickers, but LoadDatewise recomputes dt_from and dt_to
	 * from the pickers, so the pickers decide the next load.
	 */
	public void setDate(long from, long to) {

		dt_from = from;
		dt_to = to;
		dateFrom.setDateInMillis(from);
		dateTo.setDateInMillis(to);

	}

	/**
	 * Clears rows and zeroes every total first, so reloading never doubles the sums.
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

		long itemId = 0;

		for (InvVoucher item : sList) {

			// new BigDecimal(double) keeps the double's exact binary value; the df and df3 formats
			// round it only when shown.
			bl = bl.add(new BigDecimal(item.getQntyBl()));
			lpl = lpl.add(new BigDecimal(item.getQntyLpl()));

			itemTotal = itemTotal.add(new BigDecimal(item.getItemTotal()));
			advLavy = advLavy.add(new BigDecimal(item.getAdvLavyAmount()));
			vat = vat.add(new BigDecimal(item.getVatAmount()));
			fees = fees.add(new BigDecimal(item.getFees()));

			billedTotal = billedTotal.add(new BigDecimal(item.getBilledAmount()));

			// category and item name are shown only on the first row of each item
			long newItemId = item.getItemId();
			// The tracker starts at 0, so the first row counts as a change unless its item id is
			// 0. Example: item ids 5, 5, 7 give names on rows one and three and blanks on row two,
			// which relies on the loader returning rows grouped by item.
			boolean changed = itemId != newItemId;
			itemId = changed ? newItemId : itemId;

			model.addRow(new Object[] { item.getMasterId(), !changed ? "" : item.getCategoryName(),
					!changed ? "" : item.getItemName(), String.valueOf(item.getPacking()), item.getVchNo(),
					ds.LongToStrDate(item.getLongDate()), item.getOrderNo(), item.getOrderDate(),
					StrStocks.getStrStock(item.getIO_QntySubUnit(), item.getItemUnitValue()), df3.format(item.getQntyBl()),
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

		String[] header = { "INVOICE NO", "DATE", "PERMIT NO", "PERMIT DATE", "QNTY", "CATEGORY", "PACKING", "BL", "LPL",
				"PRODUCT VALUE", "EXCISE DUTY", "VAT", "FEES" };

		// Pairs by position with header, so both arrays need the same length and order; the export
		// order differs from the table order, with category and packing placed after quantity.
		int[] columns = { TCOL_INV_NO, TCOL_DATE, TCOL_ORDER_NO, TCOL_ORDER_DATE, TCOL_QNTY, TCOL_CATEGORY, TCOL_PACKING,
				TCOL_BL, TCOL_LPL, TCOL_P_VALUE, TCOL_EXDUTY, TCOL_VAT, TCOL_FEES };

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
		// bl is converted to double before formatting to three decimals, as quantities are shown
		// with df3.
		tf.setText(df3.format(bl.doubleValue()));
	}

	public void setLPL(JLabel tf) {
		tf.setText(df3.format(lpl.doubleValue()));
	}

	public void setTotal(JLabel tf) {
		tf.setText(df.format(billedTotal.doubleValue()));
	}

	public void setTotalInvoice(JLabel tf) {

		tf.setText(String.valueOf(sList.size()));

	}

	public void printSaleRegister() {

		Map<String, String> hm = new HashMap<>();
		hm.put("COMPANY_NAME", Application.getCompany().getCompanyName());
		hm.put("ADDRESS", Application.getCompany().getAddress());
		hm.put("DATE_FROM", "" + ds.LongToStrDate(dateFrom.getDateInMillis()));
		hm.put("DATE_TO", "" + ds.LongToStrDate(dateTo.getDateInMillis()));

		// Maps the first 14 column names, indexes 0 to 13, to COLUMN_n keys for the report
		// template, next to the company and date-range keys.
		for (int i = 0; i < 14; i++) {
			hm.put(table.getColumnName(i), "COLUMN_" + i);
		}

		String fileName = "info/print/001_sales_register.jasper";

		Print_JTable PT = new Print_JTable("SALES REGISTER", fileName, hm, table);
		new WindowOpener(frame).OpenDown(PT);
	}

}
