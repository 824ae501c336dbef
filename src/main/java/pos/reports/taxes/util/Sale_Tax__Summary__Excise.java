/*
 * Runs a sales tax summary screen. It styles a voucher table, loads the sale vouchers between two
 * picked dates, fills one row per voucher, sets the total labels, and offers printing, Excel
 * export and opening a voucher. The three setup methods must run first, because the load, print
 * and shortcut code read the table, model, pickers and labels they store. LoadByDate keeps the
 * fetched vouchers in the list field, which loadTable, loadTotal and the Enter handler all read.
 */
package pos.reports.taxes.util;

import com.peasx.desktop.conf.Application;

import exporter.Table_To_Excel;

import globals.DateSetter;

import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.reports.common.util.Datewise__MasterTotal;

import printPreview.Print_JTable;

import px.bev.db.pos.sale.SalesList;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.pos.entr.ui.Sales;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.win.OnWinKey;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Sale_Tax__Summary__Excise {

	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;

	public Sale_Tax__Summary__Excise(JInternalFrame frame) {
		this.frame = frame;
	}

	public void setupTable(JTable table) {
		this.table = table;
		// The cast means the table must carry a DefaultTableModel; loadTable adds its rows through
		// this model.
		model = (DefaultTableModel) table.getModel();

		TableStyle ts = new TableStyle(table);
		ts.changeHeader();
		// The ID and ledger ID columns stay in the model but are hidden; exportToXL also leaves
		// them out.
		ts.HideColumn(TCOL_ID);
		ts.HideColumn(TCOL_LEDGER_ID);
		ts.cellAlign(TCOL_TYPE, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(TCOL_QNTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_TPF, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_BILLED_AMOUNT, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_EXCISE_DUTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.autoResize();

	}

	public void setupDatePiker(JXDatePicker dPikerFrom, JXDatePicker dPikerTo) {
		this.dPikerFrom = dPikerFrom;
		this.dPikerTo = dPikerTo;

		ds.setFirstDateOfMonth(dPikerFrom);
		ds.setDateToday(dPikerTo);

	}

	public void setupUI(JTextField tfSearch, JLabel L_ItemTotal, JLabel L_ExciseDuty, JLabel L_Vat, JLabel L_TPF,
			JLabel L_TotalTax) {
		this.tfSearch = tfSearch;
		this.L_ItemTotal = L_ItemTotal;
		this.L_ExciseDuty = L_ExciseDuty;
		this.L_Vat = L_Vat;
		this.L_TPF = L_TPF;
		this.L_TotalTax = L_TotalTax;

	}
	
	

	public void LoadByDate() {
		long from=ds.getFirstMillisOfDay(dPikerFrom);
		long to=ds.getLastMillisOfDay(dPikerTo);
		list=new SalesList().loadWithPanNo(from, to);
		// Both loadTable and loadTotal read the new list, so it must be assigned before either
		// runs.
		loadTable();
		loadTotal();
	}

	public void LoadSearch(JTextField tf) {

	}
	
	public void loadTotal() {
		
		// Totals are computed from the voucher list, not from the table rows.
		Datewise__MasterTotal t=new Datewise__MasterTotal(list);
		t.calculate();
		
		L_TotalTax.setText(t.getTaxTotal());
		L_ItemTotal.setText(t.getItemTotal());
		// The excise label is filled from getAdvLavy, the same levy shown per row in the excise
		// duty column.
		L_ExciseDuty.setText(t.getAdvLavy());
		L_Vat.setText(t.getVat());
		L_TPF.setText(t.getFees());
		
	}

	public void addShortCuts() {

		WinKeysAction wKey = new WinKeysAction(frame);
		wKey.setFocusDuration(dPikerFrom);
		wKey.setFocusOnTable(table);
		wKey.setFocusOnSearch(tfSearch);
		wKey.runOnKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P", new OnWinKey() {

			@Override
			public void run() {
				print();
			}
		});

		TableKeysAction tKey = new TableKeysAction(table);
		tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {

			@Override
			public void run() {
				// The selected row index is used directly as a list index, which matches because
				// loadTable adds one row per voucher in list order.
				long id = list.get(table.getSelectedRow()).getId();
				
				Sales add=new Sales(id);

				new WindowOpener(frame).OpenDown(add);
				
			}
		});

	}
	
	
	public void loadTable() {
		new TableStyle(table).ClearRows();
		for (InvVoucherMaster item : list) {
				Calendar cl=Calendar.getInstance();
				cl.setTimeInMillis(item.getLongDate());
				// A voucher with zero fees is typed "CS"; any other fee value, for example 5.0,
				// gives "IMFL".
				String permit_Type=item.getFees()==0 ? "CS" : "IMFL";
			
			// Values are added in TCOL order, 0 through 13, so this array and the column constants
			// must stay aligned.
			model.addRow(new Object[] {
				item.getId(),
				item.getOrderNo(), 
				item.getOrderDate(),
				item.getVoucherNo(),
				ds.LongToStrDate(item.getLongDate()),
				item.getLedgerId(),
				item.getLedgerName(),
				item.getWeight(),
				permit_Type,
				df.format(item.getTotalAmountBilled()),
				df.format(item.getAdvLevy()),
				df.format(item.getFees()),
				df.format(item.getVat()),
				df.format(item.getVat()+item.getFees()+item.getAdvLevy())
				});
		}

		

	}

	public void print() {
		// One raw map holds the report parameters and also the header-to-placeholder entries
		// below.
		Map hm=new HashMap<>();
		
		DateSetter ds=new DateSetter();
		
		hm.put("COMPANY_NAME", Application.getCompany().getCompanyName());
		hm.put("ADDRESS", Application.getCompany().getAddress());
		hm.put("DATE_FROM", ""+ds.LongToStrDate(dPikerFrom.getDateInMillis()));
		hm.put("DATE_TO", ""+ds.LongToStrDate(dPikerTo.getDateInMillis()));
		
		// These totals come from the label text, so loadTotal must have run for the printed
		// figures to match the current range.
		hm.put("ADV", L_ExciseDuty.getText());
		hm.put("TPF", L_TPF.getText());
		hm.put("VAT", L_Vat.getText());
		hm.put("TOTAL", L_TotalTax.getText());
		
		// Each key is a column's header text and each value is its COLUMN_n placeholder; all 14
		// columns are mapped, hidden ones included.
		hm.put(table.getColumnName(0),"COLUMN_0");
		hm.put(table.getColumnName(1),"COLUMN_1");
		hm.put(table.getColumnName(2),"COLUMN_2");
		hm.put(table.getColumnName(3),"COLUMN_3");
		hm.put(table.getColumnName(4),"COLUMN_4");
		hm.put(table.getColumnName(5),"COLUMN_5");
		hm.put(table.getColumnName(6),"COLUMN_6");
		hm.put(table.getColumnName(7),"COLUMN_7");
		hm.put(table.getColumnName(8),"COLUMN_8");
		hm.put(table.getColumnName(9),"COLUMN_9");
		hm.put(table.getColumnName(10),"COLUMN_10");
		hm.put(table.getColumnName(11),"COLUMN_11");
		hm.put(table.getColumnName(12),"COLUMN_12");
		hm.put(table.getColumnName(13),"COLUMN_13");
		
		String fileName="info/print/001_Sale_Revenue.jasper";
		Print_JTable pt=new Print_JTable("TAX SUMMARY",fileName,hm,table);
		new WindowOpener(frame).Open(pt);

	}
	
	
	public void exportToXL() {
		// The twelve indexes pair by position with the twelve names below, for example TCOL_TPF
		// with "IP/TP FEES".
		int[] col={TCOL_PERMIT_NO,TCOL_PERMIT_DATE,TCOL_INVOICE_NO,TCOL_INVOICE_DATE,TCOL_LEDGER_NAME,TCOL_QNTY,TCOL_TYPE,TCOL_BILLED_AMOUNT,TCOL_EXCISE_DUTY,TCOL_TPF,TCOL_VAT,TCOL_TOTAL};
		String[] colName= {"PERMIT NO","PERMIT DATE","INVOICE NO","INVOICE DATE", "LEDGER_NAME","QNTY","TYPE","BILLED AMOUNT","EXCISE DUTY","IP/TP FEES","VAT","TOTAL TAX"};
		Table_To_Excel ex=new Table_To_Excel().setTable(table).setColumns(col).setColumnNames(colName).setFileName("TAX_SUMMARY");
		ex.export();
	}
	
	
	/**
	 * Shared by setupDatePiker, LoadByDate and loadTable for date bounds and date text.
	 */
	DateSetter ds=new DateSetter();	
	/**
	 * Formats amounts with two decimals, for example 12.5 becomes "12.50".
	 */
	DecimalFormat df=new DecimalFormat("0.00");
	JXDatePicker dPikerFrom;
	JXDatePicker dPikerTo;
	
	JTextField tfSearch;
	JLabel L_ItemTotal;
	JLabel L_ExciseDuty,L_Vat,L_TPF,L_TotalTax;
	
	/**
	 * This field is null until LoadByDate runs, so loadTable, loadTotal and the Enter handler
	 * depend on LoadByDate being called first.
	 */
	ArrayList<InvVoucherMaster> list;
	
	/*
	 * COLUMN ID
	 * */
	
	public static int 
			TCOL_ID=0,
			TCOL_PERMIT_NO=1,
            TCOL_PERMIT_DATE=2,
			TCOL_INVOICE_NO=3,
			TCOL_INVOICE_DATE=4,
			TCOL_LEDGER_ID=5,
			TCOL_LEDGER_NAME=6,
			TCOL_QNTY=7,
			TCOL_TYPE=8,
			TCOL_BILLED_AMOUNT=9,
			TCOL_EXCISE_DUTY=10,
			TCOL_TPF=11,
			TCOL_VAT=12,
			TCOL_TOTAL=13;

}
