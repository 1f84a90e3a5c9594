package com.iflytek.printer.discovery.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Rectangle read from JSON. Any key that is absent leaves its field at 0.
 */
public class Frame {

    @SerializedName("frameX")
    public int frameX;

    @SerializedName("frameY")
    public int frameY;

    @SerializedName("frameWidth")
    public int frameWidth;

    @SerializedName("frameHeight")
    public int frameHeight;
}
