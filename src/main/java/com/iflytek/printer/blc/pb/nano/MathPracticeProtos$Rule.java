package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Message with a name (field 1) and a code (field 2). An empty string in either field counts as
 * unset and is not written.
 */
public final class MathPracticeProtos$Rule extends MessageNano {
    private static volatile MathPracticeProtos$Rule[] _emptyArray;
    public String code;
    public String name;

    public static MathPracticeProtos$Rule[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MathPracticeProtos$Rule[0];
                }
            }
        }
        return _emptyArray;
    }

    public MathPracticeProtos$Rule() {
        clear();
    }

    /**
     * Resets both strings to empty. The -1 marks the size as not yet computed.
     */
    public MathPracticeProtos$Rule clear() {
        this.name = "";
        this.code = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Neither string may be null here, because equals is called on both.
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (!this.code.equals("")) {
            output.writeString(2, this.code);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if (!this.code.equals("")) {
            // Returning early gives the same total as adding to size and falling through.
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.code);
        }
        return size;
    }

    @Override
    public MathPracticeProtos$Rule mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 10 is field 1 and 18 is field 2, both length-delimited. A tag of 0 ends the message.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.name = input.readString();
            } else if (tag != 18) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // A later code replaces an earlier one, as a later name does.
                this.code = input.readString();
            }
        }
    }

    public static MathPracticeProtos$Rule parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MathPracticeProtos$Rule(), data);
    }

    public static MathPracticeProtos$Rule parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MathPracticeProtos$Rule().mergeFrom(input);
    }
}
