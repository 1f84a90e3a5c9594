package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Wire message with two embedded messages: base is field 1 and param is field 2.
 */
public final class FeedbackProtos$FeedbackRequest extends MessageNano {
        private static volatile FeedbackProtos$FeedbackRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public FeedbackProtos$Param param;

        public static FeedbackProtos$FeedbackRequest[] emptyArray() {
            // Creates one shared zero-length array on first use. The second null check inside the
            // lock stops concurrent first callers from each assigning their own array.
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FeedbackProtos$FeedbackRequest[0];
                    }
                }
            }

            return _emptyArray;
        }

        public FeedbackProtos$FeedbackRequest() {
            this.clear();
        }

        public FeedbackProtos$FeedbackRequest clear() {
            this.base = null;
            this.param = null;
            // -1 marks the size as not yet computed, so it is worked out again after the fields
            // change.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null base or param is left out of the output entirely.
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
        public FeedbackProtos$FeedbackRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                // The order of the case labels does not affect dispatch. A tag is the field number
                // times 8 plus wire type 2, so 10 is field 1 and 18 is field 2.
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        // An existing base is reused, so a second field 1 merges into it instead
                        // of replacing it.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }

                        input.readMessage(this.base);
                        break;
                    case 18:
                        if (this.param == null) {
                            this.param = new FeedbackProtos$Param();
                        }

                        // This is the last case and has no break. Any case added after it needs a
                        // break here.
                        input.readMessage(this.param);
                }
            }
        }

        public static FeedbackProtos$FeedbackRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FeedbackProtos$FeedbackRequest(), data);
        }

        public static FeedbackProtos$FeedbackRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FeedbackProtos$FeedbackRequest()).mergeFrom(input);
        }
    }
