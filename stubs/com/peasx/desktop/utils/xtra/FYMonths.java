// Stand-in for the maker's desktop framework.
package com.peasx.desktop.utils.xtra;

import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The twelve months of a fiscal year such as "2026-27": April 2026 to March 2027. */
public class FYMonths {

    public List<FYDates> getMonths(String fiscalYear) {
        YearMonth april = YearMonth.of(Integer.parseInt(fiscalYear.substring(0, 4)), 4);
        List<FYDates> months = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            months.add(new FYDates(april.plusMonths(i)));
        }
        return months;
    }

    /** One month: its text ("Apr 2026") and its first and last millisecond. */
    public static class FYDates {

        private final YearMonth month;

        FYDates(YearMonth month) {
            this.month = month;
        }

        public String getStrMonth() {
            return month.format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH));
        }

        public long getDatFrom() {
            return month.atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        }

        public long getDatTo() {
            return month.plusMonths(1).atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;
        }
    }
}
