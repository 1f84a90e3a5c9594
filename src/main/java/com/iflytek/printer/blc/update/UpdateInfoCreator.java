package com.iflytek.printer.blc.update;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds UpdateInfo objects for Android's Parcel machinery. The raw interface methods return
 * Object and forward to the typed helpers below.
 */
final class UpdateInfoCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return this.createUpdateInfo(source);
	}

	@Override
	public Object[] newArray(int size) {
		return this.createUpdateInfoArray(size);
	}

	public UpdateInfo createUpdateInfo(Parcel source) {
		return new UpdateInfo(source);
	}

	public UpdateInfo[] createUpdateInfoArray(int size){
		return new UpdateInfo[size];
	}

}
