/*
 * Fills and drives an item list table: it loads ViewInventory records through InventoryListLoader
 * on a SwingWorker, writes them into the table's model, and wires window and table shortcut keys
 * that open item windows or delete an item. The loaded records live in the shared list field,
 * which each load replaces and setTableItems reads. Construct it with the frame, then call
 * setupUI(table) and setupUI(search field, label, checkbox) before any load or setActions, because
 * those calls set the model, style, checkbox and label that later calls use. It can also print and
 * export the rows shown.
 */
package px.beverage.inv.master.util;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.Decimals;

import inventory.ui.stock.Stock_IO;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.bev.db.inv.entr.Inventory_Save;
import px.bev.db.inv.master.InventoryListLoader;
import px.bev.mdls.inv.ViewInventory;
import px.beverage.inv.entr.Change_OpeningStock;
import px.beverage.inv.entr.Inventory_Master;
import px.beverage.inv.entr.Price_n_Stock_Entry;
import px.beverage.ui.Loads;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__All_Items {

	JInternalFrame frame;

	JTable table;
	DefaultTableModel tModel;

	JCheckBox chkMRP;

	JTextField tf_ItemSearch;
	JLabel L_TotalItems;

	/**
	 * Each load assigns a new list here from its background task, and done() and setTableItems
	 * read it afterwards.
	 */
	ArrayList<ViewInventory> list = new ArrayList<>();
	TableStyle tStyle;

	long itemCount = 0;

	/**
	 * Column positions in the model, in the order setTableItems builds each row; the alignment,
	 * shortcut, delete and export code all index through these.
	 */
	final static int TCOL_ID = 0;
	final static int TCOL_ITEM_CODE = 1;
	final static int TCOL_ITEM_NAME = 2;
	final static int TCOL_PACKING = 3;
	final static int TCOL_UNIT_CONFIG = 4;
	final static int TCOL_GROUP = 5;
	final static int TCOL_CATEGORY = 6;
	final static int TCOL_BATCH_NO = 7;
	final static int TCOL_PRICE = 8;
	final static int TCOL_STOCK = 9;

	public Utils__All_Items() {

	}

	public Utils__All_Items(JInternalFrame frame) {
		this.frame = frame;
	}

	public void setupUI(JTable table) {
		this.table = table;
		this.tModel = (DefaultTableModel) table.getModel();
		tStyle = new TableStyle(table);
		tStyle.changeHeader();
		// Packing and unit config are centred. Price and stock are right-aligned.
		tStyle.cellAlign(TCOL_UNIT_CONFIG, TableStyle.CELL_ALIGN_CENTER);
		tStyle.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
		tStyle.cellAlign(TCOL_PRICE, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(TCOL_STOCK, TableStyle.CELL_ALIGN_RIGHT);

		tStyle.autoResize();

	}

	public void setupUI(JTextField tf_ItemSearch, JLabel L_TotalItems, JCheckBox chkMRP) {
		this.tf_ItemSearch = tf_ItemSearch;
		this.L_TotalItems = L_TotalItems;
		this.chkMRP = chkMRP;

	}

	public void loadAll() {
		// The query runs in doInBackground, off the event thread. done() runs on the event thread,
		// so all table and label updates happen there. If the query throws, done() still runs,
		// tells it and shows no rows.
		SwingWorker<Void, Void> loader = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {

				list = new InventoryListLoader().LoadAll();

				return null;
			}

			@Override
			protected void done() {

				if (Loads.failed(this)) list = new ArrayList<>();
				setTableItems();

				// The label shows the number of rows loaded, which is 0 after a failed query.
				L_TotalItems.setText(String.valueOf(list.size()));
			}

		};
		loader.execute();
	}

	public void Load_Search(String str) {
		// An empty search string starts no load and leaves the table as it was. Unlike loadAll, a
		// search never updates the total label.
		if (str.isEmpty()) {
			return;
		}

		SwingWorker<Void, Void> loader = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {

				list = new InventoryListLoader().LoadSearch(str);

				return null;
			}

			@Override
			protected void done() {

				if (Loads.failed(this)) list = new ArrayList<>();
				setTableItems();
			}

		};
		loader.execute();
	}

	/**
	 * Same flow as Load_Search but with no empty check: the table is refilled with the group's
	 * items and the total label keeps its old value.
	 */
	public void Load_ByGroup(long groupId) {

		SwingWorker<Void, Void> loader = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {

				list = new InventoryListLoader().LoadAllByGroup(groupId);

				return null;
			}

			@Override
			protected void done() {

				if (Loads.failed(this)) list = new ArrayList<>();
				setTableItems();
			}

		};
		loader.execute();

	}

	public void Load_ByCategory(long catId) {

		SwingWorker<Void, Void> loader = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {

				list = new InventoryListLoader().LoadAllByCategory(catId);

				return null;
			}

			@Override
			protected void done() {

				if (Loads.failed(this)) list = new ArrayList<>();
				setTableItems();
			}

		};
		loader.execute();

	}

	public void setActions() {

		// -WINDOW SHORT-CUT KEYS
		WinKeysAction act = new WinKeysAction(frame);
		act.setFocusOnTable(table);
		act.setFocusOnSearch(tf_ItemSearch);
		// F5 reloads the full list, which also refreshes the total label.
		act.setF5(() -> loadAll());

		// -TABLE SHORT-CUT KEYS
		TableKeysAction tKey = new TableKeysAction(table);
		// Enter opens the inward and outward detail for the selected item and batch; with no
		// selection it receives id 0 and batch "N/A".
		tKey.runOnKey(KeyEvent.VK_ENTER, () -> {
			new WindowOpener(frame).OpenDown(new Stock_IO(getColumn__Id(), getColumn__Batch()));
		});

		// Ctrl+Enter is registered separately from plain Enter and opens the item editor for the
		// selected id.
		tKey.runOnKey(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, () -> {
			new WindowOpener(frame).OpenDown(new Inventory_Master(getColumn__Id()));
		});

		tKey.runOnKey(KeyEvent.VK_P, () -> {
			new WindowOpener(frame).OpenDown(new Price_n_Stock_Entry(getColumn__Id(), getColumn__Batch()));
		});

		tKey.runOnKey(KeyEvent.VK_O, () -> {
			new WindowOpener(frame).OpenDown(new Change_OpeningStock(getColumn__Id(), getColumn__Batch()));
		});
		tKey.runOnKey(KeyEvent.VK_DELETE, () -> {

			// The row is read before the confirmation, and the same index is parsed and removed
			// afterwards. With no row selected nothing is deleted.
			int row = table.getSelectedRow();
			if (row < 0) {
				return;
			}
			DefaultTableModel mdl = (DefaultTableModel) table.getModel();

			int ans = JOptionPane.showConfirmDialog(null, "Item will be deleted. Proceed?");
			if (ans != JOptionPane.OK_OPTION) {
				return;
			}

			long itemId = Long.parseLong(table.getValueAt(row, TCOL_ID).toString());

			if (new Inventory_Save().delete(itemId)) {
				mdl.removeRow(row);
			}

		});

	}

	public void setTableItems() {

		// Rows are cleared before the empty check, so an empty or failed load leaves an empty
		// table.
		tStyle.clearRows();
		if (list.isEmpty()) {
			return;
		}

		for (ViewInventory item : list) {

			// The price column holds the MRP when chkMRP is ticked and the selling price
			// otherwise, both through Decimals.get2. Ticking the box changes nothing until the
			// next load rebuilds the rows.
			tModel.addRow(new Object[] {

					item.getId(),
					item.getItemCode(),
					item.getItemName(),
					String.valueOf(item.getPacking()),
					String.valueOf(item.getSubUnitValue()),
					item.getGroupName(),
					item.getCategoryName(),
					item.getBatchNo(),
					chkMRP.isSelected() ? Decimals.get2(item.getMRP()) : Decimals.get2(item.getSellingPrice()),
					item.getStrStock(),
			});
		}

		tModel.fireTableDataChanged();
	}

	public void print() {
		Map<String, String> hm = new HashMap<String, String>();
		hm.put("PAGE_TITLE", "LIST OF ITEMS");

		// Maps the column names at indices 0 to 8 to report keys COLUMN_0 to COLUMN_8; for
		// example, the name of column 2 maps to COLUMN_2.
		for (int col = 0; col < 9; col++) {
			hm.put(table.getColumnName(col), "COLUMN_" + col);
		}

		Print_JTable PT = new Print_JTable("inv_item_list", "inv_item_list.jasper", hm, table);
		new WindowOpener(frame).OpenDown(PT);
	}

	public void exportToXL() {
		// Header labels pair one to one with the column indices below, so both arrays must keep
		// the same order and length.
		String[] header = { "ID", "CODE", "ITEM NAME", "PACKING", "BTL/CASE", "GROUP", "CATEGORY", "BATCH NO", "PRICE", "STOCK", };
		int[] columns = { TCOL_ID, TCOL_ITEM_CODE, TCOL_ITEM_NAME, TCOL_PACKING, TCOL_UNIT_CONFIG, TCOL_GROUP, TCOL_CATEGORY, TCOL_BATCH_NO, TCOL_PRICE, TCOL_STOCK };

		Table_XLSExport export = new Table_XLSExport(table, header, columns);
		new WindowOpener(frame).OpenDown(export);
	}

	private long getColumn__Id() {
		// With no row selected (as in an empty table) this yields 0, and getColumn__Batch yields
		// "N/A", instead of reading a row.
		return table.getSelectedRow() < 0 ? 0L : Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString());
	}

	private String getColumn__Batch() {
		return table.getSelectedRow() < 0 ? "N/A" : table.getValueAt(table.getSelectedRow(), TCOL_BATCH_NO).toString();
	}

}
