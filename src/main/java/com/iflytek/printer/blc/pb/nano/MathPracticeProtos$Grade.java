package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Message with a string name (field 1) and repeated Book entries (field 2).
 */
public final class MathPracticeProtos$Grade extends MessageNano {
    private static volatile MathPracticeProtos$Grade[] _emptyArray;
    public MathPracticeProtos$Book[] books;
    public String name;

    /**
     * Shared zero-length array, created once under the library-wide lock. Because the field is
     * volatile, readers see the finished array.
     */
    public static MathPracticeProtos$Grade[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MathPracticeProtos$Grade[0];
                }
            }
        }
        return _emptyArray;
    }

    public MathPracticeProtos$Grade() {
        clear();
    }

    /**
     * Resets to an empty name and the shared empty book array. The -1 marks the size as not yet
     * computed.
     */
    public MathPracticeProtos$Grade clear() {
        this.name = "";
        this.books = MathPracticeProtos$Book.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = 0;
        // name must not be null here. An empty name is not written.
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (this.books != null && this.books.length > 0) {
            while (i < this.books.length) {
                MathPracticeProtos$Book element = this.books[i];
                // Null books are skipped. computeSerializedSize skips the same ones.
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
        if (this.books != null && this.books.length > 0) {
            for (int i = 0; i < this.books.length; i++) {
                MathPracticeProtos$Book element = this.books[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public MathPracticeProtos$Grade mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 10 is field 1 and 18 is field 2, both length-delimited. A tag of 0 ends the message.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // A repeated name field replaces the earlier value.
                this.name = input.readString();
            } else if (tag != 18) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                int i;
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                if (this.books == null) {
                    i = 0;
                } else {
                    i = this.books.length;
                }
                // Books are appended. With 2 existing books and arrayLength 1, the new array holds
                // 3, and only index 2 is read, after the loop.
                MathPracticeProtos$Book[] newArray = new MathPracticeProtos$Book[(arrayLength + i)];
                if (i != 0) {
                    System.arraycopy(this.books, 0, newArray, 0, i);
                }
                while (true) {
                    int i2 = i;
                    if (i2 >= newArray.length - 1) {
                        break;
                    }
                    newArray[i2] = new MathPracticeProtos$Book();
                    input.readMessage(newArray[i2]);
                    input.readTag();
                    i = i2 + 1;
                }
                // The last book is read outside the loop, with no input.readTag() call after it.
                newArray[newArray.length - 1] = new MathPracticeProtos$Book();
                input.readMessage(newArray[newArray.length - 1]);
                this.books = newArray;
            }
        }
    }

    public static MathPracticeProtos$Grade parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MathPracticeProtos$Grade(), data);
    }

    public static MathPracticeProtos$Grade parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MathPracticeProtos$Grade().mergeFrom(input);
    }
}
