/*
 * Reads inventory categories by id and lists category or stock group names, both lists going
 * through names, which maps each row to an InvCategory and keeps its categoryName.
 */
package px.bev.db.inv.cats;

import java.util.ArrayList;

import px.bev.db.DB;
import px.bev.mdls.inv.InvCategory;

public class Category_Loader {

    public InvCategory loadById(long id) {
        return DB.one(InvCategory.class, "SELECT * FROM inv_category WHERE id = ?", id);
    }

    public ArrayList<String> categoryNames() {
        return names("SELECT categoryName FROM inv_category ORDER BY categoryName");
    }

    /** The stock groups' names. */
    public ArrayList<String> groupNames() {
        // groupName is renamed to categoryName, the only field names reads; groups come in id
        // order, not name order.
        return names("SELECT groupName AS categoryName FROM inv_group ORDER BY id");
    }

    private ArrayList<String> names(String sql) {
        ArrayList<String> names = new ArrayList<>();
        DB.list(InvCategory.class, sql).forEach(c -> names.add(c.getCategoryName()));
        return names;
    }
}
