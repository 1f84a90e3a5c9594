/*
 * Request message for the version check: an optional nested common request in field 1 and an int
 * flag in field 2, encoded with the protobuf nano library. writeTo and computeSerializedSize skip
 * the same values, a null message and a zero int. mergeFrom reverses them, leaving base null and
 * isAuto 0 when the bytes omit those fields.
 */
package com.iflytek.printer.blc.update;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;
import com.iflytek.printer.blc.pb.nano.CommonProtos;

public final class CheckVersionProtos$VersionRequest extends MessageNano {

	private static volatile CheckVersionProtos$VersionRequest[] _emptyArray;

	public static CheckVersionProtos$VersionRequest[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new CheckVersionProtos$VersionRequest[0];
				}
			}
		}
		return _emptyArray;
	}

	/**
	 * Null means the field is left out of the encoding entirely; mergeFrom creates it when tag 10
	 * appears.
	 */
	public CommonProtos.CommonRequest base;

	// 是否进行自动更新
	public int isAuto;

	public CheckVersionProtos$VersionRequest() {
		clear();
	}

	public CheckVersionProtos$VersionRequest clear() {
		base = null;
		isAuto = 0;
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
			throws IOException {
		if (this.base != null) {
			output.writeMessage(1, this.base);
		}
		// A zero flag is not written, so a receiver cannot tell 0 from an unset field.
		if (this.isAuto != 0) {
			output.writeInt32(2, this.isAuto);
		}
		super.writeTo(output);
	}

	@Override
	protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.base != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(1,
					this.base);
		}
		if (this.isAuto != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(2,
					this.isAuto);
		}
		return size;
	}

	@Override
	public CheckVersionProtos$VersionRequest mergeFrom(
			CodedInputByteBufferNano input) throws IOException {
		while (true) {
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
			// Tag 10 is field 1 with wire type 2. An existing base is merged into rather than
			// replaced, so repeated occurrences combine their fields.
			case 10: {
				if (this.base == null) {
					this.base = new CommonProtos.CommonRequest();
				}
				input.readMessage(this.base);
				break;
			}
			// Tag 16 is field 2 with varint wire type 0, as 2*8+0.
			case 16: {
				this.isAuto = input.readInt32();
				break;
			}
			}
		}
	}

	public static CheckVersionProtos$VersionRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new CheckVersionProtos$VersionRequest(),
				data);
	}

	public static CheckVersionProtos$VersionRequest parseFrom(
			CodedInputByteBufferNano input) throws IOException {
		return new CheckVersionProtos$VersionRequest().mergeFrom(input);
	}
}
