/*
 * A nano-protobuf response carrying an optional CommonResponse (field 1), a serverTime string
 * (field 2) and a repeated list of ParamConf entries (field 3). Serialization writes base only
 * when set, serverTime only when non-empty, and each non-null config element in order.
 * computeSerializedSize follows the same rules. mergeFrom appends parsed config entries to any
 * already present instead of replacing them.
 */
package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ActiveProtos$ActiveResponse extends MessageNano {

    /**
     * A lazily created shared empty array, guarded by the library's lazy-init lock with
     * double-checked locking.
     */
    private static volatile ActiveProtos$ActiveResponse[] emptyArrayCache;

    public static ActiveProtos$ActiveResponse[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new ActiveProtos$ActiveResponse[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public CommonProtos$CommonResponse base = null;
    public String serverTime = "";
    /**
     * Starts as the shared empty array, and clear restores it; writeTo still tolerates null.
     */
    public ActiveProtos$ParamConf[] config = ActiveProtos$ParamConf.emptyArray();

    public ActiveProtos$ActiveResponse() {
        clear();
    }

    public final ActiveProtos$ActiveResponse clear() {
        base = null;
        serverTime = "";
        config = ActiveProtos$ParamConf.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        if (!this.serverTime.equals("")) {
            output.writeString(2, this.serverTime);
        }
        if (this.config != null && this.config.length > 0) {
            // Null slots are skipped, so an array containing nulls serializes like the same array
            // without them.
            for (int i = 0; i < this.config.length; i++) {
                ActiveProtos$ParamConf element = this.config[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (!this.serverTime.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.serverTime);
        }
        if (this.config != null && this.config.length > 0) {
            for (int i = 0; i < this.config.length; i++) {
                ActiveProtos$ParamConf element = this.config[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public final ActiveProtos$ActiveResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Merging into an existing base overlays the new fields on it.
                    if (this.base == null) {
                        this.base = new CommonProtos$CommonResponse();
                    }
                    input.readMessage(this.base);
                    break;
                }
                case 18: {
                    this.serverTime = input.readString();
                    break;
                }
                case 26: {
                    // Counts how many consecutive field-3 entries start here, then rewinds, so the
                    // array grows once for the whole run. For example, 2 existing configs and a
                    // run of 3 give an array of 5, with slots 2 to 4 filled.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    ActiveProtos$ParamConf[] newArray = new ActiveProtos$ParamConf[
                            (this.config == null ? 0 : this.config.length) + arrayLength];
                    if (this.config != null) {
                        System.arraycopy(this.config, 0, newArray, 0, this.config.length);
                    }
                    // For every entry but the last, readTag consumes the tag that begins the next
                    // entry; the tag after the last entry is read by the outer loop.
                    for (int i = this.config == null ? 0 : this.config.length; i < newArray.length - 1; i++) {
                        newArray[i] = new ActiveProtos$ParamConf();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[newArray.length - 1] = new ActiveProtos$ParamConf();
                    input.readMessage(newArray[newArray.length - 1]);
                    // Replaces the field with the grown array; the earlier array is only copied
                    // from, not modified.
                    this.config = newArray;
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh message through MessageNano.mergeFrom.
     */
    public static ActiveProtos$ActiveResponse parseFrom(byte[] data) throws IOException {
        return mergeFrom(new ActiveProtos$ActiveResponse(), data);
    }

    public static ActiveProtos$ActiveResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ActiveProtos$ActiveResponse().mergeFrom(input);
    }
}
