/*
 * Defines protocol buffer nano messages for math practice: two requests, two responses, and the
 * nested Grade, Book and Rule records that an outline response carries. OutlineResponse holds
 * Grade entries, each Grade holds Book entries, and each Book holds Rule entries, each of which is
 * a name and code pair; ExerciseResponse returns plain strings instead. Every class follows the
 * same cycle. clear() sets defaults, and writeTo() and computeSerializedSize() walk the fields in
 * ascending field number, skipping default values and null elements in the same way. mergeFrom()
 * reads tags until the input ends, appending to repeated fields and overwriting single ones.
 * Shared request and response headers and the extra entries come from CommonProtos.
 */
package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Holds the math practice messages.
 */
public interface MathPracticeProtos {

    /**
     * Named group of Rule messages. Field 1 is the name, and field 2 repeats one embedded Rule per
     * element, so a Book with three rules emits three separate field-2 records.
     */
    public static final class Book extends MessageNano {
        /**
         * Lazily created shared zero-length array, handed out by emptyArray() so that clear() in
         * Grade need not allocate a new empty array each time.
         */
        private static volatile MathPracticeProtos.Book[] _emptyArray;
        public String name;
        public MathPracticeProtos.Rule[] rules;

        /**
         * Double-checked initialization: the volatile read skips the lock once the array exists,
         * and the second null check inside the lock stops two threads from each storing their own
         * array. A zero-length array cannot be changed, so one instance can serve every caller.
         */
        public static MathPracticeProtos.Book[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MathPracticeProtos.Book[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts from clear() so name is "" rather than null, which writeTo and
         * computeSerializedSize need because they call name.equals directly; name must stay
         * non-null for the same reason.
         */
        public Book() {
            clear();
        }

        /**
         * Sets cachedSize to -1, which marks the cached serialized size as unknown so the next
         * size query recomputes it. Returns this so calls can be chained.
         */
        public MathPracticeProtos.Book clear() {
            this.name = "";
            this.rules = MathPracticeProtos.Rule.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i = 0;
            // An empty name is omitted because the empty string is the default value, and a reader
            // gets "" back when the field is absent.
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            // A null array and null elements are both skipped here and in computeSerializedSize,
            // so the size computed beforehand agrees with the bytes written.
            if (this.rules != null && this.rules.length > 0) {
                while (i < this.rules.length) {
                    MathPracticeProtos.Rule element = this.rules[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                    i++;
                }
            }
            // The superclass hook runs after the known fields, mirroring computeSerializedSize,
            // which starts from the superclass total.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                // A name of 5 ASCII characters costs 1 tag byte, 1 length byte and 5 payload
                // bytes, giving 7.
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (this.rules != null && this.rules.length > 0) {
                for (int i = 0; i < this.rules.length; i++) {
                    MathPracticeProtos.Rule element = this.rules[i];
                    if (element != null) {
                        // Each Rule is counted with its own tag and length prefix, so two rules of
                        // 4 serialized bytes each add (1 + 1 + 4) * 2 = 12.
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MathPracticeProtos.Book mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads one tag per pass until readTag returns 0 at the end of input. A field seen
            // more than once overwrites a scalar or appends to a repeated array, so merging into a
            // non-empty Book keeps its earlier rules.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // A tag is the field number shifted left three bits plus the wire type: 10 is
                // field 1 and 18 is field 2, both with wire type 2, length-delimited.
                if (tag == 10) {
                    this.name = input.readString();
                } else if (tag != 18) {
                    // Any other tag is skipped by the library. A false result means an end-group
                    // tag was read, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    int i;
                    // Counts the consecutive field-2 records starting at the current one without
                    // consuming them, so the array is sized once per run. A later, non-adjacent
                    // run of field 2 comes back through this branch and appends again.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    if (this.rules == null) {
                        i = 0;
                    } else {
                        i = this.rules.length;
                    }
                    // With 2 rules already held and 3 adjacent field-2 records, arrayLength is 3
                    // and newArray has 5 slots: slots 0 and 1 are copied, slots 2 and 3 are read
                    // in the loop, and slot 4 is read after it.
                    MathPracticeProtos.Rule[] newArray = new MathPracticeProtos.Rule[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.rules, 0, newArray, 0, i);
                    }
                    while (true) {
                        int i2 = i;
                        if (i2 >= newArray.length - 1) {
                            break;
                        }
                        newArray[i2] = new MathPracticeProtos.Rule();
                        input.readMessage(newArray[i2]);
                        // Consumes the tag of the next record in the run. The count taken above
                        // guarantees this is another field-2 tag, so its value is not checked.
                        input.readTag();
                        i = i2 + 1;
                    }
                    // The last element is read outside the loop, with no input.readTag() call after it. The
                    // outer loop makes that call next.
                    newArray[newArray.length - 1] = new MathPracticeProtos.Rule();
                    input.readMessage(newArray[newArray.length - 1]);
                    // The old array is replaced rather than written into, so the shared array from
                    // emptyArray() is never modified.
                    this.rules = newArray;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh Book; malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static MathPracticeProtos.Book parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MathPracticeProtos.Book(), data);
        }

        /**
         * Reads from the input's current position until readTag returns 0, so the caller must have
         * limited the input to this message's bytes.
         */
        public static MathPracticeProtos.Book parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MathPracticeProtos.Book().mergeFrom(input);
        }
    }

    /**
     * Response carrying a common header in field 1 and a list of exercise strings in field 2, each
     * string written as its own field-2 record.
     */
    public static final class ExerciseResponse extends MessageNano {
        private static volatile MathPracticeProtos.ExerciseResponse[] _emptyArray;
        /**
         * Left null by clear(). It is written only when set, and it is created on demand while
         * parsing.
         */
        public CommonProtos.CommonResponse base;
        public String[] exercises;

        public static MathPracticeProtos.ExerciseResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MathPracticeProtos.ExerciseResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExerciseResponse() {
            clear();
        }

        public MathPracticeProtos.ExerciseResponse clear() {
            this.base = null;
            // Uses the library's shared empty String array instead of allocating one, keeping
            // exercises non-null after clear().
            this.exercises = WireFormatNano.EMPTY_STRING_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i = 0;
            // A null header writes nothing, so a reader sees base as null again. A header that is
            // set but empty still writes its tag and a zero length.
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.exercises != null && this.exercises.length > 0) {
                while (i < this.exercises.length) {
                    String element = this.exercises[i];
                    // Null strings are skipped here and are also left out of dataCount in
                    // computeSerializedSize.
                    if (element != null) {
                        output.writeString(2, element);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int dataCount;
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            // A null or empty exercises array adds nothing beyond the header and superclass sizes.
            if (this.exercises == null || this.exercises.length <= 0) {
                return size;
            }
            // dataSize sums each string's length prefix and UTF-8 bytes, and dataCount2 counts the
            // non-null strings, each of which also needs one tag byte.
            int dataSize = 0;
            int dataCount2 = 0;
            int i = 0;
            while (true) {
                // dataCount is refreshed from dataCount2 at the top of each pass, so when i
                // reaches the end it holds the final count of non-null strings.
                dataCount = dataCount2;
                if (i >= this.exercises.length) {
                    break;
                }
                String element = this.exercises[i];
                if (element != null) {
                    dataCount2 = dataCount + 1;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                } else {
                    dataCount2 = dataCount;
                }
                i++;
            }
            // The field-2 tag is 18, below 128, so it fits in one varint byte. Two strings of 3
            // and 10 ASCII characters give (1 + 3) + (1 + 10) + 2 * 1 = 17 bytes on top of the
            // header.
            return size + dataSize + (dataCount * 1);
        }

        @Override
        public MathPracticeProtos.ExerciseResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Merges into an existing header rather than replacing it, so header fields set
                // before parsing survive unless the input overrides them.
                if (tag == 10) {
                    if (this.base == null) {
                        this.base = new CommonProtos.CommonResponse();
                    }
                    input.readMessage(this.base);
                } else if (tag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    int i;
                    // With no strings held and 4 adjacent field-2 records, arrayLength is 4 and i
                    // starts at 0. The loop fills slots 0 to 2, and the read after it fills slot
                    // 3.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    if (this.exercises == null) {
                        i = 0;
                    } else {
                        i = this.exercises.length;
                    }
                    // New strings are appended after the existing ones. The final string is read after
                    // the loop, with no input.readTag() call following it.
                    String[] newArray = new String[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.exercises, 0, newArray, 0, i);
                    }
                    while (true) {
                        int i2 = i;
                        if (i2 >= newArray.length - 1) {
                            break;
                        }
                        newArray[i2] = input.readString();
                        // Consumes the tag of the next string in the counted run before that
                        // string is read.
                        input.readTag();
                        i = i2 + 1;
                    }
                    newArray[newArray.length - 1] = input.readString();
                    // Replaces the array rather than writing into the old one, which may be the
                    // library's shared empty array.
                    this.exercises = newArray;
                }
            }
        }

        public static MathPracticeProtos.ExerciseResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MathPracticeProtos.ExerciseResponse(), data);
        }

