/*
 * Encodes and decodes the game protocol's messages with protobuf-javanano through one small
 * engine. Msg passes each message's fields() to an Out, which either writes each set field to a
 * CodedOutputByteBufferNano or, when it has no output, adds up the bytes the same calls would
 * write. Parsing runs the other way: Msg.mergeFrom reads tags until the input ends and gives each
 * one to the message's read(), and any tag that read() rejects is skipped. Many request and answer
 * types have no fields of their own and only pick a shared layout by subclassing: GameReq and
 * GameReq4, RoomGameMsg, IdReq or GameListMsg. Scalar fields that are zero, false, empty or null
 * are left off the wire, so a parsed message shows them as its initial values.
 */
package proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Game messages (protobuf-javanano): the games, a room's game session, its requests and the game
 * broadcasts (110001-110006). Each message lists its fields once in fields(), which both writes
 * and sizes them, and reads them back in read().
 */
public final class GameExt {
    /**
     * Holds only nested types and static helpers, so it is never instantiated.
     */
    private GameExt() {
    }

    /** Base of the game messages. */
    public abstract static class Msg extends MessageNano {
        /**
         * Called once to write and once to size, so it must make the same Out calls both times.
         * The order of those calls sets the byte order, and read() must accept the same field
         * numbers.
         */
        abstract void fields(Out o) throws IOException;

        /** Reads the field of this tag; false when the message has none. */
        abstract boolean read(int tag, CodedInputByteBufferNano in) throws IOException;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Bytes come out in the order fields() calls Out, not in the order read() lists its
            // cases.
            fields(new Out(output));
        }

