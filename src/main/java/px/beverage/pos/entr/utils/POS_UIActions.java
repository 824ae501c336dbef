/*
 * Wires the Swing behaviour of a point-of-sale entry window: field focus order, item table
 * styling, an overlay entry layer, keyboard shortcuts, and callbacks from ledger and inventory
 * pickers. The prepare methods store components in fields that later methods read. So
 * prepareTextField, prepareItemTable and prepareEntryLayer must run before prepareGlass,
 * setActions and layerActions. The shared POS_Components object from setPosComponent holds the
 * voucher master and receives ledger, delete and update requests. Because this class is a
 * LedgerSetter and an ItemLoader, the pickers built in prepareGlass call back into setLedgerDetail
 * and LoadInLayer.
 */
package px.beverage.pos.entr.utils;

import accounts.models.Ledgers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.bev.mdls.inv.ViewInventory;
import px.bev.mdls.xtra.Preference;
import px.beverage.pos.entr.parts.Change_VchType;
import px.beverage.pos.entr.parts.Glass_LedgerLoader;
import px.beverage.pos.entr.parts.Glass__InventoryPicker;
import px.beverage.pos.entr.parts.ItemLoader;
import px.beverage.pos.entr.parts.LedgerSetter;

import uiAction.focus.TField;
import uiAction.table.TableKeysAction;
import uiAction.win.LayerManager;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class POS_UIActions implements LedgerSetter, ItemLoader{

    /**
     * Stays null until setPosComponent is called, yet the key actions and picker callbacks all
     * dereference it.
     */
    POS_Components pos;
    JInternalFrame frame;

    JPanel layerPanel;
    JTextField TF_Code, TF_Qnty;
    JLabel L_LayerCloser;

    JTextField TF_LedgerName, TF_Address, TF_ItemSearch;

    JTable itemTable;
    DefaultTableModel tModel;

    Pos_EntryUI itemEntry;

    LayerManager layerManager;

    public POS_UIActions(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setPosComponent(POS_Components posCompo) {
        this.pos = posCompo;
    }

    /**
     * Builds the focus chain ledger name, then address, then item search.
     */
    public void prepareTextField(JTextField ledgerName, JTextField address, JTextField itemSearch) {
        this.TF_LedgerName = ledgerName;
        this.TF_Address = address;
        this.TF_ItemSearch = itemSearch;

        new TField(TF_LedgerName)
                 .moveTo(TF_Address);

        new TField(TF_Address, TF_LedgerName)
                 .moveTo(TF_ItemSearch);

        new TField(TF_ItemSearch)
                 .remember(TF_Address);
    }

    public void prepareItemTable(JTable table) {
        this.itemTable = table;
        tModel = (DefaultTableModel) table.getModel();

        // These indexes are used only for alignment here and must match the column order of the
        // table's model.
        int TCOL_SL = 0,
            TCOL_CODE = 1,
            TCOL_NAME = 2,
            TCOL_PACKING = 3,
            TCOL_MRP = 4,
            TCOL_QNTY = 5,
            TCOL_PRICE = 6,
            TCOL_ADV = 7,
            TCOL_VAT = 8,
            TCOL_FEE = 9,
            TCOL_TOTAL = 10;

       TableStyle ts = new TableStyle(itemTable);
                  ts.changeHeader();
                  ts.cellAlign(TCOL_PACKING,  TableStyle.CELL_ALIGN_CENTER);
                  ts.cellAlign(TCOL_MRP,      TableStyle.CELL_ALIGN_RIGHT);
                  ts.cellAlign(TCOL_QNTY,     TableStyle.CELL_ALIGN_RIGHT);
                  ts.cellAlign(TCOL_PRICE,    TableStyle.CELL_ALIGN_RIGHT);
                  ts.cellAlign(TCOL_ADV,      TableStyle.CELL_ALIGN_RIGHT);
                  ts.cellAlign(TCOL_VAT,      TableStyle.CELL_ALIGN_RIGHT);
                  ts.cellAlign(TCOL_FEE,      TableStyle.CELL_ALIGN_RIGHT);
                  ts.cellAlign(TCOL_TOTAL,    TableStyle.CELL_ALIGN_RIGHT);
                  ts.ClearRows();
    }

    public void prepareEntryLayer(Pos_EntryUI itemEntry) {
        this.itemEntry = itemEntry;
        layerPanel = itemEntry.getPanel();
        TF_Code = itemEntry.getTF_ItemCode();
        TF_Qnty = itemEntry.getTF_Qnty();
        L_LayerCloser = itemEntry.getL_LayerCloser();
        // Every show and hide of the entry layer goes through this manager, so this must run
        // before setActions or layerActions.
        layerManager = new LayerManager(frame).build(layerPanel, false);
    }

    public void prepareGlass() {
        Glass_LedgerLoader glassLedger = new Glass_LedgerLoader(TF_LedgerName, frame);
        Glass__InventoryPicker invGlass_1 = new Glass__InventoryPicker(TF_ItemSearch, frame);
        // One picker serves the main search field and one serves the item code field inside the
        // layer. Both deliver picks to this object through LoadInLayer, so TF_Code must already be
        // set by prepareEntryLayer.
        Glass__InventoryPicker invGlass_2 = new Glass__InventoryPicker(TF_Code, frame);

        glassLedger.setActions(this);
        invGlass_1.addActions(this);
        invGlass_2.addActions(this);
    }

    public void setActions() {
        //ACTION: CTRL+SPACE moves focus to the first row of the item table
        //nothing happens while the layer is visible or the table is empty
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnSearch(TF_ItemSearch);
        wKey.runOnKey(KeyEvent.VK_SPACE, KeyEvent.CTRL_DOWN_MASK, "CTRL_SPACE", () -> {
            if(layerManager.isVisible()) return;
            if(itemTable.getRowCount() == 0) return;

            itemTable.requestFocus();
            itemTable.grabFocus();
            itemTable.setRowSelectionAllowed(true);
            itemTable.setRowSelectionInterval(0, 0);
            itemTable.scrollRectToVisible(itemTable.getCellRect(0, 0, true));
        });

        TableKeysAction tKey = new TableKeysAction(itemTable);
        // ENTER opens the layer on the selected row, whose index is handed to loadForEdit.
        tKey.setENTER(() -> showlayerToEdit(itemTable.getSelectedRow()));
        tKey.setDELETE(() -> {
            // The default dialog offers Yes, No and Cancel; OK_OPTION has the same value as
            // YES_OPTION, so only Yes removes the row.
            int ans = JOptionPane.showConfirmDialog(null, "Item will be removed. Proceed? ");
            if (ans != JOptionPane.OK_OPTION) return;
            // The selected row index goes straight to POS_Components; with no selection,
            // getSelectedRow gives -1.
            pos.deleteItem(itemTable.getSelectedRow());
        });
    }

    public void changeVchType(VchTypeResetter observer) {
        new WinKeys(frame).setKey(KeyEvent.VK_F11, "F11")
                          .setAction(new AbstractAction() {
                              @Override
                              public void actionPerformed(ActionEvent e) {
                                  // F11 opens the voucher type window only while the master id is
                                  // 0, that is, before the voucher is stored. The observer is
                                  // passed on so that window can report back.
                                  if (pos.getMaster().getId() == 0) {
                                      new WindowOpener(frame).Open(new Change_VchType(observer, pos.getMaster().getVchGroup()));
                                  }
                              }
                          });
    }

    public void changeDate(JXDatePicker dt) {
        dt.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
               // The picker also fires other commands, such as on cancel; only a commit changes
               // the master date.
               if ("datePickerCommit".equals(e.getActionCommand())) {
                   pos.getMaster().setLongDate(dt.getDateInMillis());
                   // A voucher already stored (id above 0) also pushes the new date through
                   // updateExtra; an unsaved one keeps it only in the master.
                   if(pos.getMaster().getId() > 0) {
                       System.out.println("Extra will be updated");
                       pos.updateExtra();
                   }
               }
           }
        }
       );
    }

    public void changeItemDisplay(JCheckBox chk) {
        // Preference 1001 holds "YES" or "NO"; the box starts checked only when the stored value
        // is exactly "YES".
        chk.setSelected(Preference.getValue(1001).equals("YES"));
        // Every check or uncheck writes the preference at once, with no separate save step.
        chk.addItemListener(e -> Preference.setValue(1001, chk.isSelected() ? "YES": "NO"));
    }

    /**
     * Starts at -1, and only setEditingRow changes it in this class.
     */
    public int getEditingRow() {
        return EditingRow;
    }

    public void setEditingRow(int EditingRow) {
        this.EditingRow = EditingRow;
    }

    public void layerActions() {
        //ACTION: hide the layer when the search field gains focus
        TF_ItemSearch.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                hideLayer();
            }
        });

        // Clicking the closer label hides the layer the same way the search focus and Escape do.
        L_LayerCloser.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                hideLayer();
            }
        });

        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets Escape work while any child of the layer panel,
        // such as the code or quantity field, has focus.
        layerPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),"ESCAPE");
        layerPanel.getActionMap().put("ESCAPE", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                hideLayer();
            }
        });
    }

    /**
     * Hands the edit load to the layer manager, which runs it as part of showing the layer.
     */
    private void showlayerToEdit(int listIndex) {
        layerManager.showLayer(() -> {
            itemEntry.loadForEdit(listIndex);
        });
    }

    private void showLayer(ViewInventory inventory) {
        layerManager.showLayer(() -> {
            itemEntry.setInventory(inventory);
            itemEntry.loadItemDetails();
        });
    }

    /**
     * After the layer hides, the search field is emptied and given focus, so the next item can be
     * typed straight away.
     */
    private void hideLayer() {
        layerManager.hideLayer(() -> {
            TF_ItemSearch.setText("");
            TF_ItemSearch.requestFocusInWindow();
            TF_ItemSearch.grabFocus();
        });
    }

    int EditingRow = -1;
    boolean layerIdVisible = false, inFullScreen = false;

    @Override
    public void setLedgerDetail( Ledgers ledger ) {
        pos.setLedger(ledger);
        TF_LedgerName.setText( ledger.getLedgerName() );
        TF_Address.setText( ledger.getAddress() );
        TF_Address.grabFocus();

        pos.getMaster().setLedgerId(ledger.getId());
        pos.getMaster().setLedgerName(ledger.getLedgerName());
        pos.getMaster().setName(TF_LedgerName.getText());
        pos.getMaster().setAddress(TF_Address.getText());

        System.out.println("Ledger Id: found: " + ledger.getId());
        if(pos.getMaster().getId() > 0)
            pos.updateExtra();
    }

    @Override
    public void LoadInLayer(ViewInventory view) {
        // setInventory and loadItemDetails run both inside the show step and directly after it.
        // The picker's glass pane is then hidden if it is still showing.
        showLayer(view);
        itemEntry.setInventory(view);
        itemEntry.loadItemDetails();
        if(frame.getGlassPane().isVisible())
            frame.getGlassPane().setVisible(false);
    }

}
