// Stand-in for the maker's desktop framework.
package com.peasx.desktop.company.db;

import com.peasx.desktop.conf.Application;

public class CompanyData {

    /** The same company as Application.getCompany(). */
    public static AppCompany getCompany() {
        return Application.getCompany();
    }
}
