/*
 * Builds the parameter map for a profit and loss print and opens a preview of the given table.
 * setupUI must run before print, because print reads the table and both date pickers. The company
 * name, address and both dates go in as parameters.
 */
package pos.ui.pl_acc;

import com.peasx.desktop.conf.Application;

import globals.DateSetter;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;

import printPreview.Print_JTable;

import uiAction.win.WindowOpener;

public class PL_Print {
	
	JInternalFrame frame;
	JTable table;
	JXDatePicker dt_from,dt_to;
	
	public PL_Print(JInternalFrame frame) {
		this.frame=frame;

	}
	
	public PL_Print setupUI(JTable table,JXDatePicker dt_from, JXDatePicker dt_to) {
		this.table=table;
		this.dt_from=dt_from;
		this.dt_to=dt_to;
		return this;
	}
	
	public void print() {
		Map<String, String> hm = new HashMap<>();

		hm.put("COMPANY_NAME", "" + Application.getCompany().getCompanyName());
		hm.put("ADDRESS", "" + Application.getCompany().getAddress());
		hm.put("DATE_FROM", "" + ds.LongToStrDate(dt_from.getDateInMillis()));
		hm.put("DATE_TO", "" + ds.LongToStrDate(dt_to.getDateInMillis()));
		


		// Only headers 0 to 7 are mapped to COLUMN_n placeholders, so the table needs at least
		// eight columns.
		for (int col = 0; col < 8; col++) {
			hm.put(table.getColumnName(col), "COLUMN_" + col);
		}

		String fileName = "info/print/001_pl_account.jasper";
		Print_JTable PT = new Print_JTable("SALE REPORT", fileName, hm, table);
		new WindowOpener(frame).OpenDown(PT);

	}
	DateSetter ds=new DateSetter();

}
