/*
 * Keeps NormalPattern's chair and click behaviour but always draws the default background and
 * ignores any theme URL.
 */
package com.prinovik.app.room.home.pattern;

import android.widget.ImageView;

import com.prinovik.app.room.RoomPresenter;

/**
 * 使用默认背景图片
 */
public final class DefaultBgPattern extends NormalPattern {

    @Override
    public void applyRoomBackground(ImageView roomBgView, RoomPresenter roomPresenter) {
        applyDefaultBackground(roomBgView, roomPresenter);
    }
}
