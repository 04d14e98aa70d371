package com.prinovik.app.me.bean;

import java.io.Serializable;

/**
 * A photo of a player: its id at the server, its image path and its audit state (1 under
 * review).
 */
public class ImageBean implements Serializable {
    public long id;
    public String imageUrl = "";
    public int auditStatus;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }
}
