/*
 * Edits one batch's opening stock, shown as whole cases plus loose bottles and saved as a single
 * bottle count.
 */
package px.beverage.inv.entr;

import javax.swing.JTextField;

import px.bev.db.inv.entr.Inventory_Save;
import px.bev.db.inv.master.InventoryLoader;
import px.bev.mdls.inv.ViewInventory;

/** The opening stock of one batch in cases and bottles. */
public class Change_OpeningStock extends InvFrame {

    final long itemId;
    final String batchNo;
    final int perCase;
    final JTextField TF_Cases = field("Cases"), TF_Bottles = field("Bottles");

    public Change_OpeningStock(long itemId, String batchNo) {
        super("Opening Stock | " + batchNo);
        this.itemId = itemId;
        this.batchNo = batchNo;
        ViewInventory inv = new InventoryLoader().getInventory(itemId, batchNo);
        setTitle(getTitle() + " | " + inv.getItemName());
        perCase = inv.getSubUnitValue();
        // Stock is held in bottles; with 12 per case, an opening of 30 shows as 2 cases and 6
        // bottles. A per-case value of 0 makes these integer divisions throw.
        int opening = new InventoryLoader().getOpeningStock(itemId, batchNo);
        TF_Cases.setText("" + opening / perCase);
        TF_Bottles.setText("" + opening % perCase);
        button("Save", this::save);
    }

    void save() {
        // Back to bottles: 2 cases and 6 at 12 per case gives 30. The int cast drops any fraction,
        // and a blank field counts as 0.
        int bottles = (int) (num(TF_Cases.getText()) * perCase + num(TF_Bottles.getText()));
        new Inventory_Save().updateOpeningStock(itemId, batchNo, bottles);
        L_Message.setText("Saved");
    }
}
