/*
 * Holds the best-friend list and dismiss messages. Each is a MessageNano whose public fields are
 * reset by clear(), and whose writeTo, computeSerializedSize and mergeFrom move them to and from
 * protobuf wire format. A field is written only when it differs from its default (0, false or the
 * empty string). computeSerializedSize must test the same conditions, since its result becomes a
 * nested message's length prefix. mergeFrom reads tags until readTag gives 0, lets a repeated
 * scalar tag keep its last value, and in IntimateListRes appends each nested friend, config or
 * history through the static append helpers. Unknown tags are skipped.
 */
package proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Best-friend messages (protobuf-javanano).
 */
public final class IntimateProto {
    /**
     * Serves only to group the nested messages and append helpers; the private constructor keeps
     * it from being instantiated.
     */
    private IntimateProto() {
    }

    /**
     * A best friend of a player: the relation's type and title, its level and time.
     */
    public static final class IntimateFriend extends MessageNano {
        /**
         * Field numbers follow declaration order, 1 for friendId through 13 for ended. writeTo,
         * computeSerializedSize and the case labels in mergeFrom each repeat that numbering, so a
         * field renumbered in one of them must be renumbered in all three or old and new data stop
         * matching.
         */
        public long friendId;
        public String friendName;
        public String friendIcon;
        public int type;
        public int type2;
        public String intimateTitle;
        public int expLevel;
        public long exp;
        public long nextLevelExp;
        public long roomTime;
        public long intimateVal;
        public long created;
        public long ended;

        /**
         * Starting from clear() keeps every string non-null. writeTo and computeSerializedSize
         * need that because they call equals on each string field; a field set to null afterwards
         * makes them throw NullPointerException.
         */
        public IntimateFriend() {
            clear();
        }

        /**
         * Returns this so a reset can be chained. It is also how a reused instance is emptied
         * before a fresh mergeFrom, since mergeFrom alone only overwrites the fields present in
         * the input.
         */
        public IntimateFriend clear() {
            friendId = 0L;
            friendName = "";
            friendIcon = "";
            type = 0;
            type2 = 0;
            intimateTitle = "";
            expLevel = 0;
            exp = 0L;
            nextLevelExp = 0L;
            roomTime = 0L;
            intimateVal = 0L;
            created = 0L;
            ended = 0L;
            // -1 marks the cached serialized size as unknown, so it is recomputed through
            // computeSerializedSize the next time the size is asked for, instead of reusing a size
            // from before the reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field number. The bytes must be exactly the count
         * computeSerializedSize predicts, which holds only while both methods skip the same
         * default values.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An int64 goes out as a varint: friendId 300 takes one tag byte plus two value bytes,
            // three in all, while 0 is left out entirely and reads back as 0 from clear().
            if (friendId != 0L) output.writeInt64(1, friendId);
            if (!friendName.equals("")) output.writeString(2, friendName);
            if (!friendIcon.equals("")) output.writeString(3, friendIcon);
            // A negative int32 is sign-extended to 64 bits before varint encoding, so type -1
            // costs ten value bytes plus the tag, eleven bytes, against two for type 1.
            if (type != 0) output.writeInt32(4, type);
            if (type2 != 0) output.writeInt32(5, type2);
            if (!intimateTitle.equals("")) output.writeString(6, intimateTitle);
            if (expLevel != 0) output.writeInt32(7, expLevel);
            if (exp != 0L) output.writeInt64(8, exp);
            if (nextLevelExp != 0L) output.writeInt64(9, nextLevelExp);
            if (roomTime != 0L) output.writeInt64(10, roomTime);
            if (intimateVal != 0L) output.writeInt64(11, intimateVal);
            if (created != 0L) output.writeInt64(12, created);
            if (ended != 0L) output.writeInt64(13, ended);
            // The base writeTo in MessageNano writes nothing, so the output is exactly the fields
            // above.
            super.writeTo(output);
        }

