/*
 * Reads a spreadsheet into inventory rows: readFile checks the extension and parses the rows, and
 * getItemList returns them. If the file was rejected, getItemList returns an empty list.
 */
package px.beverage.pos.entr.utils;

import com.peasx.desktop.utils.files.Excel_Reader;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.apache.commons.io.FilenameUtils;

import px.bev.mdls.inv.ViewInventory;

public class XLS_FileReader {

    public XLS_FileReader(File file) {
        this.file = file;
    }

    public void readFile() {
        this.fileName = this.file.getAbsolutePath();
        String ext = FilenameUtils.getExtension(this.fileName);
        // The check is case sensitive, so "XLS" or "XLSX" get the unsupported message.
        if (ext.equals("xls") || ext.equals("xlsx")) {
            readXls();
        } else {
            JOptionPane.showMessageDialog(null, "File not supported");
        }

    }

    private void readXls() {
        Excel_Reader reader = new Excel_Reader(this.fileName, 0, 13);
        reader.read();
        this.xlsData = reader.getXLData();
        this.itemList = new ArrayList<>();
        // Row 0 is skipped as the header. The columns used are 2 item name, 4 cases, 5 bottles, 6
        // packing and 8 MRP.
        for (int i = 1; i < this.xlsData.size(); i++) {
            Object[] row = this.xlsData.get(i);
            String itemName = row[2].toString();
            String packing = row[6].toString();
            String mrp = row[8].toString();
            String cas = row[4].toString();
            String btl = row[5].toString();
            // Only rows with case, packing and name text are kept; an empty or non-numeric MRP or
            // bottle cell still makes parsing throw NumberFormatException.
            if (!cas.isEmpty() && !packing.isEmpty() && !itemName.isEmpty()) {
                ViewInventory inv = new ViewInventory();
                // Item names are stored in upper case.
                inv.setItemName(itemName.toUpperCase());
                inv.setPacking(Integer.parseInt(packing));
                inv.setMRP(Double.parseDouble(mrp));
                inv.setStockInCase(Integer.parseInt(cas));
                inv.setStockInBtls(Integer.parseInt(btl));
                this.itemList.add(inv);
            }
        }
    }

    public ArrayList<ViewInventory> getItemList() {
        return itemList;
    }

    File file;
    String fileName;
    ArrayList<Object[]> xlsData;
    int[] columns;
    ArrayList<ViewInventory> itemList = new ArrayList<>();
}
