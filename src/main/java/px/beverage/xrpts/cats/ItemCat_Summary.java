package px.beverage.xrpts.cats;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JCheckBox;

import px.bev.mdls.pos.InvVoucher;
import px.beverage.xrpts.ReportFrame;

/**
 * The period's voucher lines summed per category, or per category and size while 'Show sizes' is
 * ticked: Enter calls openDetail with the row's category.
 */
public abstract class ItemCat_Summary extends ReportFrame {

    public abstract void setHeadline();

    public abstract void loadData(boolean showSize);

    public abstract void openDetail(long catId);

    public abstract void print();

    JCheckBox chk_size = new JCheckBox("Show sizes");

    public ItemCat_Summary() {
        super("ID", "CATEGORY", "SIZE", "BOTTLES", "BL", "LPL", "AMOUNT");
        lineTotals();
        right(2, 3, 4, 5, 6);
        withPeriod(() -> loadData(chk_size.isSelected()));
        top.add(chk_size);
        chk_size.addActionListener(e -> loadData(chk_size.isSelected()));
        onRow(KeyEvent.VK_ENTER, this::openDetail);
        onPrint(this::print);
        setHeadline();
    }

    public void setTitlE(String text) {
        headline(text);
    }

    /** Fills the rows and the totals; the size shows only while the box is ticked. */
    public void setItemList(ArrayList<InvVoucher> list) {
        ts.ClearRows();
        for (InvVoucher v : list) {
            model.addRow(new Object[] { v.getCategoryId(), v.getCategoryName(), chk_size.isSelected() ? v.getPacking() : "",
                    v.getQntyBilledd(), df3.format(v.getQntyBl()), df3.format(v.getQntyLpl()), df.format(v.getTotalAmount()) });
        }
        setLineTotals(list);
    }

    /** Through pos_cat_summary.jasper. */
    public void printRpt(String title) {
        printTable(title, "pos_cat_summary.jasper");
    }
}
