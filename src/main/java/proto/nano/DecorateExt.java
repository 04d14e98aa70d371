/*
 * Encodes and decodes the settings and decoration messages in the protobuf wire format using the
 * nano runtime. Each message writes only its non-default fields, sizes exactly those same fields
 * in computeSerializedSize, and reads tags in mergeFrom until the input ends, skipping tags it
 * does not know. Repeated fields are plain arrays that grow through the private append helper, one
 * element per tag read. BindPhoneInfoRes wraps one BindPhoneInfo, BlackListRes holds BlackPlayer
 * entries, UserDecorateInfo nests the EffectEntry and Effect messages of RankItem, and Empty
 * carries no fields at all.
 */
package proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * The settings and decorations messages (protobuf-javanano): the bound phone, the personal
 * blacklist, the player's decorations and effects, and the photos.
 */
public final class DecorateExt {
    /**
     * Private, so code outside the class cannot create instances; only the nested types and the
     * helper are of use.
     */
    private DecorateExt() {
    }

    /**
     * Returns a new array one longer with item at the end and leaves the argument unchanged, so
     * callers must store the result: appending c to [a, b] gives [a, b, c].
     */
    private static <T> T[] append(T[] array, T item) {
        T[] grown = Arrays.copyOf(array, array.length + 1);
        grown[array.length] = item;
        return grown;
    }

    /**
     * A request or an answer without fields.
     */
    public static final class Empty extends MessageNano {
        /**
         * Without writeTo or computeSerializedSize overrides it relies on the base class for both;
         * reading consumes and discards every field until the input ends.
         */
        @Override
        public Empty mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * The phone number bound to the player's account; empty when none is.
     */
    public static final class BindPhoneInfo extends MessageNano {
        /**
         * Empty means no phone is bound, and then writeTo sends nothing; isEmpty would throw if
         * this were set to null.
         */
        public String phone = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!phone.isEmpty()) output.writeString(1, phone);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + (phone.isEmpty() ? 0 : CodedOutputByteBufferNano.computeStringSize(1, phone));
        }

