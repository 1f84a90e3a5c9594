/*
 * Wraps one nested CommonProtos$CommonResponse as field 1 of a protobuf nano message. A null base
 * writes nothing and adds nothing to the size. mergeFrom creates base on the first tag 10 and
 * merges later copies into it. The serialized size must be computed before writeTo so that the
 * nested length prefix is correct.
 */
package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;
import com.google.protobuf.nano.WireFormatNano;

public final class UplogProtos$UplogResponse
    extends MessageNano {

    /**
     * A shared zero-length array built on first request. Volatile makes the double-checked locking
     * see a complete array.
     */
    private static volatile UplogProtos$UplogResponse[] emptyArrayCache;

    public static UplogProtos$UplogResponse[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new UplogProtos$UplogResponse[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public CommonProtos$CommonResponse base;

    public UplogProtos$UplogResponse() {
        clear();
    }

    public final UplogProtos$UplogResponse clear() {
        base = null;
        // Resetting to -1 marks the cached size as stale.
        cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.base != null) {
            // writeMessage takes the nested length from base's cached size, so that size must
            // already have been computed.
            output.writeMessage(1, this.base);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.base != null) {
            // Example: a 10-byte base adds 1 tag byte, 1 length byte and 10 data bytes, 12 bytes
            // in all.
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        return size;
    }

    @Override
    public final UplogProtos$UplogResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 signals that the input is used up.
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped. An end-group tag returns false and stops
                    // parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Tag 10 is 1 << 3 | 2, field 1 as a length-delimited message. An existing
                    // base absorbs the new fields rather than being replaced.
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
     * Parses a whole byte array into a fresh instance. Malformed bytes raise an IOException.
     */
    public static UplogProtos$UplogResponse parseFrom(byte[] data) throws IOException {
        return MessageNano.mergeFrom(new UplogProtos$UplogResponse(), data);
    }

    public static UplogProtos$UplogResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UplogProtos$UplogResponse().mergeFrom(input);
    }
}
