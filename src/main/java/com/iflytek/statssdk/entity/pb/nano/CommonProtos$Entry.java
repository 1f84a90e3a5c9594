/*
 * Protobuf nano message of two string fields, 1 and 2, both defaulting to "". writeTo and
 * computeSerializedSize emit and count only the non-empty fields. mergeFrom reads tags 10 and 18
 * until the input ends, overwrites the fields it sees and keeps the rest.
 */
package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Key/value pair carried in the extras of common requests and responses and in config entries.
 */
public final class CommonProtos$Entry extends MessageNano {

    private static volatile CommonProtos$Entry[] emptyArrayCache;

    /**
     * Lazily creates one zero-length array that every caller shares; CommonResponse uses it as the
     * default of its extras, so no empty array is allocated per message.
     */
    public static CommonProtos$Entry[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new CommonProtos$Entry[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public String key;
    public String value;

    public CommonProtos$Entry() {
        clear();
    }

    public CommonProtos$Entry clear() {
        key = "";
        value = "";
        // Resets the cached size so that a value computed before the reset is not reused.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.key.equals("")) {
            output.writeString(1, this.key);
        }
        if (!this.value.equals("")) {
            output.writeString(2, this.value);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.key.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
        }
        if (!this.value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
        }
        return size;
    }

    @Override
    public CommonProtos$Entry mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.key = input.readString();
                    break;
                case 18:
                    this.value = input.readString();
                    break;
                default:
                    // Any other tag, such as a field from a newer schema, is skipped. When
                    // parseUnknownField returns false, parsing stops and the fields read so far
                    // are kept.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CommonProtos$Entry parseFrom(byte[] data) throws IOException {
        return MessageNano.mergeFrom(new CommonProtos$Entry(), data);
    }
}