        public static MathPracticeProtos.ExerciseResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MathPracticeProtos.ExerciseResponse().mergeFrom(input);
        }
    }

    /**
     * Request with a common header in field 1, a rule code string in field 2, a count in field 3
     * as a varint, and repeated extra entries under field number 99.
     */
    public static final class GetExercisesRequest extends MessageNano {
        private static volatile MathPracticeProtos.GetExercisesRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        /**
         * Written as a signed 32-bit varint. Zero is omitted, and a negative value takes ten bytes
         * on the wire.
         */
        public int count;
        /**
         * Field 99 needs a two-byte tag, 794, which is 99 shifted left three bits plus wire type
         * 2.
         */
        public CommonProtos.Entry[] extra;
        public String ruleCode;

        public static MathPracticeProtos.GetExercisesRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MathPracticeProtos.GetExercisesRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetExercisesRequest() {
            clear();
        }

        /**
         * Restores every field, so reusing a request after clear() sends none of the previous
         * values.
         */
        public MathPracticeProtos.GetExercisesRequest clear() {
            this.base = null;
            this.ruleCode = "";
            this.count = 0;
            this.extra = CommonProtos.Entry.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i = 0;
            // Fields are written in field-number order 1, 2, 3 and then 99, matching the order
            // they are summed in computeSerializedSize.
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (!this.ruleCode.equals("")) {
                output.writeString(2, this.ruleCode);
            }
            // A count of 0 is not written, so a reader cannot tell zero from absent.
            if (this.count != 0) {
                output.writeInt32(3, this.count);
            }
            if (this.extra != null && this.extra.length > 0) {
                while (i < this.extra.length) {
                    CommonProtos.Entry element = this.extra[i];
                    if (element != null) {
                        // Each non-null entry is its own field-99 record; null slots write
                        // nothing.
                        output.writeMessage(99, element);
                    }
                    i++;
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
            if (!this.ruleCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.ruleCode);
            }
            if (this.count != 0) {
                // computeInt32Size adds one tag byte to the varint length: a count of 10 costs 2
                // bytes, and 300 costs 3.
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.count);
            }
            if (this.extra != null && this.extra.length > 0) {
                for (int i = 0; i < this.extra.length; i++) {
                    CommonProtos.Entry element = this.extra[i];
                    if (element != null) {
                        // Each entry costs two tag bytes plus its length prefix and body, because
                        // tag 794 does not fit in one varint byte.
                        size += CodedOutputByteBufferNano.computeMessageSize(99, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MathPracticeProtos.GetExercisesRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.base == null) {
                        this.base = new CommonProtos.CommonRequest();
                    }
                    input.readMessage(this.base);
                } else if (tag == 18) {
                    // A repeated ruleCode field keeps only the last value read.
                    this.ruleCode = input.readString();
                } else if (tag == 24) {
                    this.count = input.readInt32();
                } else if (tag != 794) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    int i;
                    // Counts the adjacent field-99 records without consuming them. With 1 entry
                    // held and 2 such records following, newArray gets 3 slots: slot 0 is copied,
                    // slot 1 is read in the loop, and slot 2 is read after it.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 794);
                    if (this.extra == null) {
                        i = 0;
                    } else {
                        i = this.extra.length;
                    }
                    CommonProtos.Entry[] newArray = new CommonProtos.Entry[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.extra, 0, newArray, 0, i);
                    }
                    while (true) {
                        int i2 = i;
                        if (i2 >= newArray.length - 1) {
                            break;
                        }
                        newArray[i2] = new CommonProtos.Entry();
                        input.readMessage(newArray[i2]);
                        // Consumes the next field-99 tag of the counted run; its value is not
                        // rechecked.
                        input.readTag();
                        i = i2 + 1;
                    }
                    // The last entry is read outside the loop, with no input.readTag() call after it. The
                    // outer loop makes that call next.
                    newArray[newArray.length - 1] = new CommonProtos.Entry();
                    input.readMessage(newArray[newArray.length - 1]);
                    // Replaces the array instead of modifying it, so the shared empty array from
                    // CommonProtos.Entry.emptyArray() stays empty.
                    this.extra = newArray;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh request; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static MathPracticeProtos.GetExercisesRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MathPracticeProtos.GetExercisesRequest(), data);
        }

        public static MathPracticeProtos.GetExercisesRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MathPracticeProtos.GetExercisesRequest().mergeFrom(input);
        }
    }

    /**
     * Request carrying only a common header in field 1 and repeated extra entries in field 99.
     * With the header null and no entries, it serializes to zero bytes from these fields.
     */
    public static final class GetOutlineRequest extends MessageNano {
        private static volatile MathPracticeProtos.GetOutlineRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public CommonProtos.Entry[] extra;

        public static MathPracticeProtos.GetOutlineRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MathPracticeProtos.GetOutlineRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetOutlineRequest() {
            clear();
        }

        public MathPracticeProtos.GetOutlineRequest clear() {
            this.base = null;
            // Shares the Entry class's empty array, so extra is never null after clear() and needs
            // no allocation.
            this.extra = CommonProtos.Entry.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i = 0;
            // The header is the only field-1 record; a null header is left off the wire entirely.
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.extra != null && this.extra.length > 0) {
                while (i < this.extra.length) {
                    CommonProtos.Entry element = this.extra[i];
                    if (element != null) {
                        // Uses the two-byte tag for field 99, the same numbering
                        // GetExercisesRequest uses for its extra entries.
                        output.writeMessage(99, element);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                // computeMessageSize asks the header for its own size, which also caches it there
                // before writeTo emits the length prefix.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.extra != null && this.extra.length > 0) {
                for (int i = 0; i < this.extra.length; i++) {
                    CommonProtos.Entry element = this.extra[i];
                    if (element != null) {
                        // Two extra entries of 6 serialized bytes each add (2 + 1 + 6) * 2 = 18,
                        // counting two tag bytes and one length byte apiece.
                        size += CodedOutputByteBufferNano.computeMessageSize(99, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MathPracticeProtos.GetOutlineRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Creates the header only when first seen and merges later field-1 records
                    // into the same object.
                    if (this.base == null) {
                        this.base = new CommonProtos.CommonRequest();
                    }
                    input.readMessage(this.base);
                } else if (tag != 794) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    int i;
                    // Counts the run of adjacent field-99 records so the merged array is allocated
                    // once. Entries already held are kept and new ones follow them.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 794);
                    if (this.extra == null) {
                        i = 0;
                    } else {
                        i = this.extra.length;
                    }
                    CommonProtos.Entry[] newArray = new CommonProtos.Entry[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.extra, 0, newArray, 0, i);
                    }
                    while (true) {
                        int i2 = i;
                        if (i2 >= newArray.length - 1) {
                            break;
                        }
                        newArray[i2] = new CommonProtos.Entry();
                        input.readMessage(newArray[i2]);
                        // Consumes the next field-99 tag of the counted run before the next entry
                        // is read.
                        input.readTag();
                        i = i2 + 1;
                    }
                    // The last entry is read after the loop, with no input.readTag() call following it.
                    newArray[newArray.length - 1] = new CommonProtos.Entry();
                    input.readMessage(newArray[newArray.length - 1]);
                    this.extra = newArray;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh GetOutlineRequest; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static MathPracticeProtos.GetOutlineRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MathPracticeProtos.GetOutlineRequest(), data);
        }

        public static MathPracticeProtos.GetOutlineRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MathPracticeProtos.GetOutlineRequest().mergeFrom(input);
        }
    }

    /**
     * Named group of Book messages, with the name in field 1 and one embedded Book per field-2
     * record, one level above Book in an outline.
     */
    public static final class Grade extends MessageNano {
        private static volatile MathPracticeProtos.Grade[] _emptyArray;
        public MathPracticeProtos.Book[] books;
        public String name;

        public static MathPracticeProtos.Grade[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MathPracticeProtos.Grade[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Grade() {
            clear();
        }

        public MathPracticeProtos.Grade clear() {
            this.name = "";
            // Shares Book's empty array, so books is never null after clear().
            this.books = MathPracticeProtos.Book.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i = 0;
            // Like Book, this relies on name being non-null; clear() guarantees that, and
            // assigning null afterwards would fail here.
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (this.books != null && this.books.length > 0) {
                while (i < this.books.length) {
                    MathPracticeProtos.Book element = this.books[i];
                    if (element != null) {
                        // Each Book is length-prefixed, and its bytes include all of its rules.
                        output.writeMessage(2, element);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (this.books != null && this.books.length > 0) {
                for (int i = 0; i < this.books.length; i++) {
                    MathPracticeProtos.Book element = this.books[i];
                    if (element != null) {
                        // computeMessageSize asks each Book for its size, which in turn sizes each
                        // of its rules, so sizing a Grade walks every nested level below it.
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MathPracticeProtos.Grade mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.name = input.readString();
                } else if (tag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    int i;
                    // Counts the adjacent field-2 records without consuming them. With 0 books
                    // held and 1 record, newArray has one slot, the loop does not run, and the
                    // read after the loop fills slot 0.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    if (this.books == null) {
                        i = 0;
                    } else {
                        i = this.books.length;
                    }
                    MathPracticeProtos.Book[] newArray = new MathPracticeProtos.Book[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.books, 0, newArray, 0, i);
                    }
                    while (true) {
                        int i2 = i;
                        if (i2 >= newArray.length - 1) {
                            break;
                        }
                        newArray[i2] = new MathPracticeProtos.Book();
                        input.readMessage(newArray[i2]);
                        // Consumes the next field-2 tag of the run; the count above ensures it
                        // belongs to another Book.
                        input.readTag();
                        i = i2 + 1;
                    }
                    // The last book is read outside the loop, with no input.readTag() call after it.
                    newArray[newArray.length - 1] = new MathPracticeProtos.Book();
                    input.readMessage(newArray[newArray.length - 1]);
                    // The new array replaces the old one, so books from earlier merges stay at the
                    // front.
                    this.books = newArray;
                }
            }
        }

        public static MathPracticeProtos.Grade parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MathPracticeProtos.Grade(), data);
        }

        public static MathPracticeProtos.Grade parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MathPracticeProtos.Grade().mergeFrom(input);
        }
    }

    /**
     * Top of the outline tree: a common response header in field 1 and one Grade per field-2
     * record, each Grade holding Books and each Book holding Rules.
     */
    public static final class OutlineResponse extends MessageNano {
        private static volatile MathPracticeProtos.OutlineResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public MathPracticeProtos.Grade[] grades;

        public static MathPracticeProtos.OutlineResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MathPracticeProtos.OutlineResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OutlineResponse() {
            clear();
        }

        public MathPracticeProtos.OutlineResponse clear() {
            this.base = null;
            // Shares Grade's empty array, so grades is never null after clear().
            this.grades = MathPracticeProtos.Grade.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i = 0;
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.grades != null && this.grades.length > 0) {
                while (i < this.grades.length) {
                    MathPracticeProtos.Grade element = this.grades[i];
                    if (element != null) {
                        // Each Grade is written with its whole nested tree of books and rules
                        // inside one length-delimited record.
                        output.writeMessage(2, element);
                    }
                    i++;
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
            if (this.grades != null && this.grades.length > 0) {
                for (int i = 0; i < this.grades.length; i++) {
                    MathPracticeProtos.Grade element = this.grades[i];
                    if (element != null) {
                        // Sizing each Grade descends through its books and rules, so this total
                        // covers the entire outline.
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MathPracticeProtos.OutlineResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // The header is created once and merged on later field-1 records rather than
                    // replaced.
                    if (this.base == null) {
                        this.base = new CommonProtos.CommonResponse();
                    }
                    input.readMessage(this.base);
                } else if (tag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    int i;
                    // With 3 grades held and 2 adjacent field-2 records, arrayLength is 2 and
                    // newArray has 5 slots: slots 0 to 2 are copied, slot 3 is read in the loop,
                    // and slot 4 is read after it.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    if (this.grades == null) {
                        i = 0;
                    } else {
                        i = this.grades.length;
                    }
                    MathPracticeProtos.Grade[] newArray = new MathPracticeProtos.Grade[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.grades, 0, newArray, 0, i);
                    }
                    while (true) {
                        int i2 = i;
                        if (i2 >= newArray.length - 1) {
                            break;
                        }
                        newArray[i2] = new MathPracticeProtos.Grade();
                        input.readMessage(newArray[i2]);
                        // Consumes the next field-2 tag of the counted run before the next Grade
                        // is read.
                        input.readTag();
                        i = i2 + 1;
                    }
                    // The last grade is read after the loop, with no readTag() call after it; the
                    // outer loop reads the following tag.
                    newArray[newArray.length - 1] = new MathPracticeProtos.Grade();
                    input.readMessage(newArray[newArray.length - 1]);
                    this.grades = newArray;
                }
            }
        }

        public static MathPracticeProtos.OutlineResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MathPracticeProtos.OutlineResponse(), data);
        }

        public static MathPracticeProtos.OutlineResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MathPracticeProtos.OutlineResponse().mergeFrom(input);
        }
    }

    /**
     * Leaf of the outline tree: a name in field 1 and a code in field 2, both strings that are
     * omitted when empty.
     */
    public static final class Rule extends MessageNano {
        private static volatile MathPracticeProtos.Rule[] _emptyArray;
        public String code;
        public String name;

        public static MathPracticeProtos.Rule[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MathPracticeProtos.Rule[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Rule() {
            clear();
        }

        public MathPracticeProtos.Rule clear() {
            this.name = "";
            // Both strings start as "", which writeTo and computeSerializedSize need because they
            // call equals on them directly.
            this.code = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // With both strings empty, only the superclass contributes output, and the message is
            // sent as a zero-length body inside its parent.
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.code.equals("")) {
                output.writeString(2, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (!this.code.equals("")) {
                // Returning early when code is set gives the same total as adding to size and
                // falling through.
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.code);
            }
            return size;
        }

        @Override
        public MathPracticeProtos.Rule mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.name = input.readString();
                } else if (tag != 18) {
                    // Unknown tags are skipped, and an end-group tag ends the message early with
                    // whatever was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Only tag 18 reaches here, since the test above sends every other tag to the
                    // skip branch. A repeated code field keeps the last value read.
                    this.code = input.readString();
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh Rule; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static MathPracticeProtos.Rule parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MathPracticeProtos.Rule(), data);
        }

        /**
         * Reads until readTag returns 0, so when the input holds more than one message the caller
         * must limit it to this message's bytes.
         */
        public static MathPracticeProtos.Rule parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MathPracticeProtos.Rule().mergeFrom(input);
        }
    }
}
