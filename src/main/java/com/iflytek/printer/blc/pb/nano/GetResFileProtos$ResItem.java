package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * One resource entry: twelve string fields, numbered 1 to 12 in the order clear lists them.
 */
public final class GetResFileProtos$ResItem extends MessageNano {
    private static volatile GetResFileProtos$ResItem[] _emptyArray;
    public String backupLinkUrl;
    public String clientId;
    public String desc;
    public String fileCheck;
    public String linkUrl;
    public String name;
    public String resId;
    public String showId;
    public String size;
    public String upTime;
    public String upType;
    public String version;

    /**
     * Shared zero-length array, used as the default for ResCategory.res.
     */
    public static GetResFileProtos$ResItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetResFileProtos$ResItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetResFileProtos$ResItem() {
        clear();
    }

    /**
     * Every field resets to "", which is also the value writeTo omits.
     */
    public GetResFileProtos$ResItem clear() {
        this.resId = "";
        this.name = "";
        this.desc = "";
        this.linkUrl = "";
        this.version = "";
        this.showId = "";
        this.size = "";
        this.upType = "";
        this.upTime = "";
        this.fileCheck = "";
        this.clientId = "";
        this.backupLinkUrl = "";
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Empty fields are left out, so a field sent as "" and one never sent parse the same.
        if (!this.resId.equals("")) {
            output.writeString(1, this.resId);
        }
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (!this.desc.equals("")) {
            output.writeString(3, this.desc);
        }
        if (!this.linkUrl.equals("")) {
            output.writeString(4, this.linkUrl);
        }
        if (!this.version.equals("")) {
            output.writeString(5, this.version);
        }
        if (!this.showId.equals("")) {
            output.writeString(6, this.showId);
        }
        if (!this.size.equals("")) {
            output.writeString(7, this.size);
        }
        if (!this.upType.equals("")) {
            output.writeString(8, this.upType);
        }
        if (!this.upTime.equals("")) {
            output.writeString(9, this.upTime);
        }
        if (!this.fileCheck.equals("")) {
            output.writeString(10, this.fileCheck);
        }
        if (!this.clientId.equals("")) {
            output.writeString(11, this.clientId);
        }
        if (!this.backupLinkUrl.equals("")) {
            output.writeString(12, this.backupLinkUrl);
        }
        super.writeTo(output);
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        // Each check here must match the one in writeTo for the same field. A mismatch makes the
        // cached size disagree with the bytes written.
        int size = super.computeSerializedSize();
        if (!this.resId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.resId);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (!this.desc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
        }
        if (!this.linkUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.linkUrl);
        }
        if (!this.version.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.version);
        }
        if (!this.showId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.showId);
        }
        if (!this.size.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.size);
        }
        if (!this.upType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.upType);
        }
        if (!this.upTime.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.upTime);
        }
        if (!this.fileCheck.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.fileCheck);
        }
        if (!this.clientId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.clientId);
        }
        // backupLinkUrl, field 12, is counted only when non-empty, the same as in writeTo.
        return !this.backupLinkUrl.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(12, this.backupLinkUrl) : size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public GetResFileProtos$ResItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each string tag is (field << 3) | 2. For example, 42 is field 5 and 98 is field 12.
            // A repeated field overwrites the earlier one, so the last value wins.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.resId = input.readString();
                    continue;
                case 18:
                    this.name = input.readString();
                    continue;
                case 26:
                    this.desc = input.readString();
                    continue;
                case 34:
                    this.linkUrl = input.readString();
                    continue;
                case 42:
                    this.version = input.readString();
                    continue;
                case 50:
                    this.showId = input.readString();
                    continue;
                case 58:
                    this.size = input.readString();
                    continue;
                case 66:
                    this.upType = input.readString();
                    continue;
                case 74:
                    this.upTime = input.readString();
                    continue;
                case 82:
                    this.fileCheck = input.readString();
                    continue;
                case 90:
                    this.clientId = input.readString();
                    continue;
                case 98:
                    this.backupLinkUrl = input.readString();
                    continue;
                default:
                    // Unrecognised tags are skipped, and parsing returns when this call reports
                    // false.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    // After a skipped field, the loop goes on to the next tag.
                    break;
            }
        }
    }

    public static GetResFileProtos$ResItem parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetResFileProtos$ResItem(), data);
    }

    public static GetResFileProtos$ResItem parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetResFileProtos$ResItem().mergeFrom(input);
    }
}
