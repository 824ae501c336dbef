/*
 * Builds a despatch challan view for one voucher master by writing category header rows and
 * per-item quantity rows into a Swing table, reading those rows back into DespatchChallan objects,
 * and gathering per-group packing summaries and unit/sub-unit totals. setupUI must run first to
 * bind the table and its model. loadData then runs loadCategory, loadGroup, createList, resetTable
 * and loadTotal in that order, with the table itself acting as the hand-off between loadCategory
 * and createList. Callers read the results through getList, the group size and quantity array
 * getters, and the two-element total getters.
 */
package px.beverage.pos.entr.utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import px.bev.db.inv.stock.StockFactory;
import px.bev.db.pos.inv_voucher.ItemGroupCount;
import px.bev.db.pos.vchitem.PackingSummaryList;
import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.pos.InvVoucherMaster;

import uistyle.table.style.TableStyle;

public class Despatch__Challan {

    /**
     * Stores the frame; no table work happens until setupUI is called.
     */
    public Despatch__Challan(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Must run before loadData. It binds the table and casts its model to DefaultTableModel, so a
     * table with another model type throws ClassCastException here. It also clears any existing
     * rows.
     */
    public void setupUI(JTable table) {
        this.table = table;
        this.tblModel = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.cellAlign(2, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.ClearRows();

    }

    /**
     * Order matters: loadCategory fills the table and createList reads those rows back, so
     * swapping them would leave getList empty. loadGroup and loadTotal depend only on master and
     * vchList.
     */
    public void loadData(ArrayList<InvVoucher> vchList, InvVoucherMaster master) {
        this.vchList = vchList;
        this.master = master;
        this.loadCategory();
        this.loadGroup();
        this.createList();
        this.resetTable();
        this.loadTotal(master.getId());

    }

    /**
     * Builds the table one category at a time, in ascending category id order: a header row, then
     * its item rows from addName, then a blank separator row.
     */
    public void loadCategory() {
        catList = new ArrayList<Long>();
        for (InvVoucher vch : vchList) {
            catList.add(vch.getCategoryId());
            System.out.println("CategoryId: " + vch.getCategoryId());

        }

        // Duplicate ids are dropped through the HashSet before sorting, so each category gets
        // exactly one block.
        Set<Long> cl = new HashSet<Long>(catList);
        catList = new ArrayList<Long>(cl);
        Collections.sort(catList);
        for (Long l : catList) {
            packings = new ArrayList<Integer>();

            // Packings come from the per-category query, but only entries whose category equals l
            // are kept. nm ends up as the name and group of the last matching entry and stays
            // empty if none match.
            ArrayList<InvVoucher> invlst = new PackingSummaryList().getPackingListForDeliveryChallan(master.getId(), l);

            String nm = "";

            for (InvVoucher inv : invlst) {
                if (inv.getCategoryId() == l) {
                    packings.add(inv.getPacking());
                    nm = inv.getCategoryName() + " [ " + inv.getGroupName() + " ]";
                }

            }
            // Packings are deduplicated and sorted largest first, which fixes the column order
            // that the item rows and createList rely on; for example, 180, 750, 375, 180 becomes
            // 750, 375, 180 in columns 2, 3 and 4.
            Set<Integer> pkg = new HashSet<Integer>(packings);
            packings = new ArrayList<Integer>(pkg);
            Collections.sort(packings, Collections.reverseOrder());

            // category header row: id, name, then the packing sizes
            Object[] mdl = new Object[2 + packings.size()];
            mdl[0] = String.valueOf(l);
            mdl[1] = nm;
            for (int i = 0; i < packings.size(); i++) {

                mdl[2 + i] = String.valueOf(packings.get(i));

            }
            tblModel.addRow(mdl);
            addName(l, packings);
            // Six empty strings form a separator row; createList skips it because both its id and
            // name cells are empty.
            tblModel.addRow(new Object[]{"", "", "", "", "", ""});
            tblModel.fireTableDataChanged();

        }

    }

    /**
     * Item names are gathered by category but later matched against all of vchList by name alone.
     * The HashSet leaves the order of the item rows unspecified.
     */
    private void addName(long catId, List<Integer> packings) {

        List<String> iList = new ArrayList<String>();
        for (InvVoucher vch : vchList) {
            if (vch.getCategoryId() == catId) {
                iList.add(vch.getItemName());
            }

        }
        Set<String> ii = new HashSet<String>(iList);
        iList = new ArrayList<String>(ii);
        // one row per item, quantities written as "cases.bottles" under the matching packing
        for (String str : iList) {

            Object[] mdl = new Object[2 + packings.size()];
            mdl[0] = "";
            mdl[1] = str;
            // Each voucher with this name writes "unit.subunit" into the column whose header
            // packing equals its own; for example, 3 and 6 at packing 375 give "3.6" in the 375
            // column. A later voucher with the same packing overwrites an earlier one, and columns
            // with no match stay null.
            for (InvVoucher vch : vchList) {
                if (vch.getItemName().equals(str)) {

                    for (int i = 0; i < packings.size(); i++) {

                        int packing = packings.get(i);

                        if (vch.getPacking() == packing) {
                            mdl[2 + i] = vch.getQntyInUnit() + "." + vch.getQntyInSubUnit();

                        }

                    }

                }

            }

            tblModel.addRow(mdl);

        }

    }

    /**
     * Replaces the renderers of columns 2 to 7 with TableCell, so the table must have at least
     * eight columns or getColumn throws.
     */
    private void resetTable() {

        table.getColumnModel().getColumn(2).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(3).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(4).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(5).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(6).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(7).setCellRenderer(new TableCell());

        table.repaint();

    }

    /**
     * Reads the table back row by row, carrying the id, name and six packing sizes of the latest
     * header row onto each following item row. Null cells read as empty in columns 0 and 1 and as
     * "0" in the others.
     */
    private void createList() {
        long cid = 0;
        String cname = "";
        int p1 = 0;
        int p2 = 0;
        int p3 = 0;
        int p4 = 0;
        int p5 = 0;
        int p6 = 0;
        int rows = table.getRowCount();
        for (int i = 0; i < rows; i++) {
            String _c = table.getValueAt(i, 0) != null ? table.getValueAt(i, 0).toString() : "";
            String _i = table.getValueAt(i, 1) != null ? table.getValueAt(i, 1).toString() : "";

            String _p1 = table.getValueAt(i, 2) != null ? table.getValueAt(i, 2).toString() : "0";
            String _p2 = table.getValueAt(i, 3) != null ? table.getValueAt(i, 3).toString() : "0";
            String _p3 = table.getValueAt(i, 4) != null ? table.getValueAt(i, 4).toString() : "0";
            String _p4 = table.getValueAt(i, 5) != null ? table.getValueAt(i, 5).toString() : "0";
            String _p5 = table.getValueAt(i, 6) != null ? table.getValueAt(i, 6).toString() : "0";
            String _p6 = table.getValueAt(i, 7) != null ? table.getValueAt(i, 7).toString() : "0";

            DespatchChallan ch = new DespatchChallan();
            // A non-empty id marks a header row. Its packing cells must be plain integers; cells
            // past its last packing are null and so parse as 0.
            if (!_c.isEmpty()) {
                cid = Long.parseLong(_c);
                cname = _i;
                p1 = Integer.parseInt(_p1);
                p2 = Integer.parseInt(_p2);
                p3 = Integer.parseInt(_p3);
                p4 = Integer.parseInt(_p4);
                p5 = Integer.parseInt(_p5);
                p6 = Integer.parseInt(_p6);
            }

            ch.setCatid(cid);
            ch.setCatName(cname);
            ch.setItemName(_i);
            ch.setPkg_1(p1);
            ch.setPkg_2(p2);
            ch.setPkg_3(p3);
            ch.setPkg_4(p4);
            ch.setPkg_5(p5);
            ch.setPkg_6(p6);

            // Only item rows (empty id, non-empty name) are kept; header and separator rows only
            // update the carried values.
            if (_c.isEmpty() && !_i.isEmpty()) {
                // Example: under a header of 750, 375, 180, an item row with cells "2.4", null,
                // "0.6" gives pkg_1C 2 and pkg_1B 4, pkg_2C and pkg_2B 0, and pkg_3C 0 and pkg_3B
                // 6.
                if (_p1.contains(".")) {
                    String[] pkg1 = _p1.split("\\.");
                    ch.setPkg_1C(Integer.parseInt(pkg1[0]));
                    ch.setPkg_1B(Integer.parseInt(pkg1[1]));
                }
                if (_p2.contains(".")) {
                    String[] pkg2 = _p2.split("\\.");
                    ch.setPkg_2C(Integer.parseInt(pkg2[0]));
                    ch.setPkg_2B(Integer.parseInt(pkg2[1]));
                }
                if (_p3.contains(".")) {
                    String[] pkg3 = _p3.split("\\.");
                    ch.setPkg_3C(Integer.parseInt(pkg3[0]));
                    ch.setPkg_3B(Integer.parseInt(pkg3[1]));
                }
                if (_p4.contains(".")) {
                    String[] pkg4 = _p4.split("\\.");
                    ch.setPkg_4C(Integer.parseInt(pkg4[0]));
                    ch.setPkg_4B(Integer.parseInt(pkg4[1]));
                }
                if (_p5.contains(".")) {
                    String[] pkg5 = _p5.split("\\.");
                    ch.setPkg_5C(Integer.parseInt(pkg5[0]));
                    ch.setPkg_5B(Integer.parseInt(pkg5[1]));
                }
                if (_p6.contains(".")) {
                    String[] pkg6 = _p6.split("\\.");
                    ch.setPkg_6C(Integer.parseInt(pkg6[0]));
                    ch.setPkg_6B(Integer.parseInt(pkg6[1]));
                }

                challnList.add(ch);
            }

        }

    }

    /**
     * Rebuilds the ten-slot size and quantity arrays of five groups, for group ids 0x04 to 0x08 in
     * that order, from each group's packing query for the master. Slots with no packing stay as
     * empty strings.
     */
    public void loadGroup() {

        imflSizeName = new String[]{"", "", "", "", "", "", "", "", "", ""};
        imflQntyName = new String[]{"", "", "", "", "", "", "", "", "", ""};

        fmflSizeName = new String[]{"", "", "", "", "", "", "", "", "", ""};
        fmflQntyName = new String[]{"", "", "", "", "", "", "", "", "", ""};

        beerSizeName = new String[]{"", "", "", "", "", "", "", "", "", ""};
        beerQntyName = new String[]{"", "", "", "", "", "", "", "", "", ""};

        wineSizeName = new String[]{"", "", "", "", "", "", "", "", "", ""};
        wineQntyName = new String[]{"", "", "", "", "", "", "", "", "", ""};

        csSizeName = new String[]{"", "", "", "", "", "", "", "", "", ""};
        csQntyName = new String[]{"", "", "", "", "", "", "", "", "", ""};

        List<InvVoucher> vchIMFL = new PackingSummaryList().getPackingListForDeliveryChallanByGroup(master.getId(), 0x04);
        List<InvVoucher> vchFMFL = new PackingSummaryList().getPackingListForDeliveryChallanByGroup(master.getId(), 0x05);
        List<InvVoucher> vchBEER = new PackingSummaryList().getPackingListForDeliveryChallanByGroup(master.getId(), 0x06);
        List<InvVoucher> vchWINE = new PackingSummaryList().getPackingListForDeliveryChallanByGroup(master.getId(), 0x07);
        List<InvVoucher> vchCS = new PackingSummaryList().getPackingListForDeliveryChallanByGroup(master.getId(), 0x08);

        List<Integer> imflList = new ArrayList<Integer>();
        List<Integer> fmflList = new ArrayList<Integer>();
        List<Integer> beerList = new ArrayList<Integer>();
        List<Integer> wineList = new ArrayList<Integer>();
        List<Integer> csList = new ArrayList<Integer>();

        for (InvVoucher v : vchIMFL) {
            imflList.add(v.getPacking());
        }
        for (InvVoucher v : vchFMFL) {
            fmflList.add(v.getPacking());
        }
        for (InvVoucher v : vchBEER) {
            beerList.add(v.getPacking());
        }
        for (InvVoucher v : vchWINE) {
            wineList.add(v.getPacking());
        }
        for (InvVoucher v : vchCS) {
            csList.add(v.getPacking());
        }

        Integer[] arr_imfl = imflList.toArray(new Integer[imflList.size()]);
        Integer[] arr_fmfl = fmflList.toArray(new Integer[fmflList.size()]);
        Integer[] arr_beer = beerList.toArray(new Integer[beerList.size()]);
        Integer[] arr_wine = wineList.toArray(new Integer[wineList.size()]);
        Integer[] arr_cs = csList.toArray(new Integer[csList.size()]);

        // Packings are taken in the order the query returns them, without deduplication. The break
        // comes after index 9 is written, so at most ten entries are stored, matching the array
        // length.
        for (int i = 0; i < arr_imfl.length; i++) {
            String qnty = this.getGroupTotal(0x04, arr_imfl[i]);

            imflSizeName[i] = String.valueOf(arr_imfl[i]);
            imflQntyName[i] = qnty;

            if (i > 8) {
                break;
            }
        }

        for (int i = 0; i < arr_fmfl.length; i++) {
            String qnty = this.getGroupTotal(0x05, arr_fmfl[i]);
            fmflSizeName[i] = String.valueOf(arr_fmfl[i]);
            fmflQntyName[i] = qnty;

            if (i > 8) {
                break;
            }
        }
        for (int i = 0; i < arr_beer.length; i++) {
            String qnty = this.getGroupTotal(0x06, arr_beer[i]);
            beerSizeName[i] = String.valueOf(arr_beer[i]);
            beerQntyName[i] = qnty;

            if (i > 8) {
                break;
            }
        }
        for (int i = 0; i < arr_wine.length; i++) {
            String qnty = this.getGroupTotal(0x07, arr_wine[i]);
            wineSizeName[i] = String.valueOf(arr_wine[i]);
            wineQntyName[i] = qnty;

            if (i > 8) {
                break;
            }
        }
        for (int i = 0; i < arr_cs.length; i++) {
            String qnty = this.getGroupTotal(0x08, arr_cs[i]);
            csSizeName[i] = String.valueOf(arr_cs[i]);
            csQntyName[i] = qnty;

            if (i > 8) {
                break;
            }
        }

    }

    /**
     * Sums unit and sub-unit quantities over vchList for one group and packing, then formats them
     * and drops any zero part. For example, 5 and 3 give "5 CS 3 BTL", 2 and 0 give "2 CS " with a
     * trailing space, and 0 and 0 give an empty string. Sub-units are never folded into units.
     */
    private String getGroupTotal(long groupId, int packing) {
        String qty = "";
        int cse = 0;
        int btl = 0;
        for (InvVoucher vch : vchList) {
            if (groupId == vch.getGroupId() && packing == vch.getPacking()) {
                cse += vch.getQntyInUnit();
                btl += vch.getQntyInSubUnit();

            }
        }
        qty += (cse > 0) ? (cse + " CS ") : "";
        qty += (btl > 0) ? (btl + " BTL") : "";
        return qty;
    }

    /**
     * Styles a quantity cell by the row's column-0 value, read from the outer table rather than
     * the tbl argument; column 0 must be non-null, which every row from loadCategory and addName
     * satisfies. A non-empty id marks a header row, drawn bold at size 16 in red, or yellow when
     * selected. Other rows are plain at size 14 in black, or white when selected. Every cell is
     * centred.
     */
    class TableCell extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable tbl, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component c = super.getTableCellRendererComponent(tbl, value, isSelected, hasFocus, row, column);

            String str = table.getValueAt(row, 0).toString();
            if (!str.isEmpty()) {
                if (isSelected) {
                    c.setBackground(table.getSelectionBackground());
                    c.setForeground(Color.YELLOW);

                } else {
                    c.setBackground(table.getBackground());
                    c.setForeground(Color.RED);

                }
                c.setFont(new Font("Tahoma", Font.BOLD, 16));
            } else {
                if (isSelected) {
                    c.setBackground(table.getSelectionBackground());
                    c.setForeground(Color.WHITE);

                } else {
                    c.setBackground(table.getBackground());
                    c.setForeground(Color.BLACK);

                }
                c.setFont(new Font("Tahoma", Font.PLAIN, 14));

            }

            setHorizontalAlignment(SwingConstants.CENTER);
            return c;
        }

    }

