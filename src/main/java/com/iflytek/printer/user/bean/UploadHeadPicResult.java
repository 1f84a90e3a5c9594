/*
 * Reply data holding a "headpic" string under the same key that UserAccountResult uses. The field
 * is private and is read through getHeadPic.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class UploadHeadPicResult {

    @SerializedName("headpic")
    private String headPic;

    public String getHeadPic() {
        return headPic;
    }

    @Override
    public String toString() {
        return "UploadHeadPicResult{" + "mHeadPic='" + headPic + '\'' + '}';
    }
}
