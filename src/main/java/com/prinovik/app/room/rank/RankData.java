/*
 * Plain mutable holder for a rank entry's title, subtitle and count.
 */
package com.prinovik.app.room.rank;

public class RankData {
    public String title;
    public String subtitle;
    public long count;
}
