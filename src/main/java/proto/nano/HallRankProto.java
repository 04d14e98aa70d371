/*
 * Hand-coded protobuf-javanano messages for PK traffic: requests that name a rank type or a pair
 * of rooms, replies and pushes about a room's PK, and a nested rank-list tree. Each class writes
 * its non-default fields in writeTo, counts the same fields in computeSerializedSize, and reads
 * them back in mergeFrom by switching on wire tags and skipping tags it does not know. When a
 * message is nested, the runtime uses the computed size as its length prefix, so writeTo and
 * computeSerializedSize must stay in step. RankListInfo holds up to three RankList sections; each
 * RankList is a run of RankUser entries plus an optional own entry, and a RankUser can carry a
 * TopUserInfo and a run of RankItem.EffectEntry messages. Classes that have a clear method call it
 * from their constructor and offer parseFrom for a whole byte array.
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
 * PK rank messages (protobuf-javanano): the score, contribution (wealth) and charm lists of the PK rank.
 */
public final class HallRankProto {
    /**
     * Only a holder for the nested message types; the private constructor keeps it from being
     * instantiated.
     */
    private HallRankProto() {
    }

    /**
     * Asks for one PK rank list: type 5 score, 6 charm, 7 contribution.
     */
    public static final class PkRankReq extends MessageNano {
        /**
         * Sent as field 1. Zero is the proto3 default and is never put on the wire, so a zero type
         * and an absent one read back the same.
         */
        public int type;

        public PkRankReq() {
            // Going through clear means a new message and a reset one start from the same
            // defaults.
            clear();
        }

        public PkRankReq clear() {
            type = 0;
            // A cachedSize of -1 marks the serialized size as unknown, so the next size query
            // recomputes it instead of reusing a length from before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero is skipped here and in computeSerializedSize alike. If the two tested different
            // conditions, the length written for this message when nested would not match its
            // bytes.
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            // Base-class output comes after this message's own field.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                // computeInt32Size counts the tag byte plus the varint. Type 5 costs 1 + 1 = 2
                // bytes, while a negative int is sign-extended to ten varint bytes, 11 in all.
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            return size;
        }

