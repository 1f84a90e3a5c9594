/*
 * Carries one nested CommonProtos$CommonRequest as field 1 of a protobuf nano message. writeTo and
 * computeSerializedSize both skip a null base, so an empty request sizes and writes as only the
 * superclass's share. mergeFrom reads until the input ends, creating base on first sight of tag 10
 * and merging repeats into it.
 */
package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;
import com.google.protobuf.nano.WireFormatNano;

public final class UpmdProtos$UpmdRequest
    extends MessageNano {

    /**
     * Created once, lazily, and shared. The volatile field lets the double-checked lock in
     * emptyArray publish a complete array.
     */
    private static volatile UpmdProtos$UpmdRequest[] emptyArrayCache;

    public static UpmdProtos$UpmdRequest[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new UpmdProtos$UpmdRequest[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public CommonProtos$CommonRequest base;

    public UpmdProtos$UpmdRequest() {
        clear();
    }

    public final UpmdProtos$UpmdRequest clear() {
        base = null;
        // -1 makes the next size query recompute from the current fields.
        cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.base != null) {
            // The nested length prefix comes from base's cached size, which must be computed
            // beforehand, as MessageNano.toByteArray does.
            output.writeMessage(1, this.base);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.base != null) {
            // Adds 1 tag byte, a varint length and base's size. For example, a 200-byte base needs
            // a 2-byte length, giving 1 + 2 + 200 = 203.
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        return size;
    }

    @Override
    public final UpmdProtos$UpmdRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of the input, which completes the message.
                case 0:
                    return this;
                default: {
                    // Unrecognized fields are skipped. A false result comes from an end-group tag
                    // and stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Tag 10 is field 1 with wire type 2. A repeated field 1 merges into the
                    // existing base.
                    if (this.base == null) {
                        this.base = new CommonProtos$CommonRequest();
                    }
                    input.readMessage(this.base);
                    break;
                }
            }
        }
    }

    public static UpmdProtos$UpmdRequest parseFrom(byte[] data) throws IOException {
        return MessageNano.mergeFrom(new UpmdProtos$UpmdRequest(), data);
    }

    public static UpmdProtos$UpmdRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        // Parses from a stream positioned at the start of the message, reading until tag 0 or an
        // end-group tag.
        return new UpmdProtos$UpmdRequest().mergeFrom(input);
    }
}
