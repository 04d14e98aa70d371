/*
 * Defines the gift panel's protobuf-javanano messages, each written out by hand in the same
 * pattern. clear() sets every field to its default and resets cachedSize, writeTo writes only
 * fields that differ from their defaults, and computeSerializedSize adds up sizes with the same
 * tests so both agree. mergeFrom reads tags until the input ends, decodes the ones it knows and
 * skips the rest. SendGiftReq has the only repeated field, toIds, which it reads in both packed
 * and unpacked form.
 */
package proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The gift panel's messages (protobuf-javanano): gift classes, sending a gift and its push.
 */
public final class GiftPanelProto {
    private GiftPanelProto() {
    }

    /**
     * A class of gifts, one page of the panel: its id (the gifts' type) and name.
     */
    public static final class GiftClass extends MessageNano {
        /**
         * Shared zero-length array, handed out by emptyArray() for empty GiftClass lists.
         */
        private static volatile GiftClass[] _emptyArray;

        public static GiftClass[] emptyArray() {
            // Created on the first call and reused after that.
            if (_emptyArray == null) {
                _emptyArray = new GiftClass[0];
            }
            return _emptyArray;
        }

        public int id;
        public String name;

        public GiftClass() {
            // Every message constructor starts from clear(), so strings begin as "" and arrays as
            // empty.
            clear();
        }

