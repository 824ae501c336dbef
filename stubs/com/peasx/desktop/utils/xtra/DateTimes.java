// Stand-in for the maker's desktop framework.
package com.peasx.desktop.utils.xtra;

import com.peasx.desktop.conf.Application;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Date text in the program's date format. */
public class DateTimes {

    public String getStrDate(long millis) {
        return new SimpleDateFormat(Application.DATE_FORMAT).format(new Date(millis));
    }
}
