/*
 * Checks that saving a new voucher type refuses an empty, an over-long and an existing name,
 * showing a message and inserting nothing. It then checks that a valid name is stored upper-cased
 * under the screen's group, and that the list of that group's types opens on the same desktop.
 * Private fields are read by reflection.
 */
package px.beverage.pos.vchtype.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.DB;
import px.bev.db.TestDb;

class AddVchTypeTest {

    @TempDir
    Path dir;

    private static Object field(AddVchType f, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field fd = AddVchType.class.getDeclaredField(name);
        fd.setAccessible(true);
        return fd.get(f);
    }

    @Test
    void refusesEmptyLongAndDuplicateNamesThenSaves() throws Exception {
        TestDb.use(dir);
        JDesktopPane desk = new JDesktopPane();
        AddVchType f = new AddVchType("SALE");
        // Saving opens the type list on this desktop pane, which is where the test finds it.
        desk.add(f);
        JTextField name = (JTextField) field(f, "TF_VchName");
        JButton save = (JButton) field(f, "BtnSave");
        JLabel message = (JLabel) field(f, "L_Message");

        // The checks test the name as it is stored: upper-cased and trimmed.
        String[][] refusals = {{"   ", "Voucher name is empty"}, {"ABCDEFGHIJK", "Voucher name is too long"}, {" sale ", "Duplicate voucher name."}};
        for (String[] r : refusals) {
            name.setText(r[0]);
            save.doClick();
            assertEquals(r[1], message.getText());
        }
        // None of the three refusals added a row, so the count is still 5.
        assertEquals(5, DB.num("SELECT COUNT(*) FROM vch_type"));

        name.setText("counter");
        save.doClick();
        // 'counter' is stored as COUNTER, in the SALE group given to the constructor.
        assertEquals("SALE", DB.text("SELECT groupName FROM vch_type WHERE voucherName = 'COUNTER'"));
        Vch_Type_Setup list = (Vch_Type_Setup) Arrays.stream(desk.getAllFrames()).filter(Vch_Type_Setup.class::isInstance).findFirst().orElseThrow();
        assertEquals(2, Vch_Type_Setup.types("SALE").size());
        assertEquals("VOUCHER TYPES : SALE", list.getTitle());
    }
}
