// Stand-in for the maker's desktop framework: the part its print classes share.
package com.peasx.desktop.print;

import com.peasx.desktop.conf.Application;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.print.PrintServiceLookup;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.swing.JRViewer;

/**
 * Finds a template (a name without a folder is looked up in info/print/), compiles a missing
 * .jasper from the .jrxml of the same name, and fills it.
 */
public final class ReportFiller {

    private ReportFiller() {
    }

    /** useDb: over a connection to the program's database; else from the map alone. */
    public static JasperPrint fill(String file, Map<?, ?> map, boolean useDb) {
        return fill(file, map, useDb ? null : new JREmptyDataSource());
    }

    /** Null data fills over a connection to the database. Null result after telling why. */
    public static JasperPrint fill(String file, Map<?, ?> map, JRDataSource data) {
        Map<String, Object> params = new HashMap<>();
        map.forEach((k, v) -> params.put(String.valueOf(k), v));
        try {
            String jasper = resolve(file);
            if (data != null) {
                return JasperFillManager.fillReport(jasper, params, data);
            }
            try (Connection con = DriverManager.getConnection(Application.getDbUrl())) {
                return JasperFillManager.fillReport(jasper, params, con);
            }
        } catch (JRException | SQLException e) {
            tell("Report " + file + " not filled: " + e.getMessage());
            return null;
        }
    }

    /** The model's rows as fields COLUMN_0..n; a column the model lacks prints empty. */
    public static JRDataSource rows(TableModel model) {
        return new JRDataSource() {
            int row = -1;

            @Override
            public boolean next() {
                return ++row < model.getRowCount();
            }

            @Override
            public Object getFieldValue(JRField field) {
                int col = Integer.parseInt(field.getName().substring("COLUMN_".length()));
                return col < model.getColumnCount() ? model.getValueAt(row, col) : null;
            }
        };
    }

    private static String resolve(String file) throws JRException {
        File f = new File(file);
        if (f.getParentFile() == null) {
            f = new File("info/print", file);
        }
        if (file.endsWith(".jasper") && !f.exists()) {
            String jrxml = f.getPath().substring(0, f.getPath().length() - ".jasper".length()) + ".jrxml";
            JasperCompileManager.compileReportToFile(jrxml, f.getPath());
        }
        return f.getPath();
    }

    /** Shows the filled report in the frame (nothing when filling failed or there is no display). */
    public static void view(JInternalFrame frame, JasperPrint print) {
        if (print != null && !GraphicsEnvironment.isHeadless()) {
            frame.add(new JRViewer(print));
        }
        frame.setSize(900, 650);
    }

    /** To the default printer with no dialog. */
    public static void printSilent(String file, Map<?, ?> map, boolean useDb) {
        if (PrintServiceLookup.lookupDefaultPrintService() == null) {
            tell("No printer found on this machine.");
            return;
        }
        JasperPrint print = fill(file, map, useDb);
        try {
            if (print != null) {
                JasperPrintManager.printReport(print, false);
            }
        } catch (JRException e) {
            tell("Not printed: " + e.getMessage());
        }
    }

    public static void tell(String message) {
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println(message);
        } else {
            JOptionPane.showMessageDialog(null, message);
        }
    }
}
