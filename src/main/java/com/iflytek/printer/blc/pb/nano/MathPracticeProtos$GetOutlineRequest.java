package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Request with a common base (field 1) and extra entries under field 99.
 */
public final class MathPracticeProtos$GetOutlineRequest extends MessageNano {
    private static volatile MathPracticeProtos$GetOutlineRequest[] _emptyArray;
    public CommonProtos.CommonRequest base;
    public CommonProtos.Entry[] extra;

    public static MathPracticeProtos$GetOutlineRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MathPracticeProtos$GetOutlineRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public MathPracticeProtos$GetOutlineRequest() {
        clear();
    }

    /**
     * Resets to a null base and the shared empty entry array. The -1 marks the size as not yet
     * computed.
     */
    public MathPracticeProtos$GetOutlineRequest clear() {
        this.base = null;
        this.extra = CommonProtos.Entry.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = 0;
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        if (this.extra != null && this.extra.length > 0) {
            while (i < this.extra.length) {
                CommonProtos.Entry element = this.extra[i];
                // Null entries are skipped. computeSerializedSize skips the same ones, so the two
                // agree.
                if (element != null) {
                    output.writeMessage(99, element);
                }
                i++;
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (this.extra != null && this.extra.length > 0) {
            for (int i = 0; i < this.extra.length; i++) {
                CommonProtos.Entry element = this.extra[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(99, element);
                }
            }
        }
        return size;
    }

    @Override
    public MathPracticeProtos$GetOutlineRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 10 is field 1 length-delimited. 794 is field 99 length-delimited (99 << 3 | 2). A
            // tag of 0 ends the message.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // An existing base is merged into rather than replaced.
                if (this.base == null) {
                    this.base = new CommonProtos.CommonRequest();
                }
                input.readMessage(this.base);
            } else if (tag != 794) {
                // Any other tag that fails this check stops parsing, and the fields read so far
                // are kept.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                int i;
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 794);
                if (this.extra == null) {
                    i = 0;
                } else {
                    i = this.extra.length;
                }
                // Entries are appended to any already present. The old length is the start index
                // for the new ones.
                CommonProtos.Entry[] newArray = new CommonProtos.Entry[(arrayLength + i)];
                if (i != 0) {
                    System.arraycopy(this.extra, 0, newArray, 0, i);
                }
                while (true) {
                    int i2 = i;
                    if (i2 >= newArray.length - 1) {
                        break;
                    }
                    newArray[i2] = new CommonProtos.Entry();
                    input.readMessage(newArray[i2]);
                    input.readTag();
                    i = i2 + 1;
                }
                // The last entry is read after the loop, with no input.readTag() call following it.
                newArray[newArray.length - 1] = new CommonProtos.Entry();
                input.readMessage(newArray[newArray.length - 1]);
                this.extra = newArray;
            }
        }
    }

    public static MathPracticeProtos$GetOutlineRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MathPracticeProtos$GetOutlineRequest(), data);
    }

    public static MathPracticeProtos$GetOutlineRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MathPracticeProtos$GetOutlineRequest().mergeFrom(input);
    }
}
