/*
 * Defines the photo wall's protocol buffer messages: Photo is the element, AlbumReq asks by player
 * id, AlbumInfo holds a repeated list of Photo, UploadPhotoReq sends a url and UploadPhotoRes
 * carries one Photo. Each message writes a field only when it differs from its default, sizes
 * itself by the same rule, and parses by looping over tags until readTag returns 0. The append
 * helper grows AlbumInfo's list one photo at a time while parsing.
 */
package proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The photo wall's messages (protobuf-javanano).
 */
public final class AlbumProto {
    /**
     * The private constructor keeps the holder class from being instantiated outside itself.
     */
    private AlbumProto() {
    }

    /**
     * One photo of a player's wall; auditStatus 0 passed, 1 in review.
     */
    public static final class Photo extends MessageNano {
        /**
         * Field 1 as int64; 0 is the default and is not written.
         */
        public long id;
        /**
         * Field 2; must stay non-null, since writeTo and computeSerializedSize call url.equals and
         * would throw NullPointerException on null.
         */
        public String url;
        /**
         * Field 3 as int32; a negative value is sign-extended on the wire and takes ten bytes.
         */
        public int auditStatus;

        /**
         * Starts from clear so a new message holds message defaults, such as an empty url, rather
         * than a null one.
         */
        public Photo() {
            clear();
        }

        /**
         * Resets every field and sets cachedSize to -1, meaning not yet computed, so the next size
         * request recomputes; returns this for chaining.
         */
        public Photo clear() {
            id = 0L;
            url = "";
            auditStatus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in field-number order, each skipped at its default, so an all-default
            // Photo writes no bytes of its own.
            if (id != 0L) output.writeInt64(1, id);
            if (!url.equals("")) output.writeString(2, url);
            if (auditStatus != 0) output.writeInt32(3, auditStatus);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field by field; the two must change together, or the length a parent
            // writes before this message will not match its bytes.
            int size = super.computeSerializedSize();
            // Example: id 5 adds one tag byte plus one varint byte, 2 in all; id 300 adds 1 + 2 =
            // 3.
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            // Example: a url of 10 ASCII characters adds 1 tag byte + 1 length byte + 10 = 12.
            if (!url.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, url);
            if (auditStatus != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, auditStatus);
            return size;
        }

        @Override
        public Photo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // readTag returns 0 at the end of the input or at the limit set for an enclosing
            // message, which ends the loop.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with wire type 0, varint: 1 << 3 | 0.
                    case 8:
                        // If field 1 appears twice, the later value overwrites the earlier, as
                        // protobuf specifies for scalars.
                        id = input.readInt64();
                        break;
                    // Tag 18 is field 2 with wire type 2, length-delimited: 2 << 3 | 2.
                    case 18:
                        url = input.readString();
                        break;
                    // Tag 24 is field 3 as varint: 3 << 3.
                    case 24:
                        auditStatus = input.readInt32();
                        break;
                    default:
                        // Unknown fields are skipped and dropped, so writing this message again
                        // loses them; parseUnknownField returns false on an end-group tag, which
                        // ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Asks for one player's photos; a playerId of 0 is not written, so such a request encodes to
     * no bytes.
     */
    public static final class AlbumReq extends MessageNano {
        public long playerId;

        public AlbumReq() {
            clear();
        }

        public AlbumReq clear() {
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
        public AlbumReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8: field 1 as varint.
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
     * The photos of a player's wall.
     */
    public static final class AlbumInfo extends MessageNano {
        /**
         * Non-null after clear and after parsing; parsing into an existing instance appends to the
         * list rather than replacing it.
         */
        public Photo[] pics;

        public AlbumInfo() {
            clear();
        }

        public AlbumInfo clear() {
            // An empty array rather than null, so writeTo and computeSerializedSize can loop over
            // it without a check.
            pics = new Photo[0];
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each photo becomes its own field-1 entry; null slots are skipped.
            for (Photo v : pics) {
                if (v != null) output.writeMessage(1, v);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (Photo v : pics) {
                // Example: two photos of 4 encoded bytes each add 2 × (1 tag + 1 length + 4) = 12.
                if (v != null) size += CodedOutputByteBufferNano.computeMessageSize(1, v);
            }
            return size;
        }

        @Override
        public AlbumInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, length-delimited; each occurrence is one photo.
                    case 10:
                        Photo v1 = new Photo();
                        // readMessage limits reading to the photo's length, so Photo.mergeFrom
                        // sees tag 0 at the end of the entry and returns.
                        input.readMessage(v1);
                        // Each append copies the whole array, so parsing n photos copies 0 + 1 + …
                        // + (n−1) elements, e.g. 6 for 4 photos.
                        pics = append(pics, v1);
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
     * Sends one photo url as field 1; an empty url encodes to no bytes.
     */
    public static final class UploadPhotoReq extends MessageNano {
        public String url;

        public UploadPhotoReq() {
            clear();
        }

        public UploadPhotoReq clear() {
            url = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // url must stay non-null, as in Photo.
            if (!url.equals("")) output.writeString(1, url);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!url.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, url);
            return size;
        }

        @Override
        public UploadPhotoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 here is field 1 as a length-delimited string, the same tag number
                    // AlbumInfo uses for a photo.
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
     * Carries one Photo as field 1; photo is null until set or parsed, so readers must check it.
     */
    public static final class UploadPhotoRes extends MessageNano {
        public Photo photo;

        public UploadPhotoRes() {
            clear();
        }

        public UploadPhotoRes clear() {
            // Null rather than an empty Photo, so an unset photo differs from an all-default one
            // and is not written.
            photo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (photo != null) output.writeMessage(1, photo);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (photo != null) size += CodedOutputByteBufferNano.computeMessageSize(1, photo);
            return size;
        }

        @Override
        public UploadPhotoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // A second field-1 entry merges into the existing photo instead of
                        // replacing it: its non-default fields overwrite, the rest stay, as
                        // protobuf specifies for embedded messages.
                        if (photo == null) photo = new Photo();
                        input.readMessage(photo);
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
     * Returns a new array one longer than a with v in the last slot, leaving a unchanged; e.g. a
     * of length 2 gives b of length 3 with b[2] = v.
     */
    static Photo[] append(Photo[] a, Photo v) {
        // copyOf fills the new last slot with null until the next line stores v.
        Photo[] b = java.util.Arrays.copyOf(a, a.length + 1);
        b[a.length] = v;
        return b;
    }
}