    /**
     * Returns the list itself, as filled by createList, not a copy.
     */
    public ArrayList<DespatchChallan> getList() {

        return challnList;
    }

    /**
     * Adds each returned entry's unit and sub-unit quantities into the group totals, with groups
     * 0x04 and 0x05 both counted in imfl. Every entry, whatever its group, is also added into
     * tCase and tBtl.
     */
    public void loadTotal(long masterId) {
        ArrayList<InvVoucher> totalList = new ItemGroupCount().getQntyList(masterId);
        for (InvVoucher vv : totalList) {

            if (vv.getGroupId() == 0x05 || vv.getGroupId() == 0x04) {
                imflCase += vv.getQntyInUnit();
                imflBtl += vv.getQntyInSubUnit();

            }

            if (vv.getGroupId() == 0x06) {
                beerCase += vv.getQntyInUnit();
                beerBtl += vv.getQntyInSubUnit();

            }

            if (vv.getGroupId() == 0x07) {
                wineCase += vv.getQntyInUnit();
                wineBtl += vv.getQntyInSubUnit();

            }

            if (vv.getGroupId() == 0x08) {
                csCase += vv.getQntyInUnit();
                csBtl += vv.getQntyInSubUnit();
            }

            tCase += vv.getQntyInUnit();
            tBtl += vv.getQntyInSubUnit();

        }

    }

