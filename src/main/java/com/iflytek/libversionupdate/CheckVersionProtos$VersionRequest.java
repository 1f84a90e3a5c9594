/*
 * Request message for a version check: a nested common request in field 1 and an int flag isAuto
 * in field 2, serialized with protobuf nano. writeTo and computeSerializedSize both leave out a
 * null base and an isAuto of 0, and mergeFrom restores those fields by tag.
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

public final class CheckVersionProtos$VersionRequest extends
        MessageNano {

    private static volatile CheckVersionProtos$VersionRequest[] _emptyArray;
    public static CheckVersionProtos$VersionRequest[] emptyArray() {
// Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CheckVersionProtos$VersionRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional CommonRequest base = 1;
    public CommonProtos.CommonRequest base;

    // isAuto = 2;
    public int isAuto;

    public CheckVersionProtos$VersionRequest() {
        clear();
    }

    /**
     * Defaults are null for the nested message and 0 for isAuto, matching what a reader assumes
     * for absent fields; a cachedSize of -1 forces the size to be recomputed.
     */
    public CheckVersionProtos$VersionRequest clear() {
        base = null;
        isAuto = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(
            final CodedOutputByteBufferNano output) throws IOException {
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        // isAuto is written as a varint under tag 16 (field 2, wire type 0). A value of 1 costs
        // two bytes, while -1 costs eleven, because int32 negatives are sign-extended to ten
        // varint bytes.
        if (this.isAuto != 0) {
            output.writeInt32(2, this.isAuto);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.base != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, this.base);
        }
        if (this.isAuto != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(2, this.isAuto);
        }
        return size;
    }

    @Override
    public CheckVersionProtos$VersionRequest mergeFrom(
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
                case 10: {
                    // An existing base is reused and readMessage merges into it, so two
                    // occurrences of field 1 combine rather than the second replacing the first.
                    if (this.base == null) {
                        this.base = new CommonProtos.CommonRequest();
                    }
                    input.readMessage(this.base);
                    break;
                }
                // Tag 16 is field 2 with the varint wire type; a later occurrence overwrites the
                // earlier value.
                case 16: {
                    this.isAuto = input.readInt32();
                    break;
                }
            }
        }
    }

    public static CheckVersionProtos$VersionRequest parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CheckVersionProtos$VersionRequest(), data);
    }

    public static CheckVersionProtos$VersionRequest parseFrom(
            final CodedInputByteBufferNano input) throws IOException {
        return new CheckVersionProtos$VersionRequest().mergeFrom(input);
    }
}
