// Stand-in for the maker's desktop framework.
package com.peasx.desktop.utils.xtra;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Numbers as text with two ("0.00") or three ("0.000") decimals. */
public class Decimals {

    public static String get2(double value) {
        return format("0.00", value);
    }

    public static String get2(BigDecimal value) {
        return format("0.00", value);
    }

    public static String get3(double value) {
        return format("0.000", value);
    }

    public static String get3(BigDecimal value) {
        return format("0.000", value);
    }

    private static String format(String pattern, Object value) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
    }
}
