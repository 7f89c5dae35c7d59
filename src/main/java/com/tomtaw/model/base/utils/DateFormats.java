package com.tomtaw.model.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date patterns and conversions between date texts, millisecond timestamps and Dates.
 */
public final class DateFormats {

    public static final String FULL_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private DateFormats() {
    }

    /**
     * Parses a date text written in the pattern to epoch milliseconds; 0 when it does not parse.
     */
    public static long getTimeStamps(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The Date of epoch milliseconds.
     */
    public static Date LongToDare(long time) {
        return new Date(time);
    }

    /**
     * Formats epoch milliseconds in the pattern.
     */
    public static String getTimeStr(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
