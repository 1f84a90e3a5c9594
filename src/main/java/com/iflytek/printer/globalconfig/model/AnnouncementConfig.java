/*
 * Gson model of the announcement JSON, mapping snake_case keys to fields; absent numeric keys
 * leave userGroup and version at 0.
 */
package com.iflytek.printer.globalconfig.model;

import com.google.gson.annotations.SerializedName;

public class AnnouncementConfig {
    @SerializedName("btn_text")
    public String btnText;

    @SerializedName("content")
    public String content;

    @SerializedName("title")
    public String title;

    @SerializedName("user_group")
    public int userGroup;

    @SerializedName("version")
    public int version;
}