        @Override
        protected int computeSerializedSize() {
            // A null output puts Out in counting mode, so this pass only adds to size.
            Out o = new Out(null);
            try {
                fields(o);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return o.size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 once the input is used up, which ends the loop.
                int tag = input.readTag();
                // read() gets the tag first. If it rejects the tag, parseUnknownField skips that
                // field's bytes, so unknown fields are dropped rather than kept. When
                // parseUnknownField returns false, parsing stops and the message is returned as it
                // stands.
                if (tag == 0 || (!read(tag, input) && !WireFormatNano.parseUnknownField(input, tag))) {
                    return this;
                }
            }
        }
    }

    /** Writes the set fields, or only counts their size when it has no output. */
    static final class Out {
        /**
         * Null selects counting mode: every method then adds to size instead of writing.
         */
        private final CodedOutputByteBufferNano out;
        /**
         * Running total of encoded bytes. It grows only in counting mode and stays 0 when writing.
         */
        int size;

        Out(CodedOutputByteBufferNano out) {
            this.out = out;
        }

        void i64(int n, long v) throws IOException {
            // 0 is the default, so it is not sent: gameid 0 writes no bytes and reads back as 0.
            if (v == 0L) return;
            if (out == null) size += CodedOutputByteBufferNano.computeInt64Size(n, v); else out.writeInt64(n, v);
        }

        void i32(int n, int v) throws IOException {
            // 0 is skipped for the same reason as in i64, so enum-like values such as gameState 0
            // cost no bytes.
            if (v == 0) return;
            if (out == null) size += CodedOutputByteBufferNano.computeInt32Size(n, v); else out.writeInt32(n, v);
        }

        void bool(int n, boolean v) throws IOException {
            // Only true is written: false costs no bytes and parses back as false.
            if (!v) return;
            if (out == null) size += CodedOutputByteBufferNano.computeBoolSize(n, v); else out.writeBool(n, v);
        }

        void str(int n, String v) throws IOException {
            // Null and "" are both left out. Either one reads back as the receiving field's
            // initial value, "" for the string fields here.
            if (v == null || v.isEmpty()) return;
            if (out == null) size += CodedOutputByteBufferNano.computeStringSize(n, v); else out.writeString(n, v);
        }

        void msg(int n, MessageNano v) throws IOException {
            // A null nested message writes nothing, so the receiving message field stays null
            // after parsing.
            if (v == null) return;
            if (out == null) size += CodedOutputByteBufferNano.computeMessageSize(n, v); else out.writeMessage(n, v);
        }

        void msgs(int n, MessageNano[] v) throws IOException {
            // The array itself must not be null. Each element becomes its own field-n entry in
            // array order, and null elements are dropped by msg().
            for (MessageNano m : v) msg(n, m);
        }

        /**
         * Unlike i32, zeros are not skipped and each value gets its own tag (unpacked). For
         * example, {2, 0} writes field 6 twice with the values 2 and 0.
         */
        void ints(int n, int[] v) throws IOException {
            for (int i : v) {
                if (out == null) size += CodedOutputByteBufferNano.computeInt32Size(n, i); else out.writeInt32(n, i);
            }
        }
    }

    /**
     * Reads a length prefix, merges that many bytes into m, and returns m so a call can build and
     * store a nested message in one expression.
     */
    static <T extends MessageNano> T readMsg(CodedInputByteBufferNano in, T m) throws IOException {
        in.readMessage(m);
        return m;
    }

    /**
     * Returns a new array one element longer and leaves list untouched, so callers must store the
     * result. Each appended element copies the whole array.
     */
    static <T> T[] append(T[] list, T item) {
        T[] out = Arrays.copyOf(list, list.length + 1);
        out[list.length] = item;
        return out;
    }

    /** A game: its id, name, page and zip (with the zip's md5), player counts and runtime (1 native, else H5). */
    public static final class GameInfo extends Msg {
        public long gameid;
        public String name = "";
        public String gameUrl = "";
        public String gameUrlZip = "";
        public String gameUrlZipMd5 = "";
        /**
         * Starts empty rather than null, so ints() and the appending cases in read() can use it
         * without a check.
         */
        public int[] gameNumList = new int[0];
        public String bgImg = "";
        public int gameRuntimeType;

        /**
         * Field numbers 1 to 8 are written in ascending order, and the repeated list sits at 6
         * between the strings.
         */
        void fields(Out o) throws IOException {
            o.i64(1, gameid);
            o.str(2, name);
            o.str(3, gameUrl);
            o.str(4, gameUrlZip);
            o.str(5, gameUrlZipMd5);
            o.ints(6, gameNumList);
            o.str(7, bgImg);
            o.i32(8, gameRuntimeType);
        }

        boolean read(int tag, CodedInputByteBufferNano in) throws IOException {
            switch (tag) {
                case 8: gameid = in.readInt64(); return true;
                case 18: name = in.readString(); return true;
                case 26: gameUrl = in.readString(); return true;
                case 34: gameUrlZip = in.readString(); return true;
                case 42: gameUrlZipMd5 = in.readString(); return true;
                // 48 is field 6 as a single varint: one value, appended.
                case 48:
                    gameNumList = Arrays.copyOf(gameNumList, gameNumList.length + 1);
                    gameNumList[gameNumList.length - 1] = in.readInt32();
                    return true;
                // 50 is field 6 as a packed run. pushLimit confines reads to the run's byte
                // length, the loop appends values until that length is used up, and popLimit
                // restores the outer limit. Out.ints writes the unpacked form, so this branch only
                // reads input from senders that pack.
                case 50: {
                    int limit = in.pushLimit(in.readRawVarint32());
                    while (in.getBytesUntilLimit() > 0) {
                        gameNumList = Arrays.copyOf(gameNumList, gameNumList.length + 1);
                        gameNumList[gameNumList.length - 1] = in.readInt32();
                    }
                    in.popLimit(limit);
                    return true;
                }
                case 58: bgImg = in.readString(); return true;
                // 64 is field 8 as a varint.
                case 64: gameRuntimeType = in.readInt32(); return true;
                default: return false;
            }
        }
    }

    /** A player's game chair: gameReadyStatus 1 when ready. */
    public static final class GameChairInfo extends Msg {
        public long playerId;
        public int gameReadyStatus;

        void fields(Out o) throws IOException {
            o.i64(1, playerId);
            o.i32(2, gameReadyStatus);
        }

        boolean read(int tag, CodedInputByteBufferNano in) throws IOException {
            switch (tag) {
                case 8: playerId = in.readInt64(); return true;
                case 16: gameReadyStatus = in.readInt32(); return true;
                default: return false;
            }
        }
    }

    /** A room's game session: the game, its state (4 playing), owner, chairs, seat count and heartbeat interval in seconds. */
    public static final class GameRoomInfo extends Msg {
        public long gameid;
        public long roomid;
        public int gameState;
        public long ownerIdGame;
        /**
         * Chairs are kept in the order they arrive on the wire. The array starts empty and is
         * never null after construction.
         */
        public GameChairInfo[] gameChairList = new GameChairInfo[0];
        public int gameNum;
        public long heartbeatTime;

        void fields(Out o) throws IOException {
            o.i64(1, gameid);
            o.i64(2, roomid);
            o.i32(3, gameState);
            o.i64(4, ownerIdGame);
            // Each chair is written as its own field-5 entry, in array order.
            o.msgs(5, gameChairList);
            o.i32(6, gameNum);
            o.i64(7, heartbeatTime);
        }

        boolean read(int tag, CodedInputByteBufferNano in) throws IOException {
            switch (tag) {
                case 8: gameid = in.readInt64(); return true;
                case 16: roomid = in.readInt64(); return true;
                case 24: gameState = in.readInt32(); return true;
                case 32: ownerIdGame = in.readInt64(); return true;
                // 42 is field 5 as a nested message: every entry is parsed into a fresh
                // GameChairInfo and appended.
                case 42: gameChairList = append(gameChairList, readMsg(in, new GameChairInfo())); return true;
                case 48: gameNum = in.readInt32(); return true;
                case 56: heartbeatTime = in.readInt64(); return true;
                default: return false;
            }
        }
    }

    /** The end of a game: its winner (0 when nobody won). */
    public static final class GameResult extends Msg {
        public long gameid;
        public long roomid;
        public long winnerId;

        void fields(Out o) throws IOException {
            o.i64(1, gameid);
            o.i64(2, roomid);
            o.i64(3, winnerId);
        }

        boolean read(int tag, CodedInputByteBufferNano in) throws IOException {
            switch (tag) {
                case 8: gameid = in.readInt64(); return true;
                case 16: roomid = in.readInt64(); return true;
                case 24: winnerId = in.readInt64(); return true;
                default: return false;
            }
        }
    }

    /** A player's request about the game of a room. */
    public static class GameReq extends Msg {
        public long gameid;
        public long roomid;
        public long openId;

        void fields(Out o) throws IOException {
            o.i64(1, gameid);
            o.i64(2, roomid);
            o.i64(3, openId);
        }

        boolean read(int tag, CodedInputByteBufferNano in) throws IOException {
            switch (tag) {
                case 8: gameid = in.readInt64(); return true;
                case 16: roomid = in.readInt64(); return true;
                case 24: openId = in.readInt64(); return true;
                default: return false;
            }
        }
    }

    /** A game request with one more number (field 4). */
    public static class GameReq4 extends GameReq {
        /**
         * Field 4, held as a long and reached through the typed accessors of each subclass. 0
         * leaves it off the wire.
         */
        long extra;

        void fields(Out o) throws IOException {
            // The base fields go first so field 4 follows fields 1 to 3 in the output.
            super.fields(o);
            o.i64(4, extra);
        }

        boolean read(int tag, CodedInputByteBufferNano in) throws IOException {
            // 32 is field 4 as a varint, and every other tag falls through to the base fields.
            if (tag == 32) {
                extra = in.readInt64();
                return true;
            }
            return super.read(tag, in);
        }
    }

    /**
     * The six request types below carry only gameid, roomid and openId.
     */
    public static final class StartGameReq extends GameReq { }
    public static final class HeartBeatReq extends GameReq { }
    public static final class ReadyGameReq extends GameReq { }
    public static final class CancelReadyGameReq extends GameReq { }
    public static final class CancelJoinGameReq extends GameReq { }
    public static final class ReportGameServerRestartReq extends GameReq { }

    /** Leaving the game; isOnChair when the player holds a game chair. */
    public static final class ExitGameReq extends GameReq4 {
        /**
         * Any nonzero value counts as on a chair, including values other than 1 from other
         * senders.
         */
        public boolean isOnChair() { return extra != 0; }
        /**
         * false stores 0, so field 4 is then omitted from the message entirely.
         */
        public void setOnChair(boolean onChair) { extra = onChair ? 1 : 0; }
    }

    public static final class JoinGameReq extends GameReq4 {
        /**
         * Keeps the low 32 bits of the stored long: a chair id set through setChairId comes back
         * unchanged.
         */
        public int getChairId() { return (int) extra; }
        /**
         * Chair 0 stores 0, so field 4 is not sent and a parsed request reports chair 0.
         */
        public void setChairId(int chairId) { extra = chairId; }
    }

    /** Ends the game for a player who left it (targetId). */
    public static final class EndGameReq extends GameReq4 {
        public long getTargetId() { return extra; }
        public void setTargetId(long targetId) { extra = targetId; }
    }

    /** An answer or broadcast that carries the room's game session. */
    public static class RoomGameMsg extends Msg {
        /**
         * Null until set or parsed. A null value is not written, so a parsed message without field
         * 1 leaves it null.
         */
        public GameRoomInfo gameRoomInfo;

        void fields(Out o) throws IOException {
            o.msg(1, gameRoomInfo);
        }

        boolean read(int tag, CodedInputByteBufferNano in) throws IOException {
            // 10 is field 1 as a nested message. Each occurrence is parsed into a fresh
            // GameRoomInfo, so if field 1 repeats, only the last one is kept.
            if (tag == 10) {
                gameRoomInfo = readMsg(in, new GameRoomInfo());
                return true;
            }
            return false;
        }
    }

    /**
     * The fourteen answer and broadcast types below share this one-field layout.
     */
    public static final class StartGameRes extends RoomGameMsg { }
    public static final class ExitGameRes extends RoomGameMsg { }
    public static final class JoinGameRes extends RoomGameMsg { }
    public static final class HeartBeatRes extends RoomGameMsg { }
    public static final class ReadyGameRes extends RoomGameMsg { }
    public static final class CancelReadyGameRes extends RoomGameMsg { }
    public static final class CancelJoinGameRes extends RoomGameMsg { }
    public static final class EndGameRes extends RoomGameMsg { }
    public static final class CreateGameRoomRes extends RoomGameMsg { }
    public static final class GetGameRoomInfoRes extends RoomGameMsg { }
    public static final class UserCurrentGameInfoRes extends RoomGameMsg { }
    public static final class BroadGameMatch extends RoomGameMsg { }
    public static final class BroadcastGameChair extends RoomGameMsg { }
    public static final class BroadcastGameRoomInfo extends RoomGameMsg { }

    /** A request with one number: the list type, a room id or a user id. */
    public static class IdReq extends Msg {
        /**
         * Field 1, held as a long. Subclasses give it a typed name, and 0 is not written.
         */
        long id;

        void fields(Out o) throws IOException {
            o.i64(1, id);
        }

        boolean read(int tag, CodedInputByteBufferNano in) throws IOException {
            if (tag == 8) {
                id = in.readInt64();
                return true;
            }
            return false;
        }
    }

    public static final class GetGameListReq extends IdReq {
        /**
         * The list type is stored widened to long and narrowed back to int.
         */
        public int getType() { return (int) id; }
        public void setType(int type) { id = type; }
    }

    public static final class GetRoomGameListReq extends IdReq {
        public long getRoomId() { return id; }
        public void setRoomId(long roomId) { id = roomId; }
    }

    public static final class GetUserCurrentGameInfoReq extends IdReq {
        public long getUserId() { return id; }
        public void setUserId(long userId) { id = userId; }
    }

    /** A list of games. */
    public static class GameListMsg extends Msg {
        /**
         * Starts empty, and each game is written as its own field-1 entry.
         */
        public GameInfo[] gameList = new GameInfo[0];

        void fields(Out o) throws IOException {
            o.msgs(1, gameList);
        }

        boolean read(int tag, CodedInputByteBufferNano in) throws IOException {
            if (tag == 10) {
                // 10 is field 1 as a nested message, parsed into a fresh GameInfo and appended.
                gameList = append(gameList, readMsg(in, new GameInfo()));
                return true;
            }
            return false;
        }
    }

    /**
     * Both list answers share the GameListMsg layout.
     */
    public static final class GetGameListRes extends GameListMsg { }
    public static final class GetRoomGameListRes extends GameListMsg { }

    public static final class GetGameRoomInfoReq extends Msg {
        public int version;
        public long roomid;

        void fields(Out o) throws IOException {
            // version sits at field 1 here, unlike CreateGameRoomReq, where it is field 4.
            o.i32(1, version);
            o.i64(2, roomid);
        }

        boolean read(int tag, CodedInputByteBufferNano in) throws IOException {
            switch (tag) {
                case 8: version = in.readInt32(); return true;
                case 16: roomid = in.readInt64(); return true;
                default: return false;
            }
        }
    }

    /** Opens a game in a room, owned by playerId. */
    public static final class CreateGameRoomReq extends Msg {
        public long gameid;
        public long roomid;
        public long playerId;
        public int version;
        public boolean singleVideo;

        void fields(Out o) throws IOException {
            o.i64(1, gameid);
            o.i64(2, roomid);
            o.i64(3, playerId);
            o.i32(4, version);
            // Written only when true. tag 40 below is field 5 as a varint.
            o.bool(5, singleVideo);
        }

        boolean read(int tag, CodedInputByteBufferNano in) throws IOException {
            switch (tag) {
                case 8: gameid = in.readInt64(); return true;
                case 16: roomid = in.readInt64(); return true;
                case 24: playerId = in.readInt64(); return true;
                case 32: version = in.readInt32(); return true;
                case 40: singleVideo = in.readBool(); return true;
                default: return false;
            }
        }
    }

    /**
     * Four int64 ids at fields 1 to 4, each left out when 0.
     */
    public static final class GetOpenIdAndCodeReq extends Msg {
        public long appId;
        public long gameId;
        public long roomid;
        public long ownerId;

        void fields(Out o) throws IOException {
            o.i64(1, appId);
            o.i64(2, gameId);
            o.i64(3, roomid);
            o.i64(4, ownerId);
        }

        boolean read(int tag, CodedInputByteBufferNano in) throws IOException {
            switch (tag) {
                case 8: appId = in.readInt64(); return true;
                case 16: gameId = in.readInt64(); return true;
                case 24: roomid = in.readInt64(); return true;
                case 32: ownerId = in.readInt64(); return true;
                default: return false;
            }
        }
    }

    /**
     * Two strings at fields 1 and 2. Empty values are not sent and read back as "".
     */
    public static final class GetOpenIdAndCodeRes extends Msg {
        public String openId = "";
        public String code = "";

        void fields(Out o) throws IOException {
            o.str(1, openId);
            o.str(2, code);
        }

        boolean read(int tag, CodedInputByteBufferNano in) throws IOException {
            switch (tag) {
                case 10: openId = in.readString(); return true;
                case 18: code = in.readString(); return true;
                default: return false;
            }
        }
    }

    /** 110001: a game ended. */
    public static final class BroadcastGameResult extends Msg {
        /**
         * Null unless set or parsed, and not written while null.
         */
        public GameResult gameResult;

        void fields(Out o) throws IOException {
            o.msg(1, gameResult);
        }

        boolean read(int tag, CodedInputByteBufferNano in) throws IOException {
            if (tag == 10) {
                gameResult = readMsg(in, new GameResult());
                return true;
            }
            return false;
        }
    }

    /** 110006: the room's game was changed to another one. */
    public static final class BroadGameChangeGameId extends IdReq {
        /**
         * The new game id travels in field 1 of IdReq.
         */
        public long getGameid() { return id; }
        public void setGameid(long gameid) { id = gameid; }
    }

    /** 110005: whether the game could start. */
    public static final class BroadGameStartResult extends Msg {
        /**
         * false is the default and is not written, so an answer without field 1 parses as a failed
         * start.
         */
        public boolean isStartSucceed;

        void fields(Out o) throws IOException {
            o.bool(1, isStartSucceed);
        }

        boolean read(int tag, CodedInputByteBufferNano in) throws IOException {
            if (tag == 8) {
                isStartSucceed = in.readBool();
                return true;
            }
            return false;
        }
    }

    /** A room broadcast: the player (targetId) was taken off a chair. */
    public static final class BroadcastChairLeave extends IdReq {
        /**
         * The player id travels in field 1 of IdReq, and 0 is not sent.
         */
        public long getTargetId() { return id; }
        public void setTargetId(long targetId) { id = targetId; }
    }
}
