package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Message with six string fields numbered 1 to 6. An empty string means unset, and an unset field
 * is never written.
 */
public  final  class GetFeedbackFetchProtos$Fbfetch extends MessageNano {
    private static volatile GetFeedbackFetchProtos$Fbfetch[] emptyArrayCache;

    /**
     * Shared zero-length array, built once under the library lock. The volatile field makes the
     * double check see a fully built array.
     */
    public static GetFeedbackFetchProtos$Fbfetch[] emptyArray() {
        // Lazily initializes the empty array
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new GetFeedbackFetchProtos$Fbfetch[0];
                }
            }
        }
        return emptyArrayCache;
    }
    public String fid ;
    public String ft ;
    public String fc ;
    public String at ;
    public String ap ;
    public String ac ;

    public GetFeedbackFetchProtos$Fbfetch() {
        clear();
    }

    /**
     * Resets every field so the instance can be reused. No field is null afterwards, which writeTo
     * relies on when it calls equals.
     */
    public GetFeedbackFetchProtos$Fbfetch clear() {
        fid = "";
        ft = "";
        fc = "";
        at = "";
        ap = "";
        ac = "";
        // -1 marks the cached size as stale, so it is recomputed on next use.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each check must match the one in computeSerializedSize, or the precomputed length will
        // differ from the bytes written.
        if (!this.fid.equals("")) {
            output.writeString(1, this.fid);
        }
        if (!this.ft.equals("")) {
            output.writeString(2, this.ft);
        }
        if (!this.fc.equals("")) {
            output.writeString(3, this.fc);
        }
        if (!this.at.equals("")) {
            output.writeString(4, this.at);
        }
        if (!this.ap.equals("")) {
            output.writeString(5, this.ap);
        }
        if (!this.ac.equals("")) {
            output.writeString(6, this.ac);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.fid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.fid);
        }
        if (!this.ft.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.ft);
        }
        if (!this.fc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.fc);
        }
        if (!this.at.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.at);
        }
        if (!this.ap.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.ap);
        }
        if (!this.ac.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.ac);
        }
        return size;
    }

    @Override
    public GetFeedbackFetchProtos$Fbfetch mergeFrom(CodedInputByteBufferNano input) throws IOException {
        for (;;) {
            // Tag is field number << 3 | wire type 2 (length-delimited), so field 1 is 10, field 2
            // is 18 and field 6 is 50.
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 means the end of input.
                case 0:
                    return this;
                default: {
                    // Skips fields this class does not know. False means an end-group tag, which
                    // ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // If a field occurs twice, the later value overwrites the earlier one.
                    this.fid = input.readString();
                    break;
                }
                case 18: {
                    this.ft = input.readString();
                    break;
                }
                case 26: {
                    this.fc = input.readString();
                    break;
                }
                case 34: {
                    this.at = input.readString();
                    break;
                }
                case 42: {
                    this.ap = input.readString();
                    break;
                }
                case 50: {
                    this.ac = input.readString();
                    break;
                }
            }
        }
    }

    public static GetFeedbackFetchProtos$Fbfetch parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
            {
        return MessageNano.mergeFrom(new GetFeedbackFetchProtos$Fbfetch(), data);
    }

    public static GetFeedbackFetchProtos$Fbfetch parseFrom(CodedInputByteBufferNano input) throws IOException
            {
        return new GetFeedbackFetchProtos$Fbfetch().mergeFrom(input);
    }
}
