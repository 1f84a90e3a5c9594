/*
 * Protobuf nano message with two string fields and one bytes field, numbered 1 to 3. Unset values
 * are "" and EMPTY_BYTES, and writeTo and computeSerializedSize both omit exactly those, so the
 * counted size matches the output. mergeFrom reads tags 10, 18 and 26 until the input ends, and
 * parseFrom starts from a cleared instance.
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
 * One payload part of a common request: content type, length as text, and the bytes.
 */
public final class CommonProtos$MimePart extends MessageNano {

    private static volatile CommonProtos$MimePart[] emptyArrayCache;

    public static CommonProtos$MimePart[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new CommonProtos$MimePart[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public String contentType;
    /**
     * Kept as text and set independently: nothing in this class ties it to data.length.
     */
    public String contentLength;
    /**
     * Defaults to the shared EMPTY_BYTES. Because writeTo compares contents with Arrays.equals and
     * not identity, any zero-length array counts as unset and is not written.
     */
    public byte[] data;

    public CommonProtos$MimePart() {
        clear();
    }

    public CommonProtos$MimePart clear() {
        contentType = "";
        contentLength = "";
        data = WireFormatNano.EMPTY_BYTES;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.contentType.equals("")) {
            output.writeString(1, this.contentType);
        }
        if (!this.contentLength.equals("")) {
            output.writeString(2, this.contentLength);
        }
        if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, this.data);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.contentType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.contentType);
        }
        if (!this.contentLength.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.contentLength);
        }
        if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, this.data);
        }
        return size;
    }

    @Override
    public CommonProtos$MimePart mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.contentType = input.readString();
                    break;
                case 18:
                    this.contentLength = input.readString();
                    break;
                case 26:
                    // A later field 3 in the same input replaces an earlier one instead of being
                    // appended.
                    this.data = input.readBytes();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CommonProtos$MimePart parseFrom(byte[] data) throws IOException {
        return MessageNano.mergeFrom(new CommonProtos$MimePart(), data);
    }
}
