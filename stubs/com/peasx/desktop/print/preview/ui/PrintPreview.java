// Stand-in for the maker's desktop framework.
package com.peasx.desktop.print.preview.ui;

import com.peasx.desktop.print.ReportFiller;

import java.util.Map;

import javax.swing.JInternalFrame;

/** The filled report in a viewer; useDb fills it over the database, else from the map alone. */
public class PrintPreview extends JInternalFrame {

    public PrintPreview(String title, String file, Map<?, ?> map, boolean useDb) {
        super(title, true, true, true, true);
        ReportFiller.view(this, ReportFiller.fill(file, map, useDb));
    }
}
