/*
 * Shows items with their vendor, MRP, price and stock in a table, and can reassign each item's
 * vendor from its latest purchase. Loads run on the caller's thread through
 * InventoryList__VendorAnalysis, store the result in list and pass it to PopulateTable. setupTable
 * must run before loading, printing, exporting or setting shortcuts, because it sets the table
 * those calls use, and setupMsgLabel must run before detectAndUpdate. Shortcut keys open the
 * vendor update window or the item editor for the selected row's id.
 */
package px.beverage.inv.master.util;

import exporter.Table_To_Excel;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import printPreview.Print_JTable;

import px.bev.db.inv.entr.Inventory_Save;
import px.bev.db.inv.master.InventoryListLoader;
import px.bev.db.inv.master.InventoryList__VendorAnalysis;
import px.bev.db.inv.master.Inventory_Counter;
import px.bev.db.inv.stockio.ItemIO;
import px.bev.mdls.inv.ViewInventory;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.inv.entr.Inventory_Master;
import px.beverage.inv.entr.Update_Company;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.win.OnWinKey;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Utils__Items_ByVendor {

	JLabel l_Message;
	JInternalFrame frame;
	JTable table;

	public Utils__Items_ByVendor() {

	}

	public Utils__Items_ByVendor(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Formats MRP and price with two fixed decimals; for example, 12.5 becomes "12.50".
	 */
	DecimalFormat df = new DecimalFormat("0.00");

	// -TABLE CONSTANTS
	final static int TCOL_ID = 0;
	final static int TCOL_ITEM_CODE = 1;
	final static int TCOL_ITEM_NAME = 2;
	final static int TCOL_PACKING = 3;
	final static int TCOL_VENDOR = 4;
	final static int TCOL_MRP = 5;
	final static int TCOL_PRICE = 6;
	final static int TCOL_STOCK = 7;

	public void setupTable(JTable table) {
		this.table = table;

		TableStyle ts = new TableStyle(table);
		ts.changeHeader();
		ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(TCOL_PRICE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_MRP, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_STOCK, TableStyle.CELL_ALIGN_RIGHT);

		ts.autoResize();

	}

	public void setupMsgLabel(JLabel l_Message) {
		this.l_Message = l_Message;
	}

	public void Load_All() {
		list = new InventoryList__VendorAnalysis().all();
		PopulateTable(list);
	}

	public void Load_Search(String str) {
		list = new InventoryList__VendorAnalysis().search(str);
		PopulateTable(list);

	}

	/**
	 * Walks every item from InventoryListLoader.LoadAll and sets its company to the party of its
	 * last purchase. After each save the label reads "Updated n of total"; at the end it resets
	 * the label and reloads the table. All of this runs on the calling thread, with no
	 * SwingWorker.
	 */
	public void detectAndUpdate() {

		int rows = 0;
		ArrayList<ViewInventory> invList = new InventoryListLoader().LoadAll();
		for (ViewInventory inv : invList) {
			rows++;

			long party = getParty(inv.getItemId());

			new Inventory_Save().updateCompany(party, inv.getItemId());

			l_Message.setText("Updated " + rows + " of " + invList.size());
		}

		l_Message.setText("::");
		Load_All();
	}

	/**
	 * Takes the ledger id from the item's last purchase voucher and replaces 0 with 1, so 0 gives
	 * 1 and 42 gives 42.
	 */
	private long getParty(long invId) {
		long partyId = 1;

		InvVoucher vch = new ItemIO().lastPurchase(invId).get();

		partyId = vch.getLedgerId();

		return partyId == 0 ? 1 : partyId;

	}

	public void frameShortCuts(JTextField tf_ItemSearch) {

		// -WINDOW SHORT-CUT KEYS
		WinKeysAction act = new WinKeysAction(frame);
		act.setFocusOnTable(table);
		act.setFocusOnSearch(tf_ItemSearch);

		act.setF5(new OnWinKey() {

			@Override
			public void run() {
				Load_All();
			}
		});

	}

	public void TableShortcuts() {

		WindowOpener opener = new WindowOpener();

		// -TABLE SHORT-CUT KEYS
		TableKeysAction tKey = new TableKeysAction(table);
		tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {

			@Override
			public void run() {
				// Enter opens the vendor update window for the selected id, or for 0 when nothing
				// is selected.
				new WindowOpener(frame).OpenDown(new Update_Company(getColumn__Id()));
			}
		});

		tKey.runOnKey(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, new OnTableKey() {

			@Override
			public void run() {
				// Ctrl+Enter opens through the WindowOpener created without a frame, so the
				// frame's desktop pane is passed explicitly.
				opener.openDown(frame.getDesktopPane(), new Inventory_Master(getColumn__Id()));
			}
		});

	}

	public void InventoryCount(JLabel L_TotalCount) {
		Inventory_Counter counter = new Inventory_Counter();
		L_TotalCount.setText("" + counter.getTotalItems());
	}

	public void PopulateTable(ArrayList<ViewInventory> list) {

		// Rows are cleared before the empty check, so an empty list leaves an empty table.
		new TableStyle(table).ClearRows();

		DefaultTableModel model = (DefaultTableModel) table.getModel();
		if (list.isEmpty()) {
			return;
		}

		for (ViewInventory item : list) {

			model.addRow(new Object[] {

					item.getId(),
					item.getItemCode(),
					item.getItemName(),
					String.valueOf(item.getPacking()),
					item.getCompanyName(),
					df.format(item.getMRP()),
					df.format(item.getSellingPrice()),
					item.getStrStock()
			});
		}

		model.fireTableDataChanged();
	}

	public void print() {
		Map<String, String> hm = new HashMap<String, String>();

		// Every column gets a report key named after its index; for example, the name of column 4
		// maps to COLUMN_4.
		for (int col = 0; col < table.getColumnCount(); col++) {
			hm.put(table.getColumnName(col), "COLUMN_" + col);
		}

		String fileName = "info/print/inv_items_by_vendor.jasper";

		Print_JTable PT = new Print_JTable("LIST OF ITEMS", fileName, hm, table);

		new WindowOpener(frame).OpenDown(PT);
	}

	public void exportToXL() {

		DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());

		int retValue = dc.showSaveDialog(null);

		// Nothing is exported when the chooser is cancelled. Otherwise the file is written to the
		// chosen directory under the base name Item_List.
		if (retValue == JFileChooser.APPROVE_OPTION) {
			String[] header = { "ID", "CODE", "ITEM NAME", "PACKING", "VENDOR", "MRP", "PRICE", "STOCK" };
			int[] columns = { TCOL_ID, TCOL_ITEM_CODE, TCOL_ITEM_NAME, TCOL_PACKING, TCOL_VENDOR, TCOL_MRP, TCOL_PRICE, TCOL_STOCK };

			Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns)
					.setFileName(dc.getSelectedFile() + "/Item_List").setTable(table);

			toEx.export();
		}

	}

	private long getColumn__Id() {
		// With no row selected (as in an empty table) this yields 0 instead of reading a row.
		return table.getSelectedRow() < 0 ? 0L : Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString());
	}

	/**
	 * Holds the last loaded rows, which each Load_All or Load_Search replaces.
	 */
	ArrayList<ViewInventory> list = new ArrayList<>();

}
