/*
 * Describes one update offer as a Parcelable record extending RecordInfo, so it can be passed
 * between Android components. writeToParcel and the Parcel constructor must handle the same values
 * in the same order and with the same types: four inherited values first, then the update fields,
 * then parsed. Reordering or adding a field on one side only corrupts every later read.
 */
package com.iflytek.libversionupdate;

import android.os.Parcel;
import android.os.Parcelable;
import com.iflytek.printer.blc.entity.RecordInfo;

public class UpdateInfo extends RecordInfo implements Parcelable {

    public static final Parcelable.Creator<UpdateInfo> CREATOR = new UpdateInfoCreator();

    public UpdateLevel level;
    public String downloadUrl;
    public String updateDetail;
    public String updateVersion;

    public String fileName;
    public int fileSize;
    public int fileCheck;

    public String noticeDesc;

    public float progressRatio;

    public int downloadCtrl;

    public long fileLength;
    public String showId;
    public String bdTimeWin;
    public String updateDf;

    /** Set once the record was built from a version-check reply. */
    public boolean parsed;


    public UpdateInfo() {
    }

    public UpdateInfo(Parcel in) {
        count = in.readInt();
        timestamp = in.readLong();
        // Booleans travel as ints; 1 reads back as true and any other value as false.
        enabled = (in.readInt() == 1);
        label = in.readString();
        // level is sent as the constant's name. Writing calls level.toString(), so level must be
        // non-null, and valueOf throws if the name matches no UpdateLevel constant.
        level = UpdateLevel.valueOf(in.readString());
        downloadUrl = in.readString();
        updateDetail = in.readString();
        updateVersion = in.readString();

        fileName = in.readString();
        fileSize = in.readInt();
        fileCheck = in.readInt();

        noticeDesc = in.readString();

        progressRatio = in.readFloat();

        downloadCtrl = in.readInt();

        fileLength = in.readLong();
        showId = in.readString();
        bdTimeWin = in.readString();
        updateDf = in.readString();
        parsed = (in.readInt() == 1);

    }


    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(count);
        dest.writeLong(timestamp);
        dest.writeInt(enabled ? 1 : 0);
        dest.writeString(label);
        dest.writeString(level.toString());
        dest.writeString(downloadUrl);
        dest.writeString(updateDetail);
        dest.writeString(updateVersion);

        dest.writeString(fileName);
        dest.writeInt(fileSize);
        dest.writeInt(fileCheck);

        dest.writeString(noticeDesc);
        dest.writeFloat(progressRatio);

        dest.writeInt(downloadCtrl);

        dest.writeLong(fileLength);
        dest.writeString(showId);
        dest.writeString(bdTimeWin);
        dest.writeString(updateDf);
        dest.writeInt(parsed ? 1 : 0);
    }
}
