/*
 * Gson-mapped rectangle read from the frameX, frameY, frameWidth and frameHeight keys, and absent
 * keys leave the fields at 0.
 */
package com.iflytek.printer.discovery.bean;

import com.google.gson.annotations.SerializedName;

public class Frame {

    @SerializedName("frameX")
    public int x;

    @SerializedName("frameY")
    public int y;

    @SerializedName("frameWidth")
    public int width;

    @SerializedName("frameHeight")
    public int height;
}
