/*
 * Encodes and decodes the wire messages for gifts, make-friend broadcasts, the headline and room
 * chat, each as a nested class on the protobuf nano runtime. Every message keeps its data in
 * public fields, and the constructor calls clear(), which gives each field its zero, empty-string,
 * empty-array or null default and marks the cached size as stale. To send, the runtime asks
 * computeSerializedSize for the byte count and then calls writeTo; both walk the fields in the
 * same order under the same tests and leave out any field still at its default. To receive,
 * mergeFrom reads tags until it gets 0 at the end of input, overwriting scalars, merging into
 * nested messages already present and appending to repeated fields, so a decode should start from
 * a new or cleared instance.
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
 * Gift, make-friend and room-entrance messages (protobuf-javanano).
 */
public final class GiftProtoMessages {
    /**
     * The holder only groups the message classes, so the private constructor keeps it from being
     * instantiated.
     */
    private GiftProtoMessages() {
    }

    /**
     * Asks for the room to meet a player in: the player, the one met (0 for none) and the room the
     * gift was sent in (0 for none).
     */
    public static final class MakeFriendReq extends MessageNano {
        /**
         * Sent as field 1 (tag 8); like every int64 field here it is a varint, so a small positive
         * id costs one or two bytes while a negative one costs ten.
         */
        public long playerId;
        /**
         * Left at 0 when no one is met, and 0 is never put on the wire, so the receiver reads the
         * same 0 from an absent field.
         */
        public long toId;
        /**
         * Field 3; the same rule holds, so a gift room of 0 and no gift room at all encode
         * identically.
         */
        public long giftRoomId;

        public MakeFriendReq() {
            // Giving every field its default at construction means an untouched request encodes to
            // zero bytes.
            clear();
        }

        /**
         * Returns this so reset and reuse can be chained; a cachedSize of -1 marks the stored size
         * as stale, so the runtime recomputes it before the next write instead of using a size
         * from before the reset.
         */
        public MakeFriendReq clear() {
            playerId = 0L;
            toId = 0L;
            giftRoomId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each field is guarded by the same default test used in computeSerializedSize; a
            // field at 0 produces no bytes at all.
            if (this.playerId != 0L) {
                // The tag written before the value is (1 << 3) | 0 = 8, field number 1 with wire
                // type 0 for a varint; a playerId of 300 then follows as two varint bytes, three
                // bytes in all.
                output.writeInt64(1, this.playerId);
            }
            if (this.toId != 0L) {
                output.writeInt64(2, this.toId);
            }
            if (this.giftRoomId != 0L) {
                output.writeInt64(3, this.giftRoomId);
            }
            // Called after the known fields, matching computeSerializedSize, which starts from the
            // base size, so the two stay in step.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The size must count exactly what writeTo emits, under the same tests and for the
            // same fields; when this message sits inside another, the runtime writes this number
            // as its length prefix, and a mismatch would make the receiver read past or short of
            // the message.
            int size = super.computeSerializedSize();
            if (this.playerId != 0L) {
                // For playerId 300 this adds 1 tag byte and 2 varint bytes, 3 in all; for playerId
                // 5 it adds 2.
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            if (this.toId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.toId);
            }
            if (this.giftRoomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.giftRoomId);
            }
            return size;
        }

