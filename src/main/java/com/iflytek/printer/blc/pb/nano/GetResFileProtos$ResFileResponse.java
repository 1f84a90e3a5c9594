package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Response message with base (1), statUrl (2), type (3) and repeated cat (4).
 */
public final class GetResFileProtos$ResFileResponse extends MessageNano {
    private static volatile GetResFileProtos$ResFileResponse[] _emptyArray;
    public CommonProtos.CommonResponse base;
    public GetResFileProtos$ResCategory[] cat;
    public String statUrl;
    public String type;

    /**
     * Shared zero-length array, created once under the library lock.
     */
    public static GetResFileProtos$ResFileResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetResFileProtos$ResFileResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetResFileProtos$ResFileResponse() {
        clear();
    }

    /**
     * cat starts as the shared empty array. The null checks below still cover callers that set it
     * to null.
     */
    public GetResFileProtos$ResFileResponse clear() {
        this.base = null;
        this.statUrl = "";
        this.type = "";
        this.cat = GetResFileProtos$ResCategory.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        if (!this.statUrl.equals("")) {
            output.writeString(2, this.statUrl);
        }
        if (!this.type.equals("")) {
            output.writeString(3, this.type);
        }
        // Null entries in cat are skipped here and in computeSerializedSize alike, keeping the
        // size equal to the bytes written.
        if (this.cat != null && this.cat.length > 0) {
            for (int i = 0; i < this.cat.length; i++) {
                GetResFileProtos$ResCategory element = this.cat[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (!this.statUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.statUrl);
        }
        if (!this.type.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.type);
        }
        // Returns early when cat is null or empty. Otherwise only non-null categories are counted,
        // matching writeTo.
        if (this.cat == null || this.cat.length <= 0) {
            return size;
        }
        for (int i = 0; i < this.cat.length; i++) {
            GetResFileProtos$ResCategory element = this.cat[i];
            if (element != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, element);
            }
        }
        return size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public GetResFileProtos$ResFileResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Tag 0 ends the input. 10, 18 and 26 are fields 1 to 3, and 34 is repeated field 4, all
        // length-delimited.
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (tag == 34) {
                                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                                // Categories from a run of tag 34 are appended after those already
                                // present. For example, 1 existing plus 4 counted gives 5.
                                int i = this.cat == null ? 0 : this.cat.length;
                                GetResFileProtos$ResCategory[] newArray = new GetResFileProtos$ResCategory[(i + arrayLength)];
                                if (i != 0) {
                                    System.arraycopy(this.cat, 0, newArray, 0, i);
                                }
                                while (i < newArray.length - 1) {
                                    newArray[i] = new GetResFileProtos$ResCategory();
                                    input.readMessage(newArray[i]);
                                    input.readTag();
                                    i++;
                                }
                                newArray[i] = new GetResFileProtos$ResCategory();
                                input.readMessage(newArray[i]);
                                this.cat = newArray;
                            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            this.type = input.readString();
                        }
                    } else {
                        this.statUrl = input.readString();
                    }
                } else {
                    // An existing base is merged into, not replaced.
                    if (this.base == null) {
                        this.base = new CommonProtos.CommonResponse();
                    }
                    input.readMessage(this.base);
                }
            } else {
                return this;
            }
        }
    }

    public static GetResFileProtos$ResFileResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetResFileProtos$ResFileResponse(), data);
    }

    public static GetResFileProtos$ResFileResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetResFileProtos$ResFileResponse().mergeFrom(input);
    }
}
