/*
 * A plain mutable holder for one rank entry: every field has a getter and a setter, and no field
 * is derived from another or checked when set.
 */
package com.prinovik.serviceapi.hall.bean;

import java.util.ArrayList;
import java.util.List;

import proto.nano.HallRankProto;
import proto.nano.RankItem;

/**
 * One entry of a rank list as the rank screens show it.
 */
public class RankBean {
    private long id;
    /**
     * name, icon and topUserInfo start null, the number fields start at 0 and pking starts false,
     * until their setters run.
     */
    private String name;
    private int sex;
    private int level;
    private long value;
    private long resTime;
    private long gapVal;
    private String icon;
    private int giftId;
    private int giftNum;
    private int ranking;
    private long roomId;
    private boolean pking;
    private HallRankProto.TopUserInfo topUserInfo;
    /**
     * effect starts as an empty list, so a bean whose effects were never set returns an empty
     * list, not null.
     */
    private List<RankItem.EffectEntry> effect = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public long getResTime() {
        return resTime;
    }

    public void setResTime(long resTime) {
        this.resTime = resTime;
    }

    public long getGapVal() {
        return gapVal;
    }

    public void setGapVal(long gapVal) {
        this.gapVal = gapVal;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        // The ranking is stored as given; nothing here ties it to the entry's position in a list.
        this.ranking = ranking;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public boolean isPking() {
        return pking;
    }

    public void setPking(boolean pking) {
        this.pking = pking;
    }

    public HallRankProto.TopUserInfo getTopUserInfo() {
        return topUserInfo;
    }

    public void setTopUserInfo(HallRankProto.TopUserInfo topUserInfo) {
        this.topUserInfo = topUserInfo;
    }

    public List<RankItem.EffectEntry> getEffect() {
        // Returns the stored list itself, so adding to it changes this bean.
        return effect;
    }

    public void setEffect(List<RankItem.EffectEntry> effect) {
        // Keeps the caller's list without copying and accepts null, after which getEffect returns
        // null.
        this.effect = effect;
    }
}
