// Stand-in for the maker's desktop framework.
package uiAction.table;

import java.util.regex.Pattern;

import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/** Shows only the table rows with a cell that contains the text (any case); empty text shows all. */
public class TableRowFilter {

    private final TableRowSorter<TableModel> sorter;

    public TableRowFilter(JTable table) {
        sorter = new TableRowSorter<>(table.getModel());
        table.setRowSorter(sorter);
    }

    public void filter(String text) {
        sorter.setRowFilter(text.isEmpty() ? null : RowFilter.regexFilter("(?i)" + Pattern.quote(text)));
    }
}
