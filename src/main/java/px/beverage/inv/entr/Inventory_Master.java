/*
 * Creates or edits an item together with its opening batch's prices. The text fields declared
 * first become the top form rows, the constructor adds the remaining item rows, and PriceForm
 * appends the batch price rows below them. On save, the price values and item fields go into one
 * ViewInventory and the item is stored. The returned id is then kept and the batch reloaded, and
 * only after that are the prices saved into it.
 */
package px.beverage.inv.entr;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import px.bev.db.inv.cats.Category_Loader;
import px.bev.db.inv.entr.Inventory_Save;
import px.bev.db.inv.master.InventoryLoader;
import px.bev.mdls.inv.ViewInventory;

/** An item with its opening batch: id 0 makes a new one, a saved id edits it. */
public class Inventory_Master extends InvFrame {

    long itemId;
    /**
     * Field initializers run before the constructor body, so these three rows come first in the
     * form.
     */
    final JTextField TF_Code = field("Code"), TF_Name = field("Item Name"), TF_ShortName = field("Short Name");
    final JComboBox<String> CB_Group = new JComboBox<>(new Category_Loader().groupNames().toArray(new String[0]));
    final JComboBox<String> CB_Category = new JComboBox<>(new Category_Loader().categoryNames().toArray(new String[0]));
    final JTextField TF_Packing = new JTextField(), TF_Unit = new JTextField("CS"), TF_SubUnit = new JTextField("BTL"),
            TF_PerCase = new JTextField(), TF_BL = new JTextField(), TF_LPL = new JTextField(), TF_Weight = new JTextField();
    final PriceForm price;

    public Inventory_Master(long itemId) {
        super(itemId == 0 ? "New Item" : "Edit Item");
        this.itemId = itemId;
        // Made editable so a category not in the list can be typed; the group combo stays a fixed
        // choice.
        CB_Category.setEditable(true);
        row("Group", CB_Group);
        row("Category", CB_Category);
        row("Packing (ml)", TF_Packing);
        row("Unit | Sub Unit", TF_Unit, TF_SubUnit);
        row("Sub Units per Unit", TF_PerCase);
        row("BL per Unit", TF_BL);
        row("LPL per Unit", TF_LPL);
        row("Weight per Unit", TF_Weight);
        price = new PriceForm(this);
        // The Save button is also handed to the price calculator, besides running save.
        price.calc.setupUI(button("Save", this::save));
        if (itemId != 0) {
            ViewInventory v = new InventoryLoader().getOpeningBatch(itemId);
            TF_Code.setText(v.getItemCode());
            TF_Name.setText(v.getItemName());
            TF_ShortName.setText(v.getItemShortName());
            CB_Group.setSelectedItem(v.getGroupName());
            CB_Category.setSelectedItem(v.getCategoryName());
            TF_Packing.setText("" + v.getPacking());
            TF_Unit.setText(v.getUnit());
            TF_SubUnit.setText(v.getSubUnit());
            TF_PerCase.setText("" + v.getSubUnitValue());
            TF_BL.setText("" + v.getBLInUnit());
            TF_LPL.setText("" + v.getLPLInUnit());
            TF_Weight.setText("" + v.getWeight());
            // Loads the item's batch into the calculator so the price rows show the stored
            // figures.
            price.calc.LoadData(itemId);
        }
    }

    /** Saves the item with its opening batch, then recalculates the batch's taxes with the saved sub units per unit. */
    void save() {
        // A new item starts from an empty model; an existing one reuses the batch the calculator
        // loaded, so its other stored values are carried over.
        ViewInventory v = price.values(itemId == 0 ? new ViewInventory() : price.calc.getInventory());
        v.setItemCode(TF_Code.getText().trim());
        v.setItemName(TF_Name.getText().trim());
        v.setItemShortName(TF_ShortName.getText().trim());
        v.setGroupName((String) CB_Group.getSelectedItem());
        // Read from the editor rather than the selection, so a typed category name that is not in
        // the list is saved as well.
        v.setCategoryName(CB_Category.getEditor().getItem().toString().trim());
        v.setPacking((int) num(TF_Packing.getText()));
        v.setUnit(TF_Unit.getText().trim());
        v.setSubUnit(TF_SubUnit.getText().trim());
        v.setSubUnitValue((int) num(TF_PerCase.getText()));
        v.setBLInUnit(num(TF_BL.getText()));
        v.setLPLInUnit(num(TF_LPL.getText()));
        v.setWeight(num(TF_Weight.getText()));
        // Keeping the returned id makes a later save on this screen update the same item instead
        // of adding another.
        itemId = new Inventory_Save().save(v);
        price.calc.LoadData(itemId);
        price.save();
        setTitle("Edit Item");
    }
}