        @Override
        public BindPhoneInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 10 is field 1 with wire type 2 (length-delimited); a later occurrence
                // overwrites the phone read earlier.
                if (tag == 10) {
                    phone = input.readString();
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    public static final class BindPhoneInfoRes extends MessageNano {
        /**
         * Null means absent and nothing is written; a non-null BindPhoneInfo with an empty phone
         * is still written, as 2 bytes (tag 10 and length 0), and reads back as non-null.
         */
        public BindPhoneInfo bindPhoneInfo;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (bindPhoneInfo != null) output.writeMessage(1, bindPhoneInfo);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + (bindPhoneInfo == null ? 0 : CodedOutputByteBufferNano.computeMessageSize(1, bindPhoneInfo));
        }

        @Override
        public BindPhoneInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 10) {
                    // A fresh BindPhoneInfo is made for each occurrence, so a second field 1
                    // replaces the first outright instead of merging its fields into it.
                    bindPhoneInfo = new BindPhoneInfo();
                    input.readMessage(bindPhoneInfo);
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * A request about one player (to take off the blacklist, whose decorations to read) or one
     * page (from 1) of a list.
     */
    public static final class PlayerReq extends MessageNano {
        public long playerId;
        public int page;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero is the default and is not written, so playerId 0 and page 0 are both absent on
            // the wire.
            if (playerId != 0) output.writeInt64(1, playerId);
            if (page != 0) output.writeInt32(2, page);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + (playerId == 0 ? 0 : CodedOutputByteBufferNano.computeInt64Size(1, playerId))
                    + (page == 0 ? 0 : CodedOutputByteBufferNano.computeInt32Size(2, page));
        }

        @Override
        public PlayerReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 8 and 16 are fields 1 and 2 as varints; playerId is read as 64 bits, page
                // as 32.
                if (tag == 8) {
                    playerId = input.readInt64();
                } else if (tag == 16) {
                    page = input.readInt32();
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * A player on the blacklist.
     */
    public static final class BlackPlayer extends MessageNano {
        public long id;
        /**
         * Must not be null while the message is written or sized, since both call isEmpty on it.
         */
        public String name = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0) output.writeInt64(1, id);
            if (!name.isEmpty()) output.writeString(2, name);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + (id == 0 ? 0 : CodedOutputByteBufferNano.computeInt64Size(1, id))
                    + (name.isEmpty() ? 0 : CodedOutputByteBufferNano.computeStringSize(2, name));
        }

        @Override
        public BlackPlayer mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 8) {
                    id = input.readInt64();
                } else if (tag == 18) {
                    // Tag 18 is field 2 with wire type 2, the length-prefixed UTF-8 name.
                    name = input.readString();
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * One page of the player's blacklist.
     */
    public static final class BlackListRes extends MessageNano {
        /**
         * Empty array by default, so the loops in writeTo and computeSerializedSize need no null
         * check.
         */
        public BlackPlayer[] players = new BlackPlayer[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each player is its own field 1 message in array order; an empty array writes nothing
            // and sizes to the base size alone.
            for (BlackPlayer p : players) output.writeMessage(1, p);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (BlackPlayer p : players) size += CodedOutputByteBufferNano.computeMessageSize(1, p);
            return size;
        }

        @Override
        public BlackListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 10) {
                    BlackPlayer p = new BlackPlayer();
                    input.readMessage(p);
                    // append returns a new array, so assigning it back is what keeps the player; a
                    // repeated mergeFrom adds to the players already held.
                    players = append(players, p);
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * A player's decorations: the effects owned (with the one of each kind in use) and the
     * configurations they point at.
     */
    public static final class UserDecorateInfo extends MessageNano {
        public long playerId;
        /**
         * Field 2, one element per EffectEntry message read.
         */
        public RankItem.EffectEntry[] effect = new RankItem.EffectEntry[0];
        /**
         * Field 3, one element per Effect message read; both arrays simply keep wire order, with
         * no link between their positions made here.
         */
        public RankItem.Effect[] effectConfigs = new RankItem.Effect[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0) output.writeInt64(1, playerId);
            // All effect entries are written before any configuration; mergeFrom still accepts the
            // two interleaved because it dispatches on each tag.
            for (RankItem.EffectEntry e : effect) output.writeMessage(2, e);
            for (RankItem.Effect c : effectConfigs) output.writeMessage(3, c);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base size plus field 1 when non-zero, then adds one
            // computeMessageSize per element of each array, in the same order as writeTo.
            int size = super.computeSerializedSize() + (playerId == 0 ? 0 : CodedOutputByteBufferNano.computeInt64Size(1, playerId));
            for (RankItem.EffectEntry e : effect) size += CodedOutputByteBufferNano.computeMessageSize(2, e);
            for (RankItem.Effect c : effectConfigs) size += CodedOutputByteBufferNano.computeMessageSize(3, c);
            return size;
        }

        @Override
        public UserDecorateInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 8) {
                    playerId = input.readInt64();
                } else if (tag == 18) {
                    // Tag 18 is field 2 length-delimited; a new EffectEntry is filled by
                    // readMessage and appended.
                    RankItem.EffectEntry e = new RankItem.EffectEntry();
                    input.readMessage(e);
                    effect = append(effect, e);
                } else if (tag == 26) {
                    // Tag 26 is field 3 length-delimited, appended to effectConfigs the same way.
                    RankItem.Effect c = new RankItem.Effect();
                    input.readMessage(c);
                    effectConfigs = append(effectConfigs, c);
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * One of the player's photos, to delete: its id, its image path and where it is stored.
     */
    public static final class PhotoReq extends MessageNano {
        public long id;
        public String url = "";
        /**
         * Zero is the default and is not written, like id; url must stay non-null for isEmpty.
         */
        public int ossType;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0) output.writeInt64(1, id);
            if (!url.isEmpty()) output.writeString(2, url);
            if (ossType != 0) output.writeInt32(3, ossType);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: id 7, url "ab" and ossType 1 size to 2 + 4 + 2 = 8 bytes (tag and one-byte
            // value; tag, length and two bytes; tag and one-byte value).
            return super.computeSerializedSize() + (id == 0 ? 0 : CodedOutputByteBufferNano.computeInt64Size(1, id))
                    + (url.isEmpty() ? 0 : CodedOutputByteBufferNano.computeStringSize(2, url))
                    + (ossType == 0 ? 0 : CodedOutputByteBufferNano.computeInt32Size(3, ossType));
        }

        @Override
        public PhotoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 8) {
                    id = input.readInt64();
                } else if (tag == 18) {
                    url = input.readString();
                } else if (tag == 24) {
                    // Tag 24 is field 3 as a varint.
                    ossType = input.readInt32();
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
