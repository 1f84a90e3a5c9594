package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.a_2;
import com.google.protobuf.nano.b_2;
import com.google.protobuf.nano.c_2;
import com.google.protobuf.nano.g;
import com.google.protobuf.nano.j;

/**
 * Request wrapper: base is field 1 and param is field 2, both embedded messages.
 */
public final class GetConfigProtos$GetConfigRequest extends MessageNano {
        private static volatile GetConfigProtos$GetConfigRequest[] _emptyArray;
        public CommonProtos$CommonRequest base;
        public GetConfigProtos$Param param;

        public static GetConfigProtos$GetConfigRequest[] emptyArray() {
            // Shared zero-length array, created once under a lock with a second null check.
            if (_emptyArray == null) {
                synchronized(g.c) {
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
        public void writeTo(b_2 output) throws c_2 {
            // A null base or param is simply not written.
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
            // The conditions here must stay identical to those in writeTo.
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
        public GetConfigProtos$GetConfigRequest mergeFrom(a_2 input) {
            while(true) {
                int tag = input.a();
                // Case order does not affect dispatch. Tags 10 and 18 are fields 1 and 2.
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        if (!j.a(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        // An existing message is reused, so a repeated field merges into it.
                        if (this.base == null) {
                            this.base = new CommonProtos$CommonRequest();
                        }

                        input.a(this.base);
                        break;
                    case 18:
                        if (this.param == null) {
                            this.param = new GetConfigProtos$Param();
                        }

                        // This last case has no break. A case added after it needs a break here.
                        input.a(this.param);
                }
            }
        }

        public static GetConfigProtos$GetConfigRequest parseFrom(byte[] data) {
            return MessageNano.mergeFrom(new GetConfigProtos$GetConfigRequest(), data);
        }

        public static GetConfigProtos$GetConfigRequest parseFrom(a_2 input) {
            return (new GetConfigProtos$GetConfigRequest()).mergeFrom(input);
        }
    }
