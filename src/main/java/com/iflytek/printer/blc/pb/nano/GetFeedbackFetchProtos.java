/*
 * Defines protobuf nano message classes for a feedback fetch exchange. The request carries a
 * CommonProtos.CommonRequest and a Param with two strings. The response carries a
 * CommonProtos.CommonResponse and a repeated list of Fbfetch entries, each holding six strings.
 * Each class follows the same cycle: clear() sets defaults and marks the cached size stale,
 * writeTo and computeSerializedSize emit or measure only non-default fields in the same order, and
 * mergeFrom reads tags until the input ends, overwriting or merging into the existing fields. The
 * static parseFrom helpers start from a fresh instance, so they return only what the input holds.
 */
package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Holds the feedback fetch messages.
 */
public interface GetFeedbackFetchProtos {

    /**
     * Six string fields numbered 1 to 6, each written as a length-delimited string and read back
     * by its matching tag in mergeFrom.
     */
    public static final class Fbfetch extends MessageNano {
        /**
         * Shared zero-length array; volatile so a thread that sees it non-null also sees the
         * finished array.
         */
        private static volatile GetFeedbackFetchProtos.Fbfetch[] emptyArrayCache;

        /**
         * Double-checked lazy creation: the unlocked null test keeps the common path free of
         * locking, and the second test inside the lock stops two racing threads from each creating
         * an array. A zero-length array has no contents to change, so one instance can be handed
         * to every caller.
         */
        public static GetFeedbackFetchProtos.Fbfetch[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyArrayCache == null) {
                // The same InternalNano lock guards every emptyArray in this file.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new GetFeedbackFetchProtos.Fbfetch[0];
                    }
                }
            }
            return emptyArrayCache;
        }
        /**
         * String fields hold "" rather than null after clear(); writeTo and computeSerializedSize
         * call equals on them, so setting one to null makes either method throw
         * NullPointerException.
         */
        public String fid ;
        public String ft ;
        public String fc ;
        public String at ;
        public String ap ;
        public String ac ;

        public Fbfetch() {
            clear();
        }

        /**
         * Resets every field to its default and returns this so calls can be chained; the
         * constructor calls it, so a new instance starts in the same state as a cleared one.
         */
        public GetFeedbackFetchProtos.Fbfetch clear() {
            fid = "";
            ft = "";
            fc = "";
            at = "";
            ap = "";
            ac = "";
            // -1 marks the cached serialized size as stale, so the next size query recomputes it
            // instead of returning a figure from before the reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order and skips any that equal "", so an empty
         * string and an unset field produce the same bytes and both read back as "".
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
            // Hands over to the base class after the known fields, so its output, if any, follows
            // them.
            super.writeTo(output);
        }

        /**
         * Must make the same per-field choices as writeTo: a field counted here but not written,
         * or the reverse, gives a size that does not match the bytes and breaks the length prefix
         * when this message is nested in another. Example: fid "ab" adds one tag byte, one length
         * byte and two data bytes, 4 in total.
         */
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

        /**
         * Reads tag after tag until the input ends or an end-group tag is met, storing each known
         * string field as it arrives. Fields absent from the input keep their current values, so
         * merging into a used instance mixes old and new data.
         */
        @Override
        public GetFeedbackFetchProtos.Fbfetch mergeFrom(CodedInputByteBufferNano input) throws IOException {
            for (;;) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 when no bytes are left within the current limit, which
                    // ends this message.
                    case 0:
                        return this;
                    default: {
                        // parseUnknownField skips the unrecognized field's bytes, so unknown
                        // fields are dropped; it returns false on an end-group tag, which also
                        // stops reading.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 shifted left by three bits plus wire type 2
                    // (length-delimited): 1 × 8 + 2 = 10; the later cases follow as 18, 26, 34, 42
                    // and 50 for fields 2 to 6.
                    case 10: {
                        // If the same field appears twice, the later value replaces the earlier
                        // one.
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

        /**
         * Parses a whole byte array into a new instance; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static GetFeedbackFetchProtos.Fbfetch parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
                {
            return MessageNano.mergeFrom(new GetFeedbackFetchProtos.Fbfetch(), data);
        }

        /**
         * Reads from an already positioned stream into a new instance, stopping at the stream's
         * end or its current limit.
         */
        public static GetFeedbackFetchProtos.Fbfetch parseFrom(CodedInputByteBufferNano input) throws IOException
                {
            return new GetFeedbackFetchProtos.Fbfetch().mergeFrom(input);
        }
    }

    /**
     * Request message: field 1 is a CommonProtos.CommonRequest and field 2 a Param, each written
     * as an embedded length-delimited message.
     */
    public static final class FbfetchRequest extends MessageNano {
        private static volatile GetFeedbackFetchProtos.FbfetchRequest[] emptyArrayCache;

        public static GetFeedbackFetchProtos.FbfetchRequest[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new GetFeedbackFetchProtos.FbfetchRequest[0];
                    }
                }
            }
            return emptyArrayCache;
        }
        public CommonProtos.CommonRequest base ;
        public GetFeedbackFetchProtos.Param param ;

        public FbfetchRequest() {
            clear();
        }

        public GetFeedbackFetchProtos.FbfetchRequest clear() {
            // Null means the sub-message is absent; writeTo and computeSerializedSize skip a null
            // field, so nothing is sent for it.
            base = null;
            param = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // writeMessage writes the tag, then the sub-message's length, then its bytes.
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
        public GetFeedbackFetchProtos.FbfetchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // A sub-message is created only on its first occurrence; a repeat of tag
                        // 10 merges into the same object instead of replacing it, so fields from
                        // both occurrences combine.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        if (this.param == null) {
                            this.param = new GetFeedbackFetchProtos.Param();
                        }
                        input.readMessage(this.param);
                        break;
                    }
                }
            }
        }

        public static GetFeedbackFetchProtos.FbfetchRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
                {
            return MessageNano.mergeFrom(new GetFeedbackFetchProtos.FbfetchRequest(), data);
        }

        public static GetFeedbackFetchProtos.FbfetchRequest parseFrom(CodedInputByteBufferNano input) throws IOException
                {
            return new GetFeedbackFetchProtos.FbfetchRequest().mergeFrom(input);
        }
    }

    /**
     * Response message: field 1 is a CommonProtos.CommonResponse and field 2 a repeated list of
     * Fbfetch entries, each entry written as its own tag-18 record.
     */
    public static final class FbfetchResponse extends MessageNano {
        private static volatile GetFeedbackFetchProtos.FbfetchResponse[] emptyArrayCache;

        public static GetFeedbackFetchProtos.FbfetchResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new GetFeedbackFetchProtos.FbfetchResponse[0];
                    }
                }
            }
            return emptyArrayCache;
        }
        public CommonProtos.CommonResponse base ;
        public GetFeedbackFetchProtos.Fbfetch[] fbfetch ;

        public FbfetchResponse() {
            clear();
        }

        public GetFeedbackFetchProtos.FbfetchResponse clear() {
            base = null;
            // Uses the shared empty array rather than null, so callers can read fbfetch.length
            // without a null check; code that fills the list assigns a new array instead of
            // writing into this one, which has no slots.
            fbfetch = GetFeedbackFetchProtos.Fbfetch.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Null elements inside the array are skipped, so the written count can be smaller than
            // fbfetch.length; a null array is treated as empty.
            if (this.fbfetch != null && this.fbfetch.length > 0) {
                for (int i = 0; i < this.fbfetch.length; i++) {
                    GetFeedbackFetchProtos.Fbfetch element = this.fbfetch[i];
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
            // Applies the same null and empty checks as writeTo, element by element, so the size
            // matches the bytes written.
            if (this.fbfetch != null && this.fbfetch.length > 0) {
                for (int i = 0; i < this.fbfetch.length; i++) {
                    GetFeedbackFetchProtos.Fbfetch element = this.fbfetch[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetFeedbackFetchProtos.FbfetchResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Counts how many tag-18 records follow in an unbroken run, starting with
                        // the one just read, then returns the stream to where it was. Records
                        // separated by another field are handled by a later pass through this case
                        // and appended.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.fbfetch == null ? 0 : this.fbfetch.length;
                        // The list grows by the run length and keeps earlier entries, so entries
                        // accumulate across runs and across merges rather than replacing the list.
                        GetFeedbackFetchProtos.Fbfetch[] newArray = new GetFeedbackFetchProtos.Fbfetch[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.fbfetch, 0, newArray, 0, i);
                        }
                        // Example: with 2 entries already held and a run of 3, arrayLength is 3, i
                        // starts at 2 and newArray has 5 slots. This loop fills slots 2 and 3,
                        // reading each message and then the next entry's tag 18, and slot 4 is
                        // filled below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GetFeedbackFetchProtos.Fbfetch();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new GetFeedbackFetchProtos.Fbfetch();
                        // The final entry is read without consuming another tag, because the outer
                        // loop's readTag must see the tag that follows the run; reading it here
                        // would lose that field.
                        input.readMessage(newArray[i]);
                        // Assigned only after every entry is read, so if readMessage throws
                        // partway, fbfetch still holds the old array.
                        this.fbfetch = newArray;
                        break;
                    }
                }
            }
        }

        public static GetFeedbackFetchProtos.FbfetchResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
                {
            return MessageNano.mergeFrom(new GetFeedbackFetchProtos.FbfetchResponse(), data);
        }

        public static GetFeedbackFetchProtos.FbfetchResponse parseFrom(CodedInputByteBufferNano input) throws IOException
                {
            return new GetFeedbackFetchProtos.FbfetchResponse().mergeFrom(input);
        }
    }

    /**
     * Field 1 fid and field 2 page, both strings whose default "" is left out by writeTo.
     */
    public static final class Param extends MessageNano {
        private static volatile GetFeedbackFetchProtos.Param[] emptyArrayCache;

        public static GetFeedbackFetchProtos.Param[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new GetFeedbackFetchProtos.Param[0];
                    }
                }
            }
            return emptyArrayCache;
        }
        public String fid ;
        public String page ;

        public Param() {
            clear();
        }

        public GetFeedbackFetchProtos.Param clear() {
            fid = "";
            page = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
            // Same skip rule as writeTo, so an all-empty Param measures 0 bytes plus the base
            // class's share. When nested in a request it is still written as an empty embedded
            // message, because only a null param is left out.
            if (!this.fid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.fid);
            }
            if (!this.page.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.page);
            }
            return size;
        }

        @Override
        public GetFeedbackFetchProtos.Param mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Tags 10 and 18 here are fields 1 and 2, each length-delimited; a repeated
                    // tag keeps the last value.
                    case 10: {
                        this.fid = input.readString();
                        break;
                    }
                    case 18: {
                        this.page = input.readString();
                        break;
                    }
                }
            }
        }

        public static GetFeedbackFetchProtos.Param parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
                {
            return MessageNano.mergeFrom(new GetFeedbackFetchProtos.Param(), data);
        }

        public static GetFeedbackFetchProtos.Param parseFrom(CodedInputByteBufferNano input) throws IOException
                {
            return new GetFeedbackFetchProtos.Param().mergeFrom(input);
        }
    }
}
