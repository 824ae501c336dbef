/*
 * Runs a BREAKAGE-group voucher whose lines are stored with IO type "TL". TransitLoss fills the
 * combo box from the picks, shows the chosen line's billed quantity and price, builds the voucher
 * line from the entered cases and bottles, and fills the table. Each save writes the master and
 * the line through POS_to_Db, and each DELETE removes a line. After either, store recomputes the
 * master's totals into vch_master and redisplays.
 */
package px.beverage.pos.entr.ui;

import com.peasx.desktop.utils.xtra.Decimals;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.bev.db.DB;
import px.bev.db.pos.inv_voucher.Inv_Voucher_Items_Loader;
import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.pos.entr.utils.POS_Items;
import px.beverage.pos.entr.utils.POS_to_Db;
import px.beverage.pos.entr.utils.TransitLoss;

import styles.ComboBoxItem;

import uiAction.table.TableKeysAction;

/**
 * A voucher of group BREAKAGE (IO "TL"): its lines are picked from a list in TransitLoss's combo
 * box, computed there and saved at once with their stock change; DELETE on the table removes a
 * line and gives its stock back. The master is stored with the first line and keeps its totals.
 */
class Lost_Entry extends JInternalFrame {

    /**
     * Not final: it is replaced by the stored master after each insertMaster, so later saves and
     * updates use it.
     */
    InvVoucherMaster master;
    /**
     * Kept in table order, so a table row index is also an index into this list.
     */
    final ArrayList<InvVoucher> lines;
    final TransitLoss tl;
    final JComboBox<ComboBoxItem> box = new JComboBox<>();
    final JTextField TF_BilledQnty = new JTextField(5), TF_BilledUnit = new JTextField(4), TF_Price = new JTextField(7),
            TF_Qnty = new JTextField(4), TF_QntySU = new JTextField(4);
    final JButton BtnSave = new JButton("Save");
    final JLabel L_Head = new JLabel(), L_Total = new JLabel();
    final JTable table = new JTable(new DefaultTableModel(new String[]{"SL", "CODE", "ITEM", "PACKING", "MRP", "QNTY"}, 0));

    /** picks: the lines to choose from; qntyLabel names what their quantity is (billed, in stock). */
    Lost_Entry(InvVoucherMaster master, ArrayList<InvVoucher> picks, String qntyLabel) {
        super(master.getVchType(), true, true);
        this.master = master;
        lines = new Inv_Voucher_Items_Loader().byMasterId(master.getId(), "TL");
        table.setDefaultEditor(Object.class, null);
        // Read-only because TransitLoss fills them from the chosen pick.
        TF_BilledQnty.setEditable(false);
        TF_BilledUnit.setEditable(false);
        // The prototype fixes the combo width at 30 characters instead of measuring every item.
        box.setPrototypeDisplayValue(new ComboBoxItem(0, "X".repeat(30)));

        tl = new TransitLoss(this, picks);
        tl.setupUI(table);
        tl.setupUI(TF_BilledQnty, TF_BilledUnit, TF_Price);
        tl.setupUI(box, TF_Qnty, TF_QntySU, BtnSave);
        BtnSave.addActionListener(e -> save());
        // DELETE acts on the selected row, and -1 with no selection is ignored in deleteLine.
        new TableKeysAction(this, table).setDELETE(() -> deleteLine(table.getSelectedRow()));

        JPanel head = new JPanel(new GridLayout(0, 1));
        head.add(row(L_Head));
        head.add(row("Item", box, qntyLabel, TF_BilledQnty, TF_BilledUnit, "Price", TF_Price, "Cases", TF_Qnty,
                "Bottles", TF_QntySU, BtnSave));
        add(head, BorderLayout.NORTH);
        add(new JScrollPane(table));
        add(row(L_Total), BorderLayout.SOUTH);
        setSize(1000, 420);
        // Runs last because it fills the table through TransitLoss, which is set up above.
        display();
    }

    void save() {
        for (JTextField tf : new JTextField[]{TF_Qnty, TF_QntySU}) if (tf.getText().isBlank()) tf.setText("0"); // TransitLoss parses both
        InvVoucher vch = tl.getInvVoucher();
        // Lines with no quantity are not saved.
        if (vch.getIO_QntySubUnit() <= 0) return;
        POS_to_Db db = new POS_to_Db(master);
        // Runs before every line, and the master is then taken back from POS_to_Db.
        db.insertMaster();
        master = db.getMaster();
        db.setVch(vch).SaveItem();
        // Appended in save order so the table, which is refilled from this list, keeps the same
        // row indexes.
        lines.add(vch);
        store();
        // Quantities are cleared and focus goes back to the combo box for the next line.
        TF_Qnty.setText("");
        TF_QntySU.setText("");
        box.requestFocusInWindow();
    }

    void deleteLine(int row) {
        if (row < 0) return;
        // Removing by row index works because display fills the table from lines in order; the
        // line's stock is given back through DeleteItem.
        new POS_to_Db(master).setVch(lines.remove(row)).DeleteItem();
        store();
    }

    /** Stores the master's totals summed from the lines (the MRP value as the claim sheet counts it), and shows them. */
    private void store() {
        POS_Items items = new POS_Items();
        items.setItemList(lines);
        items.setTotals(master, false);
        // Sums MRP times sub-unit quantity over all lines; two lines at MRP 40 x 6 and 50 x 2 give
        // 240 + 100 = 340.
        master.setMrpTotal(lines.stream().mapToDouble(v -> v.getMrp() * v.getIO_QntySubUnit()).sum());
        DB.updateModel("vch_master", master);
        display();
    }

    private void display() {
        tl.PopulateTable(lines);
        L_Head.setText(master.getVchType() + "   No. " + master.getVoucherNo() + "   " + master.getLedgerName()
                + (master.getOrderNo().isEmpty() ? "" : "   Permit " + master.getOrderNo() + " " + master.getOrderDate()));
        L_Total.setText("Qnty " + master.getTotalQnty() + "   BL " + Decimals.get3(master.getTotalBl()) + "   LPL "
                + Decimals.get3(master.getTotalLpl()) + "   Total " + Decimals.get2(master.getGrandTotal()));
    }

    static JPanel row(Object... parts) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 3));
        // Strings become labels, and anything else must be a JComponent.
        for (Object o : parts) p.add(o instanceof String s ? new JLabel(s) : (JComponent) o);
        return p;
    }
}
