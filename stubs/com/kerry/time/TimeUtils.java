// Stand-in for com.kerry.time.TimeUtils of the com.kerry utility library (not served): time formatting.
package com.kerry.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times for display.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * A time (ms since the epoch; seconds are taken for ms when the value is too small to be ms):
     * "HH:mm" today, "MM-dd HH:mm" earlier this year, "yyyy-MM-dd" before that.
     */
    public static String formatTime(long time) {
        long millis = time < 100000000000L ? time * 1000L : time;
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
