/*
 * Builds a right-click menu for an inventory item table inside an internal frame, where each entry
 * reads the selected row and either opens a window on the same desktop pane or changes the item's
 * stored state. The constructor stores the frame and table, casts the table's model to
 * DefaultTableModel, then creates the entries and attaches their listeners, so any other model
 * type makes the cast throw. Window entries parse the id from column 0, and some also pass the
 * text of column 7, to the window they open through WindowOpen.openDown. Discontinue and Delete
 * ask for confirmation, call Inventory_Save and remove the row only when that call returns true.
 */
package px.beverage.inv.master.util;

import globals.WindowOpen;

import inventory.ui.pricing.Price_Add_Batch;
import inventory.ui.stock.Stock_By_InvId;
import inventory.ui.stock.Stock_IO;
import inventory.ui.stock.Stock_IO_BL;
import inventory.ui.stock.Stock_IO_LPL;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.bev.db.inv.entr.Inventory_Save;
import px.beverage.inv.entr.Change_OpeningStock;
import px.beverage.inv.entr.Inventory_Master;
import px.beverage.inv.entr.Price_n_Stock_Entry;
import px.beverage.pos.purchase.ui.P_ItemDetail;
import px.beverage.pos.sale.ItemDetail_S;

public class Popup__All_Items extends JPopupMenu {

	JInternalFrame frame;
	JTable table;

	/**
	 * Kept so Discontinue and Delete can drop the row straight from the model after a successful
	 * database change.
	 */
	DefaultTableModel tableModel;

	JMenuItem Edit, AddBatch, ViewBatch, ChangePrice, disContinue, ChangeOppStock;

	JMenuItem InOut, InOutBl, InOutLpl, SaleDetail, PurchaseDetail;

	JMenuItem Delete;

	/**
	 * f supplies the desktop pane that every opened window is placed on; table supplies the
	 * selected row that each entry reads.
	 */
	public Popup__All_Items(JInternalFrame f, JTable table) {
		this.frame = f;
		this.table = table;

		tableModel = (DefaultTableModel) table.getModel();

		initGui();
		Actions();
	}

	private void initGui() {

		Edit = new JMenuItem("Edit Item");
		AddBatch = new JMenuItem("Add Batch");
		ViewBatch = new JMenuItem("View Batches");
		ChangePrice = new JMenuItem("Edit Price");
		disContinue = new JMenuItem("Discontinue Item");
		ChangeOppStock = new JMenuItem("Change Opening Stock");

		InOut = new JMenuItem("Inward and Outward Detail");
		InOutBl = new JMenuItem("Inward and Outward | in BL");
		InOutLpl = new JMenuItem("Inward and Outward | in LPL");

		SaleDetail = new JMenuItem("Sale Detail");
		PurchaseDetail = new JMenuItem("Purchase Detail");

		Delete = new JMenuItem("Delete Item");

		// One font and one inset object are shared by all twelve entries, so changing either here
		// changes every entry.
		Font f = new Font("Tahoma", Font.PLAIN, 14);
		Insets i = new Insets(5, 5, 5, 5);

		Edit.setFont(f);
		AddBatch.setFont(f);
		ViewBatch.setFont(f);
		ChangePrice.setFont(f);
		disContinue.setFont(f);
		ChangeOppStock.setFont(f);
		InOut.setFont(f);
		InOutBl.setFont(f);
		InOutLpl.setFont(f);
		SaleDetail.setFont(f);
		PurchaseDetail.setFont(f);
		Delete.setFont(f);

		Edit.setMargin(i);
		AddBatch.setMargin(i);
		ViewBatch.setMargin(i);
		ChangePrice.setMargin(i);
		disContinue.setMargin(i);
		ChangeOppStock.setMargin(i);
		InOut.setMargin(i);
		InOutBl.setMargin(i);
		InOutLpl.setMargin(i);
		SaleDetail.setMargin(i);
		PurchaseDetail.setMargin(i);
		Delete.setMargin(i);

		// Menu order follows these add calls, not the creation order above, so Discontinue Item
		// appears before Edit Price.
		add(Edit);
		add(AddBatch);
		add(ViewBatch);
		add(disContinue);
		add(ChangePrice);
		add(ChangeOppStock);
		add(InOut);
		add(InOutBl);
		add(InOutLpl);
		add(SaleDetail);
		add(PurchaseDetail);
		add(Delete);

	}

