/*
 * Carries one nested CommonProtos$CommonResponse as field 1 of a protobuf nano message. A null
 * base contributes nothing to the output or the size. When parsing, base is built on the first tag
 * 10, and later copies of field 1 merge into it.
 */
package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;
import com.google.protobuf.nano.WireFormatNano;

public final class UpmdProtos$UpmdResponse
    extends MessageNano {

    /**
     * A lazily created, shared zero-length array. Volatile makes the double-checked locking
     * publish it fully.
     */
    private static volatile UpmdProtos$UpmdResponse[] emptyArrayCache;

    public static UpmdProtos$UpmdResponse[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new UpmdProtos$UpmdResponse[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public CommonProtos$CommonResponse base;

    public UpmdProtos$UpmdResponse() {
        clear();
    }

    public final UpmdProtos$UpmdResponse clear() {
        base = null;
        // -1 marks the cached size as unknown so it is recomputed.
        cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.base != null) {
            // writeMessage reads base's cached size for the length prefix, so the size must be
            // computed first.
            output.writeMessage(1, this.base);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.base != null) {
            // Example: a 5-byte base adds 1 tag byte, 1 length byte and 5 data bytes, 7 bytes in
            // all.
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        return size;
    }

    @Override
    public final UpmdProtos$UpmdResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input or the current length limit has run out.
                case 0:
                    return this;
                default: {
                    // Skips unknown fields. An end-group tag makes this return false and ends
                    // parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Tag 10 is 1 << 3 | 2. If base already exists, the incoming fields merge into
                    // it instead of replacing it.
                    if (this.base == null) {
                        this.base = new CommonProtos$CommonResponse();
                    }
                    input.readMessage(this.base);
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance. Malformed input surfaces as an
     * IOException.
     */
    public static UpmdProtos$UpmdResponse parseFrom(byte[] data) throws IOException {
        return MessageNano.mergeFrom(new UpmdProtos$UpmdResponse(), data);
    }

    public static UpmdProtos$UpmdResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UpmdProtos$UpmdResponse().mergeFrom(input);
    }
}
