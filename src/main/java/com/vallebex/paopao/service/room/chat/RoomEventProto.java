package com.vallebex.paopao.service.room.chat;

import com.vallebex.paopao.service.room.bean.TalkMessage;

import java.util.List;

import proto.nano.GameInfoProto;
import proto.nano.GiftProtoMessages;
import proto.nano.RankItem;
import proto.nano.RoomSettingProto;

/**
 * Events of the room the player is in.
 */
public class RoomEventProto {

    /**
     * The player entered a room: code 0 for a new enter (with the room's heat), 1 for a repeat
     * enter of the room already entered.
     */
    public static class RoomEnterEvent {
        private final int code;
        private final long heat;

        public RoomEnterEvent(int code) {
            this(code, 0L);
        }

        public RoomEnterEvent(int code, long heat) {
            this.code = code;
            this.heat = heat;
        }

        public int getCode() {
            return code;
        }

        public long getHeat() {
            return heat;
        }
    }

    /**
     * The player left the room; the room screen closes.
     */
    public static class RoomLeaveEvent {
    }

    /**
     * The chairs of the room changed (the session holds them).
     */
    public static class ChairListEvent {
    }

    /**
     * A player without the right tapped a chair in mic-order mode: the chair's index.
     */
    public static class ChairRankEvent {
        private final int index;

