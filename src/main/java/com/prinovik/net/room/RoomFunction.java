/*
 * Declares the room chat, speaking-ban, emotion and dragon-ball requests on RequestCall. Each
 * class passes only the request to its base, and supplies the function name and the answer message
 * by overriding getFuncName and getRspProxy; the RoomRequest-based classes pass both to their base
 * constructor instead. This class shares its simple name with
 * com.prinovik.net.function.RoomFunction, so code using both must write one of them by its full
 * name.
 */
package com.prinovik.net.room;

import com.dalvenix.core.net.request.RequestCall;

import proto.nano.GiftProtoMessages;

/**
 * The room chat's requests (room.*): callers override onResponse/onError and call execute().
 */
public final class RoomFunction {
    /**
     * The private constructor keeps this holder from being instantiated elsewhere; only its nested
     * classes are used.
     */
    private RoomFunction() {
    }

    public static class SendChat extends RequestCall<GiftProtoMessages.ChatReq, GiftProtoMessages.ChatRes> {
        public SendChat(GiftProtoMessages.ChatReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "room.SendChat";
        }

        @Override
        public GiftProtoMessages.ChatRes getRspProxy() {
            // Returns a new ChatRes on each call, so no answer object is shared between calls of
            // this method.
            return new GiftProtoMessages.ChatRes();
        }
    }

    public static class ForbidSpeak extends RequestCall<GiftProtoMessages.ForbidSpeakReq, GiftProtoMessages.ForbidSpeakRes> {
        public ForbidSpeak(GiftProtoMessages.ForbidSpeakReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "room.ForbidSpeak";
        }

        @Override
        public GiftProtoMessages.ForbidSpeakRes getRspProxy() {
            return new GiftProtoMessages.ForbidSpeakRes();
        }
    }

    public static class SendEmotion extends RequestCall<GiftProtoMessages.EmotionReq, GiftProtoMessages.EmotionRes> {
        public SendEmotion(GiftProtoMessages.EmotionReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "room.SendEmotion";
        }

        @Override
        public GiftProtoMessages.EmotionRes getRspProxy() {
            return new GiftProtoMessages.EmotionRes();
        }
    }

    public static class ShowDragonBall extends RequestCall<GiftProtoMessages.DragonBallReq, GiftProtoMessages.DragonBallRes> {
        public ShowDragonBall(GiftProtoMessages.DragonBallReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "room.ShowDragonBall";
        }

        @Override
        public GiftProtoMessages.DragonBallRes getRspProxy() {
            return new GiftProtoMessages.DragonBallRes();
        }
    }
}
