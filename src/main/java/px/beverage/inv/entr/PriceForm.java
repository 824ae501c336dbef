/*
 * Adds a batch's price rows to a host InvFrame's form and ties them to a Price__n__Stock__Entry
 * calculator, sharing the frame's message label. Key releases in the six figure fields recalculate
 * through calculate. values copies the fields and the calculator's results into a model. save
 * recalculates first, then stores that model as the loaded batch's prices.
 */
package px.beverage.inv.entr;

import inventory.hack.pricing.Price__n__Stock__Entry;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JTextField;

import px.bev.db.inv.entr.Inventory_Save;
import px.bev.mdls.inv.ViewInventory;

/**
 * A batch's price rows in a frame's form, driven by Price__n__Stock__Entry: loaded by LoadData,
 * recalculated as the figures change and saved with the calculated taxes.
 */
public class PriceForm {

    public final Price__n__Stock__Entry calc;

    final JTextField TF_BatchNo = new JTextField(14), TF_InterState = new JTextField("NO"), TF_DutyBySelf = new JTextField("NO"),
            TF_MRP = new JTextField(), TF_VatPercentage = new JTextField(), TF_VatAmount = new JTextField(),
            TF_AdvLavy = new JTextField(), TF_Fees = new JTextField(), TF_SandardCost = new JTextField(),
            TF_SandardPrice = new JTextField();
    final JLabel L_Unit_SU = new JLabel(), L_Unit_2 = new JLabel(), L_Unit_3 = new JLabel(), L_Unit_4 = new JLabel(),
            L_Unit_5 = new JLabel(), L_PriceWithTax = new JLabel("0.00"), L_CostWithTax = new JLabel("0.00");
    final JLabel L_Message;

    public PriceForm(InvFrame f) {
        calc = new Price__n__Stock__Entry(f);
        L_Message = f.L_Message;
        f.row("Batch No", TF_BatchNo);
        f.row("Inter-State (YES/NO)", TF_InterState);
        f.row("Duty by Self (YES/NO)", TF_DutyBySelf);
        f.row("MRP", TF_MRP);
        f.row("VAT %", TF_VatPercentage);
        f.row("VAT Amount", TF_VatAmount, L_Unit_SU);
        f.row("Adv. Levy", TF_AdvLavy, L_Unit_2);
        f.row("Fees", TF_Fees, L_Unit_3);
        f.row("Cost", TF_SandardCost, L_Unit_4);
        f.row("Price", TF_SandardPrice, L_Unit_5);
        f.row("Cost with Tax", L_CostWithTax);
        f.row("Price with Tax", L_PriceWithTax);
        // VAT Amount is filled in by the calculator, not typed.
        TF_VatAmount.setEditable(false);

        // The fields and labels are handed to the calculator in three groups, so it reads and
        // writes them directly.
        calc.setupUI(TF_BatchNo, TF_InterState, TF_DutyBySelf, TF_MRP);
        calc.setupUI(TF_SandardCost, TF_SandardPrice, TF_VatPercentage, TF_VatAmount, TF_AdvLavy, TF_Fees);
        calc.setupUI(L_Unit_SU, L_Unit_2, L_Unit_3, L_Unit_4, L_Unit_5, L_PriceWithTax, L_CostWithTax, L_Message);

        KeyAdapter onChange = new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                calculate();
            }
        };
        // Batch number and the two YES/NO fields have no listener, so editing them does not
        // recalculate until the next key in one of these figure fields.
        for (JTextField tf : new JTextField[] { TF_MRP, TF_VatPercentage, TF_AdvLavy, TF_Fees, TF_SandardCost, TF_SandardPrice }) {
            tf.addKeyListener(onChange);
        }
    }

    /** Recalculates once a batch is loaded (bottles per case known); a figure that is no number waits. */
    void calculate() {
        try {
            if (calc.getInventory() != null) {
                calc.CalculateCost();
                L_Message.setText(" ");
            }
        } catch (NumberFormatException e) {
            L_Message.setText("Not a number");
        }
    }

    /** The fields and the calculated taxes written into v (the loaded batch or a new one). */
    public ViewInventory values(ViewInventory v) {
        v.setBatchNo(TF_BatchNo.getText().trim());
        // Trimmed and upper-cased first, so "yes", " y" and "Yes" all give Y, while a blank field
        // or "NO" gives N.
        v.setIsInterState(TF_InterState.getText().trim().toUpperCase().startsWith("Y") ? "Y" : "N");
        v.setDutyBySelf(TF_DutyBySelf.getText().trim().toUpperCase().startsWith("Y") ? "Y" : "N");
        v.setMRP(InvFrame.num(TF_MRP.getText()));
        v.setVatPercentage(InvFrame.num(TF_VatPercentage.getText()));
        // The VAT amounts come from the calculator's latest results, not from a field, so they are
        // current only after a calculation.
        v.setVatInSubUnit(calc.getVatInSubUnit().doubleValue());
        v.setVatInUnit(calc.getVatInUnit().doubleValue());
        v.setAdvLavyInUnit(InvFrame.num(TF_AdvLavy.getText()));
        v.setFeesInUnit(InvFrame.num(TF_Fees.getText()));
        v.setStandardCost(InvFrame.num(TF_SandardCost.getText()));
        v.setSellingPrice(InvFrame.num(TF_SandardPrice.getText()));
        // Cost and price without tax are simply the typed standard cost and selling price.
        v.setCostWithoutTax(v.getStandardCost());
        v.setPriceWithoutTax(v.getSellingPrice());
        // The with-tax totals are read back from the labels the calculator writes; before any
        // calculation they show 0.00, read as 0.
        v.setCostWithTax(InvFrame.num(L_CostWithTax.getText()));
        v.setPriceWithTax(InvFrame.num(L_PriceWithTax.getText()));
        return v;
    }

    /** Calculates and saves the prices into the loaded batch. */
    public void save() {
        // Recalculating first makes the labels and VAT amounts that values reads match the fields;
        // unlike calculate, a figure that is no number is not caught here.
        calc.CalculateCost();
        new Inventory_Save().savePrice(values(calc.getInventory()));
        L_Message.setText("Saved");
    }
}
