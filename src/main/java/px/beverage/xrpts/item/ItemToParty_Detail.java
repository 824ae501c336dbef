/*
 * Base of the screens that list one party's voucher lines one by one, each with its date and
 * voucher number; the hidden id is the line's master id. A subclass loads the lines for ledgerId,
 * passes them to setList and shows them with setTableItem. There is no footer and no row key.
 */
package px.beverage.xrpts.item;

import accounts.db.ledger.LedgerLoader;

import java.util.ArrayList;
import java.util.Date;

import px.bev.mdls.pos.InvVoucher;
import px.beverage.xrpts.ReportFrame;

/** One party's voucher lines, starting with the period the caller gives. */
public abstract class ItemToParty_Detail extends ReportFrame {

    public abstract void setHeadLine();

    public abstract void loadData();

    public abstract void printReport();

    final long ledgerId;
    ArrayList<InvVoucher> iList = new ArrayList<>();

    public ItemToParty_Detail(long ledgerId, long[] period) {
        super("ID", "DATE", "VOUCHER NO", "ITEM NAME", "PACKING", "QNTY", "BL", "LPL", "AMOUNT");
        this.ledgerId = ledgerId;
        subject = new LedgerLoader().getLedger(ledgerId).getLedgerName();
        right(4, 5, 6, 7, 8);
        withPeriod(this::loadData);
        // Set after withPeriod, which first fills the pickers from the app-wide period. The load
        // on open then uses the caller's period and shares it app-wide.
        dt_from.setDate(new Date(period[0]));
        dt_to.setDate(new Date(period[1]));
        onPrint(this::printReport);
        setHeadLine();
    }

    public long getLezerId() {
        return ledgerId;
    }

    public void setHeadLinE(String text) {
        headline(text);
    }

    public void setList(ArrayList<InvVoucher> list) {
        iList = list;
    }

    public void setTableItem() {
        ts.ClearRows();
        for (InvVoucher v : iList) {
            model.addRow(new Object[] { v.getMasterId(), ds.LongToStrDate(v.getLongDate()), v.getVchNo(), v.getItemName(),
                    v.getPacking(), qnty(v), df3.format(v.getQntyBl()), df3.format(v.getQntyLpl()),
                    df.format(v.getTotalAmount()) });
        }
    }
}
