package com.prinovik.app.hall.hall.yule.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.fenlario.module.hallpage.adapter.BaseHallViewHolder;
import com.fenlario.module.hallpage.adapter.HallCardAdapter;
import com.vallebex.paopao.service.app.ImageUrls;
import com.vallebex.paopao.service.room.RoomService2;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;

import proto.nano.HallPageProto.RoomCardInfo;

/**
 * A hall card adapter of rooms or users: picks the picture a card shows and enters the room a
 * card stands for.
 */
public abstract class BaseHallCardAdapter<VH extends BaseHallViewHolder<T>, T> extends HallCardAdapter<VH, T> {
    private static final String TAG = "BaseHallCardAdapter";

    /**
     * Image sides (px) by size type: 0 the original, 1 a large card, 2 a small one.
     */
    private static final int[] IMAGE_SIZES = {0, 480, 240};

    public BaseHallCardAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Enters the room of a room card.
     */
    protected void enterRoom(RoomCardInfo cardInfo) {
        Logger.info(TAG, "enter room %d (%s)", cardInfo.id, cardInfo.name);
        ServiceContainer.get(RoomService2.class).enterRoom(cardInfo.id);
    }

    /**
     * Enters the room a user of a user card is in.
     */
    protected void enterUserRoom(long userId, long roomId, String name, int source) {
        Logger.info(TAG, "enter room %d of user %d (%s), source %d", roomId, userId, name, source);
        ServiceContainer.get(RoomService2.class).enterRoom(roomId);
    }

    /**
     * The cover when there is one, else the icon, at the size type's size.
     */
    protected String pickCoverOrIcon(String cover, String icon, int sizeType) {
        return sized(!TextUtils.isEmpty(cover) ? cover : icon, sizeType);
    }

    /**
     * The room's cover when there is one, else its room image, else the owner's icon.
     */
    protected String pickRoomCover(String cover, String roomImage, String icon, int sizeType) {
        String picked = !TextUtils.isEmpty(cover) ? cover : !TextUtils.isEmpty(roomImage) ? roomImage : icon;
        return sized(picked, sizeType);
    }

    private static String sized(String url, int sizeType) {
        int size = sizeType >= 0 && sizeType < IMAGE_SIZES.length ? IMAGE_SIZES[sizeType] : 0;
        return ImageUrls.getSizedUrl(url, size);
    }
}
