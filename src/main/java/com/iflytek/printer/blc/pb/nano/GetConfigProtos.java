/*
 * Defines protobuf-nano messages for fetching configuration entries. GetConfigRequest wraps a
 * CommonProtos.CommonRequest header (field 1) and a Param filter of type and childType (field 2).
 * GetConfigResponse returns a CommonProtos.CommonResponse header, uid and caller strings, and a
 * repeated list of Config entries (field 4), each made of eight strings numbered 1 to 8. Every
 * message keeps the same contract: clear sets defaults and marks the size cache stale,
 * computeSerializedSize counts exactly what writeTo emits, and mergeFrom reads tag by tag into the
 * existing instance until end of input.
 */
package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Holds the config messages.
 */
public interface GetConfigProtos {

    /**
     * An entry whose eight strings are all empty serializes to zero bytes. Inside a response it
     * still appears as a tag-34 entry with length 0 and reads back as a default Config.
     */
    public static final class Config extends MessageNano {
        /**
         * Zero-length array that GetConfigResponse.clear installs as the default config list.
         */
        private static volatile GetConfigProtos.Config[] _emptyArray;
        public String type;
        public String childType;
        public String key;
        public String value;
        public String url;
        public String version;
        public String desc;
        public String content;

        /**
         * The second null check under InternalNano.LAZY_INIT_LOCK keeps racing threads from
         * publishing two instances. The volatile field lets the unlocked fast path see a fully
         * built array.
         */
        public static GetConfigProtos.Config[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetConfigProtos.Config[0];
                    }
                }
            }

            return _emptyArray;
        }

        public Config() {
            this.clear();
        }

        /**
         * Strings reset to "" rather than null because writeTo calls equals on each. Assigning
         * null to any of them makes writeTo and computeSerializedSize throw NullPointerException.
         */
        public GetConfigProtos.Config clear() {
            this.type = "";
            this.childType = "";
            this.key = "";
            this.value = "";
            this.url = "";
            this.version = "";
            this.desc = "";
            this.content = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in field-number order with tags 10 through 66. Empty strings are omitted, so
            // a reader cannot tell an empty value from an unset one.
            if (!this.type.equals("")) {
                output.writeString(1, this.type);
            }

            if (!this.childType.equals("")) {
                output.writeString(2, this.childType);
            }

            if (!this.key.equals("")) {
                output.writeString(3, this.key);
            }

            if (!this.value.equals("")) {
                output.writeString(4, this.value);
            }

            if (!this.url.equals("")) {
                output.writeString(5, this.url);
            }

            if (!this.version.equals("")) {
                output.writeString(6, this.version);
            }

            if (!this.desc.equals("")) {
                output.writeString(7, this.desc);
            }

            if (!this.content.equals("")) {
                output.writeString(8, this.content);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field for field. Changing one without the other would make the
            // buffer sized from this result disagree with the bytes actually written.
            int size = super.computeSerializedSize();
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.type);
            }

            if (!this.childType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.childType);
            }

            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.key);
            }

            if (!this.value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.value);
            }

            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.url);
            }

            if (!this.version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.version);
            }

            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.desc);
            }

            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.content);
            }

            return size;
        }

        @Override
        public GetConfigProtos.Config mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Each known tag overwrites its string, so if a field appears more than once the last
            // value wins.
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        this.type = input.readString();
                        break;
                    case 18:
                        this.childType = input.readString();
                        break;
                    case 26:
                        this.key = input.readString();
                        break;
                    case 34:
                        this.value = input.readString();
                        break;
                    case 42:
                        this.url = input.readString();
                        break;
                    case 50:
                        this.version = input.readString();
                        break;
                    case 58:
                        this.desc = input.readString();
                        break;
                    // Tag 66 is field 8 (8 << 3 | 2), the highest field number in this message.
                    case 66:
                        this.content = input.readString();
                        break;
                    default:
                        // Any other tag goes to WireFormatNano.a. A false result ends parsing with the fields
                        // read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Builds a fresh Config from a complete buffer; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static GetConfigProtos.Config parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetConfigProtos.Config(), data);
        }

        /**
         * Reads from an existing stream until end of input or an end-group tag.
         */
        public static GetConfigProtos.Config parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new GetConfigProtos.Config()).mergeFrom(input);
        }
    }

    /**
     * base and param stay null until set or parsed, and a null one is simply absent from the
     * encoding.
     */
    public static final class GetConfigRequest extends MessageNano {
        private static volatile GetConfigProtos.GetConfigRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public GetConfigProtos.Param param;

        public static GetConfigProtos.GetConfigRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetConfigProtos.GetConfigRequest[0];
                    }
                }
            }

            return _emptyArray;
        }

        public GetConfigRequest() {
            this.clear();
        }

        public GetConfigProtos.GetConfigRequest clear() {
            this.base = null;
            this.param = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // writeMessage writes the tag, then the nested message's length from its cached size,
            // then that message's bytes.
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }

            if (this.param != null) {
                output.writeMessage(2, this.param);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }

            if (this.param != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.param);
            }

            return size;
        }

        @Override
        public GetConfigProtos.GetConfigRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The default arm sits before the field cases, but case order does not affect which
            // arm a tag selects. Unknown fields are skipped and discarded.
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // A base already present, from an earlier tag 10 or set by the caller, is
                    // merged into rather than replaced.
                    case 10:
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }

                        input.readMessage(this.base);
                        break;
                    case 18:
                        if (this.param == null) {
                            this.param = new GetConfigProtos.Param();
                        }

                        input.readMessage(this.param);
                }
            }
        }

        public static GetConfigProtos.GetConfigRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetConfigProtos.GetConfigRequest(), data);
        }

        public static GetConfigProtos.GetConfigRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new GetConfigProtos.GetConfigRequest()).mergeFrom(input);
        }
    }

    /**
     * After clear, config is the shared empty Config array rather than null, although writeTo and
     * computeSerializedSize also accept a null config.
     */
    public static final class GetConfigResponse extends MessageNano {
        private static volatile GetConfigProtos.GetConfigResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public String uid;
        public String caller;
        public GetConfigProtos.Config[] config;

        public static GetConfigProtos.GetConfigResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetConfigProtos.GetConfigResponse[0];
                    }
                }
            }

            return _emptyArray;
        }

        public GetConfigResponse() {
            this.clear();
        }

        /**
         * Puts config back to the shared empty array, which drops every entry read earlier.
         */
        public GetConfigProtos.GetConfigResponse clear() {
            this.base = null;
            this.uid = "";
            this.caller = "";
            this.config = GetConfigProtos.Config.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }

            if (!this.uid.equals("")) {
                output.writeString(2, this.uid);
            }

            if (!this.caller.equals("")) {
                output.writeString(3, this.caller);
            }

            int i;
            // Each non-null Config is written as its own tag-34 entry in array order. Null slots
            // are skipped, so [a, null, b] reads back as [a, b].
            if (this.config != null && this.config.length > 0) {
                for(i = 0; i < this.config.length; ++i) {
                    GetConfigProtos.Config element = this.config[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }

            if (!this.uid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.uid);
            }

            if (!this.caller.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.caller);
            }

            // Each entry costs one tag byte, a length varint and the Config's own size. Example: a
            // Config holding only type "abc" is 5 bytes (tag, length, 3 chars), so its entry costs
            // 1 + 1 + 5 = 7.
            if (this.config != null && this.config.length > 0) {
                for(int i = 0; i < this.config.length; ++i) {
                    GetConfigProtos.Config element = this.config[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }

            return size;
        }

        @Override
        public GetConfigProtos.GetConfigResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonResponse();
                        }

                        input.readMessage(this.base);
                        break;
                    case 18:
                        this.uid = input.readString();
                        break;
                    case 26:
                        this.caller = input.readString();
                        break;
                    case 34:
                        // Counts the run of consecutive tag-34 entries starting at the current
                        // one, then rewinds. Example: with 2 entries held and a run of 3, newArray
                        // has length 5, and indexes 2, 3 and 4 are filled here.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.config == null ? 0 : this.config.length;
                        GetConfigProtos.Config[] newArray = new GetConfigProtos.Config[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.config, 0, newArray, 0, i);
                        }

                        // Each slot gets a fresh Config. After each of the first run-minus-one
                        // entries, readTag consumes the next tag 34; the last entry is read after
                        // the loop, leaving the following tag for the outer loop.
                        while(i < newArray.length - 1) {
                            newArray[i] = new GetConfigProtos.Config();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }

                        newArray[i] = new GetConfigProtos.Config();
                        input.readMessage(newArray[i]);
                        this.config = newArray;
                        break;
                    default:
                        // Skips fields this message does not define; an end-group tag ends parsing
                        // early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static GetConfigProtos.GetConfigResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetConfigProtos.GetConfigResponse(), data);
        }

        public static GetConfigProtos.GetConfigResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new GetConfigProtos.GetConfigResponse()).mergeFrom(input);
        }
    }

    /**
     * Filter with two optional strings. Sending a Param with both strings empty writes a tag-18
     * entry of length 0, which differs from leaving GetConfigRequest.param null, where nothing is
     * written.
     */
    public static final class Param extends MessageNano {
        private static volatile GetConfigProtos.Param[] _emptyArray;
        public String type;
        public String childType;

        public static GetConfigProtos.Param[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetConfigProtos.Param[0];
                    }
                }
            }

            return _emptyArray;
        }

        public Param() {
            this.clear();
        }

        public GetConfigProtos.Param clear() {
            this.type = "";
            this.childType = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Empty filter strings are left out, so a default Param encodes to zero bytes.
            if (!this.type.equals("")) {
                output.writeString(1, this.type);
            }

            if (!this.childType.equals("")) {
                output.writeString(2, this.childType);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.type);
            }

            if (!this.childType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.childType);
            }

            return size;
        }

        @Override
        public GetConfigProtos.Param mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 10 and 18 are fields 1 and 2; a repeated occurrence overwrites the earlier
            // value.
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        this.type = input.readString();
                        break;
                    case 18:
                        this.childType = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Creates and fills a new Param from a complete buffer.
         */
        public static GetConfigProtos.Param parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetConfigProtos.Param(), data);
        }

        public static GetConfigProtos.Param parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new GetConfigProtos.Param()).mergeFrom(input);
        }
    }
}
