/*
 * Binds one JTable's keys so that a DataLoader's load runs on Enter or on Ctrl+Enter.
 */
package pos.reports.common.uiKey;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JTable;

import uiAction.table.TableKeysAction;

/** Enter and Ctrl+Enter on a report table start a load. */
public class TableKey {

    /**
     * A single key binder per table, shared by both kinds of binding.
     */
    private final TableKeysAction keys;

    public TableKey(JTable table) {
        this.keys = new TableKeysAction(table);
    }

    public void onKeyEnter(DataLoader loader) {
        keys.runOnKey(KeyEvent.VK_ENTER, loader::load);
    }

    public void onKeyCtrlEnter(DataLoader loader) {
        keys.runOnKey(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, loader::load);
    }
}
