package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Request filter with type as field 1 and childType as field 2.
 */
public final class GetConfigProtos$Param extends MessageNano {
        private static volatile GetConfigProtos$Param[] _emptyArray;
        public String type;
        public String childType;

        public static GetConfigProtos$Param[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetConfigProtos$Param[0];
                    }
                }
            }

            return _emptyArray;
        }

        public GetConfigProtos$Param() {
            this.clear();
        }

        /**
         * Both strings are reset to "", so a cleared Param writes no fields.
         */
        public GetConfigProtos$Param clear() {
            this.type = "";
            this.childType = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Empty strings are omitted. The fields must not be null, because equals is called on
            // them.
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
        public GetConfigProtos$Param mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    // Tags 10 and 18 are fields 1 and 2. A later occurrence replaces the earlier
                    // value.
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

        public static GetConfigProtos$Param parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetConfigProtos$Param(), data);
        }

        public static GetConfigProtos$Param parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new GetConfigProtos$Param()).mergeFrom(input);
        }
    }
