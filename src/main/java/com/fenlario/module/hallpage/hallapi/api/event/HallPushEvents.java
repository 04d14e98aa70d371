package com.fenlario.module.hallpage.hallapi.api.event;

import proto.nano.HallPageProto;

/**
 * Pushes from the server about the hall.
 */
public class HallPushEvents {

    /**
     * A make-friend broadcast the server pushed: type 1 is a new head friend, others join the
     * broadcast cards' lists.
     */
    public static class FriendPushEvent {
        private final HallPageProto.BcFriend data;

        public FriendPushEvent(HallPageProto.BcFriend data) {
            this.data = data;
        }

        public HallPageProto.BcFriend getData() {
            return data;
        }
    }
}
