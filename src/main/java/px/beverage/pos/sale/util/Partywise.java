/*
 * Drives a ledger's sales-invoice screen inside a JInternalFrame. The caller wires in the table,
 * the two date pickers and the total labels through setupUI and setUI. loadByDate then fetches the
 * ledger's invoices from the first millisecond of the from-date to the last millisecond of the
 * to-date, fills the table and sums the totals. The list and ledgerId that loadByDate keeps are
 * shared by the key actions, print and export, so those act on the last load. shortCuts needs the
 * table and the from-picker set first, and print reads the total labels, so countTotal must have
 * run before it.
 */
package px.beverage.pos.sale.util;

import accounts.db.ledger.LedgerLoader;
import accounts.hack.common.WinActions;
import accounts.models.Ledgers;
import accounts.v2.account.ledger.ui.Ledger_Statement;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.files.Table_XLSExport;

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
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import printPreview.Print_JTable;

import px.bev.db.pos.sale.SalesList;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.pos.entr.ui.Sales;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Partywise {

	JInternalFrame frame;
	JTable table;
	JXDatePicker dateFrom;
	JXDatePicker dateTo;
	JLabel L_billed;
	JLabel L_exDuty;
	JLabel L_vat;
	JLabel L_fees;
	JLabel L_tcs;
	JLabel L_totalTax;
	JLabel L_grandTotal;
	JLabel L_invoice;
	JLabel L_qnty;

	DefaultTableModel model;
	TableStyle ts;

	/**
	 * The frame is the parent for every window opened here and the target of the key bindings.
	 */
	public Partywise(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Must run before loadTable, because it sets model and ts. Column 0 holds the voucher id and
	 * is hidden. Columns 5 to 12, weight and amounts, are right-aligned.
	 */
	public void setupUI(JTable table) {
		this.table = table;
		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.ClearRows();
		ts.HideColumn(0);
		ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(11, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(12, TableStyle.CELL_ALIGN_RIGHT);
		ts.autoResize();
	}

	/**
	 * The default range runs from the first day of the current month to today.
	 */
	public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		ds.setFirstDateOfMonth(dateFrom);
		ds.setDateToday(dateTo);
	}

	/**
	 * Runs on the caller's thread. The ledger id is kept for the L key and for print.
	 */
	public void loadByDate(long ledgerId) {
		this.ledgerId = ledgerId;
		list = new SalesList().loadByDate(ledgerId, ds.getFirstMillisOfDay(dateFrom), ds.getLastMillisOfDay(dateTo));
		loadTable();
		countTotal();
	}

	/**
	 * Builds a BigDecimal from each invoice's value and adds them up, then formats with two
	 * decimals. For example, grand totals of 10.50 and 4.25 show 14.75. An empty list shows 0.00
	 * in every label and an invoice count of 0.
	 */
	public void countTotal() {
		BigDecimal basic = new BigDecimal("0.00");
		BigDecimal advLavy = new BigDecimal("0.00");
		BigDecimal vat = new BigDecimal("0.00");
		BigDecimal fees = new BigDecimal("0.00");
		BigDecimal tcs = new BigDecimal("0.00");
		BigDecimal totalTax = new BigDecimal("0.00");
		BigDecimal totalAmount = new BigDecimal("0.00");

		for (InvVoucherMaster item : list) {
			basic = basic.add(new BigDecimal(item.getItemTotal()));
			advLavy = advLavy.add(new BigDecimal(item.getAdvLevy()));
			vat = vat.add(new BigDecimal(item.getVat()));
			fees = fees.add(new BigDecimal(item.getFees()));
			tcs = tcs.add(new BigDecimal(item.getTcs()));
			totalTax = totalTax.add(new BigDecimal(item.getTotalTax()));
			totalAmount = totalAmount.add(new BigDecimal(item.getGrandTotal()));
		}

		L_billed.setText(df.format(basic));
		L_exDuty.setText(df.format(advLavy));
		L_vat.setText(df.format(vat));
		L_fees.setText(df.format(fees));
		L_tcs.setText(df.format(tcs));
		L_totalTax.setText(df.format(totalTax));
		L_grandTotal.setText(df.format(totalAmount));
		L_invoice.setText(list.size() + "");

	}

	public void shortCuts() {
		WinActions action = new WinActions(frame);
		action.setFocusOnTable(table);
		action.setFocusDuration(dateFrom);

		// Enter on a selected row opens that invoice.
		TableKeys setEnterKey = new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER");

		setEnterKey.setAction(new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// The id comes from hidden column 0 of the selected row; with none, nothing opens.
				if (table.getSelectedRow() < 0) return;
				// The id is read from column 0, the hidden voucher id column of the selected row.
				long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());

				new WindowOpener(frame).Open(new Sales(id));
			}
		});

		// Escape first hides the glass pane if it is showing, so closing the frame then takes a
		// second press.
		WinKeys keyEsc = new WinKeys(frame).setKey(KeyEvent.VK_ESCAPE, "ESCAPE");

		keyEsc.setAction(new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (frame.getGlassPane().isVisible()) {
					frame.getGlassPane().setVisible(false);
				} else {
					frame.doDefaultCloseAction();
				}
			}
		});

		WinKeys setCTRLPKey = new WinKeys(frame).setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P");

		setCTRLPKey.setAction(new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				print();
			}
		});

		// L opens the statement for the ledger of the last loadByDate, whatever row is selected.
		// Before any load, ledgerId is 0.
		TableKeys keyOpenLedger = new TableKeys(table).setKey(KeyEvent.VK_L, "L");

		keyOpenLedger.setAction(new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(frame).Open(new Ledger_Statement(ledgerId));
			}
		});

	}

	public void setUI(JLabel L_billed, JLabel L_exDuty, JLabel L_vat, JLabel L_fees, JLabel L_tcs, JLabel L_totalTax,
			JLabel L_grandTotal, JLabel L_invoice, JLabel L_qnty) {
		this.L_billed = L_billed;
		this.L_exDuty = L_exDuty;
		this.L_vat = L_vat;
		this.L_fees = L_fees;
		this.L_tcs = L_tcs;
		this.L_totalTax = L_totalTax;
		this.L_grandTotal = L_grandTotal;
		this.L_invoice = L_invoice;
		this.L_qnty = L_qnty;

	}

	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	/**
	 * Two fixed decimals and no grouping: 1234.5 shows as 1234.50.
	 */
	DecimalFormat df = new DecimalFormat("0.00");

	DateSetter ds = new DateSetter();
	ArrayList<InvVoucherMaster> list = new ArrayList<>();
	long ledgerId;

	/**
	 * Rows are cleared first so a reload does not append to the table; an empty list leaves it
	 * cleared. The row order is id, date, voucher no, order no, order date, weight, then the seven
	 * amounts.
	 */
	public void loadTable() {
		ts.ClearRows();
		if (list.isEmpty()) {
			return;
		}

		for (InvVoucherMaster item : list) {

			model.addRow(new Object[] { item.getId(), ds.LongToStrDate(item.getLongDate()), item.getVoucherNo(),
					item.getOrderNo(), item.getOrderDate(), item.getWeight(), df.format(item.getItemTotal()),
					df.format(item.getAdvLevy()), df.format(item.getFees()),
					df.format(item.getVat()), df.format(item.getTcs()), df.format(item.getTotalTax()),
					df.format(item.getGrandTotal()) });
		}
		model.fireTableDataChanged();
	}

	/**
	 * The dates come from the pickers as they are now shown, which may differ from the range of
	 * the last load. The totals are the label texts from the last countTotal.
	 */
	public void print() {
		Ledgers ledger_master = new LedgerLoader().getLedger(ledgerId);
		Map<String, String> hm = new HashMap<>();
		hm.put("HEADLINE", "SALE SUMMARY");
		hm.put("COMPANY_NAME", Application.getCompany().getCompanyName());
		hm.put("ADDRESS", Application.getCompany().getAddress());
		hm.put("LEDGER_NAME", ledger_master.getLedgerName() + "");
		hm.put("LEDGER_ADDRESS", ledger_master.getAddress() + "");
		hm.put("DATE_FROM", ds.LongToStrDate(dateFrom.getDateInMillis()) + "");
		hm.put("DATE_TO", ds.LongToStrDate(dateTo.getDateInMillis()) + "");
		hm.put("TOTAL_INVOICE", list.size() + "");
		hm.put("ITEM_TOTAL", L_billed.getText() + "");
		hm.put("TOTAL_ADV_LAVY", L_exDuty.getText() + "");
		hm.put("TOTAL_VAT", L_vat.getText() + "");
		hm.put("TOTAL_FEES", L_fees.getText() + "");
		hm.put("TOTAL_TCS", L_tcs.getText() + "");
		hm.put("TOTAL_TAX_AMOUNT", L_totalTax.getText() + "");
		hm.put("TOTAl_AMOUNT", L_grandTotal.getText() + "");
		// Thirteen columns, matching the width of a row built in loadTable. Each column name maps
		// to a COLUMN_n placeholder for the report template.
		for (int col = 0; col < 13; col++) {
			hm.put(table.getColumnName(col), "COLUMN_" + col);
		}

		String fileName = "info/print/001_pos_partywise.jasper";

		Print_JTable PT = new Print_JTable("SALE PARTYWISE REPORT", fileName, hm, table);
		new WindowOpener(frame).OpenDown(PT);

	}

	/**
	 * Exports columns 1 to 12, leaving out the hidden id in column 0. The header order follows the
	 * row layout of loadTable.
	 */
	public void exportXLS() {

		String[] header = { "DATE", "INVOICE NO", "ORDER NO", "ORDER DATE", "QNTY", "ITEM TOTAL", "ADV LEVY", "FEES",
				"VAT", "TCS", "TAX AMOUNT", "GRAND TOTAL" };

		int[] columns = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };

		Table_XLSExport export = new Table_XLSExport(table, header, columns);

		new WindowOpener(frame).OpenDown(export);

	}

}
