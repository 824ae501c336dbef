/*
 * Loads one voucher master and its lines of the given IO type, and shows them with a heading and a
 * delete button. The delete reverses those lines' stock through POS_to_Db, deletes the items,
 * removes the ledger postings through POS_LedgerUpdater, deletes the vch_master row and closes the
 * frame.
 */
package px.beverage.pos.entr.ui;

import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.bev.db.DB;
import px.bev.db.inv.stock.StockFactory;
import px.bev.db.pos.inv_voucher.Inv_Voucher_Items_Loader;
import px.bev.db.pos.vchmaster.VchMasterLoader;
import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.pos.entr.utils.POS_LedgerUpdater;
import px.beverage.pos.entr.utils.POS_to_Db;

import uistyle.table.style.TableStyle;

/**
 * Shows a voucher with its lines of the IO type; DELETE reverses their stock and deletes the lines,
 * the postings and the master.
 */
public class Delete extends JInternalFrame {

    /**
     * Both are loaded once when the frame opens, and delete acts on this snapshot.
     */
    final InvVoucherMaster master;
    final ArrayList<InvVoucher> lines;

    public Delete(long id, String ioType) {
        super("DELETE VOUCHER", true, true);
        master = new VchMasterLoader().loadById(id);
        lines = new Inv_Voucher_Items_Loader().byMasterId(id, ioType);

        DefaultTableModel model = new DefaultTableModel(new String[]{"ITEM", "PACKING", "QNTY", "TOTAL"}, 0);
        // Quantity is formatted by StockFactory from the line's sub-unit quantity and the item's
        // unit value.
        for (InvVoucher v : lines) model.addRow(new Object[]{v.getItemName(), v.getPacking(),
                new StockFactory().getStockInString(v.getIO_QntySubUnit(), v.getItemUnitValue()), Decimals.get2(v.getTotalAmount())});
        JTable table = new JTable(model);
        // A null default editor makes every cell read-only.
        table.setDefaultEditor(Object.class, null);
        new TableStyle(table).changeHeader();

        JButton BtnDelete = new JButton("DELETE  (cannot be undone)");
        BtnDelete.addActionListener(e -> delete());
        add(new JLabel(master.getVchType() + "  " + master.getVoucherNo() + "   " + new DateTimes().getStrDate(master.getLongDate())
                + "   " + master.getLedgerName() + "   Grand Total " + Decimals.get2(master.getGrandTotal())), BorderLayout.NORTH);
        add(new JScrollPane(table));
        add(BtnDelete, BorderLayout.SOUTH);
        setSize(560, 340);
    }

    /**
     * The steps run in sequence with no transaction here: stock first while the lines are still
     * known, then items, postings and finally the master row. An exception stops the later steps.
     */
    void delete() {
        POS_to_Db db = new POS_to_Db(master);
        db.DeleteStockFromList(lines);
        db.DeleteAllItems();
        new POS_LedgerUpdater(master).delete();
        DB.update("DELETE FROM vch_master WHERE id = ?", master.getId());
        doDefaultCloseAction();
    }
}
