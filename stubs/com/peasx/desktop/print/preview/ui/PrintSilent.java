// Stand-in for the maker's desktop framework.
package com.peasx.desktop.print.preview.ui;

import com.peasx.desktop.print.ReportFiller;

import java.util.Map;

public class PrintSilent {

    public void print(String file, Map<?, ?> map, boolean useDb) {
        ReportFiller.printSilent(file, map, useDb);
    }
}
