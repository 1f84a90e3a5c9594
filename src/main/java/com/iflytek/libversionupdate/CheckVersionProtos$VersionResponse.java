/*
 * Response message for a version check: a nested common response in field 1 and a
 * CheckVersionProtos$UpdateInfo record in field 2. Both are serialized as length-delimited
 * embedded messages. Null fields are left out when writing and sizing. mergeFrom creates each
 * nested object only when its tag first appears, so a reply missing field 2 leaves updateInfo
 * null.
 */
package com.iflytek.libversionupdate;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;
import com.iflytek.printer.blc.pb.nano.CommonProtos;

public final class CheckVersionProtos$VersionResponse extends
        MessageNano {

    private static volatile CheckVersionProtos$VersionResponse[] _emptyArray;
    public static CheckVersionProtos$VersionResponse[] emptyArray() {
// Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CheckVersionProtos$VersionResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional CommonResponse base = 1;
    public CommonProtos.CommonResponse base;

    // optional UpdateInfo updateInfo = 2;
    public CheckVersionProtos$UpdateInfo updateInfo;

    public CheckVersionProtos$VersionResponse() {
        clear();
    }

    /**
     * Both nested messages default to null, so callers must check for null before using them after
     * parsing.
     */
    public CheckVersionProtos$VersionResponse clear() {
        base = null;
        updateInfo = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(
            final CodedOutputByteBufferNano output) throws IOException {
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        if (this.updateInfo != null) {
            output.writeMessage(2, this.updateInfo);
        }
        super.writeTo(output);
    }

    /**
     * Each nested size is the message's own serialized size plus its tag and a length prefix; the
     * two checks here must match those in writeTo.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.base != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, this.base);
        }
        if (this.updateInfo != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(2, this.updateInfo);
        }
        return size;
    }

    @Override
    public CheckVersionProtos$VersionResponse mergeFrom(
            final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (! WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 as an embedded message; a second occurrence merges into the
                // existing base.
                case 10: {
                    if (this.base == null) {
                        this.base = new CommonProtos.CommonResponse();
                    }
                    input.readMessage(this.base);
                    break;
                }
                // Tag 18 is field 2 with wire type 2. The nested bytes are parsed by UpdateInfo's
                // mergeFrom. A repeated field 2 merges into the same object, with later string
                // values overwriting earlier ones.
                case 18: {
                    if (this.updateInfo == null) {
                        this.updateInfo = new CheckVersionProtos$UpdateInfo();
                    }
                    input.readMessage(this.updateInfo);
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a new response; invalid bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static CheckVersionProtos$VersionResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano
                .mergeFrom(new CheckVersionProtos$VersionResponse(), data);
    }

    public static CheckVersionProtos$VersionResponse parseFrom(
            final CodedInputByteBufferNano input) throws IOException {
        return new CheckVersionProtos$VersionResponse().mergeFrom(input);
    }
}
