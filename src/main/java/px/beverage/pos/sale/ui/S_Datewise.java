package px.beverage.pos.sale.ui;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.bev.db.pos.sale.SalesList;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.pos.entr.ui.Delete;
import px.beverage.pos.entr.ui.Sales;
import px.beverage.xrpts.vchs.VchMasterList_S;
import px.beverage.ui.Loads;

import uiAction.win.WindowOpener;

public class S_Datewise extends VchMasterList_S {

	ArrayList<InvVoucherMaster> list;

	@Override
	public void loadData() {

		// Loading runs off the event dispatch thread. done() runs back on it, so the table and
		// totals are updated there and not in doInBackground.
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {

				long[] period = getPeriod();

				// The period is the pair of longs from getPeriod(), start first and end second.
				// The result replaces the field that done() hands to setList.
				list = new SalesList().loadByDate(period[0], period[1]);
				return null;
			}

			@Override
			protected void done() {
				// done() reads the list written by doInBackground, so setList comes before the
				// table and totals are rebuilt from it. A failed query is told and shows no rows.
				if (Loads.failed(this)) list = new ArrayList<>();
				setList(list);
				setTableItems();
				setTotals();

			}

		};
		worker.execute();

	}

	@Override
	public void setHeadline() {
		setHeadLine("SALE | BY DATE");
	}

	@Override
	public void printReport() {
		print("SALES REPORT", "", "pos_sale_datewise", "pos_sale_datewise.jasper");
	}

	@Override
	public void openInvoice(long voucherId) {
		new WindowOpener(this).OpenDown(new Sales(voucherId));
	}

	@Override
	public void deleteInvoice(long voucherId) {
		new WindowOpener(this).OpenDown(new Delete(voucherId, "O"));
	}

}
