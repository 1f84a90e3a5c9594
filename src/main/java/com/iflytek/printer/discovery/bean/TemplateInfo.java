package com.iflytek.printer.discovery.bean;

import com.google.gson.annotations.SerializedName;

/**
 * JSON keys carry a "template" prefix dropped in the field names. Missing numbers stay 0, missing
 * strings and frames stay null.
 */
public class TemplateInfo {

    @SerializedName("templateRows")
    public int rows;

    @SerializedName("templateColumns")
    public int columns;

    @SerializedName("templateFullLine")
    public boolean fullLine;

    @SerializedName("templateEditPic")
    public String editPic;

    @SerializedName("templateEditIcon")
    public String editIcon;

    @SerializedName("imageFrame")
    public Frame imageFrame;

    @SerializedName("editFrame")
    public Frame editFrame;

}
