/*
 * Fills a point-of-sale entry screen: an item table with a fixed eleven-column layout, plus
 * labels, text fields and date pickers taken from a voucher master. setupTable must run before
 * AddToTable, updateTable, showRowSelected or setItemCount, because they use the table and model
 * it stores; setMaster must run before any setter that reads the master. Amounts are shown through
 * one shared two-decimal format.
 */
package px.beverage.pos.entr.utils;

import globals.DateSetter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.bev.db.inv.stock.StockFactory;
import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.pos.InvVoucherMaster;

import uistyle.table.style.TableStyle;

public class POS_UI {

	InvVoucherMaster master;
	JInternalFrame frame;
	JTable itemTable;
	DefaultTableModel tModel;

	public POS_UI(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * The table's model must be a DefaultTableModel, or the cast throws ClassCastException;
	 * columns are styled by the TCOL indices and existing rows are cleared.
	 */
	public void setupTable(JTable table) {

		itemTable = table;
		tModel = (DefaultTableModel) table.getModel();
		TableStyle ts = new TableStyle(itemTable);
		ts.changeHeader();
		ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(TCOL_MRP, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_QNTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_PRICE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_ADV, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_FEE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
		ts.ClearRows();

	}

	public void AddToTable(InvVoucher item) {

		// The serial number follows the current row count, so with three rows already shown the
		// new row gets 4.
		int slNo = itemTable.getRowCount() + 1;
		tModel.addRow(new Object[] { slNo, item.getCode(), item.getItemName(), item.getPacking(),
				df.format(item.getMrp()),
				sf.getStockInString(item.getIO_QntySubUnit(), item.getItemUnitValue(), item.getItemUnit(),
						item.getItemSubUnit()),
				df.format(item.getPricePerUnit()), df.format(item.getAdvLavyAmount()), df.format(item.getVatAmount()),
				df.format(item.getFees()), df.format(item.getTotalAmount()) });

		// Scrolls toward the end of the table so the row just added comes into view.
		itemTable.scrollRectToVisible(itemTable.getCellRect(itemTable.getRowCount(), 0, true));
	}

	/**
	 * Rebuilds the table from scratch from the item list, numbering from 1; an empty list leaves
	 * the table cleared. Here the quantity text is built from the sub-unit quantity and unit value
	 * only.
	 */
	public void updateTable(POS_Items posItem) {

		ArrayList<InvVoucher> list = posItem.getItemList();

		new TableStyle(itemTable).ClearRows();
		int slNo = 0;
		if (list.size() > 0) {

			for (InvVoucher item : list) {
				slNo++;
				tModel.addRow(new Object[] { slNo, item.getCode(), item.getItemName(), item.getPacking(),
						df.format(item.getMrp()), sf.getStockInString(item.getIO_QntySubUnit(), item.getItemUnitValue()),
						df.format(item.getPricePerUnit()), df.format(item.getAdvLavyAmount()),
						df.format(item.getVatAmount()), df.format(item.getFees()), df.format(item.getTotalAmount()) });
			}

		}

	}

	/**
	 * row must be a valid table index, or setRowSelectionInterval throws IllegalArgumentException.
	 */
	public void showRowSelected(int row) {
		itemTable.setRowSelectionAllowed(true);
		itemTable.setRowSelectionInterval(row, row);
		itemTable.scrollRectToVisible(itemTable.getCellRect(row, 0, true));
	}

	public void setInvoiceDate(JXDatePicker picker) {
		picker.setDateInMillis(master.getLongDate());
	}

	public void setInvoiceDate(JTextField tf) {
		tf.setText(new DateSetter().LongToStrDate(master.getLongDate()));
	}

	/**
	 * Counts rows currently in the table, not items stored in the master.
	 */
	public void setItemCount(JLabel l) {
		l.setText(itemTable.getRowCount() + "");
	}

	public void setTotalQnty(JLabel l) {
		// The total-quantity label shows the master's weight value.
		l.setText(master.getWeight());
	}

	public void setInvoiceNo(JLabel l) {
		l.setText(master.getVoucherNo());
	}

	public void setDate(JXDatePicker dt) {
		dt.setDateInMillis(master.getLongDate());
	}

	public void setOrderNo(JTextField l) {
		l.setText(master.getOrderNo());
	}

	public void setOrderDate(JTextField l) {
		l.setText(master.getOrderDate());
	}

	public void setBillNo(JTextField l) {
		l.setText(master.getBillNo());
	}

	public void setBillDate(JTextField l) {
		l.setText(master.getBillDate());
	}

	public void setTotalBilled(JLabel l) {
		l.setText(df.format(master.getTotalAmountBilled()));
	}

	public void setTotalShipped(JLabel l) {
		l.setText(df.format(master.getTotalAmountShipped()));
	}

	public void setTotalUnbilled(JLabel l) {
		l.setText(df.format(master.getTotalAmountUnbilled()));
	}

	public void setItemTotal(JLabel l) {
		l.setText(df.format(master.getItemTotal()));
	}

	public void setDiscountAmount(JLabel l) {
		l.setText(df.format(master.getDiscountAmount()));
	}

	public void setAmountAfterDiscount(JLabel l) {
		l.setText(df.format(master.getAmountAfterDiscount()));
	}

	public void setTaxAmount(JLabel l) {
		l.setText(df.format(master.getTaxAmount()));
	}

	public void setChargedAmount(JLabel l) {
		l.setText(df.format(master.getChargedAmount()));
	}

	public void setAdjustment(JLabel l) {
		l.setText(df.format(master.getAdjustment()));
	}

	public void setGrandTotal(JLabel l) {
		l.setText(df.format(master.getGrandTotal()));
	}

	public void setRoundOff(JLabel l) {
		l.setText(df.format(master.getRoundOff()));
	}

	public void setAdvLavy(JLabel l) {
		l.setText(df.format(master.getAdvLevy()));
	}

	public void setFees(JLabel l) {
		l.setText(df.format(master.getFees()));
	}

	public void setVat(JLabel l) {
		l.setText(df.format(master.getVat()));
	}

	public void setTcs(JLabel l) {
		l.setText(df.format(master.getTcs()));
	}

	/**
	 * Always two decimals with DecimalFormat's default half-even rounding, e.g. 12.5 shows as
	 * "12.50" and 3 as "3.00".
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	StockFactory sf = new StockFactory();

	// Data table
	static final int TCOL_SL = 0;
	/**
	 * Indices 0 to 10 must match the column order of the table model and of the row arrays built
	 * in AddToTable and updateTable.
	 */
	static final int TCOL_CODE = 1;
	static final int TCOL_NAME = 2;
	static final int TCOL_PACKING = 3;
	static final int TCOL_MRP = 4;
	static final int TCOL_QNTY = 5;
	static final int TCOL_PRICE = 6;
	static final int TCOL_ADV = 7;
	static final int TCOL_VAT = 8;
	static final int TCOL_FEE = 9;
	static final int TCOL_TOTAL = 10;

	public InvVoucherMaster getMaster() {
		return master;
	}

	/**
	 * Every setter that reads the master throws NullPointerException until this has been called
	 * with a non-null master.
	 */
	public void setMaster(InvVoucherMaster master) {
		this.master = master;
	}

}
