/*
 * Drives the spreadsheet import screen. loadFileDetail reads the file and writes each sheet row
 * into the table with empty id and code cells; prepareItems then looks up every row in the
 * inventory by name and packing. Found rows get their id and code written in, while the rest keep
 * empty ids, which XLS_TableHighlight paints red, and a label warns about them. itemList is
 * rebuilt from the lookups in table row order, so the table and list stay index-aligned. Both
 * setUI overloads must be called before setAction or loadFileDetail.
 */
package px.beverage.pos.entr.utils;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.bev.db.inv.master.InventoryLoader;
import px.bev.mdls.inv.ViewInventory;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;

import uistyle.table.style.TableStyle;

public class XLS_Import_UIUtil {

    public XLS_Import_UIUtil(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) this.table.getModel();
        this.ts = new TableStyle(table);
        this.ts.changeHeader();
        this.ts.ClearRows();
        this.ts.cellAlign(_packing, TableStyle.CELL_ALIGN_CENTER);
        this.ts.cellAlign(_mrp, TableStyle.CELL_ALIGN_RIGHT);
        this.ts.cellAlign(_case, TableStyle.CELL_ALIGN_RIGHT);
        this.ts.cellAlign(_btls, TableStyle.CELL_ALIGN_RIGHT);
    }

    public void setUI(JTextField TF_filePath, JLabel L_Message) {
        this.TF_filePath = TF_filePath;
        this.L_Message = L_Message;

    }

    /**
     * Delete removes the selected row from itemList and from the table, then matches the rest
     * again from the sheet's values in the table. This relies on table rows being in the same
     * order as itemList.
     */
    public void setAction() {
        TableKeysAction tKey = new TableKeysAction(this.table);
        tKey.runOnKey(KeyEvent.VK_DELETE, new OnTableKey() {

            @Override
            public void run() {

                int row = table.getSelectedRow();
                if (row < 0) {
                    return;
                }
                itemList.remove(row);
                model.removeRow(row);
                prepareItems();
            }
        });
    }

    public void loadFileDetail(File file) {
        TF_filePath.setText(file.getAbsolutePath());
        XLS_FileReader reader = new XLS_FileReader(file);
        reader.readFile();
        this.itemList = reader.getItemList();
        populateTable();
        prepareItems();
    }

    public void prepareItems() {
        // Cleared first, so the warning shows only while some row is not found.
        this.L_Message.setText("");
        int totalRows = this.table.getRowCount();
        ArrayList<ViewInventory> newList = new ArrayList<>();
        InventoryLoader invLoader = new InventoryLoader();
        for (int i = 0; i < totalRows; i++) {
            // Values are read back from the table, not from itemList, so the sheet text shown is
            // what gets matched.
            String itemName = table.getValueAt(i, _name).toString().toUpperCase();
            String packing = table.getValueAt(i, _packing).toString().toUpperCase();
            String casE = table.getValueAt(i, _case).toString().toUpperCase();
            String btls = table.getValueAt(i, _btls).toString().toUpperCase();
           
            // Packing and the case and bottle cells must be integer text, or parseInt throws
            // NumberFormatException.
            ViewInventory inv = invLoader.getInventory(itemName, Integer.parseInt(packing));
            // Total bottles is cases times the item's sub-unit value plus loose bottles, so 3
            // cases of 12 plus 5 gives 41.
            int totalBtls = Integer.parseInt(casE) * inv.getSubUnitValue() + Integer.parseInt(btls);
            inv.setStockInCase(Integer.parseInt(casE));
            inv.setStockInBtls(Integer.parseInt(btls));
            inv.setCurrentStock(totalBtls);
            newList.add(inv);
            // A row counts as found only with a positive id and a non-empty item code. Unfound
            // rows are still added to newList, so the list keeps one entry per table row.
            if (inv.getId() > 0 && !inv.getItemCode().isEmpty()) {
                table.setValueAt(String.valueOf(inv.getId()), i, _id);
                table.setValueAt(String.valueOf(inv.getItemCode()), i, _code);
            } else {
                this.L_Message.setText("Some of the items are not found in database");
            }
        }
        this.itemList = new ArrayList<>(newList);
        hilightTable();
    }

    private void populateTable() {
        this.ts.clearRows();
        for (ViewInventory inv : itemList) {
            // The first two columns, id and code, start empty and are filled in by prepareItems.
            this.model.addRow(new Object[]{
                "", "",
                inv.getItemName(),
                String.valueOf(inv.getPacking()),
                String.valueOf(inv.getMRP()),
                String.valueOf(inv.getStockInCase()),
                String.valueOf(inv.getStockInBtls())
            });
        }
    }

    //----- TABLE HIGHLIGHT-------------------//
    private void hilightTable() {
        int columnCount = this.table.getColumnCount();
        for (int column = 0; column < columnCount; column++) {
            // Every column gets the highlight renderer, so all cells of a row are colored by that
            // row's id cell; alignment is then applied again.
            this.table.getColumnModel().getColumn(column).setCellRenderer(new XLS_TableHighlight());
        }
        this.ts.cellAlign(_packing, TableStyle.CELL_ALIGN_CENTER);
        this.ts.cellAlign(_mrp, TableStyle.CELL_ALIGN_RIGHT);
        this.ts.cellAlign(_case, TableStyle.CELL_ALIGN_RIGHT);
        this.ts.cellAlign(_btls, TableStyle.CELL_ALIGN_RIGHT);
    }

    public ArrayList<ViewInventory> getItemList() {
        return itemList;
    }

    ArrayList<ViewInventory> itemList;
    /**
     * Column indexes of the import table, in the order populateTable writes them.
     */
    final static int _id = 0, _code = 1, _name = 2, _packing = 3, _mrp = 4, _case = 5, _btls = 6;
    TableStyle ts;
    JTextField TF_filePath;
    JLabel L_Message;
    JTable table;
    DefaultTableModel model;
    JInternalFrame frame;
}
