/*
 * Compiles each JasperReports template into the temp folder, fills it through ReportFiller, and
 * joins every printed text element into one string to search. Table templates get a one-row model
 * sized to each caller's table, with every known parameter set to its own name. Voucher templates
 * are filled from a voucher saved in a fresh database and loaded into POS_Components, with their
 * parameters taken through reflection from the print classes.
 */
package px.beverage;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peasx.desktop.print.ReportFiller;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintText;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.bev.db.TestDb;
import px.bev.db.pos.inv_voucher.ItemGroupCount;
import px.bev.mdls.pos.InvVoucher;
import px.beverage.pos.entr.utils.POS_Components;
import px.beverage.pos.entr.utils.POS_Print;
import px.beverage.pos.entr.utils.POS_PrintVch;
import px.beverage.pos.entr.utils.POS_to_Db;

/** Every template under info/print/ compiles and fills from its callers' parameters and data. */
class PrintTemplatesTest {

    /**
     * Holds the compiled .jasper files and, for the voucher test, the database file.
     */
    @TempDir
    Path dir;

    /** Each table template with the column count of each caller's table. */
    static final Object[][] TABLES = { { "pos_invoice_excise_summary", 9 }, { "001_pos_partywise", 13 },
            { "pos_purchase_datewise", 11 }, { "pos_permitwise_groups", 7 }, { "pos_sale_item_group_summary", 11 },
            { "inv_item_list", 10 }, { "inv_items_by_vendor", 8 }, { "inv_price_list", 16 },
            { "001_category_statement_BL_LPL", 17 }, { "001_sales_register", 15 }, { "001_sales_register", 12 },
            { "001_pl_account", 8 }, { "001_Sale_Revenue", 14 }, { "pos_sale_datewise", 7 }, { "pos_partywise_invoice", 7 },
            { "pos_lost_partywise", 7 }, { "pos_party_summary", 6 }, { "pos_item_party_summary", 7 },
            { "pos_item_party_vendor", 8 }, { "pos_item_summary", 7 }, { "pos_item_detail", 8 }, { "pos_cat_summary", 7 },
            { "acc_ledger_statement", 8 } };

    /** The parameters the table callers pass, each set to its own name. */
    static final String[] PARAMS = { "HEADLINE", "SUB_HEADLINE", "PAGE_TITLE", "COMPANY_NAME", "ADDRESS", "SUBJECT", "DATE_FROM",
            "DATE_TO", "INVOICE_NO", "INVOICE_DATE", "PERMIT_NO", "PERMIT_DATE", "LEDGER_NAME", "LEDGER_ADDRESS", "TOTAL_INVOICE",
            "ITEM_TOTAL", "TOTAL_ADV_LAVY", "TOTAL_VAT", "TOTAL_FEES", "TOTAL_TCS", "TOTAL_TAX_AMOUNT", "TOTAl_AMOUNT",
            "TOTAL_CASE", "TOTAL_BTLS", "OP_VALUE", "CL_VALUE", "ADV", "TPF", "VAT", "TOTAL", "TOTAL_VOUCHERS", "TOTAL_TAX",
            "GRAND_TOTAL", "TOTAL_PARTIES", "TOTAL_ITEMS", "TOTAL_QNTY", "TOTAL_BL", "TOTAL_LPL", "TOTAL_AMOUNT", "OPENING",
            "TOTAL_DEBIT", "TOTAL_CREDIT", "CLOSING" };

    /**
     * Each call recompiles from info/print/ relative to the working directory and overwrites the
     * earlier output.
     */
    private String compiled(String name) throws Exception {
        String jasper = dir.resolve(name + ".jasper").toString();
        JasperCompileManager.compileReportToFile("info/print/" + name + ".jrxml", jasper);
        return jasper;
    }

    private static String text(JasperPrint print) {
        assertNotNull(print);
        // A null print or an empty page list fails here, before any text is searched.
        assertTrue(print.getPages().size() > 0);
        // Joining with "|" lets a check such as "|H1|" match one whole field, not part of a longer
        // text.
        return print.getPages().stream().flatMap(p -> p.getElements().stream()).flatMap(PrintTemplatesTest::flat)
                .filter(e -> e instanceof JRPrintText)
                .map(e -> ((JRPrintText) e).getFullText()).collect(Collectors.joining("|"));
    }

