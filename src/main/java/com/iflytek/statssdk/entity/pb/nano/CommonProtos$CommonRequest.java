/*
 * Protocol buffers nano message for the statistics request header: sixteen string fields plus
 * repeated extras (Entry messages) and mimes (MimePart messages). clear() sets each string to
 * empty and each array to the shared empty array. writeTo and computeSerializedSize skip every
 * empty string and null element, so both must list the same fields, numbers and conditions, or the
 * cached size will not match the bytes written. mergeFrom reads tags until the input ends and
 * appends repeated elements to those already present. parseFrom builds a fresh message from a byte
 * array.
 */
package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Common request header of the statistics protocol: app and device identity, extras and payload parts.
 */
public final class CommonProtos$CommonRequest extends MessageNano {

    /**
     * Volatile so that the double-checked locking in emptyArray publishes the array safely to
     * other threads.
     */
    private static volatile CommonProtos$CommonRequest[] emptyArrayCache;

    /**
     * The first check skips the lock once the array exists; the second check, under the library's
     * shared lock, stops two threads from both creating it.
     */
    public static CommonProtos$CommonRequest[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new CommonProtos$CommonRequest[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public String appId;
    public String df;
    public String uuid;
    public String uid;
    public String imei;
    public String mac;
    public String imsi;
    public String osid;
    public String ua;
    public String version;
    public String caller;
    public String androidId;
    public String cellId;
    public String ap;
    public String userId;
    public String traceId;
    public CommonProtos$Entry[] extras;
    public CommonProtos$MimePart[] mimes;

    /**
     * Calling clear here means no field starts null; the string fields must not be set to null
     * later, because writeTo and computeSerializedSize call equals on each of them.
     */
    public CommonProtos$CommonRequest() {
        clear();
    }

    public CommonProtos$CommonRequest clear() {
        appId = "";
        df = "";
        uuid = "";
        uid = "";
        imei = "";
        mac = "";
        imsi = "";
        osid = "";
        ua = "";
        version = "";
        caller = "";
        androidId = "";
        cellId = "";
        ap = "";
        userId = "";
        traceId = "";
        extras = CommonProtos$Entry.emptyArray();
        mimes = CommonProtos$MimePart.emptyArray();
        // -1 marks the serialized size as unknown, so the library recomputes it the next time it
        // is needed.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An empty string is treated as the default and not written, so a reader sees a missing
        // field as empty; each string goes out with its field number, 1 through 16.
        if (!this.appId.equals("")) {
            output.writeString(1, this.appId);
        }
        if (!this.df.equals("")) {
            output.writeString(2, this.df);
        }
        if (!this.uuid.equals("")) {
            output.writeString(3, this.uuid);
        }
        if (!this.uid.equals("")) {
            output.writeString(4, this.uid);
        }
        if (!this.imei.equals("")) {
            output.writeString(5, this.imei);
        }
        if (!this.mac.equals("")) {
            output.writeString(6, this.mac);
        }
        if (!this.imsi.equals("")) {
            output.writeString(7, this.imsi);
        }
        if (!this.osid.equals("")) {
            output.writeString(8, this.osid);
        }
        if (!this.ua.equals("")) {
            output.writeString(9, this.ua);
        }
        if (!this.version.equals("")) {
            output.writeString(10, this.version);
        }
        if (!this.caller.equals("")) {
            output.writeString(11, this.caller);
        }
        if (!this.androidId.equals("")) {
            output.writeString(12, this.androidId);
        }
        if (!this.cellId.equals("")) {
            output.writeString(13, this.cellId);
        }
        if (!this.ap.equals("")) {
            output.writeString(14, this.ap);
        }
        if (!this.userId.equals("")) {
            output.writeString(15, this.userId);
        }
        if (!this.traceId.equals("")) {
            output.writeString(16, this.traceId);
        }
        // Each non-null extra is written as its own length-delimited field 17, in array order.
        if (this.extras != null) {
            for (CommonProtos$Entry element : this.extras) {
                if (element != null) {
                    output.writeMessage(17, element);
                }
            }
        }
        // Mimes follow the same scheme under field 18, after all extras.
        if (this.mimes != null) {
            for (CommonProtos$MimePart element : this.mimes) {
                if (element != null) {
                    output.writeMessage(18, element);
                }
            }
        }
        // Adds whatever the base class writes after these fields, matching the base size counted
        // first in computeSerializedSize.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base class size and adds exactly what writeTo emits, under the same
        // conditions.
        int size = super.computeSerializedSize();
        if (!this.appId.equals("")) {
            // Counts the tag, the length prefix and the UTF-8 bytes; for example, appId "abc"
            // under field 1 takes 1 + 1 + 3 = 5 bytes.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.appId);
        }
        if (!this.df.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.df);
        }
        if (!this.uuid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.uuid);
        }
        if (!this.uid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.uid);
        }
        if (!this.imei.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.imei);
        }
        if (!this.mac.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.mac);
        }
        if (!this.imsi.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.imsi);
        }
        if (!this.osid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.osid);
        }
        if (!this.ua.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.ua);
        }
        if (!this.version.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.version);
        }
        if (!this.caller.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.caller);
        }
        if (!this.androidId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.androidId);
        }
        if (!this.cellId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.cellId);
        }
        if (!this.ap.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.ap);
        }
        if (!this.userId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, this.userId);
        }
        if (!this.traceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(16, this.traceId);
        }
        // Each element costs its tag, a length prefix and its own serialized size.
        if (this.extras != null) {
            for (CommonProtos$Entry element : this.extras) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(17, element);
                }
            }
        }
        if (this.mimes != null) {
            for (CommonProtos$MimePart element : this.mimes) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(18, element);
                }
            }
        }
        return size;
    }

    /**
     * Merges into this message rather than resetting it, so string fields read here overwrite
     * their values while repeated fields grow.
     */
    @Override
    public CommonProtos$CommonRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number shifted left by 3, ORed with the wire type, which is 2 for
            // strings and messages; field 1 gives 10, field 16 gives 130, field 17 gives 138 and
            // field 18 gives 146.
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of the input, which ends the message.
                case 0:
                    return this;
                case 10:
                    // If a string field appears more than once, the last value read wins.
                    this.appId = input.readString();
                    break;
                case 18:
                    this.df = input.readString();
                    break;
                case 26:
                    this.uuid = input.readString();
                    break;
                case 34:
                    this.uid = input.readString();
                    break;
                case 42:
                    this.imei = input.readString();
                    break;
                case 50:
                    this.mac = input.readString();
                    break;
                case 58:
                    this.imsi = input.readString();
                    break;
                case 66:
                    this.osid = input.readString();
                    break;
                case 74:
                    this.ua = input.readString();
                    break;
                case 82:
                    this.version = input.readString();
                    break;
                case 90:
                    this.caller = input.readString();
                    break;
                case 98:
                    this.androidId = input.readString();
                    break;
                case 106:
                    this.cellId = input.readString();
                    break;
                case 114:
                    this.ap = input.readString();
                    break;
                case 122:
                    this.userId = input.readString();
                    break;
                case 130:
                    this.traceId = input.readString();
                    break;
                case 138:
                    {
                        // Counts the run of consecutive field-17 tags, starting with the current
                        // one, so the array is grown only once per run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 138);
                        // Appends to any existing extras, so merging two inputs concatenates their
                        // lists.
                        int i = this.extras == null ? 0 : this.extras.length;
                        CommonProtos$Entry[] newArray = new CommonProtos$Entry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.extras, 0, newArray, 0, i);
                        }
                        // Every element but the last reads its message and then the next tag,
                        // which is the following 138 counted above; the last one leaves tag
                        // reading to the outer loop, which then picks up whatever field comes
                        // next.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonProtos$Entry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CommonProtos$Entry();
                        input.readMessage(newArray[i]);
                        this.extras = newArray;
                        break;
                    }
                case 146:
                    {
                        // Mimes use the same count-and-append scheme under tag 146.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 146);
                        int i = this.mimes == null ? 0 : this.mimes.length;
                        CommonProtos$MimePart[] newArray = new CommonProtos$MimePart[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.mimes, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonProtos$MimePart();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CommonProtos$MimePart();
                        input.readMessage(newArray[i]);
                        this.mimes = newArray;
                        break;
                    }
                // Unknown fields are skipped; parseUnknownField returns false on an end-group tag,
                // which ends this message.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CommonProtos$CommonRequest parseFrom(byte[] data) throws IOException {
        // Parses the whole array into a new message; malformed input throws an IOException.
        return MessageNano.mergeFrom(new CommonProtos$CommonRequest(), data);
    }
}
