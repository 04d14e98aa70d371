/*
 * Encodes and decodes the top-up messages in the protobuf wire format using the nano runtime, with
 * every field public and read or written directly by callers. In each class writeTo emits only the
 * fields that differ from their default (0 or the empty string), computeSerializedSize adds up the
 * bytes of exactly those fields, and mergeFrom reads tags until the input ends. The runtime sizes
 * its output buffer from computeSerializedSize before it calls writeTo, so both methods must skip
 * the same fields in the same way. ChongZhiRes is the only message here that nests another,
 * holding ChongZhiItem entries.
 */
package proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * The top-up messages (protobuf-javanano): the charge packages, a pay order and the gold push.
 */
public final class ChargeProto {
    /**
     * Private, so code outside the class cannot create instances; the nested types are used on
     * their own.
     */
    private ChargeProto() {
    }

    /**
     * The charge packages of a list type for a player.
     */
    public static final class ChongZhiReq extends MessageNano {
        /**
         * Left at 0 it is never written, so a receiver cannot tell a sent 0 from an absent field;
         * both read back as 0.
         */
        public int type;
        public long uid;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field 1 is written only when non-zero; a negative value is sign-extended and costs
            // ten bytes after the tag.
            if (type != 0) output.writeInt32(1, type);
            if (uid != 0) output.writeInt64(2, uid);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Has to match writeTo field for field: with type 5 and uid 300 it is 2 bytes for
            // field 1 (tag plus one-byte varint) plus 3 for field 2 (tag plus two-byte varint), 5
            // in all.
            return super.computeSerializedSize() + (type == 0 ? 0 : CodedOutputByteBufferNano.computeInt32Size(1, type))
                    + (uid == 0 ? 0 : CodedOutputByteBufferNano.computeInt64Size(2, uid));
        }

        @Override
        public ChongZhiReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number shifted left three bits plus the wire type, so 8 is
                // field 1 and 16 is field 2, both varints; readTag gives 0 once the input is used
                // up.
                int tag = input.readTag();
                if (tag == 8) {
                    type = input.readInt32();
                } else if (tag == 16) {
                    uid = input.readInt64();
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    // Reached at tag 0 or when parseUnknownField returns false on an end-group
                    // tag; any other unknown tag has been skipped and its data dropped, not kept.
                    return this;
                }
            }
        }
    }

    /**
     * One package: its id, the gold it gives and the money (yuan) it costs.
     */
    public static final class ChongZhiItem extends MessageNano {
        public long id;
        public int gold;
        public int amount;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0) output.writeInt64(1, id);
            if (gold != 0) output.writeInt32(2, gold);
            if (amount != 0) output.writeInt32(3, amount);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + (id == 0 ? 0 : CodedOutputByteBufferNano.computeInt64Size(1, id))
                    + (gold == 0 ? 0 : CodedOutputByteBufferNano.computeInt32Size(2, gold))
                    + (amount == 0 ? 0 : CodedOutputByteBufferNano.computeInt32Size(3, amount));
        }

        @Override
        public ChongZhiItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 8) {
                    id = input.readInt64();
                } else if (tag == 16) {
                    gold = input.readInt32();
                } else if (tag == 24) {
                    // Tag 24 is field 3 as a varint (3 shifted left three bits is 24, wire type
                    // 0); a field seen twice keeps the last value read.
                    amount = input.readInt32();
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    public static final class ChongZhiRes extends MessageNano {
        /**
         * Starts as an empty array rather than null, so writeTo, computeSerializedSize and
         * mergeFrom can loop over it or extend it without a null check.
         */
        public ChongZhiItem[] list = new ChongZhiItem[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each item is its own length-delimited field 1, written in array order.
            for (ChongZhiItem item : list) output.writeMessage(1, item);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeMessageSize counts the tag, the length prefix and the item's own
            // computeSerializedSize.
            for (ChongZhiItem item : list) size += CodedOutputByteBufferNano.computeMessageSize(1, item);
            return size;
        }

        @Override
        public ChongZhiRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 10) {
                    ChongZhiItem item = new ChongZhiItem();
                    input.readMessage(item);
                    // The array grows by one per item and keeps wire order; calling mergeFrom
                    // again on the same message appends to the items already held instead of
                    // replacing them.
                    list = Arrays.copyOf(list, list.length + 1);
                    list[list.length - 1] = item;
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Orders gold: the pay way (1 Alipay, 2 WeChat), the channel, the player, the gold and the
     * package (0 for a custom amount).
     */
    public static final class PayOrderReq extends MessageNano {
        public int payType;
        public int channel;
        /**
         * Defaults to the empty string, not null: writeTo and computeSerializedSize call isEmpty
         * on it, so a null here throws NullPointerException when the message is written or sized.
         */
        public String uid = "";
        public int gold;
        public long packageId;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (payType != 0) output.writeInt32(1, payType);
            if (channel != 0) output.writeInt32(2, channel);
            if (!uid.isEmpty()) output.writeString(3, uid);
            if (gold != 0) output.writeInt32(4, gold);
            if (packageId != 0) output.writeInt64(5, packageId);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // computeStringSize counts the UTF-8 bytes plus the length prefix: a uid of "abc" adds
            // 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
            return super.computeSerializedSize() + (payType == 0 ? 0 : CodedOutputByteBufferNano.computeInt32Size(1, payType))
                    + (channel == 0 ? 0 : CodedOutputByteBufferNano.computeInt32Size(2, channel))
                    + (uid.isEmpty() ? 0 : CodedOutputByteBufferNano.computeStringSize(3, uid))
                    + (gold == 0 ? 0 : CodedOutputByteBufferNano.computeInt32Size(4, gold))
                    + (packageId == 0 ? 0 : CodedOutputByteBufferNano.computeInt64Size(5, packageId));
        }

        @Override
        public PayOrderReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 8) {
                    payType = input.readInt32();
                } else if (tag == 16) {
                    channel = input.readInt32();
                } else if (tag == 26) {
                    // Tag 26 is field 3 with wire type 2 (length-delimited).
                    uid = input.readString();
                } else if (tag == 32) {
                    gold = input.readInt32();
                } else if (tag == 40) {
                    // Tag 40 is field 5 as a varint, read as a 64-bit value.
                    packageId = input.readInt64();
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * The order made: its id and the order string handed to the pay SDK.
     */
    public static final class PayOrderRes extends MessageNano {
        /**
         * Both strings default to empty and are left off the wire while empty; null would throw in
         * writeTo.
         */
        public String orderId = "";
        public String orderInfo = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!orderId.isEmpty()) output.writeString(1, orderId);
            if (!orderInfo.isEmpty()) output.writeString(2, orderInfo);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + (orderId.isEmpty() ? 0 : CodedOutputByteBufferNano.computeStringSize(1, orderId))
                    + (orderInfo.isEmpty() ? 0 : CodedOutputByteBufferNano.computeStringSize(2, orderInfo));
        }

        @Override
        public PayOrderRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 10) {
                    orderId = input.readString();
                } else if (tag == 18) {
                    orderInfo = input.readString();
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Push: the player's gold balance changed.
     */
    public static final class GoldChangeMsg extends MessageNano {
        /**
         * Held as a 64-bit value and written as int64, unlike the 32-bit gold of ChongZhiItem and
         * PayOrderReq.
         */
        public long gold;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (gold != 0) output.writeInt64(1, gold);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + (gold == 0 ? 0 : CodedOutputByteBufferNano.computeInt64Size(1, gold));
        }

        @Override
        public GoldChangeMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 8) {
                    gold = input.readInt64();
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
