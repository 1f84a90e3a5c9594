package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Request with an optional base (field 1), repeated Active records (field 2) and repeated extra
 * entries (field 99).
 */
public final class UploadActiveLogProtos$GetActivationReq extends
		MessageNano {
	private static volatile UploadActiveLogProtos$GetActivationReq[] _emptyArray;

	// Field of active.
	public UploadActiveLogProtos$Active[] active;

	// Field of base.
	public com.iflytek.printer.blc.pb.nano.CommonProtos.CommonRequest base;

	// Field of extra.
	public com.iflytek.printer.blc.pb.nano.CommonProtos.Entry[] extra;

	public static UploadActiveLogProtos$GetActivationReq[] emptyArray() {
		// Lazily initializes the empty array
		if (_emptyArray == null) {
			synchronized (InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new UploadActiveLogProtos$GetActivationReq[0];
				}
			}
		}
		return _emptyArray;
	}


	public UploadActiveLogProtos$GetActivationReq() {
		clear();
	}

	public UploadActiveLogProtos$GetActivationReq clear() {
		base = null;
		// Repeated fields start as the shared empty arrays rather than null.
		active = UploadActiveLogProtos$Active.emptyArray();
		extra = com.iflytek.printer.blc.pb.nano.CommonProtos.Entry.emptyArray();
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
		// base is written only when set; null array elements are skipped below.
		if (base != null) {
			output.writeMessage(1, base);
		}
		if (active != null && active.length > 0) {
			for (int i = 0; i < active.length; i++) {
				UploadActiveLogProtos$Active element = active[i];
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
		// Must count exactly what writeTo writes, including the null-element skips.
		int size = super.computeSerializedSize();
		if (base != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(1, base);
		}
		if (active != null && active.length > 0) {
			for (int i = 0; i < active.length; i++) {
				UploadActiveLogProtos$Active element = active[i];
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
	public UploadActiveLogProtos$GetActivationReq mergeFrom(
			CodedInputByteBufferNano input) throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
					return this;
				case 10: {
					// A second base field on the wire merges into the existing message instead of
					// replacing it.
					if (base == null) {
						base = new com.iflytek.printer.blc.pb.nano.CommonProtos.CommonRequest();
					}
					input.readMessage(base);
					break;
				}
				case 18: {
					// Counts this tag's consecutive run without consuming it; new entries are
					// appended after any already held.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
					int i = active == null ? 0 : active.length;
					UploadActiveLogProtos$Active[] newArray = new UploadActiveLogProtos$Active[i + arrayLength];
					if (i != 0) {
						System.arraycopy(active, 0, newArray, 0, i);
					}
					// Each readTag consumes the next element's tag; the last element is read
					// without it so the outer loop reads the following tag.
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new UploadActiveLogProtos$Active();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					// Last one without readTag.
					newArray[i] = new UploadActiveLogProtos$Active();
					input.readMessage(newArray[i]);
					active = newArray;
					break;
				}
				// 794 is field 99 with wire type 2: 99 * 8 + 2.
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
					// Unknown fields are skipped; false stops parsing here.
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
			}
		}
	}

	/**
	 * Parses a whole byte array into a fresh request.
	 */
	public static UploadActiveLogProtos$GetActivationReq parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new UploadActiveLogProtos$GetActivationReq(), data);
	}

	public static UploadActiveLogProtos$GetActivationReq parseFrom(CodedInputByteBufferNano input) throws IOException {
		return new UploadActiveLogProtos$GetActivationReq().mergeFrom(input);
	}
}
