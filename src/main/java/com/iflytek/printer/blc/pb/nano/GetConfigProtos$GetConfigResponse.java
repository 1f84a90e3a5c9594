package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * base is field 1, uid and caller are fields 2 and 3, and the repeated Config entries are field 4.
 */
public final class GetConfigProtos$GetConfigResponse extends MessageNano {
        private static volatile GetConfigProtos$GetConfigResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public String uid;
        public String caller;
        public GetConfigProtos$Config[] config;

        public static GetConfigProtos$GetConfigResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetConfigProtos$GetConfigResponse[0];
                    }
                }
            }

            return _emptyArray;
        }

        public GetConfigProtos$GetConfigResponse() {
            this.clear();
        }

        public GetConfigProtos$GetConfigResponse clear() {
            this.base = null;
            this.uid = "";
            this.caller = "";
            // config starts as the shared empty array, not null. mergeFrom then copies nothing
            // from it and never writes into the shared array.
            this.config = GetConfigProtos$Config.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }

            // Empty strings are omitted. uid and caller must not be null.
            if (!this.uid.equals("")) {
                output.writeString(2, this.uid);
            }

            if (!this.caller.equals("")) {
                output.writeString(3, this.caller);
            }

            int i;
            // Null entries are skipped, so fewer entries may be written than config.length.
            if (this.config != null && this.config.length > 0) {
                for(i = 0; i < this.config.length; ++i) {
                    GetConfigProtos$Config element = this.config[i];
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

            // This must skip the same null entries that writeTo skips.
            if (this.config != null && this.config.length > 0) {
                for(int i = 0; i < this.config.length; ++i) {
                    GetConfigProtos$Config element = this.config[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }

            return size;
        }

        @Override
        public GetConfigProtos$GetConfigResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    // An existing base is reused and merged into.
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
                        // arrayLength new Config messages are appended after the existing ones, so
                        // entries from separate runs of tag 34 add up. With 1 existing and 2 new,
                        // the new array has 3 slots.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.config == null ? 0 : this.config.length;
                        GetConfigProtos$Config[] newArray = new GetConfigProtos$Config[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.config, 0, newArray, 0, i);
                        }

                        // Each slot gets a fresh Config. The call between elements matches the
                        // loop's tag read, and the last element is read without it.
                        while(i < newArray.length - 1) {
                            newArray[i] = new GetConfigProtos$Config();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }

                        newArray[i] = new GetConfigProtos$Config();
                        input.readMessage(newArray[i]);
                        this.config = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static GetConfigProtos$GetConfigResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetConfigProtos$GetConfigResponse(), data);
        }

        public static GetConfigProtos$GetConfigResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new GetConfigProtos$GetConfigResponse()).mergeFrom(input);
        }
    }
