package proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
/**
 * Intimate (best-friend) messages that the intimate seats read (protobuf-javanano).
 */
public final class IntimateProtoMessages {
    private IntimateProtoMessages() {
    }

    /**
     * An intimate relation type as the intimate seats show it: the type and its animation.
     */
    public static final class IntimateInfo extends MessageNano {
        private static volatile IntimateInfo[] _emptyArray;

        public static IntimateInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IntimateInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int type;
        public String animationSourceUrl;

        public IntimateInfo() {
            clear();
        }

        public IntimateInfo clear() {
            type = 0;
            animationSourceUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!this.animationSourceUrl.equals("")) {
                output.writeString(2, this.animationSourceUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.animationSourceUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.animationSourceUrl);
            }
            return size;
        }

        @Override
        public IntimateInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.type = input.readInt32();
                        break;
                    case 18:
                        this.animationSourceUrl = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static IntimateInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IntimateInfo(), data);
        }
    }

}
