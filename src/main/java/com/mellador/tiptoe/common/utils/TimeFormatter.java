/*
 * Turns a duration in milliseconds into a clock-style string and an epoch timestamp into a compact
 * date-time string.
 */
package com.mellador.tiptoe.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {

    /**
     * Milliseconds are cut down to whole seconds. The hour field appears only when non-zero. For
     * example, 3725000 ms gives 3725 s, which is 1 h, 2 min and 5 s, printed as "01:02:05". 65000
     * ms gives "01:05". Hours above 9 are not padded, so 100 hours start with "100:".
     */
    public static String formatDuration(long durationMs) {
        int totalSeconds = (int) (durationMs / 1000);
        int secondDuration = totalSeconds % 60;
        int minuteDuration = (totalSeconds / 60) % 60;
        int hourDuration = (totalSeconds / 60) / 60;
        StringBuilder result = new StringBuilder();
        if (hourDuration > 9) {
            result.append(hourDuration).append(":");
        } else if (hourDuration > 0) {
            result.append("0").append(hourDuration).append(":");
        }
        if (minuteDuration > 9) {
            result.append(minuteDuration).append(":");
        } else if (minuteDuration > 0) {
            result.append("0").append(minuteDuration).append(":");
        } else {
            result.append("00").append(":");
        }

        if (secondDuration > 9) {
            result.append(secondDuration);
        } else if (secondDuration > 0) {
            result.append("0").append(secondDuration);
        } else {
            result.append("00");
        }

        return result.toString();
    }

    public static String formatTimestamp(Long timestampMilliseconds) {
        // A new formatter per call avoids sharing SimpleDateFormat, which keeps mutable state. It
        // uses the default locale and time zone, and the time and milliseconds run together
        // without separators.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HHmmssSSS");
        // A null argument throws when unboxed.
        return formatter.format(new Date(timestampMilliseconds));
    }
}
