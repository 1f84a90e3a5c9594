/*
 * A nano-protobuf message pairing type and code strings (fields 1 and 2) with a repeated list of
 * CommonProtos$Entry controls (field 3). Unlike the request and response messages here, writeTo
 * emits type and code even when empty, and computeSerializedSize counts them unconditionally to
 * match. mergeFrom keeps the last value seen for each string and appends control entries to those
 * already present.
 */
package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ActiveProtos$ParamConf extends MessageNano {

    private static volatile ActiveProtos$ParamConf[] emptyArrayCache;

    /**
     * A shared zero-length array, built once under the library's lazy-init lock with
     * double-checked locking.
     */
    public static ActiveProtos$ParamConf[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new ActiveProtos$ParamConf[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public String type = "";
    public String code = "";
    /**
     * Starts as the shared empty array; clear resets it the same way, dropping earlier entries.
     */
    public CommonProtos$Entry[] ctrls = CommonProtos$Entry.emptyArray();

    public ActiveProtos$ParamConf() {
        clear();
    }

    public final ActiveProtos$ParamConf clear() {
        type = "";
        code = "";
        ctrls = CommonProtos$Entry.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Both strings are written unconditionally, so an empty string still costs a tag byte and
        // a zero length byte on the wire.
        output.writeString(1, this.type);
        output.writeString(2, this.code);
        if (this.ctrls != null && this.ctrls.length > 0) {
            for (int i = 0; i < this.ctrls.length; i++) {
                CommonProtos$Entry element = this.ctrls[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Always counts both strings, matching the unconditional writes in writeTo.
        int size = super.computeSerializedSize()
                + CodedOutputByteBufferNano.computeStringSize(1, this.type)
                + CodedOutputByteBufferNano.computeStringSize(2, this.code);
        if (this.ctrls != null && this.ctrls.length > 0) {
            for (int i = 0; i < this.ctrls.length; i++) {
                CommonProtos$Entry element = this.ctrls[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public final ActiveProtos$ParamConf mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.type = input.readString();
                    break;
                }
                case 18: {
                    this.code = input.readString();
                    break;
                }
                case 26: {
                    // Counts consecutive field-3 entries from here, then rewinds, so the array
                    // grows once per run. For example, 1 existing control and 2 new ones give an
                    // array of length 3.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    CommonProtos$Entry[] newArray = new CommonProtos$Entry[
                            (this.ctrls == null ? 0 : this.ctrls.length) + arrayLength];
                    if (this.ctrls != null) {
                        System.arraycopy(this.ctrls, 0, newArray, 0, this.ctrls.length);
                    }
                    // readTag after each entry but the last consumes the next entry's tag; the tag
                    // after the last entry is left for the outer loop.
                    for (int i = this.ctrls == null ? 0 : this.ctrls.length; i < newArray.length - 1; i++) {
                        newArray[i] = new CommonProtos$Entry();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[newArray.length - 1] = new CommonProtos$Entry();
                    input.readMessage(newArray[newArray.length - 1]);
                    this.ctrls = newArray;
                    break;
                }
                default: {
                    // Unknown fields are skipped; a false result, as for an end-group tag, ends
                    // parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static ActiveProtos$ParamConf parseFrom(byte[] data) throws IOException {
        return mergeFrom(new ActiveProtos$ParamConf(), data);
    }

    /**
     * Reads from an existing stream into a fresh message until the stream ends or an end-group tag
     * appears.
     */
    public static ActiveProtos$ParamConf parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ActiveProtos$ParamConf().mergeFrom(input);
    }
}
