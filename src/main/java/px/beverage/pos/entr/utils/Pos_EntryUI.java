package px.beverage.pos.entr.utils;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.bev.mdls.inv.ViewInventory;

//This interface defines all methods required to implement the layer panel for pos voucher
public interface Pos_EntryUI {

    JPanel getPanel();

    JTextField getTF_ItemCode();
    JTextField getTF_Qnty();
    JLabel getL_LayerCloser();

    void setInventory(ViewInventory view);
    void loadItemDetails();
    /**
     * Receives the item table's selected row, which is -1 when no row is selected.
     */
    void loadForEdit(int indexSelected);

    boolean savable();

}
