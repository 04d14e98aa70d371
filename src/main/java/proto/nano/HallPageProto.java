/*
 * Defines the messages for a hall page request and its reply, built on the protobuf-javanano
 * runtime. GetHallPageReq names a page and a home type. GetHallPageRes returns that page's HallMod
 * modules, and each module holds arrays of room cards, user cards, rank cards and broadcast
 * entries, with ClanInfo, RoomIndexTag and RankEntry nested inside them. Every class follows the
 * same cycle: the constructor runs clear(); computeSerializedSize() and writeTo() visit the fields
 * in the same order and skip the same default values; mergeFrom() reads tags until the input ends,
 * overwriting scalars, merging into nested messages and appending to arrays. Each static
 * parseFrom(byte[]) starts from a new instance, so no earlier state is mixed in.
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
 * Hall page messages (protobuf-javanano): the pages, their modules and cards.
 */
public final class HallPageProto {
    /**
     * The private constructor means the outer class is never instantiated; it only serves as a
     * namespace for the nested message classes.
     */
    private HallPageProto() {
    }

    /**
     * The tag image shown on a room card.
     */
    public static final class RoomIndexTag extends MessageNano {
        /**
         * Holds one zero-length array that every caller shares. It is volatile so that a thread
         * reading a non-null reference outside the lock also sees a fully built array.
         */
        private static volatile RoomIndexTag[] _emptyArray;

        /**
         * A zero-length array has no slots to write to, so a single instance can serve as the
         * default value for every RoomIndexTag array field.
         */
        public static RoomIndexTag[] emptyArray() {
            // This first check, done without the lock, skips synchronisation on every call after
            // the first one.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // The check is repeated inside the lock because two threads can both pass the
                    // outer check; only the first of them allocates the array.
                    if (_emptyArray == null) {
                        _emptyArray = new RoomIndexTag[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field number 1. The empty string is both the default value and the value that means "not
         * sent", because writeTo skips it.
         */
        public String imgUrl;

        public RoomIndexTag() {
            // Running clear() here guarantees that imgUrl is never null after construction. The
            // equals("") checks in writeTo and computeSerializedSize rely on that.
            clear();
        }

        /**
         * Returns this so that calls can be chained. It also lets a caller reuse an instance, for
         * example calling clear() before running mergeFrom again.
         */
        public RoomIndexTag clear() {
            imgUrl = "";
            // -1 marks the serialized size as not yet computed. Any change to the fields must be
            // followed by a fresh size computation before writing, or a length prefix taken from
            // the cached size would be stale.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes only the fields that differ from their defaults. A reader therefore cannot tell
         * an empty imgUrl apart from one that was never set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.imgUrl.equals("")) {
                output.writeString(1, this.imgUrl);
            }
            // The base-class output is written after the fields. computeSerializedSize starts from
            // the base-class size, which keeps the two methods in step.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Begins from the base-class size so that the total matches exactly what writeTo
            // emits.
            int size = super.computeSerializedSize();
            if (!this.imgUrl.equals("")) {
                // Adds the tag byte, the length varint and the UTF-8 bytes. For example, "abc"
                // gives 1 + 1 + 3 = 5 bytes.
                size += CodedOutputByteBufferNano.computeStringSize(1, this.imgUrl);
            }
            return size;
        }

        @Override
        public RoomIndexTag mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads one field per pass until the input runs out or an end-group tag is met.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag yields 0 once the input is exhausted, and that ends the message.
                    case 0:
                        return this;
                    // 10 is field 1 shifted left three bits, plus wire type 2 (length-delimited).
                    // A repeated imgUrl overwrites the earlier value, so the last one wins.
                    case 10:
                        this.imgUrl = input.readString();
                        break;
                    default:
                        // parseUnknownField skips over a field this class does not declare and
                        // returns true. It returns false on an end-group tag, which ends the
                        // message. Skipped data is not kept, so writing the message back out drops
                        // it.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Wraps the bytes, runs mergeFrom over all of them and reports malformed input as
         * InvalidProtocolBufferNanoException. Because it starts from a fresh instance, the result
         * holds only what the bytes contain.
         */
        public static RoomIndexTag parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomIndexTag(), data);
        }
    }

    /**
     * The clan a room belongs to.
     */
    public static final class ClanInfo extends MessageNano {
        /**
         * The shared zero-length default array for ClanInfo arrays, built lazily under the
         * library-wide lock in the same way as the other message classes.
         */
        private static volatile ClanInfo[] _emptyArray;

