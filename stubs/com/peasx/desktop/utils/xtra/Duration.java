// Stand-in for the maker's desktop framework.
package com.peasx.desktop.utils.xtra;

import java.time.LocalDate;
import java.time.ZoneId;

/** The app-wide period that report screens share (this month until set), as {from, to} in milliseconds. */
public class Duration {

    private static long[] appDuration = thisMonth();

    public static long[] getAppDuration() {
        return appDuration.clone();
    }

    public static void setAppDuration(long from, long to) {
        appDuration = new long[] { from, to };
    }

    /** {first millisecond of this month's first day, last millisecond of today} */
    public static long[] thisMonth() {
        LocalDate today = LocalDate.now();
        ZoneId zone = ZoneId.systemDefault();
        return new long[] { today.withDayOfMonth(1).atStartOfDay(zone).toInstant().toEpochMilli(),
                today.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1 };
    }
}
