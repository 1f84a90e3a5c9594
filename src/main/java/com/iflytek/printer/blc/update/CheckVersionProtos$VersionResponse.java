/*
 * Response message for the version check, carrying an optional common response in field 1 and an
 * optional UpdateInfo in field 2, both as length-delimited nested messages. Each is written only
 * when non-null. mergeFrom creates a nested object the first time its tag appears, so a response
 * without update data parses with updateInfo still null, and callers must check for that.
 */
package com.iflytek.printer.blc.update;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;
import com.iflytek.printer.blc.pb.nano.CommonProtos;

public final class CheckVersionProtos$VersionResponse extends MessageNano {

	private static volatile CheckVersionProtos$VersionResponse[] _emptyArray;

	public static CheckVersionProtos$VersionResponse[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new CheckVersionProtos$VersionResponse[0];
				}
			}
		}
		return _emptyArray;
	}

	public CommonProtos.CommonResponse base;

	/**
	 * Null after clear and after parsing bytes that lack field 2.
	 */
	public CheckVersionProtos$UpdateInfo updateInfo;

	public CheckVersionProtos$VersionResponse() {
		clear();
	}

	public CheckVersionProtos$VersionResponse clear() {
		base = null;
		updateInfo = null;
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
			throws IOException {
		if (this.base != null) {
			output.writeMessage(1, this.base);
		}
		// computeSerializedSize must use the same null tests, because its total becomes the cached
		// length of this message.
		if (this.updateInfo != null) {
			output.writeMessage(2, this.updateInfo);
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
		if (this.updateInfo != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(2,
					this.updateInfo);
		}
		return size;
	}

	@Override
	public CheckVersionProtos$VersionResponse mergeFrom(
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
			case 10: {
				if (this.base == null) {
					this.base = new CommonProtos.CommonResponse();
				}
				input.readMessage(this.base);
				break;
			}
			// Tag 18 is field 2 with wire type 2, as 2*8+2. A second occurrence merges into the
			// same UpdateInfo: strings present in the later copy overwrite earlier ones, and the
			// rest keep their earlier values.
			case 18: {
				if (this.updateInfo == null) {
					this.updateInfo = new CheckVersionProtos$UpdateInfo();
				}
				input.readMessage(this.updateInfo);
				break;
			}
			}
		}
	}

	public static CheckVersionProtos$VersionResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new CheckVersionProtos$VersionResponse(),
				data);
	}

	public static CheckVersionProtos$VersionResponse parseFrom(
			CodedInputByteBufferNano input) throws IOException {
		return new CheckVersionProtos$VersionResponse().mergeFrom(input);
	}
}
