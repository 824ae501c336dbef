package px.bev.db;

import com.peasx.desktop.conf.Application;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Connections to the shop's database (Application.getDbUrl()). The schema resource is applied once
 * per URL on first use. Rows map to models by column label -> setter name (case-insensitive), so
 * a column "MRP" fills setMRP and "gFees" fills setgFees; NULLs leave the model's default.
 * SQL errors come out as IllegalStateException.
 */
public class DB {

    private static final Set<String> READY = new HashSet<>();

    public static synchronized Connection connect() throws SQLException {
        String url = Application.getDbUrl();
        Connection con = DriverManager.getConnection(url);
        if (READY.add(url)) {
            try (InputStream in = DB.class.getResourceAsStream("schema.sql"); Statement st = con.createStatement()) {
                for (String sql : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";\\s*\n")) {
                    if (!sql.replaceAll("(?m)^--.*$", "").isBlank()) st.execute(sql);
                }
            } catch (Exception e) {
                READY.remove(url);
                con.close();
                throw new SQLException("schema not applied: " + e.getMessage(), e);
            }
        }
        return con;
    }

    /** Every row of the query as a new model of the type. */
    public static <T> ArrayList<T> list(Class<T> type, String sql, Object... args) {
        try (Connection con = connect(); PreparedStatement ps = prepare(con, sql, args); ResultSet rs = ps.executeQuery()) {
            ArrayList<T> list = new ArrayList<>();
            ResultSetMetaData md = rs.getMetaData();
            Map<String, Method> setters = setters(type);
            while (rs.next()) {
                T row = type.getDeclaredConstructor().newInstance();
                for (int c = 1; c <= md.getColumnCount(); c++) {
                    Method m = setters.get("set" + md.getColumnLabel(c).toLowerCase());
                    if (m == null || rs.getObject(c) == null) continue;
                    Class<?> p = m.getParameterTypes()[0];
                    m.invoke(row, p == int.class ? rs.getInt(c) : p == long.class ? rs.getLong(c)
                            : p == double.class ? rs.getDouble(c) : rs.getString(c));
                }
                list.add(row);
            }
            return list;
        } catch (ReflectiveOperationException | SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first row of the query, or a new (empty) model when there is none. */
    public static <T> T one(Class<T> type, String sql, Object... args) {
        List<T> l = list(type, sql, args);
        try {
            return l.isEmpty() ? type.getDeclaredConstructor().newInstance() : l.get(0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs an insert, update or delete; gives the count of rows changed. */
    public static int update(String sql, Object... args) {
        try (Connection con = connect(); PreparedStatement ps = prepare(con, sql, args)) {
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs an insert; gives the new row's id. */
    public static long insert(String sql, Object... args) {
        try (Connection con = connect(); PreparedStatement ps = prepare(con, sql, args)) {
            ps.executeUpdate();
            try (ResultSet rs = ps.getGeneratedKeys()) {
                return rs.next() ? rs.getLong(1) : 0;
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Inserts the model's fields that the table has a column for (all but id); gives the new id. */
    public static long insertModel(String table, Object model) {
        List<String> cols = columns(table, model);
        return insert("INSERT INTO " + table + " (" + String.join(", ", cols) + ") VALUES ("
                + "?, ".repeat(cols.size() - 1) + "?)", values(cols, model));
    }

    /** Writes the model's fields that the table has a column for into the row of the model's id. */
    public static boolean updateModel(String table, Object model) {
        List<String> cols = columns(table, model);
        Object[] args = java.util.Arrays.copyOf(values(cols, model), cols.size() + 1);
        args[cols.size()] = get(model, "id");
        return update("UPDATE " + table + " SET " + String.join(" = ?, ", cols) + " = ? WHERE id = ?", args) > 0;
    }

    /** The first column of the first row as a number, 0 when there is no row or it is NULL. */
    public static double num(String sql, Object... args) {
        String s = text(sql, args);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** The first column of the first row as text, "" when there is no row or it is NULL. */
    public static String text(String sql, Object... args) {
        try (Connection con = connect(); PreparedStatement ps = prepare(con, sql, args); ResultSet rs = ps.executeQuery()) {
            String s = rs.next() ? rs.getString(1) : null;
            return s == null ? "" : s;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static PreparedStatement prepare(Connection con, String sql, Object... args) throws SQLException {
        PreparedStatement ps = con.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
        return ps;
    }

    private static Map<String, Method> setters(Class<?> type) {
        Map<String, Method> map = new HashMap<>();
        for (Method m : type.getMethods()) {
            if (m.getName().startsWith("set") && m.getParameterCount() == 1) map.put(m.getName().toLowerCase(), m);
        }
        return map;
    }

    /** The table's columns, but id, that the model has a getter for. */
    private static List<String> columns(String table, Object model) {
        List<String> cols = new ArrayList<>();
        try (Connection con = connect(); Statement st = con.createStatement();
             ResultSet rs = st.executeQuery("PRAGMA table_info(" + table + ")")) {
            while (rs.next()) {
                String c = rs.getString("name");
                if (!c.equals("id") && getter(model, c) != null) cols.add(c);
            }
            return cols;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object[] values(List<String> cols, Object model) {
        Object[] v = new Object[cols.size()];
        for (int i = 0; i < v.length; i++) v[i] = get(model, cols.get(i));
        return v;
    }

    private static Method getter(Object model, String field) {
        for (Method m : model.getClass().getMethods()) {
            if (m.getName().equalsIgnoreCase("get" + field) && m.getParameterCount() == 0) return m;
        }
        return null;
    }

    private static Object get(Object model, String field) {
        try {
            return getter(model, field).invoke(model);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
