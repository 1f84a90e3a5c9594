package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Message with one repeated ResItem field. That field is number 12, not 1.
 */
public final class GetResFileProtos$ResCategory extends MessageNano {
    private static volatile GetResFileProtos$ResCategory[] _emptyArray;
    public GetResFileProtos$ResItem[] res;

    /**
     * Shared zero-length array, built once under the library lock. It is volatile so other threads
     * see it fully built.
     */
    public static GetResFileProtos$ResCategory[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetResFileProtos$ResCategory[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetResFileProtos$ResCategory() {
        clear();
    }

    /**
     * cachedSize of -1 marks the cached size as stale, so it is recomputed before the next write.
     */
    public GetResFileProtos$ResCategory clear() {
        this.res = GetResFileProtos$ResItem.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null slots are skipped. computeSerializedSize skips the same slots, so the two must stay
        // in step or the size will not match the bytes written.
        if (this.res != null && this.res.length > 0) {
            for (int i = 0; i < this.res.length; i++) {
                GetResFileProtos$ResItem element = this.res[i];
                if (element != null) {
                    output.writeMessage(12, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.res != null && this.res.length > 0) {
            for (int i = 0; i < this.res.length; i++) {
                GetResFileProtos$ResItem element = this.res[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                }
            }
        }
        return size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public GetResFileProtos$ResCategory mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // 98 is (12 << 3) | 2, which is field 12 with the length-delimited wire type. It must
            // agree with the 12 used in writeTo.
            if (tag == 98) {
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                // New elements are appended after any already merged. For example, 2 existing plus
                // 3 counted gives an array of 5.
                int i = this.res == null ? 0 : this.res.length;
                GetResFileProtos$ResItem[] newArray = new GetResFileProtos$ResItem[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.res, 0, newArray, 0, i);
                }
                while (i < newArray.length - 1) {
                    newArray[i] = new GetResFileProtos$ResItem();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                newArray[i] = new GetResFileProtos$ResItem();
                input.readMessage(newArray[i]);
                this.res = newArray;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static GetResFileProtos$ResCategory parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetResFileProtos$ResCategory(), data);
    }

    public static GetResFileProtos$ResCategory parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetResFileProtos$ResCategory().mergeFrom(input);
    }
}
