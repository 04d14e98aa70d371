package com.vallebex.paopao.service.room.bean;

import proto.nano.RoomProto;

/**
 * One chair of the room as the chair views bind it.
 */
public class ChairBean {
    private final RoomProto.ChairInfo chair;

    public ChairBean(RoomProto.ChairInfo chair) {
        this.chair = chair;
    }

    public RoomProto.ChairInfo getChair() {
        return chair;
    }

    /**
     * In an intimate room: the seated player's intimate type with the owner.
     */
    public int getIntimateType() {
        return chair.intimateType;
    }
}