        @Override
        public PkRankReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads tags until end of input (tag 0) and then returns itself. On a message that is
            // already filled this merges: a field that appears again is overwritten, so the last
            // value wins.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0.
                    case 8:
                        this.type = input.readInt32();
                        break;
                    default:
                        // The runtime skips the unknown field and returns false only for an
                        // end-group tag, which ends the merge here.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Fills a fresh message from the whole array. Malformed bytes surface as
         * InvalidProtocolBufferNanoException rather than a plain IOException.
         */
        public static PkRankReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkRankReq(), data);
        }
    }

    /**
     * A room PK request: the asking room and, as each request needs them, the other room, the channel, mode, code, duration (seconds) and record page.
     */
    public static final class PkReq extends MessageNano {
        /**
         * Fields 1 to 7 follow declaration order; each numeric field is left off the wire when it
         * is 0.
         */
        public long roomId;
        public long toRoomId;
        public int channelId;
        public int mode;
        /**
         * Starts as an empty string, which writeTo and computeSerializedSize treat as absent.
         */
        public String pkCode = "";
        public int duration;
        public int page;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // There is no clear or constructor here, so the defaults come from the field
            // initializers: 0 for the numbers and "" for pkCode, none of which are written.
            if (roomId != 0L) output.writeInt64(1, roomId);
            if (toRoomId != 0L) output.writeInt64(2, toRoomId);
            if (channelId != 0) output.writeInt32(3, channelId);
            if (mode != 0) output.writeInt32(4, mode);
            // The code goes out as a length-delimited UTF-8 string under field 5.
            if (!pkCode.isEmpty()) output.writeString(5, pkCode);
            if (duration != 0) output.writeInt32(6, duration);
            if (page != 0) output.writeInt32(7, page);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from 0 rather than super.computeSerializedSize(), matching writeTo, which
            // writes no base-class output. Each line below mirrors the matching write above.
            int size = 0;
            // A roomId of 300 needs a two-byte varint (300 is nine bits), so it adds 1 tag byte +
            // 2 = 3 bytes. A negative id takes ten varint bytes.
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, roomId);
            if (toRoomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, toRoomId);
            if (channelId != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, channelId);
            if (mode != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, mode);
            if (!pkCode.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(5, pkCode);
            if (duration != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, duration);
            if (page != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, page);
            return size;
        }

        @Override
        public PkReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Merge loop: each known tag overwrites its field, and end of input (tag 0) returns
            // this message.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: roomId = input.readInt64(); break;
                    case 16: toRoomId = input.readInt64(); break;
                    case 24: channelId = input.readInt32(); break;
                    case 32: mode = input.readInt32(); break;
                    // 42 = (5 << 3) | 2, field 5 as a length-delimited string. The other cases
                    // here are varints: 8, 16, 24, 32, 48 and 56 are fields 1, 2, 3, 4, 6 and 7.
                    case 42: pkCode = input.readString(); break;
                    case 48: duration = input.readInt32(); break;
                    case 56: page = input.readInt32(); break;
                    // When the unknown field is skipped, control falls off the end of the switch
                    // and the loop reads the next tag.
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * A room's PK: state 1 in a PK with the other room (its name), both scores and the seconds left; 0 none.
     */
    public static final class GetChannelPkInfoRes extends MessageNano {
        /**
         * Field 1, varint. A state of 0 is not written, so it costs no bytes and reads back as 0.
         */
        public int state;
        public long toRoomId;
        public String toRoomName = "";
        public long score;
        public long toScore;
        /**
         * Field 6, varint; with the scores in fields 4 and 5 it is written only when non-zero.
         */
        public int leftSeconds;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (state != 0) output.writeInt32(1, state);
            if (toRoomId != 0L) output.writeInt64(2, toRoomId);
            // The other room's name is the only string here and is left out when empty.
            if (!toRoomName.isEmpty()) output.writeString(3, toRoomName);
            if (score != 0L) output.writeInt64(4, score);
            if (toScore != 0L) output.writeInt64(5, toScore);
            if (leftSeconds != 0) output.writeInt32(6, leftSeconds);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts exactly the fields that writeTo emits, under the same non-default tests.
            int size = 0;
            if (state != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, state);
            if (toRoomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, toRoomId);
            if (!toRoomName.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, toRoomName);
            if (score != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, score);
            if (toScore != 0L) size += CodedOutputByteBufferNano.computeInt64Size(5, toScore);
            if (leftSeconds != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, leftSeconds);
            return size;
        }

        @Override
        public GetChannelPkInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: state = input.readInt32(); break;
                    case 16: toRoomId = input.readInt64(); break;
                    // 26 = (3 << 3) | 2, the only length-delimited field in this message. 8, 16,
                    // 32, 40 and 48 are varints for fields 1, 2, 4, 5 and 6.
                    case 26: toRoomName = input.readString(); break;
                    case 32: score = input.readInt64(); break;
                    case 40: toScore = input.readInt64(); break;
                    case 48: leftSeconds = input.readInt32(); break;
                    // An unrecognised tag is skipped, and the loop goes on to the next one.
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * The answer to setting a room's channel to PK.
     */
    public static final class SetChannelToPkActionRes extends MessageNano {

        /**
         * Declares no fields, so nothing is written, and computeSerializedSize returns 0.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            return size;
        }

        @Override
        public SetChannelToPkActionRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Every non-zero tag reaches the default branch and is skipped. Whatever the sender
            // put in the message is read past and dropped, and writing it again gives zero bytes.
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
     * The PK settings of a room.
     */
    public static final class GetPkConfigInfoRes extends MessageNano {
        /**
         * Field 1, varint, written only when non-zero.
         */
        public int duration;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (duration != 0) output.writeInt32(1, duration);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (duration != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, duration);
            return size;
        }

        @Override
        public GetPkConfigInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // 8 = (1 << 3) | 0, the duration varint.
                    case 8: duration = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * The answer to a PK invitation: the PK started.
     */
    public static final class InviteRoomToPkRes extends MessageNano {
        /**
         * Here toRoomId is field 1, while in PkReq it is field 2; tag numbers follow each
         * message's own field numbering.
         */
        public long toRoomId;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (toRoomId != 0L) output.writeInt64(1, toRoomId);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (toRoomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, toRoomId);
            return size;
        }

        @Override
        public InviteRoomToPkRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // 8 is field 1 as a varint, read as a 64-bit value.
                    case 8: toRoomId = input.readInt64(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * The rooms that can be invited to PK.
     */
    public static final class GetPkChannelListRes extends MessageNano {

        /**
         * No fields are declared, so this writes nothing and its size is 0.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            return size;
        }

        @Override
        public GetPkChannelListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Every tag except 0 goes to the default branch, so this reads past the whole payload
            // and keeps nothing from it.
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
     * A page of a room's PK records.
     */
    public static final class GetPkRecordListRes extends MessageNano {

        /**
         * No fields are declared, so serializing produces an empty payload.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            return size;
        }

        @Override
        public GetPkRecordListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Anything received is skipped; only the end of input or an end-group tag returns.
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
     * A room's last PK result.
     */
    public static final class GetRecentlyPkResultRes extends MessageNano {

        /**
         * Writes nothing; computeSerializedSize below agrees by returning 0.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            return size;
        }

        @Override
        public GetRecentlyPkResultRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads to the end and skips all fields, so the parsed message carries no data.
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
     * Push to all rooms: a PK started between two rooms.
     */
    public static final class BroadcastRoomPk extends MessageNano {
        /**
         * The ids and names alternate as fields 1 to 4, and each is omitted when 0 or empty.
         */
        public long roomId;
        public String roomName = "";
        public long toRoomId;
        public String toRoomName = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in field-number order, which matches the order of the size terms below.
            if (roomId != 0L) output.writeInt64(1, roomId);
            if (!roomName.isEmpty()) output.writeString(2, roomName);
            if (toRoomId != 0L) output.writeInt64(3, toRoomId);
            if (!toRoomName.isEmpty()) output.writeString(4, toRoomName);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, roomId);
            if (!roomName.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, roomName);
            if (toRoomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, toRoomId);
            if (!toRoomName.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(4, toRoomName);
            return size;
        }

        @Override
        public BroadcastRoomPk mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: roomId = input.readInt64(); break;
                    // 18 and 34 are fields 2 and 4 as length-delimited strings; 8 and 24 are the
                    // varint ids in fields 1 and 3.
                    case 18: roomName = input.readString(); break;
                    case 24: toRoomId = input.readInt64(); break;
                    case 34: toRoomName = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * Push to a room: its PK changed, the PK view shows it again.
     */
    public static final class ShowPkViewEvent extends MessageNano {
        /**
         * Field 1, written only when non-zero.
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
        public ShowPkViewEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // 8 reads field 1 as a 64-bit varint.
                    case 8: roomId = input.readInt64(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }


    /**
     * The top contributor of a PK entry.
     */
    public static final class TopUserInfo extends MessageNano {
        /**
         * clear sets both strings to "", which writeTo treats as absent.
         */
        public String icon;
        public String nickName;

        public TopUserInfo() {
            clear();
        }

        public TopUserInfo clear() {
            icon = "";
            nickName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields 1 and 2 are written only when non-empty, so a default TopUserInfo nested in a
            // RankUser serializes to a zero-length body.
            if (!this.icon.equals("")) {
                output.writeString(1, this.icon);
            }
            if (!this.nickName.equals("")) {
                output.writeString(2, this.nickName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.icon);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
            }
            return size;
        }

        @Override
        public TopUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 = (1 << 3) | 2 and 18 = (2 << 3) | 2: both fields are length-delimited
                    // strings.
                    case 10:
                        this.icon = input.readString();
                        break;
                    case 18:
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
         * Runs the constructor, and so clear, before merging in the whole array.
         */
        public static TopUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TopUserInfo(), data);
        }
    }

    /**
     * A player on a PK rank list; isPking while in a PK, userInfo its top contributor.
     */
    public static final class RankUser extends MessageNano {
        /**
         * One shared zero-length array, made on first request. Because it is volatile, a thread
         * that sees it non-null also sees it fully built.
         */
        private static volatile RankUser[] _emptyArray;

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
         * Repeated field 13. Each entry is its own length-delimited message on the wire, and no
         * packed form is used.
         */
        public RankItem.EffectEntry[] effect;
        public boolean isPking;
        /**
         * Field 15. Null means absent; mergeFrom creates it on the first occurrence.
         */
        public TopUserInfo userInfo;

        /**
         * Double-checked: the unlocked test skips the lock once the array exists, and the second
         * test under the runtime's shared lock stops two threads from each building one. Sharing
         * is harmless because a zero-length array has no elements to change.
         */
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
            // An empty array rather than null, so mergeFrom appends to it without a special first
            // case and writeTo sends nothing.
            effect = RankItem.EffectEntry.emptyArray();
            isPking = false;
            // Null keeps field 15 off the wire until a sender sets it or mergeFrom reads one.
            userInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Scalars go out in field-number order, each only when it differs from 0 or "".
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
            // Each non-null element goes out as its own field-13 message in array order. Null
            // slots are skipped here and in the size alike, so they vanish on the wire.
            if (this.effect != null && this.effect.length > 0) {
                for (RankItem.EffectEntry element : this.effect) {
                    if (element != null) {
                        output.writeMessage(13, element);
                    }
                }
            }
            // False is the default and is left out, so only true costs bytes: one tag byte and one
            // value byte.
            if (this.isPking) {
                output.writeBool(14, this.isPking);
            }
            // A present but default TopUserInfo is still written, as a tag plus a zero length.
            if (this.userInfo != null) {
                output.writeMessage(15, this.userInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must add exactly the terms that writeTo writes, because this total becomes the
            // length prefix when a RankUser is nested in a RankList.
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
                for (RankItem.EffectEntry element : this.effect) {
                    if (element != null) {
                        // A message term is tag, then length varint, then body: an entry whose
                        // body is 5 bytes adds 1 + 1 + 5 = 7.
                        size += CodedOutputByteBufferNano.computeMessageSize(13, element);
                    }
                }
            }
            if (this.isPking) {
                // computeBoolSize gives 2 here: one tag byte and one value byte.
                size += CodedOutputByteBufferNano.computeBoolSize(14, this.isPking);
            }
            if (this.userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(15, this.userInfo);
            }
            return size;
        }

        @Override
        public RankUser mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Scalars overwrite, effect entries are appended, and userInfo is merged into any
            // existing instance.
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
                    // 106 = (13 << 3) | 2; each tag introduces one effect entry.
                    case 106: {
                        // Counts the field-13 tags that follow back to back, starting with the one
                        // just read, so the array grows once for the whole run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                        // Existing entries are kept, and the new run goes after them.
                        int i = this.effect == null ? 0 : this.effect.length;
                        RankItem.EffectEntry[] newArray = new RankItem.EffectEntry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.effect, 0, newArray, 0, i);
                        }
                        // Each pass but the last reads one entry and then consumes the next tag,
                        // which the count showed is another 106. With 2 entries already and 3 in
                        // the run, the array has 5 slots, the passes fill slots 2 and 3, and slot
                        // 4 is read below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RankItem.EffectEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last entry is read without taking the tag after it, so the outer
                        // loop's readTag sees whichever field comes next.
                        newArray[i] = new RankItem.EffectEntry();
                        input.readMessage(newArray[i]);
                        this.effect = newArray;
                        break;
                    }
                    case 112:
                        this.isPking = input.readBool();
                        break;
                    case 122:
                        // A second field-15 message merges into the same TopUserInfo rather than
                        // replacing it, as protobuf does for singular embedded messages.
                        if (this.userInfo == null) {
                            this.userInfo = new TopUserInfo();
                        }
                        input.readMessage(this.userInfo);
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
         * Malformed input is reported as InvalidProtocolBufferNanoException.
         */
        public static RankUser parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RankUser(), data);
        }
    }

    /**
     * One list: its entries by place and the asking player's own entry (null when none).
     */
    public static final class RankList extends MessageNano {
        /**
         * Entries in wire order; clear sets this to the shared empty array, not null.
         */
        public RankUser[] rank;
        /**
         * Null means absent, and field 2 is written only when set.
         */
        public RankUser my;

        public RankList() {
            clear();
        }

        public RankList clear() {
            // The shared empty array keeps a reset list from allocating.
            rank = RankUser.emptyArray();
            my = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null entry is written as a separate field-1 message, and null slots are
            // dropped.
            if (this.rank != null && this.rank.length > 0) {
                for (RankUser element : this.rank) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Written after all rank entries, so on the wire the own entry follows the list.
            if (this.my != null) {
                output.writeMessage(2, this.my);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The size sums one message term per non-null entry, matching writeTo, and the sum
            // becomes this list's length prefix inside RankListInfo.
            int size = super.computeSerializedSize();
            if (this.rank != null && this.rank.length > 0) {
                for (RankUser element : this.rank) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.my != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.my);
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
                    // 10 = (1 << 3) | 2. Rank entries use the same append-a-run reading as the
                    // effect entries in RankUser.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.rank == null ? 0 : this.rank.length;
                        RankUser[] newArray = new RankUser[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.rank, 0, newArray, 0, i);
                        }
                        // With an empty rank and a run of 1, the array has one slot, the loop body
                        // is skipped (0 < 0 fails), and the single entry is read below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RankUser();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new RankUser();
                        input.readMessage(newArray[i]);
                        this.rank = newArray;
                        break;
                    }
                    // 18 = (2 << 3) | 2. A repeated own entry merges into the existing one.
                    case 18:
                        if (this.my == null) {
                            this.my = new RankUser();
                        }
                        input.readMessage(this.my);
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
         * Fresh list via the constructor, filled from the whole array.
         */
        public static RankList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RankList(), data);
        }
    }

    /**
     * The answer to PkRankReq: only the section of the asked type is filled.
     */
    public static final class RankListInfo extends MessageNano {
        /**
         * Fields 1, 2 and 3 in this order; each is null until set or read, and null means absent
         * on the wire.
         */
        public RankList userWealthScore;
        public RankList userCharmScore;
        public RankList pkScore;

        public RankListInfo() {
            clear();
        }

        /**
         * Resets all three sections to null, so none is written until one is set again.
         */
        public RankListInfo clear() {
            userWealthScore = null;
            userCharmScore = null;
            pkScore = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A non-null but empty section is still written, as a tag plus a zero length, and so
            // reads back as a non-null, empty RankList.
            if (this.userWealthScore != null) {
                output.writeMessage(1, this.userWealthScore);
            }
            if (this.userCharmScore != null) {
                output.writeMessage(2, this.userCharmScore);
            }
            if (this.pkScore != null) {
                output.writeMessage(3, this.pkScore);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each present section adds its tag, length varint and body, mirroring writeTo.
            if (this.userWealthScore != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.userWealthScore);
            }
            if (this.userCharmScore != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.userCharmScore);
            }
            if (this.pkScore != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.pkScore);
            }
            return size;
        }

        @Override
        public RankListInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10, 18 and 26 are fields 1, 2 and 3, each a length-delimited RankList.
                    case 10:
                        // A section is created on its first occurrence, and later occurrences
                        // merge into it, appending their rank entries.
                        if (this.userWealthScore == null) {
                            this.userWealthScore = new RankList();
                        }
                        input.readMessage(this.userWealthScore);
                        break;
                    case 18:
                        if (this.userCharmScore == null) {
                            this.userCharmScore = new RankList();
                        }
                        input.readMessage(this.userCharmScore);
                        break;
                    case 26:
                        if (this.pkScore == null) {
                            this.pkScore = new RankList();
                        }
                        input.readMessage(this.pkScore);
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
         * Sections absent from the bytes stay null after parsing.
         */
        public static RankListInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RankListInfo(), data);
        }
    }
}