        public ChairRankEvent(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * A new line of the room's chat.
     */
    public static class NewTalkMessageEvent {
        private final TalkMessage message;

        public NewTalkMessageEvent(TalkMessage message) {
            this.message = message;
        }

        public TalkMessage getMessage() {
            return message;
        }
    }

    /**
     * The room's talk list after entering: the history, then the welcome notices.
     */
    public static class ChatListEvent {
        private final List<TalkMessage> messages;

        public ChatListEvent(List<TalkMessage> messages) {
            this.messages = messages;
        }

        public List<TalkMessage> getMessages() {
            return messages;
        }
    }

    /**
     * The room's latest chat lines, from the server after entering.
     */
    public static class NewestChatMessagesEvent {
        private final GiftProtoMessages.ChatBroadcast[] messages;

        public NewestChatMessagesEvent(GiftProtoMessages.ChatBroadcast[] messages) {
            this.messages = messages;
        }

        public GiftProtoMessages.ChatBroadcast[] getMessages() {
            return messages;
        }
    }

    /**
     * Sending a chat line failed: the server's code and message.
     */
    public static class SendChatFailEvent {
        private final int code;
        private final String message;

        public SendChatFailEvent(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * An emoji shown on a chair: "emojiId#playerId".
     */
    public static class EmojiEvent {
        private final String emoji;

        public EmojiEvent(String emoji) {
            this.emoji = emoji;
        }

        public String getEmoji() {
            return emoji;
        }
    }

    /**
     * A player's dragon balls (type 1 shown, 0 summoned).
     */
    public static class DragonBallEvent {
        public final long playerId;
        public final int[] dragonBall;
        public final int type;

        public DragonBallEvent(long playerId, int[] dragonBall, int type) {
            this.playerId = playerId;
            this.dragonBall = dragonBall;
            this.type = type;
        }
    }

    /**
     * A player's dice.
     */
    public static class PlayDiceEvent {
        public final long playerId;
        public final int point;

        public PlayDiceEvent(long playerId, int point) {
            this.playerId = playerId;
            this.point = point;
        }
    }

    /**
     * A player was muted by a manager.
     */
    public static class ForbidSpeakEvent {
        public final long playerId;
        public final String playerName;
        public final long managerId;

        public ForbidSpeakEvent(long playerId, String playerName, long managerId) {
            this.playerId = playerId;
            this.playerName = playerName;
            this.managerId = managerId;
        }
    }

    /**
     * The admins closed the room's public chat.
     */
    public static class PublicScreenClosedEvent {
    }

    /**
     * The room templates (patterns) and the room's games.
     */
    public static class RoomPatternEvent {
        private final List<RankItem.RoomPattern> roomPatternList;
        private final List<GameInfoProto.GameInfo> gameInfoList;

        public RoomPatternEvent(List<RankItem.RoomPattern> roomPatternList, List<GameInfoProto.GameInfo> gameInfoList) {
            this.roomPatternList = roomPatternList;
            this.gameInfoList = gameInfoList;
        }

        public List<RankItem.RoomPattern> getRoomPatternList() {
            return roomPatternList;
        }

        public List<GameInfoProto.GameInfo> getGameInfoList() {
            return gameInfoList;
        }
    }

    /**
     * The room switched to another template.
     */
    public static class ChangeRoomPatternSuccessEvent {
        private final int roomPattern;

        public ChangeRoomPatternSuccessEvent(int roomPattern) {
            this.roomPattern = roomPattern;
        }

        public int getRoomPattern() {
            return roomPattern;
        }
    }

    /**
     * A room setting was changed (value: whether the room must be entered again).
     */
    public static class RoomSettingResult {
        private final boolean value;

        public RoomSettingResult(boolean value) {
            this.value = value;
        }

        public boolean getValue() {
            return value;
        }
    }

    /**
     * The room's settings were changed anew.
     */
    public static class RoomNewSettingResult {
    }

    /**
     * The connection's delay (ms) to the room's voice server.
     */
    public static class NetStatusEvent {
        private final int level;

        public NetStatusEvent(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }

    public static class RoomPatternConfigEvent {
        private final RoomSettingProto.RoomSettingInfo info;

        public RoomPatternConfigEvent(RoomSettingProto.RoomSettingInfo info) {
            this.info = info;
        }

        public RoomSettingProto.RoomSettingInfo roomInfo() {
            return info;
        }
    }

    public static class SetRoomNameSuccessEvent {
    }

    public static class SetReceptionSuccessEvent {
        private final RoomSettingProto.ReceptionResponse response;

        public SetReceptionSuccessEvent(RoomSettingProto.ReceptionResponse response) {
            this.response = response;
        }

        public RoomSettingProto.ReceptionResponse getResponse() {
            return response;
        }
    }

    public static class SetNoticeSuccessEvent {
        private final RoomSettingProto.NoticeResponse response;

        public SetNoticeSuccessEvent(RoomSettingProto.NoticeResponse response) {
            this.response = response;
        }

        public RoomSettingProto.NoticeResponse getResponse() {
            return response;
        }
    }

    public static class AdminListEvent {
        private final RoomSettingProto.AdminListResponse response;

        public AdminListEvent(RoomSettingProto.AdminListResponse response) {
            this.response = response;
        }

        public RoomSettingProto.AdminListResponse getResponse() {
            return response;
        }
    }

    public static class SetAdminEvent {
    }

    /**
     * A player's role in the room changed (the user part posts it on the server's push).
     */
    public static class AdminChangeEvent {
        private final int adminType;
        private final long userId;

        public AdminChangeEvent(int adminType, long userId) {
            this.adminType = adminType;
            this.userId = userId;
        }

        public int getAdminType() {
            return adminType;
        }

        public long getUserId() {
            return userId;
        }
    }

    /**
     * A setting of the room changed (the room's setting push; update type 8 is PK).
     */
    public static class RoomSettingBack {
        private final GiftProtoMessages.RoomSettingBroadcast info;

        public RoomSettingBack(GiftProtoMessages.RoomSettingBroadcast info) {
            this.info = info;
        }

        public GiftProtoMessages.RoomSettingBroadcast getInfo() {
            return info;
        }
    }

    public static class RoomRankModeEvent {
        private final int rankMode;

        public RoomRankModeEvent(int rankMode) {
            this.rankMode = rankMode;
        }

        public int getRankMode() {
            return rankMode;
        }
    }

    public static class RoomChairCountEvent {
        private final int chairCount;

        public RoomChairCountEvent(int chairCount) {
            this.chairCount = chairCount;
        }

        public int getChairCount() {
            return chairCount;
        }
    }

    public static class QueryRoomImageSuccessEvent {
        private final String message;

        public QueryRoomImageSuccessEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * The room's soft keyboard was shown (with its height) or hidden.
     */
    public static class KeyboardEvent {
        public final boolean isShow;
        public final int height;

        public KeyboardEvent(boolean isShow, int height) {
            this.isShow = isShow;
            this.height = height;
        }
    }

    /**
     * An admin holds the player onto a free chair.
     */
    public static class HoldMicEvent {
        private final long playerId;
        private final String name;

        public HoldMicEvent(long playerId, String name) {
            this.playerId = playerId;
            this.name = name;
        }

        public long getPlayerId() {
            return playerId;
        }

        public String getName() {
            return name;
        }
    }
}
