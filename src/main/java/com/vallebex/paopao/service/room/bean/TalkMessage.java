package com.vallebex.paopao.service.room.bean;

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
    private long localId;
    private int intoType;
    private TalkBean data;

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

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public void setIntoType(int intoType) {
        this.intoType = intoType;
    }

    public TalkBean getData() {
        return data;
    }

    public void setData(TalkBean data) {
        this.data = data;
    }
}
