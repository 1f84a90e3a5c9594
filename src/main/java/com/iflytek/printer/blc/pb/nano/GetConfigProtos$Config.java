package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Config entry made of eight string fields, numbered 1 to 8 in declaration order.
 */
public final class GetConfigProtos$Config extends MessageNano {
        private static volatile GetConfigProtos$Config[] _emptyArray;
        public String type;
        public String childType;
        public String key;
        public String value;
        public String url;
        public String version;
        public String desc;
        public String content;

        public static GetConfigProtos$Config[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetConfigProtos$Config[0];
                    }
                }
            }

            return _emptyArray;
        }

        public GetConfigProtos$Config() {
            this.clear();
        }

        /**
         * Every field is reset to "", so a cleared Config writes no field at all.
         */
        public GetConfigProtos$Config clear() {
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
            // Empty strings are omitted, so "" cannot be told apart from unset after a round trip.
            // A null field would throw NullPointerException from equals.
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
            int size = super.computeSerializedSize();
            // These conditions match writeTo field for field. A change to one needs the same
            // change in the other.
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
        public GetConfigProtos$Config mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                // Each tag is the field number times 8 plus 2. For example, content is field 8, so
                // its tag is 66.
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        // A repeated field overwrites the earlier value rather than adding to it.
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

        public static GetConfigProtos$Config parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetConfigProtos$Config(), data);
        }

        public static GetConfigProtos$Config parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new GetConfigProtos$Config()).mergeFrom(input);
        }
    }
