/*
 * Defines the nano-protobuf messages for trends and drives their encoding through the private
 * helpers at the top. Each class's writeTo calls the write helpers and its computeSerializedSize
 * calls the matching size helpers, and both skip a field at its zero, empty or null default by the
 * same test, so the size a message reports equals the bytes it writes. mergeFrom reads tags in a
 * loop until tag 0. It assigns scalars, merges a singular nested message into one instance made on
 * first sight, and grows repeated fields through appendRepeated. Trend nests a publisher, tags and
 * media; TrendDetailsData wraps a Trend with its likers, and CommentListRsp carries TrendComment
 * records.
 */
package proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;
import java.util.function.Supplier;

/**
 * Trend (post) messages (protobuf-javanano): a trend's details, its likers and its comments. A
 * field at its default value is not written.
 */
public final class TrendProto {
    /**
     * The private constructor keeps this holder of nested types and static helpers from being
     * instantiated elsewhere.
     */
    private TrendProto() {
    }

    /**
     * Zero is the int64 default, so it is left off the wire; a reader that finds no such field
     * keeps the 0 its clear() set, so the value round-trips in fewer bytes.
     */
    private static void writeLong(CodedOutputByteBufferNano output, int field, long value) throws IOException {
        if (value != 0) {
            output.writeInt64(field, value);
        }
    }

    /**
     * Must apply exactly the zero test writeLong uses, because computeSerializedSize adds these up
     * and a nested message's length prefix comes from that total; id 5 at field 1 costs 2 bytes
     * (tag 8, then 5), while id 0 costs nothing.
     */
    private static int longSize(int field, long value) {
        return value != 0 ? CodedOutputByteBufferNano.computeInt64Size(field, value) : 0;
    }

    /**
     * Same default rule for int32; a negative value is still written, and the int32 encoding
     * sign-extends it to a ten-byte varint.
     */
    private static void writeInt(CodedOutputByteBufferNano output, int field, int value) throws IOException {
        if (value != 0) {
            output.writeInt32(field, value);
        }
    }

    /**
     * Mirrors writeInt; likeNum 300 at field 6 costs 3 bytes: the one-byte tag 48 and a two-byte
     * varint, since 300 needs nine bits and each varint byte holds seven.
     */
    private static int intSize(int field, int value) {
        return value != 0 ? CodedOutputByteBufferNano.computeInt32Size(field, value) : 0;
    }

    /**
     * The empty string is the default and is skipped; value must be non-null because isEmpty is
     * called on it, which is why each clear() here sets strings to "".
     */
    private static void writeString(CodedOutputByteBufferNano output, int field, String value) throws IOException {
        if (!value.isEmpty()) {
            output.writeString(field, value);
        }
    }

    /**
     * The size is the tag, a varint length and the UTF-8 bytes, so non-ASCII text counts more
     * bytes than characters; "abc" at field 2 gives 1 + 1 + 3 = 5 bytes.
     */
    private static int stringSize(int field, String value) {
        return !value.isEmpty() ? CodedOutputByteBufferNano.computeStringSize(field, value) : 0;
    }

    /**
     * The varargs parameter takes either a single optional message, which Java wraps into a
     * one-element array, or a whole repeated array passed as is. Each non-null element becomes its
     * own length-delimited record under the same field number, which is how repeated message
     * fields are encoded. An unset single field arrives as a null element and writes nothing.
     */
    private static void writeMessages(CodedOutputByteBufferNano output, int field, MessageNano... values) throws IOException {
        for (MessageNano value : values) {
            if (value != null) {
                output.writeMessage(field, value);
            }
        }
    }

    /**
     * Each element adds its tag, a varint length and its own size; computeMessageSize also stores
     * that size in the element's cachedSize, and writeMessage later reads it for the length
     * prefix, so sizing has to come before writing, as MessageNano.toByteArray does.
     */
    private static int messagesSize(int field, MessageNano... values) {
        int size = 0;
        for (MessageNano value : values) {
            if (value != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(field, value);
            }
        }
        return size;
    }

