package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Response with a common base (field 1) and a list of exercise strings (field 2).
 */
public final class MathPracticeProtos$ExerciseResponse extends MessageNano {
    private static volatile MathPracticeProtos$ExerciseResponse[] _emptyArray;
    public CommonProtos.CommonResponse base;
    public String[] exercises;

    public static MathPracticeProtos$ExerciseResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MathPracticeProtos$ExerciseResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public MathPracticeProtos$ExerciseResponse() {
        clear();
    }

    public MathPracticeProtos$ExerciseResponse clear() {
        this.base = null;
        // Starts with the library's shared empty string array, so the list is not null after
        // clear().
        this.exercises = WireFormatNano.EMPTY_STRING_ARRAY;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = 0;
        // base is written only when set. A null base adds nothing to the output or the size.
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        if (this.exercises != null && this.exercises.length > 0) {
            while (i < this.exercises.length) {
                String element = this.exercises[i];
                // Null strings are skipped here and in computeSerializedSize alike.
                if (element != null) {
                    output.writeString(2, element);
                }
                i++;
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int dataCount;
        int size = super.computeSerializedSize();
        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (this.exercises == null || this.exercises.length <= 0) {
            return size;
        }
        int dataSize = 0;
        int dataCount2 = 0;
        int i = 0;
        while (true) {
            // dataCount is copied before the bounds check. After the break it therefore holds the
            // final count of non-null strings.
            dataCount = dataCount2;
            if (i >= this.exercises.length) {
                break;
            }
            String element = this.exercises[i];
            if (element != null) {
                dataCount2 = dataCount + 1;
                dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
            } else {
                dataCount2 = dataCount;
            }
            i++;
        }
        // Each non-null string costs one tag byte, because tag 18 fits in a single varint byte.
        // Its length prefix and UTF-8 bytes come on top. Example: "ab" and "c" give 3 + 2 data
        // bytes and 2 tag bytes, 7 in all.
        return size + dataSize + (dataCount * 1);
    }

    @Override
    public MathPracticeProtos$ExerciseResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // An existing base is merged into rather than replaced.
                if (this.base == null) {
                    this.base = new CommonProtos.CommonResponse();
                }
                input.readMessage(this.base);
            } else if (tag != 18) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                int i;
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                if (this.exercises == null) {
                    i = 0;
                } else {
                    i = this.exercises.length;
                }
                // New strings are appended after the existing ones. The final string is read after
                // the loop, with no input.readTag() call following it.
                String[] newArray = new String[(arrayLength + i)];
                if (i != 0) {
                    System.arraycopy(this.exercises, 0, newArray, 0, i);
                }
                while (true) {
                    int i2 = i;
                    if (i2 >= newArray.length - 1) {
                        break;
                    }
                    newArray[i2] = input.readString();
                    input.readTag();
                    i = i2 + 1;
                }
                newArray[newArray.length - 1] = input.readString();
                this.exercises = newArray;
            }
        }
    }

    public static MathPracticeProtos$ExerciseResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MathPracticeProtos$ExerciseResponse(), data);
    }

    public static MathPracticeProtos$ExerciseResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MathPracticeProtos$ExerciseResponse().mergeFrom(input);
    }
}