        public static ClanInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClanInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, an int64 sent as a plain varint. Zero is never written, so a zero id and a
         * missing id read back the same.
         */
        public long id;
        /**
         * Field 2. It must not be null when writing or sizing, because both methods call
         * equals("") on it.
         */
        public String name;

        public ClanInfo() {
            clear();
        }

        public ClanInfo clear() {
            // Default values match the checks in writeTo: 0L and "" are treated as unset.
            id = 0L;
            name = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // writeInt64 encodes a negative id as a sign-extended ten-byte varint. The matching
            // computeInt64Size call below accounts for the same length.
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must add up exactly the fields that writeTo emits; otherwise a parent's length
            // prefix for this message would be wrong.
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            return size;
        }

        @Override
        public ClanInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 is field 1 with wire type 0 (varint).
                    case 8:
                        this.id = input.readInt64();
                        break;
                    // 18 is field 2 with wire type 2 (length-delimited).
                    case 18:
                        this.name = input.readString();
                        break;
                    default:
                        // Unknown fields are skipped and discarded, so a newer sender's extra
                        // fields do not break parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a standalone ClanInfo. When ClanInfo arrives inside RoomCardInfo, it is read
         * through readMessage in that class instead.
         */
        public static ClanInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClanInfo(), data);
        }
    }

    /**
     * One room as a hall card shows it.
     */
    public static final class RoomCardInfo extends MessageNano {
        /**
         * The shared zero-length default for every RoomCardInfo array, such as HallMod.rooms.
         */
        private static volatile RoomCardInfo[] _emptyArray;

        public static RoomCardInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomCardInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fields 1 to 19 follow in field-number order. writeTo, computeSerializedSize and
         * mergeFrom all handle them in that same order.
         */
        public long id;
        public String name;
        public String icon;
        public String coverPic;
        public String roomImage;
        /**
         * An int32 varint. A negative value would take ten bytes on the wire, as computeInt32Size
         * also counts.
         */
        public int onlineNum;
        public long heat;
        public String label;
        public long lastTime;
        public long flags;
        /**
         * Null means no clan. writeTo omits field 11 entirely in that case, and mergeFrom creates
         * the object only when field 11 arrives.
         */
        public ClanInfo clan;
        /**
         * Only true is ever written, so false and "not sent" cannot be told apart.
         */
        public boolean isPkRoom;
        /**
         * Like clan, null means absent, and mergeFrom creates the object on demand.
         */
        public RoomIndexTag roomIndexTag;
        public int chairs;
        /**
         * Field 15, a repeated string. It defaults to a shared empty array rather than null,
         * though writeTo and computeSerializedSize also tolerate null.
         */
        public String[] roomOwnerInterestTag;
        public String mp3Name;
        public String playGameName;
        public int sex;
        public long ownerId;

        public RoomCardInfo() {
            clear();
        }

        public RoomCardInfo clear() {
            id = 0L;
            name = "";
            icon = "";
            coverPic = "";
            roomImage = "";
            onlineNum = 0;
            heat = 0L;
            label = "";
            lastTime = 0L;
            flags = 0L;
            // Resetting the nested messages to null, rather than clearing them, drops them from
            // output until they are set again.
            clan = null;
            isPkRoom = false;
            roomIndexTag = null;
            chairs = 0;
            // The library's shared zero-length String array. mergeFrom always builds a new array,
            // so this shared one is never written into.
            roomOwnerInterestTag = WireFormatNano.EMPTY_STRING_ARRAY;
            mp3Name = "";
            playGameName = "";
            sex = 0;
            ownerId = 0L;
            // Invalidates any size cached before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.icon.equals("")) {
                output.writeString(3, this.icon);
            }
            if (!this.coverPic.equals("")) {
                output.writeString(4, this.coverPic);
            }
            if (!this.roomImage.equals("")) {
                output.writeString(5, this.roomImage);
            }
            if (this.onlineNum != 0) {
                output.writeInt32(6, this.onlineNum);
            }
            if (this.heat != 0L) {
                output.writeInt64(7, this.heat);
            }
            if (!this.label.equals("")) {
                output.writeString(8, this.label);
            }
            if (this.lastTime != 0L) {
                output.writeInt64(9, this.lastTime);
            }
            if (this.flags != 0L) {
                output.writeInt64(10, this.flags);
            }
            if (this.clan != null) {
                // writeMessage writes a length prefix from the nested message's cached size and
                // then the message body. The parent's size computation, which toByteArray performs
                // first, is what fills that cache.
                output.writeMessage(11, this.clan);
            }
            if (this.isPkRoom) {
                output.writeBool(12, this.isPkRoom);
            }
            if (this.roomIndexTag != null) {
                output.writeMessage(13, this.roomIndexTag);
            }
            if (this.chairs != 0) {
                output.writeInt32(14, this.chairs);
            }
            // Each non-null element is written as its own field-15 entry, not packed. An empty
            // array writes nothing.
            if (this.roomOwnerInterestTag != null) {
                for (String element : this.roomOwnerInterestTag) {
                    // Null slots are skipped here and in computeSerializedSize alike, so the two
                    // stay consistent.
                    if (element != null) {
                        output.writeString(15, element);
                    }
                }
            }
            // Field numbers of 16 and above need a two-byte tag. The tag 130 encodes as the varint
            // bytes 0x82 0x01.
            if (!this.mp3Name.equals("")) {
                output.writeString(16, this.mp3Name);
            }
            if (!this.playGameName.equals("")) {
                output.writeString(17, this.playGameName);
            }
            if (this.sex != 0) {
                output.writeInt32(18, this.sex);
            }
            if (this.ownerId != 0L) {
                output.writeInt64(19, this.ownerId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.icon);
            }
            if (!this.coverPic.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.coverPic);
            }
            if (!this.roomImage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.roomImage);
            }
            if (this.onlineNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.onlineNum);
            }
            if (this.heat != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.heat);
            }
            if (!this.label.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.label);
            }
            if (this.lastTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, this.lastTime);
            }
            if (this.flags != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, this.flags);
            }
            if (this.clan != null) {
                // computeMessageSize asks the nested message for its size, which also refreshes
                // its cached size. That cached value is later read back when the body is written.
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.clan);
            }
            if (this.isPkRoom) {
                // A true bool costs one tag byte plus one value byte, so 2 bytes in total.
                size += CodedOutputByteBufferNano.computeBoolSize(12, this.isPkRoom);
            }
            if (this.roomIndexTag != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, this.roomIndexTag);
            }
            if (this.chairs != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.chairs);
            }
            if (this.roomOwnerInterestTag != null) {
                // Each element costs its own tag byte plus length and data. For example, ["ab",
                // "c"] gives (1 + 1 + 2) + (1 + 1 + 1) = 7 bytes.
                for (String element : this.roomOwnerInterestTag) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(15, element);
                    }
                }
            }
            if (!this.mp3Name.equals("")) {
                // The two-byte tag makes this larger by one. For example, mp3Name "ab" gives 2 + 1
                // + 2 = 5 bytes.
                size += CodedOutputByteBufferNano.computeStringSize(16, this.mp3Name);
            }
            if (!this.playGameName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.playGameName);
            }
            if (this.sex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(18, this.sex);
            }
            if (this.ownerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(19, this.ownerId);
            }
            return size;
        }

        @Override
        public RoomCardInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags are the field number times eight plus the wire type. 8 is field 1,
                    // varint.
                    case 8:
                        this.id = input.readInt64();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    // 26 is field 3, length-delimited.
                    case 26:
                        this.icon = input.readString();
                        break;
                    case 34:
                        this.coverPic = input.readString();
                        break;
                    case 42:
                        this.roomImage = input.readString();
                        break;
                    // 48 is field 6, varint.
                    case 48:
                        this.onlineNum = input.readInt32();
                        break;
                    case 56:
                        this.heat = input.readInt64();
                        break;
                    case 66:
                        this.label = input.readString();
                        break;
                    case 72:
                        this.lastTime = input.readInt64();
                        break;
                    case 80:
                        this.flags = input.readInt64();
                        break;
                    // 90 is field 11, length-delimited. If field 11 appears twice, the second read
                    // merges into the first ClanInfo rather than replacing it.
                    case 90:
                        if (this.clan == null) {
                            this.clan = new ClanInfo();
                        }
                        // readMessage reads the length prefix and parses exactly that many bytes
                        // into the object.
                        input.readMessage(this.clan);
                        break;
                    case 96:
                        this.isPkRoom = input.readBool();
                        break;
                    // 106 is field 13. Like clan, it reuses an existing object, so repeated
                    // occurrences merge into one.
                    case 106:
                        if (this.roomIndexTag == null) {
                            this.roomIndexTag = new RoomIndexTag();
                        }
                        input.readMessage(this.roomIndexTag);
                        break;
                    case 112:
                        this.chairs = input.readInt32();
                        break;
                    // 122 is field 15, length-delimited. Consecutive entries are read as one batch
                    // so that the array is grown only once.
                    case 122: {
                        // Counts how many fields with tag 122 follow in a row, starting from the
                        // tag just read, and rewinds the input. The count is therefore at least 1.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                        // Starts after the existing elements, so a merge appends to the array
                        // rather than replacing it.
                        int i = this.roomOwnerInterestTag == null ? 0 : this.roomOwnerInterestTag.length;
                        String[] newArray = new String[i + length];
                        if (i != 0) {
                            // Copies the old elements to the front, keeping their order.
                            System.arraycopy(this.roomOwnerInterestTag, 0, newArray, 0, i);
                        }
                        // For each element except the last, reads the string and then consumes the
                        // next tag, which is known to be 122 from the count above.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // The last element is read without consuming a tag, so the outer loop's
                        // readTag picks up whatever field comes next. For example, with existing
                        // ["x"] and two incoming entries "a" and "b": length 2 gives an array of
                        // size 3, the loop stores "a" at index 1, and this line stores "b" at
                        // index 2, giving ["x", "a", "b"].
                        newArray[i] = input.readString();
                        // The new array replaces the reference; the old array, possibly the shared
                        // empty one, is left untouched.
                        this.roomOwnerInterestTag = newArray;
                        break;
                    }
                    // 130 is field 16, length-delimited, which is why its tag takes two bytes.
                    case 130:
                        this.mp3Name = input.readString();
                        break;
                    case 138:
                        this.playGameName = input.readString();
                        break;
                    // 144 is field 18, varint.
                    case 144:
                        this.sex = input.readInt32();
                        break;
                    // 152 is field 19, varint.
                    case 152:
                        this.ownerId = input.readInt64();
                        break;
                    default:
                        // Unknown or newer fields are skipped, and an end-group tag stops the
                        // parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a standalone RoomCardInfo. Inside a HallMod, cards are read through readMessage
         * instead.
         */
        public static RoomCardInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomCardInfo(), data);
        }
    }

    /**
     * One user near the player, or one user card of the hall.
     */
    public static final class NearbyUserInfo extends MessageNano {
        /**
         * The shared zero-length default for HallMod.users.
         */
        private static volatile NearbyUserInfo[] _emptyArray;

        public static NearbyUserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NearbyUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fields 1 to 10, in the same order in all three wire methods.
         */
        public long id;
        public long roomId;
        public String name;
        public String coverPic;
        public String icon;
        public int sex;
        /**
         * An int32 varint. Zero is never sent, so a distance of 0 reads back the same as an absent
         * one.
         */
        public int distances;
        public String municipality;
        public int fans;
        public String recommendWord;

        public NearbyUserInfo() {
            clear();
        }

        /**
         * Resets every field to its wire default and drops the cached size.
         */
        public NearbyUserInfo clear() {
            id = 0L;
            roomId = 0L;
            name = "";
            coverPic = "";
            icon = "";
            sex = 0;
            distances = 0;
            municipality = "";
            fans = 0;
            recommendWord = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            if (this.roomId != 0L) {
                output.writeInt64(2, this.roomId);
            }
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (!this.coverPic.equals("")) {
                output.writeString(4, this.coverPic);
            }
            if (!this.icon.equals("")) {
                output.writeString(5, this.icon);
            }
            // An int32 value of 0 is skipped. A negative value would be sign-extended to ten
            // bytes.
            if (this.sex != 0) {
                output.writeInt32(6, this.sex);
            }
            if (this.distances != 0) {
                output.writeInt32(7, this.distances);
            }
            if (!this.municipality.equals("")) {
                output.writeString(8, this.municipality);
            }
            if (this.fans != 0) {
                output.writeInt32(9, this.fans);
            }
            if (!this.recommendWord.equals("")) {
                output.writeString(10, this.recommendWord);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.roomId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (!this.coverPic.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.coverPic);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.icon);
            }
            if (this.sex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.sex);
            }
            if (this.distances != 0) {
                // A positive int32 below 128 costs 2 bytes: one tag byte and one value byte.
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.distances);
            }
            if (!this.municipality.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.municipality);
            }
            if (this.fans != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.fans);
            }
            if (!this.recommendWord.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.recommendWord);
            }
            return size;
        }

        @Override
        public NearbyUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt64();
                        break;
                    // 16 is field 2, varint. It carries roomId, which sits between id and name in
                    // field order.
                    case 16:
                        this.roomId = input.readInt64();
                        break;
                    case 26:
                        this.name = input.readString();
                        break;
                    case 34:
                        this.coverPic = input.readString();
                        break;
                    case 42:
                        this.icon = input.readString();
                        break;
                    case 48:
                        this.sex = input.readInt32();
                        break;
                    case 56:
                        this.distances = input.readInt32();
                        break;
                    // 66 is field 8, length-delimited.
                    case 66:
                        this.municipality = input.readString();
                        break;
                    case 72:
                        this.fans = input.readInt32();
                        break;
                    // 82 is field 10, length-delimited.
                    case 82:
                        this.recommendWord = input.readString();
                        break;
                    default:
                        // Skipped fields are not kept, so writing the message back out loses them.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a standalone user entry from bytes.
         */
        public static NearbyUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NearbyUserInfo(), data);
        }
    }

    /**
     * One entry of a rank card.
     */
    public static final class RankEntry extends MessageNano {
        /**
         * The shared zero-length default for RankBean2.rankList.
         */
        private static volatile RankEntry[] _emptyArray;

        public static RankEntry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RankEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fields 1 to 3 of a single rank entry.
         */
        public long id;
        public String name;
        public String icon;

        public RankEntry() {
            clear();
        }

        /**
         * Called by the constructor and also used to reset an entry before reuse.
         */
        public RankEntry clear() {
            id = 0L;
            name = "";
            icon = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.icon.equals("")) {
                output.writeString(3, this.icon);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.icon);
            }
            return size;
        }

        @Override
        public RankEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt64();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    // 26 is field 3, length-delimited.
                    case 26:
                        this.icon = input.readString();
                        break;
                    default:
                        // An unknown field is skipped, and an end-group tag stops the parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a standalone rank entry.
         */
        public static RankEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RankEntry(), data);
        }
    }

    /**
     * A rank card: the rank list of one type, first entries first.
     */
    public static final class RankBean2 extends MessageNano {
        /**
         * The shared zero-length default for HallMod.ranks.
         */
        private static volatile RankBean2[] _emptyArray;

        public static RankBean2[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RankBean2[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, an int32. Zero is not sent.
         */
        public int rankType;
        public String rankName;
        /**
         * Field 3, a repeated message. Entries keep their wire order, and a merge appends to this
         * array.
         */
        public RankEntry[] rankList;
        public String rankIcon;

        public RankBean2() {
            clear();
        }

        /**
         * Points rankList back at the shared empty array rather than a new one. That array has
         * zero length, so nothing can be written into it.
         */
        public RankBean2 clear() {
            rankType = 0;
            rankName = "";
            rankList = RankEntry.emptyArray();
            rankIcon = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.rankType != 0) {
                output.writeInt32(1, this.rankType);
            }
            if (!this.rankName.equals("")) {
                output.writeString(2, this.rankName);
            }
            if (this.rankList != null) {
                // Each entry is length-prefixed using its cached size, which this message's own
                // size computation must have refreshed first.
                for (RankEntry element : this.rankList) {
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (!this.rankIcon.equals("")) {
                output.writeString(4, this.rankIcon);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.rankType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.rankType);
            }
            if (!this.rankName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.rankName);
            }
            if (this.rankList != null) {
                // computeMessageSize counts the tag, the length varint and the entry's bytes. For
                // example, an entry of 6 bytes adds 1 + 1 + 6 = 8.
                for (RankEntry element : this.rankList) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (!this.rankIcon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.rankIcon);
            }
            return size;
        }

        @Override
        public RankBean2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.rankType = input.readInt32();
                        break;
                    case 18:
                        this.rankName = input.readString();
                        break;
                    // 26 is field 3, length-delimited. A run of consecutive entries is read as one
                    // batch.
                    case 26: {
                        // Counts the run of consecutive tag-26 fields starting from the current
                        // one, then rewinds.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // An existing list is kept and the new entries go after it.
                        int i = this.rankList == null ? 0 : this.rankList.length;
                        RankEntry[] newArray = new RankEntry[i + length];
                        if (i != 0) {
                            System.arraycopy(this.rankList, 0, newArray, 0, i);
                        }
                        // Reads every entry except the last, consuming the repeated tag 26 after
                        // each one.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RankEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last entry is read without consuming a tag. For example, with an
                        // empty list and three entries, the loop fills indexes 0 and 1 and this
                        // fills index 2.
                        newArray[i] = new RankEntry();
                        input.readMessage(newArray[i]);
                        // The new array is published only after all entries are read. If a read
                        // throws, rankList keeps its old contents.
                        this.rankList = newArray;
                        break;
                    }
                    // 34 is field 4, length-delimited.
                    case 34:
                        this.rankIcon = input.readString();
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
         * Parses a standalone rank card.
         */
        public static RankBean2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RankBean2(), data);
        }
    }

    /**
     * A make-friend broadcast shown on the hall broadcast cards; type 1 is the head friend, 2 a normal one.
     */
    public static final class BcFriend extends MessageNano {
        /**
         * The shared zero-length default for HallMod.friends.
         */
        private static volatile BcFriend[] _emptyArray;

        public static BcFriend[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BcFriend[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fields 1 to 8. recordId, playerId, endTime and roomId are int64 varints, and type is an
         * int32.
         */
        public long recordId;
        public long playerId;
        public String name;
        public String icon;
        public String content;
        /**
         * Field 6. The value 0 is the default and is never written.
         */
        public int type;
        public long endTime;
        public long roomId;

        public BcFriend() {
            clear();
        }

        /**
         * Resets all eight fields and drops the cached size.
         */
        public BcFriend clear() {
            recordId = 0L;
            playerId = 0L;
            name = "";
            icon = "";
            content = "";
            type = 0;
            endTime = 0L;
            roomId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.recordId != 0L) {
                output.writeInt64(1, this.recordId);
            }
            if (this.playerId != 0L) {
                output.writeInt64(2, this.playerId);
            }
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (!this.icon.equals("")) {
                output.writeString(4, this.icon);
            }
            if (!this.content.equals("")) {
                output.writeString(5, this.content);
            }
            // For example, type 2 is written as tag 48 followed by the value byte 2, which is 2
            // bytes in total.
            if (this.type != 0) {
                output.writeInt32(6, this.type);
            }
            if (this.endTime != 0L) {
                output.writeInt64(7, this.endTime);
            }
            if (this.roomId != 0L) {
                output.writeInt64(8, this.roomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.recordId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.recordId);
            }
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.playerId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.icon);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.content);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.type);
            }
            if (this.endTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.endTime);
            }
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.roomId);
            }
            return size;
        }

        @Override
        public BcFriend mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.recordId = input.readInt64();
                        break;
                    // 16 is field 2, varint.
                    case 16:
                        this.playerId = input.readInt64();
                        break;
                    case 26:
                        this.name = input.readString();
                        break;
                    case 34:
                        this.icon = input.readString();
                        break;
                    case 42:
                        this.content = input.readString();
                        break;
                    // 48 is field 6, varint.
                    case 48:
                        this.type = input.readInt32();
                        break;
                    case 56:
                        this.endTime = input.readInt64();
                        break;
                    // 64 is field 8, varint.
                    case 64:
                        this.roomId = input.readInt64();
                        break;
                    default:
                        // Unknown fields are skipped and not kept.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a standalone broadcast entry.
         */
        public static BcFriend parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BcFriend(), data);
        }
    }

    /**
     * One module (card) of a hall page, with its title and the items it shows.
     */
    public static final class HallMod extends MessageNano {
        /**
         * The shared zero-length default for GetHallPageRes.mods.
         */
        private static volatile HallMod[] _emptyArray;

        public static HallMod[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HallMod[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fields 1 to 7 are the module's header: id, type, title, two display flags, a more-icon
         * and a line count.
         */
        public int id;
        public int type;
        public String title;
        public boolean showTitle;
        public boolean showMore;
        public String moreIcon;
        public int lineCount;
        /**
         * Fields 8 to 11 are four independent repeated fields. Nothing here ties them to type, so
         * a module can carry any mix of them, and each array keeps its own wire order.
         */
        public RoomCardInfo[] rooms;
        public NearbyUserInfo[] users;
        public RankBean2[] ranks;
        public BcFriend[] friends;

        public HallMod() {
            clear();
        }

        /**
         * Sets all four arrays to their class's shared empty array, so they are non-null but hold
         * no elements.
         */
        public HallMod clear() {
            id = 0;
            type = 0;
            title = "";
            showTitle = false;
            showMore = false;
            moreIcon = "";
            lineCount = 0;
            rooms = RoomCardInfo.emptyArray();
            users = NearbyUserInfo.emptyArray();
            ranks = RankBean2.emptyArray();
            friends = BcFriend.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeInt32(1, this.id);
            }
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            if (!this.title.equals("")) {
                output.writeString(3, this.title);
            }
            // Only true is written. false is the default and costs no bytes.
            if (this.showTitle) {
                output.writeBool(4, this.showTitle);
            }
            if (this.showMore) {
                output.writeBool(5, this.showMore);
            }
            if (!this.moreIcon.equals("")) {
                output.writeString(6, this.moreIcon);
            }
            if (this.lineCount != 0) {
                output.writeInt32(7, this.lineCount);
            }
            // Each non-null card becomes its own field-8 entry, length-prefixed with the card's
            // cached size.
            if (this.rooms != null) {
                for (RoomCardInfo element : this.rooms) {
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            if (this.users != null) {
                for (NearbyUserInfo element : this.users) {
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            // A rank card's own entries are nested inside its field-10 bytes, so they count toward
            // this module's size through computeMessageSize.
            if (this.ranks != null) {
                for (RankBean2 element : this.ranks) {
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            if (this.friends != null) {
                for (BcFriend element : this.friends) {
                    if (element != null) {
                        output.writeMessage(11, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            if (this.showTitle) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.showTitle);
            }
            if (this.showMore) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.showMore);
            }
            if (!this.moreIcon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.moreIcon);
            }
            if (this.lineCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.lineCount);
            }
            if (this.rooms != null) {
                // computeMessageSize also refreshes each card's cached size, which writeTo's
                // writeMessage then uses as the length prefix.
                for (RoomCardInfo element : this.rooms) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                    }
                }
            }
            if (this.users != null) {
                for (NearbyUserInfo element : this.users) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            if (this.ranks != null) {
                for (RankBean2 element : this.ranks) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                    }
                }
            }
            if (this.friends != null) {
                for (BcFriend element : this.friends) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(11, element);
                    }
                }
            }
            return size;
        }

        @Override
        public HallMod mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt32();
                        break;
                    case 16:
                        this.type = input.readInt32();
                        break;
                    case 26:
                        this.title = input.readString();
                        break;
                    // 32 is field 4, varint. readBool treats any non-zero varint as true.
                    case 32:
                        this.showTitle = input.readBool();
                        break;
                    case 40:
                        this.showMore = input.readBool();
                        break;
                    case 50:
                        this.moreIcon = input.readString();
                        break;
                    case 56:
                        this.lineCount = input.readInt32();
                        break;
                    // 66 is field 8, length-delimited. If rooms arrive in two separate runs with
                    // other fields between them, each run is appended in turn, so wire order is
                    // kept.
                    case 66: {
                        // Counts the consecutive tag-66 fields starting here, then rewinds so that
                        // the loop below can read them.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        int i = this.rooms == null ? 0 : this.rooms.length;
                        RoomCardInfo[] newArray = new RoomCardInfo[i + length];
                        if (i != 0) {
                            System.arraycopy(this.rooms, 0, newArray, 0, i);
                        }
                        // Reads each card except the last, then consumes the following tag, which
                        // is known to be 66.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RoomCardInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last card in the run is read without consuming the next tag, which
                        // is left for the outer loop.
                        newArray[i] = new RoomCardInfo();
                        input.readMessage(newArray[i]);
                        this.rooms = newArray;
                        break;
                    }
                    // 74 is field 9, length-delimited. It uses the same run-and-append pattern for
                    // user cards.
                    case 74: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        int i = this.users == null ? 0 : this.users.length;
                        NearbyUserInfo[] newArray = new NearbyUserInfo[i + length];
                        if (i != 0) {
                            System.arraycopy(this.users, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new NearbyUserInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new NearbyUserInfo();
                        input.readMessage(newArray[i]);
                        this.users = newArray;
                        break;
                    }
                    // 82 is field 10. Each rank card read here parses its own nested entries
                    // through RankBean2.mergeFrom.
                    case 82: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        int i = this.ranks == null ? 0 : this.ranks.length;
                        RankBean2[] newArray = new RankBean2[i + length];
                        if (i != 0) {
                            System.arraycopy(this.ranks, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RankBean2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new RankBean2();
                        input.readMessage(newArray[i]);
                        this.ranks = newArray;
                        break;
                    }
                    // 90 is field 11. For example, with two existing friends and a run of one
                    // entry, the array grows to 3, the loop body does not run, and the new entry
                    // lands at index 2.
                    case 90: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                        int i = this.friends == null ? 0 : this.friends.length;
                        BcFriend[] newArray = new BcFriend[i + length];
                        if (i != 0) {
                            System.arraycopy(this.friends, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BcFriend();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new BcFriend();
                        input.readMessage(newArray[i]);
                        this.friends = newArray;
                        break;
                    }
                    default:
                        // Unknown fields are skipped, so a module type carrying new fields still
                        // parses.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a standalone module.
         */
        public static HallMod parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HallMod(), data);
        }
    }

    /**
     * Asks for the modules of one hall page.
     */
    public static final class GetHallPageReq extends MessageNano {
        /**
         * The shared zero-length default array for GetHallPageReq.
         */
        private static volatile GetHallPageReq[] _emptyArray;

        public static GetHallPageReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetHallPageReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1. A value of 0 is never sent, so the receiver sees it as absent.
         */
        public int pageId;
        /**
         * Field 2, an int32, which is also omitted when it is 0.
         */
        public int homeType;

        public GetHallPageReq() {
            clear();
        }

        public GetHallPageReq clear() {
            pageId = 0;
            homeType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.pageId != 0) {
                output.writeInt32(1, this.pageId);
            }
            if (this.homeType != 0) {
                output.writeInt32(2, this.homeType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.pageId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.pageId);
            }
            if (this.homeType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.homeType);
            }
            return size;
        }

        @Override
        public GetHallPageReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.pageId = input.readInt32();
                        break;
                    // 16 is field 2, varint.
                    case 16:
                        this.homeType = input.readInt32();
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
         * Parses request bytes into a new request.
         */
        public static GetHallPageReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetHallPageReq(), data);
        }
    }

    /**
     * The modules of a hall page, in the order shown.
     */
    public static final class GetHallPageRes extends MessageNano {
        /**
         * The shared zero-length default array for GetHallPageRes.
         */
        private static volatile GetHallPageRes[] _emptyArray;

        public static GetHallPageRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetHallPageRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, an int32. It is omitted when it is 0.
         */
        public int pageId;
        /**
         * Field 2, repeated. Modules keep their wire order, and null slots are skipped when
         * writing.
         */
        public HallMod[] mods;

        public GetHallPageRes() {
            clear();
        }

        public GetHallPageRes clear() {
            pageId = 0;
            // Resets to the shared empty HallMod array, so a cleared reply holds no modules.
            mods = HallMod.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.pageId != 0) {
                output.writeInt32(1, this.pageId);
            }
            if (this.mods != null) {
                for (HallMod element : this.mods) {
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
            if (this.pageId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.pageId);
            }
            if (this.mods != null) {
                for (HallMod element : this.mods) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetHallPageRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.pageId = input.readInt32();
                        break;
                    // 18 is field 2, length-delimited. Each run of consecutive modules is read as
                    // one batch.
                    case 18: {
                        // Counts the consecutive tag-18 fields starting here, then rewinds.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.mods == null ? 0 : this.mods.length;
                        HallMod[] newArray = new HallMod[i + length];
                        if (i != 0) {
                            System.arraycopy(this.mods, 0, newArray, 0, i);
                        }
                        // Reads every module except the last, consuming the repeated tag 18 after
                        // each one.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new HallMod();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last module is read without taking the next tag, which is left for
                        // the outer loop.
                        newArray[i] = new HallMod();
                        input.readMessage(newArray[i]);
                        // The combined array replaces mods only after the whole run has parsed.
                        this.mods = newArray;
                        break;
                    }
                    default:
                        // An unknown field is skipped, and an end-group tag ends the parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Turns reply bytes into a new reply, including every nested module, card and entry.
         * Malformed bytes raise InvalidProtocolBufferNanoException.
         */
        public static GetHallPageRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetHallPageRes(), data);
        }
    }
}
