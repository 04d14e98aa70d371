package com.prinovik.app.me.bean;

import java.io.Serializable;

/**
 * One picture of a player: a photo-wall photo or a zone cover. id -1 marks the upload tile.
 */
public class ImageBean implements Serializable {
    public long id;
    public String imageUrl = "";
    /**
     * 1 while the photo is in review.
     */
    public int auditStatus;
}
