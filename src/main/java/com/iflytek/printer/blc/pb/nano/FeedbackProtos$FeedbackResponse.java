package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Response wrapper that holds only base, as field 1.
 */
public final class FeedbackProtos$FeedbackResponse extends MessageNano {
        private static volatile FeedbackProtos$FeedbackResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;

        public static FeedbackProtos$FeedbackResponse[] emptyArray() {
            // Shared zero-length array, created once under a lock with a second null check.
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FeedbackProtos$FeedbackResponse[0];
                    }
                }
            }

            return _emptyArray;
        }

        public FeedbackProtos$FeedbackResponse() {
            this.clear();
        }

        public FeedbackProtos$FeedbackResponse clear() {
            this.base = null;
            // Clears the cached size so it is computed again.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null base writes nothing for field 1.
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must test the same condition as writeTo, or the computed size will not match
            // the bytes written.
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }

            return size;
        }

        @Override
        public FeedbackProtos$FeedbackResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    // Tag 0 returns the message as filled so far.
                    case 0:
                        return this;
                    case 10:
                        // An existing base is reused, so a repeated field 1 merges into it.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonResponse();
                        }

                        input.readMessage(this.base);
                        break;
                    default:
                        // Any other tag goes to WireFormatNano.a. A false result stops parsing and returns
                        // this.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static FeedbackProtos$FeedbackResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FeedbackProtos$FeedbackResponse(), data);
        }

        public static FeedbackProtos$FeedbackResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FeedbackProtos$FeedbackResponse()).mergeFrom(input);
        }
    }
