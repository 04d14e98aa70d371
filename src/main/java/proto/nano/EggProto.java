/*
 * Encodes and decodes the egg messages in the protobuf wire format using the nano runtime. As in
 * the other message classes, writeTo emits only non-default fields and computeSerializedSize sizes
 * exactly those, but here neither calls its super method: the size starts from 0 and writeTo
 * writes only the fields listed. Each mergeFrom switches on the tag, returning at tag 0 (end of
 * input) or on a tag that cannot be skipped. The append helper grows repeated arrays, and read
 * fills a message from the input and returns it, so a field can be read and stored in one
 * expression. Singular nested messages (myRank, eggShift, info) are reused when already set, so a
 * repeated occurrence merges into the earlier one, while repeated fields always add a new element.
 */
package proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * The egg messages (protobuf-javanano): hits, the egg's state, ranks, prizes and the reward pool.
 */
public final class EggProto {
    /**
     * Private, so code outside the class cannot create instances; only the nested messages and the
     * two helpers are of use.
     */
    private EggProto() {
    }

    /**
     * Package-private; builds a copy one longer with e last and leaves the argument untouched, so
     * the caller must assign the result: appending to a 2-element array gives a new 3-element
     * array.
     */
    static <T> T[] append(T[] array, T e) {
        T[] out = Arrays.copyOf(array, array.length + 1);
        out[array.length] = e;
        return out;
    }

    /**
     * readMessage reads the length prefix and runs message.mergeFrom within that many bytes;
     * returning the same instance lets a fresh message be appended, or an existing one be reused
     * and reassigned, in a single expression.
     */
    static <M extends MessageNano> M read(CodedInputByteBufferNano input, M message) throws IOException {
        input.readMessage(message);
        return message;
    }

    /**
     * A request of the egg functions: the rank type (0 today, 1 week), the hit count or the page asked for.
     */
    public static final class EggReq extends MessageNano {
        /**
         * Both default to 0 and are then left off the wire, so type 0 (today) is sent as an absent
         * field and reads back the same way.
         */
        public int type;
        public int page;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // No super.writeTo here, which matches computeSerializedSize starting from 0 rather
            // than from the base size.
            if (type != 0) output.writeInt32(1, type);
            if (page != 0) output.writeInt32(2, page);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            // Example: type 1 and page 3 size to 2 + 2 = 4 bytes, each a one-byte tag and a
            // one-byte varint.
            if (page != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, page);
            return size;
        }

        @Override
        public EggReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 when the input is used up, which ends the read.
                    case 0: return this;
                    case 8: type = input.readInt32(); break;
                    case 16: page = input.readInt32(); break;
                    // Unknown tags are skipped and their data dropped; parseUnknownField returns
                    // false on an end-group tag, which also ends the read.
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * One prize of a hit: the gift, whether it is a free one (no gift won), and how many.
     */
    public static final class EggAward extends MessageNano {
        public int giftId;
        /**
         * False is the default and is not written, so only a free prize sends field 2.
         */
        public boolean isFree;
        public int giftNum;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (giftId != 0) output.writeInt32(1, giftId);
            if (isFree) output.writeBool(2, isFree);
            if (giftNum != 0) output.writeInt32(3, giftNum);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (giftId != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, giftId);
            // A true flag costs 2 bytes: tag 16 and a one-byte 1.
            if (isFree) size += CodedOutputByteBufferNano.computeBoolSize(2, isFree);
            if (giftNum != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, giftNum);
            return size;
        }

