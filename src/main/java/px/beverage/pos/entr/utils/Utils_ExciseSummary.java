/*
 * Shows the excise summary of the current POS voucher. For each category, or each category and
 * packing when the check box is ticked, it lists BL and LPL quantities, VAT, advance levy and
 * fees, sums them into labels, and can print the table. Rows come from a background load keyed by
 * the voucher id taken from the POS components. setTable, setLabels and setCheckBox must all be
 * called before loadData, because its done step uses the table style, model, labels and check box.
 * print reads the voucher header again and sends the table and its column names to a report.
 */
package px.beverage.pos.entr.utils;

import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.bev.db.pos.vchitem.VchItemLoader;
import px.bev.mdls.inv.StrStocks;
import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.ui.Loads;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils_ExciseSummary {

    /**
     * pos supplies both the voucher header and the item list on each load and print.
     */
    public Utils_ExciseSummary(JInternalFrame frame, POS_Components pos) {
        this.frame = frame;
        this.pos = pos;
    }

    public void setTable(JTable table) {
        this.table = table;
        tModel = (DefaultTableModel) this.table.getModel();
        tStyle = new TableStyle(this.table);
        tStyle.changeHeader();
        // Columns 2 to 8 are right aligned; they hold the packing, the stock and the five amounts
        // written by setTableItem.
        tStyle.cellAlign(2, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.autoResize();
    }

    public void setLabels(JLabel l_BlTotal, JLabel l_LplTotal, JLabel L_Adv, JLabel L_Fees, JLabel L_Vat) {
        this.l_BlTotal = l_BlTotal;
        this.l_LplTotal = l_LplTotal;
        this.L_Adv = L_Adv;
        this.L_Fees = L_Fees;
        this.L_Vat = L_Vat;
    }

    public void setCheckBox(JCheckBox chkPacking) {
        this.chkPacking = chkPacking;
    }

    /**
     * vchItems is first set from the POS item list and then replaced in the background by the
     * category summary loaded for the voucher id; a failed load is told and shows no rows. The
     * first load waits for delay (800 ms); done() sets delay to 0, so later loads run at once.
     * done() runs on the Swing event thread, so the table and labels are updated there.
     */
    public void loadData() {
        tStyle.clearRows();
        this.master = this.pos.getMaster();
        this.vchItems = this.pos.getPosItems().getItemList();
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The check box is read on the worker thread and decides whether rows are split by
                // packing.
                vchItems = new VchItemLoader().getCatSummary(master.getId(), chkPacking.isSelected());
                return null;
            }

            @Override
            protected void done() {
                if (Loads.failed(this)) vchItems = new ArrayList<>();
                setTableItem();
                showTotal();
                delay = 0l;
            }
        };
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // A SwingWorker is a Runnable, so the scheduler can start it after delay. Its run() does
        // doInBackground on the scheduler thread and then queues done() for the event thread.
        executor.schedule(worker, delay, TimeUnit.MILLISECONDS);
        // The scheduled load still runs; its thread ends after it.
        executor.shutdown();
    }

    private void setTableItem() {
        tStyle.clearRows();
        if (chkPacking.isSelected()) {
            long catId = 0l;
            // catId starts at 0, so the first row shows its category name unless its id is 0. For
            // category ids 5, 5, 7 the name shows on rows one and three only, which relies on rows
            // arriving grouped by category.
            for (InvVoucher vch : vchItems) {
                String catName = vch.getCategoryId() == catId ? "" : vch.getCategoryName();
                catId = vch.getCategoryId();
                tModel.addRow(new Object[]{
                    String.valueOf(vch.getCategoryId()), catName, String.valueOf(vch.getPacking()),
                    StrStocks.getStrStock(vch.getQntyBilledd(), vch.getItemUnitValue()),
                    Decimals.get3(vch.getQntyBl()), Decimals.get3(vch.getQntyLpl()), Decimals.get3(vch.getVatAmount()),
                    Decimals.get3(vch.getAdvLavyAmount()), Decimals.get3(vch.getFees())
                });
            }
        } else {
            for (InvVoucher vch : vchItems) {
                // Without packing each row is a whole category, so the packing and stock columns
                // stay empty.
                tModel.addRow(new Object[]{
                    String.valueOf(vch.getCategoryId()), vch.getCategoryName(), "", "",
                    Decimals.get3(vch.getQntyBl()), Decimals.get3(vch.getQntyLpl()), Decimals.get3(vch.getVatAmount()),
                    Decimals.get3(vch.getAdvLavyAmount()), Decimals.get3(vch.getFees())
                });
            }
        }
    }

    private void showTotal() {
        BigDecimal blTotal = BigDecimal.ZERO;
        BigDecimal lplTotal = BigDecimal.ZERO;
        BigDecimal advLevy = BigDecimal.ZERO;
        BigDecimal fees = BigDecimal.ZERO;
        BigDecimal vat = BigDecimal.ZERO;

        for (InvVoucher vch : vchItems) {
            // new BigDecimal(double) keeps the double's exact binary value, so the sums add no
            // rounding until formatting. Quantities then show three decimals and money two.
            blTotal = blTotal.add(new BigDecimal(vch.getQntyBl()));
            lplTotal = lplTotal.add(new BigDecimal(vch.getQntyLpl()));
            advLevy = advLevy.add(new BigDecimal(vch.getAdvLavyAmount()));
            fees = fees.add(new BigDecimal(vch.getFees()));
            vat = vat.add(new BigDecimal(vch.getVatAmount()));
        }

        l_BlTotal.setText(Decimals.get3(blTotal));
        l_LplTotal.setText(Decimals.get3(lplTotal));
        L_Adv.setText(Decimals.get2(advLevy));
        L_Fees.setText(Decimals.get2(fees));
        L_Vat.setText(Decimals.get2(vat));
    }

    public void print() {
        this.master = this.pos.getMaster();
        Map<String, String> hm = new HashMap<>();
        hm.put("INVOICE_NO", this.master.getVoucherNo());
        hm.put("INVOICE_DATE", new DateTimes().getStrDate(this.master.getLongDate()));
        hm.put("PERMIT_NO", this.master.getOrderNo());
        hm.put("PERMIT_DATE", this.master.getOrderDate());
        // Each column name maps to "COLUMN_" plus its index, so the fifth column's name maps to
        // "COLUMN_4", alongside the four header values.
        for (int i = 0; i < this.table.getColumnCount(); i++) {
            hm.put(this.table.getColumnName(i), "COLUMN_" + i);
        }
        String fileName = "info/print/pos_invoice_excise_summary.jasper";
        Print_JTable PT = new Print_JTable("EXCISE SUMMARY", fileName, hm, table);
        // The print preview window is opened from the summary's own frame.
        new WindowOpener(this.frame).OpenDown(PT);
    }
    POS_Components pos;
    InvVoucherMaster master;
    long delay = 800l;
    JInternalFrame frame;
    JTable table;
    JLabel l_BlTotal, l_LplTotal, L_Adv, L_Fees, L_Vat, L_TotalItem, L_TotalGroup, L_TotalCategory;
    JCheckBox chkPacking;
    DefaultTableModel tModel;
    TableStyle tStyle;
    ArrayList<InvVoucher> vchItems;
}
