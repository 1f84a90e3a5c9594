package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Message with a string name (field 1) and repeated Rule entries (field 2). An empty name and an
 * empty rule list are not written.
 */
public final class MathPracticeProtos$Book extends MessageNano {
    private static volatile MathPracticeProtos$Book[] _emptyArray;
    public String name;
    public MathPracticeProtos$Rule[] rules;

    /**
     * Returns one shared zero-length array, created once under the library-wide lock. The field is
     * volatile so the double-checked read sees a finished array.
     */
    public static MathPracticeProtos$Book[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MathPracticeProtos$Book[0];
                }
            }
        }
        return _emptyArray;
    }

    public MathPracticeProtos$Book() {
        clear();
    }

    /**
     * Resets every field to its default and returns this. The -1 marks the serialized size as not
     * yet computed.
     */
    public MathPracticeProtos$Book clear() {
        this.name = "";
        this.rules = MathPracticeProtos$Rule.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = 0;
        // name must not be null here, because equals is called on it. An empty name counts as
        // unset and is not written.
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (this.rules != null && this.rules.length > 0) {
            while (i < this.rules.length) {
                MathPracticeProtos$Rule element = this.rules[i];
                // Null entries are skipped. computeSerializedSize skips the same entries, so the
                // size it reports matches what is written.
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
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if (this.rules != null && this.rules.length > 0) {
            for (int i = 0; i < this.rules.length; i++) {
                MathPracticeProtos$Rule element = this.rules[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public MathPracticeProtos$Book mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is (field number << 3) | wire type, so 10 is field 1 and 18 is field 2, both
            // length-delimited. A tag of 0 ends the message.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // If field 1 appears again, the later name replaces the earlier one.
                this.name = input.readString();
            } else if (tag != 18) {
                // For any other tag, parsing stops here when this check returns false, and the
                // fields read so far are kept.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                int i;
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                if (this.rules == null) {
                    i = 0;
                } else {
                    i = this.rules.length;
                }
                // Rules are appended, not replaced. With 2 existing rules and arrayLength 3, the
                // new array holds 5, and indices 2 to 4 are filled below.
                MathPracticeProtos$Rule[] newArray = new MathPracticeProtos$Rule[(arrayLength + i)];
                if (i != 0) {
                    System.arraycopy(this.rules, 0, newArray, 0, i);
                }
                while (true) {
                    int i2 = i;
                    if (i2 >= newArray.length - 1) {
                        break;
                    }
                    newArray[i2] = new MathPracticeProtos$Rule();
                    input.readMessage(newArray[i2]);
                    input.readTag();
                    i = i2 + 1;
                }
                // The last element is read outside the loop, with no input.readTag() call after it. The
                // outer loop makes that call next.
                newArray[newArray.length - 1] = new MathPracticeProtos$Rule();
                input.readMessage(newArray[newArray.length - 1]);
                this.rules = newArray;
            }
        }
    }

    public static MathPracticeProtos$Book parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MathPracticeProtos$Book(), data);
    }

    public static MathPracticeProtos$Book parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MathPracticeProtos$Book().mergeFrom(input);
    }
}
