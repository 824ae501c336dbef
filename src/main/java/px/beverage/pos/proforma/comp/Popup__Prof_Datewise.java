/*
 * Builds a right-click menu of Edit and Delete for a table of proforma invoices inside an internal
 * frame. Both actions take the selected row's column 0 as the invoice id: Edit opens that invoice
 * in a ProformaInvoice window on the frame's desktop, and Delete opens a Delete window for it.
 */
package px.beverage.pos.proforma.comp;

import globals.WindowOpen;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import px.beverage.pos.entr.ui.Delete;
import px.beverage.pos.entr.ui.ProformaInvoice;

import uiAction.win.WindowOpener;

public class Popup__Prof_Datewise extends JPopupMenu {

    JMenuItem Edit;
    JMenuItem Delete;

    JInternalFrame frame;
    JTable table;

    /**
     * The menu items are created in init before actions attaches listeners to them, so this order
     * must stay.
     */
    public Popup__Prof_Datewise(JInternalFrame Frame , JTable Table) {

        this.frame = Frame;
        this.table = Table;

        init();
        actions();

    }

    private void init() {

        Edit = new JMenuItem("Edit");
        Delete = new JMenuItem("Delete");

        Font f = new Font("Tahoma", Font.PLAIN, 14);
        Insets i = new Insets(5, 5, 5, 5);

        Edit.setFont(f);
        Delete.setFont(f);

        Edit.setMargin(i);
        Delete.setMargin(i);

        add(Edit);
        add(Delete);

    }

    private void actions() {

        // A row must be selected, and its column 0 must hold text that parses as a long.
        Edit.addActionListener((e) -> {

            WindowOpen win = new WindowOpen(); 
            ProformaInvoice add = new ProformaInvoice(
                            Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString())
                            );

            win.openDown(add , frame.getDesktopPane());

        });

        Delete.addActionListener((e) -> {

              long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());  
              new WindowOpener(frame).OpenUp(new Delete(id , "N/A"));

        });

    }

}
