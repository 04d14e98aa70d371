package com.vallebex.paopao.service.room.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;

/**
 * One line of the room's talk list: the sender (id, display id, name), its type (which chat row
 * draws it), its text and the row's data.
 */
public class TalkMessage {
    private final long id;
    private long id2;
    private String name = "";
    private String content = "";
    private int type;
    private long flags;
    private long flags2;
    private long timestamp;
    private int intoType;
    private TalkBean data;
    private String localId = "";

    public TalkMessage(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public long getId2() {
        return id2;
    }

    public void setId2(long id2) {
        this.id2 = id2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getFlags() {
        return flags;
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public void setFlags2(long flags2) {
        this.flags2 = flags2;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setIntoType(int intoType) {
        this.intoType = intoType;
    }

    /**
     * The line's data as the options it is sent with: JSON of its TalkBean.
     */
    public byte[] getOptions() {
        return data == null ? new byte[0] : new Gson().toJson(data).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Takes the line's data from the options it came with (JSON of a TalkBean); options that
     * aren't one give an empty bean.
     */
    public void toBuild(String options) {
        TalkBean bean = null;
        try {
            bean = new Gson().fromJson(options, TalkBean.class);
        } catch (JsonSyntaxException e) {
            bean = null;
        }
        data = bean != null ? bean : new TalkBean();
    }

    public TalkBean getData() {
        return data;
    }

    public void setData(TalkBean data) {
        this.data = data;
    }
}
