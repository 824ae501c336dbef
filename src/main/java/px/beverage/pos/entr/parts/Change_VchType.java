/*
 * Lists a group's voucher types and passes the chosen InvVoucherType to the VchTypeResetter, then
 * closes the frame. The list shows the voucher names in the same order as the loaded types, so a
 * selected index maps straight back to its type.
 */
package px.beverage.pos.entr.parts;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;

import px.bev.mdls.pos.InvVoucherType;
import px.beverage.pos.entr.utils.VchTypeResetter;
import px.beverage.pos.vchtype.ui.Vch_Type_Setup;

import uiAction.win.WinKeys;

/** Lists the voucher types of a group; Enter or a double click hands the pick to the resetter and closes. */
public class Change_VchType extends JInternalFrame {

    public Change_VchType(VchTypeResetter observer, String vchGroup) {
        super("VOUCHER TYPE : " + vchGroup, false, true);
        ArrayList<InvVoucherType> types = Vch_Type_Setup.types(vchGroup);
        JList<String> list = new JList<>(types.stream().map(InvVoucherType::getVoucherName).toArray(String[]::new));
        // On an empty group this selects nothing, because JList ignores an index past its size, so
        // the pick below does nothing.
        list.setSelectedIndex(0);
        Runnable pick = () -> {
            // Enter or a double click with no selection does nothing and leaves the frame open.
            if (list.getSelectedIndex() < 0) return;
            // The list was built from types in the same order, so the index picks the matching
            // type.
            observer.changeVchType(types.get(list.getSelectedIndex()));
            doDefaultCloseAction();
        };
        new WinKeys(this).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                pick.run();
            }
        });
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A single click only moves the selection, and only a double click commits it.
                if (e.getClickCount() == 2) pick.run();
            }
        });
        add(new JScrollPane(list));
        setSize(280, 240);
    }
}
