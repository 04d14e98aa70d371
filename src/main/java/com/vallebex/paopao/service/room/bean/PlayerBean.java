/*
 * A plain mutable holder for one player row of the gift panel: setters store values unchanged and
 * getters return them, with no checks. name and icon start as empty strings, so a bean never
 * filled reads "" rather than null. Numbers start at 0 and both flags at false. Each bean keeps
 * its own selected flag, so nothing here unpicks the other beans when one is picked.
 */
package com.vallebex.paopao.service.room.bean;

/**
 * A player of the room as the gift panel lists them: who, on which chair, and whether picked as
 * a receiver.
 */
public class PlayerBean {
    private long id;
    private String name = "";
    private int chairId;
    private String icon = "";
    private int charmLevel;
    private int wealthLevel;
    private boolean roomOwner;
    private boolean selected;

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

    public int getChairId() {
        return chairId;
    }

    public void setChairId(int chairId) {
        this.chairId = chairId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public boolean isRoomOwner() {
        return roomOwner;
    }

    public void setRoomOwner(boolean roomOwner) {
        this.roomOwner = roomOwner;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
