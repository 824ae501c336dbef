/*
 * Fills a Swing price-list table with inventory rows from InventoryListLoader, and wires keys,
 * printing and spreadsheet export to that table. setupUI(JTable) must run before any load or
 * setActions, because setTableItem and the key actions use table and ts. setupUI(JCheckBox,
 * JTextField) supplies the search field that setActions sends focus to. Each load replaces the
 * shared list field, then setTableItem rebuilds the rows with cells at the TCOL indices. print and
 * exportToXL read the table as it is shown.
 */
package px.beverage.inv.pricing.ui;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.bev.db.inv.master.InventoryListLoader;
import px.bev.db.inv.master.Inventory_Counter;
import px.bev.mdls.inv.ViewInventory;
import px.beverage.inv.entr.Inventory_Master;
import px.beverage.inv.entr.Price_n_Stock_Entry;
import px.beverage.ui.Loads;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Price__List {

	ArrayList<ViewInventory> list = new ArrayList<>();

	TableStyle ts;
	/**
	 * Every money cell uses this two-decimal pattern, so a value of 12.5 shows as "12.50".
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	JInternalFrame frame;
	JTable table;
	JCheckBox chkCategory;
	JTextField tfSearch;

	/**
	 * These indices must match the cell order built in setTableItem and the table model's columns.
	 */
	int TCOL_INV_ID = 0;
	int TCOL_CATEGORY = 1;
	int TCOL_ITEM_NAME = 2;
	int TCOL_PACKING = 3;
	int TCOL_BATCH_NO = 4;
	int TCOL_MRP = 5;
	int TCOL_COST = 6;
	int TCOL_PRICE = 7;
	int TCOL_ADV_LAVY = 8;
	int TCOL_FEES = 9;
	int TCOL_VAT = 10;
	int TCOL_PURCHASE_PRICE = 11;
	int TCOL_SALE_PRICE = 12;

	/**
	 * Column 13 holds the sub-unit value and columns 14 and 15 hold the TCS figures; setupUI sets
	 * no alignment for them, and exportToXL takes 13 but not 14 or 15.
	 */
	int TCOL_BTL_COUNT = 13;
	int TCOL_TCS = 14;
	int TCOL_TCS_PRICE = 15;

	public Utils__Price__List(JInternalFrame frame) {
		this.frame = frame;
	}

	public void setupUI(JTable table) {
		this.table = table;
		ts = new TableStyle(table);
		ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);

		ts.cellAlign(TCOL_MRP, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_COST, TableStyle.CELL_ALIGN_RIGHT);

		ts.cellAlign(TCOL_PRICE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_ADV_LAVY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);

		ts.cellAlign(TCOL_PURCHASE_PRICE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_SALE_PRICE, TableStyle.CELL_ALIGN_RIGHT);

		// Rows already in the model are dropped, so the table starts empty until the first load
		// fills it.
		ts.clearRows();
		ts.autoResize();
	}

	public void setupUI(JCheckBox chkCategory, JTextField tfSearch) {
		this.chkCategory = chkCategory;
		this.tfSearch = tfSearch;
	}

	/**
	 * The loader runs on a worker thread. done() runs on the event thread, so the table is only
	 * touched there. Each load replaces list as a whole; a failed one is told and leaves it empty.
	 */
	public void loadAll() {
		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				list = new InventoryListLoader().LoadAll();
				return null;
			}

			@Override
			protected void done() {
				if (Loads.failed(this)) list = new ArrayList<>();
				setTableItem();
			}

		};
		task.execute();
	}

	/**
	 * Works like loadAll but calls LoadSearch with the given text; the String is captured by the
	 * worker when this is called.
	 */
	public void Load_Search(String search) {
		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				list = new InventoryListLoader().LoadSearch(search);
				return null;
			}

			@Override
			protected void done() {
				if (Loads.failed(this)) list = new ArrayList<>();
				setTableItem();
			}

		};
		task.execute();
	}

	public void Load_ByCategory(long catId) {
		// This load runs the loader and the table fill on the calling thread, with no SwingWorker
		// and no failure check. If the loader throws, the exception reaches the caller before list
		// is replaced, and the table keeps its old rows.
		list = new InventoryListLoader().LoadAllByCategory(catId);
		setTableItem();
	}

	public void InventoryCount(JLabel totalItem) {
		// Concatenating with "" turns the count into its decimal text for the label.
		totalItem.setText("" + new Inventory_Counter().getTotalItems());
	}

	private void setTableItem() {
		// Existing rows are cleared first, then one row per item is appended in list order; an
		// empty list leaves the table empty.
		new TableStyle(table).ClearRows();
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		for (ViewInventory price : list) {
			// TCS is 1% of the price with tax, and the last cell adds it back; for example, a
			// price of 200.00 gives 2.00 and 202.00. The id, packing and sub-unit cells are stored
			// as strings.
			model.addRow(new Object[] { String.valueOf(price.getId()), // 0
					price.getCategoryName(), // 1
					price.getItemName(), // 2
					String.valueOf(price.getPacking()), // 3
					price.getBatchNo(), // 4
					df.format(price.getMRP()), // 5
					df.format(price.getCostWithoutTax()), // 6 COST
                    df.format(price.getPriceWithoutTax()), // 7
                    df.format(price.getAdvLavyInUnit()), // 8
					df.format(price.getFeesInUnit()), // 9
					df.format(price.getVatInUnit()), // 10
					df.format(price.getCostWithTax()), // 11 PURCHASE PRICE
                    df.format(price.getPriceWithTax()),  // 12
					String.valueOf(price.getSubUnitValue()), // 13
					df.format(price.getPriceWithTax() * 0.01), // 14 TCS
					df.format(price.getPriceWithTax() + (price.getPriceWithTax() * 0.01)), // 15 PRICE WITH TCS
			});
		}
	}

	public void setActions() {
		WinKeysAction wKey = new WinKeysAction(frame);
		TableKeysAction tKey = new TableKeysAction(table);
		wKey.setFocusOnTable(table);
		wKey.setFocusOnSearch(tfSearch);
		wKey.setF5(() -> loadAll());
		// With a row selected, Enter opens stock and price entry for the item id and batch, and
		// Ctrl+Enter opens the item master by id only.
		tKey.setENTER(() -> {
			// getSelectedRow returns -1 when nothing is selected, and this guard makes Enter do
			// nothing in that case.
			if (table.getSelectedRow() < 0) return;
			long l = ts.getLong(table.getSelectedRow(), TCOL_INV_ID);
			String b = ts.getString(table.getSelectedRow(), TCOL_BATCH_NO);
			new WindowOpener(frame).OpenDown(new Price_n_Stock_Entry(l, b));
		});

		tKey.setCtrlENTER(() -> {
			if (table.getSelectedRow() < 0) return;
			long l = ts.getLong(table.getSelectedRow(), TCOL_INV_ID);
			new WindowOpener(frame).OpenDown(new Inventory_Master(l));
		});
	}


	public void print() {
		
		// PAGE_TITLE plus one entry per column header, mapping that header to "COLUMN_n", are
		// passed to the inv_price_list.jasper layout; for example, the header at column 2 maps to
		// "COLUMN_2".
		HashMap hm = new HashMap<>();
		hm.put("PAGE_TITLE", "PRICE LIST");
		for (int col = 0; col < table.getColumnCount(); col++) {
			hm.put(table.getColumnName(col), "COLUMN_" + col);
		}

		Print_JTable PT = new Print_JTable("inv_price_list",
				"inv_price_list.jasper", hm, table);
		
		new WindowOpener(frame).OpenDown(PT);

	}
	
	public void exportToXL() {
		
		// header and columns are parallel arrays of 13 entries: header[i] is the export title for
		// table column columns[i]. For example, "BTL/CASE" pairs with TCOL_BTL_COUNT (13), so the
		// exported column order differs from the table's.
		String[] header = {"ID", "CATEGORY", "ITEM NAME", "SIZE", "BTL/CASE", "MRP", "COST", "PRODUCT VALUE", "EXCISE DUTY", "TP/IP FEES", "VAT", "PURCHASE PRICE", "SELL PRICE"};
		int[] columns = {
				TCOL_INV_ID, TCOL_CATEGORY, TCOL_ITEM_NAME, TCOL_PACKING, TCOL_BTL_COUNT, TCOL_MRP, TCOL_COST, TCOL_PRICE, TCOL_ADV_LAVY, 
				TCOL_FEES, TCOL_VAT, TCOL_PURCHASE_PRICE, TCOL_SALE_PRICE
		};

		Table_XLSExport exp = new Table_XLSExport(table, header, columns);
		new WindowOpener(frame).OpenDown(exp);
	}
	
}
