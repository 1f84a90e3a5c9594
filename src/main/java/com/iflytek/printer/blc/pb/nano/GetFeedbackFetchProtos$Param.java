package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Request parameters: fid (field 1) and page (field 2), both strings. An empty string means unset.
 */
public  final  class GetFeedbackFetchProtos$Param extends MessageNano {
    private static volatile GetFeedbackFetchProtos$Param[] emptyArrayCache;

    public static GetFeedbackFetchProtos$Param[] emptyArray() {
        // Lazily initializes the empty array
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new GetFeedbackFetchProtos$Param[0];
                }
            }
        }
        return emptyArrayCache;
    }
    public String fid ;
    public String page ;

    public GetFeedbackFetchProtos$Param() {
        clear();
    }

    /**
     * Both fields become empty, never null. writeTo calls equals on them and would throw if either
     * were set to null.
     */
    public GetFeedbackFetchProtos$Param clear() {
        fid = "";
        page = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Must use the same checks as computeSerializedSize so that the size matches the bytes
        // written.
        if (!this.fid.equals("")) {
            output.writeString(1, this.fid);
        }
        if (!this.page.equals("")) {
            output.writeString(2, this.page);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.fid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.fid);
        }
        if (!this.page.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.page);
        }
        return size;
    }

    @Override
    public GetFeedbackFetchProtos$Param mergeFrom(CodedInputByteBufferNano input) throws IOException {
        for (;;) {
            // Tag 10 is field 1 and tag 18 is field 2, each with wire type 2. A tag of 0 means the
            // end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped. False ends parsing at an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    this.fid = input.readString();
                    break;
                }
                case 18: {
                    // If a field repeats, the last value read wins.
                    this.page = input.readString();
                    break;
                }
            }
        }
    }

    public static GetFeedbackFetchProtos$Param parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
            {
        return MessageNano.mergeFrom(new GetFeedbackFetchProtos$Param(), data);
    }

    public static GetFeedbackFetchProtos$Param parseFrom(CodedInputByteBufferNano input) throws IOException
            {
        return new GetFeedbackFetchProtos$Param().mergeFrom(input);
    }
}
