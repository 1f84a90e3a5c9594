/*
 * Defines four protobuf nano message types for a resource file lookup. The request carries a
 * common header, three query strings and an integer. The response carries a common header, two
 * strings and a list of categories, and each category holds a list of items with twelve string
 * fields. Every type follows the same cycle: clear() sets defaults, writeTo() emits only
 * non-default fields in field-number order, computeSerializedSize() adds up exactly those same
 * fields, and mergeFrom() reads tags until end of input, overwriting scalars and appending to
 * repeated fields. Parsing and sizing recurse down the chain from ResFileResponse to ResCategory
 * to ResItem, and each type keeps a lazily built shared empty array that its parent's clear() uses
 * for the repeated field.
 */
package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Holds the resource file messages.
 */
public interface GetResFileProtos {

    /**
     * Wraps a repeated list of ResItem messages under field number 12; that list is the only
     * field, so an empty or all-null list serializes to zero bytes.
     */
    public static final class ResCategory extends MessageNano {
        /**
         * Lazily created zero-length array shared by every caller of emptyArray(); volatile so the
         * double-checked initialization below publishes the finished array to other threads.
         */
        private static volatile GetResFileProtos.ResCategory[] _emptyArray;
        public GetResFileProtos.ResItem[] res;

        /**
         * Double-checked locking: the unsynchronized check avoids the lock once the array exists,
         * and the second check inside the lock stops two racing threads from each creating one. A
         * zero-length array has no slots to change, so every caller can be handed the same
         * instance.
         */
        public static GetResFileProtos.ResCategory[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetResFileProtos.ResCategory[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ResCategory() {
            clear();
        }

        /**
         * Resets to defaults and returns this for chaining; res points at the shared empty ResItem
         * array instead of null, and a cachedSize of -1 marks the cached serialized size as stale
         * so it is recomputed on next use.
         */
        public GetResFileProtos.ResCategory clear() {
            this.res = GetResFileProtos.ResItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null element is written as its own length-delimited field 12, in array
            // order; null slots are skipped, so they disappear after a round trip.
            if (this.res != null && this.res.length > 0) {
                for (int i = 0; i < this.res.length; i++) {
                    GetResFileProtos.ResItem element = this.res[i];
                    if (element != null) {
                        output.writeMessage(12, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            // Must test exactly the same conditions as writeTo: a parent message writes this value
            // as the length prefix before calling writeTo, so any mismatch corrupts the parent's
            // encoding.
            int size = super.computeSerializedSize();
            if (this.res != null && this.res.length > 0) {
                for (int i = 0; i < this.res.length; i++) {
                    GetResFileProtos.ResItem element = this.res[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                    }
                }
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GetResFileProtos.ResCategory mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads tag after tag until readTag returns 0 at end of input; fields already present
            // are kept, so calling this on a filled message merges rather than replaces.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // 98 is field 12 with wire type 2 (12 << 3 | 2), the tag of one length-delimited
                // ResItem.
                if (tag == 98) {
                    // Looks ahead to count how many consecutive 98 tags start here, the current
                    // one included, then rewinds, so the array grows once per run. New items go
                    // after any already held: with 2 items present and a run of 3, newArray has 5
                    // slots, slots 0 and 1 are copied, and slots 2 to 4 are parsed.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                    int i = this.res == null ? 0 : this.res.length;
                    GetResFileProtos.ResItem[] newArray = new GetResFileProtos.ResItem[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.res, 0, newArray, 0, i);
                    }
                    // Every item but the last is followed by consuming its successor's tag, which
                    // the count showed is 98; the final item is read without that, leaving the
                    // next unrelated tag for the outer readTag.
                    while (i < newArray.length - 1) {
                        newArray[i] = new GetResFileProtos.ResItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new GetResFileProtos.ResItem();
                    input.readMessage(newArray[i]);
                    this.res = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a whole byte array; MessageNano.mergeFrom wraps it in a CodedInputByteBufferNano
         * and reports malformed or truncated input as InvalidProtocolBufferNanoException.
         */
        public static GetResFileProtos.ResCategory parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetResFileProtos.ResCategory(), data);
        }

        /**
         * Parses from the stream's current position into a fresh object, stopping at end of input
         * or an end-group tag.
         */
        public static GetResFileProtos.ResCategory parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetResFileProtos.ResCategory().mergeFrom(input);
        }
    }

    /**
     * Request message: a nested common header in field 1, strings type, uptime and quality in
     * fields 2 to 4, and the integer osbit in field 5.
     */
    public static final class ResFileRequest extends MessageNano {
        private static volatile GetResFileProtos.ResFileRequest[] _emptyArray;
        /**
         * Null means absent; writeTo omits field 1 entirely while it is null.
         */
        public CommonProtos.CommonRequest base;
        /**
         * Written as an int32 varint; 0 is the default and is never written, while a negative
         * value takes ten bytes as a varint.
         */
        public int osbit;
        public String quality;
        public String type;
        public String uptime;

        public static GetResFileProtos.ResFileRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetResFileProtos.ResFileRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ResFileRequest() {
            clear();
        }

        /**
         * Strings default to empty rather than null, because writeTo and computeSerializedSize
         * call equals on them directly.
         */
        public GetResFileProtos.ResFileRequest clear() {
            this.base = null;
            this.type = "";
            this.uptime = "";
            this.quality = "";
            this.osbit = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Only non-default values are written, so a receiver cannot tell a string that was set
            // to empty from one never set.
            if (!this.type.equals("")) {
                output.writeString(2, this.type);
            }
            if (!this.uptime.equals("")) {
                output.writeString(3, this.uptime);
            }
            if (!this.quality.equals("")) {
                output.writeString(4, this.quality);
            }
            int i = this.osbit;
            if (i != 0) {
                output.writeInt32(5, i);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.type);
            }
            if (!this.uptime.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.uptime);
            }
            if (!this.quality.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.quality);
            }
            int i = this.osbit;
            if (i != 0) {
                // osbit is the last field, so its size is added as the method returns; the result
                // matches what writeTo emits.
                return size + CodedOutputByteBufferNano.computeInt32Size(5, i);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GetResFileProtos.ResFileRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags 10, 18, 26 and 34 are fields 1 to 4 with wire type 2 (length-delimited);
                // tag 40 is field 5 with wire type 0 (varint).
                if (tag == 10) {
                    // A repeated field-1 occurrence merges into the existing header instead of
                    // replacing it, matching protobuf's rule for embedded messages.
                    if (this.base == null) {
                        this.base = new CommonProtos.CommonRequest();
                    }
                    input.readMessage(this.base);
                } else if (tag == 18) {
                    // A string field seen more than once keeps its last value.
                    this.type = input.readString();
                } else if (tag == 26) {
                    this.uptime = input.readString();
                } else if (tag == 34) {
                    this.quality = input.readString();
                } else if (tag == 40) {
                    this.osbit = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a complete serialized request from a byte array.
         */
        public static GetResFileProtos.ResFileRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetResFileProtos.ResFileRequest(), data);
        }

        public static GetResFileProtos.ResFileRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetResFileProtos.ResFileRequest().mergeFrom(input);
        }
    }

    /**
     * Response message: a nested common header in field 1, strings statUrl and type in fields 2
     * and 3, and a repeated list of ResCategory in field 4.
     */
    public static final class ResFileResponse extends MessageNano {
        private static volatile GetResFileProtos.ResFileResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public GetResFileProtos.ResCategory[] cat;
        public String statUrl;
        public String type;

        public static GetResFileProtos.ResFileResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetResFileProtos.ResFileResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ResFileResponse() {
            clear();
        }

        public GetResFileProtos.ResFileResponse clear() {
            this.base = null;
            this.statUrl = "";
            this.type = "";
            // cat starts as the shared empty array, so the writers and mergeFrom see length 0
            // rather than null after a clear.
            this.cat = GetResFileProtos.ResCategory.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (!this.statUrl.equals("")) {
                output.writeString(2, this.statUrl);
            }
            if (!this.type.equals("")) {
                output.writeString(3, this.type);
            }
            // Each non-null category becomes its own field-4 entry, with its nested ResItem list
            // encoded inside it.
            if (this.cat != null && this.cat.length > 0) {
                for (int i = 0; i < this.cat.length; i++) {
                    GetResFileProtos.ResCategory element = this.cat[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (!this.statUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.statUrl);
            }
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.type);
            }
            // Returns early when there are no categories; otherwise each non-null category adds
            // its tag, length prefix and body, mirroring writeTo.
            if (this.cat == null || this.cat.length <= 0) {
                return size;
            }
            for (int i = 0; i < this.cat.length; i++) {
                GetResFileProtos.ResCategory element = this.cat[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GetResFileProtos.ResFileResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Nested if chain: tag 0 ends parsing, 10 merges the header, 18 sets statUrl, 26
                // sets type, 34 appends categories, and anything else is skipped.
                if (tag != 0) {
                    if (tag != 10) {
                        if (tag != 18) {
                            if (tag != 26) {
                                if (tag == 34) {
                                    // Same run-counting append as ResCategory.mergeFrom, with tag
                                    // 34 (field 4, wire type 2): categories already in cat stay in
                                    // front and the new run is parsed after them.
                                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                                    int i = this.cat == null ? 0 : this.cat.length;
                                    GetResFileProtos.ResCategory[] newArray = new GetResFileProtos.ResCategory[(i + arrayLength)];
                                    if (i != 0) {
                                        System.arraycopy(this.cat, 0, newArray, 0, i);
                                    }
                                    while (i < newArray.length - 1) {
                                        newArray[i] = new GetResFileProtos.ResCategory();
                                        // readMessage reads the length prefix and confines the
                                        // category's own mergeFrom to those bytes, so its nested
                                        // ResItem loop cannot read past this entry.
                                        input.readMessage(newArray[i]);
                                        input.readTag();
                                        i++;
                                    }
                                    newArray[i] = new GetResFileProtos.ResCategory();
                                    input.readMessage(newArray[i]);
                                    this.cat = newArray;
                                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                this.type = input.readString();
                            }
                        } else {
                            this.statUrl = input.readString();
                        }
                    } else {
                        // Creates the header only on first sight; later field-1 occurrences merge
                        // into the same object.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonResponse();
                        }
                        input.readMessage(this.base);
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Parses a complete serialized response, building the full category and item tree.
         */
        public static GetResFileProtos.ResFileResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetResFileProtos.ResFileResponse(), data);
        }

        public static GetResFileProtos.ResFileResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetResFileProtos.ResFileResponse().mergeFrom(input);
        }
    }

    /**
     * Leaf message of the tree: twelve optional strings in fields 1 to 12, with no nested messages
     * or repeated fields.
     */
    public static final class ResItem extends MessageNano {
        private static volatile GetResFileProtos.ResItem[] _emptyArray;
        public String backupLinkUrl;
        public String clientId;
        public String desc;
        public String fileCheck;
        public String linkUrl;
        public String name;
        public String resId;
        public String showId;
        public String size;
        public String upTime;
        public String upType;
        public String version;

        public static GetResFileProtos.ResItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetResFileProtos.ResItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ResItem() {
            clear();
        }

        /**
         * All twelve strings are reset to empty so the equals checks in writeTo and
         * computeSerializedSize never meet null on a cleared object.
         */
        public GetResFileProtos.ResItem clear() {
            this.resId = "";
            this.name = "";
            this.desc = "";
            this.linkUrl = "";
            this.version = "";
            this.showId = "";
            this.size = "";
            this.upType = "";
            this.upTime = "";
            this.fileCheck = "";
            this.clientId = "";
            this.backupLinkUrl = "";
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each string is written only when non-empty, in field-number order from 1 to 12.
            if (!this.resId.equals("")) {
                output.writeString(1, this.resId);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.desc.equals("")) {
                output.writeString(3, this.desc);
            }
            if (!this.linkUrl.equals("")) {
                output.writeString(4, this.linkUrl);
            }
            if (!this.version.equals("")) {
                output.writeString(5, this.version);
            }
            if (!this.showId.equals("")) {
                output.writeString(6, this.showId);
            }
            if (!this.size.equals("")) {
                output.writeString(7, this.size);
            }
            if (!this.upType.equals("")) {
                output.writeString(8, this.upType);
            }
            if (!this.upTime.equals("")) {
                output.writeString(9, this.upTime);
            }
            if (!this.fileCheck.equals("")) {
                output.writeString(10, this.fileCheck);
            }
            if (!this.clientId.equals("")) {
                output.writeString(11, this.clientId);
            }
            if (!this.backupLinkUrl.equals("")) {
                output.writeString(12, this.backupLinkUrl);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.resId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.resId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
            }
            if (!this.linkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.linkUrl);
            }
            if (!this.version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.version);
            }
            if (!this.showId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.showId);
            }
            if (!this.size.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.size);
            }
            if (!this.upType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.upType);
            }
            if (!this.upTime.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.upTime);
            }
            if (!this.fileCheck.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.fileCheck);
            }
            if (!this.clientId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.clientId);
            }
            // The last field is folded into the return, using the same non-empty test as writeTo.
            return !this.backupLinkUrl.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(12, this.backupLinkUrl) : size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GetResFileProtos.ResItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Each case tag is the field number times 8 plus wire type 2: 10 is field 1 and 98
                // is field 12, so, for example, 58 = 7 × 8 + 2 maps to size.
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.resId = input.readString();
                        continue;
                    case 18:
                        this.name = input.readString();
                        continue;
                    case 26:
                        this.desc = input.readString();
                        continue;
                    case 34:
                        this.linkUrl = input.readString();
                        continue;
                    case 42:
                        this.version = input.readString();
                        continue;
                    case 50:
                        this.showId = input.readString();
                        continue;
                    case 58:
                        this.size = input.readString();
                        continue;
                    case 66:
                        this.upType = input.readString();
                        continue;
                    case 74:
                        this.upTime = input.readString();
                        continue;
                    case 82:
                        this.fileCheck = input.readString();
                        continue;
                    case 90:
                        this.clientId = input.readString();
                        continue;
                    case 98:
                        this.backupLinkUrl = input.readString();
                        continue;
                    default:
                        // Unrecognized tags are skipped and only an end-group tag stops parsing
                        // early; the break leads back to the next readTag just as continue does.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete serialized ResItem; a string field that appears more than once keeps
         * its last value.
         */
        public static GetResFileProtos.ResItem parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetResFileProtos.ResItem(), data);
        }

        public static GetResFileProtos.ResItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetResFileProtos.ResItem().mergeFrom(input);
        }
    }
}
