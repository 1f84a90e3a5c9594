package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Request holding two optional submessages, base (field 1) and param (field 2). Null means absent,
 * and nothing is written for it.
 */
public  final  class GetFeedbackFetchProtos$FbfetchRequest extends MessageNano {
    private static volatile GetFeedbackFetchProtos$FbfetchRequest[] emptyArrayCache;

    public static GetFeedbackFetchProtos$FbfetchRequest[] emptyArray() {
        // Lazily initializes the empty array
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new GetFeedbackFetchProtos$FbfetchRequest[0];
                }
            }
        }
        return emptyArrayCache;
    }
    public CommonProtos.CommonRequest base ;
    public GetFeedbackFetchProtos$Param param ;

    public GetFeedbackFetchProtos$FbfetchRequest() {
        clear();
    }

    /**
     * Submessages default to null rather than to empty instances.
     */
    public GetFeedbackFetchProtos$FbfetchRequest clear() {
        base = null;
        param = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Must stay in step with computeSerializedSize, because writeMessage prefixes each
        // submessage with its computed length.
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        if (this.param != null) {
            output.writeMessage(2, this.param);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (this.param != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.param);
        }
        return size;
    }

    @Override
    public GetFeedbackFetchProtos$FbfetchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        for (;;) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Reuses an existing submessage, so a second occurrence of field 1 merges into
                    // it instead of replacing it.
                    if (this.base == null) {
                        this.base = new CommonProtos.CommonRequest();
                    }
                    input.readMessage(this.base);
                    break;
                }
                case 18: {
                    // As with base, repeated field-2 data merges into one Param.
                    if (this.param == null) {
                        this.param = new GetFeedbackFetchProtos$Param();
                    }
                    input.readMessage(this.param);
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete buffer into a new instance. Fields absent from the data keep their
     * defaults.
     */
    public static GetFeedbackFetchProtos$FbfetchRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
            {
        return MessageNano.mergeFrom(new GetFeedbackFetchProtos$FbfetchRequest(), data);
    }

    public static GetFeedbackFetchProtos$FbfetchRequest parseFrom(CodedInputByteBufferNano input) throws IOException
            {
        return new GetFeedbackFetchProtos$FbfetchRequest().mergeFrom(input);
    }
}
