package px.beverage.pos.lost.ui;

import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.lost.util.Utils__LostClaim;
import px.beverage.ui.HostFrame;
import uistyle.table.style.TableStyle;

/** The lost claim sheet of the period (the helper sets the table's 62 columns). */
public class LostClaim extends HostFrame {

    final Utils__LostClaim u = new Utils__LostClaim(this);

    public LostClaim() {
        super("LOST CLAIM");
        JXDatePicker[] p = period();
        u.setupTable(table);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); // the columns keep their widths; the table scrolls sideways
        u.setPkrs(p[0], p[1]);
        button("Load", this::load);
        printExport(null, u::xlsExport);
        onOpen(this::load);
    }

    /** The helper adds rows only, so a new load starts from an empty table. */
    void load() {
        new TableStyle(table).ClearRows();
        u.loadData();
    }
}
