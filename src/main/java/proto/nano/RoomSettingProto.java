/*
 * Defines the protobuf-nano wire messages for a room's settings, admin roles, shared intimate
 * backgrounds, cover picture, PK state and hour, wealth and charm ranks. Every message follows one
 * pattern: writeTo emits a field only when it differs from its default, computeSerializedSize adds
 * up exactly those same fields, and mergeFrom reads tags until input ends and dispatches on each
 * tag value. Nested and repeated messages go through writeMessage, which puts each one's size in
 * front of it, so the size and write methods of every type must agree field for field. Tags that
 * mergeFrom does not know are skipped, not stored.
 */
package proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The messages of the room's settings, admins, intimate backgrounds and ranks.
 */
public final class RoomSettingProto {
    /**
     * Holder only: every message type is a nested static class, so no instance of the outer class
     * is needed.
     */
    private RoomSettingProto() {
    }


    /**
     * A request naming the room only (admin list, settings, intimate images, hour rank).
     */
    public static final class RoomReq extends MessageNano {
        /**
         * Zero is the default and writeTo leaves it out, so a request with roomId 0 encodes to no
         * bytes and decodes back to 0.
         */
        public long roomId = 0L;

        /**
         * Field 1 goes out as a varint; a negative id would be sign-extended to ten bytes plus the
         * tag.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (roomId != 0L) out.writeInt64(1, roomId);
            // Called after this message's own fields, so any bytes the base class adds come last.
            super.writeTo(out);
        }

        /**
         * Must count exactly what writeTo writes, since a parent message that embeds this one uses
         * the result as its length prefix. Example: roomId 300 gives a one-byte tag plus a
         * two-byte varint, 3 bytes in all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, roomId);
            return size;
        }

        /**
         * Reads tags until readTag returns 0, which it does at the end of the input or at the end
         * of the enclosing length limit. Tag 8 is field 1 with wire type 0 (1 << 3 | 0). If field
         * 1 occurs twice, the later value overwrites the earlier one.
         */
        @Override
        public RoomReq mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: roomId = in.readInt64(); break;
                    default:
                        // parseUnknownField skips the field and returns false only for an
                        // end-group tag, which ends this message. The skipped bytes are not kept,
                        // so decoding and then re-encoding a message drops any field it does not
                        // know.
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * An admin of the room.
     */
    public static final class PlayerInfo extends MessageNano {
        /**
         * Shared zero-length default for repeated PlayerInfo fields; mergeFrom replaces it with a
         * copied, longer array rather than writing into it.
         */
        public static final PlayerInfo[] EMPTY = new PlayerInfo[0];
        public long playerId = 0L;
        /**
         * Must not be set to null: writeTo and computeSerializedSize both call isEmpty on it.
         */
        public String nickName = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (playerId != 0L) out.writeInt64(1, playerId);
            if (!nickName.isEmpty()) out.writeString(2, nickName);
            super.writeTo(out);
        }

        /**
         * computeStringSize counts the tag, the length varint and the UTF-8 bytes, so a character
         * outside ASCII adds two to four bytes. Example: playerId 5 and nickName "ab" give (1 + 1)
         * + (1 + 1 + 2) = 6 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
            if (!nickName.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, nickName);
            return size;
        }

        @Override
        public PlayerInfo mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: playerId = in.readInt64(); break;
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), a length-delimited UTF-8
                    // string.
                    case 18: nickName = in.readString(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * The room's admins (role 15) and super admins (role 40) with the caps of each.
     */
    public static final class AdminListResponse extends MessageNano {
        /**
         * Repeated field 1; each element goes out as its own length-delimited entry, in array
         * order, and decoding keeps that order.
         */
        public PlayerInfo[] adminPlayers = PlayerInfo.EMPTY;
        public PlayerInfo[] superAdminPlayers = PlayerInfo.EMPTY;
        /**
         * The two caps go on fields 3 and 4 as int64 varints; a cap of 0 is omitted and reads back
         * as 0.
         */
        public long maxAdminPlayersNum = 0L;
        public long maxSuperAdminPlayersNum = 0L;

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // Null entries are skipped here, and computeSerializedSize skips the same ones, so the
            // two methods stay in step.
            for (PlayerInfo e : adminPlayers) if (e != null) out.writeMessage(1, e);
            for (PlayerInfo e : superAdminPlayers) if (e != null) out.writeMessage(2, e);
            if (maxAdminPlayersNum != 0L) out.writeInt64(3, maxAdminPlayersNum);
            if (maxSuperAdminPlayersNum != 0L) out.writeInt64(4, maxSuperAdminPlayersNum);
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each element adds its tag, its length varint and its own body size. Example: one
            // admin with the 6-byte body traced in PlayerInfo adds 1 + 1 + 6 = 8 bytes.
            for (PlayerInfo e : adminPlayers) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            for (PlayerInfo e : superAdminPlayers) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(2, e);
            if (maxAdminPlayersNum != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, maxAdminPlayersNum);
            if (maxSuperAdminPlayersNum != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, maxSuperAdminPlayersNum);
            return size;
        }