	private void Actions() {

		Edit.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// Column 0 must hold text that parses as a long; otherwise parseLong throws
				// NumberFormatException and no window opens.
				Inventory_Master add = new Inventory_Master(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString()));
				new WindowOpen().openDown(add, frame.getDesktopPane());
			}
		});

		AddBatch.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				new WindowOpen()
						.openDown(new Price_Add_Batch(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString())), frame.getDesktopPane());
			}
		});

		ViewBatch.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				new WindowOpen().openDown(new Stock_By_InvId(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString())),
						frame.getDesktopPane());
			}
		});

		ChangePrice.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				WindowOpen win = new WindowOpen();
				long l = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());

				// Column 7 is passed as text along with the id, so the price window receives both
				// the item and a batch.
				String b = table.getValueAt(table.getSelectedRow(), 7).toString();

				Price_n_Stock_Entry up = new Price_n_Stock_Entry(l, b);
				win.openDown(up, frame.getDesktopPane());
			}
		});

		ChangeOppStock.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				long l = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
				String batch = table.getValueAt(table.getSelectedRow(), 7).toString();

				new WindowOpen().openDown(new Change_OpeningStock(l, batch), frame.getDesktopPane());
			}
		});

		// The row index is read once before the dialog and reused afterwards, so the row that is
		// removed is the row whose id was updated.
		disContinue.addActionListener((e) -> {
			int row = table.getSelectedRow();
			long l = Long.parseLong(table.getValueAt(row, 0).toString());

			// showConfirmDialog without an option type offers Yes, No and Cancel, and OK_OPTION
			// has the same value as YES_OPTION, so only Yes continues.
			int ans = JOptionPane.showConfirmDialog(null, "Item will be discontinued. Proceed?");
			if (ans != JOptionPane.OK_OPTION) {
				return;
			}

			// Status 0 is written for the item id, and the row leaves the table only when
			// updateStatus returns true, so a failed update leaves the list as it was.
			boolean done = new Inventory_Save().updateStatus(0, l);
			if (done) {
				tableModel.removeRow(row);
			}
		});

		InOut.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				WindowOpen win = new WindowOpen();
				long l = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());

				String b = table.getValueAt(table.getSelectedRow(), 7).toString();

				Stock_IO up = new Stock_IO(l, b);
				win.openDown(up, frame.getDesktopPane());

			}
		});

		// Unlike Inward and Outward Detail, the BL and LPL views receive only the id and no batch.
		InOutBl.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				WindowOpen win = new WindowOpen();
				long l = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());

				Stock_IO_BL up = new Stock_IO_BL(l);
				win.openDown(up, frame.getDesktopPane());

			}
		});

		InOutLpl.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				WindowOpen win = new WindowOpen();
				long l = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());

				Stock_IO_LPL up = new Stock_IO_LPL(l);
				win.openDown(up, frame.getDesktopPane());

			}
		});

		SaleDetail.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				WindowOpen win = new WindowOpen();
				long l = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());

				ItemDetail_S up = new ItemDetail_S(l);
				win.openDown(up, frame.getDesktopPane());

			}
		});

		PurchaseDetail.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				long l = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
				new WindowOpen().openDown(new P_ItemDetail(l), frame.getDesktopPane());
			}
		});

		Delete.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Here the confirmation comes first and the selection is read after it, so the row
				// removed is the one selected when Yes is chosen.
				int ans = JOptionPane.showConfirmDialog(null, "Item will be deleted. Proceed?");
				if (ans != JOptionPane.OK_OPTION) {
					return;
				}

				int row = table.getSelectedRow();
				long itemId = Long.parseLong(table.getValueAt(row, 0).toString());

				if (new Inventory_Save().delete(itemId)) {
					tableModel.removeRow(row);
				}

			}
		});

	}

}
