/*
 * Defines the nano-protobuf messages for the player's own page and for other players' zones:
 * profile, money, follows, visitors, wish, tag, gift wall, gift records, skills and user tags.
 * Each message keeps one contract. clear() sets encoding defaults and marks the cached size stale,
 * and computeSerializedSize and writeTo skip default-valued fields with identical tests so the
 * reported size matches the bytes written. mergeFrom dispatches on wire tags and skips unknown
 * ones. Nested messages are created on first sight and merged into afterwards, and repeated
 * message fields are parsed one record at a time and grown through the package-private append
 * helpers at the bottom, one array copy per element.
 */
package proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The me page's and the zone's messages (protobuf-javanano): profiles, money, follows, visitors, wishes, tags and gift walls.
 */
public final class ZoneProto {
    /**
     * The private constructor leaves only the nested types and the static append helpers in use.
     */
    private ZoneProto() {
    }

    /**
     * The player's gold and income.
     */
    public static final class MoneyInfo extends MessageNano {
        /**
         * Both amounts are int64 varints; a negative amount is still written and costs ten bytes
         * plus the tag.
         */
        public long gold;
        public long cumulativeIncome;

        public MoneyInfo() {
            clear();
        }

        /**
         * cachedSize -1 marks the size MessageNano remembered as stale, so the next
         * getSerializedSize recomputes it from the reset fields.
         */
        public MoneyInfo clear() {
            gold = 0L;
            cumulativeIncome = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero amounts are left off the wire; the reader's own clear() already holds 0, so the
            // value survives the round trip.
            if (gold != 0L) output.writeInt64(1, gold);
            if (cumulativeIncome != 0L) output.writeInt64(2, cumulativeIncome);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must test the same conditions as writeTo; gold 100 with no income gives 2 bytes: tag
            // 8 plus the one-byte varint 100.
            int size = super.computeSerializedSize();
            if (gold != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, gold);
            if (cumulativeIncome != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, cumulativeIncome);
            return size;
        }

        @Override
        public MoneyInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 is field 1 varint and 16 is field 2 varint; if a field number repeats, the
                    // later value overwrites the earlier.
                    case 8:
                        gold = input.readInt64();
                        break;
                    case 16:
                        cumulativeIncome = input.readInt64();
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
     * The money part of the me page's answer.
     */
    public static final class MoneyResponse extends MessageNano {
        /**
         * Null means the response carries no money; writeTo and the size then add nothing for
         * field 1.
         */
        public MoneyInfo money;

        public MoneyResponse() {
            clear();
        }

        public MoneyResponse clear() {
            money = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // writeMessage emits tag 10, the nested length as a varint, then the MoneyInfo fields;
            // that length is the child's cached size, which the size pass refreshes.
            if (money != null) output.writeMessage(1, money);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeMessageSize is tag byte plus length varint plus the MoneyInfo's own size; a
            // MoneyInfo holding only gold 100 is 2 bytes, so this adds 1 + 1 + 2 = 4.
            if (money != null) size += CodedOutputByteBufferNano.computeMessageSize(1, money);
            return size;
        }

        @Override
        public MoneyResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // The MoneyInfo is made on the first field-1 record and reused for later
                        // ones, so records merge: a later record that omits gold, because it was
                        // 0, leaves the earlier gold unchanged.
                        if (money == null) money = new MoneyInfo();
                        input.readMessage(money);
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
     * A player as the zone shows it.
     */
    public static final class PlayerInfo extends MessageNano {
        public long id;
        public long id2;
        public String name;
        public String icon;
        public int sex;
        public int age;
        public String birthday;
        public int fansNum;
        public int charmLevel;
        public int wealthLevel;
        public long charm;
        public long wealth;
        public long roomId;
        public String roomName;
        public String roomIcon;
        public boolean isFollowed;
        public boolean isOnline;
        public String signature;
        public String mind;
        public int friendType;
        public long clanId;
        public String tagInfo;
        public String wish;

