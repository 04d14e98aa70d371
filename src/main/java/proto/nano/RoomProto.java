/*
 * Defines the room protocol's protobuf-javanano messages: requests and replies for entering,
 * leaving, following, seating, chat history and template switching, plus push messages about
 * players, roles and viewer counts. Most classes follow the generated javanano pattern, with a
 * lazy emptyArray(), a constructor that calls clear(), and parseFrom(). RoomPlayer, the four
 * broadcasts and the Get* pairs are lighter: field initializers set their defaults, they have no
 * clear() or parseFrom(), and they skip the superclass write and size. Nested messages such as
 * ChairInfo in EnterRoomRes and ChairListMsg, or RankItem.RoomPattern in PatternListRes, are sized
 * and written through their own computeSerializedSize/writeTo pair. Decoding appends to repeated
 * fields rather than replacing them.
 */
package proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Room messages (protobuf-javanano).
 */
public final class RoomProto {
    /**
     * Private: RoomProto only groups the nested message classes.
     */
    private RoomProto() {
    }

    /**
     * Asks to enter a room.
     */
    public static final class EnterRoomReq extends MessageNano {
        /**
         * Zero-length array created on first use and shared by callers; volatile makes the
         * finished array visible to every thread.
         */
        private static volatile EnterRoomReq[] _emptyArray;

        /**
         * Same double-checked pattern as the other generated messages here. Each class keeps its
         * own array, but all of them lock on the single InternalNano.LAZY_INIT_LOCK.
         */
        public static EnterRoomReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnterRoomReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 64-bit room id. A value of 0 is not written, so a request for room 0 carries no field 1
         * and decodes back to 0 from the default.
         */
        public long roomId;
        public String password;

        public EnterRoomReq() {
            clear();
        }

        public EnterRoomReq clear() {
            roomId = 0L;
            // Defaults to "" and must stay non-null. An empty password is left out, so no password
            // and an empty one encode the same way.
            password = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes roomId before password. A reader accepts them in either order, because mergeFrom
         * dispatches on each tag as it arrives.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            if (!this.password.equals("")) {
                output.writeString(2, this.password);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            if (!this.password.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.password);
            }
            return size;
        }

