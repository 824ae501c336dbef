package px.bev.mdls.xtra;

import px.bev.db.DB;

/** Settings kept in the database by number, e.g. 1001 = "YES" / "NO". */
public class Preference {

    public static String getValue(int id) {
        return DB.text("SELECT value FROM preference WHERE id = ?", id);
    }

    public static void setValue(int id, String value) {
        DB.update("INSERT OR REPLACE INTO preference (id, value) VALUES (?, ?)", id, value);
    }
}
