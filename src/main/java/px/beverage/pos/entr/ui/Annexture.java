/*
 * Builds a two-tab annexure for one sale from a single load of POS_Components. The loaded lines
 * and master feed both Utils_ExciseSummary, which fills the excise table and total labels and
 * handles printing, and Despatch__Challan, which fills the challan grid and its case and bottle
 * totals.
 */
package px.beverage.pos.entr.ui;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.beverage.pos.entr.utils.Despatch__Challan;
import px.beverage.pos.entr.utils.POS_Components;
import px.beverage.pos.entr.utils.Utils_ExciseSummary;

import uistyle.table.style.TableStyle;

/**
 * The annexure of a sale: its excise summary by category (or by category and packing), with
 * totals and print, and its despatch challan grid with the cases and bottles per group.
 */
public class Annexture extends JInternalFrame {

    /**
     * The callback does nothing; this frame only reads what POS_Components loads.
     */
    final POS_Components pos = new POS_Components(this, ui -> { });
    final Utils_ExciseSummary excise = new Utils_ExciseSummary(this, pos);
    final Despatch__Challan challan = new Despatch__Challan(this);
    final JTable T_Excise = new JTable(new DefaultTableModel(
            new String[]{"ID", "CATEGORY", "PACKING", "QNTY", "BL", "LPL", "VAT", "ADV. LEVY", "FEES"}, 0));
    final JTable T_Challan = new JTable(new DefaultTableModel(
            new String[]{"ID", "CATEGORY / ITEM", "SIZE 1", "SIZE 2", "SIZE 3", "SIZE 4", "SIZE 5", "SIZE 6"}, 0));
    final JCheckBox chkPacking = new JCheckBox("By packing");
    final JButton BtnPrint = new JButton("Print");
    final JLabel L_Bl = new JLabel(), L_Lpl = new JLabel(), L_Adv = new JLabel(), L_Fees = new JLabel(),
            L_Vat = new JLabel(), L_Challan = new JLabel();

    public Annexture(long saleId) {
        super("ANNEXURE", true, true);
        // A null default editor makes every cell read-only.
        T_Excise.setDefaultEditor(Object.class, null);
        T_Challan.setDefaultEditor(Object.class, null);
        // Set before setupUI and load below.
        pos.setIO_TYPE("O");
        // POS_Components shows the lines in an item table; the annexure does not show it.
        pos.setupUI(new JTable(new DefaultTableModel(0, 11)));
        // Must come first: the title, the excise summary and the challan all read the master and
        // lines this loads.
        pos.load(saleId);
        setTitle("ANNEXURE : " + pos.getMaster().getVoucherNo() + "  " + pos.getMaster().getLedgerName());

        excise.setTable(T_Excise);
        excise.setLabels(L_Bl, L_Lpl, L_Adv, L_Fees, L_Vat);
        excise.setCheckBox(chkPacking);
        // Switching between category and category-with-packing reloads the summary.
        chkPacking.addActionListener(e -> excise.loadData());
        BtnPrint.addActionListener(e -> excise.print());
        // The first load runs only after the table, labels and checkbox have been handed over.
        excise.loadData();

        challan.setupUI(T_Challan);
        new TableStyle(T_Challan).setColumnWidth(1, 260);
        challan.loadData(pos.getPosItems().getItemList(), pos.getMaster());
        // Each group shows cases and bottles, so {3, 5} reads "3 CS 5 BTL".
        L_Challan.setText("IMFL " + qnty(challan.getIMFL()) + "   BEER " + qnty(challan.getBeer()) + "   WINE "
                + qnty(challan.getWine()) + "   CS " + qnty(challan.getCS()) + "   TOTAL " + qnty(challan.getTotals()));

        JTabbedPane tabs = new JTabbedPane();
        tabs.add("Excise Summary", tab(T_Excise, Lost_Entry.row(chkPacking, "BL", L_Bl, "LPL", L_Lpl, "Adv. Levy", L_Adv,
                "Fees", L_Fees, "VAT", L_Vat, BtnPrint)));
        tabs.add("Despatch Challan", tab(T_Challan, Lost_Entry.row(L_Challan)));
        add(tabs);
        setSize(900, 480);
    }

    private static JPanel tab(JTable table, JPanel foot) {
        JPanel p = new JPanel(new BorderLayout());
        p.add(new JScrollPane(table));
        p.add(foot, BorderLayout.SOUTH);
        return p;
    }

    /**
     * Index 0 holds cases and index 1 holds bottles.
     */
    private static String qnty(int[] caseBtl) {
        return caseBtl[0] + " CS " + caseBtl[1] + " BTL";
    }
}
