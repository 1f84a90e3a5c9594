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
public final class UploadPrintLogProtos$GetUseLogResp extends
		MessageNano {
	private static volatile UploadPrintLogProtos$GetUseLogResp[] _emptyArray;

	// Field of base.
	public com.iflytek.printer.blc.pb.nano.CommonProtos.CommonResponse base;

	/**
	 * Shared zero-length array, built once under the lock; volatile makes the write visible to
	 * other threads.
	 */
	public static UploadPrintLogProtos$GetUseLogResp[] emptyArray() {
		// Lazily initializes the empty array
		if (_emptyArray == null) {
			synchronized (InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new UploadPrintLogProtos$GetUseLogResp[0];
				}
			}
		}
		return _emptyArray;
	}


	public UploadPrintLogProtos$GetUseLogResp() {
		clear();
	}

	public UploadPrintLogProtos$GetUseLogResp clear() {
		base = null;
		// -1 marks the cached size as stale.
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
		// A null base is left out of the output.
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
	public UploadPrintLogProtos$GetUseLogResp mergeFrom(
			CodedInputByteBufferNano input) throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
					return this;
				case 10: {
					// Later base fields merge into the same object rather than replacing it.
					if (base == null) {
						base = new com.iflytek.printer.blc.pb.nano.CommonProtos.CommonResponse();
					}
					input.readMessage(base);
					break;
				}
				default: {
					// Unknown tags are skipped; false ends parsing at an end-group tag.
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
			}
		}
	}

	public static UploadPrintLogProtos$GetUseLogResp parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new UploadPrintLogProtos$GetUseLogResp(), data);
	}

	public static UploadPrintLogProtos$GetUseLogResp parseFrom(CodedInputByteBufferNano input) throws IOException {
		return new UploadPrintLogProtos$GetUseLogResp().mergeFrom(input);
	}
}
