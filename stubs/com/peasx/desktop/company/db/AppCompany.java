// Stand-in for the maker's desktop framework.
package com.peasx.desktop.company.db;

import java.util.Properties;

/** The company's details, from the keys of the company file; a missing key gives "". */
public class AppCompany {

    public AppCompany(Properties p) {
        companyName = p.getProperty("name", "");
        address = p.getProperty("address", "");
        city = p.getProperty("city", "");
        state = p.getProperty("state", "");
        zip = p.getProperty("zip", "");
        phoneNo = p.getProperty("phone", "");
        email = p.getProperty("email", "");
        gstn = p.getProperty("gstn", "");
        panNo = p.getProperty("pan", "");
        cstNo = p.getProperty("cst", "");
    }

    public String getCompanyName() { return companyName; }
    public String getAddress() { return address; }
    public String getCity() { return city; }
    public String getState() { return state; }
    public String getZip() { return zip; }
    public String getPhoneNo() { return phoneNo; }
    public String getEmail() { return email; }
    public String getGstn() { return gstn; }
    public String getPanNo() { return panNo; }
    public String getCstNo() { return cstNo; }

    private final String companyName, address, city, state, zip, phoneNo, email, gstn, panNo, cstNo;
}
