package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Response with a base submessage (field 1) and a repeated list of Fbfetch entries (field 2).
 */
public  final  class GetFeedbackFetchProtos$FbfetchResponse extends MessageNano {
    private static volatile GetFeedbackFetchProtos$FbfetchResponse[] emptyArrayCache;

    public static GetFeedbackFetchProtos$FbfetchResponse[] emptyArray() {
        // Lazily initializes the empty array
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new GetFeedbackFetchProtos$FbfetchResponse[0];
                }
            }
        }
        return emptyArrayCache;
    }
    public CommonProtos.CommonResponse base ;
    public GetFeedbackFetchProtos$Fbfetch[] fbfetch ;

    public GetFeedbackFetchProtos$FbfetchResponse() {
        clear();
    }

    public GetFeedbackFetchProtos$FbfetchResponse clear() {
        base = null;
        // Uses the shared empty array, so an unset list has length 0 rather than being null.
        fbfetch = GetFeedbackFetchProtos$Fbfetch.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        // Null elements are skipped, so fewer entries than the array length may be written. The
        // same skip must appear in computeSerializedSize.
        if (this.fbfetch != null && this.fbfetch.length > 0) {
            for (int i = 0; i < this.fbfetch.length; i++) {
                GetFeedbackFetchProtos$Fbfetch element = this.fbfetch[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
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
        if (this.fbfetch != null && this.fbfetch.length > 0) {
            for (int i = 0; i < this.fbfetch.length; i++) {
                GetFeedbackFetchProtos$Fbfetch element = this.fbfetch[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public GetFeedbackFetchProtos$FbfetchResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    if (this.base == null) {
                        this.base = new CommonProtos.CommonResponse();
                    }
                    input.readMessage(this.base);
                    break;
                }
                case 18: {
                    // Counts how many field-2 entries follow back to back without consuming them.
                    // For example, three adjacent entries give 3, so the array grows once per run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // New entries are appended after those already read, so separated runs of
                    // field 2 accumulate.
                    int i = this.fbfetch == null ? 0 : this.fbfetch.length;
                    GetFeedbackFetchProtos$Fbfetch[] newArray = new GetFeedbackFetchProtos$Fbfetch[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.fbfetch, 0, newArray, 0, i);
                    }
                    // Reads all but the last element of the run. The last one is read below
                    // without a following readTag, so the outer loop still sees the next field's
                    // tag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GetFeedbackFetchProtos$Fbfetch();
                        input.readMessage(newArray[i]);
                        // Consumes the tag of the next element; the count guarantees it is another
                        // field-2 tag.
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new GetFeedbackFetchProtos$Fbfetch();
                    input.readMessage(newArray[i]);
                    this.fbfetch = newArray;
                    break;
                }
            }
        }
    }

    public static GetFeedbackFetchProtos$FbfetchResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
            {
        return MessageNano.mergeFrom(new GetFeedbackFetchProtos$FbfetchResponse(), data);
    }

    public static GetFeedbackFetchProtos$FbfetchResponse parseFrom(CodedInputByteBufferNano input) throws IOException
            {
        return new GetFeedbackFetchProtos$FbfetchResponse().mergeFrom(input);
    }
}
