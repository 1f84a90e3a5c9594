/*
 * Wraps one nested CommonProtos$CommonRequest as field 1 of a protobuf nano message and has no
 * other fields. When base is null nothing of this class's own is written, and the size is just
 * what the superclass reports. Parsing creates base on the first tag 10 and merges any repeats
 * into it.
 */
package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;
import com.google.protobuf.nano.WireFormatNano;

public final class UplogProtos$UplogRequest
    extends MessageNano {

    /**
     * A zero-length array created once on demand and shared. The volatile field makes the
     * double-checked lock publish it fully.
     */
    private static volatile UplogProtos$UplogRequest[] emptyArrayCache;

    public static UplogProtos$UplogRequest[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new UplogProtos$UplogRequest[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public CommonProtos$CommonRequest base;

    public UplogProtos$UplogRequest() {
        clear();
    }

    public final UplogProtos$UplogRequest clear() {
        base = null;
        // -1 forces the next size query to recompute rather than reuse a stale total.
        cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.base != null) {
            // The length prefix comes from base's cached size, so the size must be computed before
            // writing, as MessageNano.toByteArray does.
            output.writeMessage(1, this.base);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.base != null) {
            // Adds 1 tag byte, the length prefix and base's own size. For example, a 3-byte base
            // gives 1 + 1 + 3 = 5.
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        return size;
    }

    @Override
    public final UplogProtos$UplogRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 when no bytes remain, so the message is complete.
                case 0:
                    return this;
                default: {
                    // Skips fields this class does not define. A false result means an end-group
                    // tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Tag 10 is field 1 with wire type 2. A second occurrence merges into the
                    // existing base instead of replacing it.
                    if (this.base == null) {
                        this.base = new CommonProtos$CommonRequest();
                    }
                    input.readMessage(this.base);
                    break;
                }
            }
        }
    }

    public static UplogProtos$UplogRequest parseFrom(byte[] data) throws IOException {
        return MessageNano.mergeFrom(new UplogProtos$UplogRequest(), data);
    }

    public static UplogProtos$UplogRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads from a stream positioned at the message start until tag 0 or an end-group tag.
        return new UplogProtos$UplogRequest().mergeFrom(input);
    }
}
