/*
 * Builds a claim sheet of lost vouchers in a fixed 62-column table: one header row per voucher,
 * followed by one row per distinct item with bottle counts and MRP split by bottle size. loadData
 * reads the vouchers for the picked date range in the background and copies the date, BL and case
 * totals from each one's parent voucher. It then hands off to loadItems, which fetches one
 * voucher's items at a time and chains itself until the list runs out. masters, items and
 * currentInvoice are shared across these workers, so setupTable and setPkrs must be called before
 * loadData.
 */
package px.beverage.pos.lost.util;

import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.bev.db.pos.tl.L_MasterLoader;
import px.bev.db.pos.vchitem.VchItemList;
import px.bev.db.pos.vchmaster.VchMasterLoader;
import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.pos.InvVoucherMaster;
import px.beverage.ui.Loads;

import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__LostClaim {

    /**
     * The frame is only kept as the parent for the export window opened by xlsExport.
     */
    public Utils__LostClaim(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Must run before loadData, since setupItems adds rows to the model created here; overriding
     * isCellEditable makes every cell read-only.
     */
    public void setupTable(JTable table) {
        this.table = table;
        ts = new TableStyle(this.table);
        ts.changeHeader();
        tModel = new DefaultTableModel(new Object[][]{}, columns) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        };
        table.setModel(tModel);

        // A width of 0, pinned by min and max, keeps the voucher id in the model but invisible on
        // screen.
        setColumnW(ID, 0);
        setColumnW(SL, 50);
        setColumnW(PARTY, 300);
        setColumnW(IS_TP, 60);
        setColumnW(PERMIT_NO, 250);
        setColumnW(IS_IMFL, 60);
        setColumnW(ARRIVAL_DT, 100);
        setColumnW(BL_IN_PERMIT, 100);
        setColumnW(ALLOWED, 100);
        setColumnW(ITEM_NAME, 350);
        setColumnW(TOTAL_CASES, 100);
        setColumnW(ML_1000, 100);
        setColumnW(MRP_1000, 100);
        setColumnW(ML_750, 100);
        setColumnW(MRP_750, 100);
        setColumnW(ML_720, 100);
        setColumnW(MRP_720, 100);
        setColumnW(ML_700, 100);
        setColumnW(MRP_700, 100);
        setColumnW(ML_650, 100);
        setColumnW(MRP_650, 100);
        setColumnW(ML_600, 100);
        setColumnW(MRP_600, 100);
        setColumnW(ML_500, 100);
        setColumnW(MRP_500, 100);
        setColumnW(ML_375, 100);
        setColumnW(MRP_375, 100);
        setColumnW(ML_360, 100);
        setColumnW(MRP_360, 100);
        setColumnW(ML_350, 100);
        setColumnW(MRP_350, 100);
        setColumnW(ML_330, 100);
        setColumnW(MRP_330, 100);
        setColumnW(ML_325, 100);
        setColumnW(MRP_325, 100);
        setColumnW(ML_300, 100);
        setColumnW(MRP_300, 100);
        setColumnW(ML_275, 100);
        setColumnW(MRP_275, 100);
        setColumnW(ML_250, 100);
        setColumnW(MRP_250, 100);
        setColumnW(ML_200, 100);
        setColumnW(MRP_200, 100);
        setColumnW(ML_187, 100);
        setColumnW(MRP_187, 100);
        setColumnW(ML_180, 100);
        setColumnW(MRP_180, 100);
        setColumnW(ML_150, 100);
        setColumnW(MRP_150, 100);
        setColumnW(ML_90, 100);
        setColumnW(MRP_90, 100);
        setColumnW(ML_60, 100);
        setColumnW(MRP_60, 100);
        setColumnW(ML_50, 100);
        setColumnW(MRP_50, 100);
        setColumnW(MRP_VALUE, 100);
        setColumnW(WASTAGE, 100);
        setColumnW(ACTUAL_WASTAGE, 100);
        setColumnW(EXCISE_DUTY, 100);
        setColumnW(TPF, 100);
        setColumnW(MRP_TOTAL, 100);
        setColumnW(VAT, 100);

        ts.cellAlign(BL_IN_PERMIT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(ALLOWED, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TOTAL_CASES, TableStyle.CELL_ALIGN_RIGHT);

        // Starting at ML_1000 right-aligns every size, MRP and total column through VAT, the last
        // index.
        for (int i = ML_1000; i < this.table.getColumnCount(); i++) {
            ts.cellAlign(i, TableStyle.CELL_ALIGN_RIGHT);
        }

        ts.autoResize();
    }

    /**
     * Setting preferred, min and max to the same value fixes the column, so neither the user nor
     * autoResize can change its width.
     */
    private void setColumnW(int col, int width) {
        table.getColumnModel().getColumn(col).setPreferredWidth(width);
        table.getColumnModel().getColumn(col).setMinWidth(width);
        table.getColumnModel().getColumn(col).setMaxWidth(width);
    }

    /**
     * The pickers are only stored here; their values are read when the background load runs, so
     * the range at that moment is the one used.
     */
    public void setPkrs(JXDatePicker pkrF, JXDatePicker pkrT) {
        this.pkrF = pkrF;
        this.pkrT = pkrT;
    }

    /**
     * Runs the database reads off the event thread; the table is filled later, voucher by voucher,
     * through loadItems, and rows already in the model are not removed here.
     */
    public void loadData() {

        SwingWorker task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long[] period = DatePkrs.getDuration(pkrF, pkrT);
                masters = new ArrayList<>();
                ArrayList<InvVoucherMaster> lostList = new L_MasterLoader().getByDate(period[0], period[1]);
                // Sorting uses the lost voucher's own date, before that date is overwritten below
                // with the parent's, so row order follows the lost date while ARRIVAL DT shows the
                // parent's date.
                Collections.sort(lostList, Comparator.comparingLong(InvVoucherMaster::getLongDate));

                for (int i = 0; i < lostList.size(); i++) {
                    InvVoucherMaster ivm = lostList.get(i);
                    // The parent record supplies the date, its total BL (stored into totalLpl and
                    // shown as BL-IN PERMIT) and its case count; the lost voucher keeps its own
                    // totalBl for ACTUAL WASTAGE.
                    InvVoucherMaster prch = new VchMasterLoader().loadById(ivm.getParentId());
                    ivm.setLongDate(prch.getLongDate());
                    ivm.setTotalLpl(prch.getTotalBl());
                    ivm.setTotalQnty(prch.getTotalQnty());
                    masters.add(ivm);
                }
                return null;
            }

            @Override
            protected void done() {
                // Restarts the chain at the first voucher. With no vouchers, loadItems does
                // nothing; a failed read is told and leaves none, not a part of them.
                if (Loads.failed(this)) masters = new ArrayList<>();
                currentInvoice = 0;
                loadItems();
            }
        };
        task.execute();
    }

    private void loadItems() {

        SwingWorker task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // loadItems checks currentInvoice against masters.size() before execute, so this
                // index is in range here.
                items = new VchItemList().getByMasterId(masters.get(currentInvoice).getId());
                return null;
            }

            @Override
            protected void done() {
                // A failed read is told and ends the chain, so no voucher shows another's items.
                if (Loads.failed(this)) return;
                System.out.println(items.size() + " ITEMS FOUND");
                // setupItems runs on the event thread and reads masters.get(currentInvoice), so
                // the index must advance only after it.
                setupItems();
                //AFTER LOAD AND DISPLAY, LOAD NEXT MASTER AND ITS CHILD ITEMS
                currentInvoice++;
                // Each call starts a new worker only while vouchers remain; the next read starts
                // only after this voucher's rows are added, which keeps vouchers in order.
                loadItems();
            }
        };
        if (currentInvoice < masters.size()) {
            task.execute();
        }
    }

    /**
     * Names are deduplicated through a HashSet, so there is one row per distinct item, in the
     * set's iteration order rather than the voucher's line order. Item rows fill only the name,
     * size, MRP and value cells, and the header columns stay null so they show blank.
     */
    private void setupItems() {

        // Length 62 matches the columns array, indices 0 to 61.
        String[] mrow = new String[62];
        List<String[]> trows = new ArrayList<>();
        List<String> itemNames = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            itemNames.add(items.get(i).getItemName());
        }
        Set<String> itemSets = new HashSet<String>(itemNames);
        itemNames = new ArrayList<>(itemSets);

        for (int i = 0; i < itemNames.size(); i++) {
            String[] row = new String[62];
            String itm = itemNames.get(i);
            row[ITEM_NAME] = itemNames.get(i);
            row[ML_1000] = getBtlCount(1000, itm);
            row[MRP_1000] = getItemMRP(1000, itm);
            row[ML_750] = getBtlCount(750, itm);
            row[MRP_750] = getItemMRP(750, itm);
            row[ML_720] = getBtlCount(720, itm);
            row[MRP_720] = getItemMRP(720, itm);
            row[ML_700] = getBtlCount(700, itm);
            row[MRP_700] = getItemMRP(700, itm);
            row[ML_650] = getBtlCount(650, itm);
            row[MRP_650] = getItemMRP(650, itm);
            row[ML_600] = getBtlCount(600, itm);
            row[MRP_600] = getItemMRP(600, itm);
            row[ML_500] = getBtlCount(500, itm);
            row[MRP_500] = getItemMRP(500, itm);
            row[ML_375] = getBtlCount(375, itm);
            row[MRP_375] = getItemMRP(375, itm);
            row[ML_360] = getBtlCount(360, itm);
            row[MRP_360] = getItemMRP(360, itm);
            row[ML_350] = getBtlCount(350, itm);
            row[MRP_350] = getItemMRP(350, itm);
            row[ML_330] = getBtlCount(330, itm);
            row[MRP_330] = getItemMRP(330, itm);
            row[ML_325] = getBtlCount(325, itm);
            row[MRP_325] = getItemMRP(325, itm);
            row[ML_300] = getBtlCount(300, itm);
            row[MRP_300] = getItemMRP(300, itm);
            row[ML_275] = getBtlCount(275, itm);
            row[MRP_275] = getItemMRP(275, itm);
            row[ML_250] = getBtlCount(250, itm);
            row[MRP_250] = getItemMRP(250, itm);
            row[ML_200] = getBtlCount(200, itm);
            row[MRP_200] = getItemMRP(200, itm);
            row[ML_187] = getBtlCount(187, itm);
            row[MRP_187] = getItemMRP(187, itm);
            row[ML_180] = getBtlCount(180, itm);
            row[MRP_180] = getItemMRP(180, itm);
            row[ML_150] = getBtlCount(150, itm);
            row[MRP_150] = getItemMRP(150, itm);
            row[ML_90] = getBtlCount(90, itm);
            row[MRP_90] = getItemMRP(90, itm);
            row[ML_60] = getBtlCount(60, itm);
            row[MRP_60] = getItemMRP(60, itm);
            row[ML_50] = getBtlCount(50, itm);
            row[MRP_50] = getItemMRP(50, itm);
            row[MRP_VALUE] = getMRPValue(itm);
            row[WASTAGE] = getItemBL(itm);
            trows.add(row);
        }

        InvVoucherMaster master = masters.get(currentInvoice);
        mrow[ID] = String.valueOf(master.getId());
        // The serial number is 1-based: the first voucher shows 1.
        mrow[SL] = String.valueOf(currentInvoice + 1);
        mrow[PARTY] = master.getLedgerName();
        mrow[IS_TP] = "TP-IP";
        mrow[PERMIT_NO] = master.getOrderNo() + " - " + master.getOrderDate();
        mrow[ARRIVAL_DT] = new DateTimes().getStrDate(master.getLongDate());
        mrow[BL_IN_PERMIT] = String.valueOf(master.getTotalLpl());
        // Allowed loss is a quarter of the BL in permit, e.g. 120.0 BL gives 30.00.
        mrow[ALLOWED] = Decimals.get2(master.getTotalLpl() * 0.25);
        mrow[TOTAL_CASES] = master.getTotalQnty();
        mrow[ACTUAL_WASTAGE] = Decimals.get2(master.getTotalBl());
        mrow[EXCISE_DUTY] = Decimals.get2(master.getAdvLevy());
        mrow[TPF] = Decimals.get2(master.getFees());
        mrow[MRP_TOTAL] = Decimals.get2(master.getMrpTotal());
        mrow[VAT] = Decimals.get2(master.getVat());
        // The header row goes in before its items, so each voucher's item rows sit directly
        // beneath it.
        tModel.addRow(mrow);
        for (int i = 0; i < trows.size(); i++) {
            tModel.addRow(trows.get(i));
        }
    }

    /**
     * Sums the sub-unit quantities of every line matching both name and packing; e.g. lines of 12
     * and 6 bottles at 750 give "18". A total of 0 gives an empty string, so the cell stays blank.
     */
    private String getBtlCount(int size, String itemName) {
        int btls = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemName().equals(itemName) && items.get(i).getPacking() == size) {
                btls += items.get(i).getIO_QntySubUnit();
            }
        }
        return String.valueOf(btls == 0 ? "" : btls);
    }

    /**
     * Not summed: the MRP of the last matching line wins, and a 0 MRP or no match gives a blank
     * cell.
     */
    private String getItemMRP(int size, String itemName) {
        double mrp = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemName().equals(itemName) && items.get(i).getPacking() == size) {
                mrp = items.get(i).getMrp();
            }
        }
        return String.valueOf(mrp == 0 ? "" : mrp);
    }

    /**
     * Adds up BL across all sizes of the item for the WASTAGE column; a total of 0 shows blank.
     */
    private String getItemBL(String itemName) {
        double BL = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemName().equals(itemName)) {
                BL += items.get(i).getQntyBl();
            }
        }
        return BL == 0 ? "" : Decimals.get2(BL);
    }

    /**
     * Each matching line adds MRP times bottles, e.g. 12 bottles at 150.0 and 6 at 300.0 give
     * 3600.00.
     */
    private String getMRPValue(String itemName) {
        double mrp = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemName().equals(itemName)) {
                mrp += items.get(i).getMrp() * items.get(i).getIO_QntySubUnit();
            }
        }
        return mrp == 0 ? "" : Decimals.get2(mrp);
    }

    /**
     * Exports model columns 1 through 61 with their headers and leaves out column 0, the hidden
     * ID; 61 is columns.length minus one.
     */
    public void xlsExport() {

        int[] numbers = new int[61];
        String[] headers = new String[61];
        for (int i = 0; i < 61; i++) {
            numbers[i] = i + 1;
        }
        for (int i = 0; i < 61; i++) {
            headers[i] = columns[i + 1];
        }

        // The export reads the table as it stands, so vouchers whose items are still loading are
        // not in it.
        Table_XLSExport export = new Table_XLSExport(table, headers, numbers);
        new WindowOpener(frame).OpenDown(export);
    }

    /**
     * Column indices into columns and the row arrays; each bottle size has a count column followed
     * by its MRP column.
     */
    private static int ID = 0;
    private static int SL = 1;
    private static int PARTY = 2;
    private static int IS_TP = 3;
    private static int PERMIT_NO = 4;
    private static int IS_IMFL = 5;
    private static int ARRIVAL_DT = 6;
    private static int BL_IN_PERMIT = 7;
    private static int ALLOWED = 8;
    private static int ITEM_NAME = 9;
    private static int TOTAL_CASES = 10;
    private static int ML_1000 = 11;
    private static int MRP_1000 = 12;
    private static int ML_750 = 13;
    private static int MRP_750 = 14;
    private static int ML_720 = 15;
    private static int MRP_720 = 16;
    private static int ML_700 = 17;
    private static int MRP_700 = 18;
    private static int ML_650 = 19;
    private static int MRP_650 = 20;
    private static int ML_600 = 21;
    private static int MRP_600 = 22;
    private static int ML_500 = 23;
    private static int MRP_500 = 24;
    private static int ML_375 = 25;
    private static int MRP_375 = 26;
    private static int ML_360 = 27;
    private static int MRP_360 = 28;
    private static int ML_350 = 29;
    private static int MRP_350 = 30;
    private static int ML_330 = 31;
    private static int MRP_330 = 32;
    private static int ML_325 = 33;
    private static int MRP_325 = 34;
    private static int ML_300 = 35;
    private static int MRP_300 = 36;
    private static int ML_275 = 37;
    private static int MRP_275 = 38;
    private static int ML_250 = 39;
    private static int MRP_250 = 40;
    private static int ML_200 = 41;
    private static int MRP_200 = 42;
    private static int ML_187 = 43;
    private static int MRP_187 = 44;
    private static int ML_180 = 45;
    private static int MRP_180 = 46;
    private static int ML_150 = 47;
    private static int MRP_150 = 48;
    private static int ML_90 = 49;
    private static int MRP_90 = 50;
    private static int ML_60 = 51;
    private static int MRP_60 = 52;
    private static int ML_50 = 53;
    private static int MRP_50 = 54;
    private static int MRP_VALUE = 55;
    private static int WASTAGE = 56;
    private static int ACTUAL_WASTAGE = 57;
    private static int EXCISE_DUTY = 58;
    private static int TPF = 59;
    private static int MRP_TOTAL = 60;
    private static int VAT = 61;

    /**
     * 62 headers, one for each index 0 to 61 above and each slot of the row arrays.
     */
    String[] columns = {"ID", "#", "PARTY", "IP/TP", "PERMIT-NO/DATE", "IMFL/BEER",
        "ARRIVAL DT", "BL-IN PERMIT", "ALLOWED", "ITEM NAME", "TOTAL CASES", "1000 ML",
        "MRP/BTLS", "750 ML", "MRP/BTLS", "720 ML", "MRP/BTLS", "700 ML", "MRP/BTLS",
        "650 ML", "MRP/BTLS", "600 ML", "MRP/BTLS", "500 ML", "MRP/BTLS", "375 ML",
        "MRP/BTLS", "360 ML", "MRP/BTLS", "350 ML", "MRP/BTLS", "330 ML", "MRP/BTLS",
        "325 ML", "MRP/BTLS", "300 ML", "MRP/BTLS", "275 ML", "MRP/BTLS", "250 ML",
        "MRP/BTLS", "200 ML", "MRP/BTLS", "187 ML", "MRP/BTLS", "180 ML", "MRP/BTLS",
        "150 ML", "MRP/BTLS", "90 ML", "MRP/BTLS", "60 ML", "MRP/BTLS", "50 ML", "MRP/BTLS",
        "MRP VALUE", "WASTAGE", "ACTUAL WASTAGE", "EXCISE-DUTY", "TPF", "MRP-TOTAL", "VAT"};
    /**
     * Shared between the workers and the event thread: loadData replaces masters, each voucher's
     * read replaces items, and currentInvoice marks the voucher being shown.
     */
    ArrayList<InvVoucherMaster> masters;
    ArrayList<InvVoucher> items;
    int currentInvoice = 0;
    DefaultTableModel tModel;
    TableStyle ts;
    JTable table;
    JInternalFrame frame;
    JXDatePicker pkrF, pkrT;
}