    /**
     * Each total getter returns a new two-element array: index 0 holds the unit sum and index 1
     * the sub-unit sum.
     */
    public int[] getIMFL() {
        return new int[]{imflCase, imflBtl};
    }

    public int[] getBeer() {
        return new int[]{beerCase, beerBtl};
    }

    public int[] getWine() {
        return new int[]{wineCase, wineBtl};
    }

    public int[] getCS() {
        return new int[]{csCase, csBtl};
    }

    public int[] getTotals() {
        return new int[]{tCase, tBtl};
    }

    StockFactory sf = new StockFactory();

    /**
     * Scratch list reused by loadCategory to hold the packings of the category being built.
     */
    List<Integer> packings;
    List<Long> catList;

    Object[] mdlObj;

    /**
     * Filled by createList and returned by getList.
     */
    ArrayList<DespatchChallan> challnList = new ArrayList<DespatchChallan>();
    ArrayList<InvVoucher> vchList;
    InvVoucherMaster master;

    int imflCase, imflBtl;
    int beerCase, beerBtl;
    int wineCase, wineBtl;
    int csCase, csBtl;
    int tCase, tBtl;

    /**
     * Ten slots per group, filled in packing order by loadGroup. Size and quantity arrays share
     * indices, so imflQntyName[i] is the total for imflSizeName[i].
     */
    String[] imflSizeName = {"", "", "", "", "", "", "", "", "", ""};
    String[] imflQntyName = {"", "", "", "", "", "", "", "", "", ""};

