// Stand-in for the maker's desktop framework.
package com.peasx.desktop.print.export;

import com.peasx.desktop.print.ReportFiller;

import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;

/** Fills the template and writes it as a PDF file. */
public class PdfExporter {

    public PdfExporter(String file, String out) {
        this.file = file;
        this.out = out;
    }

    public void export(Map<?, ?> map, boolean useDb) {
        JasperPrint print = ReportFiller.fill(file, map, useDb);
        try {
            if (print != null) {
                JasperExportManager.exportReportToPdfFile(print, out);
            }
        } catch (JRException e) {
            ReportFiller.tell("PDF not written: " + e.getMessage());
        }
    }

    private final String file;
    private final String out;
}
