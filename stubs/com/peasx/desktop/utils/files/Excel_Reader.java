// Stand-in for the maker's desktop framework.
package com.peasx.desktop.utils.files;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Reads one sheet of an .xls or .xlsx file: each row as the displayed text of its first columns
 * cells ("12", not "12.0"; blank cells and missing rows give "").
 */
public class Excel_Reader {

    public Excel_Reader(String file, int sheet, int columns) {
        this.file = file;
        this.sheet = sheet;
        this.columns = columns;
    }

    public void read() {
        data = new ArrayList<>();
        DataFormatter formatter = new DataFormatter();
        try (Workbook book = WorkbookFactory.create(new File(file), null, true)) {
            FormulaEvaluator evaluator = book.getCreationHelper().createFormulaEvaluator();
            Sheet s = book.getSheetAt(sheet);
            for (int r = 0; r <= s.getLastRowNum(); r++) {
                Row row = s.getRow(r);
                Object[] cells = new Object[columns];
                for (int c = 0; c < columns; c++) {
                    cells[c] = row == null ? "" : formatter.formatCellValue(row.getCell(c), evaluator);
                }
                data.add(cells);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ArrayList<Object[]> getXLData() {
        return data;
    }

    private final String file;
    private final int sheet;
    private final int columns;
    private ArrayList<Object[]> data = new ArrayList<>();
}
