/*
 * Formats durations as clock text. One method turns a count of seconds into "MM:SS" or "HH:MM:SS",
 * and the other picks a Chronometer format so its text gets leading zeros.
 */
package com.prinovik.app.utils;

import android.os.SystemClock;
import android.widget.Chronometer;

public class ChronometerUtils {
    // 返回 00:00 或 00:00:00
    public static String formatDuration(long duration) {
        // Example: 3725 gives seconds 5 and minutes 62, which becomes hours 1 and minutes 2, so
        // "01:02:05". 125 gives "02:05".
        long seconds = duration % 60;
        long minutes = duration / 60;
        long hours = 0;
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        }
        String sStr = ((seconds < 10) ? "0" + seconds : "" + seconds);
        String mStr = ((minutes < 10) ? "0" + minutes : "" + minutes);
        String hStr = ((hours < 10) ? "0" + hours : "" + hours);
        if (hours != 0) {
            return hStr + ":" + mStr + ":" + sStr;
        }
        return mStr + ":" + sStr;
    }

    /**
     * Reads the time elapsed since the chronometer's base and chooses a format whose "%s" is the
     * chronometer's own text. Under an hour it adds a zero-hour prefix. From 1 to 9 hours it adds
     * one leading zero.
     */
    public static void setChronometerFormat(Chronometer mChronometer){
        int h = (int)((SystemClock.elapsedRealtime() - mChronometer.getBase()) / 1000 / 60 / 60);
        int min = (int)((SystemClock.elapsedRealtime() - mChronometer.getBase()) / 1000 / 60) % 60;
        int sec = (int)((SystemClock.elapsedRealtime() - mChronometer.getBase()) / 1000) % 60;
        if(h<1){
            // At 59:59 the next tick shows hours, so the format switches early to "0%s" and the
            // text becomes "01:00:00".
            if(min==59&&sec==59){
                mChronometer.setFormat("0%s");
            }else{
                mChronometer.setFormat("0" + String.valueOf(h) + ":%s");
            }
        } else if (h < 10) {
            mChronometer.setFormat("0%s");
        } else {
            mChronometer.setFormat("%s");
        }
    }
}