    /**
     * Appends the run of repeated messages that starts at the tag just read.
     */
    private static <T extends MessageNano> T[] appendRepeated(CodedInputByteBufferNano input, int tag, T[] old,
                                                             Supplier<T> create) throws IOException {
        // The caller's switch has already consumed the first tag; getRepeatedFieldArrayLength
        // counts that record plus every directly following record with the same tag, then rewinds,
        // so the whole run is parsed in one pass with a single array copy.
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, tag);
        // Earlier elements are kept, so a field split by other fields still accumulates: three tag
        // records, then content, then two more tag records give 3 and then 3 + 2 = 5 elements.
        T[] array = Arrays.copyOf(old, old.length + length);
        for (int i = old.length; i < array.length; i++) {
            // Only the later records still have an unread tag in front of them; with length 3 and
            // no old elements, readTag runs before indexes 1 and 2 but not before 0.
            if (i > old.length) {
                input.readTag();
            }
            // Each record gets a fresh instance, since readMessage merges into whatever object it
            // is handed.
            array[i] = create.get();
            // readMessage reads the length prefix and parses the body within that limit; if it
            // throws, the caller's assignment never runs and the field keeps its previous array.
            input.readMessage(array[i]);
        }
        return array;
    }

    /**
     * The publisher of a trend.
     */
    public static final class TrendPublisher extends MessageNano {
        public long id;
        public String name;
        public String icon;

        /**
         * Starting from clear() gives non-null strings, which the write and size helpers call
         * isEmpty on.
         */
        public TrendPublisher() {
            clear();
        }

        /**
         * clear() restores the encoding defaults, so a cleared publisher writes zero bytes, and
         * cachedSize -1 marks the remembered size stale so the next size query recomputes it.
         */
        public TrendPublisher clear() {
            id = 0L;
            name = "";
            icon = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in ascending field-number order; a reader accepts any order, but this
            // keeps the bytes canonical.
            writeLong(output, 1, id);
            writeString(output, 2, name);
            writeString(output, 3, icon);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + longSize(1, id) + stringSize(2, name) + stringSize(3, icon);
        }

        @Override
        public TrendPublisher mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Loops until readTag returns 0, which happens at the end of the buffer or of the
            // limit set by an enclosing readMessage; if a scalar field occurs twice, the later
            // value overwrites the earlier one.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // A tag is the field number shifted left three bits, or-ed with the wire type:
                    // 8 is field 1 varint, 18 is field 2 length-delimited (2<<3 | 2), 26 is field
                    // 3 length-delimited.
                    case 8:
                        id = input.readInt64();
                        break;
                    case 18:
                        name = input.readString();
                        break;
                    case 26:
                        icon = input.readString();
                        break;
                    default:
                        // Unknown fields are skipped by their wire type, so fields this class does
                        // not know do not stop parsing; parseUnknownField returns false only for
                        // an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * A tag of a trend.
     */
    public static final class TrendTag extends MessageNano {
        public String name;

        public TrendTag() {
            clear();
        }

        public TrendTag clear() {
            name = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            writeString(output, 1, name);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + stringSize(1, name);
        }

        @Override
        public TrendTag mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 length-delimited, the only field; every other tag goes to
                    // the default branch and is skipped.
                    case 10:
                        name = input.readString();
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
     * A picture of a trend.
     */
    public static final class TrendMedia extends MessageNano {
        public String url;

        public TrendMedia() {
            clear();
        }

        public TrendMedia clear() {
            url = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            writeString(output, 1, url);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + stringSize(1, url);
        }

        @Override
        public TrendMedia mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        url = input.readString();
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
     * A player who liked a trend.
     */
    public static final class TrendLiker extends MessageNano {
        public String icon;

        public TrendLiker() {
            clear();
        }

        public TrendLiker clear() {
            icon = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            writeString(output, 1, icon);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + stringSize(1, icon);
        }

        @Override
        public TrendLiker mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        icon = input.readString();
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
     * A trend (post): its text, publisher, tags, pictures and counts.
     */
    public static final class Trend extends MessageNano {
        public long id;
        public String content;
        /**
         * Null means absent: writeMessages and messagesSize skip it, and mergeFrom creates it on
         * the first field-3 record.
         */
        public TrendPublisher publisher;
        /**
         * Kept non-null (empty after clear), because writing and sizing iterate it directly.
         */
        public TrendTag[] tags;
        public TrendMedia[] mediaUrls;
        public int likeNum;
        public int commentNum;

        public Trend() {
            clear();
        }

        public Trend clear() {
            id = 0L;
            content = "";
            publisher = null;
            tags = new TrendTag[0];
            mediaUrls = new TrendMedia[0];
            likeNum = 0;
            commentNum = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // publisher, tags and mediaUrls go out as nested records whose length prefixes come
            // from each child's cached size.
            writeLong(output, 1, id);
            writeString(output, 2, content);
            writeMessages(output, 3, publisher);
            writeMessages(output, 4, tags);
            writeMessages(output, 5, mediaUrls);
            writeInt(output, 6, likeNum);
            writeInt(output, 7, commentNum);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds the same terms writeTo emits, one per field; a repeated field contributes one
            // tag, length and body for each non-null element.
            return super.computeSerializedSize() + longSize(1, id) + stringSize(2, content)
                    + messagesSize(3, publisher) + messagesSize(4, tags) + messagesSize(5, mediaUrls)
                    + intSize(6, likeNum) + intSize(7, commentNum);
        }

        @Override
        public Trend mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        id = input.readInt64();
                        break;
                    case 18:
                        content = input.readString();
                        break;
                    case 26:
                        // A second publisher record merges into the existing object instead of
                        // replacing it, so its non-default fields overwrite and the ones it omits
                        // leave earlier values in place.
                        if (publisher == null) {
                            publisher = new TrendPublisher();
                        }
                        input.readMessage(publisher);
                        break;
                    case 34:
                        // Passes its own tag so appendRepeated can count the run of identical tags
                        // that follows.
                        tags = appendRepeated(input, 34, tags, TrendTag::new);
                        break;
                    case 42:
                        mediaUrls = appendRepeated(input, 42, mediaUrls, TrendMedia::new);
                        break;
                    // 48 is field 6 varint (6<<3), and 56 is field 7.
                    case 48:
                        likeNum = input.readInt32();
                        break;
                    case 56:
                        commentNum = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh Trend; malformed or truncated input raises
         * InvalidProtocolBufferNanoException rather than returning a partial message.
         */
        public static Trend parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Trend(), data);
        }
    }

    /**
     * A trend with its latest likers: the answer to community.TrendDetails.
     */
    public static final class TrendDetailsData extends MessageNano {
        public Trend trends;
        public TrendLiker[] likers;

        public TrendDetailsData() {
            clear();
        }

        public TrendDetailsData clear() {
            trends = null;
            likers = new TrendLiker[0];
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            writeMessages(output, 1, trends);
            writeMessages(output, 2, likers);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + messagesSize(1, trends) + messagesSize(2, likers);
        }

        @Override
        public TrendDetailsData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Field 1 (tag 10) merges into one Trend made on first sight; field 2 (tag
                        // 18) appends likers in arrival order.
                        if (trends == null) {
                            trends = new Trend();
                        }
                        input.readMessage(trends);
                        break;
                    case 18:
                        likers = appendRepeated(input, 18, likers, TrendLiker::new);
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
     * Asks for a trend's details, or a page of its comments (oldest first).
     */
    public static final class TrendReq extends MessageNano {
        public long trendId;
        public int page;

        public TrendReq() {
            clear();
        }

        public TrendReq clear() {
            trendId = 0L;
            page = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // page 0 is not written and reads back as 0, so the first page and a request that sets
            // no page look the same to the reader.
            writeLong(output, 1, trendId);
            writeInt(output, 2, page);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + longSize(1, trendId) + intSize(2, page);
        }

        @Override
        public TrendReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        trendId = input.readInt64();
                        break;
                    case 16:
                        page = input.readInt32();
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
     * A comment of a trend; replyName names the commenter it answers.
     */
    public static final class TrendComment extends MessageNano {
        public int id;
        public String name;
        public String content;
        public String replyName;

        public TrendComment() {
            clear();
        }

        public TrendComment clear() {
            id = 0;
            name = "";
            content = "";
            replyName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // id is an int32 here, the same width as SendCommentReq.replyToId, so a comment id
            // fits that field unchanged.
            writeInt(output, 1, id);
            writeString(output, 2, name);
            writeString(output, 3, content);
            writeString(output, 4, replyName);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + intSize(1, id) + stringSize(2, name)
                    + stringSize(3, content) + stringSize(4, replyName);
        }

        @Override
        public TrendComment mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        id = input.readInt32();
                        break;
                    case 18:
                        name = input.readString();
                        break;
                    case 26:
                        content = input.readString();
                        break;
                    case 34:
                        replyName = input.readString();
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
     * A page of comments.
     */
    public static final class CommentListRsp extends MessageNano {
        public TrendComment[] comments;

        public CommentListRsp() {
            clear();
        }

        public CommentListRsp clear() {
            comments = new TrendComment[0];
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            writeMessages(output, 1, comments);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + messagesSize(1, comments);
        }

        @Override
        public CommentListRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Each run of field-1 records is appended after the comments already held,
                        // so mergeFrom on an uncleared list keeps the old comments ahead of the
                        // new ones.
                        comments = appendRepeated(input, 10, comments, TrendComment::new);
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
     * A comment on a trend, or a reply to its comment replyToId (0: the trend itself); answered with the TrendComment kept.
     */
    public static final class SendCommentReq extends MessageNano {
        public long trendId;
        public String content;
        public int replyToId;

        public SendCommentReq() {
            clear();
        }

        public SendCommentReq clear() {
            trendId = 0L;
            content = "";
            replyToId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            writeLong(output, 1, trendId);
            writeString(output, 2, content);
            // replyToId 0 is never written, so a reply keeps its target only when the comment id
            // is nonzero.
            writeInt(output, 3, replyToId);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + longSize(1, trendId) + stringSize(2, content)
                    + intSize(3, replyToId);
        }

        @Override
        public SendCommentReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        trendId = input.readInt64();
                        break;
                    case 18:
                        content = input.readString();
                        break;
                    case 24:
                        replyToId = input.readInt32();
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
