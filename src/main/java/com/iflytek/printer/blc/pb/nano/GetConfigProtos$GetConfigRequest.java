package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Request wrapper: base is field 1 and param is field 2, both embedded messages.
 */
public final class GetConfigProtos$GetConfigRequest extends MessageNano {
        private static volatile GetConfigProtos$GetConfigRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public GetConfigProtos$Param param;

        public static GetConfigProtos$GetConfigRequest[] emptyArray() {
            // Shared zero-length array, created once under a lock with a second null check.
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetConfigProtos$GetConfigRequest[0];
                    }
                }
            }

            return _emptyArray;
        }

        public GetConfigProtos$GetConfigRequest() {
            this.clear();
        }

        public GetConfigProtos$GetConfigRequest clear() {
            this.base = null;
            this.param = null;
            // Marks the size as not computed, so it is recomputed later.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null base or param is simply not written.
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
            // The conditions here must stay identical to those in writeTo.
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
        public GetConfigProtos$GetConfigRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                // Case order does not affect dispatch. Tags 10 and 18 are fields 1 and 2.
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        // An existing message is reused, so a repeated field merges into it.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }

                        input.readMessage(this.base);
                        break;
                    case 18:
                        if (this.param == null) {
                            this.param = new GetConfigProtos$Param();
                        }

                        // This last case has no break. A case added after it needs a break here.
                        input.readMessage(this.param);
                }
            }
        }

        public static GetConfigProtos$GetConfigRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetConfigProtos$GetConfigRequest(), data);
        }

        public static GetConfigProtos$GetConfigRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new GetConfigProtos$GetConfigRequest()).mergeFrom(input);
        }
    }
