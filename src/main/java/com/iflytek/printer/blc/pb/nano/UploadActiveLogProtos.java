/*
 * Defines protobuf nano messages for one request and response exchange. Active holds five string
 * fields. GetActivationReq wraps an optional CommonRequest, any number of Active records and any
 * number of extra Entry items, and GetActivationResp wraps an optional CommonResponse. Each
 * message sets its defaults in clear(), which the constructor calls, writes its fields with
 * writeTo in field-number order, and reports in computeSerializedSize exactly the bytes writeTo
 * emits. Parsing goes through mergeFrom, which reads tags until end of input and dispatches on
 * each one, and parseFrom runs mergeFrom on a fresh instance.
 */
package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Holds the Active and activation messages.
 */
public interface UploadActiveLogProtos {

	public static final class Active extends MessageNano {
		/**
		 * Shared zero-length array, created on first use and published through the volatile field
		 * so other threads see the finished reference.
		 */
		private static volatile UploadActiveLogProtos.Active[] _emptyArray;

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
		 * Uses double-checked locking: the unsynchronized null test keeps later calls free of the
		 * lock, and the second test inside the lock stops two racing threads from each creating an
		 * array. Because the array has no slots, one instance can serve every message as the
		 * default for a repeated field.
		 */
		public static UploadActiveLogProtos.Active[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new UploadActiveLogProtos.Active[0];
					}
				}
			}
			return _emptyArray;
		}


		public Active() {
			clear();
		}

		/**
		 * Sets every string to empty rather than null, which the equals calls on uid and ctime in
		 * writeTo and computeSerializedSize rely on. A cachedSize of -1 marks the serialized size
		 * as unknown, so it is recomputed on the next request.
		 */
		public UploadActiveLogProtos.Active clear() {
			sno = "";
			type = "";
			uid = "";
			platformid = "";
			ctime = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Fields 1, 2 and 4 are written even when empty, as zero-length strings on the wire, while
		 * uid and ctime are left out when empty.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			output.writeString(1, sno);
			output.writeString(2, type);
			if (!uid.equals("")) {
				output.writeString(3, uid);
			}
			output.writeString(4, platformid);
			if (!ctime.equals("")) {
				output.writeString(5, ctime);
			}
			super.writeTo(output);
		}

		/**
		 * Must match writeTo field by field, including the same empty-string checks. The nano
		 * runtime uses this size as the length prefix when the message is nested, so any mismatch
		 * would corrupt the enclosing output.
		 */
		@Override
		protected int computeSerializedSize() {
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

		/**
		 * Each tag is the field number shifted left three bits plus wire type 2 for
		 * length-delimited strings, so field 1 gives 10 and field 5 gives 42. A field seen twice
		 * keeps the later value, and tag 0 signals end of input.
		 */
		@Override
		public UploadActiveLogProtos.Active mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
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
					// Unknown tags are skipped, so data with extra fields still parses.
					// parseUnknownField returns false on an end-group tag, and that ends this
					// message.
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
		 * Parses the whole byte array into a new instance. Malformed data surfaces as
		 * InvalidProtocolBufferNanoException.
		 */
		public static UploadActiveLogProtos.Active parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new UploadActiveLogProtos.Active(), data);
		}

		/**
		 * Reads from the stream's current position until tag 0 or an end-group tag, and leaves the
		 * stream after the bytes it consumed.
		 */
		public static UploadActiveLogProtos.Active parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new UploadActiveLogProtos.Active().mergeFrom(input);
		}
	}

	/**
	 * Request message: base is written as field 1, each non-null Active as field 2 and each
	 * non-null Entry as field 99.
	 */
	public static final class GetActivationReq extends
			MessageNano {
		private static volatile UploadActiveLogProtos.GetActivationReq[] _emptyArray;

		// Field of active.
		public UploadActiveLogProtos.Active[] active;

		// Field of base.
		public com.iflytek.printer.blc.pb.nano.CommonProtos.CommonRequest base;

		// Field of extra.
		public com.iflytek.printer.blc.pb.nano.CommonProtos.Entry[] extra;

		public static UploadActiveLogProtos.GetActivationReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new UploadActiveLogProtos.GetActivationReq[0];
					}
				}
			}
			return _emptyArray;
		}


		public GetActivationReq() {
			clear();
		}

		/**
		 * base starts null so writeTo leaves it out, and the repeated fields start as the shared
		 * empty arrays rather than null, so an untouched request writes no fields.
		 */
		public UploadActiveLogProtos.GetActivationReq clear() {
			base = null;
			active = UploadActiveLogProtos.Active.emptyArray();
			extra = com.iflytek.printer.blc.pb.nano.CommonProtos.Entry.emptyArray();
			cachedSize = -1;
			return this;
		}

		/**
		 * Null array slots are skipped, so fewer elements can reach the wire than the array
		 * length; a null array is handled like an empty one.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (base != null) {
				output.writeMessage(1, base);
			}
			if (active != null && active.length > 0) {
				for (int i = 0; i < active.length; i++) {
					UploadActiveLogProtos.Active element = active[i];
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

		/**
		 * Applies the same null checks and field numbers as writeTo, so the reported size matches
		 * the bytes written.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (base != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, base);
			}
			if (active != null && active.length > 0) {
				for (int i = 0; i < active.length; i++) {
					UploadActiveLogProtos.Active element = active[i];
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
		public UploadActiveLogProtos.GetActivationReq mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					// If base already exists, the incoming bytes are merged into it rather than
					// replacing it, following protobuf merge rules for embedded messages.
					case 10: {
						if (base == null) {
							base = new com.iflytek.printer.blc.pb.nano.CommonProtos.CommonRequest();
						}
						input.readMessage(base);
						break;
					}
					// getRepeatedFieldArrayLength counts this entry and the tag-18 entries that
					// follow it directly, then returns to the current position. The array grows by
					// that count and keeps earlier elements, so repeated merges append: with 2
					// existing records and 3 consecutive entries, newArray has 5 slots, slots 0
					// and 1 are copied, and slots 2 to 4 are read.
					case 18: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
						int i = active == null ? 0 : active.length;
						UploadActiveLogProtos.Active[] newArray = new UploadActiveLogProtos.Active[i + arrayLength];
						if (i != 0) {
							System.arraycopy(active, 0, newArray, 0, i);
						}
						// After every element but the last, readTag consumes the next tag-18 tag,
						// which the count already showed is there. The last element skips this
						// step so the outer loop reads whatever tag follows.
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new UploadActiveLogProtos.Active();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new UploadActiveLogProtos.Active();
						input.readMessage(newArray[i]);
						active = newArray;
						break;
					}
					// Field 99 with wire type 2 gives 99 * 8 + 2 = 794; the Entry list grows and
					// is read the same way as the Active list.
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
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		public static UploadActiveLogProtos.GetActivationReq parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new UploadActiveLogProtos.GetActivationReq(), data);
		}

		public static UploadActiveLogProtos.GetActivationReq parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new UploadActiveLogProtos.GetActivationReq().mergeFrom(input);
		}
	}

	/**
	 * Response message holding only an optional CommonResponse as field 1; while base is null it
	 * writes nothing.
	 */
	public static final class GetActivationResp extends
			MessageNano {
		private static volatile UploadActiveLogProtos.GetActivationResp[] _emptyArray;

		// Field of base.
		public com.iflytek.printer.blc.pb.nano.CommonProtos.CommonResponse base;

		public static UploadActiveLogProtos.GetActivationResp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new UploadActiveLogProtos.GetActivationResp[0];
					}
				}
			}
			return _emptyArray;
		}


		public GetActivationResp() {
			clear();
		}

		/**
		 * Dropping base back to null is all a reset needs, besides marking the cached size as
		 * unknown.
		 */
		public UploadActiveLogProtos.GetActivationResp clear() {
			base = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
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

		/**
		 * Handles only tag 10 (field 1) and merges into an existing base if there is one; every
		 * other field is skipped.
		 */
		@Override
		public UploadActiveLogProtos.GetActivationResp mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						if (base == null) {
							base = new com.iflytek.printer.blc.pb.nano.CommonProtos.CommonResponse();
						}
						input.readMessage(base);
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

		public static UploadActiveLogProtos.GetActivationResp parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new UploadActiveLogProtos.GetActivationResp(), data);
		}

		/**
		 * Builds a fresh response and fills it from the stream's current position.
		 */
		public static UploadActiveLogProtos.GetActivationResp parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new UploadActiveLogProtos.GetActivationResp().mergeFrom(input);
		}
	}
}
