package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.a_2;
import com.google.protobuf.nano.b_2;
import com.google.protobuf.nano.c_2;
import com.google.protobuf.nano.g;
import com.google.protobuf.nano.j;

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
                synchronized(g.c) {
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
        public void writeTo(b_2 output) throws c_2 {
            // Empty strings are omitted, so "" cannot be told apart from unset after a round trip.
            // A null field would throw NullPointerException from equals.
            if (!this.type.equals("")) {
                output.a(1, this.type);
            }

            if (!this.childType.equals("")) {
                output.a(2, this.childType);
            }

            if (!this.key.equals("")) {
                output.a(3, this.key);
            }

            if (!this.value.equals("")) {
                output.a(4, this.value);
            }

            if (!this.url.equals("")) {
                output.a(5, this.url);
            }

            if (!this.version.equals("")) {
                output.a(6, this.version);
            }

            if (!this.desc.equals("")) {
                output.a(7, this.desc);
            }

            if (!this.content.equals("")) {
                output.a(8, this.content);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // These conditions match writeTo field for field. A change to one needs the same
            // change in the other.
            if (!this.type.equals("")) {
                size += b_2.b(1, this.type);
            }

            if (!this.childType.equals("")) {
                size += b_2.b(2, this.childType);
            }

            if (!this.key.equals("")) {
                size += b_2.b(3, this.key);
            }

            if (!this.value.equals("")) {
                size += b_2.b(4, this.value);
            }

            if (!this.url.equals("")) {
                size += b_2.b(5, this.url);
            }

            if (!this.version.equals("")) {
                size += b_2.b(6, this.version);
            }

            if (!this.desc.equals("")) {
                size += b_2.b(7, this.desc);
            }

            if (!this.content.equals("")) {
                size += b_2.b(8, this.content);
            }

            return size;
        }

        @Override
        public GetConfigProtos$Config mergeFrom(a_2 input) {
            while(true) {
                int tag = input.a();
                // Each tag is the field number times 8 plus 2. For example, content is field 8, so
                // its tag is 66.
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        // A repeated field overwrites the earlier value rather than adding to it.
                        this.type = input.d();
                        break;
                    case 18:
                        this.childType = input.d();
                        break;
                    case 26:
                        this.key = input.d();
                        break;
                    case 34:
                        this.value = input.d();
                        break;
                    case 42:
                        this.url = input.d();
                        break;
                    case 50:
                        this.version = input.d();
                        break;
                    case 58:
                        this.desc = input.d();
                        break;
                    case 66:
                        this.content = input.d();
                        break;
                    default:
                        // Any other tag goes to j.a. A false result ends parsing with the fields
                        // read so far.
                        if (!j.a(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static GetConfigProtos$Config parseFrom(byte[] data) {
            return MessageNano.mergeFrom(new GetConfigProtos$Config(), data);
        }

        public static GetConfigProtos$Config parseFrom(a_2 input) {
            return (new GetConfigProtos$Config()).mergeFrom(input);
        }
    }
