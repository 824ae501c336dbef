// Stand-in for the maker's desktop framework.
package print;

import com.peasx.desktop.print.ReportFiller;

import java.util.Map;

/** Prints a template filled from its parameters alone, to the default printer with no dialog. */
public class PrintParameter {

    public void printSilent(String file, Map<?, ?> map) {
        ReportFiller.printSilent(file, map, false);
    }
}