        @Override
        public AdminListResponse mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    // Each occurrence of tag 10 appends one admin: the array is copied one slot
                    // longer, the new slot is filled by readMessage, and only then is the field
                    // swapped in. Elements already present, including any from before mergeFrom
                    // was called, are kept; k admins mean k array copies.
                    case 10: {
                        PlayerInfo[] grown = java.util.Arrays.copyOf(adminPlayers, adminPlayers.length + 1);
                        grown[adminPlayers.length] = new PlayerInfo();
                        // readMessage reads the length prefix and limits the nested mergeFrom to
                        // that many bytes, which is why the nested loop sees tag 0 at the
                        // element's end.
                        in.readMessage(grown[adminPlayers.length]);
                        adminPlayers = grown;
                        break;
                    }
                    // The same append for field 2 (tag 18), kept in a separate array so admins and
                    // super admins never mix.
                    case 18: {
                        PlayerInfo[] grown = java.util.Arrays.copyOf(superAdminPlayers, superAdminPlayers.length + 1);
                        grown[superAdminPlayers.length] = new PlayerInfo();
                        in.readMessage(grown[superAdminPlayers.length]);
                        superAdminPlayers = grown;
                        break;
                    }
                    // Tags 24 and 32 are fields 3 and 4 with wire type 0 (3 << 3 and 4 << 3).
                    case 24: maxAdminPlayersNum = in.readInt64(); break;
                    case 32: maxSuperAdminPlayersNum = in.readInt64(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Makes the player an admin (15), a super admin (40) or a plain player (10).
     */
    public static final class SetAdminReq extends MessageNano {
        public long roomId = 0L;
        public long playerId = 0L;
        /**
         * Sent as int32 on field 3; a value of 0 is omitted, so a decoder sees no field 3 and
         * falls back to 0.
         */
        public int adminType = 0;

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (roomId != 0L) out.writeInt64(1, roomId);
            if (playerId != 0L) out.writeInt64(2, playerId);
            // A negative int32 is sign-extended on the wire and takes ten bytes plus the tag; the
            // size method counts it the same way.
            if (adminType != 0) out.writeInt32(3, adminType);
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, roomId);
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, playerId);
            if (adminType != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, adminType);
            return size;
        }

