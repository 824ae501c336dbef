/*
 * Right-click menu for a table of sale vouchers, acting on the voucher whose id is in column 0 of
 * the selected row. The constructor builds and styles the items, then wires listeners. The edit,
 * annexure, ledger statement and delete items open windows from the given internal frame,
 * transport pass fills a report preview, and print loads the voucher into off-screen components
 * and prints it.
 */
package px.beverage.pos.sale.comp;

import accounts.v2.account.ledger.ui.Ledger_Statement;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.print.preview.ui.PrintPreview;

import globals.WindowOpen;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.bev.db.pos.inv_voucher.ItemGroupCount;
import px.bev.db.pos.vchmaster.VchMasterLoader;
import px.beverage.pos.entr.ui.Annexture;
import px.beverage.pos.entr.ui.Delete;
import px.beverage.pos.entr.ui.Sales;
import px.beverage.pos.entr.utils.POS_Components;
import px.beverage.pos.entr.utils.POS_Print;

import uiAction.win.WindowOpener;

public class Popup__Sale_Datewise extends JPopupMenu {
    
    JMenuItem Edit;
    JMenuItem Annexure;
    JMenuItem Transport_Pass;
    JMenuItem TaxDetail;
    JMenuItem LedgerDetail;
    JMenuItem LedgerStatement;
    JMenuItem Print;
    JMenuItem Delete;
    /**
     * Parent frame for the windows the actions open; Edit uses its desktop pane directly.
     */
    JInternalFrame frame;
    /**
     * Source of the selected voucher; each action reads the id from column 0 of its selected row.
     */
    JTable table;
    
    public Popup__Sale_Datewise(JInternalFrame frame, JTable table) {
        this.frame = frame;
        this.table = table;
        // init() must run before actions(), since actions() adds listeners to the items init()
        // creates.
        init();
        actions();
        
    }
    
    private void init() {
        Edit = new JMenuItem("Edit");
        Annexure = new JMenuItem("Annexure");
        Transport_Pass = new JMenuItem("Transport Pass");
        TaxDetail = new JMenuItem("Tax Detail");
        LedgerDetail = new JMenuItem("Ledger Detail");
        LedgerStatement = new JMenuItem("Ledger Statement");
        Print = new JMenuItem("Print Invoice");
        Delete = new JMenuItem("Delete");
        
        // One Font and one Insets are shared by all items.
        Font font = new Font("Tahoma", Font.PLAIN, 14);
        Insets margin = new Insets(5, 5, 5, 5);
        
        Edit.setFont(font);
        Annexure.setFont(font);
        Transport_Pass.setFont(font);
        TaxDetail.setFont(font);
        LedgerDetail.setFont(font);
        LedgerStatement.setFont(font);
        Print.setFont(font);
        Delete.setFont(font);
        
        Edit.setMargin(margin);
        Annexure.setMargin(margin);
        Transport_Pass.setMargin(margin);
        TaxDetail.setMargin(margin);
        LedgerDetail.setMargin(margin);
        LedgerStatement.setMargin(margin);
        Print.setMargin(margin);
        Delete.setMargin(margin);
        
        // The menu shows the items in the order of these add() calls.
        add(Edit);
        add(Annexure);
        add(Transport_Pass);
        add(TaxDetail);
        add(LedgerDetail);
        add(LedgerStatement);
        add(Print);
        add(Delete);
    }
    
    private void actions() {
        
        Edit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                
                WindowOpen win = new WindowOpen();
                
                // Column 0 must hold the voucher id as whole-number text, or parseLong throws
                // NumberFormatException.
                Sales add = new Sales(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString()));

                // Opens through the frame's desktop pane with WindowOpen rather than WindowOpener
                // like the other items.
                win.openDown(add, frame.getDesktopPane());
            }
        });
        
        Annexure.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                 long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
                  new WindowOpener(frame).OpenDown(new Annexture(id));
            }
        });
        
        Transport_Pass.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
               long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
               // The preview gets all its values in this one map; the company name and address are
               // read afresh from Application.getCompany() on each click.
               HashMap map = new HashMap();
               map.put("ID", id);
               map.put("COMPANY_NAME", Application.getCompany().getCompanyName());
               map.put("ADDRESS", Application.getCompany().getAddress());
               map.put("TP_FOOTER", new ItemGroupCount().getTransportPassGroupSummary(id));
               new WindowOpener(frame).OpenDown(new PrintPreview("TRANSPORT PASS", "transport_pass.jasper", map, true));
            }
        });
        
        Print.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Builds a separate POS_Components with a do-nothing callback, used only to load
                // and print this voucher.
                POS_Components pos = new POS_Components(frame, ui -> { });
                pos.setIO_TYPE("O");
                // The table handed to setupUI() is a new one with no rows and 11 columns, never
                // added to the window.
                pos.setupUI(new JTable(new DefaultTableModel(0, 11)));
                // load() runs after setIO_TYPE() and setupUI(), and POS_Print then receives the
                // filled components.
                pos.load(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString()));
                new POS_Print(frame, pos).Sale(true);
            }
        });
        
        LedgerStatement.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
                // Reads the voucher master by id and opens the statement of its ledger; this one
                // uses Open rather than OpenDown.
                new WindowOpener(frame).Open(new Ledger_Statement(new VchMasterLoader().loadById(id).getLedgerId()));
            }
        });
        
        Delete.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
                // Passes the same "O" code the Print action sets as IO_TYPE, and opens with
                // OpenUp.
                new WindowOpener(frame).OpenUp(new Delete(id, "O"));
            }
        });
        
    }
    
}
