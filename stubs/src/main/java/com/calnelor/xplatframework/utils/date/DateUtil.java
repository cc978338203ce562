// Stand-in for the maker's framework library: the static date helpers that DateHelper inherits.
package com.calnelor.xplatframework.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static Date now() {
        return new Date();
    }

    /**
     * A null date gives null.
     */
    public static String dateToString(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String formatDateToString(Date date, String pattern) {
        return dateToString(date, pattern);
    }

    /**
     * A blank text or one that does not match the pattern gives null.
     */
    public static Date getDateByStr(String str, String pattern) {
        if (str == null || str.trim().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(str.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date convertDate(String str, String pattern) {
        return getDateByStr(str, pattern);
    }
}
