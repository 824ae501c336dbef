/*
 * Shows one ledger's postings for a chosen period, with the running balance and totals in the
 * footer. loadData runs the two queries on a SwingWorker background thread. Then done(), on the
 * event thread, stores the list and calls setTableItems, which fills the rows and the four total
 * labels. The opening field is written by the worker and read only after get() has returned.
 */
package accounts.v2.account.ledger.ui;

import accounts.db.ledger.LedgerLoader;
import accounts.db.ledger.LedgerStatement_Loader;
import accounts.db.ledger.LedgerStatement_Loader.Entry;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.JLabel;
import javax.swing.SwingWorker;

import px.beverage.xrpts.ReportFrame;

/** The ledger's postings of the period with debit, credit and the balance after each (Dr / Cr). */
public class Ledger_Statement extends ReportFrame {

    final long ledgerId;
    double opening;
    ArrayList<Entry> list = new ArrayList<>();
    JLabel L_opening = total("OPENING", "OPENING"), L_debit = total("DEBIT", "TOTAL_DEBIT"),
            L_credit = total("CREDIT", "TOTAL_CREDIT"), L_closing = total("CLOSING", "CLOSING");

    public Ledger_Statement(long ledgerId) {
        super("ID", "DATE", "VCH TYPE", "VOUCHER NO", "PARTICULARS", "DEBIT", "CREDIT", "BALANCE");
        this.ledgerId = ledgerId;
        // For an unknown id getLedger returns an empty Ledgers, so the subject is blank.
        subject = new LedgerLoader().getLedger(ledgerId).getLedgerName();
        right(5, 6, 7);
        withPeriod(this::loadData);
        onPrint(() -> printTable("LEDGER STATEMENT", "acc_ledger_statement.jasper"));
        headline("LEDGER STATEMENT");
    }

    public void loadData() {
        SwingWorker<ArrayList<Entry>, Void> task = new SwingWorker<>() {
            @Override
            protected ArrayList<Entry> doInBackground() {
                long[] period = getPeriod();
                LedgerStatement_Loader loader = new LedgerStatement_Loader();
                // The footer's opening comes from this query. entries() runs the same query again
                // to start each row's balance, so the two values agree.
                opening = loader.opening(ledgerId, period[0]);
                return loader.entries(ledgerId, period[0], period[1]);
            }

            @Override
            protected void done() {
                try {
                    list = get();
                    setTableItems();
                } catch (InterruptedException | ExecutionException ex) {
                    // A failed load is only printed, and the table keeps the rows it had before.
                    System.out.println("Error: " + ex);
                }
            }
        };
        task.execute();
    }

    void setTableItems() {
        ts.ClearRows();
        double debit = 0, credit = 0;
        for (Entry e : list) {
            model.addRow(new Object[] { e.getMasterId(), ds.LongToStrDate(e.getLongDate()), e.getVchType(), e.getVchNo(),
                    e.getNarration(), df.format(e.getDebit()), df.format(e.getCredit()), drCr(e.getBalance()) });
            debit += e.getDebit();
            credit += e.getCredit();
        }
        L_opening.setText(drCr(opening));
        L_debit.setText(df.format(debit));
        L_credit.setText(df.format(credit));
        // Closing equals opening plus the debit total less the credit total; for example, opening
        // -500 with debit 800 and credit 100 gives 200, shown as Dr.
        L_closing.setText(drCr(opening + debit - credit));
    }

    String drCr(double balance) {
        // A negative balance shows its absolute value with Cr; zero and positive balances show
        // with Dr.
        return df.format(Math.abs(balance)) + (balance < 0 ? " Cr" : " Dr");
    }
}
