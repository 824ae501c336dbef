// Stand-in for the maker's desktop framework.
package com.peasx.desktop.print.preview.ui;

import com.peasx.desktop.print.ReportFiller;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JTable;


/**
 * The table's rows printed through a template: fields COLUMN_0..n hold the model's cells, and
 * for each map entry header -> "COLUMN_i" the parameter COLUMN_i holds the header text.
 */
public class Print_JTable extends JInternalFrame {

    public Print_JTable(String title, String file, Map<?, ?> map, JTable table) {
        super(title, true, true, true, true);
        Map<Object, Object> params = new HashMap<>(map);
        map.forEach((header, column) -> {
            if (String.valueOf(column).matches("COLUMN_\\d+")) {
                params.put(column, header);
            }
        });
        ReportFiller.view(this, ReportFiller.fill(file, params, ReportFiller.rows(table.getModel())));
    }
}
