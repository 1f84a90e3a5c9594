/*
 * Holds what InfoRecordingInterceptor learns about a download's HTTP exchange: status code,
 * length, ETag, final URL, peer address, range support and Last-Modified. It moves across Parcel
 * boundaries, and its fields are set only through package-private setters.
 */
package com.iflytek.common.lib.net.download;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadMiscInfo implements Parcelable {
    private int responseCode;
    private long contentLength;
    private String etag;
    private String url;
    private String remoteAddress;
    private boolean resumable;
    private String lastModified;

    /**
     * -1 marks the status code and the length as not yet known; the strings stay null and
     * resumable stays false until a response fills them.
     */
    DownloadMiscInfo() {
        responseCode = -1;
        contentLength = -1;
    }

    void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    void setEtag(String etag) {
        this.etag = etag;
    }

    void setUrl(String url) {
        this.url = url;
    }

    void setRemoteAddress(String remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    void setResumable(boolean resumable) {
        this.resumable = resumable;
    }

    void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel carries no field names, so this write order must match the read order in the
        // Parcel constructor exactly; the boolean goes as one byte, 1 or 0.
        dest.writeInt(this.responseCode);
        dest.writeLong(this.contentLength);
        dest.writeString(this.etag);
        dest.writeString(this.url);
        dest.writeString(this.remoteAddress);
        dest.writeByte(this.resumable ? (byte) 1 : (byte) 0);
        dest.writeString(this.lastModified);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them, and any nonzero byte reads as
     * true; the package's creator class can reach this protected constructor.
     */
    protected DownloadMiscInfo(Parcel in) {
        this.responseCode = in.readInt();
        this.contentLength = in.readLong();
        this.etag = in.readString();
        this.url = in.readString();
        this.remoteAddress = in.readString();
        this.resumable = in.readByte() != 0;
        this.lastModified = in.readString();
    }

    public static final Creator<DownloadMiscInfo> CREATOR = new DownloadMiscInfoCreator();
}