        /**
         * Adds the encoded length of each non-default field, tag included. A string counts its
         * UTF-8 bytes, so a friendName of abc adds 1 tag + 1 length + 3 = 5 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (friendId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, friendId);
            if (!friendName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, friendName);
            if (!friendIcon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, friendIcon);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, type);
            if (type2 != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, type2);
            if (!intimateTitle.equals("")) size += CodedOutputByteBufferNano.computeStringSize(6, intimateTitle);
            if (expLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, expLevel);
            if (exp != 0L) size += CodedOutputByteBufferNano.computeInt64Size(8, exp);
            if (nextLevelExp != 0L) size += CodedOutputByteBufferNano.computeInt64Size(9, nextLevelExp);
            if (roomTime != 0L) size += CodedOutputByteBufferNano.computeInt64Size(10, roomTime);
            if (intimateVal != 0L) size += CodedOutputByteBufferNano.computeInt64Size(11, intimateVal);
            if (created != 0L) size += CodedOutputByteBufferNano.computeInt64Size(12, created);
            if (ended != 0L) size += CodedOutputByteBufferNano.computeInt64Size(13, ended);
            return size;
        }

        /**
         * Loops field by field until the input ends. Each case assigns into this object, so
         * calling it on an instance that already holds data merges the input over it rather than
         * replacing it.
         */
        @Override
        public IntimateFriend mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag packs the field number and wire type as number × 8 + type, where type 0 is
                // a varint and 2 a length-delimited value; readTag gives 0 once no bytes remain.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 is never a valid field, so it ends the message with whatever has been
                    // read; an empty input therefore yields all defaults.
                    case 0:
                        return this;
                    case 8:
                        friendId = input.readInt64();
                        break;
                    // 18 is field 2 with wire type 2 (2 × 8 + 2): friendName arrives as a
                    // length-prefixed UTF-8 string.
                    case 18:
                        friendName = input.readString();
                        break;
                    case 26:
                        friendIcon = input.readString();
                        break;
                    case 32:
                        type = input.readInt32();
                        break;
                    case 40:
                        type2 = input.readInt32();
                        break;
                    case 50:
                        intimateTitle = input.readString();
                        break;
                    case 56:
                        expLevel = input.readInt32();
                        break;
                    case 64:
                        exp = input.readInt64();
                        break;
                    case 72:
                        nextLevelExp = input.readInt64();
                        break;
                    case 80:
                        roomTime = input.readInt64();
                        break;
                    case 88:
                        intimateVal = input.readInt64();
                        break;
                    case 96:
                        created = input.readInt64();
                        break;
                    // 104 is field 13, ended, as a varint (13 × 8 + 0); field numbers up to 15
                    // keep the tag to one byte.
                    case 104:
                        ended = input.readInt64();
                        break;
                    default:
                        // Skips a field this class does not know by its wire type. A false result,
                        // which comes from an end-group tag, stops the parse and keeps what was
                        // read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Request with a player id and a history flag. Both are omitted on the wire when 0 or false,
     * so an empty request parses as player 0 without history.
     */
    public static final class IntimateListReq extends MessageNano {
        public long playerId;
        public boolean history;

        public IntimateListReq() {
            clear();
        }

        public IntimateListReq clear() {
            playerId = 0L;
            history = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) output.writeInt64(1, playerId);
            // A bool is written only when true and then takes two bytes, tag 16 and value 1; false
            // is never sent.
            if (history) output.writeBool(2, history);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
            if (history) size += CodedOutputByteBufferNano.computeBoolSize(2, history);
            return size;
        }

