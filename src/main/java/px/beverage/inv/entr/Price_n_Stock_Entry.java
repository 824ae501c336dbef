package px.beverage.inv.entr;

import javax.swing.JButton;

import uiAction.win.WindowOpener;

/** The prices of one batch of an item: loaded, recalculated as they change, saved; its opening stock a key away. */
public class Price_n_Stock_Entry extends InvFrame {

    final PriceForm price = new PriceForm(this);
    final JButton BtnSave = button("Save", price::save);
    final JButton BtnChangeStock;

    public Price_n_Stock_Entry(long itemId, String batchNo) {
        super("Price and Stock | " + batchNo);
        BtnChangeStock = button("Opening Stock", () -> new WindowOpener(this).OpenDown(new Change_OpeningStock(itemId, batchNo)));
        price.calc.setupUI(BtnSave, BtnChangeStock);
        price.calc.LoadData(itemId, batchNo);
        setTitle(getTitle() + " | " + price.calc.getInventory().getItemName());
    }
}
