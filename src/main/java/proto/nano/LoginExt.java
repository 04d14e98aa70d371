package proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Login messages (protobuf-javanano) exchanged with the server.
 */
public final class LoginExt {
    private LoginExt() {
    }

    /**
     * The logged-in player as the server knows it.
     */
    public static final class PlayerProfile extends MessageNano {
        public long id;
        public long id2;
        public String name;
        public String icon;
        public int sex;
        public String birthday;
        public String phone;
        public boolean hasPasswd;
        public int registerType;

        public PlayerProfile() {
            clear();
        }

        public PlayerProfile clear() {
            id = 0L;
            id2 = 0L;
            name = "";
            icon = "";
            sex = 0;
            birthday = "";
            phone = "";
            hasPasswd = false;
            registerType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            if (this.id2 != 0L) {
                output.writeInt64(2, this.id2);
            }
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (!this.icon.equals("")) {
                output.writeString(4, this.icon);
            }
            if (this.sex != 0) {
                output.writeInt32(5, this.sex);
            }
            if (!this.birthday.equals("")) {
                output.writeString(6, this.birthday);
            }
            if (!this.phone.equals("")) {
                output.writeString(7, this.phone);
            }
            if (this.hasPasswd) {
                output.writeBool(8, this.hasPasswd);
            }
            if (this.registerType != 0) {
                output.writeInt32(9, this.registerType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (this.id2 != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.id2);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.icon);
            }
            if (this.sex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.sex);
            }
            if (!this.birthday.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.birthday);
            }
            if (!this.phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.phone);
            }
            if (this.hasPasswd) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.hasPasswd);
            }
            if (this.registerType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.registerType);
            }
            return size;
        }

        @Override
        public PlayerProfile mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt64();
                        break;
                    case 16:
                        this.id2 = input.readInt64();
                        break;
                    case 26:
                        this.name = input.readString();
                        break;
                    case 34:
                        this.icon = input.readString();
                        break;
                    case 40:
                        this.sex = input.readInt32();
                        break;
                    case 50:
                        this.birthday = input.readString();
                        break;
                    case 58:
                        this.phone = input.readString();
                        break;
                    case 64:
                        this.hasPasswd = input.readBool();
                        break;
                    case 72:
                        this.registerType = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static PlayerProfile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PlayerProfile(), data);
        }
    }

    /**
     * Answer to every login: the player and the session key the server gave it.
     */
    public static final class LoginRes extends MessageNano {
        public PlayerProfile player;
        public String session;
        public boolean isNew;
        public int loginType;

        public LoginRes() {
            clear();
        }

        public LoginRes clear() {
            player = null;
            session = "";
            isNew = false;
            loginType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.player != null) {
                output.writeMessage(1, this.player);
            }
            if (!this.session.equals("")) {
                output.writeString(2, this.session);
            }
            if (this.isNew) {
                output.writeBool(3, this.isNew);
            }
            if (this.loginType != 0) {
                output.writeInt32(4, this.loginType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.player != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.player);
            }
            if (!this.session.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.session);
            }
            if (this.isNew) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.isNew);
            }
            if (this.loginType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.loginType);
            }
            return size;
        }

        @Override
        public LoginRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.player == null) {
                            this.player = new PlayerProfile();
                        }
                        input.readMessage(this.player);
                        break;
                    case 18:
                        this.session = input.readString();
                        break;
                    case 24:
                        this.isNew = input.readBool();
                        break;
                    case 32:
                        this.loginType = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static LoginRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LoginRes(), data);
        }
    }

    /**
     * Account (phone number or player id) and password. accountType 8 is a phone number with its area, 1 a player id.
     */
    public static final class PasswordLoginReq extends MessageNano {
        public int accountType;
        public String area;
        public String account;
        public String password;

        public PasswordLoginReq() {
            clear();
        }

        public PasswordLoginReq clear() {
            accountType = 0;
            area = "";
            account = "";
            password = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.accountType != 0) {
                output.writeInt32(1, this.accountType);
            }
            if (!this.area.equals("")) {
                output.writeString(2, this.area);
            }
            if (!this.account.equals("")) {
                output.writeString(3, this.account);
            }
            if (!this.password.equals("")) {
                output.writeString(4, this.password);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.accountType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.accountType);
            }
            if (!this.area.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.area);
            }
            if (!this.account.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.account);
            }
            if (!this.password.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.password);
            }
            return size;
        }

        @Override
        public PasswordLoginReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.accountType = input.readInt32();
                        break;
                    case 18:
                        this.area = input.readString();
                        break;
                    case 26:
                        this.account = input.readString();
                        break;
                    case 34:
                        this.password = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static PasswordLoginReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PasswordLoginReq(), data);
        }
    }

    /**
     * One-click login: the token the one-click SDK got for the device's phone number.
     */
    public static final class TokenLoginReq extends MessageNano {
        public String token;

        public TokenLoginReq() {
            clear();
        }

        public TokenLoginReq clear() {
            token = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.token);
            }
            return size;
        }

        @Override
        public TokenLoginReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.token = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static TokenLoginReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TokenLoginReq(), data);
        }
    }

    /**
     * Third-party login (2 QQ, 3 WeChat) with the platform's access token and open id.
     */
    public static final class ThirdLoginReq extends MessageNano {
        public int loginType;
        public String accessToken;
        public String openId;

        public ThirdLoginReq() {
            clear();
        }

        public ThirdLoginReq clear() {
            loginType = 0;
            accessToken = "";
            openId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.loginType != 0) {
                output.writeInt32(1, this.loginType);
            }
            if (!this.accessToken.equals("")) {
                output.writeString(2, this.accessToken);
            }
            if (!this.openId.equals("")) {
                output.writeString(3, this.openId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.loginType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.loginType);
            }
            if (!this.accessToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.accessToken);
            }
            if (!this.openId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.openId);
            }
            return size;
        }

        @Override
        public ThirdLoginReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.loginType = input.readInt32();
                        break;
                    case 18:
                        this.accessToken = input.readString();
                        break;
                    case 26:
                        this.openId = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ThirdLoginReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThirdLoginReq(), data);
        }
    }

    /**
     * Phone number and the SMS code sent to it.
     */
    public static final class SmsLoginReq extends MessageNano {
        public String area;
        public String phone;
        public String code;

        public SmsLoginReq() {
            clear();
        }

        public SmsLoginReq clear() {
            area = "";
            phone = "";
            code = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.area.equals("")) {
                output.writeString(1, this.area);
            }
            if (!this.phone.equals("")) {
                output.writeString(2, this.phone);
            }
            if (!this.code.equals("")) {
                output.writeString(3, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.area.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.area);
            }
            if (!this.phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.phone);
            }
            if (!this.code.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.code);
            }
            return size;
        }

        @Override
        public SmsLoginReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.area = input.readString();
                        break;
                    case 18:
                        this.phone = input.readString();
                        break;
                    case 26:
                        this.code = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SmsLoginReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SmsLoginReq(), data);
        }
    }

    /**
     * Asks the server to send an SMS code to a phone number; type says what the code is for.
     */
    public static final class SendSmsCodeReq extends MessageNano {
        public String area;
        public String phone;
        public int type;

        public SendSmsCodeReq() {
            clear();
        }

        public SendSmsCodeReq clear() {
            area = "";
            phone = "";
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.area.equals("")) {
                output.writeString(1, this.area);
            }
            if (!this.phone.equals("")) {
                output.writeString(2, this.phone);
            }
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.area.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.area);
            }
            if (!this.phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.phone);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            return size;
        }

        @Override
        public SendSmsCodeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.area = input.readString();
                        break;
                    case 18:
                        this.phone = input.readString();
                        break;
                    case 24:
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

        public static SendSmsCodeReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SendSmsCodeReq(), data);
        }
    }

    /**
     * Seconds before another code may be asked for.
     */
    public static final class SendSmsCodeRes extends MessageNano {
        public int countdown;

        public SendSmsCodeRes() {
            clear();
        }

        public SendSmsCodeRes clear() {
            countdown = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.countdown != 0) {
                output.writeInt32(1, this.countdown);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.countdown != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.countdown);
            }
            return size;
        }

        @Override
        public SendSmsCodeRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.countdown = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SendSmsCodeRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SendSmsCodeRes(), data);
        }
    }

    /**
     * Ends the session of a player.
     */
    public static final class LogoutReq extends MessageNano {
        public long playerId;
        public String session;

        public LogoutReq() {
            clear();
        }

        public LogoutReq clear() {
            playerId = 0L;
            session = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.playerId != 0L) {
                output.writeInt64(1, this.playerId);
            }
            if (!this.session.equals("")) {
                output.writeString(2, this.session);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            if (!this.session.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.session);
            }
            return size;
        }

        @Override
        public LogoutReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.playerId = input.readInt64();
                        break;
                    case 18:
                        this.session = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static LogoutReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LogoutReq(), data);
        }
    }

    /**
     * Empty answer to a logout.
     */
    public static final class LogoutRes extends MessageNano {

        public LogoutRes() {
            clear();
        }

        public LogoutRes clear() {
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
        public LogoutRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static LogoutRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LogoutRes(), data);
        }
    }

    /**
     * Checks an SMS code sent to a phone number without logging in; type is what the code was sent for.
     */
    public static final class VerifySmsCodeReq extends MessageNano {
        public String area;
        public String phone;
        public String code;
        public int type;

        public VerifySmsCodeReq() {
            clear();
        }

        public VerifySmsCodeReq clear() {
            area = "";
            phone = "";
            code = "";
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.area.equals("")) {
                output.writeString(1, this.area);
            }
            if (!this.phone.equals("")) {
                output.writeString(2, this.phone);
            }
            if (!this.code.equals("")) {
                output.writeString(3, this.code);
            }
            if (this.type != 0) {
                output.writeInt32(4, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.area.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.area);
            }
            if (!this.phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.phone);
            }
            if (!this.code.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.code);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
            }
            return size;
        }

        @Override
        public VerifySmsCodeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.area = input.readString();
                        break;
                    case 18:
                        this.phone = input.readString();
                        break;
                    case 26:
                        this.code = input.readString();
                        break;
                    case 32:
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

        public static VerifySmsCodeReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VerifySmsCodeReq(), data);
        }
    }

    /**
     * The token that proves the code was right, for the request that follows (a password reset).
     */
    public static final class VerifySmsCodeRes extends MessageNano {
        public String token;

        public VerifySmsCodeRes() {
            clear();
        }

        public VerifySmsCodeRes clear() {
            token = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.token);
            }
            return size;
        }

        @Override
        public VerifySmsCodeRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.token = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static VerifySmsCodeRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VerifySmsCodeRes(), data);
        }
    }

    /**
     * Sets a new password for the account of a phone number, with the token of its checked SMS code.
     */
    public static final class ResetPasswordReq extends MessageNano {
        public String area;
        public String phone;
        public String token;
        public String password;

        public ResetPasswordReq() {
            clear();
        }

        public ResetPasswordReq clear() {
            area = "";
            phone = "";
            token = "";
            password = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.area.equals("")) {
                output.writeString(1, this.area);
            }
            if (!this.phone.equals("")) {
                output.writeString(2, this.phone);
            }
            if (!this.token.equals("")) {
                output.writeString(3, this.token);
            }
            if (!this.password.equals("")) {
                output.writeString(4, this.password);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.area.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.area);
            }
            if (!this.phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.phone);
            }
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.token);
            }
            if (!this.password.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.password);
            }
            return size;
        }

        @Override
        public ResetPasswordReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.area = input.readString();
                        break;
                    case 18:
                        this.phone = input.readString();
                        break;
                    case 26:
                        this.token = input.readString();
                        break;
                    case 34:
                        this.password = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ResetPasswordReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ResetPasswordReq(), data);
        }
    }

    /**
     * Empty answer to a password reset.
     */
    public static final class ResetPasswordRes extends MessageNano {

        public ResetPasswordRes() {
            clear();
        }

        public ResetPasswordRes clear() {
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
        public ResetPasswordRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static ResetPasswordRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ResetPasswordRes(), data);
        }
    }

    /**
     * Binds a phone number to the logged-in player, with the SMS code sent to it.
     */
    public static final class BindPhoneReq extends MessageNano {
        public String area;
        public String phone;
        public String code;

        public BindPhoneReq() {
            clear();
        }

        public BindPhoneReq clear() {
            area = "";
            phone = "";
            code = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.area.equals("")) {
                output.writeString(1, this.area);
            }
            if (!this.phone.equals("")) {
                output.writeString(2, this.phone);
            }
            if (!this.code.equals("")) {
                output.writeString(3, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.area.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.area);
            }
            if (!this.phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.phone);
            }
            if (!this.code.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.code);
            }
            return size;
        }

        @Override
        public BindPhoneReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.area = input.readString();
                        break;
                    case 18:
                        this.phone = input.readString();
                        break;
                    case 26:
                        this.code = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static BindPhoneReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BindPhoneReq(), data);
        }
    }

    /**
     * The player after the binding.
     */
    public static final class BindPhoneRes extends MessageNano {
        public PlayerProfile player;

        public BindPhoneRes() {
            clear();
        }

        public BindPhoneRes clear() {
            player = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.player != null) {
                output.writeMessage(1, this.player);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.player != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.player);
            }
            return size;
        }

        @Override
        public BindPhoneRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.player == null) {
                            this.player = new PlayerProfile();
                        }
                        input.readMessage(this.player);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static BindPhoneRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BindPhoneRes(), data);
        }
    }

    /**
     * Sets the logged-in player's sex: 1 man, 2 woman.
     */
    public static final class ModifySexReq extends MessageNano {
        public int sex;

        public ModifySexReq() {
            clear();
        }

        public ModifySexReq clear() {
            sex = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.sex != 0) {
                output.writeInt32(1, this.sex);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.sex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.sex);
            }
            return size;
        }

        @Override
        public ModifySexReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.sex = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ModifySexReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModifySexReq(), data);
        }
    }

    /**
     * The player after the change.
     */
    public static final class ModifySexRes extends MessageNano {
        public PlayerProfile player;

        public ModifySexRes() {
            clear();
        }

        public ModifySexRes clear() {
            player = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.player != null) {
                output.writeMessage(1, this.player);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.player != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.player);
            }
            return size;
        }

        @Override
        public ModifySexRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.player == null) {
                            this.player = new PlayerProfile();
                        }
                        input.readMessage(this.player);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ModifySexRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModifySexRes(), data);
        }
    }

    /**
     * Asks for the app's basic info.
     */
    public static final class BasicInfoReq extends MessageNano {

        public BasicInfoReq() {
            clear();
        }

        public BasicInfoReq clear() {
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
        public BasicInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static BasicInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BasicInfoReq(), data);
        }
    }

    /**
     * The app's basic info: the maintenance notice, empty when there is no maintenance.
     */
    public static final class BasicInfoRes extends MessageNano {
        public String maintainMessage;
        /**
         * The switch numbers of the app's functions that are open.
         */
        public int[] features;

        public BasicInfoRes() {
            clear();
        }

        public BasicInfoRes clear() {
            maintainMessage = "";
            features = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.maintainMessage.equals("")) {
                output.writeString(1, this.maintainMessage);
            }
            for (int feature : features) {
                output.writeInt32(2, feature);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.maintainMessage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.maintainMessage);
            }
            for (int feature : features) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, feature);
            }
            return size;
        }

        @Override
        public BasicInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.maintainMessage = input.readString();
                        break;
                    case 16:
                        features = java.util.Arrays.copyOf(features, features.length + 1);
                        features[features.length - 1] = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static BasicInfoRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BasicInfoRes(), data);
        }
    }
}
