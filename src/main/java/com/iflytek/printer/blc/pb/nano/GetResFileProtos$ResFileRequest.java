package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Request message. Fields 1 to 5 are base, type, uptime, quality and osbit.
 */
public final class GetResFileProtos$ResFileRequest extends MessageNano {
    private static volatile GetResFileProtos$ResFileRequest[] _emptyArray;
    public CommonProtos.CommonRequest base;
    public int osbit;
    public String quality;
    public String type;
    public String uptime;

    /**
     * Same lazily built shared zero-length array as in the other messages.
     */
    public static GetResFileProtos$ResFileRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetResFileProtos$ResFileRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetResFileProtos$ResFileRequest() {
        clear();
    }

    /**
     * Defaults are base null, strings empty and osbit 0. These are exactly the values writeTo
     * leaves out.
     */
    public GetResFileProtos$ResFileRequest clear() {
        this.base = null;
        this.type = "";
        this.uptime = "";
        this.quality = "";
        this.osbit = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields still at their defaults are not written, so an empty string and an absent field
        // read back the same.
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        if (!this.type.equals("")) {
            output.writeString(2, this.type);
        }
        if (!this.uptime.equals("")) {
            output.writeString(3, this.uptime);
        }
        if (!this.quality.equals("")) {
            output.writeString(4, this.quality);
        }
        // An osbit of 0 is omitted, so a sent 0 cannot be told apart from no value.
        int i = this.osbit;
        if (i != 0) {
            output.writeInt32(5, i);
        }
        super.writeTo(output);
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (!this.type.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.type);
        }
        if (!this.uptime.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.uptime);
        }
        if (!this.quality.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.quality);
        }
        // Must test the same conditions as writeTo, field for field, or the cached size will be
        // wrong.
        int i = this.osbit;
        if (i != 0) {
            return size + CodedOutputByteBufferNano.computeInt32Size(5, i);
        }
        return size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public GetResFileProtos$ResFileRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags are (field << 3) | wire type. 10, 18, 26 and 34 are length-delimited fields 1
            // to 4, and 40 is field 5 as a varint.
            if (tag == 10) {
                // A repeated base merges into the existing message instead of replacing it.
                if (this.base == null) {
                    this.base = new CommonProtos.CommonRequest();
                }
                input.readMessage(this.base);
            } else if (tag == 18) {
                this.type = input.readString();
            } else if (tag == 26) {
                this.uptime = input.readString();
            } else if (tag == 34) {
                this.quality = input.readString();
            } else if (tag == 40) {
                this.osbit = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static GetResFileProtos$ResFileRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetResFileProtos$ResFileRequest(), data);
    }

    public static GetResFileProtos$ResFileRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetResFileProtos$ResFileRequest().mergeFrom(input);
    }
}
