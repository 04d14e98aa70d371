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
    private RoomProto() {
    }

    /**
     * Asks to enter a room.
     */
    public static final class EnterRoomReq extends MessageNano {
        private static volatile EnterRoomReq[] _emptyArray;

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

        public long roomId;
        public String password;

        public EnterRoomReq() {
            clear();
        }

        public EnterRoomReq clear() {
            roomId = 0L;
            password = "";
            cachedSize = -1;
            return this;
        }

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

        public long roomId;
        public String name;
        public long heat;
        public long ownerId;
        public int onlineNum;
        public long id2;
        public int roomPattern;
        public boolean locked;
        public boolean collected;
        public int adminType;
        public String welcome;
        public ChairInfo[] chairs;
        public String ownerName;
        public GiftProtoMessages.AdminEntry[] players;
        public int rankMode;

        public EnterRoomRes() {
            clear();
        }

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
            chairs = ChairInfo.emptyArray();
            ownerName = "";
            players = GiftProtoMessages.AdminEntry.emptyArray();
            rankMode = 0;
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
            return size;
        }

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
                    case 98: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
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
                    case 106:
                        this.ownerName = input.readString();
                        break;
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
     * One chair (seat) of a room: its index, its status (0 open, 1 locked), its mic (statusSpeak 0 open, 1 closed) and the player on it (none when empty).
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

        public int id;
        public int status;
        public GiftProtoMessages.AdminEntry player;
        public int statusSpeak;

        public ChairInfo() {
            clear();
        }

        public ChairInfo clear() {
            id = 0;
            status = 0;
            player = null;
            statusSpeak = 0;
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
            if (this.player != null) {
                output.writeMessage(3, this.player);
            }
            if (this.statusSpeak != 0) {
                output.writeInt32(4, this.statusSpeak);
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
            return size;
        }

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
                    case 26:
                        if (this.player == null) {
                            this.player = new GiftProtoMessages.AdminEntry();
                        }
                        input.readMessage(this.player);
                        break;
                    case 32:
                        this.statusSpeak = input.readInt32();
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

        public long roomId;

        public LeaveRoomReq() {
            clear();
        }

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

}