        /**
         * Fields may arrive in any order; tags 8, 16 and 24 map to fields 1, 2 and 3, each a
         * varint.
         */
        @Override
        public SetAdminReq mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: roomId = in.readInt64(); break;
                    case 16: playerId = in.readInt64(); break;
                    case 24: adminType = in.readInt32(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Sets one room setting: a switch (value) or a text (greeting, notice, password).
     */
    public static final class SettingReq extends MessageNano {
        public long roomId = 0L;
        /**
         * Switch value on field 2; a value of 0 is not written and decodes as 0.
         */
        public int value = 0;
        /**
         * Text on field 3; an empty text is not written, so an empty text and a text that was
         * never set look the same on the wire. Must not be null, since isEmpty is called on it.
         */
        public String text = "";

        /**
         * value and text are written independently, so one request may carry both, either or
         * neither.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (roomId != 0L) out.writeInt64(1, roomId);
            if (value != 0) out.writeInt32(2, value);
            if (!text.isEmpty()) out.writeString(3, text);
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, roomId);
            if (value != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, value);
            if (!text.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, text);
            return size;
        }

        @Override
        public SettingReq mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: roomId = in.readInt64(); break;
                    case 16: value = in.readInt32(); break;
                    // Tag 26 is field 3, length-delimited (3 << 3 | 2).
                    case 26: text = in.readString(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * The greeting saved; status 1 while it is under review.
     */
    public static final class ReceptionResponse extends MessageNano {
        /**
         * Status 0 is omitted, so only a nonzero status such as 1 reaches the wire; a decoder
         * reads an absent status as 0.
         */
        public int receptionStatus = 0;
        public String newValue = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (receptionStatus != 0) out.writeInt32(1, receptionStatus);
            if (!newValue.isEmpty()) out.writeString(2, newValue);
            super.writeTo(out);
        }

        /**
         * Example: status 1 and the greeting "hi" give (1 + 1) + (1 + 1 + 2) = 6 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (receptionStatus != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, receptionStatus);
            if (!newValue.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, newValue);
            return size;
        }

        /**
         * Tag 8 carries the status varint and tag 18 the saved text; either one keeps its default
         * when absent.
         */
        @Override
        public ReceptionResponse mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: receptionStatus = in.readInt32(); break;
                    case 18: newValue = in.readString(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * The notice saved; status 1 while it is under review.
     */
    public static final class NoticeResponse extends MessageNano {
        /**
         * Same layout as ReceptionResponse: status on field 1, saved text on field 2.
         */
        public int noticeStatus = 0;
        public String newNotice = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (noticeStatus != 0) out.writeInt32(1, noticeStatus);
            if (!newNotice.isEmpty()) out.writeString(2, newNotice);
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: status 1 and a notice of 10 UTF-8 bytes give (1 + 1) + (1 + 1 + 10) = 14
            // bytes.
            int size = super.computeSerializedSize();
            if (noticeStatus != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, noticeStatus);
            if (!newNotice.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, newNotice);
            return size;
        }

        /**
         * A second tag 18 replaces the text read before it; nothing is appended.
         */
        @Override
        public NoticeResponse mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: noticeStatus = in.readInt32(); break;
                    case 18: newNotice = in.readString(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * The room's settings as the settings screen shows them.
     */
    public static final class RoomSettingInfo extends MessageNano {
        public String roomImages = "";
        public String roomName = "";
        /**
         * Each status sits on the field number after its text: name on 2 and 3, notice on 4 and 5,
         * reception on 6 and 7.
         */
        public int nameStatus = 0;
        public String notice = "";
        public int noticeStatus = 0;
        public String reception = "";
        public int receptionStatus = 0;
        /**
         * Field 8; an empty password is omitted and reads back as empty.
         */
        public String password = "";
        public int chairCharmStatus = 0;
        public int chairMode = 0;
        /**
         * The booleans on fields 11 to 13 are written only when true, as the value 1, so false and
         * absent decode the same.
         */
        public boolean isHighQuality = false;
        public boolean publicScreen = false;
        public boolean homeDisplay = false;
        public int roomMode = 0;

        /**
         * Fields go out in field-number order 1 to 14; mergeFrom does not depend on that order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (!roomImages.isEmpty()) out.writeString(1, roomImages);
            if (!roomName.isEmpty()) out.writeString(2, roomName);
            if (nameStatus != 0) out.writeInt32(3, nameStatus);
            if (!notice.isEmpty()) out.writeString(4, notice);
            if (noticeStatus != 0) out.writeInt32(5, noticeStatus);
            if (!reception.isEmpty()) out.writeString(6, reception);
            if (receptionStatus != 0) out.writeInt32(7, receptionStatus);
            if (!password.isEmpty()) out.writeString(8, password);
            if (chairCharmStatus != 0) out.writeInt32(9, chairCharmStatus);
            if (chairMode != 0) out.writeInt32(10, chairMode);
            if (isHighQuality) out.writeBool(11, true);
            if (publicScreen) out.writeBool(12, true);
            if (homeDisplay) out.writeBool(13, true);
            if (roomMode != 0) out.writeInt32(14, roomMode);
            super.writeTo(out);
        }

        /**
         * Must mirror writeTo line for line. Example: only roomName "Den" and homeDisplay true
         * give (1 + 1 + 3) + (1 + 1) = 7 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!roomImages.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, roomImages);
            if (!roomName.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, roomName);
            if (nameStatus != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, nameStatus);
            if (!notice.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(4, notice);
            if (noticeStatus != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, noticeStatus);
            if (!reception.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(6, reception);
            if (receptionStatus != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, receptionStatus);
            if (!password.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(8, password);
            if (chairCharmStatus != 0) size += CodedOutputByteBufferNano.computeInt32Size(9, chairCharmStatus);
            if (chairMode != 0) size += CodedOutputByteBufferNano.computeInt32Size(10, chairMode);
            if (isHighQuality) size += CodedOutputByteBufferNano.computeBoolSize(11, true);
            if (publicScreen) size += CodedOutputByteBufferNano.computeBoolSize(12, true);
            if (homeDisplay) size += CodedOutputByteBufferNano.computeBoolSize(13, true);
            if (roomMode != 0) size += CodedOutputByteBufferNano.computeInt32Size(14, roomMode);
            return size;
        }

        /**
         * Each tag is the field number times 8 plus the wire type: 10 for the field 1 string, 66
         * for the field 8 string (8 × 8 + 2), 112 for the field 14 varint (14 × 8). All tags here
         * stay below 128, so each fits in one byte.
         */
        @Override
        public RoomSettingInfo mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: roomImages = in.readString(); break;
                    case 18: roomName = in.readString(); break;
                    case 24: nameStatus = in.readInt32(); break;
                    case 34: notice = in.readString(); break;
                    case 40: noticeStatus = in.readInt32(); break;
                    case 50: reception = in.readString(); break;
                    case 56: receptionStatus = in.readInt32(); break;
                    case 66: password = in.readString(); break;
                    case 72: chairCharmStatus = in.readInt32(); break;
                    case 80: chairMode = in.readInt32(); break;
                    // readBool takes any nonzero varint as true.
                    case 88: isHighQuality = in.readBool(); break;
                    case 96: publicScreen = in.readBool(); break;
                    case 104: homeDisplay = in.readBool(); break;
                    case 112: roomMode = in.readInt32(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * A background the owner shares with an intimate friend; expireAt is the seconds left.
     */
    public static final class IntimateImage extends MessageNano {
        /**
         * Shared zero-length default for IntimateImageList.images; mergeFrom replaces it with a
         * new array and does not write into it.
         */
        public static final IntimateImage[] EMPTY = new IntimateImage[0];
        public String imageName = "";
        public String friendName = "";
        /**
         * Held as int32 seconds, so at most 2147483647; 0 is omitted, so zero seconds left and an
         * absent field read the same.
         */
        public int expireAt = 0;
        public long imageId = 0L;
        public long friendId = 0L;

        /**
         * The two strings go first on fields 1 and 2, then expireAt on 3 and the two int64 ids on
         * 4 and 5.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (!imageName.isEmpty()) out.writeString(1, imageName);
            if (!friendName.isEmpty()) out.writeString(2, friendName);
            if (expireAt != 0) out.writeInt32(3, expireAt);
            if (imageId != 0L) out.writeInt64(4, imageId);
            if (friendId != 0L) out.writeInt64(5, friendId);
            super.writeTo(out);
        }

        /**
         * Example: imageName "a", expireAt 60 and imageId 2 give (1 + 1 + 1) + (1 + 1) + (1 + 1) =
         * 7 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!imageName.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, imageName);
            if (!friendName.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, friendName);
            if (expireAt != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, expireAt);
            if (imageId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, imageId);
            if (friendId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(5, friendId);
            return size;
        }

        /**
         * Tags 24, 32 and 40 are fields 3, 4 and 5 as varints; tags 10 and 18 are the strings.
         */
        @Override
        public IntimateImage mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: imageName = in.readString(); break;
                    case 18: friendName = in.readString(); break;
                    case 24: expireAt = in.readInt32(); break;
                    case 32: imageId = in.readInt64(); break;
                    case 40: friendId = in.readInt64(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * The owner's intimate backgrounds and the one in use.
     */
    public static final class IntimateImageList extends MessageNano {
        public IntimateImage[] images = IntimateImage.EMPTY;
        /**
         * Field 2 as an int64 varint; 0 is not written and decodes as 0.
         */
        public long usingImageId = 0L;

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // Null entries are skipped here and in the size method alike, so the count of images
            // on the wire can be smaller than the array length.
            for (IntimateImage e : images) if (e != null) out.writeMessage(1, e);
            if (usingImageId != 0L) out.writeInt64(2, usingImageId);
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (IntimateImage e : images) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            if (usingImageId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, usingImageId);
            return size;
        }

        @Override
        public IntimateImageList mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    // Appends one image per occurrence of tag 10, as in AdminListResponse: the
                    // array grows by one copy per element, so n images cost n copies.
                    case 10: {
                        IntimateImage[] grown = java.util.Arrays.copyOf(images, images.length + 1);
                        grown[images.length] = new IntimateImage();
                        in.readMessage(grown[images.length]);
                        images = grown;
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0.
                    case 16: usingImageId = in.readInt64(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Puts the background shared with the friend on the room (imageId 0: none).
     */
    public static final class IntimateBgReq extends MessageNano {
        public long roomId = 0L;
        public long friendId = 0L;
        /**
         * Clearing the background sends imageId 0, which writeTo omits; a decoder built like
         * mergeFrom here sees no field 3 and falls back to 0, so both sides agree.
         */
        public long imageId = 0L;

        /**
         * All three ids are int64 varints on fields 1 to 3.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (roomId != 0L) out.writeInt64(1, roomId);
            if (friendId != 0L) out.writeInt64(2, friendId);
            if (imageId != 0L) out.writeInt64(3, imageId);
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, roomId);
            if (friendId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, friendId);
            if (imageId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, imageId);
            return size;
        }

        /**
         * Tags 8, 16 and 24 map to roomId, friendId and imageId; a repeated tag overwrites the
         * earlier value.
         */
        @Override
        public IntimateBgReq mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: roomId = in.readInt64(); break;
                    case 16: friendId = in.readInt64(); break;
                    case 24: imageId = in.readInt64(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * The background in use after the change, with the server's message.
     */
    public static final class IntimateBgRes extends MessageNano {
        /**
         * An imageId of 0 is not written, so such a response carries only the message.
         */
        public long imageId = 0L;
        public String message = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (imageId != 0L) out.writeInt64(1, imageId);
            if (!message.isEmpty()) out.writeString(2, message);
            super.writeTo(out);
        }

        /**
         * Example: imageId 7 and message "ok" give (1 + 1) + (1 + 1 + 2) = 6 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (imageId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, imageId);
            if (!message.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, message);
            return size;
        }

        @Override
        public IntimateBgRes mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: imageId = in.readInt64(); break;
                    case 18: message = in.readString(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * A new cover picture for the room (JPEG).
     */
    public static final class CoverReq extends MessageNano {
        public long roomId = 0L;
        /**
         * Starts as the shared empty array from WireFormatNano; an empty array is not written, and
         * mergeFrom assigns the array readBytes returns instead of filling this one.
         */
        public byte[] data = WireFormatNano.EMPTY_BYTES;

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (roomId != 0L) out.writeInt64(1, roomId);
            // The picture goes out as one length-delimited field, so the whole image sits in
            // memory while it is written and read.
            if (data.length != 0) out.writeBytes(2, data);
            super.writeTo(out);
        }

        /**
         * Example: 1000 bytes of data add a 1-byte tag, a 2-byte length (1000 needs two varint
         * bytes since it is at least 128) and the 1000 bytes, 1003 in all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, roomId);
            if (data.length != 0) size += CodedOutputByteBufferNano.computeBytesSize(2, data);
            return size;
        }

        @Override
        public CoverReq mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: roomId = in.readInt64(); break;
                    // Tag 18 is field 2, length-delimited; a second occurrence replaces the first
                    // rather than appending to it.
                    case 18: data = in.readBytes(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * The room's new cover picture.
     */
    public static final class CoverRes extends MessageNano {
        /**
         * Field 1; an empty string is omitted and decodes as empty.
         */
        public String roomImage = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (!roomImage.isEmpty()) out.writeString(1, roomImage);
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!roomImage.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, roomImage);
            return size;
        }

        /**
         * Only tag 10, field 1 as a string, is known; every other field is skipped.
         */
        @Override
        public CoverRes mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: roomImage = in.readString(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * The room's PK: its state (4: PK not offered in this room) and whether it is switched off.
     */
    public static final class PkInfo extends MessageNano {
        /**
         * Field 1 as int32; state 0 is omitted, while any nonzero state such as 4 is written
         * normally.
         */
        public int state = 0;
        /**
         * Field 2, written only when true, so false and absent decode the same.
         */
        public boolean isClosed = false;

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (state != 0) out.writeInt32(1, state);
            if (isClosed) out.writeBool(2, true);
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (state != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, state);
            if (isClosed) size += CodedOutputByteBufferNano.computeBoolSize(2, true);
            return size;
        }

        /**
         * Tag 16 is field 2 as a varint, read with readBool.
         */
        @Override
        public PkInfo mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: state = in.readInt32(); break;
                    case 16: isClosed = in.readBool(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * A place on a rank: its number, its value and the gap to the place above.
     */
    public static final class RankInfo extends MessageNano {
        /**
         * int32 on field 1; a place of 0 is not written.
         */
        public int ranking = 0;
        public long value = 0L;
        /**
         * int64 on field 3; a gap of 0 is omitted, so a zero gap and a missing gap decode the
         * same.
         */
        public long gapVal = 0L;

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (ranking != 0) out.writeInt32(1, ranking);
            if (value != 0L) out.writeInt64(2, value);
            if (gapVal != 0L) out.writeInt64(3, gapVal);
            super.writeTo(out);
        }

        /**
         * Example: ranking 3, value 150 and gapVal 20 give (1 + 1) + (1 + 2) + (1 + 1) = 7 bytes;
         * 150 needs two varint bytes because it is at least 128.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (ranking != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, ranking);
            if (value != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, value);
            if (gapVal != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, gapVal);
            return size;
        }

        @Override
        public RankInfo mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: ranking = in.readInt32(); break;
                    case 16: value = in.readInt64(); break;
                    case 24: gapVal = in.readInt64(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * A ranked room.
     */
    public static final class RoomInfo extends MessageNano {
        /**
         * int64 on field 1, the same varint encoding as roomId in the request messages.
         */
        public long roomId = 0L;
        public String name = "";
        public String roomImage = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (roomId != 0L) out.writeInt64(1, roomId);
            if (!name.isEmpty()) out.writeString(2, name);
            if (!roomImage.isEmpty()) out.writeString(3, roomImage);
            super.writeTo(out);
        }

        /**
         * Example: roomId 1, name "A" and no image give (1 + 1) + (1 + 1 + 1) = 5 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, roomId);
            if (!name.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, name);
            if (!roomImage.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, roomImage);
            return size;
        }

        /**
         * Tags 8, 18 and 26 map to fields 1, 2 and 3; the two strings carry wire type 2.
         */
        @Override
        public RoomInfo mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: roomId = in.readInt64(); break;
                    case 18: name = in.readString(); break;
                    case 26: roomImage = in.readString(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * A ranked room's owner.
     */
    public static final class RoomPlayer extends MessageNano {
        /**
         * int64 on field 1; 0 is omitted.
         */
        public long id = 0L;
        public String icon = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (id != 0L) out.writeInt64(1, id);
            if (!icon.isEmpty()) out.writeString(2, icon);
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            if (!icon.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, icon);
            return size;
        }

        /**
         * Tag 8 is the id varint and tag 18 the icon string; both default when absent.
         */
        @Override
        public RoomPlayer mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: id = in.readInt64(); break;
                    case 18: icon = in.readString(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * One room of the hour rank.
     */
    public static final class RoomRankingHour extends MessageNano {
        /**
         * Shared zero-length default for HourRankRes.list.
         */
        public static final RoomRankingHour[] EMPTY = new RoomRankingHour[0];
        /**
         * Null means absent: writeTo skips it, and mergeFrom creates it only when tag 10 arrives.
         */
        public RoomInfo roomInfo = null;
        public RoomPlayer player = null;
        public RankInfo rank = null;

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // Each sub-message is written with a length prefix taken from its size method, so the
            // sub-message's size and write methods must agree.
            if (roomInfo != null) out.writeMessage(1, roomInfo);
            if (player != null) out.writeMessage(2, player);
            if (rank != null) out.writeMessage(3, rank);
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roomInfo != null) size += CodedOutputByteBufferNano.computeMessageSize(1, roomInfo);
            if (player != null) size += CodedOutputByteBufferNano.computeMessageSize(2, player);
            if (rank != null) size += CodedOutputByteBufferNano.computeMessageSize(3, rank);
            return size;
        }

        @Override
        public RoomRankingHour mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    // If the field is already set, the new bytes merge into the existing object:
                    // fields present in them overwrite, and fields absent from them keep their
                    // earlier values.
                    case 10: if (roomInfo == null) roomInfo = new RoomInfo(); in.readMessage(roomInfo); break;
                    case 18: if (player == null) player = new RoomPlayer(); in.readMessage(player); break;
                    case 26: if (rank == null) rank = new RankInfo(); in.readMessage(rank); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * The hour rank: the rooms, and the player's room with its place.
     */
    public static final class HourRankRes extends MessageNano {
        /**
         * The player's own room, owner and place use fields 1 to 3, the same field numbers and
         * types as one RoomRankingHour entry, held here as separate fields.
         */
        public RoomInfo myRoomInfo = null;
        public RoomPlayer myPlayer = null;
        public RankInfo myRank = null;
        /**
         * Repeated field 4; each entry is one full RoomRankingHour with its own length prefix.
         */
        public RoomRankingHour[] list = RoomRankingHour.EMPTY;

        /**
         * The player's own entry is written before the list, but a decoder accepts these fields in
         * any order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (myRoomInfo != null) out.writeMessage(1, myRoomInfo);
            if (myPlayer != null) out.writeMessage(2, myPlayer);
            if (myRank != null) out.writeMessage(3, myRank);
            for (RoomRankingHour e : list) if (e != null) out.writeMessage(4, e);
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (myRoomInfo != null) size += CodedOutputByteBufferNano.computeMessageSize(1, myRoomInfo);
            if (myPlayer != null) size += CodedOutputByteBufferNano.computeMessageSize(2, myPlayer);
            if (myRank != null) size += CodedOutputByteBufferNano.computeMessageSize(3, myRank);
            // Null list entries are skipped here exactly as in writeTo.
            for (RoomRankingHour e : list) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(4, e);
            return size;
        }

        @Override
        public HourRankRes mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    // A repeated tag 10 merges into the same RoomInfo instead of replacing it; the
                    // same holds for tags 18 and 26.
                    case 10: if (myRoomInfo == null) myRoomInfo = new RoomInfo(); in.readMessage(myRoomInfo); break;
                    case 18: if (myPlayer == null) myPlayer = new RoomPlayer(); in.readMessage(myPlayer); break;
                    case 26: if (myRank == null) myRank = new RankInfo(); in.readMessage(myRank); break;
                    // Tag 34 is field 4, length-delimited (4 × 8 + 2); each occurrence appends one
                    // entry by copying the array one slot longer.
                    case 34: {
                        RoomRankingHour[] grown = java.util.Arrays.copyOf(list, list.length + 1);
                        grown[list.length] = new RoomRankingHour();
                        in.readMessage(grown[list.length]);
                        list = grown;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * A player on the room's wealth or charm rank.
     */
    public static final class RankUser extends MessageNano {
        /**
         * Shared zero-length default for RankListRes.list.
         */
        public static final RankUser[] EMPTY = new RankUser[0];
        public long id = 0L;
        public String name = "";
        public String icon = "";
        /**
         * int32 on field 4; 0 is omitted and reads back as 0.
         */
        public int sex = 0;
        public int level = 0;
        public long value = 0L;
        /**
         * Field 7; a ranking of 0 is not written, so a decoded user with no field 7 has ranking 0.
         */
        public int ranking = 0;

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (id != 0L) out.writeInt64(1, id);
            if (!name.isEmpty()) out.writeString(2, name);
            if (!icon.isEmpty()) out.writeString(3, icon);
            if (sex != 0) out.writeInt32(4, sex);
            if (level != 0) out.writeInt32(5, level);
            if (value != 0L) out.writeInt64(6, value);
            if (ranking != 0) out.writeInt32(7, ranking);
            super.writeTo(out);
        }

        /**
         * Example: id 9, name "Bo", level 12 and value 500 give (1 + 1) + (1 + 1 + 2) + (1 + 1) +
         * (1 + 2) = 11 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            if (!name.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, name);
            if (!icon.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, icon);
            if (sex != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, sex);
            if (level != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, level);
            if (value != 0L) size += CodedOutputByteBufferNano.computeInt64Size(6, value);
            if (ranking != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, ranking);
            return size;
        }

        /**
         * Tags run 8 to 56 in steps of 8 for the varint fields, while the two strings on fields 2
         * and 3 carry wire type 2 (18 and 26).
         */
        @Override
        public RankUser mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: id = in.readInt64(); break;
                    case 18: name = in.readString(); break;
                    case 26: icon = in.readString(); break;
                    case 32: sex = in.readInt32(); break;
                    case 40: level = in.readInt32(); break;
                    case 48: value = in.readInt64(); break;
                    case 56: ranking = in.readInt32(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * The room's rank of a kind (1 wealth, 2 charm) over a period (1 day, 2 week, 3 total).
     */
    public static final class RankListReq extends MessageNano {
        public long roomId = 0L;
        /**
         * int32 on field 2; 0 is omitted and reads back as 0.
         */
        public int rankType = 0;
        /**
         * int32 on field 3; 0 is omitted, like rankType.
         */
        public int period = 0;

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (roomId != 0L) out.writeInt64(1, roomId);
            if (rankType != 0) out.writeInt32(2, rankType);
            if (period != 0) out.writeInt32(3, period);
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, roomId);
            if (rankType != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, rankType);
            if (period != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, period);
            return size;
        }

        /**
         * Tags 8, 16 and 24 map to roomId, rankType and period.
         */
        @Override
        public RankListReq mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: roomId = in.readInt64(); break;
                    case 16: rankType = in.readInt32(); break;
                    case 24: period = in.readInt32(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * The rank asked for, best first, and the player's own place (ranking 0: not on it).
     */
    public static final class RankListRes extends MessageNano {
        /**
         * Repeated field 1; entries keep their wire order through decoding, so the sender's order
         * survives.
         */
        public RankUser[] list = RankUser.EMPTY;
        /**
         * Null when field 2 never arrives; writeTo then leaves it out.
         */
        public RankUser self = null;
        /**
         * Same int32 encoding as in RankListReq, here on fields 3 and 4.
         */
        public int rankType = 0;
        public int period = 0;

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // Null entries are skipped here and in the size method alike.
            for (RankUser e : list) if (e != null) out.writeMessage(1, e);
            if (self != null) out.writeMessage(2, self);
            if (rankType != 0) out.writeInt32(3, rankType);
            if (period != 0) out.writeInt32(4, period);
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (RankUser e : list) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            if (self != null) size += CodedOutputByteBufferNano.computeMessageSize(2, self);
            if (rankType != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, rankType);
            if (period != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, period);
            return size;
        }

        @Override
        public RankListRes mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    // Appends one user per occurrence of tag 10, copying the array one slot longer
                    // each time.
                    case 10: {
                        RankUser[] grown = java.util.Arrays.copyOf(list, list.length + 1);
                        grown[list.length] = new RankUser();
                        in.readMessage(grown[list.length]);
                        list = grown;
                        break;
                    }
                    // A repeated tag 18 merges into the existing self rather than replacing it.
                    case 18: if (self == null) self = new RankUser(); in.readMessage(self); break;
                    // Tags 24 and 32 are fields 3 and 4 with wire type 0.
                    case 24: rankType = in.readInt32(); break;
                    case 32: period = in.readInt32(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }
}
