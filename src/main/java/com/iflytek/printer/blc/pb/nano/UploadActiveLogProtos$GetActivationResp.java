package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Response with only an optional base, field 1.
 */
public final class UploadActiveLogProtos$GetActivationResp extends
		MessageNano {
	private static volatile UploadActiveLogProtos$GetActivationResp[] _emptyArray;

	// Field of base.
	public com.iflytek.printer.blc.pb.nano.CommonProtos.CommonResponse base;

	/**
	 * One shared zero-length array is created under the lock; volatile publishes it to other
	 * threads.
	 */
	public static UploadActiveLogProtos$GetActivationResp[] emptyArray() {
		// Lazily initializes the empty array
		if (_emptyArray == null) {
			synchronized (InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new UploadActiveLogProtos$GetActivationResp[0];
				}
			}
		}
		return _emptyArray;
	}


	public UploadActiveLogProtos$GetActivationResp() {
		clear();
	}

	public UploadActiveLogProtos$GetActivationResp clear() {
		base = null;
		// -1 marks the cached size as stale so it is recomputed.
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
		// A null base is omitted entirely.
		if (base != null) {
			output.writeMessage(1, base);
		}
		super.writeTo(output);
	}

	@Override
	protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (base != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(1, base);
		}
		return size;
	}

	@Override
	public UploadActiveLogProtos$GetActivationResp mergeFrom(
			CodedInputByteBufferNano input) throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
					return this;
				case 10: {
					// A second base field merges into the existing one rather than replacing it.
					if (base == null) {
						base = new com.iflytek.printer.blc.pb.nano.CommonProtos.CommonResponse();
					}
					input.readMessage(base);
					break;
				}
				default: {
					// Unknown tags are skipped; parsing stops only at end of input or an end-group
					// tag.
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
			}
		}
	}

	public static UploadActiveLogProtos$GetActivationResp parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new UploadActiveLogProtos$GetActivationResp(), data);
	}

	public static UploadActiveLogProtos$GetActivationResp parseFrom(CodedInputByteBufferNano input) throws IOException {
		return new UploadActiveLogProtos$GetActivationResp().mergeFrom(input);
	}
}
