/*
 * Defines the wire messages for friendships: requests and answers for searching, following and
 * blocking, paging the friend, follow, fan and blacklist lists, greetings and player status, and
 * the pushes the server sends. Each nested class is a protobuf-javanano message with public fields
 * and the same three methods. clear() resets every field to its default. computeSerializedSize()
 * and writeTo() emit only the non-default fields, in field-number order. mergeFrom() reads tags
 * until the input ends. Friend, FriendListItem and FanInfo sit inside the list answers, and each
 * keeps one cached empty array for them. Sizing must come before writing, because a nested message
 * is written with the length the sizing pass cached in it.
 */
package proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The friendship messages of the IM service: friends, follows, fans, the blacklist and greetings (protobuf-javanano).
 */
public final class FriendExt {
    /**
     * Holds only nested message types, so the private constructor keeps this outer class from
     * being instantiated.
     */
    private FriendExt() {
    }

    /**
     * A player as the friendship answers and pushes name one: type 2 a friend (both follow), operType the change made.
     */
    public static final class Friend extends MessageNano {
        /**
         * Zero-length array created on first use and then shared by every Friend list field. It is
         * volatile so that a thread that sees it set also sees the finished array.
         */
        private static volatile Friend[] _emptyArray;

        /**
         * Returns the shared empty array and creates it on the first call. A zero-length array has
         * no elements to change, so one instance can back every empty list. List holders assign it
         * in clear(), which keeps their fields non-null for mergeFrom.
         */
        public static Friend[] emptyArray() {
            if (_emptyArray == null) {
                _emptyArray = new Friend[0];
            }
            return _emptyArray;
        }

        /**
         * Player id, sent as int64 field 1 with tag 8. Zero is the default and is never written.
         */
        public long id;
        public String name;
        /**
         * Int32 field 3, tag 24. Any value passes through unchecked. Zero is omitted, so on the
         * wire it cannot be told apart from an unset type.
         */
        public int type;
        /**
         * Int32 field 4, tag 32. As with type, a zero here is not sent and reads back as zero.
         */
        public int operType;
        /**
         * Bool field 5, tag 40. False is never written, so only a true value adds bytes, two in
         * all.
         */
        public boolean online;

        /**
         * Runs clear() so a new message starts with every field at its protobuf default and an
         * unknown cached size.
         */
        public Friend() {
            clear();
        }

