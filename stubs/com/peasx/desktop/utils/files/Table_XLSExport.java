// Stand-in for the maker's desktop framework.
package com.peasx.desktop.utils.files;

import exporter.Table_To_Excel;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.filechooser.FileNameExtensionFilter;

/** Asks where to save, then writes the given columns of the table under the header as .xlsx. */
public class Table_XLSExport extends JInternalFrame {

    public Table_XLSExport(JTable table, String[] header, int[] columns) {
        super("Export to Excel", true, true);
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogType(JFileChooser.SAVE_DIALOG);
        chooser.setFileFilter(new FileNameExtensionFilter("Excel workbook (*.xlsx)", "xlsx"));
        chooser.addActionListener(e -> {
            if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand())) {
                new Table_To_Excel().setTable(table).setColumns(columns).setColumnNames(header)
                        .setFileName(chooser.getSelectedFile().getPath().replaceAll("(?i)\\.xlsx$", ""))
                        .export();
            }
            dispose();
        });
        add(chooser);
        pack();
    }
}
