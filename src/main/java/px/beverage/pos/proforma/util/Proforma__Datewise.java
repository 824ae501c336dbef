/*
 * Drives a datewise list of proforma invoices for a frame that owns the widgets. The three setupUI
 * calls hand over the table, the date pickers with the search field, and the total labels. They
 * must come before any load or setupKeys, because those read these fields. LoadDatewise and
 * LoadSearch fill the shared list, loadTable turns it into model rows, and loadTotal shows sums of
 * the same list.
 */
package px.beverage.pos.proforma.util;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.reports.common.uiKey.WinKey;
import pos.reports.common.util.Datewise__MasterTotal;

import px.bev.db.pos.proforma.ProformaMaster__Loader;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.pos.entr.ui.ProformaInvoice;

import uiAction.table.TableKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Proforma__Datewise {

    public Proforma__Datewise(JInternalFrame Frame) {
        this.frame = Frame;
    }
    
    /**
     * These are model column indexes. loadTable adds each row's cells in this order, so a change
     * here must match the array there.
     */
    private static final int tcol_id      = 0;
	private static final int tcol_date    = 1;
	private static final int tcol_inv_no = 2;
	private static final int tcol_ledger_id     = 3;
	private static final int tcol_ledger_ac    = 4;
	private static final int tcol_qnty    = 5;
	private static final int tcol_billed    = 6;
	private static final int tcol_tax    = 7;
	private static final int tcol_gtotal = 8;
	

	JInternalFrame frame;
	JTable table; 
	

	DefaultTableModel model;
	TableStyle ts;

	JXDatePicker pickF;
	JXDatePicker pickT;
	JTextField tf_search;

	JLabel L_ItemTotal;
	JLabel L_GrandTotal;
	JLabel L_TaxTotal;
	JLabel L_InvoiceCount;
	JLabel L_PartyCount;

	DateSetter ds = new DateSetter();
	DecimalFormat df = new DecimalFormat("0.00");
	
	ArrayList<InvVoucherMaster> list = new ArrayList<>();





    public void LoadDatewise() {
		
        // The range runs from the start of the From day to the end of the To day, so picking the
        // same date twice covers that whole day.
        long f = ds.getFirstMillisOfDay(pickF);
        long t = ds.getLastMillisOfDay(pickT);

		list = new ProformaMaster__Loader().loadByDate( f , t );
        loadTable();
        loadTotal();

    }

	
	public void LoadSearch()  {

		// The search text is upper-cased before the query. Only the table is refilled, so the
		// total labels keep their earlier figures.
		list = new ProformaMaster__Loader().loadSearchResult(tf_search.getText().toUpperCase());
		loadTable();
		
	}


	public void loadTable() {

		// Rows are cleared first, so an empty result leaves an empty table.
		ts.ClearRows();

		if (list.isEmpty()) {
			return;
		}

		for (InvVoucherMaster item : list) {

			Calendar cl = Calendar.getInstance();
			cl.setTimeInMillis(item.getLongDate());

			// Amounts show two decimals, for example 1234.5 becomes 1234.50. The id is stored as
			// text and parsed back to a long when a row is opened.
			model.addRow(new Object[] {

		  	  String.valueOf(item.getId())
		    , ds.LongToStrDate(cl.getTimeInMillis())
		    , item.getVoucherNo()
					
			, item.getLedgerId()		
			, item.getLedgerName()		
			, item.getWeight()		
					
			, df.format( item.getTotalAmountBilled() )
			, df.format( item.getTaxAmount() )
			, df.format( item.getGrandTotal() )

			});
		}

		model.fireTableDataChanged();
	}


	public void loadTotal() {

		Datewise__MasterTotal t = new Datewise__MasterTotal(list);
		t.calculate();

		L_InvoiceCount.setText(""   + t.getTotalRow() );
		// No party count is worked out here, so this label always reads N/A.
		L_PartyCount.setText("N/A"  ); 

		L_ItemTotal.setText (   t.getItemTotal()  );
		L_TaxTotal.setText ( t.getTaxTotal() );
		L_GrandTotal.setText( t.getGrandTotal() );

	}



	public void setupUI(JTable table) {

		this.table = table;
		// The table must use a DefaultTableModel, because rows are added to it directly.
		model = (DefaultTableModel) table.getModel();
		
		ts = new TableStyle(table);
		ts.changeHeader();

		ts.ClearRows();
		
		// The id and ledger id columns are hidden from view, and loadTable still fills them.
		ts.HideColumn(tcol_id);
		ts.HideColumn(tcol_ledger_id);
		
		ts.cellAlign(tcol_qnty   , TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_billed , TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_tax    , TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_gtotal , TableStyle.CELL_ALIGN_RIGHT);

		ts.autoResize();

	}





	public void setupUI(JXDatePicker pickF, JXDatePicker pickT, JTextField tf_search) {

		this.tf_search = tf_search;

		this.pickF = pickF;
		this.pickT = pickT;
		// The pickers open on the first day of the current month through today.
		ds.setFirstDateOfMonth(pickF);
		ds.setDateToday(pickT);

	}





	public void setupUI(JLabel L_ItemTotal, JLabel L_TaxTotal, JLabel L_GrandTotal
			, JLabel L_InvoiceCount, JLabel L_PartyCount) {

		this.L_ItemTotal = L_ItemTotal;
		this.L_TaxTotal = L_TaxTotal;
		this.L_GrandTotal = L_GrandTotal;

		this.L_InvoiceCount = L_InvoiceCount;
		this.L_PartyCount = L_PartyCount;
		
	}


	
	public void setupKeys() {

		WinKey wKey = new WinKey(frame);
		wKey.setFocusDuration(pickF);
		wKey.setFocusOnTable(table);
		wKey.setFocusOnSearch(tf_search);
		

		Action open_proforma = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {

				// ENTER on the table opens the invoice of the selected row, read from the id
				// column.
				long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), tcol_id).toString());
				new WindowOpener(frame).OpenDown(new ProformaInvoice(id));
			}
		};



		

		new TableKeys(table)
		.setKey(KeyEvent.VK_ENTER , "ENTER")
		.setAction(open_proforma);


	}

    


}