        public PlayerInfo() {
            clear();
        }

        /**
         * All 23 fields return to their encoding defaults, so a cleared player serializes to zero
         * bytes; strings become "" because writeTo and the size call equals on them.
         */
        public PlayerInfo clear() {
            id = 0L;
            id2 = 0L;
            name = "";
            icon = "";
            sex = 0;
            age = 0;
            birthday = "";
            fansNum = 0;
            charmLevel = 0;
            wealthLevel = 0;
            charm = 0L;
            wealth = 0L;
            roomId = 0L;
            roomName = "";
            roomIcon = "";
            isFollowed = false;
            isOnline = false;
            signature = "";
            mind = "";
            friendType = 0;
            clanId = 0L;
            tagInfo = "";
            wish = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in field-number order, each only when non-default, so false booleans,
            // zero numbers and empty strings look the same as fields never set; isOnline false
            // sends nothing for field 17.
            if (id != 0L) output.writeInt64(1, id);
            if (id2 != 0L) output.writeInt64(2, id2);
            // name.equals("") needs a non-null name, which clear() provides until a caller assigns
            // null.
            if (!name.equals("")) output.writeString(3, name);
            if (!icon.equals("")) output.writeString(4, icon);
            if (sex != 0) output.writeInt32(5, sex);
            if (age != 0) output.writeInt32(6, age);
            if (!birthday.equals("")) output.writeString(7, birthday);
            if (fansNum != 0) output.writeInt32(8, fansNum);
            if (charmLevel != 0) output.writeInt32(9, charmLevel);
            if (wealthLevel != 0) output.writeInt32(10, wealthLevel);
            if (charm != 0L) output.writeInt64(11, charm);
            if (wealth != 0L) output.writeInt64(12, wealth);
            if (roomId != 0L) output.writeInt64(13, roomId);
            if (!roomName.equals("")) output.writeString(14, roomName);
            if (!roomIcon.equals("")) output.writeString(15, roomIcon);
            // Field 16 is the first whose tag needs two bytes: 16<<3 = 128 does not fit in seven
            // bits, so a true isFollowed costs 3 bytes, not 2.
            if (isFollowed) output.writeBool(16, isFollowed);
            if (isOnline) output.writeBool(17, isOnline);
            if (!signature.equals("")) output.writeString(18, signature);
            if (!mind.equals("")) output.writeString(19, mind);
            if (friendType != 0) output.writeInt32(20, friendType);
            if (clanId != 0L) output.writeInt64(21, clanId);
            if (!tagInfo.equals("")) output.writeString(22, tagInfo);
            if (!wish.equals("")) output.writeString(23, wish);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each test must match its writeTo twin exactly; adding a field means changing clear,
            // writeTo, this method and mergeFrom together, with the same field number in each.
            int size = super.computeSerializedSize();
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            if (id2 != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, id2);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, name);
            if (!icon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, icon);
            if (sex != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, sex);
            if (age != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, age);
            if (!birthday.equals("")) size += CodedOutputByteBufferNano.computeStringSize(7, birthday);
            if (fansNum != 0) size += CodedOutputByteBufferNano.computeInt32Size(8, fansNum);
            if (charmLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(9, charmLevel);
            if (wealthLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(10, wealthLevel);
            if (charm != 0L) size += CodedOutputByteBufferNano.computeInt64Size(11, charm);
            if (wealth != 0L) size += CodedOutputByteBufferNano.computeInt64Size(12, wealth);
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(13, roomId);
            if (!roomName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(14, roomName);
            if (!roomIcon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(15, roomIcon);
            if (isFollowed) size += CodedOutputByteBufferNano.computeBoolSize(16, isFollowed);
            if (isOnline) size += CodedOutputByteBufferNano.computeBoolSize(17, isOnline);
            if (!signature.equals("")) size += CodedOutputByteBufferNano.computeStringSize(18, signature);
            if (!mind.equals("")) size += CodedOutputByteBufferNano.computeStringSize(19, mind);
            if (friendType != 0) size += CodedOutputByteBufferNano.computeInt32Size(20, friendType);
            if (clanId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(21, clanId);
            if (!tagInfo.equals("")) size += CodedOutputByteBufferNano.computeStringSize(22, tagInfo);
            // Field 23 with wire type 2 has tag 186, which takes two bytes, so each string from
            // field 16 on costs two tag bytes, a length varint and its UTF-8 bytes.
            if (!wish.equals("")) size += CodedOutputByteBufferNano.computeStringSize(23, wish);
            return size;
        }

        @Override
        public PlayerInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Fields 1 to 15 have one-byte tags below 128: the field number times 8 plus
                    // the wire type, 0 for varints and 2 for strings, as in 26 = 3*8 + 2 for name.
                    case 8:
                        id = input.readInt64();
                        break;
                    case 16:
                        id2 = input.readInt64();
                        break;
                    case 26:
                        name = input.readString();
                        break;
                    case 34:
                        icon = input.readString();
                        break;
                    case 40:
                        sex = input.readInt32();
                        break;
                    case 48:
                        age = input.readInt32();
                        break;
                    case 58:
                        birthday = input.readString();
                        break;
                    case 64:
                        fansNum = input.readInt32();
                        break;
                    case 72:
                        charmLevel = input.readInt32();
                        break;
                    case 80:
                        wealthLevel = input.readInt32();
                        break;
                    case 88:
                        charm = input.readInt64();
                        break;
                    case 96:
                        wealth = input.readInt64();
                        break;
                    case 104:
                        roomId = input.readInt64();
                        break;
                    case 114:
                        roomName = input.readString();
                        break;
                    case 122:
                        roomIcon = input.readString();
                        break;
                    // 128 = 16<<3 | 0 is the first two-byte tag; readTag returns the decoded int,
                    // so the switch matches it like any other.
                    case 128:
                        isFollowed = input.readBool();
                        break;
                    case 136:
                        isOnline = input.readBool();
                        break;
                    case 146:
                        signature = input.readString();
                        break;
                    case 154:
                        mind = input.readString();
                        break;
                    case 160:
                        friendType = input.readInt32();
                        break;
                    case 168:
                        clanId = input.readInt64();
                        break;
                    case 178:
                        tagInfo = input.readString();
                        break;
                    // 186 = 23<<3 | 2 is the highest tag matched; larger field numbers fall to the
                    // default branch and are skipped.
                    case 186:
                        wish = input.readString();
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
     * A request with no fields: it serializes to zero bytes, and its mergeFrom only skips whatever
     * fields arrive, so any payload parses into the same empty object.
     */
    public static final class MyInfoReq extends MessageNano {

        public MyInfoReq() {
            clear();
        }

        /**
         * Only cachedSize needs resetting, as there are no fields.
         */
        public MyInfoReq clear() {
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
        public MyInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // With no known fields, every nonzero tag is skipped by wire type.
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
     * The logged-in player's profile and money.
     */
    public static final class MyInfoRes extends MessageNano {
        /**
         * Both parts are optional nested messages; null means that part was absent, and it is
         * written as nothing.
         */
        public PlayerInfo player;
        public MoneyResponse money;

        public MyInfoRes() {
            clear();
        }

        public MyInfoRes clear() {
            player = null;
            money = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (player != null) output.writeMessage(1, player);
            if (money != null) output.writeMessage(2, money);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (player != null) size += CodedOutputByteBufferNano.computeMessageSize(1, player);
            if (money != null) size += CodedOutputByteBufferNano.computeMessageSize(2, money);
            return size;
        }

        @Override
        public MyInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Created on the first field-1 record; a second record merges into the
                        // same PlayerInfo instead of replacing it.
                        if (player == null) player = new PlayerInfo();
                        input.readMessage(player);
                        break;
                    case 18:
                        // Field 2 holds a MoneyResponse, which itself nests a MoneyInfo, so the
                        // money sits two length-prefixed levels deep.
                        if (money == null) money = new MoneyResponse();
                        input.readMessage(money);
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
     * visit true when the player's zone is opened (counted as a visit).
     */
    public static final class PlayerInfoReq extends MessageNano {
        public long playerId;
        public boolean visit;

        public PlayerInfoReq() {
            clear();
        }

        public PlayerInfoReq clear() {
            playerId = 0L;
            visit = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) output.writeInt64(1, playerId);
            // visit false is the default and is not sent, so only a true value reaches the reader
            // as field 2 (tag 16).
            if (visit) output.writeBool(2, visit);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
            if (visit) size += CodedOutputByteBufferNano.computeBoolSize(2, visit);
            return size;
        }

        @Override
        public PlayerInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        playerId = input.readInt64();
                        break;
                    case 16:
                        // readBool treats any nonzero varint as true, so only 0 reads as false.
                        visit = input.readBool();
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
     * Wraps one optional PlayerInfo in field 1; when that record is absent, player stays null
     * after parsing, so readers have to test it.
     */
    public static final class PlayerInfoRes extends MessageNano {
        public PlayerInfo player;

        public PlayerInfoRes() {
            clear();
        }

        public PlayerInfoRes clear() {
            player = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (player != null) output.writeMessage(1, player);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (player != null) size += CodedOutputByteBufferNano.computeMessageSize(1, player);
            return size;
        }

        @Override
        public PlayerInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (player == null) player = new PlayerInfo();
                        input.readMessage(player);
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
     * follow true follows the player, false unfollows.
     */
    public static final class FollowReq extends MessageNano {
        public long playerId;
        public boolean follow;

        public FollowReq() {
            clear();
        }

        public FollowReq clear() {
            playerId = 0L;
            follow = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) output.writeInt64(1, playerId);
            // A false follow is not written, so the unfollow case sends only playerId and the
            // reader's field 2 stays false.
            if (follow) output.writeBool(2, follow);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
            if (follow) size += CodedOutputByteBufferNano.computeBoolSize(2, follow);
            return size;
        }

        @Override
        public FollowReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        playerId = input.readInt64();
                        break;
                    case 16:
                        // Same readBool rule: any nonzero varint reads as true.
                        follow = input.readBool();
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
     * followed is field 1 here and fansNum field 2, the reverse of FollowReq where the boolean is
     * field 2, so the two messages' tags do not line up.
     */
    public static final class FollowRes extends MessageNano {
        public boolean followed;
        public int fansNum;

        public FollowRes() {
            clear();
        }

        public FollowRes clear() {
            followed = false;
            fansNum = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (followed) output.writeBool(1, followed);
            // fansNum 0 is omitted, so a reader cannot tell a count of zero from a missing count.
            if (fansNum != 0) output.writeInt32(2, fansNum);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (followed) size += CodedOutputByteBufferNano.computeBoolSize(1, followed);
            if (fansNum != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, fansNum);
            return size;
        }

        @Override
        public FollowRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        followed = input.readBool();
                        break;
                    case 16:
                        fansNum = input.readInt32();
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
     * The visits of a player's zone: all of them and those since the owner last looked.
     */
    public static final class VisitorNum extends MessageNano {
        public int totalVisitNum;
        public int addNum;

        public VisitorNum() {
            clear();
        }

        public VisitorNum clear() {
            totalVisitNum = 0;
            addNum = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero counts are omitted; when addNum is 0 only field 1 is sent, and nothing at all
            // when both are 0.
            if (totalVisitNum != 0) output.writeInt32(1, totalVisitNum);
            if (addNum != 0) output.writeInt32(2, addNum);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (totalVisitNum != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, totalVisitNum);
            if (addNum != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, addNum);
            return size;
        }

        @Override
        public VisitorNum mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        totalVisitNum = input.readInt32();
                        break;
                    case 16:
                        addNum = input.readInt32();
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
     * Carries only the player whose counts are asked for; playerId 0 is omitted and parses back as
     * 0.
     */
    public static final class VisitorNumReq extends MessageNano {
        public long playerId;

        public VisitorNumReq() {
            clear();
        }

        public VisitorNumReq clear() {
            playerId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) output.writeInt64(1, playerId);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
            return size;
        }

        @Override
        public VisitorNumReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        playerId = input.readInt64();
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
     * One visit of the player's zone.
     */
    public static final class VisitorInfo extends MessageNano {
        public long id;
        public String name;
        public String icon;
        public int sex;
        /**
         * visitTime is an int64 varint, so a large value costs up to ten bytes plus the tag byte
         * 40.
         */
        public long visitTime;
        public int visitCount;
        public boolean hidden;

        public VisitorInfo() {
            clear();
        }

        public VisitorInfo clear() {
            id = 0L;
            name = "";
            icon = "";
            sex = 0;
            visitTime = 0L;
            visitCount = 0;
            hidden = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0L) output.writeInt64(1, id);
            if (!name.equals("")) output.writeString(2, name);
            if (!icon.equals("")) output.writeString(3, icon);
            if (sex != 0) output.writeInt32(4, sex);
            if (visitTime != 0L) output.writeInt64(5, visitTime);
            if (visitCount != 0) output.writeInt32(6, visitCount);
            // hidden false is omitted, so only records with hidden true carry field 7.
            if (hidden) output.writeBool(7, hidden);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds the same seven conditional terms writeTo emits, in the same field order.
            int size = super.computeSerializedSize();
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, name);
            if (!icon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, icon);
            if (sex != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, sex);
            if (visitTime != 0L) size += CodedOutputByteBufferNano.computeInt64Size(5, visitTime);
            if (visitCount != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, visitCount);
            if (hidden) size += CodedOutputByteBufferNano.computeBoolSize(7, hidden);
            return size;
        }

        /**
         * Tags 32, 40, 48 and 56 are fields 4 to 7 as varints; 18 and 26 are the two strings.
         */
        @Override
        public VisitorInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        id = input.readInt64();
                        break;
                    case 18:
                        name = input.readString();
                        break;
                    case 26:
                        icon = input.readString();
                        break;
                    case 32:
                        sex = input.readInt32();
                        break;
                    case 40:
                        visitTime = input.readInt64();
                        break;
                    case 48:
                        visitCount = input.readInt32();
                        break;
                    case 56:
                        hidden = input.readBool();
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
     * page is field 1 and playerId field 2; both are omitted at 0, so an empty request parses to
     * page 0 for player 0.
     */
    public static final class VisitorListReq extends MessageNano {
        public int page;
        public long playerId;

        public VisitorListReq() {
            clear();
        }

        public VisitorListReq clear() {
            page = 0;
            playerId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (page != 0) output.writeInt32(1, page);
            if (playerId != 0L) output.writeInt64(2, playerId);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (page != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, page);
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, playerId);
            return size;
        }

        @Override
        public VisitorListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        page = input.readInt32();
                        break;
                    case 16:
                        playerId = input.readInt64();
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

    public static final class VisitorListRes extends MessageNano {
        /**
         * Null slots are tolerated: writing and sizing skip them, so they vanish on the wire and
         * the parsed array is shorter.
         */
        public VisitorInfo[] list;
        /**
         * timestamp is field 2, a varint that may arrive before, between or after the visitor
         * records.
         */
        public long timestamp;

        public VisitorListRes() {
            clear();
        }

        public VisitorListRes clear() {
            list = new VisitorInfo[0];
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (VisitorInfo v : list) {
                if (v != null) output.writeMessage(1, v);
            }
            if (timestamp != 0L) output.writeInt64(2, timestamp);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (VisitorInfo v : list) {
                if (v != null) size += CodedOutputByteBufferNano.computeMessageSize(1, v);
            }
            if (timestamp != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, timestamp);
            return size;
        }

        @Override
        public VisitorListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Each field-1 record is parsed into a new VisitorInfo and appended
                        // through append, which copies the array each time, so a page of n
                        // visitors builds n arrays of lengths 1 to n.
                        VisitorInfo v1 = new VisitorInfo();
                        input.readMessage(v1);
                        list = append(list, v1);
                        break;
                    case 16:
                        timestamp = input.readInt64();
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
     * type 1 hide, 2 cancel hide, 3 invisible, 4 cancel invisible, 5 remove.
     */
    public static final class VisitorOptReq extends MessageNano {
        public long uid;
        public int type;

        public VisitorOptReq() {
            clear();
        }

        public VisitorOptReq clear() {
            uid = 0L;
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // type 0 is not among the listed operations and, as the default, is not written.
            if (uid != 0L) output.writeInt64(1, uid);
            if (type != 0) output.writeInt32(2, type);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (uid != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, uid);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            return size;
        }

        @Override
        public VisitorOptReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        uid = input.readInt64();
                        break;
                    case 16:
                        type = input.readInt32();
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
     * code 0 is the default and is omitted, so a zero code and a missing one read back the same.
     */
    public static final class VisitorOptRes extends MessageNano {
        public int code;

        public VisitorOptRes() {
            clear();
        }

        public VisitorOptRes clear() {
            code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (code != 0) output.writeInt32(1, code);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (code != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, code);
            return size;
        }

        @Override
        public VisitorOptRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        code = input.readInt32();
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
     * Carries the wish text as field 1; an empty wish is not written and reads back as "".
     */
    public static final class WishReq extends MessageNano {
        public String wish;

        public WishReq() {
            clear();
        }

        public WishReq clear() {
            wish = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!wish.equals("")) output.writeString(1, wish);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!wish.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, wish);
            return size;
        }

        @Override
        public WishReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        wish = input.readString();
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
     * Same one-field layout as WishReq, tag 10 for the string, so either message's bytes parse
     * into the other.
     */
    public static final class WishRes extends MessageNano {
        public String wish;

        public WishRes() {
            clear();
        }

        public WishRes clear() {
            wish = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!wish.equals("")) output.writeString(1, wish);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!wish.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, wish);
            return size;
        }

        @Override
        public WishRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        wish = input.readString();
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
     * tagInfo is a single string in field 1, written only when non-empty.
     */
    public static final class TagReq extends MessageNano {
        public String tagInfo;

        public TagReq() {
            clear();
        }

        public TagReq clear() {
            tagInfo = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!tagInfo.equals("")) output.writeString(1, tagInfo);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!tagInfo.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, tagInfo);
            return size;
        }

        @Override
        public TagReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        tagInfo = input.readString();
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
     * Same layout as TagReq, one string at tag 10, so the two messages' bytes are interchangeable.
     */
    public static final class TagRes extends MessageNano {
        public String tagInfo;

        public TagRes() {
            clear();
        }

        public TagRes clear() {
            tagInfo = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!tagInfo.equals("")) output.writeString(1, tagInfo);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!tagInfo.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, tagInfo);
            return size;
        }

        @Override
        public TagRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        tagInfo = input.readString();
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
     * One gift of a player's gift wall: the gift and how many were received.
     */
    public static final class GiftItem extends MessageNano {
        public int giftId;
        public String name;
        public String icon;
        public int price;
        public int count;

        public GiftItem() {
            clear();
        }

        public GiftItem clear() {
            giftId = 0;
            name = "";
            icon = "";
            price = 0;
            count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // giftId 0 and count 0 are omitted; a gift with count 0 still carries its name, icon
            // and price when set.
            if (giftId != 0) output.writeInt32(1, giftId);
            if (!name.equals("")) output.writeString(2, name);
            if (!icon.equals("")) output.writeString(3, icon);
            if (price != 0) output.writeInt32(4, price);
            if (count != 0) output.writeInt32(5, count);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (giftId != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, giftId);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, name);
            if (!icon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, icon);
            if (price != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, price);
            if (count != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, count);
            return size;
        }

        @Override
        public GiftItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        giftId = input.readInt32();
                        break;
                    case 18:
                        name = input.readString();
                        break;
                    case 26:
                        icon = input.readString();
                        break;
                    case 32:
                        price = input.readInt32();
                        break;
                    case 40:
                        count = input.readInt32();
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
     * Two repeated fields of the same GiftItem type; only the field number, 1 for gifts and 2 for
     * missing, tells them apart on the wire.
     */
    public static final class GiftWallRes extends MessageNano {
        public GiftItem[] gifts;
        public GiftItem[] missing;

        public GiftWallRes() {
            clear();
        }

        public GiftWallRes clear() {
            gifts = new GiftItem[0];
            missing = new GiftItem[0];
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // gifts are written before missing, but the reader sorts records by tag, not by
            // position, so parsing does not need that order.
            for (GiftItem v : gifts) {
                if (v != null) output.writeMessage(1, v);
            }
            for (GiftItem v : missing) {
                if (v != null) output.writeMessage(2, v);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (GiftItem v : gifts) {
                if (v != null) size += CodedOutputByteBufferNano.computeMessageSize(1, v);
            }
            for (GiftItem v : missing) {
                if (v != null) size += CodedOutputByteBufferNano.computeMessageSize(2, v);
            }
            return size;
        }

        @Override
        public GiftWallRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 goes to gifts and 18 to missing; records of the two lists may be
                    // interleaved and each still lands in its own array in arrival order.
                    case 10:
                        GiftItem v1 = new GiftItem();
                        input.readMessage(v1);
                        gifts = append(gifts, v1);
                        break;
                    case 18:
                        GiftItem v2 = new GiftItem();
                        input.readMessage(v2);
                        missing = append(missing, v2);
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
     * A gift the player received: from whom, which and how many.
     */
    public static final class GiftRecord extends MessageNano {
        public long senderId;
        public String senderName;
        public int giftId;
        public String giftName;
        public String giftIcon;
        public int count;
        public long time;

        public GiftRecord() {
            clear();
        }

        public GiftRecord clear() {
            senderId = 0L;
            senderName = "";
            giftId = 0;
            giftName = "";
            giftIcon = "";
            count = 0;
            time = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each of the seven fields is written only when non-default; a record with count 0 and
            // time 0 carries neither.
            if (senderId != 0L) output.writeInt64(1, senderId);
            if (!senderName.equals("")) output.writeString(2, senderName);
            if (giftId != 0) output.writeInt32(3, giftId);
            if (!giftName.equals("")) output.writeString(4, giftName);
            if (!giftIcon.equals("")) output.writeString(5, giftIcon);
            if (count != 0) output.writeInt32(6, count);
            if (time != 0L) output.writeInt64(7, time);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (senderId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, senderId);
            if (!senderName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, senderName);
            if (giftId != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, giftId);
            if (!giftName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, giftName);
            if (!giftIcon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, giftIcon);
            if (count != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, count);
            if (time != 0L) size += CodedOutputByteBufferNano.computeInt64Size(7, time);
            return size;
        }

        @Override
        public GiftRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        senderId = input.readInt64();
                        break;
                    case 18:
                        senderName = input.readString();
                        break;
                    case 24:
                        giftId = input.readInt32();
                        break;
                    case 34:
                        giftName = input.readString();
                        break;
                    case 42:
                        giftIcon = input.readString();
                        break;
                    case 48:
                        count = input.readInt32();
                        break;
                    case 56:
                        time = input.readInt64();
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
     * A list of GiftRecord as repeated field 1; an empty array writes nothing and parses back as
     * an empty array, not null.
     */
    public static final class GiftRecordRes extends MessageNano {
        public GiftRecord[] records;

        public GiftRecordRes() {
            clear();
        }

        public GiftRecordRes clear() {
            records = new GiftRecord[0];
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (GiftRecord v : records) {
                if (v != null) output.writeMessage(1, v);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Sums tag, length varint and body for each non-null record; three records of 10 bytes
            // each add 3 × (1 + 1 + 10) = 36.
            for (GiftRecord v : records) {
                if (v != null) size += CodedOutputByteBufferNano.computeMessageSize(1, v);
            }
            return size;
        }

        @Override
        public GiftRecordRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // A new GiftRecord per record, since readMessage merges into the object it
                        // gets; reusing one would blend the records' fields.
                        GiftRecord v1 = new GiftRecord();
                        input.readMessage(v1);
                        records = append(records, v1);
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
     * A player's paid-companion skill; status 1 is on offer.
     */
    public static final class SkillInfo extends MessageNano {
        public int skillId;
        public String name;
        public int status;

        public SkillInfo() {
            clear();
        }

        public SkillInfo clear() {
            skillId = 0;
            name = "";
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (skillId != 0) output.writeInt32(1, skillId);
            if (!name.equals("")) output.writeString(2, name);
            // status 0 is the default and omitted, so only nonzero states such as 1 reach the
            // wire.
            if (status != 0) output.writeInt32(3, status);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (skillId != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, skillId);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, name);
            if (status != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, status);
            return size;
        }

        @Override
        public SkillInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        skillId = input.readInt32();
                        break;
                    case 18:
                        name = input.readString();
                        break;
                    case 24:
                        status = input.readInt32();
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
     * Repeated SkillInfo in field 1, parsed one record at a time into a growing array.
     */
    public static final class SkillResponse extends MessageNano {
        public SkillInfo[] skillInfos;

        public SkillResponse() {
            clear();
        }

        public SkillResponse clear() {
            skillInfos = new SkillInfo[0];
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (SkillInfo v : skillInfos) {
                if (v != null) output.writeMessage(1, v);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (SkillInfo v : skillInfos) {
                if (v != null) size += CodedOutputByteBufferNano.computeMessageSize(1, v);
            }
            return size;
        }

        @Override
        public SkillResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        SkillInfo v1 = new SkillInfo();
                        input.readMessage(v1);
                        skillInfos = append(skillInfos, v1);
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
     * A tag players can choose for their interests.
     */
    public static final class UserTag extends MessageNano {
        public int id;
        public String name;

        public UserTag() {
            clear();
        }

        public UserTag clear() {
            id = 0;
            name = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // id is an int32 at field 1 and name a string at field 2; both are omitted at their
            // defaults, so a tag with id 0 sends only its name.
            if (id != 0) output.writeInt32(1, id);
            if (!name.equals("")) output.writeString(2, name);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, id);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, name);
            return size;
        }

        @Override
        public UserTag mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Returns a new array one longer with v in the last slot and leaves a unchanged, so the caller
     * must store the result; a length-2 array gives length 3 with v at index 2.
     */
    static GiftItem[] append(GiftItem[] a, GiftItem v) {
        GiftItem[] b = java.util.Arrays.copyOf(a, a.length + 1);
        b[a.length] = v;
        return b;
    }

    /**
     * Same growth for gift records; an empty array gives a one-element array holding v.
     */
    static GiftRecord[] append(GiftRecord[] a, GiftRecord v) {
        GiftRecord[] b = java.util.Arrays.copyOf(a, a.length + 1);
        b[a.length] = v;
        return b;
    }

    /**
     * Same growth for skills, one copy of every earlier element per call.
     */
    static SkillInfo[] append(SkillInfo[] a, SkillInfo v) {
        SkillInfo[] b = java.util.Arrays.copyOf(a, a.length + 1);
        b[a.length] = v;
        return b;
    }

    /**
     * Same growth for visitors; each call copies all earlier references, so n records copy 0 + 1 +
     * ... + (n-1) of them in total.
     */
    static VisitorInfo[] append(VisitorInfo[] a, VisitorInfo v) {
        VisitorInfo[] b = java.util.Arrays.copyOf(a, a.length + 1);
        b[a.length] = v;
        return b;
    }
}