        @Override
        public MakeFriendReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads one field per turn; each case consumes exactly the value its tag announces,
            // leaving the input at the next tag.
            while (true) {
                // The input returns 0 once it has no more bytes, or at the end of a nested
                // message's length, and case 0 turns that into a normal return.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 is field 1 as a varint; a second field 1 in the same input overwrites the
                    // earlier value.
                    case 8:
                        this.playerId = input.readInt64();
                        break;
                    // 16 is (2 << 3) | 0, field 2 as a varint.
                    case 16:
                        this.toId = input.readInt64();
                        break;
                    // 24 is (3 << 3) | 0, field 3 as a varint.
                    case 24:
                        this.giftRoomId = input.readInt64();
                        break;
                    default:
                        // Tags this class does not know, such as fields a newer sender adds, are
                        // skipped by the library and the loop goes on; it returns false only for
                        // an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Decodes a complete byte array into a new instance, so no earlier state is merged in; the
         * library throws InvalidProtocolBufferNanoException if the bytes are truncated or
         * malformed.
         */
        public static MakeFriendReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MakeFriendReq(), data);
        }
    }

    /**
     * The room to enter.
     */
    public static final class MakeFriendRsp extends MessageNano {
        /**
         * Field 1 (tag 8); a room of 0 is not written, so an empty answer decodes to roomId 0.
         */
        public long roomId;

        public MakeFriendRsp() {
            clear();
        }

        /**
         * Because mergeFrom overwrites only the fields present in the input, clearing before reuse
         * keeps an old roomId from surviving a decode that carries none.
         */
        public MakeFriendRsp clear() {
            roomId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // roomId 7 gives the two bytes 08 07; roomId 0 gives nothing.
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors the test in writeTo: 0 for an empty answer, 2 for roomId 7.
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            return size;
        }

        /**
         * Merges into this instance, so a roomId already set stays when the input has no field 1.
         */
        @Override
        public MakeFriendRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        /**
         * An empty array is valid input and yields roomId 0.
         */
        public static MakeFriendRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MakeFriendRsp(), data);
        }
    }

    /**
     * Follows a jump broadcast into its room: the broadcasting player and the broadcast's time.
     */
    public static final class JumpRoomReq extends MessageNano {
        /**
         * The broadcasting player's id, field 1 (tag 8).
         */
        public long playerId;
        /**
         * Field 2 (tag 16); 0 is not written.
         */
        public long createTime;

        public JumpRoomReq() {
            clear();
        }

        /**
         * Both fields return to 0, the value writeTo treats as absent.
         */
        public JumpRoomReq clear() {
            playerId = 0L;
            createTime = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in number order: playerId 5 with createTime 0 encodes as the two bytes 08
         * 05, and with createTime 1 as 08 05 10 01.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.playerId != 0L) {
                output.writeInt64(1, this.playerId);
            }
            if (this.createTime != 0L) {
                output.writeInt64(2, this.createTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base size and adds each non-default field, 4 for the second example
            // in writeTo.
            int size = super.computeSerializedSize();
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            if (this.createTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.createTime);
            }
            return size;
        }

        /**
         * Tags 8 and 16 match the ones writeTo emits; anything else is skipped.
         */
        @Override
        public JumpRoomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.playerId = input.readInt64();
                        break;
                    case 16:
                        this.createTime = input.readInt64();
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
         * Decodes into a new request, so both fields start at 0 before the bytes are read.
         */
        public static JumpRoomReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JumpRoomReq(), data);
        }
    }

    /**
     * The answer to JumpRoomReq.
     */
    public static final class JumpRoomRes extends MessageNano {

        public JumpRoomRes() {
            clear();
        }

        /**
         * With no fields of its own, resetting only marks the cached size as stale.
         */
        public JumpRoomRes clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Adds nothing beyond the base class, so an answer encodes to an empty byte array.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Equals the base size, matching writeTo.
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Apart from the end of input, every tag is skipped, so extra fields from the sender do
         * not cause an error.
         */
        @Override
        public JumpRoomRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Accepts an empty array, which is what writeTo produces.
         */
        public static JumpRoomRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JumpRoomRes(), data);
        }
    }

    /**
     * A player in a room, as the entrance banner, the chairs and the user list show it: id, name, avatar, levels, role (adminType), whether it is the first visit, the player's effects, the room (for the enter push), and on a chair its online state and mic switches.
     */
    public static final class AdminEntry extends MessageNano {
        /**
         * Cached zero-length array shared by every caller of emptyArray; volatile so a thread that
         * reads it as non-null also sees it fully built.
         */
        private static volatile AdminEntry[] _emptyArray;

        /**
         * Double-checked lazy creation: the unlocked test spares later calls the lock, and the
         * test under InternalNano.LAZY_INIT_LOCK keeps two first callers from each making an
         * array; sharing one instance is harmless because a zero-length array has nothing to
         * change.
         */
        public static AdminEntry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdminEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated field 1; clear sets it to the shared empty array of RankItem.EffectEntry rather
         * than null, so mergeFrom can append to it and writeTo finds nothing to write.
         */
        public RankItem.EffectEntry[] effect;
        /**
         * wealthLevel and charmLevel are int32 fields 2 and 3, written only when non-zero.
         */
        public int wealthLevel;
        public int charmLevel;
        /**
         * name and icon must be non-null when writing or sizing, since both methods call equals on
         * them; clear sets them to the empty string.
         */
        public String name;
        public String icon;
        /**
         * Field 6; false is the default and is never written.
         */
        public boolean isNew;
        /**
         * Field 7 (tag 56), which comes after the effects, levels and strings on the wire.
         */
        public long id;
        public int adminType;
        /**
         * Field 9 (tag 72); left at 0 it adds no bytes.
         */
        public long roomId;
        /**
         * Fields 10 to 14 describe the player on a chair; at their defaults of 0 and false they
         * add no bytes, so an entry with none of them set carries none of them on the wire.
         */
        public int onlineState;
        public boolean chairBanSpeak;
        public boolean soundOnoff;
        public boolean chairSpeakOnoff;
        public boolean accompanyOnoff;

        public AdminEntry() {
            clear();
        }

        public AdminEntry clear() {
            // Every field gets the value writeTo treats as absent, so a cleared entry writes
            // nothing.
            effect = RankItem.EffectEntry.emptyArray();
            wealthLevel = 0;
            charmLevel = 0;
            name = "";
            icon = "";
            isNew = false;
            id = 0L;
            adminType = 0;
            roomId = 0L;
            onlineState = 0;
            chairBanSpeak = false;
            soundOnoff = false;
            chairSpeakOnoff = false;
            accompanyOnoff = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null element is its own field-1 entry: tag 10 ((1 << 3) | 2,
            // length-delimited), the element's byte length as a varint, then the element; a null
            // array and null elements are left out.
            if (this.effect != null) {
                for (RankItem.EffectEntry element : this.effect) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.wealthLevel != 0) {
                output.writeInt32(2, this.wealthLevel);
            }
            if (this.charmLevel != 0) {
                output.writeInt32(3, this.charmLevel);
            }
            // A name of "abc" takes 1 tag byte (34), 1 length byte and 3 bytes of UTF-8, 5 in all.
            if (!this.name.equals("")) {
                output.writeString(4, this.name);
            }
            if (!this.icon.equals("")) {
                output.writeString(5, this.icon);
            }
            // A true bool is written as its tag and the byte 1, two bytes; false writes nothing.
            if (this.isNew) {
                output.writeBool(6, this.isNew);
            }
            if (this.id != 0L) {
                output.writeInt64(7, this.id);
            }
            if (this.adminType != 0) {
                output.writeInt32(8, this.adminType);
            }
            if (this.roomId != 0L) {
                output.writeInt64(9, this.roomId);
            }
            if (this.onlineState != 0) {
                output.writeInt32(10, this.onlineState);
            }
            if (this.chairBanSpeak) {
                output.writeBool(11, this.chairBanSpeak);
            }
            if (this.soundOnoff) {
                output.writeBool(12, this.soundOnoff);
            }
            if (this.chairSpeakOnoff) {
                output.writeBool(13, this.chairSpeakOnoff);
            }
            // Field 14 still has a one-byte tag, 112 ((14 << 3) | 0); field numbers 16 and above
            // would need two-byte tags.
            if (this.accompanyOnoff) {
                output.writeBool(14, this.accompanyOnoff);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Same loop and null tests as in writeTo, so skipped elements are also left out of the
            // size.
            if (this.effect != null) {
                for (RankItem.EffectEntry element : this.effect) {
                    if (element != null) {
                        // Counts the tag, the length varint and the element's own size: an
                        // EffectEntry of 4 bytes adds 1 + 1 + 4 = 6.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.wealthLevel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.wealthLevel);
            }
            if (this.charmLevel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.charmLevel);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.name);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.icon);
            }
            if (this.isNew) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.isNew);
            }
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.id);
            }
            if (this.adminType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.adminType);
            }
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, this.roomId);
            }
            if (this.onlineState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.onlineState);
            }
            if (this.chairBanSpeak) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, this.chairBanSpeak);
            }
            if (this.soundOnoff) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, this.soundOnoff);
            }
            if (this.chairSpeakOnoff) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, this.chairSpeakOnoff);
            }
            if (this.accompanyOnoff) {
                size += CodedOutputByteBufferNano.computeBoolSize(14, this.accompanyOnoff);
            }
            return size;
        }

        /**
         * Fields may arrive in any order and any may be absent; absent ones keep whatever this
         * instance already held.
         */
        @Override
        public AdminEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is field 1, length-delimited: one effect entry.
                    case 10: {
                        // The library steps over this entry and every field-1 entry directly
                        // behind it, counts them, then rewinds the input to where it was, so the
                        // array is grown once per run instead of once per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Effects already held are kept in front: two entries, then a name, then
                        // three more entries gives five effects in wire order.
                        int i = this.effect == null ? 0 : this.effect.length;
                        RankItem.EffectEntry[] newArray = new RankItem.EffectEntry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.effect, 0, newArray, 0, i);
                        }
                        // Reads every element but the last and, after each, consumes the next tag,
                        // which the look-ahead showed to be another 10; with three effects held
                        // and a run of two, only slot 3 is filled here.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RankItem.EffectEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without taking the following tag, so the
                        // readTag at the top of the loop sees the next field; in the example above
                        // this fills slot 4.
                        newArray[i] = new RankItem.EffectEntry();
                        input.readMessage(newArray[i]);
                        // Assigned only once every element has been read, so an IOException
                        // partway through leaves the previous array in place.
                        this.effect = newArray;
                        break;
                    }
                    case 16:
                        this.wealthLevel = input.readInt32();
                        break;
                    case 24:
                        this.charmLevel = input.readInt32();
                        break;
                    // 34 is (4 << 3) | 2, field 4 as a length-delimited string.
                    case 34:
                        this.name = input.readString();
                        break;
                    case 42:
                        this.icon = input.readString();
                        break;
                    // 48 is field 6 as a varint; any non-zero value reads as true.
                    case 48:
                        this.isNew = input.readBool();
                        break;
                    case 56:
                        this.id = input.readInt64();
                        break;
                    case 64:
                        this.adminType = input.readInt32();
                        break;
                    // 72 is field 9, an int64 varint.
                    case 72:
                        this.roomId = input.readInt64();
                        break;
                    case 80:
                        this.onlineState = input.readInt32();
                        break;
                    // 88 through 112 are fields 11 to 14, each a varint bool.
                    case 88:
                        this.chairBanSpeak = input.readBool();
                        break;
                    case 96:
                        this.soundOnoff = input.readBool();
                        break;
                    case 104:
                        this.chairSpeakOnoff = input.readBool();
                        break;
                    case 112:
                        this.accompanyOnoff = input.readBool();
                        break;
                    default:
                        // Unknown tags are skipped so an entry from a sender with more fields
                        // still decodes.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Decodes into a fresh entry, so effect starts empty and holds only the entries in the
         * given bytes.
         */
        public static AdminEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdminEntry(), data);
        }
    }

    /**
     * The headline of the make-friend broadcasts: who holds it, its text and gold, and its show and protect time (seconds).
     */
    public static final class Headline extends MessageNano {
        /**
         * Field 1, the id of the player holding the headline.
         */
        public long playerId;
        public String icon;
        /**
         * int32 field 3; 0 is not written.
         */
        public int sex;
        public String name;
        /**
         * The headline text, field 5; must be non-null when writing.
         */
        public String content;
        /**
         * Field 6, an int32; a negative value would be sign-extended to ten varint bytes, while a
         * positive one below 128 takes one.
         */
        public int gold;
        public int wealthLevel;
        public int charmLevel;
        /**
         * protectTime and showTime are int32 fields 9 and 10; at 0 they are left out.
         */
        public int protectTime;
        public int showTime;

        public Headline() {
            clear();
        }

        /**
         * Strings are reset to empty rather than null, so writeTo and computeSerializedSize can
         * call equals on every string field.
         */
        public Headline clear() {
            playerId = 0L;
            icon = "";
            sex = 0;
            name = "";
            content = "";
            gold = 0;
            wealthLevel = 0;
            charmLevel = 0;
            protectTime = 0;
            showTime = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in number order 1 to 10, each only when it differs from its default; a
         * headline holding only gold 100 encodes as 30 64, two bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.playerId != 0L) {
                output.writeInt64(1, this.playerId);
            }
            // icon is field 2, tag 18.
            if (!this.icon.equals("")) {
                output.writeString(2, this.icon);
            }
            if (this.sex != 0) {
                output.writeInt32(3, this.sex);
            }
            if (!this.name.equals("")) {
                output.writeString(4, this.name);
            }
            if (!this.content.equals("")) {
                output.writeString(5, this.content);
            }
            if (this.gold != 0) {
                output.writeInt32(6, this.gold);
            }
            if (this.wealthLevel != 0) {
                output.writeInt32(7, this.wealthLevel);
            }
            if (this.charmLevel != 0) {
                output.writeInt32(8, this.charmLevel);
            }
            if (this.protectTime != 0) {
                output.writeInt32(9, this.protectTime);
            }
            if (this.showTime != 0) {
                output.writeInt32(10, this.showTime);
            }
            super.writeTo(output);
        }

        /**
         * Follows writeTo field by field; for the gold-only example this gives 2.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.icon);
            }
            if (this.sex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.sex);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.name);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.content);
            }
            if (this.gold != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.gold);
            }
            if (this.wealthLevel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.wealthLevel);
            }
            if (this.charmLevel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.charmLevel);
            }
            if (this.protectTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.protectTime);
            }
            if (this.showTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.showTime);
            }
            return size;
        }

        /**
         * As a nested message inside GetHeadlineRes, this reads from input limited to the nested
         * length, so readTag returns 0 at that end and case 0 hands control back to the outer
         * parser.
         */
        @Override
        public Headline mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.playerId = input.readInt64();
                        break;
                    // 18 is (2 << 3) | 2, field 2 as a string.
                    case 18:
                        this.icon = input.readString();
                        break;
                    case 24:
                        this.sex = input.readInt32();
                        break;
                    case 34:
                        this.name = input.readString();
                        break;
                    // 42 is field 5, the content string.
                    case 42:
                        this.content = input.readString();
                        break;
                    case 48:
                        this.gold = input.readInt32();
                        break;
                    case 56:
                        this.wealthLevel = input.readInt32();
                        break;
                    case 64:
                        this.charmLevel = input.readInt32();
                        break;
                    // 72 and 80 are fields 9 and 10 as varints.
                    case 72:
                        this.protectTime = input.readInt32();
                        break;
                    case 80:
                        this.showTime = input.readInt32();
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
     * The current headline (answer and push); none when no one holds it.
     */
    public static final class GetHeadlineRes extends MessageNano {
        /**
         * Field 1 (tag 10); null means no one holds the headline.
         */
        public Headline headline;

        public GetHeadlineRes() {
            clear();
        }

        public GetHeadlineRes clear() {
            // null rather than an empty Headline, so "none" stays distinguishable from a headline
            // whose fields are all defaults.
            headline = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A non-null headline is written even when every field is at its default; it then
            // takes the two bytes 0A 00 and decodes as a non-null, empty Headline.
            if (this.headline != null) {
                output.writeMessage(1, this.headline);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.headline != null) {
                // Counts tag, length varint and the Headline's size; an empty headline adds 2.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.headline);
            }
            return size;
        }

        @Override
        public GetHeadlineRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is field 1 as a nested message.
                    case 10:
                        // An existing headline is reused, so a second field 1 in the same input
                        // merges into the first instead of replacing it; decode into a new or
                        // cleared instance to avoid carrying fields over.
                        if (this.headline == null) {
                            this.headline = new Headline();
                        }
                        // Reads the length prefix, limits the input to it, runs
                        // Headline.mergeFrom, then lifts the limit again.
                        input.readMessage(this.headline);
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
     * The top-line price: the tip, the lowest gold and the step.
     */
    public static final class TopLineConfig extends MessageNano {
        /**
         * Field 1, the text shown with the price; must be non-null when writing.
         */
        public String tip;
        /**
         * baseGold and addGold are int32 fields 2 and 3, each left out at 0.
         */
        public int baseGold;
        public int addGold;

        public TopLineConfig() {
            clear();
        }

        public TopLineConfig clear() {
            tip = "";
            baseGold = 0;
            addGold = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * A config with an empty tip, baseGold 100 and addGold 0 writes only 10 64, two bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.tip.equals("")) {
                output.writeString(1, this.tip);
            }
            if (this.baseGold != 0) {
                output.writeInt32(2, this.baseGold);
            }
            if (this.addGold != 0) {
                output.writeInt32(3, this.addGold);
            }
            super.writeTo(output);
        }

        /**
         * Same tests as writeTo, giving 2 for that example.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.tip.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.tip);
            }
            if (this.baseGold != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.baseGold);
            }
            if (this.addGold != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.addGold);
            }
            return size;
        }

        @Override
        public TopLineConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is field 1, the tip string; 16 and 24 carry the two gold values.
                    case 10:
                        this.tip = input.readString();
                        break;
                    case 16:
                        this.baseGold = input.readInt32();
                        break;
                    case 24:
                        this.addGold = input.readInt32();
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
     * The answer to the top-line query.
     */
    public static final class GiftInfo extends MessageNano {
        /**
         * Field 1; left null when the answer carries no config.
         */
        public TopLineConfig config;

        public GiftInfo() {
            clear();
        }

        public GiftInfo clear() {
            config = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written even with all-default fields, as the two bytes 0A 00.
            if (this.config != null) {
                output.writeMessage(1, this.config);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.config != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.config);
            }
            return size;
        }

        @Override
        public GiftInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Reuses an existing config, merging a repeated field 1 into one object.
                        if (this.config == null) {
                            this.config = new TopLineConfig();
                        }
                        input.readMessage(this.config);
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
     * A top-line purchase: the text and the gold offered.
     */
    public static final class TopLineInfo extends MessageNano {
        /**
         * Field 1; must be non-null when writing, as equals is called on it.
         */
        public String content;
        /**
         * Field 2, the gold offered, as an int32.
         */
        public int gold;

        public TopLineInfo() {
            clear();
        }

        public TopLineInfo clear() {
            content = "";
            gold = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * content "hi" with gold 50 encodes as 0A 02 68 69 10 32, six bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.content.equals("")) {
                output.writeString(1, this.content);
            }
            if (this.gold != 0) {
                output.writeInt32(2, this.gold);
            }
            super.writeTo(output);
        }

        /**
         * Same tests as writeTo; six for the example there.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.content);
            }
            if (this.gold != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.gold);
            }
            return size;
        }

        @Override
        public TopLineInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is the content string and 16 the gold varint.
                    case 10:
                        this.content = input.readString();
                        break;
                    case 16:
                        this.gold = input.readInt32();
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
     * The answer to a top-line purchase: the gold left.
     */
    public static final class TopLineResult extends MessageNano {
        /**
         * An int64 while TopLineInfo.gold is an int32; for values from 0 upward both encode as the
         * same varint bytes, and a balance of 0 is not written.
         */
        public long gold;

        public TopLineResult() {
            clear();
        }

        public TopLineResult clear() {
            gold = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A balance of 1000 takes tag 08 and two varint bytes.
            if (this.gold != 0L) {
                output.writeInt64(1, this.gold);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.gold != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.gold);
            }
            return size;
        }

        /**
         * 8 is field 1 as a varint; other tags are skipped.
         */
        @Override
        public TopLineResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.gold = input.readInt64();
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
     * A gift sent in a room, as a broadcast row shows it.
     */
    public static final class GiftRecord extends MessageNano {
        /**
         * roomId, recvId and sendId are int64 fields 1 to 3.
         */
        public long roomId;
        public long recvId;
        public long sendId;
        /**
         * giftId and giftNum are int32 fields 4 and 7.
         */
        public int giftId;
        /**
         * sendName and recvName are fields 5 and 6.
         */
        public String sendName;
        public String recvName;
        public int giftNum;
        /**
         * Field 8, a plain string on the wire like the names.
         */
        public String roomPwd;
        /**
         * recvSex and sendSex are int32 fields 9 and 10.
         */
        public int recvSex;
        public int sendSex;
        /**
         * recvIcon and sendIcon are fields 11 and 12.
         */
        public String recvIcon;
        public String sendIcon;

        public GiftRecord() {
            clear();
        }

        /**
         * Strings are reset to "" rather than null because writeTo and computeSerializedSize call
         * equals on each of the six string fields.
         */
        public GiftRecord clear() {
            roomId = 0L;
            recvId = 0L;
            sendId = 0L;
            giftId = 0;
            sendName = "";
            recvName = "";
            giftNum = 0;
            roomPwd = "";
            recvSex = 0;
            sendSex = 0;
            recvIcon = "";
            sendIcon = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 12 in number order, each only when not at its default; a record
         * holding only giftId 3 and giftNum 1 is 20 03 38 01.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            if (this.recvId != 0L) {
                output.writeInt64(2, this.recvId);
            }
            if (this.sendId != 0L) {
                output.writeInt64(3, this.sendId);
            }
            if (this.giftId != 0) {
                output.writeInt32(4, this.giftId);
            }
            if (!this.sendName.equals("")) {
                output.writeString(5, this.sendName);
            }
            if (!this.recvName.equals("")) {
                output.writeString(6, this.recvName);
            }
            if (this.giftNum != 0) {
                output.writeInt32(7, this.giftNum);
            }
            if (!this.roomPwd.equals("")) {
                output.writeString(8, this.roomPwd);
            }
            if (this.recvSex != 0) {
                output.writeInt32(9, this.recvSex);
            }
            if (this.sendSex != 0) {
                output.writeInt32(10, this.sendSex);
            }
            if (!this.recvIcon.equals("")) {
                output.writeString(11, this.recvIcon);
            }
            if (!this.sendIcon.equals("")) {
                output.writeString(12, this.sendIcon);
            }
            super.writeTo(output);
        }

        /**
         * Keeps the same order and tests as writeTo; 4 for the example there.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            if (this.recvId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.recvId);
            }
            if (this.sendId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.sendId);
            }
            if (this.giftId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.giftId);
            }
            if (!this.sendName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.sendName);
            }
            if (!this.recvName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.recvName);
            }
            if (this.giftNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.giftNum);
            }
            if (!this.roomPwd.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.roomPwd);
            }
            if (this.recvSex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.recvSex);
            }
            if (this.sendSex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.sendSex);
            }
            if (!this.recvIcon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.recvIcon);
            }
            if (!this.sendIcon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.sendIcon);
            }
            return size;
        }

        /**
         * Nested in Broadcast, this runs on input limited to the record's length, so case 0 ends
         * it at the record's end.
         */
        @Override
        public GiftRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.roomId = input.readInt64();
                        break;
                    case 16:
                        this.recvId = input.readInt64();
                        break;
                    case 24:
                        this.sendId = input.readInt64();
                        break;
                    // 32 is field 4 (giftId) as a varint.
                    case 32:
                        this.giftId = input.readInt32();
                        break;
                    // 42 and 50 are fields 5 and 6, the two names.
                    case 42:
                        this.sendName = input.readString();
                        break;
                    case 50:
                        this.recvName = input.readString();
                        break;
                    case 56:
                        this.giftNum = input.readInt32();
                        break;
                    // 66 is (8 << 3) | 2, field 8 as a string.
                    case 66:
                        this.roomPwd = input.readString();
                        break;
                    case 72:
                        this.recvSex = input.readInt32();
                        break;
                    case 80:
                        this.sendSex = input.readInt32();
                        break;
                    // 90 and 98 are fields 11 and 12, the two icons.
                    case 90:
                        this.recvIcon = input.readString();
                        break;
                    case 98:
                        this.sendIcon = input.readString();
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
     * A make-friend broadcast to send: its text and type (0 normal, 1 jump).
     */
    public static final class BroadcastReq extends MessageNano {
        /**
         * Field 1, the broadcast text.
         */
        public String content;
        /**
         * Field 2; 0 for a normal broadcast is not written, so a normal request carries only its
         * text.
         */
        public int type;

        public BroadcastReq() {
            clear();
        }

        public BroadcastReq clear() {
            content = "";
            type = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * "hi" as a jump (type 1) encodes as 0A 02 68 69 10 01; as a normal one it stops after the
         * text.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.content.equals("")) {
                output.writeString(1, this.content);
            }
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.content);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            return size;
        }

        @Override
        public BroadcastReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.content = input.readString();
                        break;
                    // 16 is field 2; when it is absent type stays 0, a normal broadcast.
                    case 16:
                        this.type = input.readInt32();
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
     * The seconds until the player may send this type again.
     */
    public static final class BroadcastRes extends MessageNano {
        /**
         * Field 1; 0 is not written, so an empty answer reads as 0 seconds.
         */
        public int nextTime;

        public BroadcastRes() {
            clear();
        }

        public BroadcastRes clear() {
            nextTime = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.nextTime != 0) {
                output.writeInt32(1, this.nextTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.nextTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.nextTime);
            }
            return size;
        }

        @Override
        public BroadcastRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 is field 1 as a varint.
                    case 8:
                        this.nextTime = input.readInt32();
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
     * One broadcast row: view type 0 room, 1 jump, 2 gift.
     */
    public static final class Broadcast extends MessageNano {
        /**
         * Shared zero-length array handed out by emptyArray.
         */
        private static volatile Broadcast[] _emptyArray;

        /**
         * Creates the array on first call and returns it afterwards; BroadcastList.clear uses it
         * as the starting list, and since it has no elements, sharing it changes nothing.
         */
        public static Broadcast[] emptyArray() {
            if (_emptyArray == null) {
                _emptyArray = new Broadcast[0];
            }
            return _emptyArray;
        }

        /**
         * Field 1, a string id; "" is not written.
         */
        public String id;
        /**
         * Field 2; 0 (room) is the default and is not written.
         */
        public int viewType;
        public long roomId;
        public long playerId;
        public String name;
        public String content;
        /**
         * Field 7, an int64 varint.
         */
        public long createTime;
        public int sex;
        /**
         * label and icon are strings, fields 9 and 10.
         */
        public String label;
        public String icon;
        /**
         * Field 11, nested; null unless a record is attached.
         */
        public GiftRecord gift;

        public Broadcast() {
            clear();
        }

        public Broadcast clear() {
            id = "";
            viewType = 0;
            roomId = 0L;
            playerId = 0L;
            name = "";
            content = "";
            createTime = 0L;
            sex = 0;
            label = "";
            icon = "";
            gift = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in order 1 to 11; a non-null gift is written as tag 90, its length and the
         * record's bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (this.viewType != 0) {
                output.writeInt32(2, this.viewType);
            }
            if (this.roomId != 0L) {
                output.writeInt64(3, this.roomId);
            }
            if (this.playerId != 0L) {
                output.writeInt64(4, this.playerId);
            }
            if (!this.name.equals("")) {
                output.writeString(5, this.name);
            }
            if (!this.content.equals("")) {
                output.writeString(6, this.content);
            }
            if (this.createTime != 0L) {
                output.writeInt64(7, this.createTime);
            }
            if (this.sex != 0) {
                output.writeInt32(8, this.sex);
            }
            if (!this.label.equals("")) {
                output.writeString(9, this.label);
            }
            if (!this.icon.equals("")) {
                output.writeString(10, this.icon);
            }
            if (this.gift != null) {
                output.writeMessage(11, this.gift);
            }
            super.writeTo(output);
        }

        /**
         * Counts the nested gift with its tag and length prefix, matching writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            if (this.viewType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.viewType);
            }
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.roomId);
            }
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.playerId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.name);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.content);
            }
            if (this.createTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.createTime);
            }
            if (this.sex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.sex);
            }
            if (!this.label.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.label);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.icon);
            }
            if (this.gift != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.gift);
            }
            return size;
        }

        /**
         * Each tag below equals (field << 3) | wire type for the field that writeTo emits under
         * that number.
         */
        @Override
        public Broadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is field 1, the id string.
                    case 10:
                        this.id = input.readString();
                        break;
                    case 16:
                        this.viewType = input.readInt32();
                        break;
                    case 24:
                        this.roomId = input.readInt64();
                        break;
                    case 32:
                        this.playerId = input.readInt64();
                        break;
                    case 42:
                        this.name = input.readString();
                        break;
                    case 50:
                        this.content = input.readString();
                        break;
                    case 56:
                        this.createTime = input.readInt64();
                        break;
                    case 64:
                        this.sex = input.readInt32();
                        break;
                    case 74:
                        this.label = input.readString();
                        break;
                    case 82:
                        this.icon = input.readString();
                        break;
                    // 90 is (11 << 3) | 2, the nested GiftRecord.
                    case 90:
                        // Reuses a gift already present, so a repeated field 11 merges into one
                        // record.
                        if (this.gift == null) {
                            this.gift = new GiftRecord();
                        }
                        input.readMessage(this.gift);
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
     * Broadcasts (answer and push); status 0 says the player may broadcast again in time seconds.
     */
    public static final class BroadcastList extends MessageNano {
        /**
         * Field 1; 0 is the default and is not written.
         */
        public int status;
        /**
         * Field 2 as an int32; 0 is not written.
         */
        public int time;
        /**
         * Repeated field 3; clear sets the shared empty array so mergeFrom can copy from it.
         */
        public Broadcast[] list;

        public BroadcastList() {
            clear();
        }

        public BroadcastList clear() {
            status = 0;
            time = 0;
            list = Broadcast.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.status != 0) {
                output.writeInt32(1, this.status);
            }
            if (this.time != 0) {
                output.writeInt32(2, this.time);
            }
            // Each non-null row is its own field-3 entry with tag 26; a null list or null rows are
            // left out.
            if (this.list != null) {
                for (Broadcast e : this.list) {
                    if (e != null) {
                        output.writeMessage(3, e);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
            }
            if (this.time != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.time);
            }
            // Same tests as writeTo; each row adds its tag, length and size.
            if (this.list != null) {
                for (Broadcast e : this.list) {
                    if (e != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, e);
                    }
                }
            }
            return size;
        }

        @Override
        public BroadcastList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.status = input.readInt32();
                        break;
                    case 16:
                        this.time = input.readInt32();
                        break;
                    // 26 is (3 << 3) | 2, one Broadcast row.
                    case 26: {
                        // Grows the array by one slot per row: three rows produce arrays of length
                        // 1, 2 and 3, each copying the rows before; list must be non-null here,
                        // since its length is read.
                        Broadcast[] a = java.util.Arrays.copyOf(this.list, this.list.length + 1);
                        a[a.length - 1] = new Broadcast();
                        // The row is parsed into the new last slot, and the grown array replaces
                        // list only after that read returns.
                        input.readMessage(a[a.length - 1]);
                        this.list = a;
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
    }

    /**
     * Removes a broadcast by id, or the headline when id is empty.
     */
    public static final class DeleteBroadcastReq extends MessageNano {
        /**
         * Field 1; "" is not written, so a request for the headline carries no id at all.
         */
        public String id;
        /**
         * Field 2, an int32; 0 is not written.
         */
        public int kind;

        public DeleteBroadcastReq() {
            clear();
        }

        public DeleteBroadcastReq clear() {
            id = "";
            kind = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * An empty id with kind 0 writes nothing, so that request is an empty message.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (this.kind != 0) {
                output.writeInt32(2, this.kind);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.kind);
            }
            return size;
        }

        /**
         * 10 is the id string and 16 the kind varint.
         */
        @Override
        public DeleteBroadcastReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.id = input.readString();
                        break;
                    case 16:
                        this.kind = input.readInt32();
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
     * The ids of removed broadcasts (push).
     */
    public static final class BroadcastRemoved extends MessageNano {
        /**
         * Repeated field 1, one string entry per id.
         */
        public String[] ids;

        public BroadcastRemoved() {
            clear();
        }

        public BroadcastRemoved clear() {
            // Starts from the library's shared empty string array, which mergeFrom copies when
            // appending.
            ids = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Ids "a" and "b" encode as 0A 01 61 0A 01 62; a null id is skipped and a null array
            // writes nothing.
            if (this.ids != null) {
                for (String e : this.ids) {
                    if (e != null) {
                        output.writeString(1, e);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.ids != null) {
                for (String e : this.ids) {
                    if (e != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(1, e);
                    }
                }
            }
            return size;
        }

        @Override
        public BroadcastRemoved mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Appends each id, so the decoded order matches the wire order; the array
                        // must be non-null, as its length is read.
                        String[] a = java.util.Arrays.copyOf(this.ids, this.ids.length + 1);
                        a[a.length - 1] = input.readString();
                        this.ids = a;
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
    }

    /**
     * One gift of the gift config.
     */
    public static final class GiftItem extends MessageNano {
        /**
         * Shared zero-length array that GiftConfigRes.clear uses as its starting gift list.
         */
        private static volatile GiftItem[] _emptyArray;

        public static GiftItem[] emptyArray() {
            if (_emptyArray == null) {
                _emptyArray = new GiftItem[0];
            }
            return _emptyArray;
        }

        /**
         * Field 1, the gift's id, an int32.
         */
        public int giftId;
        public String name;
        public String icon;
        /**
         * price and type are int32 fields 4 and 5.
         */
        public int price;
        public int type;
        /**
         * Field 6; false is not written.
         */
        public boolean allSend;
        /**
         * Field 7, a string; "" is not written.
         */
        public String exchangeUrl;

        public GiftItem() {
            clear();
        }

        public GiftItem clear() {
            giftId = 0;
            name = "";
            icon = "";
            price = 0;
            type = 0;
            allSend = false;
            exchangeUrl = "";
            cachedSize = -1;
            return this;
        }

        /**
         * A gift with id 2 and price 10 and nothing else encodes as 08 02 20 0A.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.giftId != 0) {
                output.writeInt32(1, this.giftId);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.icon.equals("")) {
                output.writeString(3, this.icon);
            }
            if (this.price != 0) {
                output.writeInt32(4, this.price);
            }
            if (this.type != 0) {
                output.writeInt32(5, this.type);
            }
            if (this.allSend) {
                output.writeBool(6, this.allSend);
            }
            if (!this.exchangeUrl.equals("")) {
                output.writeString(7, this.exchangeUrl);
            }
            super.writeTo(output);
        }

        /**
         * Follows writeTo's tests; 4 for the example there.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.giftId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.giftId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.icon);
            }
            if (this.price != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.price);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.type);
            }
            if (this.allSend) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.allSend);
            }
            if (!this.exchangeUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.exchangeUrl);
            }
            return size;
        }

        /**
         * 18, 26 and 58 are the string fields 2, 3 and 7; 8, 32, 40 and 48 are the varints.
         */
        @Override
        public GiftItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.giftId = input.readInt32();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    case 26:
                        this.icon = input.readString();
                        break;
                    case 32:
                        this.price = input.readInt32();
                        break;
                    case 40:
                        this.type = input.readInt32();
                        break;
                    case 48:
                        this.allSend = input.readBool();
                        break;
                    case 58:
                        this.exchangeUrl = input.readString();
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
     * The gift config.
     */
    public static final class GiftConfigRes extends MessageNano {
        /**
         * Shared zero-length array of this message type, created on first call.
         */
        private static volatile GiftConfigRes[] _emptyArray;

        public static GiftConfigRes[] emptyArray() {
            if (_emptyArray == null) {
                _emptyArray = new GiftConfigRes[0];
            }
            return _emptyArray;
        }

        /**
         * Repeated field 1 of GiftItem.
         */
        public GiftItem[] gifts;
        /**
         * Repeated field 2, messages of GiftPanelProto.GiftClass.
         */
        public GiftPanelProto.GiftClass[] classes;
        /**
         * Repeated int32 field 3, each number its own entry.
         */
        public int[] numbers;

        public GiftConfigRes() {
            clear();
        }

        /**
         * Each array starts empty rather than null, which both writeTo's loops and mergeFrom's
         * copies need.
         */
        public GiftConfigRes clear() {
            gifts = GiftItem.emptyArray();
            classes = GiftPanelProto.GiftClass.emptyArray();
            numbers = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // All three arrays, and their elements, must be non-null here, since each entry is
            // written without a test; clear provides empty arrays.
            for (GiftItem e : this.gifts) {
                output.writeMessage(1, e);
            }
            for (GiftPanelProto.GiftClass e : this.classes) {
                output.writeMessage(2, e);
            }
            // Numbers {1, 10, 99} each take the tag byte 24 and one varint byte, six bytes in all.
            for (int e : this.numbers) {
                output.writeInt32(3, e);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Same loops as writeTo; each GiftItem adds its tag, length and size.
            for (GiftItem e : this.gifts) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            }
            for (GiftPanelProto.GiftClass e : this.classes) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, e);
            }
            for (int e : this.numbers) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, e);
            }
            return size;
        }

        @Override
        public GiftConfigRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Appends one gift per field-1 entry, copying the array each time, so
                        // gifts come out in wire order.
                        GiftItem[] a = java.util.Arrays.copyOf(this.gifts, this.gifts.length + 1);
                        a[a.length - 1] = new GiftItem();
                        input.readMessage(a[a.length - 1]);
                        this.gifts = a;
                        break;
                    }
                    case 18: {
                        // 18 is field 2; each class is parsed into its own new last slot.
                        GiftPanelProto.GiftClass[] a = java.util.Arrays.copyOf(this.classes, this.classes.length + 1);
                        a[a.length - 1] = new GiftPanelProto.GiftClass();
                        input.readMessage(a[a.length - 1]);
                        this.classes = a;
                        break;
                    }
                    case 24: {
                        // 24 is field 3 as a single varint; each entry adds one number.
                        int[] a = java.util.Arrays.copyOf(this.numbers, this.numbers.length + 1);
                        a[a.length - 1] = input.readInt32();
                        this.numbers = a;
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
    }

    /**
     * A request or answer without fields.
     */
    public static final class Empty extends MessageNano {

        public Empty() {
            clear();
        }

        /**
         * With no fields of its own, resetting only marks the cached size as stale.
         */
        public Empty clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Encodes to zero bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Skips every field, so any valid input parses to the same empty message.
         */
        @Override
        public Empty mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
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
     * The room's chat settings: the notice admins see when the room reaches its most players.
     */
    public static final class RoomConfig extends MessageNano {
        private static volatile RoomConfig[] _emptyArray;

        /**
         * Double-checked under InternalNano.LAZY_INIT_LOCK, so only one zero-length array is ever
         * created.
         */
        public static RoomConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; "" is not written, so an empty notice leaves the message empty.
         */
        public String maxOnlineNotice;

        public RoomConfig() {
            clear();
        }

        public RoomConfig clear() {
            maxOnlineNotice = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.maxOnlineNotice.equals("")) {
                output.writeString(1, this.maxOnlineNotice);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.maxOnlineNotice.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.maxOnlineNotice);
            }
            return size;
        }

        /**
         * 10 is field 1, the notice string.
         */
        @Override
        public RoomConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.maxOnlineNotice = input.readString();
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
         * Decodes into a new config, so the notice is "" unless the bytes carry one.
         */
        public static RoomConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomConfig(), data);
        }
    }

    /**
     * Mutes a player in the room for a while (seconds).
     */
    public static final class ForbidSpeakReq extends MessageNano {
        private static volatile ForbidSpeakReq[] _emptyArray;

        public static ForbidSpeakReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ForbidSpeakReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, the player to mute.
         */
        public long toPlayerId;
        /**
         * Field 2, an int32; a time of 0 is not written and reads back as 0.
         */
        public int forbidSpeakTime;

        public ForbidSpeakReq() {
            clear();
        }

        public ForbidSpeakReq clear() {
            toPlayerId = 0L;
            forbidSpeakTime = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Muting player 9 for 60 seconds encodes as 08 09 10 3C.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.toPlayerId != 0L) {
                output.writeInt64(1, this.toPlayerId);
            }
            if (this.forbidSpeakTime != 0) {
                output.writeInt32(2, this.forbidSpeakTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.toPlayerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.toPlayerId);
            }
            if (this.forbidSpeakTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.forbidSpeakTime);
            }
            return size;
        }

        /**
         * 8 is the player id and 16 the time.
         */
        @Override
        public ForbidSpeakReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.toPlayerId = input.readInt64();
                        break;
                    case 16:
                        this.forbidSpeakTime = input.readInt32();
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
         * Decodes into a new request, so both fields start at 0.
         */
        public static ForbidSpeakReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ForbidSpeakReq(), data);
        }
    }

    /**
     * The answer to ForbidSpeakReq.
     */
    public static final class ForbidSpeakRes extends MessageNano {
        private static volatile ForbidSpeakRes[] _emptyArray;

        public static ForbidSpeakRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ForbidSpeakRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; 0 is not written.
         */
        public long toPlayerId;

        public ForbidSpeakRes() {
            clear();
        }

        public ForbidSpeakRes clear() {
            toPlayerId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.toPlayerId != 0L) {
                output.writeInt64(1, this.toPlayerId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.toPlayerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.toPlayerId);
            }
            return size;
        }

        /**
         * 8 is field 1 as a varint.
         */
        @Override
        public ForbidSpeakRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.toPlayerId = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ForbidSpeakRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ForbidSpeakRes(), data);
        }
    }

    /**
     * Sends a chat line to the room: its text and its options (the line's data as JSON).
     */
    public static final class ChatReq extends MessageNano {
        private static volatile ChatReq[] _emptyArray;

        public static ChatReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChatReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, the line's text.
         */
        public String content;
        /**
         * Field 2; false is not written.
         */
        public boolean isPrivate;
        /**
         * Field 3, raw bytes; this class neither checks nor parses the JSON they carry.
         */
        public byte[] options;

        public ChatReq() {
            clear();
        }

        public ChatReq clear() {
            content = "";
            isPrivate = false;
            // Starts from the library's empty byte array, the value writeTo compares against.
            options = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.content.equals("")) {
                output.writeString(1, this.content);
            }
            if (this.isPrivate) {
                output.writeBool(2, this.isPrivate);
            }
            // Arrays.equals compares contents, so any zero-length array counts as the default and
            // is left out; three bytes of options add tag 26, a length of 3 and the bytes, five in
            // all.
            if (!java.util.Arrays.equals(this.options, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.options);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.content);
            }
            if (this.isPrivate) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isPrivate);
            }
            // Uses the same content test as writeTo, so both skip a zero-length array.
            if (!java.util.Arrays.equals(this.options, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.options);
            }
            return size;
        }

        @Override
        public ChatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.content = input.readString();
                        break;
                    case 16:
                        this.isPrivate = input.readBool();
                        break;
                    // 26 is (3 << 3) | 2; the bytes read replace options rather than adding to it.
                    case 26:
                        this.options = input.readBytes();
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
         * Decodes into a new request, so options is the empty array unless the bytes carry field
         * 3.
         */
        public static ChatReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChatReq(), data);
        }
    }

    /**
     * The answer to ChatReq.
     */
    public static final class ChatRes extends MessageNano {
        private static volatile ChatRes[] _emptyArray;

        public static ChatRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChatRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, an int64; 0 is not written.
         */
        public long atTime;

        public ChatRes() {
            clear();
        }

        public ChatRes clear() {
            atTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.atTime != 0L) {
                output.writeInt64(1, this.atTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.atTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.atTime);
            }
            return size;
        }

        @Override
        public ChatRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 is field 1 as a varint.
                    case 8:
                        this.atTime = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ChatRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChatRes(), data);
        }
    }

    /**
     * Sends an emotion to the room.
     */
    public static final class EmotionReq extends MessageNano {
        private static volatile EmotionReq[] _emptyArray;

        public static EmotionReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmotionReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, an int32; emotion 0 is not written and reads back as 0.
         */
        public int emotionId;

        public EmotionReq() {
            clear();
        }

        public EmotionReq clear() {
            emotionId = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Emotion 12 encodes as 08 0C.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.emotionId != 0) {
                output.writeInt32(1, this.emotionId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.emotionId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.emotionId);
            }
            return size;
        }

        @Override
        public EmotionReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.emotionId = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static EmotionReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmotionReq(), data);
        }
    }

    /**
     * The answer to EmotionReq.
     */
    public static final class EmotionRes extends MessageNano {
        private static volatile EmotionRes[] _emptyArray;

        public static EmotionRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmotionRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Same field number and type as in EmotionReq, so the two share one encoding.
         */
        public int emotionId;

        public EmotionRes() {
            clear();
        }

        public EmotionRes clear() {
            emotionId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.emotionId != 0) {
                output.writeInt32(1, this.emotionId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.emotionId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.emotionId);
            }
            return size;
        }

        /**
         * 8 is field 1 as a varint.
         */
        @Override
        public EmotionRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.emotionId = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static EmotionRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmotionRes(), data);
        }
    }

    /**
     * Shows (type 1) or summons (type 0) the dragon balls.
     */
    public static final class DragonBallReq extends MessageNano {
        private static volatile DragonBallReq[] _emptyArray;

        public static DragonBallReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DragonBallReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; type 0 (summon) is the default and is not written, so a summon request is empty
         * on the wire.
         */
        public int type;

        public DragonBallReq() {
            clear();
        }

        public DragonBallReq clear() {
            type = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Type 1 (show) encodes as 08 01.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            return size;
        }

        @Override
        public DragonBallReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.type = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static DragonBallReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DragonBallReq(), data);
        }
    }

    /**
     * The dragon balls shown or summoned.
     */
    public static final class DragonBallRes extends MessageNano {
        private static volatile DragonBallRes[] _emptyArray;

        public static DragonBallRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DragonBallRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated int32 field 1; each ball is its own tag-8 entry.
         */
        public int[] dragonBall;
        /**
         * type, id and name are fields 2 to 4.
         */
        public int type;
        public long id;
        public String name;

        public DragonBallRes() {
            clear();
        }

        public DragonBallRes clear() {
            // Shared empty int array, so mergeFrom can append to it.
            dragonBall = WireFormatNano.EMPTY_INT_ARRAY;
            type = 0;
            id = 0L;
            name = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Balls {3, 5, 7} encode as 08 03 08 05 08 07; unlike single fields, a ball of 0
            // inside the array is still written.
            if (this.dragonBall != null) {
                for (int element : this.dragonBall) {
                    output.writeInt32(1, element);
                }
            }
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            if (this.id != 0L) {
                output.writeInt64(3, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(4, this.name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Same loop as writeTo; each ball below 128 adds 2.
            if (this.dragonBall != null) {
                for (int element : this.dragonBall) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, element);
                }
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.name);
            }
            return size;
        }

        @Override
        public DragonBallRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 is field 1 as a varint: one ball.
                    case 8: {
                        // Counts this ball and every tag-8 entry right behind it, then rewinds, so
                        // the array grows once for the run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        // Balls already present stay first; a second run later in the input adds
                        // to the end.
                        int i = this.dragonBall == null ? 0 : this.dragonBall.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.dragonBall, 0, newArray, 0, i);
                        }
                        // Reads all but the last ball and consumes the tag after each, which the
                        // look-ahead showed to be 8; for 3, 5, 7 on an empty array this reads 3
                        // and 5.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        // Reads the last ball, 7 in that example, leaving the next tag for the top
                        // of the loop.
                        newArray[i] = input.readInt32();
                        // Assigned after all reads, so a failure partway keeps the old array.
                        this.dragonBall = newArray;
                        break;
                    }
                    case 16:
                        this.type = input.readInt32();
                        break;
                    case 24:
                        this.id = input.readInt64();
                        break;
                    // 34 is field 4, the name.
                    case 34:
                        this.name = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static DragonBallRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DragonBallRes(), data);
        }
    }

    /**
     * A chat line's text and options.
     */
    public static final class ChatContent extends MessageNano {
        private static volatile ChatContent[] _emptyArray;

        public static ChatContent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChatContent[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, the text.
         */
        public String content;
        /**
         * Field 2, raw bytes; a zero-length array is the default and is not written.
         */
        public byte[] options;

        public ChatContent() {
            clear();
        }

        public ChatContent clear() {
            content = "";
            options = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.content.equals("")) {
                output.writeString(1, this.content);
            }
            // Compares contents, so any zero-length array is left out.
            if (!java.util.Arrays.equals(this.options, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.options);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.content);
            }
            if (!java.util.Arrays.equals(this.options, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.options);
            }
            return size;
        }

        @Override
        public ChatContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.content = input.readString();
                        break;
                    // 18 is (2 << 3) | 2; the bytes read replace options.
                    case 18:
                        this.options = input.readBytes();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ChatContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChatContent(), data);
        }
    }

    /**
     * A chat line of the room, as pushed to its players and kept in its history.
     */
    public static final class ChatBroadcast extends MessageNano {
        private static volatile ChatBroadcast[] _emptyArray;

        public static ChatBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChatBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, the sending player.
         */
        public long playerId;
        /**
         * id2 is field 2, an int64 written only when non-zero.
         */
        public long id2;
        /**
         * Field 3, nested; null when no content is attached.
         */
        public ChatContent chat;
        /**
         * Field 4, an int64.
         */
        public long atTime;
        /**
         * flags and flags2 are int64 fields 5 and 6, each left out at 0.
         */
        public long flags;
        public long flags2;
        public String name;
        /**
         * wealthLevel and charmLevel are int32 fields 8 and 9.
         */
        public int wealthLevel;
        public int charmLevel;
        /**
         * Field 10, a string; "" is not written.
         */
        public String headImg;
        /**
         * Repeated field 11 of RankItem.EffectEntry, read like AdminEntry.effect but under tag 90.
         */
        public RankItem.EffectEntry[] effect;
        /**
         * Field 12, the last on the wire.
         */
        public long roomId;

        public ChatBroadcast() {
            clear();
        }

        /**
         * Strings to "", chat to null and effect to the shared empty array, each the value writeTo
         * treats as absent.
         */
        public ChatBroadcast clear() {
            playerId = 0L;
            id2 = 0L;
            chat = null;
            atTime = 0L;
            flags = 0L;
            flags2 = 0L;
            name = "";
            wealthLevel = 0;
            charmLevel = 0;
            headImg = "";
            effect = RankItem.EffectEntry.emptyArray();
            roomId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.playerId != 0L) {
                output.writeInt64(1, this.playerId);
            }
            if (this.id2 != 0L) {
                output.writeInt64(2, this.id2);
            }
            // A non-null chat is written as tag 26, its length and its bytes, even when empty.
            if (this.chat != null) {
                output.writeMessage(3, this.chat);
            }
            if (this.atTime != 0L) {
                output.writeInt64(4, this.atTime);
            }
            if (this.flags != 0L) {
                output.writeInt64(5, this.flags);
            }
            if (this.flags2 != 0L) {
                output.writeInt64(6, this.flags2);
            }
            if (!this.name.equals("")) {
                output.writeString(7, this.name);
            }
            if (this.wealthLevel != 0) {
                output.writeInt32(8, this.wealthLevel);
            }
            if (this.charmLevel != 0) {
                output.writeInt32(9, this.charmLevel);
            }
            if (!this.headImg.equals("")) {
                output.writeString(10, this.headImg);
            }
            // Each non-null effect is its own field-11 entry with tag 90.
            if (this.effect != null) {
                for (RankItem.EffectEntry element : this.effect) {
                    if (element != null) {
                        output.writeMessage(11, element);
                    }
                }
            }
            if (this.roomId != 0L) {
                output.writeInt64(12, this.roomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            if (this.id2 != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.id2);
            }
            // Counts the nested chat with its tag and length prefix, as writeTo writes it.
            if (this.chat != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.chat);
            }
            if (this.atTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.atTime);
            }
            if (this.flags != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.flags);
            }
            if (this.flags2 != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.flags2);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.name);
            }
            if (this.wealthLevel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.wealthLevel);
            }
            if (this.charmLevel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.charmLevel);
            }
            if (!this.headImg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.headImg);
            }
            if (this.effect != null) {
                for (RankItem.EffectEntry element : this.effect) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(11, element);
                    }
                }
            }
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(12, this.roomId);
            }
            return size;
        }

        /**
         * Fields 1 to 12 may arrive in any order; absent ones keep what this instance held.
         */
        @Override
        public ChatBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.playerId = input.readInt64();
                        break;
                    case 16:
                        this.id2 = input.readInt64();
                        break;
                    // 26 is field 3; an existing chat is reused, so repeated entries merge into
                    // one.
                    case 26:
                        if (this.chat == null) {
                            this.chat = new ChatContent();
                        }
                        input.readMessage(this.chat);
                        break;
                    case 32:
                        this.atTime = input.readInt64();
                        break;
                    case 40:
                        this.flags = input.readInt64();
                        break;
                    case 48:
                        this.flags2 = input.readInt64();
                        break;
                    case 58:
                        this.name = input.readString();
                        break;
                    case 64:
                        this.wealthLevel = input.readInt32();
                        break;
                    case 72:
                        this.charmLevel = input.readInt32();
                        break;
                    case 82:
                        this.headImg = input.readString();
                        break;
                    // 90 is (11 << 3) | 2; the run is counted ahead and appended after effects
                    // already held.
                    case 90: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                        int i = this.effect == null ? 0 : this.effect.length;
                        RankItem.EffectEntry[] newArray = new RankItem.EffectEntry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.effect, 0, newArray, 0, i);
                        }
                        // All but the last entry consume the following tag, which the look-ahead
                        // showed to be 90.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RankItem.EffectEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last entry leaves the next tag for the top of the loop.
                        newArray[i] = new RankItem.EffectEntry();
                        input.readMessage(newArray[i]);
                        this.effect = newArray;
                        break;
                    }
                    // 96 is field 12 as a varint.
                    case 96:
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

        public static ChatBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChatBroadcast(), data);
        }
    }

    /**
     * A player followed the room.
     */
    public static final class RoomCollectBroadcast extends MessageNano {
        private static volatile RoomCollectBroadcast[] _emptyArray;

        public static RoomCollectBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomCollectBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, the room.
         */
        public long roomId;
        /**
         * Field 2, the player who followed it.
         */
        public long playerId;

        public RoomCollectBroadcast() {
            clear();
        }

        public RoomCollectBroadcast clear() {
            roomId = 0L;
            playerId = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Room 1 and player 2 give 08 01 10 02.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            if (this.playerId != 0L) {
                output.writeInt64(2, this.playerId);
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
            return size;
        }

        /**
         * 8 and 16 are the two int64 fields.
         */
        @Override
        public RoomCollectBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RoomCollectBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomCollectBroadcast(), data);
        }
    }

    /**
     * An emotion on a chair (type 1: a result such as the dice).
     */
    public static final class MicEmojiBroadcast extends MessageNano {
        private static volatile MicEmojiBroadcast[] _emptyArray;

        public static MicEmojiBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MicEmojiBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; 0 is not written, so only a non-zero type shows up on the wire.
         */
        public int type;
        public long playerId;
        /**
         * Repeated int32 field 3, each result number its own tag-24 entry.
         */
        public int[] resultNumList;
        public int emotionId;

        public MicEmojiBroadcast() {
            clear();
        }

        public MicEmojiBroadcast clear() {
            type = 0;
            playerId = 0L;
            resultNumList = WireFormatNano.EMPTY_INT_ARRAY;
            emotionId = 0;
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
            // A list {4} encodes as 18 04, and each further number below 128 adds two bytes.
            if (this.resultNumList != null) {
                for (int element : this.resultNumList) {
                    output.writeInt32(3, element);
                }
            }
            if (this.emotionId != 0) {
                output.writeInt32(4, this.emotionId);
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
            if (this.resultNumList != null) {
                for (int element : this.resultNumList) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, element);
                }
            }
            if (this.emotionId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.emotionId);
            }
            return size;
        }

        @Override
        public MicEmojiBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 24 is field 3; the run is counted ahead and appended after numbers already
                    // held.
                    case 24: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int i = this.resultNumList == null ? 0 : this.resultNumList.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.resultNumList, 0, newArray, 0, i);
                        }
                        // All but the last number consume the following tag 24.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        // The last number leaves the next tag for the top of the loop.
                        newArray[i] = input.readInt32();
                        this.resultNumList = newArray;
                        break;
                    }
                    // 32 is field 4 as a varint.
                    case 32:
                        this.emotionId = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MicEmojiBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MicEmojiBroadcast(), data);
        }
    }

    /**
     * A player was muted by a manager.
     */
    public static final class ForbidSpeakBroadcast extends MessageNano {
        private static volatile ForbidSpeakBroadcast[] _emptyArray;

        public static ForbidSpeakBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ForbidSpeakBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * playerId and playerName are fields 1 and 2, the muted player.
         */
        public long playerId;
        public String playerName;
        /**
         * managerId and managerName are fields 3 and 4.
         */
        public long managerId;
        public String managerName;

        public ForbidSpeakBroadcast() {
            clear();
        }

        public ForbidSpeakBroadcast clear() {
            playerId = 0L;
            playerName = "";
            managerId = 0L;
            managerName = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Both names must be non-null when writing, as equals is called on them.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.playerId != 0L) {
                output.writeInt64(1, this.playerId);
            }
            if (!this.playerName.equals("")) {
                output.writeString(2, this.playerName);
            }
            if (this.managerId != 0L) {
                output.writeInt64(3, this.managerId);
            }
            if (!this.managerName.equals("")) {
                output.writeString(4, this.managerName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            if (!this.playerName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.playerName);
            }
            if (this.managerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.managerId);
            }
            if (!this.managerName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.managerName);
            }
            return size;
        }

        @Override
        public ForbidSpeakBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.playerId = input.readInt64();
                        break;
                    // 18 and 34 are the two names; 8 and 24 the two ids.
                    case 18:
                        this.playerName = input.readString();
                        break;
                    case 24:
                        this.managerId = input.readInt64();
                        break;
                    case 34:
                        this.managerName = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ForbidSpeakBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ForbidSpeakBroadcast(), data);
        }
    }

    /**
     * Another player's dragon balls.
     */
    public static final class DragonBallBroadcast extends MessageNano {
        private static volatile DragonBallBroadcast[] _emptyArray;

        public static DragonBallBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DragonBallBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; 0 is not written.
         */
        public int type;
        public long id;
        /**
         * Repeated int32 field 3, while DragonBallRes keeps its balls in field 1, so the two
         * messages do not share an encoding.
         */
        public int[] dragonBall;
        public String name;

        public DragonBallBroadcast() {
            clear();
        }

        public DragonBallBroadcast clear() {
            type = 0;
            id = 0L;
            dragonBall = WireFormatNano.EMPTY_INT_ARRAY;
            name = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.id != 0L) {
                output.writeInt64(2, this.id);
            }
            // Each ball is its own entry with tag 24; a null array writes nothing.
            if (this.dragonBall != null) {
                for (int element : this.dragonBall) {
                    output.writeInt32(3, element);
                }
            }
            if (!this.name.equals("")) {
                output.writeString(4, this.name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.id);
            }
            if (this.dragonBall != null) {
                for (int element : this.dragonBall) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, element);
                }
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.name);
            }
            return size;
        }

        @Override
        public DragonBallBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.type = input.readInt32();
                        break;
                    case 16:
                        this.id = input.readInt64();
                        break;
                    // 24 is field 3; the run is counted ahead and appended.
                    case 24: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int i = this.dragonBall == null ? 0 : this.dragonBall.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.dragonBall, 0, newArray, 0, i);
                        }
                        // All but the last ball consume the following tag 24.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        // The last ball leaves the next tag for the top of the loop.
                        newArray[i] = input.readInt32();
                        this.dragonBall = newArray;
                        break;
                    }
                    case 34:
                        this.name = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static DragonBallBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DragonBallBroadcast(), data);
        }
    }

    /**
     * A player's dice (point 0 to 8).
     */
    public static final class PlayDiceBroadcast extends MessageNano {
        private static volatile PlayDiceBroadcast[] _emptyArray;

        public static PlayDiceBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PlayDiceBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long playerId;
        /**
         * Field 2; point 0 is not written, and an absent field reads as 0, so both mean the same.
         */
        public int point;

        public PlayDiceBroadcast() {
            clear();
        }

        public PlayDiceBroadcast clear() {
            playerId = 0L;
            point = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Player 4 with point 6 encodes as 08 04 10 06.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.playerId != 0L) {
                output.writeInt64(1, this.playerId);
            }
            if (this.point != 0) {
                output.writeInt32(2, this.point);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            if (this.point != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.point);
            }
            return size;
        }

        @Override
        public PlayDiceBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.playerId = input.readInt64();
                        break;
                    case 16:
                        this.point = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static PlayDiceBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PlayDiceBroadcast(), data);
        }
    }

    /**
     * The charm on the chairs was switched (status 0 off).
     */
    public static final class ChairCharmSettingBroadcast extends MessageNano {
        private static volatile ChairCharmSettingBroadcast[] _emptyArray;

        public static ChairCharmSettingBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChairCharmSettingBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; 0 (off) is not written, so a switch to off sends no status field at all.
         */
        public int chairCharmStatus;
        /**
         * Field 2, a string; "" is not written.
         */
        public String nickName;
        /**
         * Field 3, an int32.
         */
        public int roomAdminType;

        public ChairCharmSettingBroadcast() {
            clear();
        }

        public ChairCharmSettingBroadcast clear() {
            chairCharmStatus = 0;
            nickName = "";
            roomAdminType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.chairCharmStatus != 0) {
                output.writeInt32(1, this.chairCharmStatus);
            }
            if (!this.nickName.equals("")) {
                output.writeString(2, this.nickName);
            }
            if (this.roomAdminType != 0) {
                output.writeInt32(3, this.roomAdminType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.chairCharmStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.chairCharmStatus);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
            }
            if (this.roomAdminType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.roomAdminType);
            }
            return size;
        }

        /**
         * 8 and 24 are the varints, 18 the name.
         */
        @Override
        public ChairCharmSettingBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.chairCharmStatus = input.readInt32();
                        break;
                    case 18:
                        this.nickName = input.readString();
                        break;
                    case 24:
                        this.roomAdminType = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ChairCharmSettingBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChairCharmSettingBroadcast(), data);
        }
    }

    /**
     * The chair mode was changed (0 free, 1 mic order).
     */
    public static final class ChairModeBroadcast extends MessageNano {
        private static volatile ChairModeBroadcast[] _emptyArray;

        public static ChairModeBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChairModeBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; 0 (free) is not written.
         */
        public int chairMode;
        public long playerId;
        public String nickName;
        public int roomAdminType;

        public ChairModeBroadcast() {
            clear();
        }

        public ChairModeBroadcast clear() {
            chairMode = 0;
            playerId = 0L;
            nickName = "";
            roomAdminType = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Mode 1 by player 2 gives 08 01 10 02, followed by the name and role when set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.chairMode != 0) {
                output.writeInt32(1, this.chairMode);
            }
            if (this.playerId != 0L) {
                output.writeInt64(2, this.playerId);
            }
            if (!this.nickName.equals("")) {
                output.writeString(3, this.nickName);
            }
            if (this.roomAdminType != 0) {
                output.writeInt32(4, this.roomAdminType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.chairMode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.chairMode);
            }
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.playerId);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.nickName);
            }
            if (this.roomAdminType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.roomAdminType);
            }
            return size;
        }

        @Override
        public ChairModeBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.chairMode = input.readInt32();
                        break;
                    case 16:
                        this.playerId = input.readInt64();
                        break;
                    case 26:
                        this.nickName = input.readString();
                        break;
                    case 32:
                        this.roomAdminType = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ChairModeBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChairModeBroadcast(), data);
        }
    }

    /**
     * A player was made an admin (15) or super admin (40).
     */
    public static final class SetRoomAdminBroadcast extends MessageNano {
        private static volatile SetRoomAdminBroadcast[] _emptyArray;

        public static SetRoomAdminBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetRoomAdminBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; 15 encodes as 08 0F and 40 as 08 28, each value fitting in one varint byte.
         */
        public int adminType;
        /**
         * Field 2; must be non-null when writing.
         */
        public String playerName;
        public long playerId;

        public SetRoomAdminBroadcast() {
            clear();
        }

        public SetRoomAdminBroadcast clear() {
            adminType = 0;
            playerName = "";
            playerId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.adminType != 0) {
                output.writeInt32(1, this.adminType);
            }
            if (!this.playerName.equals("")) {
                output.writeString(2, this.playerName);
            }
            if (this.playerId != 0L) {
                output.writeInt64(3, this.playerId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.adminType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.adminType);
            }
            if (!this.playerName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.playerName);
            }
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.playerId);
            }
            return size;
        }

        /**
         * 8 is the type, 18 the name and 24 the id.
         */
        @Override
        public SetRoomAdminBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.adminType = input.readInt32();
                        break;
                    case 18:
                        this.playerName = input.readString();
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

        public static SetRoomAdminBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetRoomAdminBroadcast(), data);
        }
    }

    /**
     * A room setting changed: 2 home-page display, 5 public screen.
     */
    public static final class RoomSettingBroadcast extends MessageNano {
        private static volatile RoomSettingBroadcast[] _emptyArray;

        public static RoomSettingBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomSettingBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, the number naming which setting changed.
         */
        public int roomUpdateType;
        /**
         * Field 2; false is not written, so turning the display off sends no field 2.
         */
        public boolean isHomeDisplay;
        /**
         * Field 3, under the same rule.
         */
        public boolean publicScreen;
        public long playerId;
        public String nickName;

        public RoomSettingBroadcast() {
            clear();
        }

        public RoomSettingBroadcast clear() {
            roomUpdateType = 0;
            isHomeDisplay = false;
            publicScreen = false;
            playerId = 0L;
            nickName = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Type 5 with publicScreen true gives 08 05 18 01.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomUpdateType != 0) {
                output.writeInt32(1, this.roomUpdateType);
            }
            if (this.isHomeDisplay) {
                output.writeBool(2, this.isHomeDisplay);
            }
            if (this.publicScreen) {
                output.writeBool(3, this.publicScreen);
            }
            if (this.playerId != 0L) {
                output.writeInt64(4, this.playerId);
            }
            if (!this.nickName.equals("")) {
                output.writeString(5, this.nickName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomUpdateType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.roomUpdateType);
            }
            if (this.isHomeDisplay) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isHomeDisplay);
            }
            if (this.publicScreen) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.publicScreen);
            }
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.playerId);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.nickName);
            }
            return size;
        }

        /**
         * 16 and 24 are the two bools; 42 is the name.
         */
        @Override
        public RoomSettingBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.roomUpdateType = input.readInt32();
                        break;
                    case 16:
                        this.isHomeDisplay = input.readBool();
                        break;
                    case 24:
                        this.publicScreen = input.readBool();
                        break;
                    case 32:
                        this.playerId = input.readInt64();
                        break;
                    case 42:
                        this.nickName = input.readString();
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
         * Decodes into a new message, so both flags start false.
         */
        public static RoomSettingBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomSettingBroadcast(), data);
        }
    }
}
