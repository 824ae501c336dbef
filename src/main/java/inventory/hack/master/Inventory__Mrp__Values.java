/*
 * Shows inventory items in a Swing table with code, name, packing, unit config, batch, MRP,
 * formatted stock and stock value, and exports the table to Excel. setupUI must run first, because
 * it captures the table model and style that every later call uses. Each Load_* method replaces
 * the item list through InventoryListLoader and then rebuilds the rows with PopulateTable. The
 * tcol_* indexes are shared by the column styling, the row arrays and the export column list, so
 * all three depend on the same column order.
 */
package inventory.hack.master;

import exporter.Table_To_Excel;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import px.bev.db.inv.master.InventoryListLoader;
import px.bev.db.inv.master.Inventory_Counter;
import px.bev.db.inv.stock.StockFactory;
import px.bev.mdls.inv.ViewInventory;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

/**
 * Displays all inventory items with their MRP and stock values.
 * Supports filtering by group or category.
 */
public class Inventory__Mrp__Values {

    JInternalFrame frame;

    public Inventory__Mrp__Values(JInternalFrame frame) {
        this.frame = frame;
    }

    JTable table;
    /**
     * Two fixed decimal places, so 12.5 shows as 12.50; used for the MRP and stock value columns.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    StockFactory sf = new StockFactory();
    DefaultTableModel model;
    TableStyle ts;
    ArrayList<ViewInventory> list;

    /**
     * Column positions in the table model, in the order PopulateTable builds each row array, so a
     * new column means shifting these indexes and the row array together.
     */
    int    tcol_id         = 0;
    int    tcol_code       = 1;
    int    tcol_name       = 2;
    int    tcol_packing    = 3;
    int    tcol_unit_value = 4;
    int    tcol_batch      = 5;
    int    tcol_mrp        = 6;
    int    tcol_stock      = 7;
    int    tcol_value      = 8;

    /**
     * Initializes the table with column formatting.
     */
    public void setupUI(JTable table) {
        this.table = table;
        // The cast needs a DefaultTableModel behind the table; PopulateTable adds rows through
        // this reference and clears them through ts, so calling a Load_* method before setupUI
        // fails.
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_unit_value, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_mrp, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_stock, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_value, TableStyle.CELL_ALIGN_RIGHT);
        ts.ClearRows();
    }

    /**
     * Loads all inventory items.
     */
    public void Load_All() {
        // Replaces the previously loaded list; PopulateTable reads this field and no other source.
        list = new InventoryListLoader().LoadAll();
        PopulateTable();
    }

    /**
     * Loads inventory items matching search query.
     */
    public void Load_Search(String search) {
        list = new InventoryListLoader().LoadSearch(search);
        PopulateTable();
    }

    /**
     * Loads inventory items filtered by group.
     */
    public void Load_ByGroup(long groupId) {
        list = new InventoryListLoader().LoadAllByGroup(groupId);
        PopulateTable();
    }

    /**
     * Loads inventory items filtered by category.
     */
    public void Load_ByCategory(long catId) {
        list = new InventoryListLoader().LoadAllByCategory(catId);
        PopulateTable();
    }

    /**
     * Updates total item count display.
     */
    public void InventoryCount(JLabel totalItem) {
        Inventory_Counter counter = new Inventory_Counter();
        // The total comes from Inventory_Counter, not from the list loaded here, so after a search
        // or filter it can differ from the number of rows shown.
        totalItem.setText("" + counter.getTotalItems());
    }

    /**
     * Populates table rows from loaded data.
     */
    public void PopulateTable() {
        // Each load replaces the rows of the previous one; an empty result leaves the table empty.
        ts.ClearRows();

        for (ViewInventory item : list) {
            // Stock value is MRP times current stock, formatted only at the end; MRP 45.50 and
            // stock 12 give 546.00. The stock column is text built by StockFactory from the stock,
            // sub unit value, unit and sub unit.
            model.addRow(new Object[] {
                String.valueOf(item.getId()),
                item.getItemCode(),
                item.getItemName(),
                String.valueOf(item.getPacking()),
                String.valueOf(item.getSubUnitValue()),
                item.getBatchNo(),
                df.format(item.getMRP()),
                sf.getStockInString(item.getCurrentStock(), item.getSubUnitValue(), item.getUnit(), item.getSubUnit()),
                df.format(item.getMRP() * item.getCurrentStock())
            });
        }
    }

    /**
     * Exports the table to Excel file.
     */
    public void exportToXL() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        // Only an approved dialog exports; cancelling or closing it does nothing. A null parent
        // gives the dialog no owner window.
        if (retValue == JFileChooser.APPROVE_OPTION) {
            String[] header = {"ITEM CODE", "ITEM NAME", "PACKING", "UNIT CONFIG", "BATCH NO", "MRP", "STOCK", "STOCK VALUE"};
            // The id column is left out of the export; header names and column indexes pair up by
            // position, so both arrays must stay the same length and order.
            int[] columns = {tcol_code, tcol_name, tcol_packing, tcol_unit_value, tcol_batch, tcol_mrp, tcol_stock, tcol_value};
            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/Inventory_Mrp_Value")
                    .setTable(table);
            toEx.export();
        }
    }
}