        public GiftClass clear() {
            id = 0;
            name = "";
            // -1 marks the cached size as stale. Each clear() in this file sets it, so a reused
            // message is measured again.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // 0 is the default and is not sent, so class id 0 reads back the same as an absent id.
            if (this.id != 0) {
                output.writeInt32(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            // The fields go out first and then whatever the base class writes.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class's size and adds each field under the same test writeTo
            // uses.
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            return size;
        }

        @Override
        public GiftClass mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 is field 1 as a varint, and 18 is field 2 as a string.
                    case 8:
                        this.id = input.readInt32();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    default:
                        // Unknown tags are skipped and their data dropped. A false return ends
                        // parsing with the fields read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Sends a gift: the gift, how many to each receiver, and the receivers.
     */
    public static final class SendGiftReq extends MessageNano {
        private static volatile SendGiftReq[] _emptyArray;

        public static SendGiftReq[] emptyArray() {
            if (_emptyArray == null) {
                _emptyArray = new SendGiftReq[0];
            }
            return _emptyArray;
        }

        public int giftId;
        public int num;
        /**
         * Receiver ids, one field-3 entry each. It starts as the shared empty long array.
         */
        public long[] toIds;

        public SendGiftReq() {
            clear();
        }

        public SendGiftReq clear() {
            giftId = 0;
            num = 0;
            // The shared constant is never written into, because reading always appends by copying
            // into a new array.
            toIds = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.giftId != 0) {
                output.writeInt32(1, this.giftId);
            }
            if (this.num != 0) {
                output.writeInt32(2, this.num);
            }
            // Every id is written, zeros included, each with its own tag (unpacked). For example,
            // ids {7, 9} produce two field-3 entries.
            for (long e : this.toIds) {
                output.writeInt64(3, e);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.giftId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.giftId);
            }
            if (this.num != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.num);
            }
            // Sizes each id the same way writeTo writes it, so a zero id still counts its tag and
            // value bytes.
            for (long e : this.toIds) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, e);
            }
            return size;
        }

        @Override
        public SendGiftReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.giftId = input.readInt32();
                        break;
                    case 16:
                        this.num = input.readInt32();
                        break;
                    // 24 is field 3 as one varint. The array grows by one on every element, so a
                    // list of n ids makes n copies.
                    case 24: {
                        long[] a = java.util.Arrays.copyOf(this.toIds, this.toIds.length + 1);
                        a[a.length - 1] = input.readInt64();
                        this.toIds = a;
                        break;
                    }
                    // 26 is field 3 as a packed run. pushLimit bounds the reads to its length,
                    // values are appended until none remain, and popLimit restores the outer
                    // limit. writeTo never packs, so this branch only reads input from senders
                    // that pack.
                    case 26: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        while (input.getBytesUntilLimit() > 0) {
                            long[] a = java.util.Arrays.copyOf(this.toIds, this.toIds.length + 1);
                            a[a.length - 1] = input.readInt64();
                            this.toIds = a;
                        }
                        input.popLimit(limit);
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * The answer to a gift sent: the gold left.
     */
    public static final class SendGiftRes extends MessageNano {
        private static volatile SendGiftRes[] _emptyArray;

        public static SendGiftRes[] emptyArray() {
            if (_emptyArray == null) {
                _emptyArray = new SendGiftRes[0];
            }
            return _emptyArray;
        }

        /**
         * Sent only when nonzero, so a balance of 0 arrives as an empty message and parses back as
         * 0.
         */
        public long gold;

        public SendGiftRes() {
            clear();
        }

        public SendGiftRes clear() {
            gold = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The same default-skipping rule: gold 0 writes no bytes.
            if (this.gold != 0L) {
                output.writeInt64(1, this.gold);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.gold != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.gold);
            }
            return size;
        }

        @Override
        public SendGiftRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 is field 1 as a varint.
                    case 8:
                        this.gold = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Push: a gift sent in a room to one receiver.
     */
    public static final class GiftPush extends MessageNano {
        private static volatile GiftPush[] _emptyArray;

        public static GiftPush[] emptyArray() {
            if (_emptyArray == null) {
                _emptyArray = new GiftPush[0];
            }
            return _emptyArray;
        }

        /**
         * The ids are int64 fields 1, 2 and 4, the names are strings 3 and 5, and giftId and num
         * are int32 fields 6 and 7.
         */
        public long roomId;
        public long sendId;
        public String sendName;
        public long toId;
        public String toName;
        public int giftId;
        public int num;

        public GiftPush() {
            clear();
        }

        public GiftPush clear() {
            roomId = 0L;
            sendId = 0L;
            sendName = "";
            toId = 0L;
            toName = "";
            giftId = 0;
            num = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in ascending number order. Any that hold 0 or "" are left out.
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            if (this.sendId != 0L) {
                output.writeInt64(2, this.sendId);
            }
            // sendName and toName must not be null here, because equals is called on them.
            if (!this.sendName.equals("")) {
                output.writeString(3, this.sendName);
            }
            if (this.toId != 0L) {
                output.writeInt64(4, this.toId);
            }
            if (!this.toName.equals("")) {
                output.writeString(5, this.toName);
            }
            if (this.giftId != 0) {
                output.writeInt32(6, this.giftId);
            }
            if (this.num != 0) {
                output.writeInt32(7, this.num);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each test matches the one in writeTo, so the computed size always equals the bytes
            // written.
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            if (this.sendId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.sendId);
            }
            if (!this.sendName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.sendName);
            }
            if (this.toId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.toId);
            }
            if (!this.toName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.toName);
            }
            if (this.giftId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.giftId);
            }
            if (this.num != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.num);
            }
            return size;
        }

        @Override
        public GiftPush mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags map as field number times 8 plus wire type. 8, 16 and 32 are the varint
                    // ids at fields 1, 2 and 4, 26 and 42 are the strings at fields 3 and 5, and
                    // 48 and 56 are giftId and num.
                    case 8:
                        this.roomId = input.readInt64();
                        break;
                    case 16:
                        this.sendId = input.readInt64();
                        break;
                    case 26:
                        this.sendName = input.readString();
                        break;
                    case 32:
                        this.toId = input.readInt64();
                        break;
                    case 42:
                        this.toName = input.readString();
                        break;
                    case 48:
                        this.giftId = input.readInt32();
                        break;
                    case 56:
                        this.num = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * The flower counter: how many the player holds, the most, and the seconds to the next.
     */
    public static final class GiftCountMessage extends MessageNano {
        private static volatile GiftCountMessage[] _emptyArray;

        public static GiftCountMessage[] emptyArray() {
            if (_emptyArray == null) {
                _emptyArray = new GiftCountMessage[0];
            }
            return _emptyArray;
        }

        /**
         * Three int32 fields at 1 to 3, each left out when 0.
         */
        public int currCount;
        public int maxCount;
        public int nextTime;

        public GiftCountMessage() {
            clear();
        }

        public GiftCountMessage clear() {
            currCount = 0;
            maxCount = 0;
            nextTime = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A counter of 0 costs no bytes. An all-zero message therefore encodes to nothing
            // beyond what the base class adds.
            if (this.currCount != 0) {
                output.writeInt32(1, this.currCount);
            }
            if (this.maxCount != 0) {
                output.writeInt32(2, this.maxCount);
            }
            if (this.nextTime != 0) {
                output.writeInt32(3, this.nextTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // These tests mirror writeTo one for one.
            if (this.currCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.currCount);
            }
            if (this.maxCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.maxCount);
            }
            if (this.nextTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.nextTime);
            }
            return size;
        }

        @Override
        public GiftCountMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8, 16 and 24 are fields 1, 2 and 3 as varints, read into currCount, maxCount
                    // and nextTime.
                    case 8:
                        this.currCount = input.readInt32();
                        break;
                    case 16:
                        this.maxCount = input.readInt32();
                        break;
                    case 24:
                        this.nextTime = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
