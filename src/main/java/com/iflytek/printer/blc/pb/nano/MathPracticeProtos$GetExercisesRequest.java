package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Request with a common base (field 1), a rule code (field 2), a count (field 3) and extra entries
 * (field 99).
 */
public final class MathPracticeProtos$GetExercisesRequest extends MessageNano {
    private static volatile MathPracticeProtos$GetExercisesRequest[] _emptyArray;
    public CommonProtos.CommonRequest base;
    public int count;
    public CommonProtos.Entry[] extra;
    public String ruleCode;

    public static MathPracticeProtos$GetExercisesRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MathPracticeProtos$GetExercisesRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public MathPracticeProtos$GetExercisesRequest() {
        clear();
    }

    public MathPracticeProtos$GetExercisesRequest clear() {
        this.base = null;
        this.ruleCode = "";
        this.count = 0;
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
        // ruleCode must not be null here. An empty code is not written.
        if (!this.ruleCode.equals("")) {
            output.writeString(2, this.ruleCode);
        }
        // Zero is the default count and is not written, so it cannot be told apart from an unset
        // count.
        if (this.count != 0) {
            output.writeInt32(3, this.count);
        }
        if (this.extra != null && this.extra.length > 0) {
            while (i < this.extra.length) {
                CommonProtos.Entry element = this.extra[i];
                if (element != null) {
                    // Extra entries use field 99. Nulls are skipped here and in
                    // computeSerializedSize alike.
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
        if (!this.ruleCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.ruleCode);
        }
        if (this.count != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.count);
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
    public MathPracticeProtos$GetExercisesRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 24 is field 3 as a varint (3 << 3 | 0). 794 is field 99 length-delimited (99 << 3 |
            // 2 = 794), a tag that takes two varint bytes.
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
            } else if (tag == 18) {
                this.ruleCode = input.readString();
            } else if (tag == 24) {
                // A later count overwrites an earlier one.
                this.count = input.readInt32();
            } else if (tag != 794) {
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
                // Entries are appended. With 1 existing entry and arrayLength 2, the new array
                // holds 3, and indices 1 and 2 are read below.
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
                // The last entry is read outside the loop, with no input.readTag() call after it. The
                // outer loop makes that call next.
                newArray[newArray.length - 1] = new CommonProtos.Entry();
                input.readMessage(newArray[newArray.length - 1]);
                this.extra = newArray;
            }
        }
    }

    public static MathPracticeProtos$GetExercisesRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MathPracticeProtos$GetExercisesRequest(), data);
    }

    public static MathPracticeProtos$GetExercisesRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MathPracticeProtos$GetExercisesRequest().mergeFrom(input);
    }
}
