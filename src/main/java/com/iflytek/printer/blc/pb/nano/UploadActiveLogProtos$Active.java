package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Five string fields numbered 1 to 5; clear() sets each to the empty string.
 */
public final class UploadActiveLogProtos$Active extends MessageNano {
	private static volatile UploadActiveLogProtos$Active[] _emptyArray;

	// Field of type.
	public String type;

	// Field of ctime.
	public String ctime;

	// Field of sno.
	public String sno;

	// Field of uid.
	public String uid;

	// Field of platformid.
	public String platformid;

	/**
	 * One shared zero-length array is created under the lock; volatile makes it visible to all
	 * threads.
	 */
	public static UploadActiveLogProtos$Active[] emptyArray() {
		// Lazily initializes the empty array
		if (_emptyArray == null) {
			synchronized (InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new UploadActiveLogProtos$Active[0];
				}
			}
		}
		return _emptyArray;
	}


	public UploadActiveLogProtos$Active() {
		clear();
	}

	public UploadActiveLogProtos$Active clear() {
		sno = "";
		type = "";
		uid = "";
		platformid = "";
		ctime = "";
		// -1 marks the cached size as stale so it is recomputed.
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
		output.writeString(1, sno);
		output.writeString(2, type);
		// uid and ctime are skipped when empty; sno, type and platformid are written even when
		// empty.
		if (!uid.equals("")) {
			output.writeString(3, uid);
		}
		output.writeString(4, platformid);
		if (!ctime.equals("")) {
			output.writeString(5, ctime);
		}
		super.writeTo(output);
	}

	@Override
	protected int computeSerializedSize() {
		// Must mirror writeTo exactly, or length prefixes won't match the bytes written.
		int size = super.computeSerializedSize();
		size += CodedOutputByteBufferNano.computeStringSize(1, sno);
		size += CodedOutputByteBufferNano.computeStringSize(2, type);
		if (!uid.equals("")) {
			size += CodedOutputByteBufferNano.computeStringSize(3, uid);
		}
		size += CodedOutputByteBufferNano.computeStringSize(4, platformid);
		if (!ctime.equals("")) {
			size += CodedOutputByteBufferNano.computeStringSize(5, ctime);
		}
		return size;
	}

	@Override
	public UploadActiveLogProtos$Active mergeFrom(
			CodedInputByteBufferNano input) throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
					return this;
				// Tag is field number times 8 plus wire type 2: field 1 gives 10, field 5 gives
				// 42.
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
					ctime = input.readString();
					break;
				}
				default: {
					// Unknown fields are skipped; false (an end-group tag) ends this message.
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
			}
		}
	}

	public static UploadActiveLogProtos$Active parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new UploadActiveLogProtos$Active(), data);
	}

	public static UploadActiveLogProtos$Active parseFrom(CodedInputByteBufferNano input) throws IOException {
		return new UploadActiveLogProtos$Active().mergeFrom(input);
	}
}
