/*
 * Head-picture upload request. The base block comes from the superclass constructor, and an empty
 * UploadHeadPicParams is created under "param" for the caller to fill.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class UploadHeadPicRequest extends BaseAccountRequest {

    @SerializedName("param")
    public UploadHeadPicParams param;

    public UploadHeadPicRequest() {
        super();
        param = new UploadHeadPicParams();
    }

    @Override
    public String toString() {
        return "UploadHeadPicRequest{" + "mParam=" + param + ", mBase=" + base + '}';
    }
}
