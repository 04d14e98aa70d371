/*
 * Declares the hall broadcast, jump, headline, top-line and gift requests on ProtoRequest. Each
 * nested class hands its request to the base, names its server function and returns a new empty
 * answer message from getRspProxy, which ProtoRequest also uses to decode a kept answer. Because
 * of that base, failures reach onError(ServiceError, fromCache), and execute(CachePolicy.NetFirst)
 * falls back to the last answer kept for the same function and request bytes.
 */
package com.prinovik.network.request;

import proto.nano.GiftPanelProto;
import proto.nano.GiftProtoMessages;

/**
 * The gift and make-friend broadcast requests. Callers create one with its request message,
 * override onResponse/onError and call execute().
 */
public final class GiftRequests {
    /**
     * The private constructor leaves only the nested classes usable.
     */
    private GiftRequests() {
    }

    public static class JumpRequest extends ProtoRequest<GiftProtoMessages.JumpRoomReq, GiftProtoMessages.JumpRoomRes> {
        public JumpRequest(GiftProtoMessages.JumpRoomReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "hall.JumpRoom";
        }

        @Override
        public GiftProtoMessages.JumpRoomRes getRspProxy() {
            return new GiftProtoMessages.JumpRoomRes();
        }
    }

    public static class BroadcastRequest extends ProtoRequest<GiftProtoMessages.BroadcastReq, GiftProtoMessages.BroadcastRes> {
        public BroadcastRequest(GiftProtoMessages.BroadcastReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "hall.Broadcast";
        }

        @Override
        public GiftProtoMessages.BroadcastRes getRspProxy() {
            return new GiftProtoMessages.BroadcastRes();
        }
    }

    /**
     * Sends the Empty message. Under NetFirst, calls whose Empty messages encode alike share one
     * kept answer, because the key is the function name plus the request bytes.
     */
    public static class BroadcastListRequest extends ProtoRequest<GiftProtoMessages.Empty, GiftProtoMessages.BroadcastList> {
        public BroadcastListRequest(GiftProtoMessages.Empty req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "hall.BroadcastList";
        }

        @Override
        public GiftProtoMessages.BroadcastList getRspProxy() {
            return new GiftProtoMessages.BroadcastList();
        }
    }

    /**
     * HeadlineRequest also sends Empty, so under NetFirst it has the same shared-key behaviour as
     * the broadcast list.
     */
    public static class HeadlineRequest extends ProtoRequest<GiftProtoMessages.Empty, GiftProtoMessages.GetHeadlineRes> {
        public HeadlineRequest(GiftProtoMessages.Empty req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "hall.Headline";
        }

        @Override
        public GiftProtoMessages.GetHeadlineRes getRspProxy() {
            return new GiftProtoMessages.GetHeadlineRes();
        }
    }

    /**
     * Its answer type is GiftInfo; getRspProxy must return that class, and the Rsp type argument
     * makes the compiler check this.
     */
    public static class TopLineConfigRequest extends ProtoRequest<GiftProtoMessages.Empty, GiftProtoMessages.GiftInfo> {
        public TopLineConfigRequest(GiftProtoMessages.Empty req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "hall.TopLineConfig";
        }

        @Override
        public GiftProtoMessages.GiftInfo getRspProxy() {
            return new GiftProtoMessages.GiftInfo();
        }
    }

    /**
     * The request is a TopLineInfo message rather than a Req type, and the answer is a
     * TopLineResult.
     */
    public static class TopLineRequest extends ProtoRequest<GiftProtoMessages.TopLineInfo, GiftProtoMessages.TopLineResult> {
        public TopLineRequest(GiftProtoMessages.TopLineInfo req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "hall.TopLine";
        }

        @Override
        public GiftProtoMessages.TopLineResult getRspProxy() {
            return new GiftProtoMessages.TopLineResult();
        }
    }

    /**
     * Its answer is the Empty message, so a successful delete brings back no data beyond reaching
     * onResponse.
     */
    public static class DeleteBroadcastRequest extends ProtoRequest<GiftProtoMessages.DeleteBroadcastReq, GiftProtoMessages.Empty> {
        public DeleteBroadcastRequest(GiftProtoMessages.DeleteBroadcastReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "hall.DeleteBroadcast";
        }

        @Override
        public GiftProtoMessages.Empty getRspProxy() {
            return new GiftProtoMessages.Empty();
        }
    }

    /**
     * gift.Config and gift.Send use the gift function prefix; the other requests here use hall.
     */
    public static class GiftConfigRequest extends ProtoRequest<GiftProtoMessages.Empty, GiftProtoMessages.GiftConfigRes> {
        public GiftConfigRequest(GiftProtoMessages.Empty req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "gift.Config";
        }

        @Override
        public GiftProtoMessages.GiftConfigRes getRspProxy() {
            return new GiftProtoMessages.GiftConfigRes();
        }
    }

    /**
     * Its messages come from GiftPanelProto, while every other request here uses
     * GiftProtoMessages.
     */
    public static class SendGiftRequest extends ProtoRequest<GiftPanelProto.SendGiftReq, GiftPanelProto.SendGiftRes> {
        public SendGiftRequest(GiftPanelProto.SendGiftReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "gift.Send";
        }

        @Override
        public GiftPanelProto.SendGiftRes getRspProxy() {
            return new GiftPanelProto.SendGiftRes();
        }
    }
}
