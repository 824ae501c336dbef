package pos.ui.pl_acc;

import java.text.DecimalFormat;

import px.bev.db.inv.stock.StockCounter;
import px.bev.db.inv.stock.StockStatementCounter;

public class PL_Stock {

	double itemOpening;
	double trnsClosing;
	double trnsOpening;
	long from,to;
	public PL_Stock(long from, long to) {
		this.from=from;
		this.to=to;
	}
	
	public void calculateStock() {
		/*TILL DATE VALUE FOR OPENING STOCK*/
		itemOpening=new StockCounter().getTotalOpeningValue();
		
		/*TILL THE DAY BEFORE VALUE FROM STOCK ENTRY*/
		
		trnsOpening=new StockStatementCounter().getValue(0L, from-1L);
		// Opening is the item opening value plus stock movement before the from-day.
		trnsOpening+=itemOpening;
		
		/*SELECTED RANGE STOCK CLOSING FROM ENTRY*/
		
		trnsClosing=new StockStatementCounter().getValue(from, to);
		// Closing is opening plus movement within the range, e.g. 100 + 40 = 140.
		trnsClosing+=trnsOpening;
		

		System.out.println("Item Opening: " +itemOpening);
		System.out.println("Trans Opening: " +trnsOpening);
		
	}
	
	public double getOpening() {
		return trnsOpening;
	}
	
	public double getClosing() {
		return trnsClosing;
	}
	DecimalFormat df=new DecimalFormat("0.00");
}
