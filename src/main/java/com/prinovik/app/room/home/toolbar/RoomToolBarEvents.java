/*
 * Declares the event types posted by the room toolbar.
 */
package com.prinovik.app.room.home.toolbar;

/**
 * 房间工具条相关事件
 */
public class RoomToolBarEvents {
    /**
     * Posted when the toolbar's back button is tapped; it carries no data.
     */
    public static class BackEvent{}

}
