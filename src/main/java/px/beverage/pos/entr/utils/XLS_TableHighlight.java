/*
 * Colors whole table rows by whether the id cell in column tblColumn (0) is empty. Empty rows draw
 * red text on white, or yellow on dark teal when selected; other rows draw black on white, or
 * white on teal when selected.
 */
package px.beverage.pos.entr.utils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class XLS_TableHighlight extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(javax.swing.JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        final Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Reads the row's id cell rather than the rendered value, so every column of one row
        // shares the same colors.
        String check_id = table.getValueAt(row, tblColumn).toString();
        if (check_id.isEmpty()) {

            if (isSelected) {
                c.setForeground(Color.YELLOW);
                c.setBackground(new Color(0, 102, 102));

            } else {
                c.setForeground(Color.RED);
                c.setBackground(Color.WHITE);
            }

        } else {
            if (isSelected) {
                c.setForeground(Color.WHITE);
                c.setBackground(new Color(0, 102, 102));

            } else {
                c.setForeground(Color.BLACK);
                c.setBackground(Color.WHITE);
            }
        }

        return c;
    }

    int tblColumn = 0, tblRow = 0;
}
