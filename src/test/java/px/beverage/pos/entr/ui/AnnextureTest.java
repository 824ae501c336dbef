/*
 * Checks the annexure of a sale with two items of one category. The challan table has one category
 * row that lists its packings largest first. Each item's cases.bottles figure sits under its own
 * packing, and the challan label carries the case and bottle totals. The BL, VAT and excise
 * figures fill in later and are read after polling the event queue.
 */
package px.beverage.pos.entr.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.DB;
import px.bev.db.TestDb;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.pos.entr.utils.POS_to_Db;

class AnnextureTest {

    @TempDir
    Path dir;

    /**
     * Makes an item with stock 100, category 1 and group 4, and an outward line that splits the
     * bottles into cases and loose bottles. For example, 15 bottles at 12 a case give 1 case and 3
     * bottles, and 48 at 24 give 2 cases and 0 bottles.
     */
    private static InvVoucher line(String name, int packing, int perCase, int bottles, double bl, double vat) {
        long id = TestDb.item(100);
        DB.update("UPDATE inventory SET itemName = ?, packing = ?, subUnitValue = ?, categoryId = 1, groupId = 4 WHERE id = ?",
                name, packing, perCase, id);
        InvVoucher v = TestDb.line(id, "O", bottles);
        v.setItemName(name);
        v.setPacking(packing);
        v.setItemUnitValue(perCase);
        v.setQntyInUnit(bottles / perCase);
        v.setQntyInSubUnit(bottles % perCase);
        v.setCategoryName("WHISKY");
        v.setGroupName("IMFL");
        v.setQntyBl(bl);
        v.setVatAmount(vat);
        return v;
    }

    @Test
    void showsTheSalesExciseTotalsAndItsChallanByPacking() throws Exception {
        TestDb.use(dir);
        DB.update("INSERT INTO inv_category (id, categoryName) VALUES (1, 'WHISKY')");
        POS_to_Db sale = new POS_to_Db(TestDb.master("SALE", 1));
        sale.insertMaster();
        sale.setVch(line("RUM", 375, 24, 48, 18, 100)).SaveItem();
        sale.setVch(line("GIN", 750, 12, 15, 11.25, 150)).SaveItem();

        Annexture a = new Annexture(sale.getMaster().getId());
        // The category's row names its packings largest first; each item's "cases.bottles" stands under its own.
        JTable t = a.T_Challan;
        assertEquals("1 WHISKY [ IMFL ] 750 375", t.getValueAt(0, 0) + " " + t.getValueAt(0, 1) + " " + t.getValueAt(0, 2)
                + " " + t.getValueAt(0, 3));
        assertEquals(4, t.getRowCount());
        for (int r = 1; r < 3; r++) {
            // GIN shows 1.3 (1 case 3 bottles) under 750 and null under 375; RUM shows 2.0 under
            // 375 only.
            assertEquals(t.getValueAt(r, 1).equals("GIN") ? "1.3 null" : "null 2.0", t.getValueAt(r, 2) + " " + t.getValueAt(r, 3));
        }
        // Cases 2 + 1 = 3 and bottles 0 + 3 = 3.
        assertEquals("IMFL 3 CS 3 BTL", a.L_Challan.getText().substring(0, 15));

        // The BL and VAT labels are filled later. The loop polls up to 50 times, 100 ms apart, and
        // drains the event queue on each pass.
        for (int i = 0; i < 50 && a.L_Bl.getText().isEmpty(); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> { });
        }
        // BL 18 + 11.25 = 29.250, VAT 100 + 150 = 250.00, and one excise row.
        assertEquals("29.250 250.00 1", a.L_Bl.getText() + " " + a.L_Vat.getText() + " " + a.T_Excise.getRowCount());
    }
}
