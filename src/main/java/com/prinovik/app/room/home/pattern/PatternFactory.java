/*
 * Returns one shared BasePattern per page-pattern code. Each pattern is created on its first
 * request and cached in a static SparseArray, so every later caller with the same code gets the
 * same instance. getPattern is synchronized, which stops two callers inside it from each creating
 * an instance for one code. clear empties the cache, so the next request builds new instances.
 */
package com.prinovik.app.room.home.pattern;

import android.util.SparseArray;

public class PatternFactory {

    private static SparseArray<BasePattern> patterns = new SparseArray<>();

    public static synchronized BasePattern getPattern(int pagePattern) {

        // Codes 1 and below, negatives included, share slot 0; for example, -5 and 1 both return
        // the NormalPattern cached at 0.
        if (pagePattern <= 1) {
            pagePattern = 0;
        }

        BasePattern pattern = patterns.get(pagePattern);

        if (pattern == null) {

            switch (pagePattern) {
                case 0:
                    NormalPattern normalPattern = new NormalPattern();
                    patterns.put(pagePattern, normalPattern);
                    break;
                case 20:
                    AdminPattern adminPattern = new AdminPattern();
                    patterns.put(pagePattern, adminPattern);
                    break;
                case 80:
                    DefaultBgPattern defaultBgPattern = new DefaultBgPattern();
                    patterns.put(pagePattern, defaultBgPattern);
                    break;
                case 21:
                    RoomIntimatePattern intimatePattern = new RoomIntimatePattern();
                    patterns.put(pagePattern, intimatePattern);
                    break;
                case 60:
                    SecondIntimatePattern intimatePatternSec = new SecondIntimatePattern();
                    patterns.put(pagePattern, intimatePatternSec);
                    break;
                // An unknown code such as 30 gets its own NormalPattern cached under that code, so
                // every distinct unknown code holds a separate instance.
                default:
                    normalPattern = new NormalPattern();
                    patterns.put(pagePattern, normalPattern);
                    break;
            }

            pattern = patterns.get(pagePattern);
        }

        return pattern;
    }

    public static void clear() {

        patterns.clear();
    }

}
