/*
 * Plain mutable holder for tag text, two long time values and an enabled flag.
 */
package com.prinovik.app.user.ui.mewo.tag;

class TagItem {
    public long startTime;
    public String text;
    public long endTime;
    public boolean enabled;
}
