/*
 * Checks that reading a spreadsheet fills a seven-column table with the rows that have cases,
 * skipping the header. Rows are matched to items, with id and code filled for found items, blank
 * for the rest, and a message when some are not found. An item list is built with stock from cases
 * and bottles. The Delete binding then removes the selected row.
 */
package px.beverage.pos.entr.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.DB;
import px.bev.db.TestDb;

class XLS_Import_UIUtilTest {

    @TempDir
    Path dir;

    @Test
    void readsTheSheetAndMatchesItsRowsWithTheItems() throws Exception {
        TestDb.use(dir);
        long rum = TestDb.item(0);
        DB.update("UPDATE inventory SET itemCode = 'R1' WHERE id = ?", rum);
        // name in column 2, cases 4, bottles 5, packing 6, MRP 8; the header row and rows without cases are skipped
        Object[][] rows = { { "NAME", "CASES", "BTLS", "SIZE", "MRP" }, { "rum", 2, 5, 750, 150 }, { "GIN", 1, 0, 750, 90 },
                { "NOTE", "", "", "", "" } };
        // The workbook is written into the temporary directory and read back from there.
        File file = dir.resolve("stock.xlsx").toFile();
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            var sheet = book.createSheet();
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                // Sheet columns for name, cases, bottles, packing and MRP; the other columns stay
                // empty.
                int[] cols = { 2, 4, 5, 6, 8 };
                for (int c = 0; c < cols.length; c++) {
                    // Integers become numeric cells and everything else text, so the header row is
                    // all text.
                    if (rows[r][c] instanceof Integer n) row.createCell(cols[c]).setCellValue(n);
                    else row.createCell(cols[c]).setCellValue(rows[r][c].toString());
                }
            }
            book.write(out);
        }
        JTable table = new JTable(new DefaultTableModel(0, 7));
        JTextField path = new JTextField();
        JLabel msg = new JLabel();
        XLS_Import_UIUtil u = new XLS_Import_UIUtil(new JInternalFrame());
        u.setUI(table);
        u.setUI(path, msg);
        u.loadFileDetail(file);

        assertEquals(file.getAbsolutePath(), path.getText());
        // The header and the NOTE row with blank cases are skipped, leaving rum and GIN.
        assertEquals(2, table.getRowCount());
        assertEquals(String.valueOf(rum), table.getValueAt(0, 0));
        assertEquals("R1", table.getValueAt(0, 1));
        // GIN matches no item, so its id stays blank and the message below is shown.
        assertEquals("", table.getValueAt(1, 0));
        assertEquals("Some of the items are not found in database", msg.getText());
        // 2 cases × 12 + 5 bottles = 29.
        assertEquals(29, u.getItemList().get(0).getCurrentStock());

        u.setAction();                          // Delete on the matched row keeps the sheet's other row
        table.setRowSelectionInterval(0, 0);
        Object delete = table.getInputMap(JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        table.getActionMap().get(delete).actionPerformed(null);
        assertEquals(1, table.getRowCount());
        // MRP is read back as a double, so 90 shows as 90.0.
        assertEquals("GIN 750 90.0", table.getValueAt(0, 2) + " " + table.getValueAt(0, 3) + " " + table.getValueAt(0, 4));
    }
}
