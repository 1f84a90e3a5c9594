/*
 * Holds five string fields, caller, uid, sid, isnew and expire, as fields 1 to 5 of a protobuf
 * nano message. Each defaults to the empty string. writeTo and computeSerializedSize both leave
 * out any field equal to "", so the size sum matches the bytes written. mergeFrom maps tags 10,
 * 18, 26, 34 and 42 back to fields 1 to 5, and the last occurrence of a field wins.
 */
package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;
import com.google.protobuf.nano.WireFormatNano;

public final class AnonLogin$UserInfo
    extends MessageNano {

    /**
     * A lazily built zero-length array shared by all callers. It is volatile so the double-checked
     * lock publishes it fully.
     */
    private static volatile AnonLogin$UserInfo[] emptyArrayCache;

    public static AnonLogin$UserInfo[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new AnonLogin$UserInfo[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public String caller;

    public String uid;

    public String sid;

    public String isnew;

    public String expire;

    public AnonLogin$UserInfo() {
        clear();
    }

    public final AnonLogin$UserInfo clear() {
        // The fields must stay non-null, because writeTo and computeSerializedSize call equals on
        // each and would throw a NullPointerException on null.
        caller = "";
        uid = "";
        sid = "";
        isnew = "";
        expire = "";
        // -1 means the size is unknown, so it will be recomputed before reuse.
        cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Fields are written in field-number order, 1 to 5, and each one is skipped when empty.
        if (!this.caller.equals("")) {
            output.writeString(1, this.caller);
        }
        if (!this.uid.equals("")) {
            output.writeString(2, this.uid);
        }
        if (!this.sid.equals("")) {
            output.writeString(3, this.sid);
        }
        if (!this.isnew.equals("")) {
            output.writeString(4, this.isnew);
        }
        if (!this.expire.equals("")) {
            output.writeString(5, this.expire);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.caller.equals("")) {
            // Example: caller "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 bytes in
            // all. A string of 128 or more UTF-8 bytes needs a 2-byte length prefix.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.caller);
        }
        if (!this.uid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.uid);
        }
        if (!this.sid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.sid);
        }
        if (!this.isnew.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.isnew);
        }
        if (!this.expire.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.expire);
        }
        return size;
    }

    @Override
    public final AnonLogin$UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input or the current length limit is exhausted.
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped. An end-group tag makes parseUnknownField return
                    // false, and that ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Each tag is the field number shifted left by 3 plus wire type 2. For example,
                // field 3 gives 3 << 3 | 2 = 26.
                case 10: {
                    this.caller = input.readString();
                    break;
                }
                case 18: {
                    this.uid = input.readString();
                    break;
                }
                case 26: {
                    this.sid = input.readString();
                    break;
                }
                case 34: {
                    this.isnew = input.readString();
                    break;
                }
                case 42: {
                    // Tag 42 is field 5 (5 << 3 | 2). As with the other strings, a repeat
                    // overwrites the earlier value.
                    this.expire = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Builds a new instance from a whole byte array. Malformed input is reported as an
     * IOException.
     */
    public static AnonLogin$UserInfo parseFrom(byte[] data) throws IOException {
        return MessageNano.mergeFrom(new AnonLogin$UserInfo(), data);
    }

    public static AnonLogin$UserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AnonLogin$UserInfo().mergeFrom(input);
    }
}
