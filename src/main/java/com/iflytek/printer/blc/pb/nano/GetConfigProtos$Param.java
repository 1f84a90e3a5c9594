package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.a_2;
import com.google.protobuf.nano.b_2;
import com.google.protobuf.nano.c_2;
import com.google.protobuf.nano.g;
import com.google.protobuf.nano.j;

/**
 * Request filter with type as field 1 and childType as field 2.
 */
public final class GetConfigProtos$Param extends MessageNano {
        private static volatile GetConfigProtos$Param[] _emptyArray;
        public String type;
        public String childType;

        public static GetConfigProtos$Param[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(g.c) {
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
        public void writeTo(b_2 output) throws c_2 {
            // Empty strings are omitted. The fields must not be null, because equals is called on
            // them.
            if (!this.type.equals("")) {
                output.a(1, this.type);
            }

            if (!this.childType.equals("")) {
                output.a(2, this.childType);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.type.equals("")) {
                size += b_2.b(1, this.type);
            }

            if (!this.childType.equals("")) {
                size += b_2.b(2, this.childType);
            }

            return size;
        }

        @Override
        public GetConfigProtos$Param mergeFrom(a_2 input) {
            while(true) {
                int tag = input.a();
                switch(tag) {
                    case 0:
                        return this;
                    // Tags 10 and 18 are fields 1 and 2. A later occurrence replaces the earlier
                    // value.
                    case 10:
                        this.type = input.d();
                        break;
                    case 18:
                        this.childType = input.d();
                        break;
                    default:
                        if (!j.a(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static GetConfigProtos$Param parseFrom(byte[] data) {
            return MessageNano.mergeFrom(new GetConfigProtos$Param(), data);
        }

        public static GetConfigProtos$Param parseFrom(a_2 input) {
            return (new GetConfigProtos$Param()).mergeFrom(input);
        }
    }
