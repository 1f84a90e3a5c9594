/*
 * Holds sixteen optional string fields of a version-update reply and converts them to and from the
 * protobuf nano wire format. clear sets every field to the empty string, and writeTo and
 * computeSerializedSize both skip empty fields. mergeFrom fills fields by wire tag, so an empty
 * string and an absent field cannot be told apart after a round trip. writeTo relies on
 * computeSerializedSize having checked the same conditions, because nano's toByteArray allocates
 * the output array from that size. The static parseFrom methods always start from a fresh, cleared
 * instance before merging.
 */
package com.iflytek.libversionupdate;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CheckVersionProtos$UpdateInfo extends
        MessageNano {

    /**
     * Shared zero-length array handed out by emptyArray; volatile so that a thread seeing it
     * non-null also sees the fully created array.
     */
    private static volatile CheckVersionProtos$UpdateInfo[] _emptyArray;
    public static CheckVersionProtos$UpdateInfo[] emptyArray() {
// Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                // Checked again under the lock because another thread may have created the array
                // while this one waited; without the second check two different arrays could be
                // handed out.
                if (_emptyArray == null) {
                    _emptyArray = new CheckVersionProtos$UpdateInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string needUpdate = 1;
    public java.lang.String needUpdate;

    // optional string updateInfo = 2;
    public java.lang.String updateInfo;

    // optional string updateDetail = 3;
    public java.lang.String updateDetail;

    // optional string updateVersion = 4;
    public java.lang.String updateVersion;

    // optional string downloadUrl = 5;
    public java.lang.String downloadUrl;

    // optional string thirdAssistant = 6;
    public java.lang.String thirdAssistant;

    // optional string assistantUrl = 7;
    public java.lang.String assistantUrl;

    // optional string assistantVersion = 8;
    public java.lang.String assistantVersion;

    // optional string showId = 9;
    public java.lang.String showId;

    // optional string fileSize = 10;
    public java.lang.String fileSize;

    // optional string fileCheck  = 11;
    public java.lang.String fileCheck;

    // optional string downloadCtrl = 12;
    public java.lang.String downloadCtrl;

    // optional string noticeDesc = 13;
    public java.lang.String noticeDesc;

    // optional string bdTimeWin = 14;
    public java.lang.String bdTimeWin;

    // optional string updateDf = 15;
    public java.lang.String updateDf;

    // optional string backupDownloadUrl = 16;
    public java.lang.String backupDownloadUrl;

    /**
     * Starts from clear() so every string field is "" rather than null; writeTo and
     * computeSerializedSize call equals on each field, so callers must not set a field to null
     * before serializing.
     */
    public CheckVersionProtos$UpdateInfo() {
        clear();
    }

    /**
     * Resets all sixteen fields to their defaults and returns this so calls can be chained.
     */
    public CheckVersionProtos$UpdateInfo clear() {
        needUpdate = "";
        updateInfo = "";
        updateDetail = "";
        updateVersion = "";
        downloadUrl = "";
        thirdAssistant = "";
        assistantUrl = "";
        assistantVersion = "";
        showId = "";
        fileSize = "";
        fileCheck = "";
        downloadCtrl = "";
        noticeDesc = "";
        bdTimeWin = "";
        updateDf = "";
        backupDownloadUrl = "";
        // A cachedSize of -1 tells MessageNano the stored serialized size is stale and must be
        // recomputed before the next write.
        cachedSize = -1;
        return this;
    }

    /**
     * Writes each non-empty field in ascending field-number order as a length-delimited string;
     * empty fields are left out, and a reader treats them as the default "".
     */
    @Override
    public void writeTo(
            final CodedOutputByteBufferNano output) throws IOException {
        if (! this.needUpdate.equals("")) {
            output.writeString(1, this.needUpdate);
        }
        if (! this.updateInfo.equals("")) {
            output.writeString(2, this.updateInfo);
        }
        if (! this.updateDetail.equals("")) {
            output.writeString(3, this.updateDetail);
        }
        if (! this.updateVersion.equals("")) {
            output.writeString(4, this.updateVersion);
        }
        if (! this.downloadUrl.equals("")) {
            output.writeString(5, this.downloadUrl);
        }
        if (! this.thirdAssistant.equals("")) {
            output.writeString(6, this.thirdAssistant);
        }
        if (! this.assistantUrl.equals("")) {
            output.writeString(7, this.assistantUrl);
        }
        if (! this.assistantVersion.equals("")) {
            output.writeString(8, this.assistantVersion);
        }
        if (! this.showId.equals("")) {
            output.writeString(9, this.showId);
        }
        if (! this.fileSize.equals("")) {
            output.writeString(10, this.fileSize);
        }
        if (! this.fileCheck.equals("")) {
            output.writeString(11, this.fileCheck);
        }
        if (! this.downloadCtrl.equals("")) {
            output.writeString(12, this.downloadCtrl);
        }
        if (! this.noticeDesc.equals("")) {
            output.writeString(13, this.noticeDesc);
        }
        if (! this.bdTimeWin.equals("")) {
            output.writeString(14, this.bdTimeWin);
        }
        if (! this.updateDf.equals("")) {
            output.writeString(15, this.updateDf);
        }
        if (! this.backupDownloadUrl.equals("")) {
            output.writeString(16, this.backupDownloadUrl);
        }
        super.writeTo(output);
    }

    /**
     * Must test exactly the same conditions as writeTo, or the precomputed size and the bytes
     * written disagree. For example, needUpdate = "1" adds computeStringSize(1, "1") = 3 bytes:
     * one tag byte, one length byte and one byte of UTF-8 text.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (! this.needUpdate.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, this.needUpdate);
        }
        if (! this.updateInfo.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(2, this.updateInfo);
        }
        if (! this.updateDetail.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(3, this.updateDetail);
        }
        if (! this.updateVersion.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(4, this.updateVersion);
        }
        if (! this.downloadUrl.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(5, this.downloadUrl);
        }
        if (! this.thirdAssistant.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(6, this.thirdAssistant);
        }
        if (! this.assistantUrl.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(7, this.assistantUrl);
        }
        if (! this.assistantVersion.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(8, this.assistantVersion);
        }
        if (! this.showId.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(9, this.showId);
        }
        if (! this.fileSize.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(10, this.fileSize);
        }
        if (! this.fileCheck.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(11, this.fileCheck);
        }
        if (! this.downloadCtrl.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(12, this.downloadCtrl);
        }
        if (! this.noticeDesc.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(13, this.noticeDesc);
        }
        if (! this.bdTimeWin.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(14, this.bdTimeWin);
        }
        if (! this.updateDf.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(15, this.updateDf);
        }
        // Field 16 needs a two-byte tag, so for the same text it counts one byte more here than
        // fields 1 to 15 do.
        if (! this.backupDownloadUrl.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(16, this.backupDownloadUrl);
        }
        return size;
    }

    /**
     * Reads tags until the input ends and assigns each recognised string field. A repeated field
     * overwrites the earlier value. Fields absent from the input keep whatever value this object
     * already had, so merging into a populated object mixes old and new data.
     */
    @Override
    public CheckVersionProtos$UpdateInfo mergeFrom(
            final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is (field number << 3) | wire type, with wire type 2 for length-delimited
            // strings: field 1 gives 1*8+2 = 10, field 2 gives 18, and so on up to field 16 giving
            // 130.
            final int tag = input.readTag();
            switch (tag) {
                // A tag of 0 means the end of the input was reached.
                case 0:
                    return this;
                default: {
                    // Unrecognised fields are skipped and discarded; a false result, such as at an
                    // end-group tag, ends parsing and returns the object as filled so far.
                    if (! WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    this.needUpdate = input.readString();
                    break;
                }
                case 18: {
                    this.updateInfo = input.readString();
                    break;
                }
                case 26: {
                    this.updateDetail = input.readString();
                    break;
                }
                case 34: {
                    this.updateVersion = input.readString();
                    break;
                }
                case 42: {
                    this.downloadUrl = input.readString();
                    break;
                }
                case 50: {
                    this.thirdAssistant = input.readString();
                    break;
                }
                case 58: {
                    this.assistantUrl = input.readString();
                    break;
                }
                case 66: {
                    this.assistantVersion = input.readString();
                    break;
                }
                case 74: {
                    this.showId = input.readString();
                    break;
                }
                case 82: {
                    this.fileSize = input.readString();
                    break;
                }
                case 90: {
                    this.fileCheck = input.readString();
                    break;
                }
                case 98: {
                    this.downloadCtrl = input.readString();
                    break;
                }
                case 106: {
                    this.noticeDesc = input.readString();
                    break;
                }
                case 114: {
                    this.bdTimeWin = input.readString();
                    break;
                }
                case 122: {
                    this.updateDf = input.readString();
                    break;
                }
                // Field 16 is the first whose tag, 130, no longer fits in a single varint byte;
                // readTag still returns it as one int.
                case 130: {
                    this.backupDownloadUrl = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a new, cleared instance; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static CheckVersionProtos$UpdateInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CheckVersionProtos$UpdateInfo(), data);
    }

    /**
     * Reads from an existing stream into a new instance; parsing stops at the end of the stream or
     * at an end-group tag.
     */
    public static CheckVersionProtos$UpdateInfo parseFrom(
            final CodedInputByteBufferNano input) throws IOException {
        return new CheckVersionProtos$UpdateInfo().mergeFrom(input);
    }
}
