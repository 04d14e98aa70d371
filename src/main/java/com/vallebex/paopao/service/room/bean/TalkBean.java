package com.vallebex.paopao.service.room.bean;

import java.util.List;

import proto.nano.RankItem;

/**
 * The data of a talk line beyond its text, as the chat rows draw it; a sent line carries it as
 * JSON in its options.
 */
public class TalkBean {
    private String name;
    private String icon;
    private int wealthLevel;
    private int charmLevel;
    private int adminType;
    private int freeFlag;
    private int value;
    private long createAt;
    private String enterMsg;
    private List<RankItem.EffectEntry> effects;
    private long followId;
    private int followType;
    private String followName;
    private String followMsg;
    private String modeName;
    private boolean firstCharge;
    private int type;
    private String gameGlory;
    private int emojiId;
    private String emojiDesc;

    /**
     * The sender's name.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getAdminType() {
        return adminType;
    }

    public void setAdminType(int adminType) {
        this.adminType = adminType;
    }

    /**
     * The kind of notice line (1 room notice, 3 welcome, 4 admin welcome back, 5 tip, 7 admin notice, ...).
     */
    public int getFreeFlag() {
        return freeFlag;
    }

    public void setFreeFlag(int freeFlag) {
        this.freeFlag = freeFlag;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getEnterMsg() {
        return enterMsg;
    }

    public void setEnterMsg(String enterMsg) {
        this.enterMsg = enterMsg;
    }

    public List<RankItem.EffectEntry> getEffects() {
        return effects;
    }

    public void setEffects(List<RankItem.EffectEntry> effects) {
        this.effects = effects;
    }

    public long getFollowId() {
        return followId;
    }

    public void setFollowId(long followId) {
        this.followId = followId;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public String getFollowName() {
        return followName;
    }

    public void setFollowName(String followName) {
        this.followName = followName;
    }

    public String getFollowMsg() {
        return followMsg;
    }

    public void setFollowMsg(String followMsg) {
        this.followMsg = followMsg;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public boolean isFirstCharge() {
        return firstCharge;
    }

    public void setFirstCharge(boolean firstCharge) {
        this.firstCharge = firstCharge;
    }

    /**
     * The kind of line the sender chose (3/4 game glory, 5 emoji).
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGameGlory() {
        return gameGlory;
    }

    public void setGameGlory(String gameGlory) {
        this.gameGlory = gameGlory;
    }

    public int getEmojiId() {
        return emojiId;
    }

    public void setEmojiId(int emojiId) {
        this.emojiId = emojiId;
    }

    public String getEmojiDesc() {
        return emojiDesc;
    }

    public void setEmojiDesc(String emojiDesc) {
        this.emojiDesc = emojiDesc;
    }
}
