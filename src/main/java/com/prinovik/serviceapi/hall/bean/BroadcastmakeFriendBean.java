/*
 * Holds one broadcast row for the hall list: from copies a server Broadcast's fields into a new
 * bean, and the getters read them back. kind is the only field that from leaves unset, so it stays
 * 0 until setKind is called.
 */
package com.prinovik.serviceapi.hall.bean;

import proto.nano.GiftProtoMessages;

/**
 * One row of the make-friend broadcast list: view type 0 a room broadcast, 1 a jump broadcast,
 * 2 a gift.
 */
public class BroadcastmakeFriendBean {
    /**
     * room_id and broadcast_content have no getters and are read as these public fields.
     */
    public long room_id;
    public long player_id;
    public String name;
    public String broadcast_content;
    private String id;
    private int viewType;
    private long createTime;
    private int sex;
    private String label;
    private String icon;
    private int kind;
    private GiftProtoMessages.GiftRecord gift;

    public static BroadcastmakeFriendBean from(GiftProtoMessages.Broadcast b) {
        BroadcastmakeFriendBean bean = new BroadcastmakeFriendBean();
        bean.id = b.id;
        bean.viewType = b.viewType;
        bean.room_id = b.roomId;
        bean.player_id = b.playerId;
        bean.name = b.name;
        // The message's content field becomes broadcast_content.
        bean.broadcast_content = b.content;
        bean.createTime = b.createTime;
        bean.sex = b.sex;
        bean.label = b.label;
        bean.icon = b.icon;
        // Stores the broadcast's own GiftRecord object, not a copy, so changes to either one show
        // in both.
        bean.gift = b.gift;
        return bean;
    }

    public String getId() {
        return id;
    }

    public int getViewType() {
        return viewType;
    }

    public long getPlayer_id() {
        return player_id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getSex() {
        return sex;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getIcon() {
        return icon;
    }

    public GiftProtoMessages.GiftRecord getGift() {
        return gift;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }
}
