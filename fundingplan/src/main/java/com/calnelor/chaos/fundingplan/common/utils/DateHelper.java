/*
 * Adds date formatting, parsing and conversion helpers to the inherited DateUtil. Each method is
 * static and builds its own formatter, so the methods share no mutable state. Conversions between
 * Date and epoch milliseconds pass null through as null. Lenient parsing returns an Optional
 * instead of throwing.
 */
package com.calnelor.chaos.fundingplan.common.utils;

import com.calnelor.xplatframework.utils.date.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateHelper extends DateUtil {

    /**
     * Only parseDateQuietly logs through this logger.
     */
    private static final Logger log = LoggerFactory.getLogger(DateHelper.class);

    public final static String FORMAT_STAND = "yyyyMMddHHmmss";

    public final static String FORMAT_YEAR_MONTH = "yyyyMM";

    public static final String FORMAT_YEAR_MONTH_DAY = "yyyyMMdd";

    public static final String FORMAT_YEAR_MONTH_DAY_SPLIT = "yyyy-MM-dd";

    /**
     * 获取当前日期字符串（如：20181226）
     *
     * @return
     */
    public static String getCurYearMonthDay() {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe.
        return new SimpleDateFormat(FORMAT_YEAR_MONTH_DAY).format(new Date());
    }

    /**
     * 获取当前时间戳字符串（默认格式：yyyyMMddHHmmssSSS）
     *
     * @param format
     * @return
     */
    public static String getStrTimeStamp(String format) {
        // A null or blank format falls back to millisecond precision, which gives 17 digits.
        if (StringUtils.isBlank(format))
            format = "yyyyMMddHHmmssSSS";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String str = sdf.format(new Date(System.currentTimeMillis()));
        return str;

    }

    /**
     * localDate转换为date
     *
     * @param localDate
     * @return
     */
    public static Date localDate2Date(LocalDate localDate) {
        try {
            ZoneId zone = ZoneId.systemDefault();
            // The date is converted at midnight in the JVM's default zone, so the instant depends
            // on where the server runs.
            Instant instant = localDate.atStartOfDay().atZone(zone).toInstant();
            return Date.from(instant);
        } catch (Exception e) {
            // A null localDate causes a NullPointerException, which is caught here and turned into
            // null.
            return null;
        }
    }

    /**
     * 默认日期字符串格式：yyyy-MM-dd
     *
     * @param str
     * @return
     */
    public static Date getDateByStr(String str) {
        String format = FORMAT_YEAR_MONTH_DAY_SPLIT;
        // This call resolves to the two-argument overload inherited from DateUtil.
        return DateHelper.getDateByStr(str, format);
    }

    /**
     * 默认时间格式：yyyy-MM-dd HH:mm:ss
     *
     * @param str
     * @return
     */
    public static Date getDateFormatByStr(String str) {
        String format = "yyyy-MM-dd HH:mm:ss";
        return DateHelper.getDateByStr(str, format);
    }

    /**
     * 日期转换成时间戳
     * @param date
     * @return
     */
    public static Long date2TimeStamp(Date date) {
        if (date == null) {
            return null;
        }
        return date.getTime();
    }

    /**
     * 时间戳转换成日期
     * @param timeStamp
     * @return
     */
    public static Date timeStamp2Date(Long timeStamp) {
        if (timeStamp == null) {
            return null;
        }
        return new Date(timeStamp);
    }

    /**
     * Parses a String to get a Date instance.
     *
     * @param dateString
     * @param parsePatterns
     * @return
     */
    public static Optional<Date> parseDateQuietly(final String dateString, final String... parsePatterns) {
        Date date = null;
        try {
            // The patterns are tried in order and the first one that matches wins.
            date = DateUtils.parseDate(dateString, parsePatterns);
        } catch (ParseException e) {
            // When no pattern matches, a warning is logged with the stack trace and the method
            // returns an empty Optional.
            log.warn("{} parsedata error,pattern:{}",dateString,parsePatterns,e);
        }
        return Optional.ofNullable(date);
    }

}
