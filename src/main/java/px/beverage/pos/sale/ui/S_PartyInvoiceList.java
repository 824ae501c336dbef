/*
 * Lists one ledger's sales invoices for the chosen period. loadData runs the query off the event
 * thread in a SwingWorker, then in done() passes the rows to the inherited list, table and totals
 * code. openInvoice opens the Sales window for a voucher id, and printReport prints with a fixed
 * report template.
 */
package px.beverage.pos.sale.ui;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.bev.db.pos.sale.SalesList;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.pos.entr.ui.Sales;
import px.beverage.xrpts.party.Partywise;
import px.beverage.ui.Loads;

import uiAction.win.WindowOpener;

public class S_PartyInvoiceList extends Partywise {

	public S_PartyInvoiceList(long ledgerId) {
		super(ledgerId);
	
	}

	@Override
	public void setHeadline() {

		setHeadLine("SALE | BY LEDGER A/c");
	}

	@Override
	public void loadData() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				long[] period = getPeriod();
				long ledgerId = getLezerId();
				// The ledger id and both ends of the period are read before the query, inside the
				// background task.
				list = new SalesList().loadByDate(ledgerId, period[0], period[1]);

				return null;
			}

			@Override
			protected void done() {
				// A failed query is told and shows no rows.
				if (Loads.failed(this)) list = new ArrayList<>();
				setList(list);
				setTableItem();
				setTotal();

			}

		};
		worker.execute();

	}

	@Override
	public void openInvoice(long voucherId) {

		new WindowOpener(this).OpenDown(new Sales(voucherId));

	}

	/**
	 * Starts as an empty list, so it is not null before the first load finishes. doInBackground
	 * replaces it, and done() resets it to empty when the load fails.
	 */
	ArrayList<InvVoucherMaster> list = new ArrayList<>();

	@Override
	public void printReport() {
		print("PARTYWISE SALES", "pos_partywise_invoice", "pos_partywise_invoice.jasper");
	}
}
