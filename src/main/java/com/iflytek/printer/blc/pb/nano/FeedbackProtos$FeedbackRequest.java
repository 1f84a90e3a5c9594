package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.a_2;
import com.google.protobuf.nano.b_2;
import com.google.protobuf.nano.c_2;
import com.google.protobuf.nano.g;
import com.google.protobuf.nano.j;

/**
 * Wire message with two embedded messages: base is field 1 and param is field 2.
 */
public final class FeedbackProtos$FeedbackRequest extends MessageNano {
        private static volatile FeedbackProtos$FeedbackRequest[] _emptyArray;
        public CommonProtos$CommonRequest base;
        public FeedbackProtos$Param param;

        public static FeedbackProtos$FeedbackRequest[] emptyArray() {
            // Creates one shared zero-length array on first use. The second null check inside the
            // lock stops concurrent first callers from each assigning their own array.
            if (_emptyArray == null) {
                synchronized(g.c) {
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
        public void writeTo(b_2 output) throws c_2 {
            // A null base or param is left out of the output entirely.
            if (this.base != null) {
                output.a(1, this.base);
            }

            if (this.param != null) {
                output.a(2, this.param);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += b_2.c(1, this.base);
            }

            if (this.param != null) {
                size += b_2.c(2, this.param);
            }

            return size;
        }

        @Override
        public FeedbackProtos$FeedbackRequest mergeFrom(a_2 input) {
            while(true) {
                int tag = input.a();
                // The order of the case labels does not affect dispatch. A tag is the field number
                // times 8 plus wire type 2, so 10 is field 1 and 18 is field 2.
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        if (!j.a(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        // An existing base is reused, so a second field 1 merges into it instead
                        // of replacing it.
                        if (this.base == null) {
                            this.base = new CommonProtos$CommonRequest();
                        }

                        input.a(this.base);
                        break;
                    case 18:
                        if (this.param == null) {
                            this.param = new FeedbackProtos$Param();
                        }

                        // This is the last case and has no break. Any case added after it needs a
                        // break here.
                        input.a(this.param);
                }
            }
        }

        public static FeedbackProtos$FeedbackRequest parseFrom(byte[] data) {
            return MessageNano.mergeFrom(new FeedbackProtos$FeedbackRequest(), data);
        }

        public static FeedbackProtos$FeedbackRequest parseFrom(a_2 input) {
            return (new FeedbackProtos$FeedbackRequest()).mergeFrom(input);
        }
    }
