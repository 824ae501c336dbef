/*
 * Builds an abstract report screen of per-party voucher totals over a period, and leaves the
 * loading, the row actions, the title and the printing to a subclass. A subclass passes its rows
 * in through setList, then calls setTableItem to rebuild the table and loadSum to refresh the
 * footer. Both read the same pList, so setList must come first or they show the previous load.
 */
package px.beverage.xrpts.party;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JTable;

import pos.reports.common.util.Datewise__MasterTotal;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.xrpts.ReportFrame;

/**
 * The period's vouchers summed per party: Enter calls loadInvoices and I loadItems with the row's
 * party; setTblActions runs after them, so a subclass's own keys take their place.
 */
public abstract class PartySummary extends ReportFrame {

    public abstract void setTitlE();

    public abstract void loadData();

    public abstract void setTblActions();

    public abstract void loadInvoices(long partyId);

    public abstract void loadItems(long partyId);

    public abstract void printReport();

    ArrayList<InvVoucherMaster> pList = new ArrayList<>();
    JLabel L_parties = total("PARTIES", "TOTAL_PARTIES"), L_itemTotal = total("ITEM TOTAL", "ITEM_TOTAL"),
            L_tax = total("TAX", "TOTAL_TAX"), L_grandTotal = total("GRAND TOTAL", "GRAND_TOTAL");

    public PartySummary() {
        // Column 0 holds the ledger id, which setTableItem writes and getPartyId reads back.
        super("ID", "PARTY", "BL", "ITEM TOTAL", "TAX", "GRAND TOTAL");
        right(2, 3, 4, 5);
        withPeriod(this::loadData);
        onRow(KeyEvent.VK_ENTER, this::loadInvoices);
        onRow(KeyEvent.VK_I, this::loadItems);
        setTblActions();
        onPrint(this::printReport);
        // This abstract method runs from the constructor, before a subclass's own field
        // initializers, so an override should rely only on what this class has already set.
        setTitlE();
    }

    public void setTitlE(String text) {
        headline(text);
    }

    public JTable getTable() {
        return table;
    }

    /** The party of the selected row. */
    public long getPartyId() {
        return ts.getLong(table.getSelectedRow(), 0);
    }

    public void setList(ArrayList<InvVoucherMaster> list) {
        // Keeps the caller's list itself, not a copy.
        pList = list;
    }

    public void setTableItem() {
        // Clearing first makes a reload replace the rows instead of appending to them.
        ts.ClearRows();
        for (InvVoucherMaster m : pList) {
            model.addRow(new Object[] { m.getLedgerId(), m.getLedgerName(), df3.format(m.getTotalBl()),
                    df.format(m.getItemTotal()), df.format(m.getTaxAmount()), df.format(m.getGrandTotal()) });
        }
    }

    public void loadSum() {
        // The totals come from pList, not from the table rows.
        Datewise__MasterTotal t = new Datewise__MasterTotal(pList);
        t.calculate();
        L_parties.setText(t.getTotalLedger() + "");
        L_itemTotal.setText(t.getItemTotal());
        L_tax.setText(t.getTaxTotal());
        L_grandTotal.setText(t.getGrandTotal());
    }

    /** name: the template's own name; file: the template filled. */
    public void print(String title, String name, String file) {
        // The name argument is ignored; only title and file reach printTable.
        printTable(title, file);
    }
}
