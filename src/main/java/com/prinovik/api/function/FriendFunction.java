/*
 * Holds one DataRequest subclass per friend server function. Each passes its FriendExt request
 * message to DataRequest, names the function, and supplies a new FriendExt response message from
 * getRspProxy. Because the response type parameter is Object, the compiler does not tie a request
 * to its response class, so code that reads an answer's fields has to cast it to the matching
 * FriendExt Res type. Every function name is friend. followed by the class name, and the messages
 * are the class name plus Req and Res, except for QuerySocialList, whose messages are
 * SocialListReq and SocialListRes.
 */
package com.prinovik.api.function;

import com.dalvenix.core.data.request.DataRequest;

import proto.nano.FriendExt;

/**
 * The friendship requests of the IM service. Each answers onResponse with its FriendExt answer
 * message (typed Object, as the callers take it).
 */
public final class FriendFunction {
    /**
     * Private so the class serves only as a namespace for the nested requests and is never
     * created.
     */
    private FriendFunction() {
    }

    public static class GreetReply extends DataRequest<FriendExt.GreetReplyReq, Object> {
        public GreetReply(FriendExt.GreetReplyReq req) {
            // DataRequest keeps this message as mReq, where subclasses can read it back.
            super(req);
        }

        @Override
        public String getFuncName() {
            // The string is sent as written; it is not derived from the class name, so renaming
            // the class leaves the function unchanged.
            return "friend.GreetReply";
        }

        @Override
        public Object getRspProxy() {
            // Returning a different FriendExt message here would still compile, since R is Object;
            // the function name and this response class have to be kept in step by hand.
            return new FriendExt.GreetReplyRes();
        }
    }

    public static class GreetInfo extends DataRequest<FriendExt.GreetInfoReq, Object> {
        public GreetInfo(FriendExt.GreetInfoReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "friend.GreetInfo";
        }

        @Override
        public Object getRspProxy() {
            return new FriendExt.GreetInfoRes();
        }
    }

    public static class GreetContentList extends DataRequest<FriendExt.GreetContentListReq, Object> {
        public GreetContentList(FriendExt.GreetContentListReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "friend.GreetContentList";
        }

        @Override
        public Object getRspProxy() {
            return new FriendExt.GreetContentListRes();
        }
    }

    public static class FriendInfo extends DataRequest<FriendExt.FriendInfoReq, Object> {
        public FriendInfo(FriendExt.FriendInfoReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "friend.FriendInfo";
        }

        @Override
        public Object getRspProxy() {
            return new FriendExt.FriendInfoRes();
        }
    }

    public static class GreetText extends DataRequest<FriendExt.GreetTextReq, Object> {
        public GreetText(FriendExt.GreetTextReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "friend.GreetText";
        }

        @Override
        public Object getRspProxy() {
            return new FriendExt.GreetTextRes();
        }
    }

    /**
     * PlayerStatus sits in the friend group too; its function name carries the friend. prefix like
     * all the others here.
     */
    public static class PlayerStatus extends DataRequest<FriendExt.PlayerStatusReq, Object> {
        public PlayerStatus(FriendExt.PlayerStatusReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "friend.PlayerStatus";
        }

        @Override
        public Object getRspProxy() {
            return new FriendExt.PlayerStatusRes();
        }
    }

    public static class ModifyFriendShip extends DataRequest<FriendExt.ModifyFriendShipReq, Object> {
        public ModifyFriendShip(FriendExt.ModifyFriendShipReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "friend.ModifyFriendShip";
        }

        @Override
        public Object getRspProxy() {
            return new FriendExt.ModifyFriendShipRes();
        }
    }

    /**
     * The class name differs from its messages, SocialListReq and SocialListRes; the function
     * string follows the class name, not the messages.
     */
    public static class QuerySocialList extends DataRequest<FriendExt.SocialListReq, Object> {
        public QuerySocialList(FriendExt.SocialListReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "friend.QuerySocialList";
        }

        @Override
        public Object getRspProxy() {
            return new FriendExt.SocialListRes();
        }
    }

    /**
     * OperateFriends and ModifyFriendShip are separate functions with separate messages; one does
     * not stand in for the other.
     */
    public static class OperateFriends extends DataRequest<FriendExt.OperateFriendsReq, Object> {
        public OperateFriends(FriendExt.OperateFriendsReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "friend.OperateFriends";
        }

        @Override
        public Object getRspProxy() {
            return new FriendExt.OperateFriendsRes();
        }
    }

    public static class SearchFriend extends DataRequest<FriendExt.SearchFriendReq, Object> {
        public SearchFriend(FriendExt.SearchFriendReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "friend.SearchFriend";
        }

        @Override
        public Object getRspProxy() {
            return new FriendExt.SearchFriendRes();
        }
    }

    public static class FansList extends DataRequest<FriendExt.FansListReq, Object> {
        public FansList(FriendExt.FansListReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "friend.FansList";
        }

        @Override
        public Object getRspProxy() {
            return new FriendExt.FansListRes();
        }
    }

    public static class FriendIds extends DataRequest<FriendExt.FriendIdsReq, Object> {
        public FriendIds(FriendExt.FriendIdsReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "friend.FriendIds";
        }

        @Override
        public Object getRspProxy() {
            return new FriendExt.FriendIdsRes();
        }
    }
}
