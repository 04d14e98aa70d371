// Stand-in for com.kerry.util.DateUtil of the com.kerry utility library (not served): date texts.
package com.kerry.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times given in seconds since the epoch.
 */
public final class DateUtil {
    private DateUtil() {
    }

    /**
     * The day of the time, as yyyy.MM.dd.
     */
    public static String formatDate(long seconds) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT).format(new Date(seconds * 1000L));
    }
}
