/*
 * Defines protobuf nano messages for uploading usage records. GetUseLogReq carries an optional
 * CommonRequest, any number of Log records and any number of extra Entry items, GetUseLogResp
 * carries an optional CommonResponse, and Log holds seven string fields. Every message resets to
 * its defaults in clear(), which its constructor calls, serializes with writeTo and sizes itself
 * with computeSerializedSize, and the two must agree byte for byte. Parsing runs through
 * mergeFrom, which loops over tags until end of input, and the parseFrom helpers apply it to a new
 * instance.
 */
package com.iflytek.printer.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Holds the use-log messages.
 */
public interface UploadPrintLogProtos {

	/**
	 * Request message: base is field 1, each non-null Log is field 2 and each non-null Entry is
	 * field 99, written in that order.
	 */
	public static final class GetUseLogReq extends
			MessageNano {
		/**
		 * Zero-length array built once and reused; volatile makes the finished reference visible
		 * to every thread.
		 */
		private static volatile UploadPrintLogProtos.GetUseLogReq[] _emptyArray;

		// Field of log.
		public UploadPrintLogProtos.Log[] log;

		// Field of base.
		public com.iflytek.printer.blc.pb.nano.CommonProtos.CommonRequest base;

		// Field of extra.
		public com.iflytek.printer.blc.pb.nano.CommonProtos.Entry[] extra;

		/**
		 * The null test runs twice, once without the lock for speed and once under
		 * InternalNano.LAZY_INIT_LOCK, so concurrent first calls still end up sharing a single
		 * array.
		 */
		public static UploadPrintLogProtos.GetUseLogReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new UploadPrintLogProtos.GetUseLogReq[0];
					}
				}
			}
			return _emptyArray;
		}


		public GetUseLogReq() {
			clear();
		}

		/**
		 * Repeated fields get shared empty arrays instead of null and base is null, so a cleared
		 * request encodes no fields; cachedSize -1 forces the size to be recomputed.
		 */
		public UploadPrintLogProtos.GetUseLogReq clear() {
			base = null;
			log = UploadPrintLogProtos.Log.emptyArray();
			extra = com.iflytek.printer.blc.pb.nano.CommonProtos.Entry.emptyArray();
			cachedSize = -1;
			return this;
		}

		/**
		 * A null or empty array writes nothing, and null slots inside an array are skipped rather
		 * than encoded.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (base != null) {
				output.writeMessage(1, base);
			}
			if (log != null && log.length > 0) {
				for (int i = 0; i < log.length; i++) {
					UploadPrintLogProtos.Log element = log[i];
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
		 * Mirrors writeTo exactly, because this total becomes the length prefix when the request
		 * is embedded in another message.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (base != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, base);
			}
			if (log != null && log.length > 0) {
				for (int i = 0; i < log.length; i++) {
					UploadPrintLogProtos.Log element = log[i];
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
		public UploadPrintLogProtos.GetUseLogReq mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					// Tag 10 is field 1 with wire type 2; a second occurrence merges into the
					// existing base instead of replacing it.
					case 10: {
						if (base == null) {
							base = new com.iflytek.printer.blc.pb.nano.CommonProtos.CommonRequest();
						}
						input.readMessage(base);
						break;
					}
					// Counts the tag-18 entries that follow directly, then widens the array by
					// that many and keeps existing records. For example, 1 existing Log plus 4
					// consecutive entries gives 5 slots: slot 0 is copied and slots 1 to 4 are
					// parsed.
					case 18: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
						int i = log == null ? 0 : log.length;
						UploadPrintLogProtos.Log[] newArray = new UploadPrintLogProtos.Log[i + arrayLength];
						if (i != 0) {
							System.arraycopy(log, 0, newArray, 0, i);
						}
						// readTag between elements consumes the repeated tag-18 header. It is
						// skipped after the final element so the outer loop sees the next
						// different tag.
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new UploadPrintLogProtos.Log();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new UploadPrintLogProtos.Log();
						input.readMessage(newArray[i]);
						log = newArray;
						break;
					}
					// 794 is field 99 shifted left three bits plus wire type 2; extra is appended
					// to in the same way as log.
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
					// Skips fields this message does not know. A false result, given for an
					// end-group tag, returns the partly filled message.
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
		 * Decodes a complete byte array into a new request, throwing
		 * InvalidProtocolBufferNanoException on malformed bytes.
		 */
		public static UploadPrintLogProtos.GetUseLogReq parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new UploadPrintLogProtos.GetUseLogReq(), data);
		}

		public static UploadPrintLogProtos.GetUseLogReq parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new UploadPrintLogProtos.GetUseLogReq().mergeFrom(input);
		}
	}

	/**
	 * Response message with a single optional CommonResponse in field 1.
	 */
	public static final class GetUseLogResp extends
			MessageNano {
		private static volatile UploadPrintLogProtos.GetUseLogResp[] _emptyArray;

		// Field of base.
		public com.iflytek.printer.blc.pb.nano.CommonProtos.CommonResponse base;

		public static UploadPrintLogProtos.GetUseLogResp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new UploadPrintLogProtos.GetUseLogResp[0];
					}
				}
			}
			return _emptyArray;
		}


		public GetUseLogResp() {
			clear();
		}

		/**
		 * Only base and the cached size need resetting, since the response has no other fields.
		 */
		public UploadPrintLogProtos.GetUseLogResp clear() {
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
		 * Any tag other than 10 is skipped. If base is already set, the parsed bytes merge into
		 * it.
		 */
		@Override
		public UploadPrintLogProtos.GetUseLogResp mergeFrom(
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

		public static UploadPrintLogProtos.GetUseLogResp parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new UploadPrintLogProtos.GetUseLogResp(), data);
		}

		public static UploadPrintLogProtos.GetUseLogResp parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new UploadPrintLogProtos.GetUseLogResp().mergeFrom(input);
		}
	}

	/**
	 * Record message with seven string fields. sno, type, platformid, consumable and function are
	 * always written, and uid and ctime only when non-empty.
	 */
	public static final class Log extends MessageNano {
		private static volatile UploadPrintLogProtos.Log[] _emptyArray;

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
		 * Lazily creates one shared empty Log array, which GetUseLogReq.clear uses as the default
		 * for its log field.
		 */
		public static UploadPrintLogProtos.Log[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new UploadPrintLogProtos.Log[0];
					}
				}
			}
			return _emptyArray;
		}


		public Log() {
			clear();
		}

		/**
		 * Every field becomes an empty string, never null, which the equals checks in writeTo and
		 * computeSerializedSize depend on.
		 */
		public UploadPrintLogProtos.Log clear() {
			sno = "";
			type = "";
			uid = "";
			platformid = "";
			consumable = "";
			function = "";
			ctime = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Five fields are written even when empty, each as a zero-length string, while empty uid
		 * and ctime are omitted from the output.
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
			output.writeString(5, consumable);
			output.writeString(6, function);
			if (!ctime.equals("")) {
				output.writeString(7, ctime);
			}
			super.writeTo(output);
		}

		/**
		 * Adds sizes under the same conditions as writeTo so the two agree; for example, an empty
		 * uid contributes nothing to either.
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
			size += CodedOutputByteBufferNano.computeStringSize(5, consumable);
			size += CodedOutputByteBufferNano.computeStringSize(6, function);
			if (!ctime.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(7, ctime);
			}
			return size;
		}

		/**
		 * Tags run from 10 to 58 in steps of 8, one for each field number 1 to 7 with wire type 2;
		 * ctime, for example, is field 7, and 7 * 8 + 2 = 58. A field seen twice keeps the later
		 * string.
		 */
		@Override
		public UploadPrintLogProtos.Log mergeFrom(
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
					// Unrecognised tags are skipped so newer senders can add fields, and an
					// end-group tag stops parsing.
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
		 * Parses a full byte array into a new Log, reporting malformed input as
		 * InvalidProtocolBufferNanoException.
		 */
		public static UploadPrintLogProtos.Log parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new UploadPrintLogProtos.Log(), data);
		}

		/**
		 * Reads a Log from the stream's current position until tag 0 or an end-group tag.
		 */
		public static UploadPrintLogProtos.Log parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new UploadPrintLogProtos.Log().mergeFrom(input);
		}
	}
}
