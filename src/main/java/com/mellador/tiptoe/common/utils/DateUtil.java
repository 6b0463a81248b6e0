/*
 * Formats millisecond timestamps with a given SimpleDateFormat pattern in the default locale and
 * time zone, and tells whether a timestamp falls on today.
 */
package com.mellador.tiptoe.common.utils;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for timestamps in milliseconds.
 */
public class DateUtil {
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static boolean isToday(long millis) {
        return DateUtils.isToday(millis);
    }
}
