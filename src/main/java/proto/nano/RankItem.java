/*
 * Defines four protobuf-javanano messages for rank lists and effects: RankUser carries a repeated
 * EffectEntry field, Effect holds a configuration record, and RoomPattern is the template record
 * that RoomProto's PatternListRes nests. Each message has the same life cycle. The constructor
 * calls clear() to set proto defaults. computeSerializedSize() and writeTo() walk the fields in
 * number order and leave out any scalar at its default. mergeFrom() reads tags until it sees 0,
 * assigns known fields and skips the rest. The size and write methods must test identical
 * conditions, because the computed size becomes the length prefix whenever the message is nested
 * in another.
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
 * Rank and effect messages (protobuf-javanano): a player on a rank list, the effects a player owns
 * and the effect configurations they point at.
 */
public final class RankItem {
    /**
     * Private, so RankItem is only a namespace: callers build the nested message classes, never
     * RankItem itself.
     */
    private RankItem() {
    }

    /**
     * One effect a player owns, by configuration id, and whether it is in use.
     */
    public static final class EffectEntry extends MessageNano {
        /**
         * Zero-length array shared by every caller of emptyArray(); volatile, so a thread that
         * reads it as non-null also sees the finished array.
         */
        private static volatile EffectEntry[] _emptyArray;

        public int id;
        public boolean isUse;
        /**
         * When it expires, in seconds; -1 never.
         */
        public int endTime;

        /**
         * Double-checked lazy init. The unlocked test skips the lock once the array exists. The
         * test repeated under InternalNano.LAZY_INIT_LOCK stops two racing threads from each
         * storing a different array. Callers share the result, and with length zero it has no slot
         * one caller could change under another.
         */
        public static EffectEntry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EffectEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EffectEntry() {
            // Runs clear(), so a new message starts at the proto defaults with its size marked
            // uncomputed.
            clear();
        }

