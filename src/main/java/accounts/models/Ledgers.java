/*
 * A ledger row held as a plain bean. DB.list fills it by matching each column label to a setter
 * here, ignoring case. DB.insertModel and DB.updateModel read it back through the getters whose
 * names match the table's columns.
 */
package accounts.models;

public class Ledgers {
    /**
     * DB.one returns a new Ledgers when no row matches, so an id of 0 marks a ledger that was not
     * found.
     */
    private long id = 0;
    /**
     * These empty-string defaults remain whenever a column is NULL, because DB.list skips NULL
     * values instead of calling the setter.
     */
    private String ledgerName = "", ledgerAlias = "", address = "", city = "", state = "", stateCode = "",
            phoneNo = "", email = "", gstn = "", panItNo = "", salesTaxNo = "", cstNo = "";

    /**
     * DB.updateModel writes the model to the row whose id equals this value, and insertModel
     * leaves id out of its column list.
     */
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getLedgerName() { return ledgerName; }
    public void setLedgerName(String ledgerName) { this.ledgerName = ledgerName; }
    public String getLedgerAlias() { return ledgerAlias; }
    public void setLedgerAlias(String ledgerAlias) { this.ledgerAlias = ledgerAlias; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getStateCode() { return stateCode; }
    public void setStateCode(String stateCode) { this.stateCode = stateCode; }
    public String getPhoneNo() { return phoneNo; }
    public void setPhoneNo(String phoneNo) { this.phoneNo = phoneNo; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getGstn() { return gstn; }
    public void setGstn(String gstn) { this.gstn = gstn; }
    public String getPanItNo() { return panItNo; }
    public void setPanItNo(String panItNo) { this.panItNo = panItNo; }
    public String getSalesTaxNo() { return salesTaxNo; }
    public void setSalesTaxNo(String salesTaxNo) { this.salesTaxNo = salesTaxNo; }
    public String getCstNo() { return cstNo; }
    public void setCstNo(String cstNo) { this.cstNo = cstNo; }
}