        /**
         * Tag 8 is playerId (field 1, varint) and tag 16 is history (field 2, varint); any other
         * value goes to the default branch.
         */
        @Override
        public IntimateListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        playerId = input.readInt64();
                        break;
                    case 16:
                        history = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * How a kind of best friend (type2) is drawn: its name, colours and images.
     */
    public static final class IntimateConfig extends MessageNano {
        /**
         * type is the only non-string field. Fields 2 to 13 are strings, so their tags in
         * mergeFrom run 18, 26 and so on up to 106, growing by 8 per field number with wire type
         * 2.
         */
        public int type;
        public String name;
        public String listTitleTextColor;
        public String listThemeColor;
        public String listTagImageUrl;
        public String listBackImageUrl;
        public String zoneThemeColor;
        public String zoneBackImageUrl;
        public String zoneHeadImageFrameUrl;
        public String zonePlayerNameColor;
        public String zoneValuesTextColor;
        public String zoneDescColor;
        public String animationSourceUrl;

        public IntimateConfig() {
            clear();
        }

        public IntimateConfig clear() {
            type = 0;
            name = "";
            listTitleTextColor = "";
            listThemeColor = "";
            listTagImageUrl = "";
            listBackImageUrl = "";
            zoneThemeColor = "";
            zoneBackImageUrl = "";
            zoneHeadImageFrameUrl = "";
            zonePlayerNameColor = "";
            zoneValuesTextColor = "";
            zoneDescColor = "";
            animationSourceUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // type 0 is left out, so a config of type 0 carries only its non-empty strings.
            if (type != 0) output.writeInt32(1, type);
            // Every string is tested for emptiness before writing, so the receiver cannot tell an
            // empty colour or image url from one never set.
            if (!name.equals("")) output.writeString(2, name);
            if (!listTitleTextColor.equals("")) output.writeString(3, listTitleTextColor);
            if (!listThemeColor.equals("")) output.writeString(4, listThemeColor);
            if (!listTagImageUrl.equals("")) output.writeString(5, listTagImageUrl);
            if (!listBackImageUrl.equals("")) output.writeString(6, listBackImageUrl);
            if (!zoneThemeColor.equals("")) output.writeString(7, zoneThemeColor);
            if (!zoneBackImageUrl.equals("")) output.writeString(8, zoneBackImageUrl);
            if (!zoneHeadImageFrameUrl.equals("")) output.writeString(9, zoneHeadImageFrameUrl);
            if (!zonePlayerNameColor.equals("")) output.writeString(10, zonePlayerNameColor);
            if (!zoneValuesTextColor.equals("")) output.writeString(11, zoneValuesTextColor);
            if (!zoneDescColor.equals("")) output.writeString(12, zoneDescColor);
            if (!animationSourceUrl.equals("")) output.writeString(13, animationSourceUrl);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, name);
            if (!listTitleTextColor.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, listTitleTextColor);
            if (!listThemeColor.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, listThemeColor);
            if (!listTagImageUrl.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, listTagImageUrl);
            if (!listBackImageUrl.equals("")) size += CodedOutputByteBufferNano.computeStringSize(6, listBackImageUrl);
            if (!zoneThemeColor.equals("")) size += CodedOutputByteBufferNano.computeStringSize(7, zoneThemeColor);
            if (!zoneBackImageUrl.equals("")) size += CodedOutputByteBufferNano.computeStringSize(8, zoneBackImageUrl);
            if (!zoneHeadImageFrameUrl.equals("")) size += CodedOutputByteBufferNano.computeStringSize(9, zoneHeadImageFrameUrl);
            if (!zonePlayerNameColor.equals("")) size += CodedOutputByteBufferNano.computeStringSize(10, zonePlayerNameColor);
            if (!zoneValuesTextColor.equals("")) size += CodedOutputByteBufferNano.computeStringSize(11, zoneValuesTextColor);
            if (!zoneDescColor.equals("")) size += CodedOutputByteBufferNano.computeStringSize(12, zoneDescColor);
            if (!animationSourceUrl.equals("")) size += CodedOutputByteBufferNano.computeStringSize(13, animationSourceUrl);
            return size;
        }

