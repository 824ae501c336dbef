/*
 * Builds an abstract report screen of one ledger's vouchers over a period, and leaves the loading,
 * the opening of a voucher, the headline and the printing to a subclass. The constructor fixes the
 * ledger, reads its name once as the subject, and registers the period reload, Enter and print. A
 * subclass fills vList through setList, then calls setTableItem for the rows and setTotal for the
 * four footer labels; both read vList, so setList comes first.
 */
package px.beverage.xrpts.party;

import accounts.db.ledger.LedgerLoader;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JLabel;

import pos.reports.common.util.Datewise__MasterTotal;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.xrpts.ReportFrame;

/** One party's vouchers of the period: Enter opens the row's voucher. */
public abstract class Partywise extends ReportFrame {

    public abstract void setHeadline();

    public abstract void loadData();

    public abstract void openInvoice(long voucherId);

    public abstract void printReport();

    final long ledgerId;
    ArrayList<InvVoucherMaster> vList = new ArrayList<>();
    JLabel L_vouchers = total("VOUCHERS", "TOTAL_VOUCHERS"), L_itemTotal = total("ITEM TOTAL", "ITEM_TOTAL"),
            L_tax = total("TAX", "TOTAL_TAX"), L_grandTotal = total("GRAND TOTAL", "GRAND_TOTAL");

    public Partywise(long ledgerId) {
        super("ID", "DATE", "VOUCHER NO", "ORDER NO", "ITEM TOTAL", "TAX", "GRAND TOTAL");
        this.ledgerId = ledgerId;
        // The subject is read only here, so it stays the same across period reloads.
        subject = new LedgerLoader().getLedger(ledgerId).getLedgerName();
        right(4, 5, 6);
        withPeriod(this::loadData);
        onRow(KeyEvent.VK_ENTER, this::openInvoice);
        onPrint(this::printReport);
        // The headline is set last, from an abstract method run before the subclass's field
        // initializers.
        setHeadline();
    }

    public long getLezerId() {
        return ledgerId;
    }

    public void setHeadLine(String text) {
        headline(text);
    }

    public void setList(ArrayList<InvVoucherMaster> list) {
        vList = list;
    }

    public void setTableItem() {
        ts.ClearRows();
        for (InvVoucherMaster m : vList) {
            // Column 0 holds the voucher id, and the date column shows the stored long date as
            // text.
            model.addRow(new Object[] { m.getId(), ds.LongToStrDate(m.getLongDate()), m.getVoucherNo(), m.getOrderNo(),
                    df.format(m.getItemTotal()), df.format(m.getTaxAmount()), df.format(m.getGrandTotal()) });
        }
    }

    public void setTotal() {
        Datewise__MasterTotal t = new Datewise__MasterTotal(vList);
        t.calculate();
        // Counts rows, where PartySummary counts ledgers.
        L_vouchers.setText(t.getTotalRow() + "");
        L_itemTotal.setText(t.getItemTotal());
        L_tax.setText(t.getTaxTotal());
        L_grandTotal.setText(t.getGrandTotal());
    }

    /** name: the template's own name; file: the template filled. */
    public void print(String title, String name, String file) {
        // The name argument is ignored.
        printTable(title, file);
    }
}
