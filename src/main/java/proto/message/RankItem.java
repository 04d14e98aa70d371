package proto.message;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Effect messages (protobuf-javanano) shared by the rank and room messages: the effects a player
 * owns and the effect configurations they point at.
 */
public final class RankItem {
    private RankItem() {
    }

    /**
     * One effect a player owns, by configuration id, and whether it is in use.
     */
    public static final class EffectEntry extends MessageNano {
        private static volatile EffectEntry[] _emptyArray;

        public int id;
        public boolean isUse;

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
            clear();
        }

        public EffectEntry clear() {
            id = 0;
            isUse = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeInt32(1, this.id);
            }
            if (this.isUse) {
                output.writeBool(2, this.isUse);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
            }
            if (this.isUse) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isUse);
            }
            return size;
        }

        @Override
        public EffectEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt32();
                        break;
                    case 16:
                        this.isUse = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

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

        public static Effect parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Effect(), data);
        }
    }
}
