/*
 * Defines protobuf-nano message classes for hall requests and responses, each of which encodes and
 * decodes its own fields in the protobuf wire format. Every class follows one cycle: the
 * constructor calls clear() to set defaults, writeTo emits only non-default fields,
 * computeSerializedSize counts exactly those bytes, and mergeFrom reads tags until the end of
 * input. parseFrom wraps a new instance in MessageNano.mergeFrom. Responses nest other messages:
 * SearchRsp holds SearchRoom and SearchPlayer arrays, GiftRankRsp and RankRsp hold RankList, and
 * RankList holds RankItem.RankUser entries. The only state shared across instances is each element
 * type's lazily built empty array.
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
 * Hall messages (protobuf-javanano): hot search words, room and player search, gift rank and the
 * day/week/month/total rank lists.
 */
public final class HallMessages {
    /**
     * Private so the outer class only groups the nested message types and is never instantiated.
     */
    private HallMessages() {
    }

    /**
     * Asks for the hot search words.
     */
    public static final class HotWordReq extends MessageNano {

        public HotWordReq() {
            // clear() is the single place that sets defaults, so a new instance and a cleared one
            // encode the same; with no fields here it only resets the size cache.
            clear();
        }

        public HotWordReq clear() {
            // A cachedSize of -1 tells MessageNano that getSerializedSize must recompute rather
            // than reuse an earlier value; every clear() in this file resets it because clearing
            // changes what would be written.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // No fields of its own, so nothing is written here beyond what the base class writes.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public HotWordReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads tags until readTag returns 0, which the protobuf input returns at the end of
            // the data; each turn of the loop handles one field.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Every tag is unknown here; parseUnknownField skips over the field's
                        // value and returns false only for an end-group tag, which ends this
                        // message. Skipped fields are not kept, so re-encoding the message drops
                        // them.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Builds a fresh instance and lets MessageNano.mergeFrom drive the parse over the whole
         * array; malformed input surfaces as InvalidProtocolBufferNanoException rather than a
         * plain IOException.
         */
        public static HotWordReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HotWordReq(), data);
        }
    }

    /**
     * The hot search words, hottest first.
     */
    public static final class HotWordRsp extends MessageNano {
        /**
         * Repeated string field 1; each element is sent under its own tag, and null elements are
         * skipped when writing.
         */
        public String[] hotSearchWord;

        public HotWordRsp() {
            clear();
        }

        public HotWordRsp clear() {
            // Defaults to the library's shared zero-length array instead of null, so callers can
            // iterate without a null check; mergeFrom replaces the array rather than writing into
            // it, so the shared array is never changed.
            hotSearchWord = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The null check lets a caller set the field to null, which encodes the same as an
            // empty list.
            if (this.hotSearchWord != null && this.hotSearchWord.length > 0) {
                for (String element : this.hotSearchWord) {
                    if (element != null) {
                        // Writes one tag plus a length-prefixed string for each element, the
                        // unpacked form that repeated strings take.
                        output.writeString(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.hotSearchWord != null && this.hotSearchWord.length > 0) {
                int dataSize = 0;
                int dataCount = 0;
                for (String element : this.hotSearchWord) {
                    if (element != null) {
                        dataCount++;
                        // The NoTag size counts the length prefix and the UTF-8 bytes but not the
                        // field tag, which is added once per counted element below.
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                // Tag 10 (field 1, wire type 2) fits in one byte, hence 1 per element; for
                // example, the words "ab" and "xyz" have NoTag sizes 3 and 4, so dataSize 7 plus 2
                // tag bytes adds 9. Only non-null elements are counted, matching writeTo.
                size += dataSize + 1 * dataCount;
            }
            return size;
        }

        @Override
        public HotWordRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2 (length-delimited): one hot word.
                    case 10: {
                        // Counts how many tag-10 fields follow back to back, starting with the
                        // current one, then rewinds the input so the loop below can read them in
                        // one pass; the array is sized once instead of growing per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Existing elements are kept, so merging appends: with 2 words already
                        // held and 3 arriving, newArray has 5 slots and reading starts at index 2.
                        int i = this.hotSearchWord == null ? 0 : this.hotSearchWord.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.hotSearchWord, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            // Consumes the tag that separates this element from the next one; the
                            // count above guarantees that tag is another 10.
                            input.readTag();
                        }
                        // The last element is read without consuming a following tag, so the outer
                        // loop's readTag sees whatever field comes next.
                        newArray[i] = input.readString();
                        this.hotSearchWord = newArray;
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

        /**
         * Parsing into a new instance means mergeFrom's append logic starts from the empty default
         * array.
         */
        public static HotWordRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HotWordRsp(), data);
        }
    }

    /**
     * Searches rooms and players by a keyword.
     */
    public static final class SearchReq extends MessageNano {
        /**
         * Field 1; an empty keyword is not sent at all, so the receiver sees it as unset.
         */
        public String keyWord;

        public SearchReq() {
            clear();
        }

        public SearchReq clear() {
            keyWord = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Default values are left off the wire; the test calls equals on the field, so keyWord
            // must be non-null when writing.
            if (!this.keyWord.equals("")) {
                output.writeString(1, this.keyWord);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Uses the same condition as writeTo, which keeps the computed size equal to the bytes
            // actually written.
            if (!this.keyWord.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.keyWord);
            }
            return size;
        }

        @Override
        public SearchReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // A repeated occurrence of field 1 overwrites the earlier value, so the
                        // last keyword in the input wins.
                        this.keyWord = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SearchReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchReq(), data);
        }
    }

    /**
     * A room found by a search.
     */
    public static final class SearchRoom extends MessageNano {
        /**
         * One zero-length array shared by all callers of emptyArray(); it is volatile so that a
         * thread seeing the reference also sees the built array.
         */
        private static volatile SearchRoom[] _emptyArray;

        public long roomId;
        public String name;
        public long ownerId;
        public String ownerName;
        public String icon;
        public int onlineNum;

        public static SearchRoom[] emptyArray() {
            // Double-checked: the unlocked test skips the lock once the array exists, and the test
            // inside the lock keeps two racing threads from each building one. The lock object is
            // the library's shared lazy-init lock.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchRoom[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SearchRoom() {
            clear();
        }

        /**
         * Numbers reset to 0 and strings to the empty string, which are the same values writeTo
         * treats as absent, so a cleared room encodes to zero bytes.
         */
        public SearchRoom clear() {
            roomId = 0L;
            name = "";
            ownerId = 0L;
            ownerName = "";
            icon = "";
            onlineNum = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in field-number order, 1 to 6, each only when it differs from its
            // clear() default.
            if (this.roomId != 0L) {
                // writeInt64 encodes the value as a plain varint, so a negative value takes ten
                // bytes.
                output.writeInt64(1, this.roomId);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.ownerId != 0L) {
                output.writeInt64(3, this.ownerId);
            }
            if (!this.ownerName.equals("")) {
                output.writeString(4, this.ownerName);
            }
            if (!this.icon.equals("")) {
                output.writeString(5, this.icon);
            }
            if (this.onlineNum != 0) {
                output.writeInt32(6, this.onlineNum);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.ownerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.ownerId);
            }
            if (!this.ownerName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.ownerName);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.icon);
            }
            if (this.onlineNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.onlineNum);
            }
            return size;
        }

        @Override
        public SearchRoom mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint; ownerId arrives as 24 (field 3, varint), the
                    // strings as 18, 34 and 42 (fields 2, 4 and 5, wire type 2), and onlineNum as
                    // 48 (field 6, varint).
                    case 8:
                        this.roomId = input.readInt64();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    case 24:
                        this.ownerId = input.readInt64();
                        break;
                    case 34:
                        this.ownerName = input.readString();
                        break;
                    case 42:
                        this.icon = input.readString();
                        break;
                    case 48:
                        this.onlineNum = input.readInt32();
                        break;
                    default:
                        // Fields this class does not know are skipped rather than failing the
                        // parse, including a known field number sent with an unexpected wire type,
                        // since that gives a different tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SearchRoom parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchRoom(), data);
        }
    }

    /**
     * A player found by a search; roomId is the room the player is in (0 for none).
     */
    public static final class SearchPlayer extends MessageNano {
        private static volatile SearchPlayer[] _emptyArray;

        public long id;
        public String name;
        public String icon;
        public int sex;
        public long roomId;

        public static SearchPlayer[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchPlayer[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SearchPlayer() {
            clear();
        }

        public SearchPlayer clear() {
            // Uses the same default scheme as SearchRoom; roomId 0 is both the default and the
            // value that is left off the wire.
            id = 0L;
            name = "";
            icon = "";
            sex = 0;
            roomId = 0L;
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
            // sex is an int32; a value of 0 is not written and reads back as 0, so it cannot be
            // told apart from an unset field.
            if (this.sex != 0) {
                output.writeInt32(4, this.sex);
            }
            if (this.roomId != 0L) {
                output.writeInt64(5, this.roomId);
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
            if (this.sex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.sex);
            }
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.roomId);
            }
            return size;
        }

        @Override
        public SearchPlayer mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags here are 8 for id, 18 for name, 26 for icon, 32 for sex and 40 for
                    // roomId: each is the field number shifted left three bits plus its wire type.
                    case 8:
                        this.id = input.readInt64();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    case 26:
                        this.icon = input.readString();
                        break;
                    case 32:
                        this.sex = input.readInt32();
                        break;
                    case 40:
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

        public static SearchPlayer parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchPlayer(), data);
        }
    }

    /**
     * The rooms and players whose name or id holds the keyword.
     */
    public static final class SearchRsp extends MessageNano {
        /**
         * Repeated message field 1; each room is sent as its own length-prefixed submessage.
         */
        public SearchRoom[] listRoom;
        public SearchPlayer[] listPlayer;

        public SearchRsp() {
            clear();
        }

        public SearchRsp clear() {
            // Uses each element type's shared empty array, which emptyArray() builds on first use.
            listRoom = SearchRoom.emptyArray();
            listPlayer = SearchPlayer.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.listRoom != null && this.listRoom.length > 0) {
                for (SearchRoom element : this.listRoom) {
                    // Null slots are skipped in both writeTo and computeSerializedSize, so an
                    // array with gaps still encodes consistently.
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.listPlayer != null && this.listPlayer.length > 0) {
                for (SearchPlayer element : this.listPlayer) {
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
            if (this.listRoom != null && this.listRoom.length > 0) {
                for (SearchRoom element : this.listRoom) {
                    if (element != null) {
                        // computeMessageSize adds the tag, the length varint and the element's own
                        // serialized size.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.listPlayer != null && this.listPlayer.length > 0) {
                for (SearchPlayer element : this.listPlayer) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SearchRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Uses the same append-by-run scheme as the hot word array, but each slot gets
                    // a new SearchRoom that readMessage fills from one length-delimited
                    // submessage.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.listRoom == null ? 0 : this.listRoom.length;
                        SearchRoom[] newArray = new SearchRoom[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.listRoom, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SearchRoom();
                            // readMessage reads the length prefix and limits parsing of the
                            // element to that many bytes, so the element's parse stops at its own
                            // boundary and not at the end of the outer message.
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SearchRoom();
                        input.readMessage(newArray[i]);
                        this.listRoom = newArray;
                        break;
                    }
                    // Tag 18 is field 2, length-delimited: players are read the same way into
                    // their own array.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.listPlayer == null ? 0 : this.listPlayer.length;
                        SearchPlayer[] newArray = new SearchPlayer[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.listPlayer, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SearchPlayer();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SearchPlayer();
                        input.readMessage(newArray[i]);
                        this.listPlayer = newArray;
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

        /**
         * A fresh instance, so both lists start empty and hold only what the data carries.
         */
        public static SearchRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchRsp(), data);
        }
    }

    /**
     * One rank list: the asking player's own entry (null when none) and the entries by place.
     */
    public static final class RankList extends MessageNano {
        /**
         * Field 1; null means the entry is absent, and unlike the string fields it is checked for
         * null before writing.
         */
        public RankItem.RankUser my;
        public RankItem.RankUser[] rank;

        public RankList() {
            clear();
        }

        public RankList clear() {
            // my defaults to null rather than to an empty entry, so its absence survives a write
            // and read round trip.
            my = null;
            rank = RankItem.RankUser.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.my != null) {
                output.writeMessage(1, this.my);
            }
            if (this.rank != null && this.rank.length > 0) {
                for (RankItem.RankUser element : this.rank) {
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
            if (this.my != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.my);
            }
            if (this.rank != null && this.rank.length > 0) {
                for (RankItem.RankUser element : this.rank) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public RankList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // A second field-1 submessage merges into the existing entry instead of
                        // replacing it: the fields it carries overwrite, and the others stay.
                        if (this.my == null) {
                            this.my = new RankItem.RankUser();
                        }
                        input.readMessage(this.my);
                        break;
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.rank == null ? 0 : this.rank.length;
                        // Entries keep their input order and are appended after any entries
                        // already held.
                        RankItem.RankUser[] newArray = new RankItem.RankUser[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.rank, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RankItem.RankUser();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new RankItem.RankUser();
                        input.readMessage(newArray[i]);
                        this.rank = newArray;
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

        public static RankList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RankList(), data);
        }
    }

    /**
     * Asks for the rank of one gift's senders.
     */
    public static final class GiftRankReq extends MessageNano {
        /**
         * giftId is int32 field 1 and playerId is int64 field 2; both are left off the wire when
         * 0.
         */
        public int giftId;
        public long playerId;

        public GiftRankReq() {
            clear();
        }

        public GiftRankReq clear() {
            giftId = 0;
            playerId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.giftId != 0) {
                output.writeInt32(1, this.giftId);
            }
            if (this.playerId != 0L) {
                output.writeInt64(2, this.playerId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.giftId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.giftId);
            }
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.playerId);
            }
            return size;
        }

        @Override
        public GiftRankReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 8 and 16 are fields 1 and 2 as varints; a different wire type for
                    // either field falls to the default branch and is skipped.
                    case 8:
                        this.giftId = input.readInt32();
                        break;
                    case 16:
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

        public static GiftRankReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GiftRankReq(), data);
        }
    }

    /**
     * The gift rank.
     */
    public static final class GiftRankRsp extends MessageNano {
        /**
         * Stays null until it is set or a tag-10 submessage is read, so callers must check it
         * before use.
         */
        public RankList giftRank;

        public GiftRankRsp() {
            clear();
        }

        public GiftRankRsp clear() {
            giftRank = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A non-null RankList is always written, so even an empty one goes out as a tag byte
            // plus a zero length byte, 2 bytes in all; present-but-empty therefore differs from
            // null after a round trip.
            if (this.giftRank != null) {
                output.writeMessage(1, this.giftRank);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.giftRank != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.giftRank);
            }
            return size;
        }

        @Override
        public GiftRankRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Created on the first tag 10; later occurrences merge into the same
                        // RankList, so rank entries from several submessages are appended.
                        if (this.giftRank == null) {
                            this.giftRank = new RankList();
                        }
                        input.readMessage(this.giftRank);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GiftRankRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GiftRankRsp(), data);
        }
    }

    /**
     * Asks for the rank lists of one type, for every period.
     */
    public static final class RankReq extends MessageNano {
        /**
         * type and playerId are the two request fields, numbered 1 and 2; mergeFrom overwrites
         * each with the last value read.
         */
        public int type;
        public long playerId;

        public RankReq() {
            clear();
        }

        public RankReq clear() {
            type = 0;
            playerId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.playerId != 0L) {
                output.writeInt64(2, this.playerId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.playerId);
            }
            return size;
        }

        @Override
        public RankReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.type = input.readInt32();
                        break;
                    case 16:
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

        public static RankReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RankReq(), data);
        }
    }

    /**
     * The rank lists of one type by period; a period without data is null.
     */
    public static final class RankRsp extends MessageNano {
        /**
         * Field 1; the four RankList fields follow as fields 2 to 5.
         */
        public int rankType;
        public RankList day;
        public RankList week;
        public RankList month;
        public RankList total;

        public RankRsp() {
            clear();
        }

        public RankRsp clear() {
            rankType = 0;
            // All four lists default to null, and writeTo and computeSerializedSize skip null
            // ones, so only the lists actually set are encoded.
            day = null;
            week = null;
            month = null;
            total = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.rankType != 0) {
                output.writeInt32(1, this.rankType);
            }
            if (this.day != null) {
                output.writeMessage(2, this.day);
            }
            if (this.week != null) {
                output.writeMessage(3, this.week);
            }
            if (this.month != null) {
                output.writeMessage(4, this.month);
            }
            if (this.total != null) {
                output.writeMessage(5, this.total);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.rankType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.rankType);
            }
            if (this.day != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.day);
            }
            if (this.week != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.week);
            }
            if (this.month != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.month);
            }
            if (this.total != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.total);
            }
            return size;
        }

        @Override
        public RankRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.rankType = input.readInt32();
                        break;
                    case 18:
                        // Each period list is created at its first tag and merged into after that;
                        // tags 18, 26, 34 and 42 are fields 2 to 5 with wire type 2.
                        if (this.day == null) {
                            this.day = new RankList();
                        }
                        input.readMessage(this.day);
                        break;
                    case 26:
                        if (this.week == null) {
                            this.week = new RankList();
                        }
                        input.readMessage(this.week);
                        break;
                    case 34:
                        if (this.month == null) {
                            this.month = new RankList();
                        }
                        input.readMessage(this.month);
                        break;
                    case 42:
                        if (this.total == null) {
                            this.total = new RankList();
                        }
                        input.readMessage(this.total);
                        break;
                    // Unknown fields are skipped here as in every other message in this file; an
                    // end-group tag stops the parse and returns what has been read.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Unlike mergeFrom on an existing instance, parseFrom always starts from the clear()
         * defaults.
         */
        public static RankRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RankRsp(), data);
        }
    }
}
