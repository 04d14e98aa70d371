/*
 * A plain mutable holder for one chat row's extras: each getter returns and each setter stores the
 * value unchanged, with no checks or derived values. One class serves ordinary, notice, follow,
 * enter, emoji, gift, egg and treasure-box rows. A line fills only the fields its kind uses, and
 * the rest keep Java defaults: null for strings and lists, 0 for numbers and false for
 * firstCharge. Readers should null-check any string or list before using it.
 */
package com.vallebex.paopao.service.room.bean;

import java.util.List;

import proto.nano.EggProto;
import proto.nano.RankItem;

/**
 * The data of a talk line beyond its text, as the chat rows draw it; a sent line carries it as
 * JSON in its options.
 */
public class TalkBean {
    /**
     * Unlike PlayerBean, name and icon start as null, so a row built without them has no fallback
     * text.
     */
    private String name;
    private String icon;
    private int wealthLevel;
    private int charmLevel;
    private int adminType;
    private int freeFlag;
    private int value;
    private long createAt;
    private String enterMsg;
    /**
     * Holds the list the caller passes, not a copy, so later changes to that list show through
     * this bean.
     */
    private List<RankItem.EffectEntry> effects;
    /**
     * The four follow fields are set and read together. With none set, followId and followType
     * read 0 and both texts read null.
     */
    private long followId;
    private int followType;
    private String followName;
    private String followMsg;
    private String modeName;
    /**
     * Stays false unless a setter turns it on.
     */
    private boolean firstCharge;
    /**
     * Defaults to 0, which is none of the kinds named on getType.
     */
    private int type;
    private String gameGlory;
    /**
     * On lines of other types, emojiId stays 0 and emojiDesc stays null.
     */
    private int emojiId;
    private String emojiDesc;
    // gift, egg and treasure box rows: the receiver, the gift and its number, the egg's notice
    // text and awards, the box and its extra gift
    private long toId;
    /**
     * toId is a long id, while giftId and giftNum are ints; all three read 0 on rows that carry no
     * gift.
     */
    private String toName;
    private int giftId;
    private String giftImg;
    private String giftName;
    private int giftNum;
    private String msg;
    /**
     * Both award lists, like effects, keep the caller's list by reference and read null when never
     * set.
     */
    private List<EggProto.EggAward> bigAwards;
    private List<EggProto.EggAward> extraAwards;
    private String treasureBoxName;
    private int boxExtraId;
    private int boxExtraNum;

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

    /**
     * Stores the reference as is; passing null clears the effects back to the default.
     */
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

    public long getToId() {
        return toId;
    }

    public void setToId(long toId) {
        this.toId = toId;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<EggProto.EggAward> getBigAwards() {
        return bigAwards;
    }

    /**
     * The same reference rule applies here and in setExtraAwards.
     */
    public void setBigAwards(List<EggProto.EggAward> bigAwards) {
        this.bigAwards = bigAwards;
    }

    public List<EggProto.EggAward> getExtraAwards() {
        return extraAwards;
    }

    public void setExtraAwards(List<EggProto.EggAward> extraAwards) {
        this.extraAwards = extraAwards;
    }

    public String getTreasureBoxName() {
        return treasureBoxName;
    }

    public void setTreasureBoxName(String treasureBoxName) {
        this.treasureBoxName = treasureBoxName;
    }

    public int getBoxExtraId() {
        return boxExtraId;
    }

    /**
     * boxExtraId and boxExtraNum are set separately and both stay 0 until set.
     */
    public void setBoxExtraId(int boxExtraId) {
        this.boxExtraId = boxExtraId;
    }

    public int getBoxExtraNum() {
        return boxExtraNum;
    }

    public void setBoxExtraNum(int boxExtraNum) {
        this.boxExtraNum = boxExtraNum;
    }
}
