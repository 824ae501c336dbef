package px.beverage.pos.entr.utils;

import java.util.function.Consumer;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import px.bev.mdls.inv.ViewInventory;
import px.beverage.ui.HostFrame;

/**
 * A stock list from an Excel file (name, cases, bottles, packing, MRP), matched with the items,
 * turned into a new proforma, sale or purchase. Delete removes a row.
 */
public class XLS_Import extends HostFrame {

    final XLS_Import_UIUtil u = new XLS_Import_UIUtil(this);
    final JTextField TF_filePath = field("File", 30);
    final JLabel L_Message = message();
    /** The new voucher's lines, as XLS_to_Db's entry components show them (not on screen). */
    final JTable vchTable = new JTable(new DefaultTableModel(new String[] { "SL", "CODE", "ITEM NAME", "PACKING", "MRP",
            "QNTY", "PRICE", "ADV", "VAT", "FEES", "TOTAL" }, 0));

    public XLS_Import() {
        super("IMPORT FROM EXCEL", "ID", "CODE", "ITEM NAME", "PACKING", "MRP", "CASE", "BTLS");
        TF_filePath.setEditable(false);
        u.setUI(table);
        u.setUI(TF_filePath, L_Message);
        u.setAction();
        button("Open File", this::choose);
        XLS_to_Db db = new XLS_to_Db(this).setupUI(vchTable);
        button("To Proforma", () -> to(db::toProforma));
        button("To Sale", () -> to(db::toSale));
        button("To Purchase", () -> to(db::toPurchase));
    }

    void choose() {
        JFileChooser fc = new JFileChooser();
        fc.setFileFilter(new FileNameExtensionFilter("Excel", "xls", "xlsx"));
        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            L_Message.setText(" ");
            u.loadFileDetail(fc.getSelectedFile());
        }
    }

    void to(Consumer<ArrayList<ViewInventory>> voucher) {
        if (u.getItemList() != null) {
            voucher.accept(u.getItemList());
        }
    }
}
