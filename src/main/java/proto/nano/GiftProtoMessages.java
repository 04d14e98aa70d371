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
    private GiftProtoMessages() {
    }

    /**
     * Asks for the room to meet a player in: the player, the one met (0 for none) and the room the
     * gift was sent in (0 for none).
     */
    public static final class MakeFriendReq extends MessageNano {
        public long playerId;
        public long toId;
        public long giftRoomId;

        public MakeFriendReq() {
            clear();
        }

        public MakeFriendReq clear() {
            playerId = 0L;
            toId = 0L;
            giftRoomId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.playerId != 0L) {
                output.writeInt64(1, this.playerId);
            }
            if (this.toId != 0L) {
                output.writeInt64(2, this.toId);
            }
            if (this.giftRoomId != 0L) {
                output.writeInt64(3, this.giftRoomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.playerId != 0L) {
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
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.playerId = input.readInt64();
                        break;
                    case 16:
                        this.toId = input.readInt64();
                        break;
                    case 24:
                        this.giftRoomId = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MakeFriendReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MakeFriendReq(), data);
        }
    }

    /**
     * The room to enter.
     */
    public static final class MakeFriendRsp extends MessageNano {
        public long roomId;

        public MakeFriendRsp() {
            clear();
        }

        public MakeFriendRsp clear() {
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

        public static MakeFriendRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MakeFriendRsp(), data);
        }
    }

    /**
     * Follows a jump broadcast into its room: the broadcasting player and the broadcast's time.
     */
    public static final class JumpRoomReq extends MessageNano {
        public long playerId;
        public long createTime;

        public JumpRoomReq() {
            clear();
        }

        public JumpRoomReq clear() {
            playerId = 0L;
            createTime = 0L;
            cachedSize = -1;
            return this;
        }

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
            int size = super.computeSerializedSize();
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            if (this.createTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.createTime);
            }
            return size;
        }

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

        public JumpRoomRes clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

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

        public static JumpRoomRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JumpRoomRes(), data);
        }
    }

    /**
     * A player in a room, as the entrance banner, the chairs and the user list show it: id, name, avatar, levels, role (adminType), whether it is the first visit, the player's effects, and the room (for the enter push).
     */
    public static final class AdminEntry extends MessageNano {
        private static volatile AdminEntry[] _emptyArray;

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

        public RankItem.EffectEntry[] effect;
        public int wealthLevel;
        public int charmLevel;
        public String name;
        public String icon;
        public boolean isNew;
        public long id;
        public int adminType;
        public long roomId;

        public AdminEntry() {
            clear();
        }

        public AdminEntry clear() {
            effect = RankItem.EffectEntry.emptyArray();
            wealthLevel = 0;
            charmLevel = 0;
            name = "";
            icon = "";
            isNew = false;
            id = 0L;
            adminType = 0;
            roomId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
            if (!this.name.equals("")) {
                output.writeString(4, this.name);
            }
            if (!this.icon.equals("")) {
                output.writeString(5, this.icon);
            }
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
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.effect != null) {
                for (RankItem.EffectEntry element : this.effect) {
                    if (element != null) {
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
            return size;
        }

        @Override
        public AdminEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.effect == null ? 0 : this.effect.length;
                        RankItem.EffectEntry[] newArray = new RankItem.EffectEntry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.effect, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RankItem.EffectEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new RankItem.EffectEntry();
                        input.readMessage(newArray[i]);
                        this.effect = newArray;
                        break;
                    }
                    case 16:
                        this.wealthLevel = input.readInt32();
                        break;
                    case 24:
                        this.charmLevel = input.readInt32();
                        break;
                    case 34:
                        this.name = input.readString();
                        break;
                    case 42:
                        this.icon = input.readString();
                        break;
                    case 48:
                        this.isNew = input.readBool();
                        break;
                    case 56:
                        this.id = input.readInt64();
                        break;
                    case 64:
                        this.adminType = input.readInt32();
                        break;
                    case 72:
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

        public static AdminEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdminEntry(), data);
        }
    }

    /**
     * Asks for the gifts the server offers.
     */
    public static final class GiftListReq extends MessageNano {
        @Override
        public GiftListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * A gift the server offers: id, name and icon.
     */
    public static final class GiftInfo extends MessageNano {
        public int giftId;
        public String name = "";
        public String icon = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (giftId != 0) output.writeInt32(1, giftId);
            if (!name.isEmpty()) output.writeString(2, name);
            if (!icon.isEmpty()) output.writeString(3, icon);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (giftId != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, giftId);
            if (!name.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, name);
            if (!icon.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, icon);
            return size;
        }

        @Override
        public GiftInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: giftId = input.readInt32(); break;
                    case 18: name = input.readString(); break;
                    case 26: icon = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * The gifts the server offers.
     */
    public static final class GiftListRsp extends MessageNano {
        public GiftInfo[] gifts = new GiftInfo[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (GiftInfo e : gifts) output.writeMessage(1, e);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            for (GiftInfo e : gifts) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            return size;
        }

        @Override
        public GiftListRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: {
                        GiftInfo gift = new GiftInfo();
                        input.readMessage(gift);
                        gifts = java.util.Arrays.copyOf(gifts, gifts.length + 1);
                        gifts[gifts.length - 1] = gift;
                        break;
                    }
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }
}
