package com.prinovik.app.egg.serviceapi.bean;

import java.util.List;

/**
 * The egg's notice texts for the room's chat: the hourly ones (by hour), the egg change and the
 * full award pool ("%@" marks where the number goes).
 */
public class EggCopywritingBean {
    private String eggChangeHappen;
    private String awardPoolFull;
    private List<EggHourInfo> eggHourInfo;

    public String getEggChangeHappen() {
        return eggChangeHappen;
    }

    public String getAwardPoolFull() {
        return awardPoolFull;
    }

    public List<EggHourInfo> getEggHourInfo() {
        return eggHourInfo;
    }

    public static class EggHourInfo {
        private int id;
        private String content;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
