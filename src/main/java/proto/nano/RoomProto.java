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
     * The room entered.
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

        public EnterRoomRes() {
            clear();
        }

        public EnterRoomRes clear() {
            roomId = 0L;
            name = "";
            heat = 0L;
            ownerId = 0L;
            onlineNum = 0;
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
}
