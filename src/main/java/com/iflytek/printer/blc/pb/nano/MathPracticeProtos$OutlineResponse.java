package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Response with a common base (field 1) and repeated Grade entries (field 2).
 */
public final class MathPracticeProtos$OutlineResponse extends MessageNano {
    private static volatile MathPracticeProtos$OutlineResponse[] _emptyArray;
    public CommonProtos.CommonResponse base;
    public MathPracticeProtos$Grade[] grades;

    public static MathPracticeProtos$OutlineResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MathPracticeProtos$OutlineResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public MathPracticeProtos$OutlineResponse() {
        clear();
    }

    /**
     * Resets to a null base and the shared empty grade array. The -1 marks the size as not yet
     * computed.
     */
    public MathPracticeProtos$OutlineResponse clear() {
        this.base = null;
        this.grades = MathPracticeProtos$Grade.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = 0;
        // base is written only when set.
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        if (this.grades != null && this.grades.length > 0) {
            while (i < this.grades.length) {
                MathPracticeProtos$Grade element = this.grades[i];
                // Null grades are skipped. computeSerializedSize skips the same ones, so the size
                // matches the written bytes.
                if (element != null) {
                    output.writeMessage(2, element);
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
        if (this.grades != null && this.grades.length > 0) {
            for (int i = 0; i < this.grades.length; i++) {
                MathPracticeProtos$Grade element = this.grades[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public MathPracticeProtos$OutlineResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 10 is field 1 and 18 is field 2, both length-delimited. A tag of 0 ends the message.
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
                // Any other tag that fails this check stops parsing, and the fields read so far
                // are kept.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                int i;
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                if (this.grades == null) {
                    i = 0;
                } else {
                    i = this.grades.length;
                }
                // Grades are appended to those already present. With 0 existing and arrayLength 2,
                // the array holds 2: index 0 is read in the loop and index 1 after it.
                MathPracticeProtos$Grade[] newArray = new MathPracticeProtos$Grade[(arrayLength + i)];
                if (i != 0) {
                    System.arraycopy(this.grades, 0, newArray, 0, i);
                }
                while (true) {
                    int i2 = i;
                    if (i2 >= newArray.length - 1) {
                        break;
                    }
                    newArray[i2] = new MathPracticeProtos$Grade();
                    input.readMessage(newArray[i2]);
                    input.readTag();
                    i = i2 + 1;
                }
                newArray[newArray.length - 1] = new MathPracticeProtos$Grade();
                input.readMessage(newArray[newArray.length - 1]);
                this.grades = newArray;
            }
        }
    }

    public static MathPracticeProtos$OutlineResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MathPracticeProtos$OutlineResponse(), data);
    }

    public static MathPracticeProtos$OutlineResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MathPracticeProtos$OutlineResponse().mergeFrom(input);
    }
}
