package com.vallebex.paopao.service.room.info;

import com.vallebex.paopao.service.room.bean.ChairBean;

import java.util.ArrayList;
import java.util.List;

import proto.nano.GiftProtoMessages;
import proto.nano.RoomProto;

/**
 * The room's chairs, in seat order.
 */
public class ChairsInfo {
    private final List<ChairBean> chairs = new ArrayList<>();

    public synchronized void setChairs(RoomProto.ChairInfo[] list) {
        chairs.clear();
        for (RoomProto.ChairInfo chair : list) {
            chairs.add(new ChairBean(chair));
        }
    }

    public synchronized List<ChairBean> getChairList() {
        return new ArrayList<>(chairs);
    }

    public List<ChairBean> getChairs() {
        return getChairList();
    }

    public synchronized ChairBean getChair(int index) {
        return index >= 0 && index < chairs.size() ? chairs.get(index) : null;
    }

    /**
     * The index of the chair the player sits on, or -1.
     */
    public synchronized int indexOf(long playerId) {
        for (int i = 0; i < chairs.size(); i++) {
            RoomProto.ChairInfo chair = chairs.get(i).getChair();
            if (chair.player != null && chair.player.id == playerId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The player on a chair, or null when they sit on none.
     */
    public synchronized GiftProtoMessages.AdminEntry getPlayer(long playerId) {
        int index = indexOf(playerId);
        return index < 0 ? null : chairs.get(index).getChair().player;
    }

    public boolean isOnChair(long playerId) {
        return indexOf(playerId) >= 0;
    }

    /**
     * The first free chair, the first one included, or -1.
     */
    public int findReservedChair() {
        return freeChair(0);
    }

    /**
     * The first free chair after the first one, or -1.
     */
    public int findEmptyChair() {
        return freeChair(1);
    }

    /**
     * The chair the player sits on, or null.
     */
    public synchronized ChairBean getChairByPlayerId(long playerId) {
        int index = indexOf(playerId);
        return index < 0 ? null : chairs.get(index);
    }

    private synchronized int freeChair(int from) {
        for (int i = from; i < chairs.size(); i++) {
            RoomProto.ChairInfo chair = chairs.get(i).getChair();
            if ((chair.player == null || chair.player.id == 0) && chair.status != 1) {
                return i;
            }
        }
        return -1;
    }
}