        /**
         * Resets each field and returns this so calls can be chained. name becomes the empty
         * string rather than null, because writeTo and computeSerializedSize call equals on it and
         * would throw on null.
         */
        public Friend clear() {
            id = 0L;
            name = "";
            type = 0;
            operType = 0;
            online = false;
            // -1 tells MessageNano that the size is unknown, so the next getCachedSize or
            // getSerializedSize call recomputes it instead of reusing a stale value.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            // name must be non-null here. A null name would throw NullPointerException from equals
            // before anything is written for field 2.
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            if (this.operType != 0) {
                output.writeInt32(4, this.operType);
            }
            if (this.online) {
                output.writeBool(5, this.online);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            if (this.operType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.operType);
            }
            if (this.online) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.online);
            }
            return size;
        }

        @Override
        public Friend mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt64();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    case 24:
                        // A negative int32 arrives as a ten-byte sign-extended varint and is read
                        // back as the same negative number.
                        this.type = input.readInt32();
                        break;
                    case 32:
                        this.operType = input.readInt32();
                        break;
                    case 40:
                        this.online = input.readBool();
                        break;
                    // Tags of other fields are skipped without being stored, so re-encoding this
                    // Friend drops them. parseUnknownField returns false on an end-group tag, and
                    // parsing stops there with the fields read so far.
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
     * One friend of a pushed friend list.
     */
    public static final class FriendListItem extends MessageNano {
        /**
         * Shared empty array that FriendListPush.clear() assigns to its list.
         */
        private static volatile FriendListItem[] _emptyArray;

        /**
         * Same lazy, shared empty array as Friend.emptyArray, but typed for list items.
         */
        public static FriendListItem[] emptyArray() {
            if (_emptyArray == null) {
                _emptyArray = new FriendListItem[0];
            }
            return _emptyArray;
        }

        public long id;
        public String name;

        public FriendListItem() {
            clear();
        }

        /**
         * Sets id to 0 and name to the empty string, never null, because writeTo compares name
         * with equals.
         */
        public FriendListItem clear() {
            id = 0L;
            name = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            return size;
        }

        @Override
        public FriendListItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt64();
                        break;
                    case 18:
                        this.name = input.readString();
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
     * The friend list, pushed, and when it expires.
     */
    public static final class FriendListPush extends MessageNano {
        /**
         * Repeated message field 1, starting as the shared empty array. Null entries are skipped
         * when writing, so they do not survive a round trip.
         */
        public FriendListItem[] list;
        /**
         * Int32 field 2, tag 16. Zero is treated as unset and is not written.
         */
        public int expireTime;

        public FriendListPush() {
            clear();
        }

        public FriendListPush clear() {
            list = FriendListItem.emptyArray();
            expireTime = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null list writes nothing here. mergeFrom reads list.length, however, so the list
            // must be non-null before parsing into this object.
            if (this.list != null) {
                // Each item gets its own tag 10 and a length prefix. writeMessage takes that
                // length from the item's cached size, so it relies on the sizing pass having run
                // after the last change to the item.
                for (FriendListItem e : this.list) {
                    if (e != null) {
                        output.writeMessage(1, e);
                    }
                }
            }
            if (this.expireTime != 0) {
                output.writeInt32(2, this.expireTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeMessageSize recomputes each item's size and stores it in that item's
            // cachedSize, which writeMessage later reads. Size this push after its items are final
            // and before writing it.
            if (this.list != null) {
                for (FriendListItem e : this.list) {
                    if (e != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, e);
                    }
                }
            }
            if (this.expireTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.expireTime);
            }
            return size;
        }

        @Override
        public FriendListPush mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Each occurrence of field 1 appends. The array is copied one slot longer, a
                    // fresh item is parsed into the last slot, and only then is the field
                    // replaced. Merging into a push that already has items keeps them, so repeated
                    // mergeFrom calls concatenate. Example: three items on the wire take the
                    // length from 0 to 1, 2 and 3.
                    case 10: {
                        FriendListItem[] a = java.util.Arrays.copyOf(this.list, this.list.length + 1);
                        a[a.length - 1] = new FriendListItem();
                        // readMessage reads the length prefix and limits the item's parse to that
                        // many bytes. If the parse throws, list still holds the old array, because
                        // the assignment comes after.
                        input.readMessage(a[a.length - 1]);
                        this.list = a;
                        break;
                    }
                    // Tag 16 is field 2 as a varint. A later value replaces an earlier one.
                    case 16:
                        this.expireTime = input.readInt32();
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
     * A friend entered a room.
     */
    public static final class FriendEnterRoomPush extends MessageNano {
        /**
         * Both ids are int64: id is field 1 with tag 8, and roomId is field 2 with tag 16.
         */
        public long id;
        public long roomId;

        public FriendEnterRoomPush() {
            clear();
        }

        /**
         * Zeroes both ids and clears the cached size.
         */
        public FriendEnterRoomPush clear() {
            id = 0L;
            roomId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            if (this.roomId != 0L) {
                output.writeInt64(2, this.roomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.roomId);
            }
            return size;
        }

        @Override
        public FriendEnterRoomPush mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt64();
                        break;
                    case 16:
                        this.roomId = input.readInt64();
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
     * A greeting from a broadcast, with the room it came from.
     */
    public static final class BroadcastGreetPush extends MessageNano {
        /**
         * String field 1, so its tag is 10 (1<<3 with wire type 2). roomId is varint field 2 with
         * tag 16.
         */
        public String content;
        public long roomId;

        public BroadcastGreetPush() {
            clear();
        }

        /**
         * content becomes the empty string, never null, because equals is called on it when sizing
         * and writing.
         */
        public BroadcastGreetPush clear() {
            content = "";
            roomId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.content.equals("")) {
                output.writeString(1, this.content);
            }
            if (this.roomId != 0L) {
                output.writeInt64(2, this.roomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.content);
            }
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.roomId);
            }
            return size;
        }

        @Override
        public BroadcastGreetPush mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.content = input.readString();
                        break;
                    case 16:
                        this.roomId = input.readInt64();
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
     * The fans list changed since it was loaded.
     */
    public static final class FansListTimeoutPush extends MessageNano {

        /**
         * This message has no fields. Only its arrival carries meaning.
         */
        public FansListTimeoutPush() {
            clear();
        }

        /**
         * There is nothing to reset but the cached size.
         */
        public FansListTimeoutPush clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public FansListTimeoutPush mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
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
     * A friendship notice.
     */
    public static final class FriendNoticePush extends MessageNano {

        /**
         * A field-less message. Constructing it only clears the cached size.
         */
        public FriendNoticePush() {
            clear();
        }

        public FriendNoticePush clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public FriendNoticePush mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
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
     * A search of players by keyword.
     */
    public static final class SearchFriendReq extends MessageNano {
        /**
         * Int32 field 1, tag 8. Zero is not sent.
         */
        public int searchType;
        /**
         * Int32 field 2, tag 16. Zero reads the same as absent.
         */
        public int option;
        /**
         * String field 3, tag 26. It is kept non-null by clear() because it is compared with
         * equals.
         */
        public String keyword;

        public SearchFriendReq() {
            clear();
        }

        public SearchFriendReq clear() {
            searchType = 0;
            option = 0;
            keyword = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.searchType != 0) {
                output.writeInt32(1, this.searchType);
            }
            if (this.option != 0) {
                output.writeInt32(2, this.option);
            }
            if (!this.keyword.equals("")) {
                output.writeString(3, this.keyword);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.searchType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.searchType);
            }
            if (this.option != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.option);
            }
            if (!this.keyword.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.keyword);
            }
            return size;
        }

        @Override
        public SearchFriendReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.searchType = input.readInt32();
                        break;
                    case 16:
                        this.option = input.readInt32();
                        break;
                    case 26:
                        this.keyword = input.readString();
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
     * The players found (answer and push).
     */
    public static final class SearchFriendRes extends MessageNano {
        /**
         * Full Friend messages as field 1. Each costs its own size plus a tag byte and a length
         * prefix, and null entries are not written.
         */
        public Friend[] list;
        /**
         * Int32 field 2, tag 16. Zero is not written.
         */
        public int searchType;

        public SearchFriendRes() {
            clear();
        }

        public SearchFriendRes clear() {
            list = Friend.emptyArray();
            searchType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.list != null) {
                for (Friend e : this.list) {
                    if (e != null) {
                        output.writeMessage(1, e);
                    }
                }
            }
            if (this.searchType != 0) {
                output.writeInt32(2, this.searchType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.list != null) {
                for (Friend e : this.list) {
                    if (e != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, e);
                    }
                }
            }
            if (this.searchType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.searchType);
            }
            return size;
        }

        @Override
        public SearchFriendRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Same append-by-copy as FriendListPush.list, but each new element is a
                    // Friend. Earlier entries are kept, so merging twice concatenates the results.
                    case 10: {
                        Friend[] a = java.util.Arrays.copyOf(this.list, this.list.length + 1);
                        a[a.length - 1] = new Friend();
                        input.readMessage(a[a.length - 1]);
                        this.list = a;
                        break;
                    }
                    case 16:
                        this.searchType = input.readInt32();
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
     * A reply to the greeting of that id.
     */
    public static final class GreetReplyReq extends MessageNano {
        /**
         * An int32 id, unlike the int64 player ids elsewhere in this file, so only values in the
         * int range fit.
         */
        public int id;
        /**
         * String field 2, tag 18. An empty reply text is not written.
         */
        public String content;

        public GreetReplyReq() {
            clear();
        }

        public GreetReplyReq clear() {
            id = 0;
            content = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeInt32(1, this.id);
            }
            if (!this.content.equals("")) {
                output.writeString(2, this.content);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.content);
            }
            return size;
        }

        @Override
        public GreetReplyReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt32();
                        break;
                    case 18:
                        this.content = input.readString();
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
     * The greeting replied to.
     */
    public static final class GreetReplyRes extends MessageNano {
        /**
         * Int32 field 1. An id of 0 is not written, so it reads the same as an answer with no id.
         */
        public int id;

        public GreetReplyRes() {
            clear();
        }

        public GreetReplyRes clear() {
            id = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeInt32(1, this.id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
            }
            return size;
        }

        @Override
        public GreetReplyRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt32();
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
     * Asks for the greeting settings.
     */
    public static final class GreetInfoReq extends MessageNano {

        /**
         * Carries no fields, so the request itself is the whole message.
         */
        public GreetInfoReq() {
            clear();
        }

        public GreetInfoReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public GreetInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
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
     * The greeting settings.
     */
    public static final class GreetInfoRes extends MessageNano {

        /**
         * A field-less answer. Whatever fields a sender adds are not kept by this class.
         */
        public GreetInfoRes() {
            clear();
        }

        public GreetInfoRes clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public GreetInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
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
     * Asks for the greeting texts.
     */
    public static final class GreetContentListReq extends MessageNano {

        /**
         * A request with no fields of its own.
         */
        public GreetContentListReq() {
            clear();
        }

        public GreetContentListReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public GreetContentListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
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
     * The player's own greeting texts, how many may be kept, and the system's one.
     */
    public static final class GreetContentListRes extends MessageNano {
        /**
         * Int32 field 1, tag 8. No code here compares it with list.length.
         */
        public int customSize;
        /**
         * Repeated string field 2, starting as WireFormatNano's shared empty string array. Each
         * text is written as its own tag 18 entry.
         */
        public String[] list;
        /**
         * String field 3, tag 26. It is dropped when empty, unlike the entries of list.
         */
        public String systemContent;

        public GreetContentListRes() {
            clear();
        }

        public GreetContentListRes clear() {
            customSize = 0;
            list = WireFormatNano.EMPTY_STRING_ARRAY;
            systemContent = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.customSize != 0) {
                output.writeInt32(1, this.customSize);
            }
            // Null strings are skipped, but empty strings are written, because only null is
            // checked here. An empty text costs two bytes, tag and zero length.
            if (this.list != null) {
                for (String e : this.list) {
                    if (e != null) {
                        output.writeString(2, e);
                    }
                }
            }
            if (!this.systemContent.equals("")) {
                output.writeString(3, this.systemContent);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.customSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.customSize);
            }
            // Counts list entries exactly as writeTo writes them: every non-null string, including
            // empty ones.
            if (this.list != null) {
                for (String e : this.list) {
                    if (e != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(2, e);
                    }
                }
            }
            if (!this.systemContent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.systemContent);
            }
            return size;
        }

        @Override
        public GreetContentListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.customSize = input.readInt32();
                        break;
                    // Each tag 18 appends one string by copying the array one slot longer. An
                    // empty text on the wire still adds an entry, and existing entries are kept.
                    case 18: {
                        String[] a = java.util.Arrays.copyOf(this.list, this.list.length + 1);
                        a[a.length - 1] = input.readString();
                        this.list = a;
                        break;
                    }
                    // Tag 26 replaces systemContent outright.
                    case 26:
                        this.systemContent = input.readString();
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
     * A greeting text to keep.
     */
    public static final class GreetTextReq extends MessageNano {
        /**
         * String field 1, tag 10. An empty text is not written and reads back as empty.
         */
        public String content;

        public GreetTextReq() {
            clear();
        }

        public GreetTextReq clear() {
            content = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.content.equals("")) {
                output.writeString(1, this.content);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.content);
            }
            return size;
        }

        @Override
        public GreetTextReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.content = input.readString();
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
     * Asks about a player.
     */
    public static final class FriendInfoReq extends MessageNano {
        /**
         * Int32 field 1, tag 8, so it holds only int-range ids. Zero is not sent.
         */
        public int id;

        public FriendInfoReq() {
            clear();
        }

        public FriendInfoReq clear() {
            id = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeInt32(1, this.id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
            }
            return size;
        }

        @Override
        public FriendInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt32();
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
     * Asks whether a player is there.
     */
    public static final class PlayerStatusReq extends MessageNano {
        /**
         * The player is named by an int64 here, unlike the int32 id of FriendInfoReq. It is field
         * 1, tag 8.
         */
        public long playerId;

        public PlayerStatusReq() {
            clear();
        }

        public PlayerStatusReq clear() {
            playerId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.playerId != 0L) {
                output.writeInt64(1, this.playerId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            return size;
        }

        @Override
        public PlayerStatusReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.playerId = input.readInt64();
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
     * The answer about a player.
     */
    public static final class FriendInfoRes extends MessageNano {

        /**
         * This answer has no fields, so constructing it only clears the cached size.
         */
        public FriendInfoRes() {
            clear();
        }

        public FriendInfoRes clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public FriendInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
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
     * The greeting text was kept.
     */
    public static final class GreetTextRes extends MessageNano {

        /**
         * A field-less acknowledgment.
         */
        public GreetTextRes() {
            clear();
        }

        public GreetTextRes clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public GreetTextRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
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
     * The player is there.
     */
    public static final class PlayerStatusRes extends MessageNano {

        /**
         * Has no fields, and the message type is its whole content.
         */
        public PlayerStatusRes() {
            clear();
        }

        public PlayerStatusRes clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public PlayerStatusRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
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
     * Changes the friendship with a player: 1 follow, 2 unfollow, 3 block, 4 unblock.
     */
    public static final class ModifyFriendShipReq extends MessageNano {
        /**
         * Int64 field 1, tag 8.
         */
        public long id;
        /**
         * Int32 field 2, tag 16. Its value is not checked against any range here, and 0 is not
         * written.
         */
        public int oper;

        public ModifyFriendShipReq() {
            clear();
        }

        public ModifyFriendShipReq clear() {
            id = 0L;
            oper = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            if (this.oper != 0) {
                output.writeInt32(2, this.oper);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (this.oper != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.oper);
            }
            return size;
        }

        @Override
        public ModifyFriendShipReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt64();
                        break;
                    case 16:
                        this.oper = input.readInt32();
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
     * The player after the change.
     */
    public static final class ModifyFriendShipRes extends MessageNano {
        /**
         * Singular nested message field 1, tag 10. Null means absent, and clear() sets it back to
         * null.
         */
        public Friend friend;

        public ModifyFriendShipRes() {
            clear();
        }

        public ModifyFriendShipRes clear() {
            friend = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when set. An attached Friend whose fields are all defaults still costs
            // two bytes, tag 10 and length 0, and reads back as a non-null Friend.
            if (this.friend != null) {
                output.writeMessage(1, this.friend);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeMessageSize refreshes the nested Friend's cached size, which writeMessage
            // later uses as the length prefix.
            if (this.friend != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.friend);
            }
            return size;
        }

        @Override
        public ModifyFriendShipRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // If a Friend is already attached, the new bytes merge into it instead of
                    // replacing it. Fields present on the wire overwrite, and absent ones keep
                    // their old values, so a second field 1 in the same input combines with the
                    // first.
                    case 10:
                        if (this.friend == null) {
                            this.friend = new Friend();
                        }
                        input.readMessage(this.friend);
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
     * A page of a list: -1 blacklist, 1 followed, 2 friends.
     */
    public static final class SocialListReq extends MessageNano {
        /**
         * Int32 field 1, tag 8. A negative value such as -1 is written as a ten-byte varint, so
         * with its tag it costs 11 bytes, against 2 for 1 or 2.
         */
        public int type;
        /**
         * Int32 field 2, tag 16. Page 0 is the default and is not written.
         */
        public int pageNo;

        public SocialListReq() {
            clear();
        }

        public SocialListReq clear() {
            type = 0;
            pageNo = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.pageNo != 0) {
                output.writeInt32(2, this.pageNo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.pageNo != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.pageNo);
            }
            return size;
        }

        @Override
        public SocialListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.type = input.readInt32();
                        break;
                    case 16:
                        this.pageNo = input.readInt32();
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
     * The page.
     */
    public static final class SocialListRes extends MessageNano {
        /**
         * Repeated Friend field 1, starting as the shared empty array.
         */
        public Friend[] list;

        public SocialListRes() {
            clear();
        }

        public SocialListRes clear() {
            list = Friend.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.list != null) {
                for (Friend e : this.list) {
                    if (e != null) {
                        output.writeMessage(1, e);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Refreshes each nested Friend's cached size so that the following writeTo uses
            // correct lengths.
            if (this.list != null) {
                for (Friend e : this.list) {
                    if (e != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, e);
                    }
                }
            }
            return size;
        }

        @Override
        public SocialListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Appends one Friend per tag 10 by copying the array one slot longer. If that
                    // entry fails to parse, list keeps its previous array.
                    case 10: {
                        Friend[] a = java.util.Arrays.copyOf(this.list, this.list.length + 1);
                        a[a.length - 1] = new Friend();
                        input.readMessage(a[a.length - 1]);
                        this.list = a;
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
     * Follows (oper 1) several players.
     */
    public static final class OperateFriendsReq extends MessageNano {
        /**
         * Int32 field 1, tag 8. Zero is not sent.
         */
        public int oper;
        /**
         * Repeated int64 field 2 in unpacked form: each id gets its own tag 16 and varint.
         */
        public long[] playerId;

        public OperateFriendsReq() {
            clear();
        }

        public OperateFriendsReq clear() {
            oper = 0;
            playerId = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.oper != 0) {
                output.writeInt32(1, this.oper);
            }
            // Unlike the message lists, this loop has no null check, so playerId must be non-null
            // when writing. clear() sets it to the shared empty long array. Zero ids are written
            // too, because repeated entries skip no defaults.
            for (long e : this.playerId) {
                output.writeInt64(2, e);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.oper != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.oper);
            }
            // Counts one tag byte plus the varint for every id. Ids 1 and 300 cost 2 and 3 bytes,
            // 5 in all.
            for (long e : this.playerId) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, e);
            }
            return size;
        }

        @Override
        public OperateFriendsReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.oper = input.readInt32();
                        break;
                    // Collects one id per tag 16 by copying the array one longer. Any other tag,
                    // including a length-delimited field 2 (tag 18), goes to the default branch.
                    case 16: {
                        long[] a = java.util.Arrays.copyOf(this.playerId, this.playerId.length + 1);
                        a[a.length - 1] = input.readInt64();
                        this.playerId = a;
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
     * The players followed.
     */
    public static final class OperateFriendsRes extends MessageNano {
        /**
         * Repeated Friend field 1, tag 10, starting as the shared empty array.
         */
        public Friend[] friend;

        public OperateFriendsRes() {
            clear();
        }

        public OperateFriendsRes clear() {
            friend = Friend.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.friend != null) {
                for (Friend e : this.friend) {
                    if (e != null) {
                        output.writeMessage(1, e);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Sums the nested sizes and caches each one inside its Friend for the write pass.
            if (this.friend != null) {
                for (Friend e : this.friend) {
                    if (e != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, e);
                    }
                }
            }
            return size;
        }

        @Override
        public OperateFriendsRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Appends a parsed Friend for each tag 10, keeping any entries already held.
                    case 10: {
                        Friend[] a = java.util.Arrays.copyOf(this.friend, this.friend.length + 1);
                        a[a.length - 1] = new Friend();
                        input.readMessage(a[a.length - 1]);
                        this.friend = a;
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
     * A fan: type 1 not followed back, 2 followed back.
     */
    public static final class FanInfo extends MessageNano {
        /**
         * Shared empty array used by FansListRes.clear() for its list.
         */
        private static volatile FanInfo[] _emptyArray;

        /**
         * Creates the empty FanInfo array on first call and returns the same instance afterwards.
         */
        public static FanInfo[] emptyArray() {
            if (_emptyArray == null) {
                _emptyArray = new FanInfo[0];
            }
            return _emptyArray;
        }

        /**
         * Int64 field 1, tag 8.
         */
        public long id;
        /**
         * String field 2, tag 18. Like name and signature, it is dropped when empty.
         */
        public String icon;
        /**
         * String field 3, tag 26.
         */
        public String name;
        /**
         * Int32 field 4, tag 32. Zero is not written, and no value range is enforced here.
         */
        public int type;
        /**
         * String field 5, tag 42.
         */
        public String signature;
        /**
         * charmLevel and wealthLevel are int32 fields 6 and 7 with tags 48 and 56. A level of 0 is
         * not written.
         */
        public int charmLevel;
        public int wealthLevel;
        /**
         * Bool field 8, tag 64. Only true is written.
         */
        public boolean online;

        public FanInfo() {
            clear();
        }

        /**
         * All three strings become empty rather than null, because writeTo compares each with
         * equals.
         */
        public FanInfo clear() {
            id = 0L;
            icon = "";
            name = "";
            type = 0;
            signature = "";
            charmLevel = 0;
            wealthLevel = 0;
            online = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            if (!this.icon.equals("")) {
                output.writeString(2, this.icon);
            }
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (this.type != 0) {
                output.writeInt32(4, this.type);
            }
            if (!this.signature.equals("")) {
                output.writeString(5, this.signature);
            }
            if (this.charmLevel != 0) {
                output.writeInt32(6, this.charmLevel);
            }
            if (this.wealthLevel != 0) {
                output.writeInt32(7, this.wealthLevel);
            }
            if (this.online) {
                output.writeBool(8, this.online);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.icon);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
            }
            if (!this.signature.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.signature);
            }
            if (this.charmLevel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.charmLevel);
            }
            if (this.wealthLevel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.wealthLevel);
            }
            if (this.online) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.online);
            }
            return size;
        }

        @Override
        public FanInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt64();
                        break;
                    case 18:
                        this.icon = input.readString();
                        break;
                    case 26:
                        this.name = input.readString();
                        break;
                    case 32:
                        this.type = input.readInt32();
                        break;
                    case 42:
                        this.signature = input.readString();
                        break;
                    case 48:
                        this.charmLevel = input.readInt32();
                        break;
                    case 56:
                        this.wealthLevel = input.readInt32();
                        break;
                    case 64:
                        this.online = input.readBool();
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
     * A page of the player's fans, from 1.
     */
    public static final class FansListReq extends MessageNano {
        /**
         * Int64 field 1, wider than the int32 pageNo of SocialListReq. Zero is the default and is
         * not sent.
         */
        public long pageNo;

        public FansListReq() {
            clear();
        }

        public FansListReq clear() {
            pageNo = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.pageNo != 0L) {
                output.writeInt64(1, this.pageNo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.pageNo != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.pageNo);
            }
            return size;
        }

        @Override
        public FansListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.pageNo = input.readInt64();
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
     * The page and whether more pages follow.
     */
    public static final class FansListRes extends MessageNano {
        /**
         * Repeated FanInfo field 1, starting as the shared empty array.
         */
        public FanInfo[] list;
        /**
         * Int64 field 2, tag 16. Zero is not written.
         */
        public long pageNo;
        /**
         * Bool field 3, tag 24. False is never written, so a missing field means false.
         */
        public boolean hasMore;

        public FansListRes() {
            clear();
        }

        public FansListRes clear() {
            list = FanInfo.emptyArray();
            pageNo = 0L;
            hasMore = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.list != null) {
                for (FanInfo e : this.list) {
                    if (e != null) {
                        output.writeMessage(1, e);
                    }
                }
            }
            if (this.pageNo != 0L) {
                output.writeInt64(2, this.pageNo);
            }
            if (this.hasMore) {
                output.writeBool(3, this.hasMore);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Refreshes each FanInfo's cached size for the length prefixes written later.
            if (this.list != null) {
                for (FanInfo e : this.list) {
                    if (e != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, e);
                    }
                }
            }
            if (this.pageNo != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.pageNo);
            }
            if (this.hasMore) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.hasMore);
            }
            return size;
        }

        @Override
        public FansListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Appends each FanInfo by copying the array one slot longer and keeps fans
                    // already present, so merging two pages into one object concatenates them.
                    case 10: {
                        FanInfo[] a = java.util.Arrays.copyOf(this.list, this.list.length + 1);
                        a[a.length - 1] = new FanInfo();
                        input.readMessage(a[a.length - 1]);
                        this.list = a;
                        break;
                    }
                    case 16:
                        this.pageNo = input.readInt64();
                        break;
                    // Tag 24 is field 3 as a varint. Any nonzero varint reads as true.
                    case 24:
                        this.hasMore = input.readBool();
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
     * Asks for the ids of the player's friends.
     */
    public static final class FriendIdsReq extends MessageNano {

        /**
         * A request with no fields. Its type alone says what is asked.
         */
        public FriendIdsReq() {
            clear();
        }

        public FriendIdsReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public FriendIdsReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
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
     * The ids of the player's friends.
     */
    public static final class FriendIdsRes extends MessageNano {
        /**
         * Repeated int64 field 1, with one tag 8 per id and no packing. It starts as
         * WireFormatNano's shared empty long array.
         */
        public long[] friendIds;

        public FriendIdsRes() {
            clear();
        }

        public FriendIdsRes clear() {
            friendIds = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // There is no null check here, so friendIds must be non-null when writing or sizing.
            // Zero ids are written like any other.
            for (long e : this.friendIds) {
                output.writeInt64(1, e);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each id costs one tag byte plus its varint. Three ids of 5 take 6 bytes.
            for (long e : this.friendIds) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, e);
            }
            return size;
        }

        @Override
        public FriendIdsRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Each tag 8 appends one id by copying the array. After n ids the last array
                    // has length n, and earlier ids in this object are kept.
                    case 8: {
                        long[] a = java.util.Arrays.copyOf(this.friendIds, this.friendIds.length + 1);
                        a[a.length - 1] = input.readInt64();
                        this.friendIds = a;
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
}