    /** The elements of a list's frames too. */
    private static Stream<JRPrintElement> flat(JRPrintElement e) {
        // Nested frames are walked recursively, so texts inside a list's frames are found too.
        return e instanceof JRPrintFrame f ? f.getElements().stream().flatMap(PrintTemplatesTest::flat) : Stream.of(e);
    }

    @Test
    void tableTemplatesPrintTheirCallersHeadersAndRows() throws Exception {
        // The same template may appear twice with different column counts, as 001_sales_register
        // does with 15 and 12.
        for (Object[] t : TABLES) {
            int columns = (int) t[1];
            Map<String, Object> params = new HashMap<>();
            for (String p : PARAMS) {
                // Each parameter set to its own name shows up in the output under that name.
                params.put(p, p);
            }
            DefaultTableModel model = new DefaultTableModel(0, columns);
            Object[] row = new Object[columns];
            for (int c = 0; c < columns; c++) {
                // Headers are H0, H1 and so on, and cells are v1, v2 and so on, except column 0,
                // which gets the long 7 as an id column holds.
                params.put("COLUMN_" + c, "H" + c);
                row[c] = c == 0 ? (Object) 7L : "v" + c;
            }
            model.addRow(row);
            String text = text(ReportFiller.fill(compiled((String) t[0]), params, ReportFiller.rows(model)));
            // Only column 1's header and value are required; the message names the template and
            // shows the full text.
            assertTrue(text.contains("|H1|") && text.contains("|v1|"), t[0] + ": " + text);
        }
    }

    /**
     * Saves one voucher dated 1 ms with a single line of 30 bottles of a new item named OLD RUM in
     * group IMFL. It then loads the voucher into a POS_Components built on an 11-column table.
     */
    private static POS_Components saved(String group, String io) {
        POS_to_Db db = new POS_to_Db(TestDb.master(group, 1));
        db.insertMaster();
        InvVoucher line = TestDb.line(TestDb.item(100), io, 30);
        line.setItemName("OLD RUM");
        line.setGroupName("IMFL");
        db.setVch(line).SaveItem();
        // The callback does nothing, since only the loaded master and lines are needed.
        POS_Components pos = new POS_Components(new JInternalFrame(), ui -> { });
        pos.setIO_TYPE(io);
        pos.setupUI(new JTable(new DefaultTableModel(0, 11)));
        pos.load(db.getMaster().getId());
        return pos;
    }

    private static Map<?, ?> map(Object printer, String method) throws Exception {
        // getDeclaredMethod finds only methods declared on that exact class, and setAccessible
        // allows calling a non-public one.
        Method m = printer.getClass().getDeclaredMethod(method);
        m.setAccessible(true);
        return (Map<?, ?>) m.invoke(printer);
    }

    @Test
    void voucherTemplatesPrintTheVoucherWithItsLines() throws Exception {
        // The database is set once, so each saved call adds another item and voucher to it.
        TestDb.use(dir);
        for (String[] v : new String[][] { { "invoice", "SALE", "O" }, { "purchase_inv", "PURCHASE", "I" },
                { "proforma", "PROFORMA", "N/A" } }) {
            POS_Components pos = saved(v[1], v[2]);
            String text = text(ReportFiller.fill(compiled(v[0]), map(new POS_Print(null, pos), "getMap"), true));
            assertTrue(text.contains(pos.getMaster().getVoucherNo()) && text.contains("OLD RUM"), v[0] + ": " + text);
        }

        POS_Components sale = saved("SALE", "O");
        long id = sale.getMaster().getId();
        @SuppressWarnings("unchecked")
        Map<Object, Object> map = (Map<Object, Object>) map(new POS_PrintVch(null, sale), "loadDefaultParams");
        // The footer parameter is built for the saved voucher's id.
        map.put("TP_FOOTER", new ItemGroupCount().getTransportPassGroupSummary(id));
        String text = text(ReportFiller.fill(compiled("transport_pass"), map, true));
        assertTrue(text.contains(sale.getMaster().getVoucherNo()) && text.contains("|OLD RUM|") && text.contains("|IMFL|"), text);
        // Popup__Sale_Datewise passes the id and the company alone.
        text = text(ReportFiller.fill(compiled("transport_pass"), Map.of("ID", id, "COMPANY_NAME", "C", "ADDRESS", "A"), true));
        // With no lines in the parameters, the template must find the voucher and its item from ID
        // alone.
        assertTrue(text.contains(sale.getMaster().getVoucherNo()) && text.contains("|OLD RUM|"), text);
    }
}
