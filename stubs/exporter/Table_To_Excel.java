// Stand-in for the maker's desktop framework.
package exporter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Writes the chosen columns of a table's rows under a header row to fileName + ".xlsx"; numbers
 * as numbers, other cells as their text.
 */
public class Table_To_Excel {

    public Table_To_Excel setTable(JTable table) {
        this.table = table;
        return this;
    }

    public Table_To_Excel setColumns(int[] columns) {
        this.columns = columns;
        return this;
    }

    public Table_To_Excel setColumnNames(String[] columnNames) {
        this.columnNames = columnNames;
        return this;
    }

    public Table_To_Excel setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public void export() {
        TableModel model = table.getModel();
        try (XSSFWorkbook book = new XSSFWorkbook(); OutputStream out = new FileOutputStream(fileName + ".xlsx")) {
            Sheet sheet = book.createSheet();
            Row head = sheet.createRow(0);
            for (int c = 0; c < columnNames.length; c++) {
                head.createCell(c).setCellValue(columnNames[c]);
            }
            for (int r = 0; r < model.getRowCount(); r++) {
                Row row = sheet.createRow(r + 1);
                for (int c = 0; c < columns.length; c++) {
                    Object v = model.getValueAt(r, columns[c]);
                    if (v instanceof Number) {
                        row.createCell(c).setCellValue(((Number) v).doubleValue());
                    } else {
                        row.createCell(c).setCellValue(v == null ? "" : v.toString());
                    }
                }
            }
            book.write(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private JTable table;
    private int[] columns;
    private String[] columnNames;
    private String fileName;
}
