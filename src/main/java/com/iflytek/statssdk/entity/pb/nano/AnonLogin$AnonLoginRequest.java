/*
 * Holds a protobuf nano request with a nested CommonProtos$CommonRequest as field 1 and the
 * installdf string as field 2. writeTo and computeSerializedSize apply the same checks and leave
 * out a null base or an empty installdf, so the computed size matches the bytes written. mergeFrom
 * reads tags until the input ends. It builds base the first time field 1 appears and merges any
 * later copy into that same object.
 */
package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;
import com.google.protobuf.nano.WireFormatNano;

public final class AnonLogin$AnonLoginRequest
    extends MessageNano {

    /**
     * A zero-length array shared by all callers and created on first use. It is volatile, so a
     * thread that sees it non-null also sees the finished array.
     */
    private static volatile AnonLogin$AnonLoginRequest[] emptyArrayCache;

    public static AnonLogin$AnonLoginRequest[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new AnonLogin$AnonLoginRequest[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public CommonProtos$CommonRequest base;

    public String installdf;

    public AnonLogin$AnonLoginRequest() {
        clear();
    }

    public final AnonLogin$AnonLoginRequest clear() {
        base = null;
        installdf = "";
        // -1 marks the serialized size as not yet computed, so the next size query recomputes it
        // instead of reusing a stale value.
        cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.base != null) {
            // writeMessage prefixes the nested bytes with their length, which it takes from base's
            // cached size. That size must therefore be computed first, as MessageNano.toByteArray
            // does.
            output.writeMessage(1, this.base);
        }
        // The empty string is the default and is never written, so an empty installdf and an
        // absent one read back the same.
        if (!this.installdf.equals("")) {
            output.writeString(2, this.installdf);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (!this.installdf.equals("")) {
            // Example: installdf "ab" adds 1 tag byte, 1 length byte and 2 data bytes, 4 bytes in
            // all.
            size += CodedOutputByteBufferNano.computeStringSize(2, this.installdf);
        }
        return size;
    }

    @Override
    public final AnonLogin$AnonLoginRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 once the input is used up, which ends parsing.
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped. parseUnknownField returns false on an end-group
                    // tag, and that ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). A repeated field 1 is merged
                // into the existing base instead of replacing it.
                case 10: {
                    if (this.base == null) {
                        this.base = new CommonProtos$CommonRequest();
                    }
                    input.readMessage(this.base);
                    break;
                }
                case 18: {
                    // Tag 18 is field 2 with wire type 2. A later occurrence overwrites an earlier
                    // one, so the last value wins.
                    this.installdf = input.readString();
                    break;
                }
            }
        }
    }

    public static AnonLogin$AnonLoginRequest parseFrom(byte[] data) throws IOException {
        return MessageNano.mergeFrom(new AnonLogin$AnonLoginRequest(), data);
    }

    public static AnonLogin$AnonLoginRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AnonLogin$AnonLoginRequest().mergeFrom(input);
    }
}
