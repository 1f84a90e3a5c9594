package com.iflytek.printer.discovery.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Field names are those the editors read, not the JSON keys. Missing numbers stay 0, missing
 * strings and frames stay null.
 */
public class TemplateInfo {

    @SerializedName("templateRows")
    public int rows;

    @SerializedName("templateColumns")
    public int columns;

    @SerializedName("templateFullLine")
    public boolean solidLine;

    @SerializedName("templateEditPic")
    public String imageUrl;

    @SerializedName("templateEditIcon")
    public String iconUrl;

    @SerializedName("imageFrame")
    public Frame bounds;

    @SerializedName("editFrame")
    public Frame contentBounds;

}
