/*
 * Records a transit loss against a purchase. The purchase lines fill a combo box; pressing Enter
 * on a choice loads that line's inventory batch and a quantity calculator, and getInvVoucher turns
 * the entered price and quantities into a new voucher marked "TL". The setupUI overloads share
 * their widgets through fields. The table and text-field overloads must run before the combo's
 * Enter action fires, because that action writes to the billed and price fields. getInvVoucher
 * needs an item chosen first, since batch, calculator and voucher are set at that point.
 * PopulateTable lists the finished vouchers.
 */
package px.beverage.pos.entr.utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.bev.db.inv.master.InventoryLoader;
import px.bev.db.inv.stock.StockFactory;
import px.bev.mdls.inv.ViewInventory;
import px.bev.mdls.pos.InvVoucher;

import styles.ComboBoxItem;

import uiAction.focus.CBox;
import uiAction.focus.OnEnter;
import uiAction.focus.TField;

import uistyle.table.style.TableStyle;

public class TransitLoss {

    /**
     * purchaselist is kept by reference, and its order defines what each combo index means.
     */
    public TransitLoss(JInternalFrame frame, ArrayList<InvVoucher> purchaselist) {
        this.frame = frame;
        this.purchaselist = purchaselist;
    }

    public void setupUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
    }

    public void setupUI(JTextField TF_BilledQnty, JTextField TF_BilledUnit, JTextField TF_Price) {
        this.TF_BilledQnty = TF_BilledQnty;
        this.TF_BilledUnit = TF_BilledUnit;
        this.TF_Price = TF_Price;

    }

    public void setupUI(JComboBox box, JTextField TF_Qnty, JTextField TF_QntySU, JButton btnSave) {
        this.box = box;
        this.TFQnty = TF_Qnty;
        this.TFQntySU = TF_QntySU;
        this.BtnSave = btnSave;

        // Items are added in list order, so a combo index is also an index into purchaselist when
        // Enter is pressed.
        for (InvVoucher vch : purchaselist) {
            ComboBoxItem item = new ComboBoxItem(vch.getId(), vch.getItemName() + " " + vch.getPacking());
            box.addItem(item);
        }

        AutoCompleteDecorator.decorate(box);
        new TField(TFQnty).moveTo(TFQntySU);
        new TField(TFQntySU).moveTo(btnSave);

        new CBox(box).moveTo(TFQnty, new OnEnter() {
            @Override
            public void run() {
                // With no selection the index is -1, and get throws IndexOutOfBoundsException.
                voucher = purchaselist.get(box.getSelectedIndex());
                itemId = voucher.getItemId();
                batchNo = voucher.getBatchNo();
                // The billed quantity and unit are copied from the chosen purchase line for
                // display.
                TF_BilledQnty.setText("" + voucher.getQntyBilledd());
                TF_BilledUnit.setText("" + voucher.getUnit());
                LoadItemDetail();
            }

        });

    }

    private void LoadItemDetail() {
        // Looks up the stock batch by the chosen line's item id and batch number; the calculator
        // built on that batch is what getInvVoucher uses.
        this.batch = new InventoryLoader().getInventory(itemId, batchNo);
        this.calculator = new Pos_EntryUI_Util(batch);
        this.calculator.setValues(false);
        // The price starts as the purchase line's price per unit and can be edited, since
        // getInvVoucher reads it back from the field.
        TF_Price.setText("" + voucher.getPricePerUnit());
    }

    public InvVoucher getInvVoucher() {
        // Works out quantities and amounts from the price, unit and sub-unit fields; every
        // calculator getter below reads this result, so it must come first.
        this.calculator.calculate(TF_Price, TFQnty, TFQntySU);
        InvVoucher vch = new InvVoucher();
        vch.setItemId(this.batch.getItemId());
        vch.setItemName(this.batch.getItemName());
        vch.setShortName(this.batch.getItemShortName());
        vch.setItemUnit(this.batch.getUnit());
        vch.setItemSubUnit(this.batch.getSubUnit());
        vch.setItemUnitValue(this.batch.getSubUnitValue());
        vch.setIoType("TL");
        vch.setCode(this.batch.getItemCode());
        vch.setInvType(this.batch.getInvType());
        vch.setGroupName(this.batch.getGroupName());
        vch.setCategoryName(this.batch.getCategoryName());
        vch.setPacking(this.batch.getPacking());
        vch.setItemUnitValue(this.batch.getSubUnitValue());
        vch.setItemUnit(this.batch.getUnit());
        vch.setItemSubUnit(this.batch.getSubUnit());
        vch.setMrp(this.batch.getMRP());
        // Empty or non-numeric text in the price or quantity fields makes parseDouble or parseInt
        // throw NumberFormatException.
        vch.setPricePerUnit(Double.parseDouble(TF_Price.getText()));
        vch.setVatPercentage(this.batch.getVatPercentage());
        vch.setVatPerUnit(this.batch.getVatInUnit());
        vch.setAdvLavyPerUnit(this.batch.getAdvLavyInUnit());
        vch.setFeesPerUnit(this.batch.getFeesInUnit());
        vch.setgFeesPerUnit(0d);
        vch.setProductValue(this.batch.getPriceWithoutTax());
        vch.setUnit(this.batch.getSubUnit());
        vch.setBatchNo(voucher.getBatchNo());
        // The calculator's in/out quantity is truncated by intValue, for example 25.9 becomes 25.
        // It is stored as both the billed quantity and the sub-unit quantity.
        vch.setQntyBilledd(this.calculator.getIOQnty().intValue());
        vch.setQntyInUnit(Integer.parseInt(TFQnty.getText()));
        vch.setQntyInSubUnit(Integer.parseInt(TFQntySU.getText()));
        vch.setIO_QntySubUnit(this.calculator.getIOQnty().intValue());
        double qnty_bl = this.calculator.getBlTotal().doubleValue();
        double qnty_lpl = this.calculator.getLplTotal().doubleValue();
        double vat_amount = this.calculator.getVatAmount().doubleValue();
        double adv_amount = this.calculator.getAdvAmount().doubleValue();
        double fees_amount = this.calculator.getFeesAmount().doubleValue();
        vch.setQntyBl(qnty_bl);
        vch.setQntyLpl(qnty_lpl);
        vch.setVatAmount(vat_amount);
        vch.setAdvLavyAmount(adv_amount);
        vch.setFees(fees_amount);
        vch.setgFees(0d);
        vch.setItemTotal(this.calculator.getItemTotal().doubleValue());
        // The billed, shipped and total amounts all take the same calculated total.
        vch.setBilledAmount(this.calculator.getTotalAmount().doubleValue());
        vch.setShippedAmount(this.calculator.getTotalAmount().doubleValue());
        vch.setTotalAmount(this.calculator.getTotalAmount().doubleValue());
        return vch;
    }

    /**
     * Rows are numbered from 1 in list order, and an empty list leaves the table cleared. MRP
     * shows with two decimals, so 120.5 becomes "120.50". The last column is stock text built from
     * the sub-unit quantity, the unit value and both unit names.
     */
    public void PopulateTable(ArrayList<InvVoucher> list) {
        new TableStyle(this.table).ClearRows();
        int slNo = 0;
        if (list.size() > 0) {
            for (InvVoucher items : list) {
                slNo++;
                this.model.addRow(new Object[]{slNo, items.getCode(), items.getItemName(), items.getPacking(), this.df.format(items.getMrp()),
                    this.sf.getStockInString(items.getIO_QntySubUnit(), items.getItemUnitValue(), items.getItemUnit(), items.getItemSubUnit())});
            }
        }
    }

    long masterId = 0l, itemId = 0l;
    String batchNo = "";
    String unit = "", altUnit = "";
    int altUnitValue = 0;
    InvVoucher voucher;
    ArrayList<InvVoucher> purchaselist;
    DecimalFormat df = new DecimalFormat("0.00");
    ViewInventory batch;
    Pos_EntryUI_Util calculator;
    StockFactory sf = new StockFactory();
    JComboBox box;
    JButton BtnSave;
    JTextField TFQnty, TFQntySU, TF_BilledQnty, TF_BilledUnit, TF_Price;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
}
