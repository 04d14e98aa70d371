package com.prinovik.app.room;

import com.dalvenix.core.service.ServiceContainer;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.room.session.RoomInfo;

import proto.nano.RoomProto;

/**
 * The room screen's presenter: what the room's pattern reads of the room entered.
 */
public class RoomPresenter {

    private static RoomInfo roomInfo() {
        return ServiceContainer.get(RoomService2.class).getRoomSession().getRoomInfo();
    }

    /**
     * The room's theme (its background image), or null.
     */
    public RoomProto.RoomTheme getRoomThemeNormalPattern() {
        return roomInfo().getTheme();
    }

    /**
     * The image id of an intimate room's background, 0 for none.
     */
    public long getRoomBgImage() {
        return roomInfo().getIntimateImageId();
    }
}
