/*
 * Defines GameInfo, a protobuf-javanano message with an icon string at field 1 and a name string
 * at field 2. clear() sets both to "", and writeTo and computeSerializedSize skip empty strings
 * with matching tests, so the size always agrees with the bytes. mergeFrom reads tags until the
 * input ends, and parseFrom parses a whole byte array into a new instance.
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
 * Game info messages (protobuf-javanano).
 */
public final class GameInfoProto {
    private GameInfoProto() {
    }

    /**
     * A game that a room can play: its icon and name.
     */
    public static final class GameInfo extends MessageNano {
        /**
         * Shared zero-length array. volatile makes one thread's assignment visible to the others.
         */
        private static volatile GameInfo[] _emptyArray;

        public static GameInfo[] emptyArray() {
            // The lock is taken only on the first call. The second check inside it stops a thread
            // that waited on the lock from making a second array.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String icon;
        public String name;

        public GameInfo() {
            // Starts from the cleared defaults, so neither string is ever null unless set to null.
            clear();
        }

        public GameInfo clear() {
            icon = "";
            name = "";
            // -1 marks the cached size as not yet computed.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Calls equals on the field, so icon and name must not be null when writing or sizing.
            if (!this.icon.equals("")) {
                output.writeString(1, this.icon);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.icon);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            return size;
        }

        @Override
        public GameInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is field 1 and 18 is field 2, both length-delimited strings.
                    case 10:
                        this.icon = input.readString();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    default:
                        // Unknown fields are skipped and dropped. A false return stops parsing and
                        // keeps the fields read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes are not a valid message.
         */
        public static GameInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameInfo(), data);
        }
    }

}