        @Override
        public EggAward mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: giftId = input.readInt32(); break;
                    // Tag 16 is field 2 as a varint, decoded as a bool.
                    case 16: isFree = input.readBool(); break;
                    case 24: giftNum = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * A player on the egg rank: index is the place, 0 when not on the list.
     */
    public static final class EggRankItem extends MessageNano {
        /**
         * Read and written as int64; zero is left off the wire.
         */
        public long id;
        public String name = "";
        public String icon = "";
        public int value;
        /**
         * Left at 0 it is not written, so an entry with no place reads back with index 0.
         */
        public int index;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0L) output.writeInt64(1, id);
            if (!name.isEmpty()) output.writeString(2, name);
            if (!icon.isEmpty()) output.writeString(3, icon);
            if (value != 0) output.writeInt32(4, value);
            if (index != 0) output.writeInt32(5, index);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            // Example: id 9, name "ab" and index 1 size to 2 + 4 + 2 = 8 bytes; an empty icon and
            // a zero value add nothing.
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            if (!name.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, name);
            if (!icon.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, icon);
            if (value != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, value);
            if (index != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, index);
            return size;
        }

        @Override
        public EggRankItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: id = input.readInt64(); break;
                    case 18: name = input.readString(); break;
                    case 26: icon = input.readString(); break;
                    case 32: value = input.readInt32(); break;
                    // Tag 40 is field 5 as a varint.
                    case 40: index = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * The egg rank of one period (opType 0 today, 1 week) and the asking player's own entry.
     */
    public static final class EggRankRes extends MessageNano {
        public int opType;
        public EggRankItem[] list = new EggRankItem[0];
        /**
         * Null means absent; nothing is written for it then.
         */
        public EggRankItem myRank;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in number order: opType, then every list entry, then myRank.
            if (opType != 0) output.writeInt32(1, opType);
            for (EggRankItem e : list) output.writeMessage(2, e);
            if (myRank != null) output.writeMessage(3, myRank);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (opType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, opType);
            // Every list entry adds its own tag, length prefix and body, so n entries cost n tags
            // even when the bodies are empty.
            for (EggRankItem e : list) size += CodedOutputByteBufferNano.computeMessageSize(2, e);
            if (myRank != null) size += CodedOutputByteBufferNano.computeMessageSize(3, myRank);
            return size;
        }

        @Override
        public EggRankRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: opType = input.readInt32(); break;
                    // Each field 2 adds a new EggRankItem at the end, keeping wire order; merging
                    // again appends to the list already held.
                    case 18: list = append(list, read(input, new EggRankItem())); break;
                    // An existing myRank is filled again rather than replaced, so a second field 3
                    // only overwrites the fields it carries: value 5 and index 2 followed by index
                    // 3 alone leave value 5 and index 3.
                    case 26: myRank = read(input, myRank != null ? myRank : new EggRankItem()); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * A gift from a hit: who hit, the gift's icon and name and the count.
     */
    public static final class CrackLog extends MessageNano {
        public String name = "";
        public String giftIcon = "";
        public String giftName = "";
        /**
         * Read and written as int64; zero is left off.
         */
        public long giftNum;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!name.isEmpty()) output.writeString(1, name);
            if (!giftIcon.isEmpty()) output.writeString(2, giftIcon);
            if (!giftName.isEmpty()) output.writeString(3, giftName);
            if (giftNum != 0L) output.writeInt64(4, giftNum);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!name.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, name);
            if (!giftIcon.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, giftIcon);
            if (!giftName.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, giftName);
            // The strings must stay non-null, since both this method and writeTo call isEmpty on
            // them.
            if (giftNum != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, giftNum);
            return size;
        }

        @Override
        public CrackLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: name = input.readString(); break;
                    case 18: giftIcon = input.readString(); break;
                    case 26: giftName = input.readString(); break;
                    // Tag 32 is field 4 as a varint, read as 64 bits.
                    case 32: giftNum = input.readInt64(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * The latest prizes of all players, newest first.
     */
    public static final class CrackLogResponse extends MessageNano {
        /**
         * Empty array by default; each field 1 read appends one CrackLog in wire order.
         */
        public CrackLog[] crackLog = new CrackLog[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Nothing is written for an empty array, so an empty response is zero bytes long.
            for (CrackLog e : crackLog) output.writeMessage(1, e);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            for (CrackLog e : crackLog) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            return size;
        }

        @Override
        public CrackLogResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // Tag 10 is field 1 length-delimited; a fresh CrackLog is read for each
                    // occurrence.
                    case 10: crackLog = append(crackLog, read(input, new CrackLog())); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * One of the player's hits: its time (ms), a line about it and the gifts it gave.
     */
    public static final class WinningRecord extends MessageNano {
        /**
         * Zero is the default and is not written.
         */
        public long winningTime;
        public String msg = "";
        public CrackLog[] crackLog = new CrackLog[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (winningTime != 0L) output.writeInt64(1, winningTime);
            if (!msg.isEmpty()) output.writeString(2, msg);
            // Gifts follow the time and line as field 3 entries, one message each, in array order.
            for (CrackLog e : crackLog) output.writeMessage(3, e);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (winningTime != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, winningTime);
            if (!msg.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, msg);
            for (CrackLog e : crackLog) size += CodedOutputByteBufferNano.computeMessageSize(3, e);
            return size;
        }

        @Override
        public WinningRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: winningTime = input.readInt64(); break;
                    case 18: msg = input.readString(); break;
                    // Tag 26 is field 3 length-delimited, so each gift is a new CrackLog appended
                    // in wire order.
                    case 26: crackLog = append(crackLog, read(input, new CrackLog())); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * One page of the player's own winning records; an empty page is the end.
     */
    public static final class MyCrackLogRes extends MessageNano {
        /**
         * Empty array by default, which serializes to zero bytes; an empty page is therefore an
         * empty message on the wire.
         */
        public WinningRecord[] crackLog = new WinningRecord[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (WinningRecord e : crackLog) output.writeMessage(1, e);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            for (WinningRecord e : crackLog) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            return size;
        }

        @Override
        public MyCrackLogRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // Each field 1 is read into a new WinningRecord, whose own mergeFrom collects
                    // its CrackLog entries.
                    case 10: crackLog = append(crackLog, read(input, new WinningRecord())); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * A gift of the reward pool: its gold value, name and probability text.
     */
    public static final class JackpotGift extends MessageNano {
        public int giftGold;
        public String giftName = "";
        public String probability = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (giftGold != 0) output.writeInt32(1, giftGold);
            if (!giftName.isEmpty()) output.writeString(2, giftName);
            if (!probability.isEmpty()) output.writeString(3, probability);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (giftGold != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, giftGold);
            if (!giftName.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, giftName);
            // Example: giftGold 10, giftName "ab" and probability "1%" size to 2 + 4 + 4 = 10
            // bytes.
            if (!probability.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, probability);
            return size;
        }

        @Override
        public JackpotGift mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: giftGold = input.readInt32(); break;
                    case 18: giftName = input.readString(); break;
                    // Tag 26 is field 3 length-delimited, the probability text.
                    case 26: probability = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * The reward pool of the current egg.
     */
    public static final class RewardPoolRes extends MessageNano {
        /**
         * Empty array by default; one field 1 per gift.
         */
        public JackpotGift[] crackJackpot = new JackpotGift[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (JackpotGift e : crackJackpot) output.writeMessage(1, e);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            for (JackpotGift e : crackJackpot) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            return size;
        }

        @Override
        public RewardPoolRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // Each field 1 appends a new JackpotGift in wire order.
                    case 10: crackJackpot = append(crackJackpot, read(input, new JackpotGift())); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * The progress to the special egg: num of maxNum hits.
     */
    public static final class EggShift extends MessageNano {
        /**
         * Both default to 0 and are omitted then, so num 0 is sent as absent and reads back as 0.
         */
        public int maxNum;
        public int num;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (maxNum != 0) output.writeInt32(1, maxNum);
            if (num != 0) output.writeInt32(2, num);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (maxNum != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, maxNum);
            if (num != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, num);
            // Example: maxNum 100 and num 5 size to 2 + 2 = 4 bytes, since 100 still fits in one
            // varint byte (values below 128 do).
            return size;
        }

        @Override
        public EggShift mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: maxNum = input.readInt32(); break;
                    // Tag 16 is field 2 as a varint; a later occurrence overwrites num.
                    case 16: num = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * The egg now: type (0 normal, 1 special), progress, seconds the special egg has left, the player's hammers and the theme (a JSON object).
     */
    public static final class EggInfoRes extends MessageNano {
        public int eggType;
        /**
         * Null means absent and nothing is written; it must be set for the progress to be sent.
         */
        public EggShift eggShift;
        public int specialLeft;
        public int hammerNum;
        /**
         * Kept as one string; nothing here parses it. Empty is not written, and null would throw
         * in writeTo.
         */
        public String theme = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (eggType != 0) output.writeInt32(1, eggType);
            if (eggShift != null) output.writeMessage(2, eggShift);
            if (specialLeft != 0) output.writeInt32(3, specialLeft);
            if (hammerNum != 0) output.writeInt32(4, hammerNum);
            if (!theme.isEmpty()) output.writeString(5, theme);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (eggType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, eggType);
            // computeMessageSize covers the tag, the length prefix and eggShift's own
            // computeSerializedSize, which starts from 0 like this method.
            if (eggShift != null) size += CodedOutputByteBufferNano.computeMessageSize(2, eggShift);
            if (specialLeft != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, specialLeft);
            if (hammerNum != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, hammerNum);
            if (!theme.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(5, theme);
            return size;
        }

        @Override
        public EggInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: eggType = input.readInt32(); break;
                    // An eggShift already set is filled again, so a later field 2 carrying only
                    // num keeps the earlier maxNum.
                    case 18: eggShift = read(input, eggShift != null ? eggShift : new EggShift()); break;
                    case 24: specialLeft = input.readInt32(); break;
                    case 32: hammerNum = input.readInt32(); break;
                    // Tag 42 is field 5 with wire type 2 (5 shifted left three bits is 40, plus
                    // 2).
                    case 42: theme = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * The answer of a hit: the prizes, one per hammer, and the egg after it.
     */
    public static final class CrackResult extends MessageNano {
        /**
         * Field 1, one EggAward per prize in wire order.
         */
        public EggAward[] awards = new EggAward[0];
        public EggInfoRes info;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (EggAward e : awards) output.writeMessage(1, e);
            // info goes after all awards; null leaves field 2 out.
            if (info != null) output.writeMessage(2, info);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            // Each award adds its tag, length prefix and body; a default EggAward still costs 2
            // bytes (tag 10 and length 0).
            for (EggAward e : awards) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            if (info != null) size += CodedOutputByteBufferNano.computeMessageSize(2, info);
            return size;
        }

        @Override
        public CrackResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // Each field 1 appends a new EggAward to what the message already holds.
                    case 10: awards = append(awards, read(input, new EggAward())); break;
                    // An existing info is reused, and its own mergeFrom reuses its eggShift, so
                    // merging a second field 2 updates fields two levels deep instead of replacing
                    // them.
                    case 18: info = read(input, info != null ? info : new EggInfoRes()); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }
}
