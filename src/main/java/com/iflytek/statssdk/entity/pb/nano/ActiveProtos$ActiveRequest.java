/*
 * A nano-protobuf message with an optional nested CommonRequest as field 1 and a serverTime string
 * as field 2. writeTo and computeSerializedSize both skip a null base and an empty serverTime, so
 * defaults stay off the wire. mergeFrom reads tags until the end of input and skips unknown
 * fields.
 */
package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ActiveProtos$ActiveRequest extends MessageNano {

    /**
     * A shared zero-length array, created lazily with double-checked locking; volatile makes the
     * published reference visible to other threads.
     */
    private static volatile ActiveProtos$ActiveRequest[] emptyArrayCache;

    public static ActiveProtos$ActiveRequest[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new ActiveProtos$ActiveRequest[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public CommonProtos$CommonRequest base = null;
    public String serverTime = "";

    public ActiveProtos$ActiveRequest() {
        clear();
    }

    public final ActiveProtos$ActiveRequest clear() {
        base = null;
        serverTime = "";
        // -1 marks the serialized size as not computed, so the next size request recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        if (!this.serverTime.equals("")) {
            output.writeString(2, this.serverTime);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // This must mirror writeTo field for field, or the length prefix written when this message
        // is nested would not match its bytes.
        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (!this.serverTime.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.serverTime);
        }
        return size;
    }

    @Override
    public final ActiveProtos$ActiveRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags are (field << 3) | wire type: 10 is field 1 and 18 is field 2, both
            // length-delimited, and 0 means end of input.
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Merging into an existing base keeps its fields and overlays the new ones.
                    if (this.base == null) {
                        this.base = new CommonProtos$CommonRequest();
                    }
                    input.readMessage(this.base);
                    break;
                }
                case 18: {
                    this.serverTime = input.readString();
                    break;
                }
                default: {
                    // Unknown fields are skipped; a false result, as for an end-group tag, stops
                    // parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Delegates to MessageNano.mergeFrom, which runs this class's mergeFrom over the whole byte
     * array.
     */
    public static ActiveProtos$ActiveRequest parseFrom(byte[] data) throws IOException {
        return mergeFrom(new ActiveProtos$ActiveRequest(), data);
    }

    public static ActiveProtos$ActiveRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ActiveProtos$ActiveRequest().mergeFrom(input);
    }
}