        /**
         * Same read loop as the other messages; a string tag seen twice keeps its second value.
         */
        @Override
        public IntimateConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        type = input.readInt32();
                        break;
                    case 18:
                        name = input.readString();
                        break;
                    case 26:
                        listTitleTextColor = input.readString();
                        break;
                    case 34:
                        listThemeColor = input.readString();
                        break;
                    case 42:
                        listTagImageUrl = input.readString();
                        break;
                    case 50:
                        listBackImageUrl = input.readString();
                        break;
                    case 58:
                        zoneThemeColor = input.readString();
                        break;
                    case 66:
                        zoneBackImageUrl = input.readString();
                        break;
                    case 74:
                        zoneHeadImageFrameUrl = input.readString();
                        break;
                    case 82:
                        zonePlayerNameColor = input.readString();
                        break;
                    case 90:
                        zoneValuesTextColor = input.readString();
                        break;
                    case 98:
                        zoneDescColor = input.readString();
                        break;
                    // 106 is field 13 with wire type 2 (13 × 8 + 2), the last string,
                    // animationSourceUrl.
                    case 106:
                        animationSourceUrl = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * An ended best friendship: who, which kind, from when to when and the time together.
     */
    public static final class IntimateHistory extends MessageNano {
        /**
         * Seven fields numbered 1 to 7. friendId, friendName, friendIcon and type share numbers 1
         * to 4 and their tags with IntimateFriend, while applyAt, dismissAt and roomTime take 5 to
         * 7. Tags 40 and 56 therefore mean applyAt and roomTime here but type2 and expLevel in
         * IntimateFriend.
         */
        public long friendId;
        public String friendName;
        public String friendIcon;
        public int type;
        public long applyAt;
        public long dismissAt;
        public long roomTime;

        public IntimateHistory() {
            clear();
        }

        public IntimateHistory clear() {
            friendId = 0L;
            friendName = "";
            friendIcon = "";
            type = 0;
            applyAt = 0L;
            dismissAt = 0L;
            roomTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (friendId != 0L) output.writeInt64(1, friendId);
            if (!friendName.equals("")) output.writeString(2, friendName);
            if (!friendIcon.equals("")) output.writeString(3, friendIcon);
            if (type != 0) output.writeInt32(4, type);
            if (applyAt != 0L) output.writeInt64(5, applyAt);
            if (dismissAt != 0L) output.writeInt64(6, dismissAt);
            if (roomTime != 0L) output.writeInt64(7, roomTime);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (friendId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, friendId);
            if (!friendName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, friendName);
            if (!friendIcon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, friendIcon);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, type);
            if (applyAt != 0L) size += CodedOutputByteBufferNano.computeInt64Size(5, applyAt);
            if (dismissAt != 0L) size += CodedOutputByteBufferNano.computeInt64Size(6, dismissAt);
            if (roomTime != 0L) size += CodedOutputByteBufferNano.computeInt64Size(7, roomTime);
            return size;
        }

        @Override
        public IntimateHistory mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        friendId = input.readInt64();
                        break;
                    case 18:
                        friendName = input.readString();
                        break;
                    case 26:
                        friendIcon = input.readString();
                        break;
                    case 32:
                        type = input.readInt32();
                        break;
                    case 40:
                        applyAt = input.readInt64();
                        break;
                    case 48:
                        dismissAt = input.readInt64();
                        break;
                    case 56:
                        roomTime = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Response holding three repeated messages and a slot level. clear() gives empty arrays rather
     * than null, so writeTo and computeSerializedSize can iterate them without a null test.
     */
    public static final class IntimateListRes extends MessageNano {
        public IntimateFriend[] friends;
        public int slotLevel;
        public IntimateConfig[] configs;
        public IntimateHistory[] histories;

        public IntimateListRes() {
            clear();
        }

