package px.beverage.xrpts.vchs;

import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import pos.reports.common.util.Datewise__MasterTotal;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.pos.sale.comp.Popup__Sale_Datewise;
import px.beverage.xrpts.ReportFrame;

/**
 * The vouchers of the period, one row each: Enter opens the row's voucher, Delete deletes it,
 * right-click shows the sale voucher's menu.
 */
public abstract class VchMasterList_S extends ReportFrame {

    public abstract void loadData();

    public abstract void setHeadline();

    public abstract void printReport();

    public abstract void openInvoice(long voucherId);

    public abstract void deleteInvoice(long voucherId);

    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    JLabel L_vouchers = total("VOUCHERS", "TOTAL_VOUCHERS"), L_itemTotal = total("ITEM TOTAL", "ITEM_TOTAL"),
            L_tax = total("TAX", "TOTAL_TAX"), L_grandTotal = total("GRAND TOTAL", "GRAND_TOTAL");

    public VchMasterList_S() {
        super("ID", "DATE", "VOUCHER NO", "PARTY", "ITEM TOTAL", "TAX", "GRAND TOTAL");
        right(4, 5, 6);
        withPeriod(this::loadData);
        onRow(KeyEvent.VK_ENTER, this::openInvoice);
        onRow(KeyEvent.VK_DELETE, this::deleteInvoice);
        onPrint(this::printReport);
        // Right-click selects the row under the mouse and shows the voucher's menu.
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                if (SwingUtilities.isRightMouseButton(e) && row >= 0) {
                    table.setRowSelectionInterval(row, row);
                }
            }

            // Where the press opens the menu (X11), Swing hands the table the release alone.
            @Override
            public void mouseReleased(MouseEvent e) {
                mousePressed(e);
            }
        });
        table.setComponentPopupMenu(new Popup__Sale_Datewise(this, table));
        setHeadline();
    }

    public void setHeadLine(String text) {
        headline(text);
    }

    public void setList(ArrayList<InvVoucherMaster> list) {
        this.list = list;
    }

    public void setTableItems() {
        ts.ClearRows();
        for (InvVoucherMaster m : list) {
            model.addRow(new Object[] { m.getId(), ds.LongToStrDate(m.getLongDate()), m.getVoucherNo(), m.getLedgerName(),
                    df.format(m.getItemTotal()), df.format(m.getTaxAmount()), df.format(m.getGrandTotal()) });
        }
    }

    public void setTotals() {
        Datewise__MasterTotal t = new Datewise__MasterTotal(list);
        t.calculate();
        L_vouchers.setText(t.getTotalRow() + "");
        L_itemTotal.setText(t.getItemTotal());
        L_tax.setText(t.getTaxTotal());
        L_grandTotal.setText(t.getGrandTotal());
    }

    /** name: the template's own name; file: the template filled (SUB_HEADLINE holds subHead). */
    public void print(String title, String subHead, String name, String file) {
        printTable(title, file, Map.of("SUB_HEADLINE", subHead));
    }
}
