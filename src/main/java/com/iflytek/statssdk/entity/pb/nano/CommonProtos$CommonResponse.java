/*
 * Protobuf nano message with string fields 1 and 2 and a repeated Entry message in field 3.
 * clear() sets the defaults. writeTo and computeSerializedSize walk the same fields in the same
 * order and skip the same defaults, so the reported size matches the bytes written. mergeFrom
 * reads tags until the input ends, and parseFrom merges the bytes into a freshly cleared instance.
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
 * Common response header of the statistics protocol: result code ("000000" is success), description and extras.
 */
public final class CommonProtos$CommonResponse extends MessageNano {

    private static volatile CommonProtos$CommonResponse[] emptyArrayCache;

    /**
     * Double-checked locking on the nano library's shared lock: the second null check stops two
     * threads that both passed the first from each creating an array, and the volatile field
     * publishes the result.
     */
    public static CommonProtos$CommonResponse[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new CommonProtos$CommonResponse[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public String retCode;
    public String desc;
    public CommonProtos$Entry[] extras;

    public CommonProtos$CommonResponse() {
        clear();
    }

    public CommonProtos$CommonResponse clear() {
        retCode = "";
        desc = "";
        extras = CommonProtos$Entry.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An empty string is the default and is not written, so it costs no bytes and reads back
        // as "" after a round trip.
        if (!this.retCode.equals("")) {
            output.writeString(1, this.retCode);
        }
        if (!this.desc.equals("")) {
            output.writeString(2, this.desc);
        }
        if (this.extras != null) {
            for (CommonProtos$Entry element : this.extras) {
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.retCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.retCode);
        }
        if (!this.desc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.desc);
        }
        if (this.extras != null) {
            for (CommonProtos$Entry element : this.extras) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public CommonProtos$CommonResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number shifted left by three plus wire type 2
            // (length-delimited): field 1 gives 10, field 2 gives 18 and field 3 gives 26. A tag
            // of 0 means the input is used up.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.retCode = input.readString();
                    break;
                case 18:
                    this.desc = input.readString();
                    break;
                case 26:
                    {
                        // Counts how many tag-26 entries follow back to back, without consuming
                        // them, so one array can hold the whole run. Existing extras are kept and
                        // the new ones are appended: one existing extra plus three incoming gives
                        // an array of four, with the first copied over.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.extras == null ? 0 : this.extras.length;
                        CommonProtos$Entry[] newArray = new CommonProtos$Entry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.extras, 0, newArray, 0, i);
                        }
                        // Between messages the next tag is read to step past the repeated tag-26
                        // marker. The last message is read without that step, so the outer loop
                        // reads the tag that follows it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonProtos$Entry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CommonProtos$Entry();
                        input.readMessage(newArray[i]);
                        this.extras = newArray;
                        break;
                    }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CommonProtos$CommonResponse parseFrom(byte[] data) throws IOException {
        return MessageNano.mergeFrom(new CommonProtos$CommonResponse(), data);
    }
}
