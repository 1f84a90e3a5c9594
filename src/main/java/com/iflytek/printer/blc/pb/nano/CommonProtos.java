/*
 * Defines three protocol buffer nano messages for the blc heads: CommonRequest with twenty string
 * fields plus repeated extras, CommonResponse with a result code, a description and repeated
 * extras, and Entry, a key with a byte value that both heads carry as extras. Each message pairs
 * writeTo with computeSerializedSize, which test the same conditions so the size counted matches
 * the bytes written, and reads back with mergeFrom, a tag loop that fills fields until the input
 * ends. Construction runs clear, so every field starts at its default and extras starts at the
 * shared array from Entry.emptyArray; fields still at their default are left off the wire.
 * parseFrom builds a fresh message and merges a whole byte array into it.
 */
package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Holds the common messages.
 */
public interface CommonProtos {

    /**
     * Common head of every blc request: client, device and session identifiers, the call scene, the trace id and extra entries.
     */
    public static final class CommonRequest extends MessageNano {

        /**
         * One zero-length array per class, created on first use and shared by every caller;
         * volatile lets the unlocked first check see an array published by another thread.
         */
        private static volatile CommonProtos.CommonRequest[] emptyArrayCache;

        /**
         * Double-checked locking on the library's shared lazy-init lock: the second null test
         * stops two threads that both passed the first test from each creating an array.
         */
        public static CommonProtos.CommonRequest[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new CommonProtos.CommonRequest[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        /**
         * Each string is written under the field number matching its place in this list, appId as
         * 1 through traceId as 20, and mergeFrom's case labels must agree with those numbers.
         */
        public String appId;
        public String uid;
        public String imei;
        public String mac;
        public String imsi;
        public String osid;
        public String ua;
        public String version;
        public String df;
        public String caller;
        public String cpu;
        public String androidId;
        public String cellId;
        public String state;
        public String userId;
        public String sid;
        public String ap;
        public String bundleInfo;
        public String callScene;
        public String traceId;
        /**
         * Repeated field 21; writeTo and computeSerializedSize both accept a null array and skip
         * null elements, so they count the same entries.
         */
        public CommonProtos.Entry[] extras;

        public CommonRequest() {
            clear();
        }

        /**
         * Resets every field to its default and returns this so calls can chain; writeTo calls
         * equals on each string, so the string fields must stay non-null after this.
         */
        public CommonProtos.CommonRequest clear() {
            appId = "";
            uid = "";
            imei = "";
            mac = "";
            imsi = "";
            osid = "";
            ua = "";
            version = "";
            df = "";
            caller = "";
            cpu = "";
            androidId = "";
            cellId = "";
            state = "";
            userId = "";
            sid = "";
            ap = "";
            bundleInfo = "";
            callScene = "";
            traceId = "";
            extras = CommonProtos.Entry.emptyArray();
            // -1 marks the cached size as not computed, so the next size query recomputes it
            // instead of reusing a value from before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields at their default are skipped; a reader that meets no tag for a field keeps
            // its default, so the round trip still gives the same values.
            if (!this.appId.equals("")) {
                output.writeString(1, this.appId);
            }
            if (!this.uid.equals("")) {
                output.writeString(2, this.uid);
            }
            if (!this.imei.equals("")) {
                output.writeString(3, this.imei);
            }
            if (!this.mac.equals("")) {
                output.writeString(4, this.mac);
            }
            if (!this.imsi.equals("")) {
                output.writeString(5, this.imsi);
            }
            if (!this.osid.equals("")) {
                output.writeString(6, this.osid);
            }
            if (!this.ua.equals("")) {
                output.writeString(7, this.ua);
            }
            if (!this.version.equals("")) {
                output.writeString(8, this.version);
            }
            if (!this.df.equals("")) {
                output.writeString(9, this.df);
            }
            if (!this.caller.equals("")) {
                output.writeString(10, this.caller);
            }
            if (!this.cpu.equals("")) {
                output.writeString(11, this.cpu);
            }
            if (!this.androidId.equals("")) {
                output.writeString(12, this.androidId);
            }
            if (!this.cellId.equals("")) {
                output.writeString(13, this.cellId);
            }
            if (!this.state.equals("")) {
                output.writeString(14, this.state);
            }
            if (!this.userId.equals("")) {
                output.writeString(15, this.userId);
            }
            if (!this.sid.equals("")) {
                output.writeString(16, this.sid);
            }
            if (!this.ap.equals("")) {
                output.writeString(17, this.ap);
            }
            if (!this.bundleInfo.equals("")) {
                output.writeString(18, this.bundleInfo);
            }
            if (!this.callScene.equals("")) {
                output.writeString(19, this.callScene);
            }
            if (!this.traceId.equals("")) {
                output.writeString(20, this.traceId);
            }
            // Each non-null entry goes out as its own length-delimited field 21, in array order.
            if (this.extras != null) {
                for (CommonProtos.Entry element : this.extras) {
                    if (element != null) {
                        output.writeMessage(21, element);
                    }
                }
            }
            // Lets the base class append its part after the declared fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class's share and adds exactly what writeTo emits, field by
            // field; for example appId "ab" adds one tag byte, one length byte and two data bytes,
            // 4 in all.
            int size = super.computeSerializedSize();
            if (!this.appId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.appId);
            }
            if (!this.uid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.uid);
            }
            if (!this.imei.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.imei);
            }
            if (!this.mac.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.mac);
            }
            if (!this.imsi.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.imsi);
            }
            if (!this.osid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.osid);
            }
            if (!this.ua.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.ua);
            }
            if (!this.version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.version);
            }
            if (!this.df.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.df);
            }
            if (!this.caller.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.caller);
            }
            if (!this.cpu.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.cpu);
            }
            if (!this.androidId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.androidId);
            }
            if (!this.cellId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.cellId);
            }
            if (!this.state.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.state);
            }
            if (!this.userId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.userId);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.sid);
            }
            if (!this.ap.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.ap);
            }
            if (!this.bundleInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.bundleInfo);
            }
            if (!this.callScene.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.callScene);
            }
            if (!this.traceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(20, this.traceId);
            }
            if (this.extras != null) {
                for (CommonProtos.Entry element : this.extras) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(21, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CommonProtos.CommonRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns the whole wire tag, the field number times 8 plus the wire type;
                // every field here is length-delimited (type 2), so field 1 arrives as 10 and
                // field 20 as 162.
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the input is used up, which ends the merge.
                    case 0:
                        return this;
                    case 10:
                        // A field seen twice keeps the last string read, as the wire format does
                        // for singular fields.
                        this.appId = input.readString();
                        break;
                    case 18:
                        this.uid = input.readString();
                        break;
                    case 26:
                        this.imei = input.readString();
                        break;
                    case 34:
                        this.mac = input.readString();
                        break;
                    case 42:
                        this.imsi = input.readString();
                        break;
                    case 50:
                        this.osid = input.readString();
                        break;
                    case 58:
                        this.ua = input.readString();
                        break;
                    case 66:
                        this.version = input.readString();
                        break;
                    case 74:
                        this.df = input.readString();
                        break;
                    case 82:
                        this.caller = input.readString();
                        break;
                    case 90:
                        this.cpu = input.readString();
                        break;
                    case 98:
                        this.androidId = input.readString();
                        break;
                    case 106:
                        this.cellId = input.readString();
                        break;
                    case 114:
                        this.state = input.readString();
                        break;
                    case 122:
                        this.userId = input.readString();
                        break;
                    // From field 16 on the tag takes two varint bytes on the wire, but readTag
                    // still returns the plain number 130.
                    case 130:
                        this.sid = input.readString();
                        break;
                    case 138:
                        this.ap = input.readString();
                        break;
                    case 146:
                        this.bundleInfo = input.readString();
                        break;
                    case 154:
                        this.callScene = input.readString();
                        break;
                    case 162:
                        this.traceId = input.readString();
                        break;
                    // Field 21 (21 × 8 + 2 = 170) appends entries to any already present instead
                    // of replacing them.
                    case 170: {
                        // Counts the consecutive field-21 tags that start here, the current one
                        // included, and leaves the input where it was, so the array is sized once
                        // for the whole run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 170);
                        // i starts at the number of entries kept from earlier merges, which are
                        // copied to the front of the larger array.
                        int i = this.extras == null ? 0 : this.extras.length;
                        CommonProtos.Entry[] newArray = new CommonProtos.Entry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.extras, 0, newArray, 0, i);
                        }
                        // Example: two entries already held and a run of three give an array of 5;
                        // this loop fills slots 2 and 3, each followed by readTag to consume the
                        // next field-21 tag, and slot 4 is read below without one, so the outer
                        // readTag takes whatever follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonProtos.Entry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CommonProtos.Entry();
                        input.readMessage(newArray[i]);
                        this.extras = newArray;
                        break;
                    }
                    default:
                        // Unknown tags are skipped so data with extra fields still parses;
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Merges all of data into a fresh message, so absent fields keep their defaults; malformed
         * bytes throw InvalidProtocolBufferNanoException instead of giving a partial message.
         */
        public static CommonProtos.CommonRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommonProtos.CommonRequest(), data);
        }
    }

    /**
     * Common head of every blc response: retCode "000000" is success, desc the server text.
     */
    public static final class CommonResponse extends MessageNano {

        /**
         * The same lazily shared zero-length array as in CommonRequest, kept separately for this
         * type.
         */
        private static volatile CommonProtos.CommonResponse[] emptyArrayCache;

        public static CommonProtos.CommonResponse[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new CommonProtos.CommonResponse[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        /**
         * retCode is field 1, desc field 2 and extras repeated field 3, all length-delimited.
         */
        public String retCode;
        public String desc;
        public CommonProtos.Entry[] extras;

        public CommonResponse() {
            clear();
        }

        /**
         * Same reset as CommonRequest.clear, including the -1 that forces the size to be
         * recomputed.
         */
        public CommonProtos.CommonResponse clear() {
            retCode = "";
            desc = "";
            extras = CommonProtos.Entry.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.retCode.equals("")) {
                output.writeString(1, this.retCode);
            }
            if (!this.desc.equals("")) {
                output.writeString(2, this.desc);
            }
            if (this.extras != null) {
                for (CommonProtos.Entry element : this.extras) {
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.retCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.retCode);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.desc);
            }
            if (this.extras != null) {
                for (CommonProtos.Entry element : this.extras) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CommonProtos.CommonResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.retCode = input.readString();
                        break;
                    case 18:
                        this.desc = input.readString();
                        break;
                    // Extras are counted, grown and appended exactly as in CommonRequest's field
                    // 21, with 26 as the repeated tag; a run of one entry skips the loop and reads
                    // straight into slot i.
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.extras == null ? 0 : this.extras.length;
                        CommonProtos.Entry[] newArray = new CommonProtos.Entry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.extras, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonProtos.Entry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CommonProtos.Entry();
                        input.readMessage(newArray[i]);
                        this.extras = newArray;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Builds a fresh response from a whole byte array, throwing on malformed input.
         */
        public static CommonProtos.CommonResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommonProtos.CommonResponse(), data);
        }
    }

    /**
     * Key and raw value of an extra entry carried by the common request or response.
     */
    public static final class Entry extends MessageNano {

        /**
         * This is the array both heads' clear methods install as the extras default, so a cleared
         * message allocates no array of its own.
         */
        private static volatile CommonProtos.Entry[] emptyArrayCache;

        public static CommonProtos.Entry[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new CommonProtos.Entry[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        /**
         * key is field 1 (tag 10) and value field 2 (tag 18); the value stays raw bytes and is not
         * decoded here.
         */
        public String key;
        public byte[] value;

        public Entry() {
            clear();
        }

        public CommonProtos.Entry clear() {
            key = "";
            // The library's shared zero-length byte array is the default.
            value = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.key.equals("")) {
                output.writeString(1, this.key);
            }
            // Arrays.equals compares contents, so any zero-length value is skipped, not only the
            // shared default instance, while a value of even one byte is written.
            if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.value);
            }
            return size;
        }

        @Override
        public CommonProtos.Entry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.key = input.readString();
                        break;
                    case 18:
                        // A repeated field 2 replaces any earlier value rather than extending it.
                        this.value = input.readBytes();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Builds a fresh entry from a whole byte array, throwing on malformed input.
         */
        public static CommonProtos.Entry parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommonProtos.Entry(), data);
        }
    }
}
