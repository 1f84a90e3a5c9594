/*
 * Holds the sixteen string fields of one update-check result and converts them to and from the
 * protobuf nano wire format. writeTo and computeSerializedSize walk the same fields in the same
 * order with the same empty-string test, so the size the library caches matches the bytes actually
 * written. mergeFrom reads tags until input ends and assigns each known field. Any field absent
 * from the bytes keeps the "" that clear set. The static parseFrom methods create a fresh instance
 * and run it through that loop.
 */
package com.iflytek.printer.blc.update;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CheckVersionProtos$UpdateInfo extends MessageNano {

	/**
	 * One zero-length array shared by all callers; it is built on first use, and the volatile
	 * field plus the second null check under the library-wide lock make every thread get the same
	 * instance.
	 */
	private static volatile CheckVersionProtos$UpdateInfo[] _emptyArray;

	public static CheckVersionProtos$UpdateInfo[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new CheckVersionProtos$UpdateInfo[0];
				}
			}
		}
		return _emptyArray;
	}

	// 是否需要更新
	public String needUpdate;

	// 更新提示信息
	public String updateInfo;

	// 更新详细信息
	public String updateDetail;

	// 最新版本号
	public String updateVersion;

	// 更新下载地址
	public String downloadUrl;

	// 第三方助手信息
	public String thirdAssistant;

	// 第三方助手下载地址
	public String assistantUrl;

	// 第三方助手版本号
	public String assistantVersion;

	/**
	 * Fields 9 to 16 follow the same rule as those above: each is a string that defaults to "" and
	 * is sent under the field number used for it in writeTo.
	 */
	public String showId;

	public String fileSize;

	public String fileCheck;

	public String downloadCtrl;

	public String noticeDesc; 
	
	public String bdTimeWin;
	
	public String updateDf;

	public String backupDownloadUrl;
	
	public CheckVersionProtos$UpdateInfo() {
		clear();
	}

	/**
	 * Sets every field to "" rather than null; writeTo and computeSerializedSize call equals on
	 * each field, so they need non-null values. Returns this so calls can be chained.
	 */
	public CheckVersionProtos$UpdateInfo clear() {
		needUpdate = "";
		updateInfo = "";
		updateDetail = "";
		updateVersion = "";
		downloadUrl = "";
		thirdAssistant = "";
		assistantUrl = "";
		assistantVersion = "";
		showId = "";
		fileSize = "";
		fileCheck = "";
		downloadCtrl = "";
		noticeDesc = "";
		bdTimeWin = "";
		updateDf = "";
		backupDownloadUrl = "";
		// -1 marks the serialized size as not yet computed, so the next size query recounts
		// instead of reusing a value from before the reset.
		cachedSize = -1;
		return this;
	}

	/**
	 * Only non-empty fields are written, so a reader cannot tell an empty string from a missing
	 * field. The field numbers here must match the tags in mergeFrom and the sizes in
	 * computeSerializedSize.
	 */
	@Override
	public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
			throws IOException {
		if (!this.needUpdate.equals("")) {
			output.writeString(1, this.needUpdate);
		}
		if (!this.updateInfo.equals("")) {
			output.writeString(2, this.updateInfo);
		}
		if (!this.updateDetail.equals("")) {
			output.writeString(3, this.updateDetail);
		}
		if (!this.updateVersion.equals("")) {
			output.writeString(4, this.updateVersion);
		}
		if (!this.downloadUrl.equals("")) {
			output.writeString(5, this.downloadUrl);
		}
		if (!this.thirdAssistant.equals("")) {
			output.writeString(6, this.thirdAssistant);
		}
		if (!this.assistantUrl.equals("")) {
			output.writeString(7, this.assistantUrl);
		}
		if (!this.assistantVersion.equals("")) {
			output.writeString(8, this.assistantVersion);
		}
		if (!this.showId.equals("")) {
			output.writeString(9, this.showId);
		}
		if (!this.fileSize.equals("")) {
			output.writeString(10, this.fileSize);
		}
		if (!this.fileCheck.equals("")) {
			output.writeString(11, this.fileCheck);
		}
		if (!this.downloadCtrl.equals("")) {
			output.writeString(12, this.downloadCtrl);
		}
		if (!this.noticeDesc.equals("")) {
			output.writeString(13, this.noticeDesc);
		}
		if (!this.bdTimeWin.equals("")) {
			output.writeString(14, this.bdTimeWin);
		}
		if (!this.updateDf.equals("")) {
			output.writeString(15, this.updateDf);
		}
		
		if (!this.backupDownloadUrl.equals("")) {
			output.writeString(16, this.backupDownloadUrl);
		}
		super.writeTo(output);
	}

	/**
	 * Must test exactly the same fields as writeTo. If one side skips a field that the other
	 * counts, the cached size disagrees with the bytes, and any message embedding this one gets a
	 * wrong length prefix.
	 */
	@Override
	protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (!this.needUpdate.equals("")) {
			size += com.google.protobuf.nano.CodedOutputByteBufferNano
					.computeStringSize(1, this.needUpdate);
		}
		if (!this.updateInfo.equals("")) {
			size += com.google.protobuf.nano.CodedOutputByteBufferNano
					.computeStringSize(2, this.updateInfo);
		}
		if (!this.updateDetail.equals("")) {
			size += com.google.protobuf.nano.CodedOutputByteBufferNano
					.computeStringSize(3, this.updateDetail);
		}
		if (!this.updateVersion.equals("")) {
			size += com.google.protobuf.nano.CodedOutputByteBufferNano
					.computeStringSize(4, this.updateVersion);
		}
		if (!this.downloadUrl.equals("")) {
			size += com.google.protobuf.nano.CodedOutputByteBufferNano
					.computeStringSize(5, this.downloadUrl);
		}
		if (!this.thirdAssistant.equals("")) {
			size += com.google.protobuf.nano.CodedOutputByteBufferNano
					.computeStringSize(6, this.thirdAssistant);
		}
		if (!this.assistantUrl.equals("")) {
			size += com.google.protobuf.nano.CodedOutputByteBufferNano
					.computeStringSize(7, this.assistantUrl);
		}
		if (!this.assistantVersion.equals("")) {
			size += com.google.protobuf.nano.CodedOutputByteBufferNano
					.computeStringSize(8, this.assistantVersion);
		}
		if (!this.showId.equals("")) {
			size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(9, this.showId);
		}
		if (!this.fileSize.equals("")) {
			size += com.google.protobuf.nano.CodedOutputByteBufferNano
					.computeStringSize(10, this.fileSize);
		}
		if (!this.fileCheck.equals("")) {
			size += com.google.protobuf.nano.CodedOutputByteBufferNano
					.computeStringSize(11, this.fileCheck);
		}
		if (!this.downloadCtrl.equals("")) {
			size += com.google.protobuf.nano.CodedOutputByteBufferNano
					.computeStringSize(12, this.downloadCtrl);
		}
		if (!this.noticeDesc.equals("")) {
			size += com.google.protobuf.nano.CodedOutputByteBufferNano
					.computeStringSize(13, this.noticeDesc);
		}
		if (!this.bdTimeWin.equals("")) {
			size += com.google.protobuf.nano.CodedOutputByteBufferNano
					.computeStringSize(14, this.bdTimeWin);
		}
		if (!this.updateDf.equals("")) {
			size += com.google.protobuf.nano.CodedOutputByteBufferNano
					.computeStringSize(15, this.updateDf);
		}
		if (!this.backupDownloadUrl.equals("")) {
			size += com.google.protobuf.nano.CodedOutputByteBufferNano
					.computeStringSize(16, this.backupDownloadUrl);
		}
		
		return size;
	}

	/**
	 * Each tag is the field number shifted left three bits plus wire type 2 for strings. Field 1
	 * therefore arrives as 1*8+2 = 10, and field 16 as 16*8+2 = 130. A field seen twice keeps its
	 * last value.
	 */
	@Override
	public CheckVersionProtos$UpdateInfo mergeFrom(
			CodedInputByteBufferNano input) throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			// Tag 0 means the input has run out, which ends a normal parse.
			case 0:
				return this;
			// Unknown tags are skipped, so bytes carrying extra fields still parse.
			// parseUnknownField returns false on an end-group tag, which also stops reading.
			default: {
				if (!WireFormatNano.parseUnknownField(input, tag)) {
					return this;
				}
				break;
			}
			case 10: {
				this.needUpdate = input.readString();
				break;
			}
			case 18: {
				this.updateInfo = input.readString();
				break;
			}
			case 26: {
				this.updateDetail = input.readString();
				break;
			}
			case 34: {
				this.updateVersion = input.readString();
				break;
			}
			case 42: {
				this.downloadUrl = input.readString();
				break;
			}
			case 50: {
				this.thirdAssistant = input.readString();
				break;
			}
			case 58: {
				this.assistantUrl = input.readString();
				break;
			}
			case 66: {
				this.assistantVersion = input.readString();
				break;
			}
			case 74: {
				this.showId = input.readString();
				break;
			}
			case 82: {
				this.fileSize = input.readString();
				break;
			}
			case 90: {
				this.fileCheck = input.readString();
				break;
			}
			case 98: {
				this.downloadCtrl = input.readString();
				break;
			}
			case 106: {
				this.noticeDesc = input.readString();
				break;
			}
			case 114: {
				this.bdTimeWin = input.readString();
				break;
			}			
			case 122: {
				this.updateDf = input.readString();
				break;
			}	
			case 130: {
				this.backupDownloadUrl = input.readString();
				break;
			}	
			}
		}
	}

	/**
	 * Decodes the whole array into a new instance; malformed bytes raise
	 * InvalidProtocolBufferNanoException.
	 */
	public static CheckVersionProtos$UpdateInfo parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new CheckVersionProtos$UpdateInfo(),
				data);
	}

	/**
	 * Reads from a stream the caller already holds until a zero or end-group tag.
	 */
	public static CheckVersionProtos$UpdateInfo parseFrom(
			CodedInputByteBufferNano input) throws IOException {
		return new CheckVersionProtos$UpdateInfo().mergeFrom(input);
	}
}
