/*
 * Holds the owner's intimate background images under a lock; reads return a copy and writes
 * replace the whole list, so callers never hold the stored list.
 */
package com.vallebex.paopao.service.room.session;

import java.util.ArrayList;
import java.util.List;

import proto.nano.RoomSettingProto;

/**
 * The backgrounds the room's owner shares with intimate friends.
 */
public class IntimateBgInfo {
    private final List<RoomSettingProto.IntimateImage> images = new ArrayList<>();

    public synchronized List<RoomSettingProto.IntimateImage> getImageList() {
        return new ArrayList<>(images);
    }

    public synchronized void setImageList(List<RoomSettingProto.IntimateImage> list) {
        images.clear();
        images.addAll(list);
    }
}
