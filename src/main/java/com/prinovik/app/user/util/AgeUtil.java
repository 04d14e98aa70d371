/*
 * Counts whole years from a yyyy-MM-dd birthday up to the device clock's current date.
 */
package com.prinovik.app.user.util;

import java.util.Calendar;

/**
 * Ages from birthdays written "yyyy-MM-dd".
 */
public final class AgeUtil {
    private AgeUtil() {
    }

    /**
     * The full years since the birthday, today; 0 for an empty or unreadable one.
     */
    public static int getAge(String birthday) {
        if (birthday == null) {
            return 0;
        }
        String[] parts = birthday.split("-");
        // A birthday not in three dash-separated parts gives 0, as does a null one.
        if (parts.length != 3) {
            return 0;
        }
        try {
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - year;
            int nowMonth = now.get(Calendar.MONTH) + 1;
            // For example, with birth month 6, birth day 15, and today the 14th of month 6, the
            // year difference drops by one.
            if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
                age--;
            }
            // A birthday in the future gives 0 instead of a negative age.
            return Math.max(age, 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