        /**
         * Resets in place and returns this for chaining. Clearing before a second mergeFrom stops
         * values from the first decode surviving when the second input omits a field.
         */
        public EffectEntry clear() {
            id = 0;
            isUse = false;
            endTime = 0;
            // -1 marks the serialized size as not yet computed, so the library recomputes it
            // instead of trusting a size left from the old values.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A field equal to its default is not written. The reader's clear() restores it, so on
            // the wire a 0 and an absent field are the same.
            if (this.id != 0) {
                output.writeInt32(1, this.id);
            }
            if (this.isUse) {
                output.writeBool(2, this.isUse);
            }
            // The int32 varint encoding sign-extends a negative endTime such as -1 to 64 bits, so
            // it takes 10 bytes plus a 1-byte tag. A positive value like 3600 takes 2 bytes plus
            // the tag.
            if (this.endTime != 0) {
                output.writeInt32(3, this.endTime);
            }
            // Base-class output, if any, follows this message's own fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base-class size and adds the same fields under the same tests as
            // writeTo. If the two drifted apart, an enclosing message would write a length prefix
            // that does not match the bytes that follow.
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
            }
            if (this.isUse) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isUse);
            }
            if (this.endTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.endTime);
            }
            return size;
        }

        @Override
        public EffectEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at the end of the input, or at the limit of the nested message
                // being read, and that ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // A tag is fieldNumber << 3 | wireType: 8 is field 1 varint, 16 is field 2
                    // varint and 24 is field 3 varint.
                    case 8:
                        this.id = input.readInt32();
                        break;
                    case 16:
                        this.isUse = input.readBool();
                        break;
                    case 24:
                        this.endTime = input.readInt32();
                        break;
                    default:
                        // Any other tag is skipped and its data dropped. parseUnknownField returns
                        // false only for an end-group tag, which also ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Decodes a whole byte array into a new instance. Malformed or truncated data raises
         * InvalidProtocolBufferNanoException.
         */
        public static EffectEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EffectEntry(), data);
        }
    }

    /**
     * An effect configuration: its id and type (7 a decoration, 15 an entrance animation, ...),
     * its name, its image and the animation it shows.
     */
    public static final class Effect extends MessageNano {
        private static volatile Effect[] _emptyArray;

        public int id;
        public int type;
        /**
         * name, url and showUrl default to "" and must stay non-null, because writeTo and
         * computeSerializedSize call equals on them.
         */
        public String name;
        public String url;
        public String showUrl;

        public static Effect[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Effect[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Effect() {
            clear();
        }

        public Effect clear() {
            id = 0;
            type = 0;
            name = "";
            url = "";
            showUrl = "";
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
            // An empty string is left out like any other default, so a decoded Effect cannot tell
            // an empty name from a missing one.
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (!this.url.equals("")) {
                output.writeString(4, this.url);
            }
            if (!this.showUrl.equals("")) {
                output.writeString(5, this.showUrl);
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
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.url);
            }
            if (!this.showUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.showUrl);
            }
            return size;
        }

        @Override
        public Effect mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Strings use wire type 2 (length-delimited): 26 is field 3, 34 is field 4 and
                    // 42 is field 5, for example 5 << 3 | 2 = 42.
                    case 26:
                        this.name = input.readString();
                        break;
                    case 34:
                        this.url = input.readString();
                        break;
                    case 42:
                        this.showUrl = input.readString();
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
         * Returns a fresh Effect filled from the bytes, or throws on bad input.
         */
        public static Effect parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Effect(), data);
        }
    }

    /**
     * A player on a rank list: who, the value ranked by, the gap to the one above, the place, the room
     * the player is in (0 for none) and the player's effects.
     */
    public static final class RankUser extends MessageNano {
        private static volatile RankUser[] _emptyArray;

        /**
         * id, value, resTime, gapVal and roomId are 64-bit and go through writeInt64 and
         * readInt64; the other numbers are int32.
         */
        public long id;
        public String name;
        public int sex;
        public int level;
        public long value;
        public long resTime;
        public long gapVal;
        public String icon;
        public int giftId;
        public int giftNum;
        public int ranking;
        public long roomId;
        /**
         * Repeated field 13. clear() installs the shared empty array, so it is not null after
         * construction.
         */
        public EffectEntry[] effect;

        public static RankUser[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RankUser[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RankUser() {
            clear();
        }

        public RankUser clear() {
            id = 0L;
            name = "";
            sex = 0;
            level = 0;
            value = 0L;
            resTime = 0L;
            gapVal = 0L;
            icon = "";
            giftId = 0;
            giftNum = 0;
            ranking = 0;
            roomId = 0L;
            // Holding the shared empty array works because mergeFrom never writes into the
            // existing array: it builds a new one and reassigns effect.
            effect = EffectEntry.emptyArray();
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
            if (this.sex != 0) {
                output.writeInt32(3, this.sex);
            }
            if (this.level != 0) {
                output.writeInt32(4, this.level);
            }
            if (this.value != 0L) {
                output.writeInt64(5, this.value);
            }
            if (this.resTime != 0L) {
                output.writeInt64(6, this.resTime);
            }
            if (this.gapVal != 0L) {
                output.writeInt64(7, this.gapVal);
            }
            if (!this.icon.equals("")) {
                output.writeString(8, this.icon);
            }
            if (this.giftId != 0) {
                output.writeInt32(9, this.giftId);
            }
            if (this.giftNum != 0) {
                output.writeInt32(10, this.giftNum);
            }
            if (this.ranking != 0) {
                output.writeInt32(11, this.ranking);
            }
            if (this.roomId != 0L) {
                output.writeInt64(12, this.roomId);
            }
            // Each non-null element becomes its own field-13 entry, in array order. Null slots are
            // skipped here and in computeSerializedSize alike, so the size and the bytes agree.
            if (this.effect != null && this.effect.length > 0) {
                for (EffectEntry element : this.effect) {
                    if (element != null) {
                        output.writeMessage(13, element);
                    }
                }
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
            if (this.sex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.sex);
            }
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.level);
            }
            if (this.value != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.value);
            }
            if (this.resTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.resTime);
            }
            if (this.gapVal != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.gapVal);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.icon);
            }
            if (this.giftId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.giftId);
            }
            if (this.giftNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.giftNum);
            }
            if (this.ranking != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.ranking);
            }
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(12, this.roomId);
            }
            if (this.effect != null && this.effect.length > 0) {
                for (EffectEntry element : this.effect) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(13, element);
                    }
                }
            }
            return size;
        }

        @Override
        public RankUser mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    case 24:
                        this.sex = input.readInt32();
                        break;
                    case 32:
                        this.level = input.readInt32();
                        break;
                    case 40:
                        this.value = input.readInt64();
                        break;
                    case 48:
                        this.resTime = input.readInt64();
                        break;
                    case 56:
                        this.gapVal = input.readInt64();
                        break;
                    case 66:
                        this.icon = input.readString();
                        break;
                    case 72:
                        this.giftId = input.readInt32();
                        break;
                    case 80:
                        this.giftNum = input.readInt32();
                        break;
                    case 88:
                        this.ranking = input.readInt32();
                        break;
                    case 96:
                        this.roomId = input.readInt64();
                        break;
                    // 106 is field 13 length-delimited (13 << 3 | 2). The whole run of consecutive
                    // field-13 entries is read at once and appended after any effects already
                    // held.
                    case 106: {
                        // Counts how many field-13 tags follow in a row, starting with the one
                        // just read, then rewinds the input so the messages themselves can be read
                        // next.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                        int i = this.effect == null ? 0 : this.effect.length;
                        // Example: with 2 effects already held and 3 consecutive entries in the
                        // input, i is 2 and the new array has 5 slots; the first 2 are copied
                        // across.
                        EffectEntry[] newArray = new EffectEntry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.effect, 0, newArray, 0, i);
                        }
                        // Reads each entry but the last, then consumes the following tag, which
                        // the count guarantees is another 106. In the example this fills slots 2
                        // and 3.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new EffectEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last entry is read without consuming a tag, so the outer loop's
                        // readTag sees whatever field comes next; this is slot 4 in the example.
                        newArray[i] = new EffectEntry();
                        input.readMessage(newArray[i]);
                        // Assigned only after the array is filled. If readMessage throws part way,
                        // effect still refers to the old array.
                        this.effect = newArray;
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

        public static RankUser parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RankUser(), data);
        }
    }

    /**
     * A room template (pattern): its picture, name and pattern code.
     */
    public static final class RoomPattern extends MessageNano {
        private static volatile RoomPattern[] _emptyArray;

        public static RoomPattern[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomPattern[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * url and name are strings that must not be null, because writeTo calls equals on them;
         * roomPattern is an int32 left out when 0.
         */
        public String url;
        public String name;
        public int roomPattern;

        public RoomPattern() {
            clear();
        }

        public RoomPattern clear() {
            url = "";
            name = "";
            roomPattern = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.url.equals("")) {
                output.writeString(1, this.url);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.roomPattern != 0) {
                output.writeInt32(3, this.roomPattern);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.roomPattern != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.roomPattern);
            }
            return size;
        }

        @Override
        public RoomPattern mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is field 1 and 18 is field 2, both length-delimited; 24 is field 3
                    // varint.
                    case 10:
                        this.url = input.readString();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    case 24:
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

        public static RoomPattern parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomPattern(), data);
        }
    }

}