    String[] fmflSizeName = {"", "", "", "", "", "", "", "", "", ""};
    String[] fmflQntyName = {"", "", "", "", "", "", "", "", "", ""};

    String[] beerSizeName = {"", "", "", "", "", "", "", "", "", ""};
    String[] beerQntyName = {"", "", "", "", "", "", "", "", "", ""};

    String[] wineSizeName = {"", "", "", "", "", "", "", "", "", ""};
    String[] wineQntyName = {"", "", "", "", "", "", "", "", "", ""};

    String[] csSizeName = {"", "", "", "", "", "", "", "", "", ""};
    String[] csQntyName = {"", "", "", "", "", "", "", "", "", ""};

    DefaultTableModel tblModel;
    JInternalFrame frame;
    JTable table;
    TableStyle ts;

    /**
     * These getters return the arrays themselves. loadGroup replaces the arrays rather than
     * refilling them, so a caller holding an earlier reference must fetch again to see new values.
     */
    public String[] getImflSizeName() {
        return imflSizeName;
    }

    public String[] getImflQntyName() {
        return imflQntyName;
    }

    public String[] getFmflSizeName() {
        return fmflSizeName;
    }

    public String[] getFmflQntyName() {
        return fmflQntyName;
    }

    public String[] getBeerSizeName() {
        return beerSizeName;
    }

    public String[] getBeerQntyName() {
        return beerQntyName;
    }

    public String[] getWineSizeName() {
        return wineSizeName;
    }

    public String[] getWineQntyName() {
        return wineQntyName;
    }

    public String[] getCsSizeName() {
        return csSizeName;
    }

    public String[] getCsQntyName() {
        return csQntyName;
    }

}
