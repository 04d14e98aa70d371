package proto.message;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Gift and room-entrance messages (protobuf-javanano) pushed by the server.
 */
public final class GiftProtoMessages {
    private GiftProtoMessages() {
    }

    /**
     * A player entering a room, as the entrance banner shows it: name, avatar, levels, whether it is
     * the first visit, and the player's effects.
     */
    public static final class AdminEntry extends MessageNano {
        public RankItem.EffectEntry[] effect;
        public int wealthLevel;
        public int charmLevel;
        public String name;
        public String icon;
        public boolean isNew;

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
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.effect != null && this.effect.length > 0) {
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
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.effect != null && this.effect.length > 0) {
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
}
