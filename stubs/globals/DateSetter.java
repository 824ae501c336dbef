// Stand-in for the maker's desktop framework.
package globals;

import com.peasx.desktop.conf.Application;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.jdesktop.swingx.JXDatePicker;

/** Day bounds of pickers and dates; a picker with no date counts as today. */
public class DateSetter {

    public String LongToStrDate(long millis) {
        return new SimpleDateFormat(Application.DATE_FORMAT).format(new Date(millis));
    }

    public long getFirstMillisOfDay() {
        return firstMillis(LocalDate.now());
    }

    public long getFirstMillisOfDay(JXDatePicker picker) {
        return firstMillis(day(picker));
    }

    public long getLastMillisOfDay(JXDatePicker picker) {
        return firstMillis(day(picker).plusDays(1)) - 1;
    }

    public void setDateToday(JXDatePicker picker) {
        picker.setDate(new Date());
    }

    public void setFirstDateOfMonth(JXDatePicker picker) {
        picker.setDate(new Date(firstMillis(LocalDate.now().withDayOfMonth(1))));
    }

    /** Moves the picker to the last millisecond of its day. */
    public void setLastMillisOfDay(JXDatePicker picker) {
        picker.setDate(new Date(getLastMillisOfDay(picker)));
    }

    private static LocalDate day(JXDatePicker picker) {
        Date date = picker.getDate();
        return date == null ? LocalDate.now() : LocalDate.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.systemDefault());
    }

    private static long firstMillis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
