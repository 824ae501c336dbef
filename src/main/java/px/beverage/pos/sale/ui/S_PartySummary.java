package px.beverage.pos.sale.ui;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.bev.db.pos.vchmaster.VchMaster_PartySummary;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.xrpts.party.PartySummary;
import px.beverage.ui.Loads;

import uiAction.win.WindowOpener;

public class S_PartySummary extends PartySummary {

	@Override
	public void setTitlE() {
		setTitlE("SALE | PARTY SUMMARY");
	}

	ArrayList<InvVoucherMaster> mList;
	/**
	 * The first load waits 800 ms. done() sets this to 0, so later reloads start at once.
	 */
	long delay=800;
	@Override
	public void loadData() {
		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {

				long[] date = getPeriod();
				mList = new VchMaster_PartySummary("SALE").getByDate(date[0], date[1]);

				return null;
			}

			@Override
			protected void done() {
				// SwingWorker's own done() is called first, then the list, table and sums are
				// refreshed on the event dispatch thread; a failed query is told and shows no rows.
				super.done();
				if (Loads.failed(this)) mList = new ArrayList<>();

				setList(mList);
				setTableItem();
				loadSum();
				delay=0;
			}

		};

		// SwingWorker is a Runnable, so the scheduler runs its background part after the delay.
		// Each loadData call creates its own single-thread executor.
		ScheduledExecutorService exec = Executors.newSingleThreadScheduledExecutor();

		exec.schedule(task, delay, TimeUnit.MILLISECONDS);
		// The scheduled load still runs; its thread ends after it.
		exec.shutdown();

	}

	@Override
	public void setTblActions() {

	}

	@Override
	public void loadInvoices(long ledgerId) {

		new WindowOpener(this).OpenDown(new S_PartyInvoiceList(ledgerId));
	}

	@Override
	public void loadItems(long ledgerId) {

	}

	@Override
	public void printReport() {
		print("PARTY SUMMARY - SALE", "pos_party_summary", "pos_party_summary.jasper");

	}

}
