/*
 * Holds three nano-protobuf messages for operations and events tied to a room: RoomOpReq names a
 * room, player, chair and switch, ChairStatusEvent a chair's mic state, and AuthIconList a map of
 * player ids to icon urls. None of them has a constructor or clear(); fields start at Java
 * defaults, which equal the encoding defaults, so a new instance serializes to nothing.
 * AuthIconList encodes its map by hand as repeated nested entries, writing each entry's tag and
 * length itself.
 */
package proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user card's messages (protobuf-javanano): an operation on a player or chair of a room, a
 * chair's mic state and the players' authentication icons.
 */
public final class VisitProto {
    private VisitProto() {
    }

    /**
     * An operation in a room on a player or a chair; flag is the operation's switch (ban, open).
     */
    public static final class RoomOpReq extends MessageNano {
        public long roomId;
        public long playerId;
        public int chairId;
        public boolean flag;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each field is written only when non-default; flag false is omitted, so an off switch
            // reaches the reader as an absent field 4 that parses as false.
            if (roomId != 0) output.writeInt64(1, roomId);
            if (playerId != 0) output.writeInt64(2, playerId);
            if (chairId != 0) output.writeInt32(3, chairId);
            if (flag) output.writeBool(4, flag);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + (roomId == 0 ? 0 : CodedOutputByteBufferNano.computeInt64Size(1, roomId))
                    + (playerId == 0 ? 0 : CodedOutputByteBufferNano.computeInt64Size(2, playerId))
                    + (chairId == 0 ? 0 : CodedOutputByteBufferNano.computeInt32Size(3, chairId))
                    + (flag ? CodedOutputByteBufferNano.computeBoolSize(4, flag) : 0);
        }

        @Override
        public RoomOpReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 8, 16, 24 and 32 are fields 1 to 4 as varints; tag 0 ends input, and the ||
                // short-circuits so parseUnknownField is not called for it.
                if (tag == 8) {
                    roomId = input.readInt64();
                } else if (tag == 16) {
                    playerId = input.readInt64();
                } else if (tag == 24) {
                    chairId = input.readInt32();
                } else if (tag == 32) {
                    flag = input.readBool();
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * A chair's mic: status 0 open, 1 closed.
     */
    public static final class ChairStatusEvent extends MessageNano {
        public int chairId;
        public int status;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chairId != 0) output.writeInt32(1, chairId);
            // An open chair's status 0 is the default and is not written, so an open-mic event
            // carries at most field 1.
            if (status != 0) output.writeInt32(2, status);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + (chairId == 0 ? 0 : CodedOutputByteBufferNano.computeInt32Size(1, chairId))
                    + (status == 0 ? 0 : CodedOutputByteBufferNano.computeInt32Size(2, status));
        }

        @Override
        public ChairStatusEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 8) {
                    chairId = input.readInt32();
                } else if (tag == 16) {
                    status = input.readInt32();
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * The players' authentication icons: player id to icon url (each an entry of id 1, url 2).
     */
    public static final class AuthIconList extends MessageNano {
        /**
         * LinkedHashMap keeps insertion order, so entries are written in the order first put and a
         * parsed map keeps wire order.
         */
        public Map<Long, String> list = new LinkedHashMap<>();

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (Map.Entry<Long, String> e : list.entrySet()) {
                // Field 1 with wire type 2 gives tag byte 10, the tag mergeFrom matches; the
                // entry's body length follows as a varint.
                output.writeTag(1, 2); // length-delimited
                output.writeRawVarint32(entrySize(e));
                // Key and value are written even at 0 or "", matching entrySize; the value must be
                // non-null for writeString.
                output.writeInt64(1, e.getKey());
                output.writeString(2, e.getValue());
            }
            super.writeTo(output);
        }

        /**
         * id 7 with url "ab" gives 2 bytes for the key (tag 8, value 7) plus 4 for the string (tag
         * 18, length 2, two bytes) = 6.
         */
        private static int entrySize(Map.Entry<Long, String> e) {
            return CodedOutputByteBufferNano.computeInt64Size(1, e.getKey())
                    + CodedOutputByteBufferNano.computeStringSize(2, e.getValue());
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (Map.Entry<Long, String> e : list.entrySet()) {
                int entry = entrySize(e);
                // Per entry: the one-byte field-1 tag, the length varint and the body; for the
                // 6-byte entry above that adds 1 + 1 + 6 = 8.
                size += CodedOutputByteBufferNano.computeTagSize(1) + CodedOutputByteBufferNano.computeRawVarint32Size(entry) + entry;
            }
            return size;
        }

        @Override
        public AuthIconList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 10) {
                    // pushLimit bounds the inner loop to this entry's body, so readTag returns 0
                    // at its end; popLimit then restores the outer limit it returned.
                    int limit = input.pushLimit(input.readRawVarint32());
                    // An entry missing its id or url keeps 0 or "", so a keyless entry lands under
                    // key 0.
                    long id = 0;
                    String url = "";
                    for (int t = input.readTag(); t != 0; t = input.readTag()) {
                        if (t == 8) {
                            id = input.readInt64();
                        } else if (t == 18) {
                            url = input.readString();
                        } else if (!WireFormatNano.parseUnknownField(input, t)) {
                            break;
                        }
                    }
                    input.popLimit(limit);
                    // A repeated id replaces the earlier url but keeps its first position in the
                    // LinkedHashMap.
                    list.put(id, url);
                } else if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
