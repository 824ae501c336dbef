// Stand-in for the maker's desktop framework.
package uistyle.dtPiker;

import globals.DateSetter;

import org.jdesktop.swingx.JXDatePicker;

/** Static day bounds and text of date pickers. */
public class DatePkrs {

    public static long getFirstMillis(JXDatePicker picker) {
        return new DateSetter().getFirstMillisOfDay(picker);
    }

    public static long getLastMillis(JXDatePicker picker) {
        return new DateSetter().getLastMillisOfDay(picker);
    }

    /** {first millisecond of the from-day, last millisecond of the to-day} */
    public static long[] getDuration(JXDatePicker from, JXDatePicker to) {
        return new long[] { getFirstMillis(from), getLastMillis(to) };
    }

    public static String getStrDate(JXDatePicker picker) {
        return new DateSetter().LongToStrDate(getFirstMillis(picker));
    }
}