        @Override
        public EnterRoomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 is field 1 varint (roomId) and 18 is field 2 length-delimited (password).
                    case 8:
                        this.roomId = input.readInt64();
                        break;
                    case 18:
                        this.password = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Decodes bytes into a fresh request; errors surface as
         * InvalidProtocolBufferNanoException.
         */
        public static EnterRoomReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EnterRoomReq(), data);
        }
    }

    /**
     * The room entered: its info, its chairs, the players in it and the entering player's role in it (adminType: 40 owner, 20 super admin, 15 admin, 0 none).
     */
    public static final class EnterRoomRes extends MessageNano {
        private static volatile EnterRoomRes[] _emptyArray;

        public static EnterRoomRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnterRoomRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fields 1 to 17 follow declaration order. roomId, heat, ownerId, id2 and intimateImageId
         * use int64 encoding; the other numbers are int32.
         */
        public long roomId;
        public String name;
        public long heat;
        public long ownerId;
        public int onlineNum;
        public long id2;
        public int roomPattern;
        /**
         * locked and collected are written only when true; false is the default the reader
         * restores.
         */
        public boolean locked;
        public boolean collected;
        public int adminType;
        public String welcome;
        /**
         * Repeated field 12. Each ChairInfo goes on the wire as a nested, length-prefixed message.
         */
        public ChairInfo[] chairs;
        public String ownerName;
        /**
         * Repeated field 14 of GiftProtoMessages.AdminEntry messages.
         */
        public GiftProtoMessages.AdminEntry[] players;
        public int rankMode;
        /**
         * Optional nested message at field 16; null means absent.
         */
        public RoomTheme theme;
        public long intimateImageId;

        public EnterRoomRes() {
            clear();
        }

        /**
         * Drops references to old chairs, players and theme instead of clearing those objects, so
         * objects handed out earlier keep their contents.
         */
        public EnterRoomRes clear() {
            roomId = 0L;
            name = "";
            heat = 0L;
            ownerId = 0L;
            onlineNum = 0;
            id2 = 0L;
            roomPattern = 0;
            locked = false;
            collected = false;
            adminType = 0;
            welcome = "";
            // Both repeated fields start as the shared empty arrays and theme as null, so clear()
            // allocates nothing.
            chairs = ChairInfo.emptyArray();
            ownerName = "";
            players = GiftProtoMessages.AdminEntry.emptyArray();
            rankMode = 0;
            theme = null;
            intimateImageId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.heat != 0L) {
                output.writeInt64(3, this.heat);
            }
            if (this.ownerId != 0L) {
                output.writeInt64(4, this.ownerId);
            }
            if (this.onlineNum != 0) {
                output.writeInt32(5, this.onlineNum);
            }
            if (this.id2 != 0L) {
                output.writeInt64(6, this.id2);
            }
            if (this.roomPattern != 0) {
                output.writeInt32(7, this.roomPattern);
            }
            if (this.locked) {
                output.writeBool(8, this.locked);
            }
            if (this.collected) {
                output.writeBool(9, this.collected);
            }
            if (this.adminType != 0) {
                output.writeInt32(10, this.adminType);
            }
            if (!this.welcome.equals("")) {
                output.writeString(11, this.welcome);
            }
            // Each non-null chair is written as its own field-12 entry; an empty array writes
            // nothing.
            if (this.chairs != null) {
                for (ChairInfo element : this.chairs) {
                    if (element != null) {
                        output.writeMessage(12, element);
                    }
                }
            }
            if (!this.ownerName.equals("")) {
                output.writeString(13, this.ownerName);
            }
            // Each non-null player becomes a field-14 entry after ownerName, so field numbers stay
            // in ascending order on the wire.
            if (this.players != null) {
                for (GiftProtoMessages.AdminEntry element : this.players) {
                    if (element != null) {
                        output.writeMessage(14, element);
                    }
                }
            }
            if (this.rankMode != 0) {
                output.writeInt32(15, this.rankMode);
            }
            // Field 16's tag is 130, which is above 127 and so takes 2 bytes. Even an empty
            // RoomTheme is written, costing 3 bytes: 2 for the tag and 1 for length 0. That
            // differs from leaving theme null.
            if (this.theme != null) {
                output.writeMessage(16, this.theme);
            }
            if (this.intimateImageId != 0L) {
                output.writeInt64(17, this.intimateImageId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo test for test. computeMessageSize adds each nested message's own
            // size plus its tag and length prefix, and the size it caches on that message is what
            // writeMessage later uses as the prefix.
            int size = super.computeSerializedSize();
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.heat != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.heat);
            }
            if (this.ownerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.ownerId);
            }
            if (this.onlineNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.onlineNum);
            }
            if (this.id2 != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.id2);
            }
            if (this.roomPattern != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.roomPattern);
            }
            if (this.locked) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.locked);
            }
            if (this.collected) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, this.collected);
            }
            if (this.adminType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.adminType);
            }
            if (!this.welcome.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.welcome);
            }
            if (this.chairs != null) {
                for (ChairInfo element : this.chairs) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                    }
                }
            }
            if (!this.ownerName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.ownerName);
            }
            if (this.players != null) {
                for (GiftProtoMessages.AdminEntry element : this.players) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(14, element);
                    }
                }
            }
            if (this.rankMode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.rankMode);
            }
            if (this.theme != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(16, this.theme);
            }
            if (this.intimateImageId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(17, this.intimateImageId);
            }
            return size;
        }

        /**
         * On decode, scalar fields take the last value seen, repeated fields append and theme
         * merges into one object.
         */
        @Override
        public EnterRoomRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.roomId = input.readInt64();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    case 24:
                        this.heat = input.readInt64();
                        break;
                    case 32:
                        this.ownerId = input.readInt64();
                        break;
                    case 40:
                        this.onlineNum = input.readInt32();
                        break;
                    case 48:
                        this.id2 = input.readInt64();
                        break;
                    case 56:
                        this.roomPattern = input.readInt32();
                        break;
                    case 64:
                        this.locked = input.readBool();
                        break;
                    case 72:
                        this.collected = input.readBool();
                        break;
                    case 80:
                        this.adminType = input.readInt32();
                        break;
                    case 90:
                        this.welcome = input.readString();
                        break;
                    // 98 is field 12 length-delimited. A run of consecutive chair entries is
                    // counted, read and appended after the chairs already held.
                    case 98: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                        int i = this.chairs == null ? 0 : this.chairs.length;
                        ChairInfo[] newArray = new ChairInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.chairs, 0, newArray, 0, i);
                        }
                        // A readTag follows each chair but the last, consuming the next chair tag.
                        // The last chair has none, so the outer loop reads the next field's tag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ChairInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ChairInfo();
                        input.readMessage(newArray[i]);
                        this.chairs = newArray;
                        break;
                    }
                    case 106:
                        this.ownerName = input.readString();
                        break;
                    // 114 is field 14 length-delimited. Players arriving in a run are appended the
                    // same counted way.
                    case 114: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                        int i = this.players == null ? 0 : this.players.length;
                        GiftProtoMessages.AdminEntry[] newArray = new GiftProtoMessages.AdminEntry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.players, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GiftProtoMessages.AdminEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GiftProtoMessages.AdminEntry();
                        input.readMessage(newArray[i]);
                        this.players = newArray;
                        break;
                    }
                    case 120:
                        this.rankMode = input.readInt32();
                        break;
                    // 130 is field 16 length-delimited. A second theme entry merges into the
                    // existing RoomTheme instead of replacing it, so a later bgUrl overwrites an
                    // earlier one.
                    case 130:
                        if (this.theme == null) {
                            this.theme = new RoomTheme();
                        }
                        input.readMessage(this.theme);
                        break;
                    // 136 is field 17 varint (17 << 3 = 136), also a 2-byte tag.
                    case 136:
                        this.intimateImageId = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static EnterRoomRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EnterRoomRes(), data);
        }
    }


    /**
     * One chair (seat) of a room: its index, its status (0 open, 1 locked), its mic (statusSpeak 0 open, 1 closed), the player on it (none when empty) and, in an intimate room, the player's intimate type with the owner.
     */
    public static final class ChairInfo extends MessageNano {
        private static volatile ChairInfo[] _emptyArray;

        public static ChairInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChairInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * All five fields are left out at 0 or null. A chair whose id is 0 therefore carries no
         * field 1 yet decodes back to 0.
         */
        public int id;
        public int status;
        /**
         * Nested message at field 3; clear() leaves it null.
         */
        public GiftProtoMessages.AdminEntry player;
        public int statusSpeak;
        public int intimateType;

        public ChairInfo() {
            clear();
        }

        /**
         * Sets player to null rather than clearing the old AdminEntry, so a reference taken
         * earlier is unaffected.
         */
        public ChairInfo clear() {
            id = 0;
            status = 0;
            player = null;
            statusSpeak = 0;
            intimateType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeInt32(1, this.id);
            }
            if (this.status != 0) {
                output.writeInt32(2, this.status);
            }
            // Field 3 is written only when player is set, so a decoded chair has a non-null player
            // only if the sender's had one.
            if (this.player != null) {
                output.writeMessage(3, this.player);
            }
            if (this.statusSpeak != 0) {
                output.writeInt32(4, this.statusSpeak);
            }
            if (this.intimateType != 0) {
                output.writeInt32(5, this.intimateType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
            }
            if (this.player != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.player);
            }
            if (this.statusSpeak != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.statusSpeak);
            }
            if (this.intimateType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.intimateType);
            }
            return size;
        }

        /**
         * Tags 8, 16, 32 and 40 are fields 1, 2, 4 and 5 as varints; 26 is field 3
         * length-delimited.
         */
        @Override
        public ChairInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt32();
                        break;
                    case 16:
                        this.status = input.readInt32();
                        break;
                    // The first field-3 entry creates the AdminEntry; any later one merges into
                    // that same object.
                    case 26:
                        if (this.player == null) {
                            this.player = new GiftProtoMessages.AdminEntry();
                        }
                        input.readMessage(this.player);
                        break;
                    case 32:
                        this.statusSpeak = input.readInt32();
                        break;
                    case 40:
                        this.intimateType = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ChairInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChairInfo(), data);
        }
    }

    /**
     * Leaves the room.
     */
    public static final class LeaveRoomReq extends MessageNano {
        private static volatile LeaveRoomReq[] _emptyArray;

        public static LeaveRoomReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LeaveRoomReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Only field: the room id as int64. An id of 0 makes an empty message of 0 bytes.
         */
        public long roomId;

        public LeaveRoomReq() {
            clear();
        }

        /**
         * Resets roomId and the cached size, letting the instance be reused for another request.
         */
        public LeaveRoomReq clear() {
            roomId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            return size;
        }

        @Override
        public LeaveRoomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.roomId = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static LeaveRoomReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LeaveRoomReq(), data);
        }
    }

    /**
     * The room left.
     */
    public static final class LeaveRoomRes extends MessageNano {
        private static volatile LeaveRoomRes[] _emptyArray;

        public static LeaveRoomRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LeaveRoomRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Room id echoed back. Decoding an empty message leaves it 0.
         */
        public long roomId;

        public LeaveRoomRes() {
            clear();
        }

        public LeaveRoomRes clear() {
            roomId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            return size;
        }

        @Override
        public LeaveRoomRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.roomId = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static LeaveRoomRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LeaveRoomRes(), data);
        }
    }

    /**
     * Follows (collect true) or unfollows the room.
     */
    public static final class CollectRoomReq extends MessageNano {
        private static volatile CollectRoomReq[] _emptyArray;

        public static CollectRoomReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CollectRoomReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long roomId;
        /**
         * A false collect is not written, so an unfollow request carries only field 1 and the
         * reader sees false from the default.
         */
        public boolean collect;

        public CollectRoomReq() {
            clear();
        }

        public CollectRoomReq clear() {
            roomId = 0L;
            collect = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            if (this.collect) {
                output.writeBool(2, this.collect);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            if (this.collect) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.collect);
            }
            return size;
        }

        @Override
        public CollectRoomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.roomId = input.readInt64();
                        break;
                    // 16 is field 2 varint; readBool treats any non-zero varint as true.
                    case 16:
                        this.collect = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static CollectRoomReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CollectRoomReq(), data);
        }
    }

    /**
     * A player's follow state of a room (status 1 followed): the answer to CollectRoomReq and the push to the room.
     */
    public static final class CollectRoomMsg extends MessageNano {
        private static volatile CollectRoomMsg[] _emptyArray;

        public static CollectRoomMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CollectRoomMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long roomId;
        public long playerId;
        /**
         * int32 left out when 0; a decoded message with no field 3 has status 0.
         */
        public int status;

        public CollectRoomMsg() {
            clear();
        }

        public CollectRoomMsg clear() {
            roomId = 0L;
            playerId = 0L;
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            if (this.playerId != 0L) {
                output.writeInt64(2, this.playerId);
            }
            if (this.status != 0) {
                output.writeInt32(3, this.status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.playerId);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.status);
            }
            return size;
        }

        /**
         * 8, 16 and 24 are fields 1, 2 and 3, all varints.
         */
        @Override
        public CollectRoomMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.roomId = input.readInt64();
                        break;
                    case 16:
                        this.playerId = input.readInt64();
                        break;
                    case 24:
                        this.status = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static CollectRoomMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CollectRoomMsg(), data);
        }
    }


    /**
     * The room's theme: its background image.
     */
    public static final class RoomTheme extends MessageNano {
        private static volatile RoomTheme[] _emptyArray;

        public static RoomTheme[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomTheme[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Only field: bgUrl, field 1 as a string, which must not be null.
         */
        public String bgUrl;

        public RoomTheme() {
            clear();
        }

        public RoomTheme clear() {
            bgUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty bgUrl writes nothing, so the RoomTheme is 0 bytes long; an enclosing
            // message still frames it with its tag and a length of 0.
            if (!this.bgUrl.equals("")) {
                output.writeString(1, this.bgUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.bgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.bgUrl);
            }
            return size;
        }

        @Override
        public RoomTheme mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is field 1 length-delimited.
                    case 10:
                        this.bgUrl = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RoomTheme parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomTheme(), data);
        }
    }

    /**
     * Seats the player (playerId) on the chair; an admin may seat another player.
     */
    public static final class SitChairReq extends MessageNano {
        private static volatile SitChairReq[] _emptyArray;

        public static SitChairReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SitChairReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long roomId;
        /**
         * chairId and playerId are left out at 0, so a request with playerId 0 has no field 3 and
         * decodes with playerId 0.
         */
        public int chairId;
        public long playerId;

        public SitChairReq() {
            clear();
        }

        public SitChairReq clear() {
            roomId = 0L;
            chairId = 0;
            playerId = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: roomId 5, chairId 2 and playerId 0 encode to 4 bytes: tag 8 and 5, then tag 16
         * and 2.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            if (this.chairId != 0) {
                output.writeInt32(2, this.chairId);
            }
            if (this.playerId != 0L) {
                output.writeInt64(3, this.playerId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            if (this.chairId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.chairId);
            }
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.playerId);
            }
            return size;
        }

        @Override
        public SitChairReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.roomId = input.readInt64();
                        break;
                    case 16:
                        this.chairId = input.readInt32();
                        break;
                    case 24:
                        this.playerId = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SitChairReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SitChairReq(), data);
        }
    }

    /**
     * Moves the seated player to another chair.
     */
    public static final class ChangeChairReq extends MessageNano {
        private static volatile ChangeChairReq[] _emptyArray;

        public static ChangeChairReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChangeChairReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long roomId;
        /**
         * Target chair as int32; 0 is not written.
         */
        public int chairId;

        public ChangeChairReq() {
            clear();
        }

        public ChangeChairReq clear() {
            roomId = 0L;
            chairId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            if (this.chairId != 0) {
                output.writeInt32(2, this.chairId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            if (this.chairId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.chairId);
            }
            return size;
        }

        @Override
        public ChangeChairReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.roomId = input.readInt64();
                        break;
                    case 16:
                        this.chairId = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ChangeChairReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChangeChairReq(), data);
        }
    }

    /**
     * The room's chairs after a change: the answer to SitChairReq and ChangeChairReq, and the push to the room's players.
     */
    public static final class ChairListMsg extends MessageNano {
        private static volatile ChairListMsg[] _emptyArray;

        public static ChairListMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChairListMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long roomId;
        /**
         * Repeated field 2 of ChairInfo, starting as the shared empty array.
         */
        public ChairInfo[] chairs;

        public ChairListMsg() {
            clear();
        }

        /**
         * Swaps in the shared empty array instead of clearing the old chair objects.
         */
        public ChairListMsg clear() {
            roomId = 0L;
            chairs = ChairInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes roomId first, then each non-null chair as its own field-2 entry.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            if (this.chairs != null) {
                for (ChairInfo element : this.chairs) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            if (this.chairs != null) {
                for (ChairInfo element : this.chairs) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ChairListMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.roomId = input.readInt64();
                        break;
                    // 18 is field 2 length-delimited. Each run of consecutive chair entries is
                    // counted and appended, and a later run after some other field is appended
                    // again behind the first.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.chairs == null ? 0 : this.chairs.length;
                        ChairInfo[] newArray = new ChairInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.chairs, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ChairInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ChairInfo();
                        input.readMessage(newArray[i]);
                        this.chairs = newArray;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ChairListMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChairListMsg(), data);
        }
    }


    /**
     * Asks for the room's latest chat lines.
     */
    public static final class NewestChatReq extends MessageNano {
        private static volatile NewestChatReq[] _emptyArray;

        public static NewestChatReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewestChatReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Only field: the room id as int64, left out when 0.
         */
        public long roomId;

        public NewestChatReq() {
            clear();
        }

        public NewestChatReq clear() {
            roomId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            return size;
        }

        @Override
        public NewestChatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.roomId = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static NewestChatReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NewestChatReq(), data);
        }
    }

    /**
     * The room's latest chat lines, oldest first.
     */
    public static final class NewestChatRes extends MessageNano {
        private static volatile NewestChatRes[] _emptyArray;

        public static NewestChatRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewestChatRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated field 1 of GiftProtoMessages.ChatBroadcast. Decoding appends entries in input
         * order, so wire order becomes array order.
         */
        public GiftProtoMessages.ChatBroadcast[] messages;

        public NewestChatRes() {
            clear();
        }

        /**
         * Starts messages at the shared empty array, so an empty reply holds a zero-length array,
         * not null.
         */
        public NewestChatRes clear() {
            messages = GiftProtoMessages.ChatBroadcast.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.messages != null) {
                for (GiftProtoMessages.ChatBroadcast element : this.messages) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.messages != null) {
                for (GiftProtoMessages.ChatBroadcast element : this.messages) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public NewestChatRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is field 1 length-delimited; runs are counted, read and appended like the
                    // other repeated fields here.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.messages == null ? 0 : this.messages.length;
                        GiftProtoMessages.ChatBroadcast[] newArray = new GiftProtoMessages.ChatBroadcast[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.messages, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GiftProtoMessages.ChatBroadcast();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GiftProtoMessages.ChatBroadcast();
                        input.readMessage(newArray[i]);
                        this.messages = newArray;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static NewestChatRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NewestChatRes(), data);
        }
    }


    /**
     * Asks for the room templates (patterns) the room can switch to.
     */
    public static final class PatternListReq extends MessageNano {
        private static volatile PatternListReq[] _emptyArray;

        public static PatternListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PatternListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Only field: the room id as int64, left out when 0.
         */
        public long roomId;

        public PatternListReq() {
            clear();
        }

        public PatternListReq clear() {
            roomId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            return size;
        }

        @Override
        public PatternListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.roomId = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static PatternListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PatternListReq(), data);
        }
    }

    /**
     * The room templates and the room's games.
     */
    public static final class PatternListRes extends MessageNano {
        private static volatile PatternListRes[] _emptyArray;

        public static PatternListRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PatternListRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated field 1 (patterns) and repeated field 2 (games), read into two separate arrays.
         */
        public RankItem.RoomPattern[] patterns;
        public GameInfoProto.GameInfo[] games;

        public PatternListRes() {
            clear();
        }

        /**
         * Both arrays start as their classes' shared empty arrays.
         */
        public PatternListRes clear() {
            patterns = RankItem.RoomPattern.emptyArray();
            games = GameInfoProto.GameInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * All patterns are written before any game, but decoding also accepts the two fields
         * interleaved.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.patterns != null) {
                for (RankItem.RoomPattern element : this.patterns) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.games != null) {
                for (GameInfoProto.GameInfo element : this.games) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.patterns != null) {
                for (RankItem.RoomPattern element : this.patterns) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.games != null) {
                for (GameInfoProto.GameInfo element : this.games) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public PatternListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Example: tags 10, 10, 18, 10 read as one run of 2 patterns, then 1 game,
                    // then a second run that appends a third pattern.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.patterns == null ? 0 : this.patterns.length;
                        RankItem.RoomPattern[] newArray = new RankItem.RoomPattern[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.patterns, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RankItem.RoomPattern();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new RankItem.RoomPattern();
                        input.readMessage(newArray[i]);
                        this.patterns = newArray;
                        break;
                    }
                    // 18 is field 2 length-delimited; games are appended in counted runs like
                    // patterns.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.games == null ? 0 : this.games.length;
                        GameInfoProto.GameInfo[] newArray = new GameInfoProto.GameInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.games, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GameInfoProto.GameInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GameInfoProto.GameInfo();
                        input.readMessage(newArray[i]);
                        this.games = newArray;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static PatternListRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PatternListRes(), data);
        }
    }

    /**
     * Switches the room to another template.
     */
    public static final class SwitchPatternReq extends MessageNano {
        private static volatile SwitchPatternReq[] _emptyArray;

        public static SwitchPatternReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SwitchPatternReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long roomId;
        /**
         * Target template as int32; 0 is not written and decodes as 0.
         */
        public int roomPattern;

        public SwitchPatternReq() {
            clear();
        }

        public SwitchPatternReq clear() {
            roomId = 0L;
            roomPattern = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes roomId then roomPattern, each only when non-zero.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            if (this.roomPattern != 0) {
                output.writeInt32(2, this.roomPattern);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            if (this.roomPattern != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.roomPattern);
            }
            return size;
        }

        @Override
        public SwitchPatternReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.roomId = input.readInt64();
                        break;
                    case 16:
                        this.roomPattern = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SwitchPatternReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SwitchPatternReq(), data);
        }
    }

    /**
     * The room's template after a switch: the answer to SwitchPatternReq and the push to the room.
     */
    public static final class RoomPatternMsg extends MessageNano {
        private static volatile RoomPatternMsg[] _emptyArray;

        public static RoomPatternMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomPatternMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long roomId;
        /**
         * Room and template code, both left out at 0.
         */
        public int roomPattern;

        public RoomPatternMsg() {
            clear();
        }

        public RoomPatternMsg clear() {
            roomId = 0L;
            roomPattern = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Same two fields and field numbers as SwitchPatternReq, so bytes of either message decode
         * into the other.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            if (this.roomPattern != 0) {
                output.writeInt32(2, this.roomPattern);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            if (this.roomPattern != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.roomPattern);
            }
            return size;
        }

        @Override
        public RoomPatternMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.roomId = input.readInt64();
                        break;
                    case 16:
                        this.roomPattern = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RoomPatternMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomPatternMsg(), data);
        }
    }


    /**
     * A player in a room as the room's user list keeps it (adminType 40 owner, 15 admin; isNew: first time in this room).
     */
    public static final class RoomPlayer extends MessageNano {
        public long id;
        public long id2;
        /**
         * name and icon start as "" and must stay non-null, because writeTo calls isEmpty on them.
         */
        public String name = "";
        public String icon = "";
        public int adminType;
        public int wealthLevel;
        public int charmLevel;
        /**
         * flags and flags2 are 64-bit values written with int64 encoding when non-zero.
         */
        public long flags;
        public long flags2;
        public long createAt;
        /**
         * Each RoomPlayer gets its own zero-length array rather than the shared
         * RankItem.EffectEntry.emptyArray(). It must stay non-null, because writeTo iterates it
         * directly.
         */
        public RankItem.EffectEntry[] effect = new RankItem.EffectEntry[0];
        public boolean isPresenter;
        public boolean isNew;

        /**
         * Writes fields 1 to 13 in number order. It does not call super.writeTo, and
         * computeSerializedSize likewise starts from 0 instead of the superclass size.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0L) output.writeInt64(1, id);
            if (id2 != 0L) output.writeInt64(2, id2);
            if (!name.isEmpty()) output.writeString(3, name);
            if (!icon.isEmpty()) output.writeString(4, icon);
            if (adminType != 0) output.writeInt32(5, adminType);
            if (wealthLevel != 0) output.writeInt32(6, wealthLevel);
            if (charmLevel != 0) output.writeInt32(7, charmLevel);
            if (flags != 0L) output.writeInt64(8, flags);
            if (flags2 != 0L) output.writeInt64(9, flags2);
            if (createAt != 0L) output.writeInt64(10, createAt);
            // Each element is written with no null check, so effect must hold no null slots;
            // computeSerializedSize runs the same loop.
            for (RankItem.EffectEntry e : effect) output.writeMessage(11, e);
            if (isPresenter) output.writeBool(12, isPresenter);
            if (isNew) output.writeBool(13, isNew);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            if (id2 != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, id2);
            if (!name.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, name);
            if (!icon.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(4, icon);
            if (adminType != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, adminType);
            if (wealthLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, wealthLevel);
            if (charmLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, charmLevel);
            if (flags != 0L) size += CodedOutputByteBufferNano.computeInt64Size(8, flags);
            if (flags2 != 0L) size += CodedOutputByteBufferNano.computeInt64Size(9, flags2);
            if (createAt != 0L) size += CodedOutputByteBufferNano.computeInt64Size(10, createAt);
            for (RankItem.EffectEntry e : effect) size += CodedOutputByteBufferNano.computeMessageSize(11, e);
            if (isPresenter) size += CodedOutputByteBufferNano.computeBoolSize(12, isPresenter);
            if (isNew) size += CodedOutputByteBufferNano.computeBoolSize(13, isNew);
            return size;
        }

        /**
         * RoomPlayer has no clear(). Reusing an instance for a second decode keeps any field the
         * new input omits, and effect keeps growing across decodes.
         */
        @Override
        public RoomPlayer mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: id = input.readInt64(); break;
                    case 16: id2 = input.readInt64(); break;
                    case 26: name = input.readString(); break;
                    case 34: icon = input.readString(); break;
                    case 40: adminType = input.readInt32(); break;
                    case 48: wealthLevel = input.readInt32(); break;
                    case 56: charmLevel = input.readInt32(); break;
                    case 64: flags = input.readInt64(); break;
                    case 72: flags2 = input.readInt64(); break;
                    case 80: createAt = input.readInt64(); break;
                    // 90 is field 11 length-delimited. Each entry is read alone and appended by
                    // copying the array one slot larger: the third effect copies two references
                    // into a new array of length 3, so n entries mean n copies.
                    case 90: { RankItem.EffectEntry e = new RankItem.EffectEntry(); input.readMessage(e); effect = java.util.Arrays.copyOf(effect, effect.length + 1); effect[effect.length - 1] = e; break; }
                    // 96 is field 12 and 104 is field 13, both varint booleans written only when
                    // true.
                    case 96: isPresenter = input.readBool(); break;
                    case 104: isNew = input.readBool(); break;
                    // As the last case it needs no break: after a skipped field, control leaves
                    // the switch and the loop reads the next tag.
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * Push: a player entered the room, with the player it followed in (followId 0: none) and the room's viewer count.
     */
    public static final class PlayerEnterBroadcast extends MessageNano {
        public long roomId;
        /**
         * Nested RoomPlayer at field 2; null until it is set or decoded.
         */
        public RoomPlayer player;
        public int viewerNum;
        /**
         * The four strings start as "" and must stay non-null, because writeTo calls isEmpty on
         * each.
         */
        public String enterMsg = "";
        /**
         * 64-bit id written only when non-zero, so 0 and absent decode alike.
         */
        public long followId;
        public String followName = "";
        public String followMsg = "";
        public String modName = "";
        public int followType;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (roomId != 0L) output.writeInt64(1, roomId);
            if (player != null) output.writeMessage(2, player);
            if (viewerNum != 0) output.writeInt32(3, viewerNum);
            if (!enterMsg.isEmpty()) output.writeString(4, enterMsg);
            if (followId != 0L) output.writeInt64(5, followId);
            if (!followName.isEmpty()) output.writeString(6, followName);
            if (!followMsg.isEmpty()) output.writeString(7, followMsg);
            if (!modName.isEmpty()) output.writeString(8, modName);
            if (followType != 0) output.writeInt32(9, followType);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, roomId);
            // The player's size includes its own tag and length prefix, as computed by
            // computeMessageSize.
            if (player != null) size += CodedOutputByteBufferNano.computeMessageSize(2, player);
            if (viewerNum != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, viewerNum);
            if (!enterMsg.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(4, enterMsg);
            if (followId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(5, followId);
            if (!followName.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(6, followName);
            if (!followMsg.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(7, followMsg);
            if (!modName.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(8, modName);
            if (followType != 0) size += CodedOutputByteBufferNano.computeInt32Size(9, followType);
            return size;
        }

        @Override
        public PlayerEnterBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: roomId = input.readInt64(); break;
                    // 18 is field 2 length-delimited. The first occurrence creates the RoomPlayer
                    // and later ones merge into it, so their effect entries add up.
                    case 18: if (player == null) player = new RoomPlayer(); input.readMessage(player); break;
                    case 24: viewerNum = input.readInt32(); break;
                    case 34: enterMsg = input.readString(); break;
                    // 40 is field 5 varint; 50, 58 and 66 are fields 6 to 8 length-delimited; 72
                    // is field 9 varint.
                    case 40: followId = input.readInt64(); break;
                    case 50: followName = input.readString(); break;
                    case 58: followMsg = input.readString(); break;
                    case 66: modName = input.readString(); break;
                    case 72: followType = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * Push: a player left the room.
     */
    public static final class PlayerLeaveBroadcast extends MessageNano {
        public long roomId;
        public long playerId;
        /**
         * A viewerNum of 0 is not written; the reader gets 0 from the Java field default.
         */
        public int viewerNum;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (roomId != 0L) output.writeInt64(1, roomId);
            if (playerId != 0L) output.writeInt64(2, playerId);
            if (viewerNum != 0) output.writeInt32(3, viewerNum);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, roomId);
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, playerId);
            if (viewerNum != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, viewerNum);
            return size;
        }

        /**
         * 8, 16 and 24 are fields 1 to 3 as varints; any other tag is skipped.
         */
        @Override
        public PlayerLeaveBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: roomId = input.readInt64(); break;
                    case 16: playerId = input.readInt64(); break;
                    case 24: viewerNum = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * Push: a player's role in the room changed.
     */
    public static final class AdminChangeBroadcast extends MessageNano {
        public long roomId;
        public long playerId;
        /**
         * A change to role 0 writes no field 3, and the reader still gets 0 from the Java default,
         * so that change is still conveyed.
         */
        public int adminType;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (roomId != 0L) output.writeInt64(1, roomId);
            if (playerId != 0L) output.writeInt64(2, playerId);
            if (adminType != 0) output.writeInt32(3, adminType);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, roomId);
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, playerId);
            if (adminType != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, adminType);
            return size;
        }

        /**
         * Like the other light messages, this class has no clear(), so a reused instance keeps
         * fields the next input omits.
         */
        @Override
        public AdminChangeBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: roomId = input.readInt64(); break;
                    case 16: playerId = input.readInt64(); break;
                    case 24: adminType = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * Push: a player became the room's presenter (opt 1) or stopped.
     */
    public static final class PresenterChangeBroadcast extends MessageNano {
        public long roomId;
        public long playerId;
        /**
         * An opt of 0 is left out and decodes as 0; any non-zero value is written as a varint.
         */
        public int opt;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (roomId != 0L) output.writeInt64(1, roomId);
            if (playerId != 0L) output.writeInt64(2, playerId);
            if (opt != 0) output.writeInt32(3, opt);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, roomId);
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, playerId);
            if (opt != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, opt);
            return size;
        }

        @Override
        public PresenterChangeBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: roomId = input.readInt64(); break;
                    case 16: playerId = input.readInt64(); break;
                    case 24: opt = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * Asks for a player of the room.
     */
    public static final class GetPlayerInfoReq extends MessageNano {
        /**
         * Only field: the player id as int64, left out when 0.
         */
        public long playerId;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) output.writeInt64(1, playerId);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
            return size;
        }

        @Override
        public GetPlayerInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: playerId = input.readInt64(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * The player asked for.
     */
    public static final class GetPlayerInfoRes extends MessageNano {
        /**
         * Null when absent. Decoding creates it on the first field-1 entry and merges later ones
         * into it.
         */
        public RoomPlayer player;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (player != null) output.writeMessage(1, player);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (player != null) size += CodedOutputByteBufferNano.computeMessageSize(1, player);
            return size;
        }

        @Override
        public GetPlayerInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // 10 is field 1 length-delimited.
                    case 10: if (player == null) player = new RoomPlayer(); input.readMessage(player); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * Asks for a page of the players in the asker's room.
     */
    public static final class GetRoomPlayerListReq extends MessageNano {
        /**
         * pageNo and pageSize are left out at 0, so a request for page 0 with size 0 encodes to 0
         * bytes.
         */
        public int pageNo;
        public int pageSize;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (pageNo != 0) output.writeInt32(1, pageNo);
            if (pageSize != 0) output.writeInt32(2, pageSize);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (pageNo != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, pageNo);
            if (pageSize != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, pageSize);
            return size;
        }

        @Override
        public GetRoomPlayerListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: pageNo = input.readInt32(); break;
                    case 16: pageSize = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * A page of the players in the room.
     */
    public static final class GetRoomPlayerListRes extends MessageNano {
        /**
         * Repeated field 1. It must stay non-null and hold no null slots, because writeTo iterates
         * it without checks.
         */
        public RoomPlayer[] value = new RoomPlayer[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (RoomPlayer e : value) output.writeMessage(1, e);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            for (RoomPlayer e : value) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            return size;
        }

        @Override
        public GetRoomPlayerListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // Appends one player per entry by growing the array by one slot. After 3
                    // entries value has length 3, each step having copied the earlier references.
                    case 10: { RoomPlayer e = new RoomPlayer(); input.readMessage(e); value = java.util.Arrays.copyOf(value, value.length + 1); value[value.length - 1] = e; break; }
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * Asks which room a player is in.
     */
    public static final class GetPlayerRoomReq extends MessageNano {
        /**
         * Only field: the player id as int64, left out when 0.
         */
        public long playerId;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) output.writeInt64(1, playerId);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
            return size;
        }

        @Override
        public GetPlayerRoomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: playerId = input.readInt64(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * The room the player is in (0: none).
     */
    public static final class GetPlayerRoomRes extends MessageNano {
        /**
         * Room id as int64. It is not written when 0, so a reply with no room is an empty message.
         */
        public long roomId;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (roomId != 0L) output.writeInt64(1, roomId);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, roomId);
            return size;
        }

        @Override
        public GetPlayerRoomRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: roomId = input.readInt64(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * Asks for the info of the asker's room.
     */
    public static final class GetRoomInfoReq extends MessageNano {

        /**
         * No fields, so the message encodes to 0 bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            return size;
        }

        /**
         * Every tag other than 0 is skipped, so any field a sender adds is read past and dropped.
         */
        @Override
        public GetRoomInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * The room's info.
     */
    public static final class GetRoomInfoRes extends MessageNano {
        public long roomId;
        /**
         * Starts as "" and must stay non-null, because writeTo calls isEmpty on it.
         */
        public String name = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (roomId != 0L) output.writeInt64(1, roomId);
            if (!name.isEmpty()) output.writeString(2, name);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, roomId);
            if (!name.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, name);
            return size;
        }

        @Override
        public GetRoomInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: roomId = input.readInt64(); break;
                    case 18: name = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * The room's new image.
     */
    public static final class RoomImageMsg extends MessageNano {
        private static volatile RoomImageMsg[] _emptyArray;

        public static RoomImageMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomImageMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Room id as int64 (field 1); the image string is field 2.
         */
        public long roomId;
        public String roomImage;

        public RoomImageMsg() {
            clear();
        }

        /**
         * Resets both fields and marks the size uncomputed, so the instance can be reused for a
         * new decode.
         */
        public RoomImageMsg clear() {
            roomId = 0L;
            roomImage = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            // An empty roomImage is left out, so a decoded message cannot tell it from a missing
            // one.
            if (!this.roomImage.equals("")) {
                output.writeString(2, this.roomImage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            if (!this.roomImage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.roomImage);
            }
            return size;
        }

        @Override
        public RoomImageMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.roomId = input.readInt64();
                        break;
                    case 18:
                        this.roomImage = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RoomImageMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomImageMsg(), data);
        }
    }

    /**
     * The number of players watching the room.
     */
    public static final class ViewerNumMsg extends MessageNano {
        private static volatile ViewerNumMsg[] _emptyArray;

        public static ViewerNumMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ViewerNumMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long roomId;
        /**
         * Viewer count as int32; a count of 0 is not written and decodes as 0.
         */
        public int viewerNum;

        public ViewerNumMsg() {
            clear();
        }

        public ViewerNumMsg clear() {
            roomId = 0L;
            viewerNum = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes roomId, then viewerNum, each only when non-zero, then any base-class output.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            if (this.viewerNum != 0) {
                output.writeInt32(2, this.viewerNum);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            if (this.viewerNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.viewerNum);
            }
            return size;
        }

        @Override
        public ViewerNumMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.roomId = input.readInt64();
                        break;
                    case 16:
                        this.viewerNum = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ViewerNumMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ViewerNumMsg(), data);
        }
    }

}