        public IntimateListRes clear() {
            friends = new IntimateFriend[0];
            slotLevel = 0;
            configs = new IntimateConfig[0];
            // clear() swaps in new zero-length arrays; arrays already handed to callers are not
            // emptied by it.
            histories = new IntimateHistory[0];
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each element becomes its own field-1 entry with a length prefix. Null elements are
            // skipped here and in computeSerializedSize alike, so an array with null slots still
            // serializes consistently.
            for (IntimateFriend v : friends) {
                if (v != null) output.writeMessage(1, v);
            }
            if (slotLevel != 0) output.writeInt32(2, slotLevel);
            for (IntimateConfig v : configs) {
                if (v != null) output.writeMessage(3, v);
            }
            for (IntimateHistory v : histories) {
                if (v != null) output.writeMessage(4, v);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // computeMessageSize adds the tag, the varint length and the nested message's own
            // size; for a friend of 20 bytes that is 1 + 1 + 20 = 22.
            int size = super.computeSerializedSize();
            for (IntimateFriend v : friends) {
                if (v != null) size += CodedOutputByteBufferNano.computeMessageSize(1, v);
            }
            if (slotLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, slotLevel);
            for (IntimateConfig v : configs) {
                if (v != null) size += CodedOutputByteBufferNano.computeMessageSize(3, v);
            }
            for (IntimateHistory v : histories) {
                if (v != null) size += CodedOutputByteBufferNano.computeMessageSize(4, v);
            }
            return size;
        }

        @Override
        public IntimateListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is field 1 with wire type 2. A new IntimateFriend is filled from the
                    // length-delimited bytes and appended, so n friend entries give an array of n
                    // in input order.
                    case 10:
                        IntimateFriend v1 = new IntimateFriend();
                        input.readMessage(v1);
                        // append copies the array one element longer each time, so reading n
                        // entries makes n copies; the previous array is not modified.
                        friends = append(friends, v1);
                        break;
                    // 16 is field 2 as a varint. slotLevel is the only scalar in this message, and
                    // a repeated tag keeps the last value.
                    case 16:
                        slotLevel = input.readInt32();
                        break;
                    case 26:
                        IntimateConfig v3 = new IntimateConfig();
                        input.readMessage(v3);
                        configs = append(configs, v3);
                        break;
                    case 34:
                        IntimateHistory v4 = new IntimateHistory();
                        input.readMessage(v4);
                        histories = append(histories, v4);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Request naming a friend id and a type; 0 in either is not written and reads back as 0.
     */
    public static final class DismissReq extends MessageNano {
        public long friendId;
        public int type;

        public DismissReq() {
            clear();
        }

        public DismissReq clear() {
            friendId = 0L;
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (friendId != 0L) output.writeInt64(1, friendId);
            if (type != 0) output.writeInt32(2, type);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (friendId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, friendId);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            return size;
        }

        @Override
        public DismissReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        friendId = input.readInt64();
                        break;
                    case 16:
                        type = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Response with one friend id under field 1, tag 8.
     */
    public static final class DismissRes extends MessageNano {
        public long friendId;

        public DismissRes() {
            clear();
        }

        public DismissRes clear() {
            friendId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (friendId != 0L) output.writeInt64(1, friendId);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (friendId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, friendId);
            return size;
        }

        @Override
        public DismissRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        friendId = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Returns a new array one element longer with v at the end; a is left unchanged. For a of
     * length 2, b has length 3 and b[2] is v, and an empty a gives a one-element array.
     */
    static IntimateConfig[] append(IntimateConfig[] a, IntimateConfig v) {
        IntimateConfig[] b = java.util.Arrays.copyOf(a, a.length + 1);
        b[a.length] = v;
        return b;
    }

    /**
     * Same growth as the IntimateConfig overload; Java picks the overload from the element type at
     * the call in mergeFrom.
     */
    static IntimateFriend[] append(IntimateFriend[] a, IntimateFriend v) {
        IntimateFriend[] b = java.util.Arrays.copyOf(a, a.length + 1);
        b[a.length] = v;
        return b;
    }

    static IntimateHistory[] append(IntimateHistory[] a, IntimateHistory v) {
        IntimateHistory[] b = java.util.Arrays.copyOf(a, a.length + 1);
        b[a.length] = v;
        return b;
    }
}
