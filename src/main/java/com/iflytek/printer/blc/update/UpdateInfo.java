/*
 * Parcelable update record that adds version, download and level data to the inherited count,
 * timestamp, enabled flag and label. The Parcel constructor and writeToParcel handle the same
 * eighteen values in the same order. A Parcel carries no field names, so changing the order or
 * adding a value on only one side shifts every later read. CREATOR gives Android the creator that
 * calls the Parcel constructor.
 */
package com.iflytek.printer.blc.update;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.printer.blc.entity.RecordInfo;

public class UpdateInfo extends RecordInfo implements Parcelable{
	public static final Creator<UpdateInfo> CREATOR=new UpdateInfoCreator();
	public int versionCode;

	public String versionName;

	public int flags;

	public String packageName;

	public String path;

	public String title;

	public String downloadUrl;

	public String hint;

	public String detail;

	public UpdateLevel updateLevel;

	public String md5;

	public float ratio;

	public int priority;

	public long timestamp3;

	public UpdateInfo() {

	}

	public UpdateInfo(Parcel source) {
		this.count = source.readInt();
		this.timestamp = source.readLong();
		// Booleans travel as ints; only 1 reads back as true.
		this.enabled = source.readInt() == 1 ? true : false;
		this.label = source.readString();
		// The level travels as its constant name; valueOf throws IllegalArgumentException if the
		// string names no constant.
		this.updateLevel = UpdateLevel.valueOf(source.readString());
		this.versionName = source.readString();
		this.title = source.readString();
		this.detail = source.readString();
		this.downloadUrl = source.readString();
		this.versionCode = source.readInt();
		this.flags = source.readInt();
		this.hint = source.readString();
		this.ratio = source.readFloat();
		this.priority = source.readInt();
		this.timestamp3 = source.readLong();
		this.packageName = source.readString();
		this.md5 = source.readString();
		this.path = source.readString();

	}

	@Override
	public int describeContents() {
		// 0 declares that the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.count);
		dest.writeLong(this.timestamp);
		dest.writeInt(this.enabled ? 1 : 0);
		dest.writeString(this.label);
		dest.writeString(this.updateLevel.toString());
		dest.writeString(this.versionName);
		dest.writeString(this.title);
		dest.writeString(this.detail);
		dest.writeString(this.downloadUrl);
		dest.writeInt(this.versionCode);
		dest.writeInt(this.flags);
		dest.writeString(this.hint);
		dest.writeFloat(this.ratio);
		dest.writeInt(this.priority);
		dest.writeLong(this.timestamp3);
		dest.writeString(this.packageName);
		dest.writeString(this.md5);
		dest.writeString(this.path);
	}
}
