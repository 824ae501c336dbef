// Stand-in for the maker's desktop framework.
package uistyle.table.style;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/** Look of a table (header, alignment, widths, hidden columns) and its cells read as text. */
public class TableStyle {

    public static final int CELL_ALIGN_CENTER = SwingConstants.CENTER;
    public static final int CELL_ALIGN_RIGHT = SwingConstants.RIGHT;

    private final JTable table;
    private boolean fitPending;

    public TableStyle(JTable table) {
        this.table = table;
    }

    public void ClearRows() {
        ((DefaultTableModel) table.getModel()).setRowCount(0);
    }

    public void clearRows() {
        ClearRows();
    }

    public void HideColumn(int col) {
        TableColumn c = column(col);
        c.setMinWidth(0);
        c.setMaxWidth(0);
        c.setPreferredWidth(0);
    }

    /** Sets the width; a hidden column shows again. */
    public void setColumnWidth(int col, int width) {
        TableColumn c = column(col);
        c.setMaxWidth(Integer.MAX_VALUE);
        c.setMinWidth(15);
        c.setPreferredWidth(width);
    }

    public void cellAlign(int col, int align) {
        DefaultTableCellRenderer r = new DefaultTableCellRenderer();
        r.setHorizontalAlignment(align);
        column(col).setCellRenderer(r);
    }

    public void changeHeader() {
        JTableHeader header = table.getTableHeader();
        header.setFont(header.getFont().deriveFont(Font.BOLD));
        header.setPreferredSize(new Dimension(header.getPreferredSize().width, 28));
    }

    /** Fits each shown column to its header and cells, now and again whenever the rows change. */
    public void autoResize() {
        fit();
        table.getModel().addTableModelListener(e -> {
            if (!fitPending) {
                fitPending = true;
                SwingUtilities.invokeLater(() -> {
                    fitPending = false;
                    fit();
                });
            }
        });
    }

    private void fit() {
        for (int col = 0; col < table.getColumnCount(); col++) {
            TableColumn c = table.getColumnModel().getColumn(col);
            if (c.getMaxWidth() == 0) {
                continue;
            }
            Component h = table.getTableHeader().getDefaultRenderer()
                    .getTableCellRendererComponent(table, c.getHeaderValue(), false, false, -1, col);
            int width = h.getPreferredSize().width;
            for (int row = 0; row < table.getRowCount(); row++) {
                width = Math.max(width, table.prepareRenderer(table.getCellRenderer(row, col), row, col).getPreferredSize().width);
            }
            c.setPreferredWidth(width + 12);
        }
    }

    private TableColumn column(int modelCol) {
        return table.getColumnModel().getColumn(table.convertColumnIndexToView(modelCol));
    }

    /** Rows are counted as shown, columns as in the model. */
    public String getString(int row, int col) {
        Object value = table.getModel().getValueAt(table.convertRowIndexToModel(row), col);
        return value == null ? "" : value.toString().trim();
    }

    public long getLong(int row, int col) {
        return Long.parseLong(getString(row, col));
    }

    public int getInt(int row, int col) {
        return Integer.parseInt(getString(row, col));
    }

    public double getDouble(int row, int col) {
        return Double.parseDouble(getString(row, col));
    }

    public BigDecimal getBigDecimal(int row, int col) {
        return new BigDecimal(getString(row, col));
    }
}
