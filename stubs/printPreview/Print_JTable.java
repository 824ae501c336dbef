// Stand-in for the maker's desktop framework: the same frame under its older name.
package printPreview;

import java.util.Map;

import javax.swing.JTable;

public class Print_JTable extends com.peasx.desktop.print.preview.ui.Print_JTable {

    public Print_JTable(String title, String file, Map<?, ?> map, JTable table) {
        super(title, file, map, table);
    }
}
