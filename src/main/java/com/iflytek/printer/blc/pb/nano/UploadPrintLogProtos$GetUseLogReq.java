package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Request with optional base (field 1), repeated Log records (field 2) and repeated extra entries
 * (field 99).
 */
public final class UploadPrintLogProtos$GetUseLogReq extends
		MessageNano {
	private static volatile UploadPrintLogProtos$GetUseLogReq[] _emptyArray;

	// Field of log.
	public UploadPrintLogProtos$Log[] log;

	// Field of base.
	public com.iflytek.printer.blc.pb.nano.CommonProtos.CommonRequest base;

	// Field of extra.
	public com.iflytek.printer.blc.pb.nano.CommonProtos.Entry[] extra;

	public static UploadPrintLogProtos$GetUseLogReq[] emptyArray() {
		// Lazily initializes the empty array
		if (_emptyArray == null) {
			synchronized (InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new UploadPrintLogProtos$GetUseLogReq[0];
				}
			}
		}
		return _emptyArray;
	}


	public UploadPrintLogProtos$GetUseLogReq() {
		clear();
	}

	public UploadPrintLogProtos$GetUseLogReq clear() {
		base = null;
		// Repeated fields reset to shared empty arrays, so they are not null after clear().
		log = UploadPrintLogProtos$Log.emptyArray();
		extra = com.iflytek.printer.blc.pb.nano.CommonProtos.Entry.emptyArray();
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
		if (base != null) {
			output.writeMessage(1, base);
		}
		// Null elements are skipped; an empty array writes nothing.
		if (log != null && log.length > 0) {
			for (int i = 0; i < log.length; i++) {
				UploadPrintLogProtos$Log element = log[i];
				if (element != null) {
					output.writeMessage(2, element);
				}
			}
		}
		if (extra != null && extra.length > 0) {
			for (int i = 0; i < extra.length; i++) {
				com.iflytek.printer.blc.pb.nano.CommonProtos.Entry element = extra[i];
				if (element != null) {
					output.writeMessage(99, element);
				}
			}
		}
		super.writeTo(output);
	}

	@Override
	protected int computeSerializedSize() {
		// Has to match writeTo term for term, null skips included, or length prefixes break.
		int size = super.computeSerializedSize();
		if (base != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(1, base);
		}
		if (log != null && log.length > 0) {
			for (int i = 0; i < log.length; i++) {
				UploadPrintLogProtos$Log element = log[i];
				if (element != null) {
					size += CodedOutputByteBufferNano.computeMessageSize(2, element);
				}
			}
		}
		if (extra != null && extra.length > 0) {
			for (int i = 0; i < extra.length; i++) {
				com.iflytek.printer.blc.pb.nano.CommonProtos.Entry element = extra[i];
				if (element != null) {
					size += CodedOutputByteBufferNano.computeMessageSize(99, element);
				}
			}
		}
		return size;
	}

	@Override
	public UploadPrintLogProtos$GetUseLogReq mergeFrom(
			CodedInputByteBufferNano input) throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
					return this;
				case 10: {
					// Repeated base occurrences merge into one message.
					if (base == null) {
						base = new com.iflytek.printer.blc.pb.nano.CommonProtos.CommonRequest();
					}
					input.readMessage(base);
					break;
				}
				case 18: {
					// Looks ahead at how many consecutive field-2 entries follow; they are
					// appended after any logs already held.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
					int i = log == null ? 0 : log.length;
					UploadPrintLogProtos$Log[] newArray = new UploadPrintLogProtos$Log[i + arrayLength];
					if (i != 0) {
						System.arraycopy(log, 0, newArray, 0, i);
					}
					// readTag here swallows the next entry's tag; the final entry skips it so the
					// outer loop sees the next field.
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new UploadPrintLogProtos$Log();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					// Last one without readTag.
					newArray[i] = new UploadPrintLogProtos$Log();
					input.readMessage(newArray[i]);
					log = newArray;
					break;
				}
				// 794 = 99 * 8 + 2, field 99 length-delimited.
				case 794: {
					int arrayLength = WireFormatNano
							.getRepeatedFieldArrayLength(input, 794);
					int i = extra == null ? 0 : extra.length;
					com.iflytek.printer.blc.pb.nano.CommonProtos.Entry[] newArray = new com.iflytek.printer.blc.pb.nano.CommonProtos.Entry[i + arrayLength];
					if (i != 0) {
						System.arraycopy(extra, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new com.iflytek.printer.blc.pb.nano.CommonProtos.Entry();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					// Last one without readTag.
					newArray[i] = new com.iflytek.printer.blc.pb.nano.CommonProtos.Entry();
					input.readMessage(newArray[i]);
					extra = newArray;
					break;
				}
				default: {
					// false means an end-group tag; this message ends there.
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
			}
		}
	}

	public static UploadPrintLogProtos$GetUseLogReq parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new UploadPrintLogProtos$GetUseLogReq(), data);
	}

	public static UploadPrintLogProtos$GetUseLogReq parseFrom(CodedInputByteBufferNano input) throws IOException {
		return new UploadPrintLogProtos$GetUseLogReq().mergeFrom(input);
	}
}
