package com.vallebex.paopao.service.im.event;

import com.vallebex.paopao.service.im.bean.FriendItem;
import com.vallebex.paopao.service.im.bean.GreetContentListBean;

import java.util.List;

import proto.nano.FriendExt;

/**
 * The IM and room events posted on the app's event bus.
 */
public final class ImMessages {
    private ImMessages() {
    }

    /**
     * Asks the room screen to leave the room (posted instead of the normal back handling while
     * inside RoomActivity).
     */
    public static final class ExitRoomMessage {
    }

    /**
     * A followed player follows back: now friends.
     */
    public static final class BecomeFriendEvent {
        public final long id;
        public final String name;

        public BecomeFriendEvent(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * The blacklist changed: 3 a player added, 4 one removed.
     */
    public static final class BlackListChangeEvent {
        public final int type;

        public BlackListChangeEvent(int type) {
            this.type = type;
        }
    }

    /**
     * A page of the blacklist.
     */
    public static final class BlackListEvent {
        public final int pageNo;
        public final List<FriendItem> list;

        public BlackListEvent(int pageNo, List<FriendItem> list) {
            this.pageNo = pageNo;
            this.list = list;
        }
    }

    /**
     * A player was blocked (true) or unblocked.
     */
    public static final class BlockStateEvent {
        public final boolean blocked;

        public BlockStateEvent(boolean blocked) {
            this.blocked = blocked;
        }
    }

    /**
     * A page of the player's fans.
     */
    public static final class FansListEvent {
        public final FriendExt.FansListRes res;

        public FansListEvent(FriendExt.FansListRes res) {
            this.res = res;
        }
    }

    /**
     * The fans could not be loaded.
     */
    public static final class FansListFailEvent {
    }

    /**
     * The fans list changed since it was loaded.
     */
    public static final class FansListTimeoutEvent {
        public final FriendExt.FansListTimeoutPush push;

        public FansListTimeoutEvent(FriendExt.FansListTimeoutPush push) {
            this.push = push;
        }
    }

    /**
     * A page of the players followed.
     */
    public static final class FocusListEvent {
        public final int pageNo;
        public final List<FriendItem> list;

        public FocusListEvent(int pageNo, List<FriendItem> list) {
            this.pageNo = pageNo;
            this.list = list;
        }
    }

    /**
     * A player was followed.
     */
    public static final class FollowEvent {
    }

    /**
     * The player follows (true) the player of that id.
     */
    public static final class FollowStateEvent {
        public final boolean follow;
        public final long id;
        public final String name;

        public FollowStateEvent(boolean follow, long id, String name) {
            this.follow = follow;
            this.id = id;
            this.name = name;
        }
    }

    /**
     * A friend id was added (true) or removed.
     */
    public static final class FriendIdsChangedEvent {
        public final boolean added;

        public FriendIdsChangedEvent(boolean added) {
            this.added = added;
        }
    }

    /**
     * The friend ids were loaded.
     */
    public static final class FriendIdsEvent {
        public final FriendExt.FriendIdsRes res;

        public FriendIdsEvent(FriendExt.FriendIdsRes res) {
            this.res = res;
        }
    }

    /**
     * A page of the friends.
     */
    public static final class FriendListEvent {
        public final int pageNo;
        public final List<FriendItem> list;

        public FriendListEvent(int pageNo, List<FriendItem> list) {
            this.pageNo = pageNo;
            this.list = list;
        }
    }

    /**
     * The friend list the server pushed, and when it expires.
     */
    public static final class FriendListPushEvent {
        public final List<FriendExt.FriendListItem> list;
        public final int expireTime;

        public FriendListPushEvent(List<FriendExt.FriendListItem> list, int expireTime) {
            this.list = list;
            this.expireTime = expireTime;
        }
    }

    /**
     * The players followed changed: 1 added.
     */
    public static final class FriendMapChangeEvent {
        public final int type;

        public FriendMapChangeEvent(int type) {
            this.type = type;
        }
    }

    /**
     * A friend came online or went offline.
     */
    public static final class FriendOnlineEvent {
        public final FriendExt.Friend friend;

        public FriendOnlineEvent(FriendExt.Friend friend) {
            this.friend = friend;
        }
    }

    /**
     * The friendship with a player was made (true) or ended.
     */
    public static final class FriendShipChangeEvent {
        public final boolean follow;
        public final FriendExt.Friend friend;

        public FriendShipChangeEvent(boolean follow, FriendExt.Friend friend) {
            this.follow = follow;
            this.friend = friend;
        }
    }

    /**
     * The greeting texts.
     */
    public static final class GreetContentListEvent {
        public final GreetContentListBean bean;

        public GreetContentListEvent(GreetContentListBean bean) {
            this.bean = bean;
        }
    }

    /**
     * The result of following several players: 1 done, -1 failed with the message.
     */
    public static final class OperateFriendsResultEvent {
        public final int result;
        public final String message;

        public OperateFriendsResultEvent(int result, String message) {
            this.result = result;
            this.message = message;
        }
    }

    /**
     * A player search failed.
     */
    public static final class SearchFriendFailEvent {
    }

    /**
     * The players a search found.
     */
    public static final class SearchFriendResultEvent {
        public final List<FriendExt.Friend> list;
        public final int searchType;

        public SearchFriendResultEvent(List<FriendExt.Friend> list, int searchType) {
            this.list = list;
            this.searchType = searchType;
        }
    }

    /**
     * The fans page is shown: its badge may be cleared.
     */
    public static final class RefreshFansMessage {
    }

    /**
     * The answer to following a player, with the room it was asked from.
     */
    public static final class FollowRsp {
        private final long roomId;

        public FollowRsp(long roomId) {
            this.roomId = roomId;
        }

        public long getRoomId() {
            return roomId;
        }
    }
}
