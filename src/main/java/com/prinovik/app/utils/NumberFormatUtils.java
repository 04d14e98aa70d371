/*
 * Shortens counts and scores for display with unit suffixes. Each method builds a new
 * DecimalFormat on every call.
 */
package com.prinovik.app.utils;

import org.jetbrains.annotations.NotNull;

import java.text.DecimalFormat;

public final class NumberFormatUtils {

    public static final NumberFormatUtils INSTANCE;

    @NotNull
    public final String formatCount(long count) {
        // Examples: 999 → "999", 2000 → "2k", 1500 → "1.5k", 12345 → "1.2w", 30000 → "3w". Values
        // of 10000 and up, and negative values, fall to the last branch.
        return 0L <= count && 999L >= count ? String.valueOf(count) : (1000L <= count && 9999L >= count ? (count % 1000 == 0L ? count / 1000 + "k" : (new DecimalFormat("0.0")).format((double)count / 1000) + "k") : (count % 10000 == 0L ? count / 10000 + "w" : (new DecimalFormat("0.0")).format((double)count / 10000) + "w"));
    }


    @NotNull
    public final String formatScore(long score) {
        // Always two decimals. Examples: 500 → "500.00", 1500 → "1.50K", 25000 → "2.50W", 2500000
        // → "2.50M". Values from 10000 to 999999 use W, not K.
        DecimalFormat format = new DecimalFormat("0.00");
        String score_final;
        if(score >= 1000){
            if(score >= 1000000){
                score_final = format.format(score / 1000000.0d)+"M";
            }else if(score >= 10000){
                score_final = format.format(score / 10000.0d)+"W";
            }else{
                score_final = format.format(score / 1000.0d)+"K";
            }

        }else{
            score_final = format.format((double) score);
        }
        return score_final;
    }

    private NumberFormatUtils() {}

    static {

        NumberFormatUtils instance = new NumberFormatUtils();

        INSTANCE = instance;
    }
}
