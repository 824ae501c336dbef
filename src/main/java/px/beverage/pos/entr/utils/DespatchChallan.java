/*
 * Holds one row of the despatch challan as read back from the table by
 * Despatch__Challan.createList: the category id and name, the item name and, for each of six
 * packing columns, the packing size plus the two halves of the quantity written in that column.
 */
package px.beverage.pos.entr.utils;

public class DespatchChallan {

    /**
     * Category id copied from the most recent category header row above the item row, so every
     * item under one header shares it.
     */
    long catid;
    String catName;
    String itemName;
    /**
     * Packing sizes of the six columns, parsed from the header row; columns the header does not
     * fill hold 0.
     */
    int pkg_1;
    int pkg_2;
    int pkg_3;
    int pkg_4;
    int pkg_5;
    int pkg_6;
    
    /**
     * Part before the dot of the "unit.subunit" cell in the matching column, which
     * Despatch__Challan fills from getQntyInUnit; it stays 0 when the cell has no dot.
     */
    int pkg_1C;
    int pkg_2C;
    int pkg_3C;
    int pkg_4C;
    int pkg_5C;
    int pkg_6C;
    
    /**
     * Part after the dot of the same cell, from getQntyInSubUnit; a cell "3.6" gives 3 in the
     * matching pkg_nC field and 6 here.
     */
    int pkg_1B;
    int pkg_2B;
    int pkg_3B;
    int pkg_4B;
    int pkg_5B;
    int pkg_6B;

    public long getCatid() {
        return catid;
    }

    public String getCatName() {
        return catName;
    }

    public String getItemName() {
        return itemName;
    }

    public int getPkg_1() {
        return pkg_1;
    }

    public int getPkg_2() {
        return pkg_2;
    }

    public int getPkg_3() {
        return pkg_3;
    }

    public int getPkg_4() {
        return pkg_4;
    }

    public int getPkg_1C() {
        return pkg_1C;
    }

    public int getPkg_2C() {
        return pkg_2C;
    }

    public int getPkg_3C() {
        return pkg_3C;
    }

    public int getPkg_4C() {
        return pkg_4C;
    }

    public int getPkg_1B() {
        return pkg_1B;
    }

    public int getPkg_2B() {
        return pkg_2B;
    }

    public int getPkg_3B() {
        return pkg_3B;
    }

    public int getPkg_4B() {
        return pkg_4B;
    }

    public void setCatid(long catid) {
        this.catid = catid;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setPkg_1(int pkg_1) {
        this.pkg_1 = pkg_1;
    }

    public void setPkg_2(int pkg_2) {
        this.pkg_2 = pkg_2;
    }

    public void setPkg_3(int pkg_3) {
        this.pkg_3 = pkg_3;
    }

    public void setPkg_4(int pkg_4) {
        this.pkg_4 = pkg_4;
    }

    public void setPkg_1C(int pkg_1C) {
        this.pkg_1C = pkg_1C;
    }

    public void setPkg_2C(int pkg_2C) {
        this.pkg_2C = pkg_2C;
    }

    public void setPkg_3C(int pkg_3C) {
        this.pkg_3C = pkg_3C;
    }

    public void setPkg_4C(int pkg_4C) {
        this.pkg_4C = pkg_4C;
    }

    public void setPkg_1B(int pkg_1B) {
        this.pkg_1B = pkg_1B;
    }

    public void setPkg_2B(int pkg_2B) {
        this.pkg_2B = pkg_2B;
    }

    public void setPkg_3B(int pkg_3B) {
        this.pkg_3B = pkg_3B;
    }

    public void setPkg_4B(int pkg_4B) {
        this.pkg_4B = pkg_4B;
    }

    /**
     * Accessors for the fifth and sixth columns follow the same pattern as the first four; every
     * int field defaults to 0 until it is set.
     */
    public int getPkg_5() {
        return pkg_5;
    }

    public void setPkg_5(int pkg_5) {
        this.pkg_5 = pkg_5;
    }

    public int getPkg_6() {
        return pkg_6;
    }

    public void setPkg_6(int pkg_6) {
        this.pkg_6 = pkg_6;
    }

    public int getPkg_5C() {
        return pkg_5C;
    }

    public void setPkg_5C(int pkg_5C) {
        this.pkg_5C = pkg_5C;
    }

    public int getPkg_6C() {
        return pkg_6C;
    }

    public void setPkg_6C(int pkg_6C) {
        this.pkg_6C = pkg_6C;
    }

    public int getPkg_5B() {
        return pkg_5B;
    }

    public void setPkg_5B(int pkg_5B) {
        this.pkg_5B = pkg_5B;
    }

    public int getPkg_6B() {
        return pkg_6B;
    }

    public void setPkg_6B(int pkg_6B) {
        this.pkg_6B = pkg_6B;
    }

}
