/*
 * Lists the voucher names and descriptions of one voucher group. The rows are read once, when the
 * frame is built, so a type added later shows only in a new frame. CREATE opens AddVchType for the
 * same group and then closes this list.
 */
package px.beverage.pos.vchtype.ui;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.bev.db.DB;
import px.bev.mdls.pos.InvVoucherType;

import uiAction.win.WindowOpener;
import uistyle.table.style.TableStyle;

/** The voucher types of a group; CREATE opens AddVchType for the group in place of this list. */
public class Vch_Type_Setup extends JInternalFrame {

    public Vch_Type_Setup(String vchGroup) {
        super("VOUCHER TYPES : " + vchGroup, true, true, true);
        DefaultTableModel model = new DefaultTableModel(new String[]{"VOUCHER NAME", "DESCRIPTION"}, 0);
        for (InvVoucherType t : types(vchGroup)) model.addRow(new Object[]{t.getVoucherName(), t.getDescription()});
        JTable table = new JTable(model);
        // Removing the default editor for Object makes the cells read-only, since every column of
        // a DefaultTableModel reports the Object class.
        table.setDefaultEditor(Object.class, null);
        new TableStyle(table).changeHeader();

        JButton BtnCreate = new JButton("CREATE");
        BtnCreate.addActionListener(e -> {
            new WindowOpener(this).Open(new AddVchType(vchGroup));
            doDefaultCloseAction();
        });
        add(new JScrollPane(table));
        add(BtnCreate, BorderLayout.SOUTH);
        setSize(460, 320);
    }

    /**
     * The group goes in as a query parameter, and the types come back sorted by voucher name.
     */
    public static ArrayList<InvVoucherType> types(String vchGroup) {
        return DB.list(InvVoucherType.class, "SELECT * FROM vch_type WHERE groupName = ? ORDER BY voucherName", vchGroup);
    }
}
