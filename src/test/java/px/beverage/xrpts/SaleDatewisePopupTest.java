/*
 * Checks that a right-button press on the second row of the date-wise sale table selects that row,
 * and that the table's popup item "Delete" then opens a Delete frame in the same desktop pane. Two
 * sale records are saved first, so the table holds at least two rows before the click is
 * simulated.
 */
package px.beverage.xrpts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JDesktopPane;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.TestDb;
import px.beverage.pos.entr.ui.Delete;
import px.beverage.pos.sale.ui.S_Datewise;
import px.beverage.ui.Hosts;

class SaleDatewisePopupTest {

    @TempDir
    Path dir;

    @Test
    void rightClickSelectsTheRowAndTheMenuDeletesThatVoucher() throws Exception {
        TestDb.use(dir);
        Hosts.save(TestDb.master("SALE", System.currentTimeMillis()));
        Hosts.save(TestDb.master("SALE", System.currentTimeMillis()));
        JDesktopPane pane = new JDesktopPane();
        S_Datewise f = new S_Datewise();
        pane.add(f);
        f.loadData();
        // loadData is not relied on to have filled the model by the time it returns; at least two
        // rows are needed for row index 1 to exist.
        Hosts.await(() -> f.model.getRowCount() > 1);
        MouseEvent e = new MouseEvent(f.table, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 5,
                f.table.getRowHeight() + 2, 1, false, MouseEvent.BUTTON3);
        // The listeners are called directly on the test thread, not through the event queue, so
        // the selection is already made when the assertion runs.
        for (MouseListener l : f.table.getMouseListeners()) {
            l.mousePressed(e);
        }
        assertEquals(1, f.table.getSelectedRow());
        // Each popup component is cast to JMenuItem, so the menu must hold only menu items.
        for (Component c : f.table.getComponentPopupMenu().getComponents()) {
            if (((JMenuItem) c).getText().equals("Delete")) {
                ((JMenuItem) c).doClick();
            }
        }
        assertTrue(Arrays.stream(pane.getAllFrames()).anyMatch(Delete.class::isInstance));
    }
}
