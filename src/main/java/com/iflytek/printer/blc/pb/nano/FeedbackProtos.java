/*
 * Defines three protobuf-nano messages for submitting feedback. FeedbackRequest pairs a
 * CommonProtos.CommonRequest header (field 1) with a Param body (field 2), and FeedbackResponse
 * carries only a CommonProtos.CommonResponse header. Param holds four text fields, voice bytes, a
 * repeated list of image blobs and log bytes. Each message follows the same cycle: clear resets
 * defaults and the size cache, computeSerializedSize sums the bytes writeTo will emit, and
 * mergeFrom reads tags in a loop until end of input and fills fields by tag. An outer writeTo
 * prefixes each nested message with that message's size, so each computeSerializedSize must match
 * its writeTo byte for byte.
 */
package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.util.Arrays;

/**
 * Holds the feedback messages.
 */
public interface FeedbackProtos {

    /**
     * Both fields are optional and stay null until set or parsed; a null field is left out of the
     * encoding entirely.
     */
    public static final class FeedbackRequest extends MessageNano {
        private static volatile FeedbackProtos.FeedbackRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public FeedbackProtos.Param param;

        /**
         * Double-checked lazy creation. The unlocked null test skips the lock after the first
         * call, and the second test inside InternalNano.LAZY_INIT_LOCK stops two racing threads
         * from each publishing an array, so every later call returns the same instance.
         */
        public static FeedbackProtos.FeedbackRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FeedbackProtos.FeedbackRequest[0];
                    }
                }
            }

            return _emptyArray;
        }

        public FeedbackRequest() {
            this.clear();
        }

        /**
         * Returns this for chaining. A cachedSize of -1 tells MessageNano the size is unknown, so
         * the next size query recomputes it instead of reusing a value from before the reset.
         */
        public FeedbackProtos.FeedbackRequest clear() {
            this.base = null;
            this.param = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in field-number order. writeMessage emits tag 10 (field 1,
            // length-delimited), then base's length from its cached size, then base's own bytes.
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
            // Must count exactly the bytes writeTo emits. computeMessageSize also computes and
            // caches the nested message's size, which writeMessage later reads back.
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
        public FeedbackProtos.FeedbackRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads into this instance without clearing it first, so parsing into a used object
            // merges with what it already holds. readTag returns 0 at end of input, which ends the
            // loop.
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        // Unknown fields are skipped and not kept, because the class has no
                        // storage for them. A false result, from an end-group tag, returns what
                        // was read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // Tag 10 is field 1 with wire type 2. An existing base is reused, so if field
                    // 1 appears twice, the second copy is merged into the first rather than
                    // replacing it.
                    case 10:
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }

                        input.readMessage(this.base);
                        break;
                    // Tag 18 is field 2 and follows the same reuse rule. No break is needed here,
                    // because the switch ends and the loop reads the next tag.
                    case 18:
                        if (this.param == null) {
                            this.param = new FeedbackProtos.Param();
                        }

                        input.readMessage(this.param);
                }
            }
        }

        /**
         * Parses one complete buffer into a new request; malformed data raises
         * InvalidProtocolBufferNanoException.
         */
        public static FeedbackProtos.FeedbackRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FeedbackProtos.FeedbackRequest(), data);
        }

        public static FeedbackProtos.FeedbackRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FeedbackProtos.FeedbackRequest()).mergeFrom(input);
        }
    }

    /**
     * Has only field 1, so a response with a null base serializes to zero bytes.
     */
    public static final class FeedbackResponse extends MessageNano {
        private static volatile FeedbackProtos.FeedbackResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;

        public static FeedbackProtos.FeedbackResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FeedbackProtos.FeedbackResponse[0];
                    }
                }
            }

            return _emptyArray;
        }

        public FeedbackResponse() {
            this.clear();
        }

        public FeedbackProtos.FeedbackResponse clear() {
            this.base = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }

            return size;
        }

        @Override
        public FeedbackProtos.FeedbackResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonResponse();
                        }

                        input.readMessage(this.base);
                        break;
                    default:
                        // Any other tag goes to WireFormatNano.a. A false result stops parsing and returns
                        // this.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static FeedbackProtos.FeedbackResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FeedbackProtos.FeedbackResponse(), data);
        }

        public static FeedbackProtos.FeedbackResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FeedbackProtos.FeedbackResponse()).mergeFrom(input);
        }
    }

    /**
     * Strings default to "" and byte fields to shared empty arrays. The strings must not be set to
     * null, because writeTo and computeSerializedSize call equals on each of them.
     */
    public static final class Param extends MessageNano {
        private static volatile FeedbackProtos.Param[] _emptyArray;
        public String info;
        public String type;
        public String contact;
        public String mode;
        public byte[] voiceContent;
        public byte[][] appendImages;
        public byte[] extralogs;

        public static FeedbackProtos.Param[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FeedbackProtos.Param[0];
                    }
                }
            }

            return _emptyArray;
        }

        public Param() {
            this.clear();
        }

        /**
         * The shared EMPTY_BYTES and EMPTY_BYTES_ARRAY constants set here are the defaults that
         * writeTo compares against to decide that a field is unset.
         */
        public FeedbackProtos.Param clear() {
            this.info = "";
            this.type = "";
            this.contact = "";
            this.mode = "";
            this.voiceContent = WireFormatNano.EMPTY_BYTES;
            this.appendImages = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.extralogs = WireFormatNano.EMPTY_BYTES;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A string equal to "" is omitted, so an explicitly empty value and an unset one
            // encode the same and both read back as "".
            if (!this.info.equals("")) {
                output.writeString(1, this.info);
            }

            if (!this.type.equals("")) {
                output.writeString(2, this.type);
            }

            if (!this.contact.equals("")) {
                output.writeString(3, this.contact);
            }

            if (!this.mode.equals("")) {
                output.writeString(4, this.mode);
            }

            // Arrays.equals compares contents, so any zero-length voice array counts as unset and
            // is skipped, not just the shared constant.
            if (!Arrays.equals(this.voiceContent, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.voiceContent);
            }

            int i;
            // Each non-null image gets its own tag-50 entry, in array order. Null slots are
            // dropped, so [a, null, b] reads back as [a, b].
            if (this.appendImages != null && this.appendImages.length > 0) {
                for(i = 0; i < this.appendImages.length; ++i) {
                    byte[] element = this.appendImages[i];
                    if (element != null) {
                        output.writeBytes(6, element);
                    }
                }
            }

            if (!Arrays.equals(this.extralogs, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.extralogs);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.info.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.info);
            }

            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.type);
            }

            if (!this.contact.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.contact);
            }

            if (!this.mode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.mode);
            }

            if (!Arrays.equals(this.voiceContent, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.voiceContent);
            }

            // Worked example: images of 3 and 200 bytes give computeBytesSizeNoTag values of 1+3=4
            // and 2+200=202, because the length varint grows to two bytes at 128. That makes
            // dataSize 206, and adding one tag byte per image gives 208.
            if (this.appendImages != null && this.appendImages.length > 0) {
                int dataSize = 0;
                int dataCount = 0;

                for(int i = 0; i < this.appendImages.length; ++i) {
                    byte[] element = this.appendImages[i];
                    if (element != null) {
                        ++dataCount;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }

                size += dataSize;
                // Tag 50 fits in a single varint byte, hence one byte per counted element. Nulls
                // are left out of dataCount just as writeTo skips them.
                size += 1 * dataCount;
            }

            if (!Arrays.equals(this.extralogs, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.extralogs);
            }

            return size;
        }

        @Override
        public FeedbackProtos.Param mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        this.info = input.readString();
                        break;
                    case 18:
                        this.type = input.readString();
                        break;
                    case 26:
                        this.contact = input.readString();
                        break;
                    case 34:
                        this.mode = input.readString();
                        break;
                    case 42:
                        this.voiceContent = input.readBytes();
                        break;
                    case 50:
                        // Looks ahead, counts the run of consecutive tag-50 entries starting at
                        // the current one (at least 1), then rewinds. The array therefore grows
                        // once per run instead of once per image.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        // New images are appended after those already held. Example: with 1 image
                        // held and a run of 2, newArray has length 3; index 0 is copied and
                        // indexes 1 and 2 are read.
                        int i = this.appendImages == null ? 0 : this.appendImages.length;
                        byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(this.appendImages, 0, newArray, 0, i);
                        }

                        // After each entry except the last, readTag consumes the next tag 50 of
                        // the run. The last entry is read after the loop without taking a tag, so
                        // the outer loop's readTag sees whatever follows the run.
                        while(i < newArray.length - 1) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                            ++i;
                        }

                        newArray[i] = input.readBytes();
                        this.appendImages = newArray;
                        break;
                    case 58:
                        this.extralogs = input.readBytes();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static FeedbackProtos.Param parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FeedbackProtos.Param(), data);
        }

        public static FeedbackProtos.Param parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FeedbackProtos.Param()).mergeFrom(input);
        }
    }
}
