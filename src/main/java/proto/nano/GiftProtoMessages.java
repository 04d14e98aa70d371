package proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Gift, make-friend and room-entrance messages (protobuf-javanano).
 */
public final class GiftProtoMessages {
    private GiftProtoMessages() {
    }

    /**
     * Asks for the room to meet a player in: the player, the one met (0 for none) and the room the
     * gift was sent in (0 for none).
     */
    public static final class MakeFriendReq extends MessageNano {
        public long playerId;
        public long toId;
        public long giftRoomId;

        public MakeFriendReq() {
            clear();
        }

        public MakeFriendReq clear() {
            playerId = 0L;
            toId = 0L;
            giftRoomId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.playerId != 0L) {
                output.writeInt64(1, this.playerId);
            }
            if (this.toId != 0L) {
                output.writeInt64(2, this.toId);
            }
            if (this.giftRoomId != 0L) {
                output.writeInt64(3, this.giftRoomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            if (this.toId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.toId);
            }
            if (this.giftRoomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.giftRoomId);
            }
            return size;
        }

        @Override
        public MakeFriendReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.playerId = input.readInt64();
                        break;
                    case 16:
                        this.toId = input.readInt64();
                        break;
                    case 24:
                        this.giftRoomId = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MakeFriendReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MakeFriendReq(), data);
        }
    }

    /**
     * The room to enter.
     */
    public static final class MakeFriendRsp extends MessageNano {
        public long roomId;

        public MakeFriendRsp() {
            clear();
        }

        public MakeFriendRsp clear() {
            roomId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            return size;
        }

        @Override
        public MakeFriendRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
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

        public static MakeFriendRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MakeFriendRsp(), data);
        }
    }

    /**
     * Follows a jump broadcast into its room: the broadcasting player and the broadcast's time.
     */
    public static final class JumpRoomReq extends MessageNano {
        public long playerId;
        public long createTime;

        public JumpRoomReq() {
            clear();
        }

        public JumpRoomReq clear() {
            playerId = 0L;
            createTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.playerId != 0L) {
                output.writeInt64(1, this.playerId);
            }
            if (this.createTime != 0L) {
                output.writeInt64(2, this.createTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            if (this.createTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.createTime);
            }
            return size;
        }

        @Override
        public JumpRoomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.playerId = input.readInt64();
                        break;
                    case 16:
                        this.createTime = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static JumpRoomReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JumpRoomReq(), data);
        }
    }

    /**
     * The answer to JumpRoomReq.
     */
    public static final class JumpRoomRes extends MessageNano {

        public JumpRoomRes() {
            clear();
        }

        public JumpRoomRes clear() {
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
        public JumpRoomRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static JumpRoomRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JumpRoomRes(), data);
        }
    }

    /**
     * A player in a room, as the entrance banner, the chairs and the user list show it: id, name, avatar, levels, role (adminType), whether it is the first visit, the player's effects, and the room (for the enter push).
     */
    public static final class AdminEntry extends MessageNano {
        private static volatile AdminEntry[] _emptyArray;

        public static AdminEntry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdminEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RankItem.EffectEntry[] effect;
        public int wealthLevel;
        public int charmLevel;
        public String name;
        public String icon;
        public boolean isNew;
        public long id;
        public int adminType;
        public long roomId;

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
            id = 0L;
            adminType = 0;
            roomId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.effect != null) {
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
            if (this.id != 0L) {
                output.writeInt64(7, this.id);
            }
            if (this.adminType != 0) {
                output.writeInt32(8, this.adminType);
            }
            if (this.roomId != 0L) {
                output.writeInt64(9, this.roomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.effect != null) {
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
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.id);
            }
            if (this.adminType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.adminType);
            }
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, this.roomId);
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
                    case 56:
                        this.id = input.readInt64();
                        break;
                    case 64:
                        this.adminType = input.readInt32();
                        break;
                    case 72:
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

        public static AdminEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdminEntry(), data);
        }
    }

    /**
     * The headline of the make-friend broadcasts: who holds it, its text and gold, and its show and protect time (seconds).
     */
    public static final class Headline extends MessageNano {
        public long playerId;
        public String icon;
        public int sex;
        public String name;
        public String content;
        public int gold;
        public int wealthLevel;
        public int charmLevel;
        public int protectTime;
        public int showTime;

        public Headline() {
            clear();
        }

        public Headline clear() {
            playerId = 0L;
            icon = "";
            sex = 0;
            name = "";
            content = "";
            gold = 0;
            wealthLevel = 0;
            charmLevel = 0;
            protectTime = 0;
            showTime = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.playerId != 0L) {
                output.writeInt64(1, this.playerId);
            }
            if (!this.icon.equals("")) {
                output.writeString(2, this.icon);
            }
            if (this.sex != 0) {
                output.writeInt32(3, this.sex);
            }
            if (!this.name.equals("")) {
                output.writeString(4, this.name);
            }
            if (!this.content.equals("")) {
                output.writeString(5, this.content);
            }
            if (this.gold != 0) {
                output.writeInt32(6, this.gold);
            }
            if (this.wealthLevel != 0) {
                output.writeInt32(7, this.wealthLevel);
            }
            if (this.charmLevel != 0) {
                output.writeInt32(8, this.charmLevel);
            }
            if (this.protectTime != 0) {
                output.writeInt32(9, this.protectTime);
            }
            if (this.showTime != 0) {
                output.writeInt32(10, this.showTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.icon);
            }
            if (this.sex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.sex);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.name);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.content);
            }
            if (this.gold != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.gold);
            }
            if (this.wealthLevel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.wealthLevel);
            }
            if (this.charmLevel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.charmLevel);
            }
            if (this.protectTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.protectTime);
            }
            if (this.showTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.showTime);
            }
            return size;
        }

        @Override
        public Headline mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.playerId = input.readInt64();
                        break;
                    case 18:
                        this.icon = input.readString();
                        break;
                    case 24:
                        this.sex = input.readInt32();
                        break;
                    case 34:
                        this.name = input.readString();
                        break;
                    case 42:
                        this.content = input.readString();
                        break;
                    case 48:
                        this.gold = input.readInt32();
                        break;
                    case 56:
                        this.wealthLevel = input.readInt32();
                        break;
                    case 64:
                        this.charmLevel = input.readInt32();
                        break;
                    case 72:
                        this.protectTime = input.readInt32();
                        break;
                    case 80:
                        this.showTime = input.readInt32();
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
     * The current headline (answer and push); none when no one holds it.
     */
    public static final class GetHeadlineRes extends MessageNano {
        public Headline headline;

        public GetHeadlineRes() {
            clear();
        }

        public GetHeadlineRes clear() {
            headline = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.headline != null) {
                output.writeMessage(1, this.headline);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.headline != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.headline);
            }
            return size;
        }

        @Override
        public GetHeadlineRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.headline == null) {
                            this.headline = new Headline();
                        }
                        input.readMessage(this.headline);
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
     * The top-line price: the tip, the lowest gold and the step.
     */
    public static final class TopLineConfig extends MessageNano {
        public String tip;
        public int baseGold;
        public int addGold;

        public TopLineConfig() {
            clear();
        }

        public TopLineConfig clear() {
            tip = "";
            baseGold = 0;
            addGold = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.tip.equals("")) {
                output.writeString(1, this.tip);
            }
            if (this.baseGold != 0) {
                output.writeInt32(2, this.baseGold);
            }
            if (this.addGold != 0) {
                output.writeInt32(3, this.addGold);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.tip.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.tip);
            }
            if (this.baseGold != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.baseGold);
            }
            if (this.addGold != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.addGold);
            }
            return size;
        }

        @Override
        public TopLineConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.tip = input.readString();
                        break;
                    case 16:
                        this.baseGold = input.readInt32();
                        break;
                    case 24:
                        this.addGold = input.readInt32();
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
     * The answer to the top-line query.
     */
    public static final class GiftInfo extends MessageNano {
        public TopLineConfig config;

        public GiftInfo() {
            clear();
        }

        public GiftInfo clear() {
            config = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.config != null) {
                output.writeMessage(1, this.config);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.config != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.config);
            }
            return size;
        }

        @Override
        public GiftInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.config == null) {
                            this.config = new TopLineConfig();
                        }
                        input.readMessage(this.config);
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
     * A top-line purchase: the text and the gold offered.
     */
    public static final class TopLineInfo extends MessageNano {
        public String content;
        public int gold;

        public TopLineInfo() {
            clear();
        }

        public TopLineInfo clear() {
            content = "";
            gold = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.content.equals("")) {
                output.writeString(1, this.content);
            }
            if (this.gold != 0) {
                output.writeInt32(2, this.gold);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.content);
            }
            if (this.gold != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.gold);
            }
            return size;
        }

        @Override
        public TopLineInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.content = input.readString();
                        break;
                    case 16:
                        this.gold = input.readInt32();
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
     * The answer to a top-line purchase: the gold left.
     */
    public static final class TopLineResult extends MessageNano {
        public long gold;

        public TopLineResult() {
            clear();
        }

        public TopLineResult clear() {
            gold = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
        public TopLineResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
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
     * A gift sent in a room, as a broadcast row shows it.
     */
    public static final class GiftRecord extends MessageNano {
        public long roomId;
        public long recvId;
        public long sendId;
        public int giftId;
        public String sendName;
        public String recvName;
        public int giftNum;
        public String roomPwd;
        public int recvSex;
        public int sendSex;
        public String recvIcon;
        public String sendIcon;

        public GiftRecord() {
            clear();
        }

        public GiftRecord clear() {
            roomId = 0L;
            recvId = 0L;
            sendId = 0L;
            giftId = 0;
            sendName = "";
            recvName = "";
            giftNum = 0;
            roomPwd = "";
            recvSex = 0;
            sendSex = 0;
            recvIcon = "";
            sendIcon = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0L) {
                output.writeInt64(1, this.roomId);
            }
            if (this.recvId != 0L) {
                output.writeInt64(2, this.recvId);
            }
            if (this.sendId != 0L) {
                output.writeInt64(3, this.sendId);
            }
            if (this.giftId != 0) {
                output.writeInt32(4, this.giftId);
            }
            if (!this.sendName.equals("")) {
                output.writeString(5, this.sendName);
            }
            if (!this.recvName.equals("")) {
                output.writeString(6, this.recvName);
            }
            if (this.giftNum != 0) {
                output.writeInt32(7, this.giftNum);
            }
            if (!this.roomPwd.equals("")) {
                output.writeString(8, this.roomPwd);
            }
            if (this.recvSex != 0) {
                output.writeInt32(9, this.recvSex);
            }
            if (this.sendSex != 0) {
                output.writeInt32(10, this.sendSex);
            }
            if (!this.recvIcon.equals("")) {
                output.writeString(11, this.recvIcon);
            }
            if (!this.sendIcon.equals("")) {
                output.writeString(12, this.sendIcon);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            if (this.recvId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.recvId);
            }
            if (this.sendId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.sendId);
            }
            if (this.giftId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.giftId);
            }
            if (!this.sendName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.sendName);
            }
            if (!this.recvName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.recvName);
            }
            if (this.giftNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.giftNum);
            }
            if (!this.roomPwd.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.roomPwd);
            }
            if (this.recvSex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.recvSex);
            }
            if (this.sendSex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.sendSex);
            }
            if (!this.recvIcon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.recvIcon);
            }
            if (!this.sendIcon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.sendIcon);
            }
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
                        this.roomId = input.readInt64();
                        break;
                    case 16:
                        this.recvId = input.readInt64();
                        break;
                    case 24:
                        this.sendId = input.readInt64();
                        break;
                    case 32:
                        this.giftId = input.readInt32();
                        break;
                    case 42:
                        this.sendName = input.readString();
                        break;
                    case 50:
                        this.recvName = input.readString();
                        break;
                    case 56:
                        this.giftNum = input.readInt32();
                        break;
                    case 66:
                        this.roomPwd = input.readString();
                        break;
                    case 72:
                        this.recvSex = input.readInt32();
                        break;
                    case 80:
                        this.sendSex = input.readInt32();
                        break;
                    case 90:
                        this.recvIcon = input.readString();
                        break;
                    case 98:
                        this.sendIcon = input.readString();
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
     * A make-friend broadcast to send: its text and type (0 normal, 1 jump).
     */
    public static final class BroadcastReq extends MessageNano {
        public String content;
        public int type;

        public BroadcastReq() {
            clear();
        }

        public BroadcastReq clear() {
            content = "";
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.content.equals("")) {
                output.writeString(1, this.content);
            }
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.content);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            return size;
        }

        @Override
        public BroadcastReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.content = input.readString();
                        break;
                    case 16:
                        this.type = input.readInt32();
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
     * The seconds until the player may send this type again.
     */
    public static final class BroadcastRes extends MessageNano {
        public int nextTime;

        public BroadcastRes() {
            clear();
        }

        public BroadcastRes clear() {
            nextTime = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.nextTime != 0) {
                output.writeInt32(1, this.nextTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.nextTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.nextTime);
            }
            return size;
        }

        @Override
        public BroadcastRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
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

    /**
     * One broadcast row: view type 0 room, 1 jump, 2 gift.
     */
    public static final class Broadcast extends MessageNano {
        private static volatile Broadcast[] _emptyArray;

        public static Broadcast[] emptyArray() {
            if (_emptyArray == null) {
                _emptyArray = new Broadcast[0];
            }
            return _emptyArray;
        }

        public String id;
        public int viewType;
        public long roomId;
        public long playerId;
        public String name;
        public String content;
        public long createTime;
        public int sex;
        public String label;
        public String icon;
        public GiftRecord gift;

        public Broadcast() {
            clear();
        }

        public Broadcast clear() {
            id = "";
            viewType = 0;
            roomId = 0L;
            playerId = 0L;
            name = "";
            content = "";
            createTime = 0L;
            sex = 0;
            label = "";
            icon = "";
            gift = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (this.viewType != 0) {
                output.writeInt32(2, this.viewType);
            }
            if (this.roomId != 0L) {
                output.writeInt64(3, this.roomId);
            }
            if (this.playerId != 0L) {
                output.writeInt64(4, this.playerId);
            }
            if (!this.name.equals("")) {
                output.writeString(5, this.name);
            }
            if (!this.content.equals("")) {
                output.writeString(6, this.content);
            }
            if (this.createTime != 0L) {
                output.writeInt64(7, this.createTime);
            }
            if (this.sex != 0) {
                output.writeInt32(8, this.sex);
            }
            if (!this.label.equals("")) {
                output.writeString(9, this.label);
            }
            if (!this.icon.equals("")) {
                output.writeString(10, this.icon);
            }
            if (this.gift != null) {
                output.writeMessage(11, this.gift);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            if (this.viewType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.viewType);
            }
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.roomId);
            }
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.playerId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.name);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.content);
            }
            if (this.createTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.createTime);
            }
            if (this.sex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.sex);
            }
            if (!this.label.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.label);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.icon);
            }
            if (this.gift != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.gift);
            }
            return size;
        }

        @Override
        public Broadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.id = input.readString();
                        break;
                    case 16:
                        this.viewType = input.readInt32();
                        break;
                    case 24:
                        this.roomId = input.readInt64();
                        break;
                    case 32:
                        this.playerId = input.readInt64();
                        break;
                    case 42:
                        this.name = input.readString();
                        break;
                    case 50:
                        this.content = input.readString();
                        break;
                    case 56:
                        this.createTime = input.readInt64();
                        break;
                    case 64:
                        this.sex = input.readInt32();
                        break;
                    case 74:
                        this.label = input.readString();
                        break;
                    case 82:
                        this.icon = input.readString();
                        break;
                    case 90:
                        if (this.gift == null) {
                            this.gift = new GiftRecord();
                        }
                        input.readMessage(this.gift);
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
     * Broadcasts (answer and push); status 0 says the player may broadcast again in time seconds.
     */
    public static final class BroadcastList extends MessageNano {
        public int status;
        public int time;
        public Broadcast[] list;

        public BroadcastList() {
            clear();
        }

        public BroadcastList clear() {
            status = 0;
            time = 0;
            list = Broadcast.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.status != 0) {
                output.writeInt32(1, this.status);
            }
            if (this.time != 0) {
                output.writeInt32(2, this.time);
            }
            if (this.list != null) {
                for (Broadcast e : this.list) {
                    if (e != null) {
                        output.writeMessage(3, e);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
            }
            if (this.time != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.time);
            }
            if (this.list != null) {
                for (Broadcast e : this.list) {
                    if (e != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, e);
                    }
                }
            }
            return size;
        }

        @Override
        public BroadcastList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.status = input.readInt32();
                        break;
                    case 16:
                        this.time = input.readInt32();
                        break;
                    case 26: {
                        Broadcast[] a = java.util.Arrays.copyOf(this.list, this.list.length + 1);
                        a[a.length - 1] = new Broadcast();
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
     * Removes a broadcast by id, or the headline when id is empty.
     */
    public static final class DeleteBroadcastReq extends MessageNano {
        public String id;
        public int kind;

        public DeleteBroadcastReq() {
            clear();
        }

        public DeleteBroadcastReq clear() {
            id = "";
            kind = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (this.kind != 0) {
                output.writeInt32(2, this.kind);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.kind);
            }
            return size;
        }

        @Override
        public DeleteBroadcastReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.id = input.readString();
                        break;
                    case 16:
                        this.kind = input.readInt32();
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
     * The ids of removed broadcasts (push).
     */
    public static final class BroadcastRemoved extends MessageNano {
        public String[] ids;

        public BroadcastRemoved() {
            clear();
        }

        public BroadcastRemoved clear() {
            ids = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.ids != null) {
                for (String e : this.ids) {
                    if (e != null) {
                        output.writeString(1, e);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.ids != null) {
                for (String e : this.ids) {
                    if (e != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(1, e);
                    }
                }
            }
            return size;
        }

        @Override
        public BroadcastRemoved mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        String[] a = java.util.Arrays.copyOf(this.ids, this.ids.length + 1);
                        a[a.length - 1] = input.readString();
                        this.ids = a;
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
     * One gift of the gift config.
     */
    public static final class GiftItem extends MessageNano {
        private static volatile GiftItem[] _emptyArray;

        public static GiftItem[] emptyArray() {
            if (_emptyArray == null) {
                _emptyArray = new GiftItem[0];
            }
            return _emptyArray;
        }

        public int giftId;
        public String name;
        public String icon;
        public int price;
        public int type;
        public boolean allSend;

        public GiftItem() {
            clear();
        }

        public GiftItem clear() {
            giftId = 0;
            name = "";
            icon = "";
            price = 0;
            type = 0;
            allSend = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.giftId != 0) {
                output.writeInt32(1, this.giftId);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.icon.equals("")) {
                output.writeString(3, this.icon);
            }
            if (this.price != 0) {
                output.writeInt32(4, this.price);
            }
            if (this.type != 0) {
                output.writeInt32(5, this.type);
            }
            if (this.allSend) {
                output.writeBool(6, this.allSend);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.giftId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.giftId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.icon);
            }
            if (this.price != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.price);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.type);
            }
            if (this.allSend) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.allSend);
            }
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
                        this.giftId = input.readInt32();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    case 26:
                        this.icon = input.readString();
                        break;
                    case 32:
                        this.price = input.readInt32();
                        break;
                    case 40:
                        this.type = input.readInt32();
                        break;
                    case 48:
                        this.allSend = input.readBool();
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
     * The gift config.
     */
    public static final class GiftConfigRes extends MessageNano {
        public GiftItem[] gifts;

        public GiftConfigRes() {
            clear();
        }

        public GiftConfigRes clear() {
            gifts = GiftItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.gifts != null) {
                for (GiftItem e : this.gifts) {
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
            if (this.gifts != null) {
                for (GiftItem e : this.gifts) {
                    if (e != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, e);
                    }
                }
            }
            return size;
        }

        @Override
        public GiftConfigRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        GiftItem[] a = java.util.Arrays.copyOf(this.gifts, this.gifts.length + 1);
                        a[a.length - 1] = new GiftItem();
                        input.readMessage(a[a.length - 1]);
                        this.gifts = a;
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
     * A request or answer without fields.
     */
    public static final class Empty extends MessageNano {

        public Empty() {
            clear();
        }

        public Empty clear() {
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
        public Empty mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

}
