package com.iflytek.libversionupdate;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.c_2;
import com.iflytek.printer.blc.pb.nano.CommonProtos$CommonRequest;

/**
 * Field base starts null and is written only when set. Field isAuto is written only when it is
 * nonzero, so 0 and an absent value look the same on the wire.
 */
public final class CheckVersionProtos$VersionRequest extends
        MessageNano {

    private static volatile CheckVersionProtos$VersionRequest[] _emptyArray;
    public static CheckVersionProtos$VersionRequest[] emptyArray() {
// Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.c) {
                if (_emptyArray == null) {
                    _emptyArray = new CheckVersionProtos$VersionRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional CommonRequest base = 1;
    public CommonProtos$CommonRequest base;

    // isAuto = 2;
    public int isAuto;

    public CheckVersionProtos$VersionRequest() {
        clear();
    }

    public CheckVersionProtos$VersionRequest clear() {
        base = null;
        isAuto = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(
            final CodedOutputByteBufferNano output) throws c_2 {
        if (this.base != null) {
            output.a(1, this.base);
        }
        if (this.isAuto != 0) {
            output.a(2, this.isAuto);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.base != null) {
            size += CodedOutputByteBufferNano
                    .c(1, this.base);
        }
        // This check must mirror the one in writeTo so that size and output agree.
        if (this.isAuto != 0) {
            size += CodedOutputByteBufferNano
                    .b(2, this.isAuto);
        }
        return size;
    }

    @Override
    public CheckVersionProtos$VersionRequest mergeFrom(
            final CodedInputByteBufferNano input) {
        while (true) {
            final int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (! WireFormatNano.a(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // An existing base is reused, so a repeated field 1 merges into the same
                    // message instead of replacing it.
                    if (this.base == null) {
                        this.base = new CommonProtos$CommonRequest();
                    }
                    input.readMessage(this.base);
                    break;
                }
                // Tag 16 = (2 << 3) | 0, which is field 2 sent as a varint.
                case 16: {
                    this.isAuto = input.c();
                    break;
                }
            }
        }
    }

    public static CheckVersionProtos$VersionRequest parseFrom(final byte[] data) {
        return MessageNano.mergeFrom(new CheckVersionProtos$VersionRequest(), data);
    }

    public static CheckVersionProtos$VersionRequest parseFrom(
            final CodedInputByteBufferNano input) {
        return new CheckVersionProtos$VersionRequest().mergeFrom(input);
    }
}
