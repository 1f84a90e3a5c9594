package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Seven string fields numbered 1 to 7; clear() sets each to the empty string.
 */
public final class UploadPrintLogProtos$Log extends MessageNano {
	private static volatile UploadPrintLogProtos$Log[] _emptyArray;

	// Field of type.
	public String type;

	// Field of uid.
	public String uid;

	// Field of platformid.
	public String platformid;

	// Field of consumable.
	public String consumable;

	// Field of function.
	public String function;

	// Field of ctime.
	public String ctime;

	// Field of sno.
	public String sno;

	/**
	 * Shared zero-length array, checked twice around the lock with a volatile field so only one is
	 * created.
	 */
	public static UploadPrintLogProtos$Log[] emptyArray() {
		// Lazily initializes the empty array
		if (_emptyArray == null) {
			synchronized (InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new UploadPrintLogProtos$Log[0];
				}
			}
		}
		return _emptyArray;
	}


	public UploadPrintLogProtos$Log() {
		clear();
	}

	public UploadPrintLogProtos$Log clear() {
		sno = "";
		type = "";
		uid = "";
		platformid = "";
		consumable = "";
		function = "";
		ctime = "";
		// -1 invalidates the cached size.
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
		// Fields go out in field-number order; only uid and ctime are dropped when empty, so sno,
		// type, platformid, consumable and function appear even when empty.
		output.writeString(1, sno);
		output.writeString(2, type);
		if (!uid.equals("")) {
			output.writeString(3, uid);
		}
		output.writeString(4, platformid);
		output.writeString(5, consumable);
		output.writeString(6, function);
		if (!ctime.equals("")) {
			output.writeString(7, ctime);
		}
		super.writeTo(output);
	}

	@Override
	protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		// Must match writeTo, including the same two empty-string skips.
		size += CodedOutputByteBufferNano.computeStringSize(1, sno);
		size += CodedOutputByteBufferNano.computeStringSize(2, type);
		if (!uid.equals("")) {
			size += CodedOutputByteBufferNano.computeStringSize(3, uid);
		}
		size += CodedOutputByteBufferNano.computeStringSize(4, platformid);
		size += CodedOutputByteBufferNano.computeStringSize(5, consumable);
		size += CodedOutputByteBufferNano.computeStringSize(6, function);
		if (!ctime.equals("")) {
			size += CodedOutputByteBufferNano.computeStringSize(7, ctime);
		}
		return size;
	}

	@Override
	public UploadPrintLogProtos$Log mergeFrom(
			CodedInputByteBufferNano input) throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
					return this;
				// Tag = field * 8 + 2; consumable, field 5, is 42 and ctime, field 7, is 58.
				case 10: {
					sno = input.readString();
					break;
				}
				case 18: {
					type = input.readString();
					break;
				}
				case 26: {
					uid = input.readString();
					break;
				}
				case 34: {
					platformid = input.readString();
					break;
				}
				case 42: {
					consumable = input.readString();
					break;
				}
				case 50: {
					function = input.readString();
					break;
				}
				case 58: {
					ctime = input.readString();
					break;
				}
				default: {
					// Unknown fields are skipped; false stops at an end-group tag.
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
			}
		}
	}

	public static UploadPrintLogProtos$Log parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new UploadPrintLogProtos$Log(), data);
	}

	public static UploadPrintLogProtos$Log parseFrom(CodedInputByteBufferNano input) throws IOException {
		return new UploadPrintLogProtos$Log().mergeFrom(input);
	}
}
