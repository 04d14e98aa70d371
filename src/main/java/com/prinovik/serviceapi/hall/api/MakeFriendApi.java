package com.prinovik.serviceapi.hall.api;

/**
 * Asks the server for the room to make friends in; the room id comes as a HallEvents event chosen
 * by from ("fragment" or any other).
 */
public interface MakeFriendApi {
    void makeFriend(long playerId, long toId, long giftRoomId, String from);
}
