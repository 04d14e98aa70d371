/*
 * Defines two protobuf-javanano messages with the same layout, each holding one string in field 1
 * and coding it the same way. Each constructor calls clear(), so msg starts empty and the cached
 * size is marked unknown. writeTo and computeSerializedSize both skip an empty msg, so they must
 * change together. mergeFrom reads tags until the input ends, keeps field 1 and skips other
 * fields; parseFrom runs that over a whole byte array.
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
 * System notices to a room (protobuf-javanano).
 */
public final class SystemNoticeProto {
    /**
     * A private constructor stops anyone creating the holder class itself.
     */
    private SystemNoticeProto() {
    }

    /**
     * A system notice to the room.
     */
    public static final class RoomNotice extends MessageNano {
        private static volatile RoomNotice[] _emptyArray;

        /**
         * Double-checked lazy creation of one shared zero-length array; the volatile field lets
         * other threads see the assigned array once the lock is released.
         */
        public static RoomNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String msg;

        public RoomNotice() {
            clear();
        }

        public RoomNotice clear() {
            msg = "";
            // A cachedSize of -1 marks the serialized size as unknown, so the next size request
            // recomputes it after msg is reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty msg is not written, so it takes zero bytes on the wire; on reading, msg
            // then stays "" from clear().
            if (!this.msg.equals("")) {
                output.writeString(1, this.msg);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.msg);
            }
            return size;
        }

        @Override
        public RoomNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is the key for field 1 with wire type 2 (length-delimited): (1 << 3) | 2
                    // = 10.
                    case 10:
                        this.msg = input.readString();
                        break;
                    default:
                        // parseUnknownField skips a field with any other key; a false result, as
                        // at an end-group tag, ends the merge.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Starts from a cleared message; malformed bytes raise InvalidProtocolBufferNanoException
         * instead of returning a partly filled message.
         */
        public static RoomNotice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomNotice(), data);
        }
    }

    /**
     * A timed system notice to the room.
     */
    public static final class TimerTaskNotice extends MessageNano {
        private static volatile TimerTaskNotice[] _emptyArray;

        /**
         * Uses the same lazy, lock-guarded zero-length array pattern as RoomNotice, with its own
         * separate field.
         */
        public static TimerTaskNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TimerTaskNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String msg;

        public TimerTaskNotice() {
            clear();
        }

        public TimerTaskNotice clear() {
            msg = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.msg.equals("")) {
                output.writeString(1, this.msg);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.msg);
            }
            return size;
        }

        @Override
        public TimerTaskNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Uses the same key 10 for field 1 as RoomNotice, so the two messages have the
                    // same bytes on the wire.
                    case 10:
                        this.msg = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static TimerTaskNotice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimerTaskNotice(), data);
        }
    }

}
