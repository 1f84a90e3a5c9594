/*
 * Holds a protobuf nano response with a nested CommonProtos$CommonResponse as field 1 and an
 * AnonLogin$UserInfo as field 2. Both stay null until they are set or parsed. writeTo and
 * computeSerializedSize skip the null ones in the same way, so the size sum matches the output.
 * mergeFrom creates each nested message the first time its tag appears and merges later
 * occurrences into it.
 */
package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;
import com.google.protobuf.nano.WireFormatNano;

public final class AnonLogin$AnonLoginResponse
    extends MessageNano {

    /**
     * A lazily created zero-length array shared by every caller. Because it is volatile, the
     * double-checked lock in emptyArray publishes a fully built array.
     */
    private static volatile AnonLogin$AnonLoginResponse[] emptyArrayCache;

    public static AnonLogin$AnonLoginResponse[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new AnonLogin$AnonLoginResponse[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public CommonProtos$CommonResponse base;

    public AnonLogin$UserInfo userInfo;

    public AnonLogin$AnonLoginResponse() {
        clear();
    }

    public final AnonLogin$AnonLoginResponse clear() {
        base = null;
        userInfo = null;
        // Resetting to -1 forces the size to be recomputed after the fields change.
        cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.base != null) {
            // The nested length prefix comes from each message's cached size, so sizes must be
            // computed before writeTo, as MessageNano.toByteArray does.
            output.writeMessage(1, this.base);
        }
        if (this.userInfo != null) {
            // Written after base, so the fields appear in field-number order.
            output.writeMessage(2, this.userInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (this.userInfo != null) {
            // Adds 1 tag byte, the length prefix and userInfo's own size. Computing that size also
            // caches it for writeTo.
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.userInfo);
        }
        return size;
    }

    @Override
    public final AnonLogin$AnonLoginResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 signals the end of the input or of the enclosing length limit.
                case 0:
                    return this;
                default: {
                    // Fields this class does not know are skipped. A false result means an
                    // end-group tag was read, and parsing stops.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (this.base == null) {
                        this.base = new CommonProtos$CommonResponse();
                    }
                    input.readMessage(this.base);
                    break;
                }
                case 18: {
                    // Tag 18 is field 2 with wire type 2. If userInfo already holds data, the new
                    // fields merge into it rather than replacing it.
                    if (this.userInfo == null) {
                        this.userInfo = new AnonLogin$UserInfo();
                    }
                    input.readMessage(this.userInfo);
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance. Malformed bytes surface as an IOException.
     */
    public static AnonLogin$AnonLoginResponse parseFrom(byte[] data) throws IOException {
        return MessageNano.mergeFrom(new AnonLogin$AnonLoginResponse(), data);
    }

    public static AnonLogin$AnonLoginResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AnonLogin$AnonLoginResponse().mergeFrom(input);
    }
}
