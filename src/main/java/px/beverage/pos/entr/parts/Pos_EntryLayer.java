/*
 * Holds the entry panel for one voucher line and its state: the batch, the six prices per case,
 * and the row being edited. A pick through setInventory then loadItemDetails fills it for a new
 * line, or loadForEdit fills it from an existing line. Enter in the bottles field runs save, which
 * checks the quantities, computes the line with Pos_EntryUI_Calc, and adds or replaces it in
 * POS_Components before calling onSave.
 */
package px.beverage.pos.entr.parts;

import com.peasx.desktop.utils.xtra.Decimals;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.bev.db.inv.master.InventoryLoader;
import px.bev.mdls.inv.ViewInventory;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.pos.entr.utils.POS_Components;
import px.beverage.pos.entr.utils.Pos_EntryUI;
import px.beverage.pos.entr.utils.Pos_EntryUI_Calc;

import uiAction.focus.TField;

/**
 * The item entry layer: the picked batch's name, packing, MRP and price, and its quantity in cases
 * and bottles. Enter in the bottles field computes the line and adds it to the voucher, or
 * replaces the line loaded by loadForEdit, then runs onSave.
 */
public class Pos_EntryLayer implements Pos_EntryUI {

    final POS_Components pos;
    final Runnable onSave;
    final JPanel panel = new JPanel(new BorderLayout(0, 8));
    final JTextField TF_ItemCode = new JTextField(8), TF_Qnty = new JTextField(6), TF_QntySU = new JTextField(6);
    final JLabel L_LayerCloser = new JLabel("[x]"), L_Name = new JLabel(" "), L_Packing = new JLabel(),
            L_Mrp = new JLabel(), L_Price = new JLabel();

    ViewInventory inventory;
    /**
     * -1 means save appends a new line, and any other value is the row in the voucher's item list
     * that save replaces.
     */
    int editingRow = -1;
    /** MRP, price, VAT, levy, fees and council tax of one case. */
    double[] prices = new double[6];

    public Pos_EntryLayer(POS_Components pos, Runnable onSave) {
        this.pos = pos;
        this.onSave = onSave;
        JPanel grid = new JPanel(new GridLayout(0, 4, 8, 4));
        Object[] cells = {"Code", TF_ItemCode, "Packing", L_Packing, "Cases", TF_Qnty, "MRP", L_Mrp, "Bottles", TF_QntySU, "Price", L_Price};
        // Four columns fill row by row, giving Code/Packing, Cases/MRP and Bottles/Price, and
        // strings become labels.
        for (Object c : cells) grid.add(c instanceof String s ? new JLabel(s) : (JComponent) c);
        L_LayerCloser.setCursor(new Cursor(Cursor.HAND_CURSOR));
        panel.add(L_Name);
        panel.add(L_LayerCloser, BorderLayout.EAST);
        panel.add(grid, BorderLayout.SOUTH);
        panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(0, 102, 102), 2),
                BorderFactory.createEmptyBorder(10, 10, 10, 10)));

        new TField(TF_ItemCode).moveTo(TF_Qnty);
        new TField(TF_Qnty).moveTo(TF_QntySU);
        // Enter in the bottles field saves the line.
        TF_QntySU.addActionListener(e -> save());
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }

    @Override
    public JTextField getTF_ItemCode() {
        return TF_ItemCode;
    }

    @Override
    public JTextField getTF_Qnty() {
        return TF_Qnty;
    }

    @Override
    public JLabel getL_LayerCloser() {
        return L_LayerCloser;
    }

    @Override
    public void setInventory(ViewInventory view) {
        inventory = view;
        // A fresh pick cancels any edit, so the next save appends a new line.
        editingRow = -1;
    }

    /** Shows the batch with its sale price or, where the voucher buys, its cost. */
    @Override
    public void loadItemDetails() {
        ViewInventory v = inventory;
        double price = pos.isSalePrice() ? v.getPriceWithoutTax() : v.getCostWithoutTax();
        // The order must match the field comment and the arguments passed to setPrices in save.
        prices = new double[]{v.getMRP(), price, v.getVatInUnit(), v.getAdvLavyInUnit(), v.getFeesInUnit(), v.getCouncilInUnit()};
        // Quantities start empty for a new line.
        show("", "");
    }

    /** Loads the line at the row with its own prices; -1 (no row) loads nothing. */
    @Override
    public void loadForEdit(int indexSelected) {
        if (indexSelected < 0) return;
        InvVoucher v = pos.getPosItems().getItemList().get(indexSelected);
        // The batch is reloaded for its code, name, packing, sub-unit and BL/LPL, while the prices
        // come from the stored line rather than from the batch.
        inventory = new InventoryLoader().getInventory(v.getItemId(), v.getBatchNo());
        editingRow = indexSelected;
        prices = new double[]{v.getMrp(), v.getPricePerUnit(), v.getVatPerUnit(), v.getAdvLavyPerUnit(), v.getFeesPerUnit(), v.getCouncilTaxPerUnit()};
        // The line's cases and bottles are put back in the fields so they can be changed.
        show(String.valueOf(v.getQntyInUnit()), String.valueOf(v.getQntyInSubUnit()));
    }

    private void show(String cases, String btls) {
        // Clears the code field for the next search and moves focus to cases.
        TF_ItemCode.setText("");
        L_Name.setText(inventory.getItemCode() + "  " + inventory.getItemName());
        L_Packing.setText(String.valueOf(inventory.getPacking()));
        L_Mrp.setText(Decimals.get2(prices[0]));
        L_Price.setText(Decimals.get2(prices[1]));
        TF_Qnty.setText(cases);
        TF_QntySU.setText(btls);
        TF_Qnty.requestFocusInWindow();
    }

    /** Refuses no item, a quantity that is not a whole number, and an empty or zero quantity. */
    @Override
    public boolean savable() {
        int cases = number(TF_Qnty), btls = number(TF_QntySU);
        // number returns -1 for text that is not an integer, so the >= 0 checks reject it. For
        // example, "2" and "" give 2 and 0 and are accepted, two blanks give 0 and are refused,
        // and "-3" or "x" are refused.
        return inventory != null && cases >= 0 && btls >= 0 && cases + btls > 0;
    }

    private static int number(JTextField tf) {
        String text = tf.getText().trim();
        try {
            // A blank field counts as zero.
            return text.isEmpty() ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    void save() {
        // Invalid input makes Enter do nothing, and the fields are left as they are.
        if (!savable()) return;
        // The calculator gets the batch's sub-unit value together with the cases and bottles, its
        // BL, LPL and weight, and the six prices in the order of prices.
        Pos_EntryUI_Calc calc = new Pos_EntryUI_Calc()
                .setQnty(inventory.getSubUnitValue(), number(TF_Qnty), number(TF_QntySU))
                .setBLnLPL(inventory.getBLInUnit(), inventory.getLPLInUnit(), inventory.getWeight())
                .setPrices(prices[0], prices[1], prices[2], prices[3], prices[4], prices[5]);
        calc.doCalculate();
        InvVoucher vch = calc.getVoucher(inventory, pos);
        // Replaces the line being edited, or otherwise appends.
        if (editingRow >= 0) pos.UpdateItem(editingRow, vch);
        else pos.addItem(vch);
        // Reset so the next Enter without loadForEdit adds a new line.
        editingRow = -1;
        onSave.run();
    }
}
