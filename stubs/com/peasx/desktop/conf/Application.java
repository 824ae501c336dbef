// Stand-in for the maker's desktop framework.
package com.peasx.desktop.conf;

import com.peasx.desktop.company.db.AppCompany;

import java.awt.Color;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Properties;

/**
 * Program-wide settings: the date format, the fiscal year of today (April to March, e.g.
 * "2026-27"), the company read from the file named by system property bev.company (default
 * info/company.properties) and the database file named by bev.db (default info/beverage.db).
 */
public class Application {

    public static final String DATE_FORMAT = "dd-MM-yyyy";
    public static final String FISCAL_YEAR = fiscalYear(LocalDate.now());
    public static final Color FRAME_TRANSPARENT = new Color(0, 0, 0, 0);
    private static final AppCompany COMPANY = loadCompany();
    public static final String COMPANY_NAME = COMPANY.getCompanyName();

    public static AppCompany getCompany() {
        return COMPANY;
    }

    public static String getDbUrl() {
        return "jdbc:sqlite:" + System.getProperty("bev.db", "info/beverage.db");
    }

    private static String fiscalYear(LocalDate day) {
        int start = day.getMonthValue() >= 4 ? day.getYear() : day.getYear() - 1;
        return String.format("%d-%02d", start, (start + 1) % 100);
    }

    private static AppCompany loadCompany() {
        Properties p = new Properties();
        String file = System.getProperty("bev.company", "info/company.properties");
        try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
            p.load(in);
        } catch (IOException e) {
            System.err.println("Company file not read: " + e.getMessage());
        }
        return new AppCompany(p);
    }
}
