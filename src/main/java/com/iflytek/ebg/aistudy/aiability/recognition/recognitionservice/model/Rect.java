/*
 * Gson model for a float rectangle serialized as x, y, w and h, used as a Page's bounds.
 */
package com.iflytek.ebg.aistudy.aiability.recognition.recognitionservice.model;

import com.google.gson.annotations.SerializedName;

public class Rect {
    @SerializedName("h")
    public float h;
    @SerializedName("w")
    public float w;
    @SerializedName("x")
    public float x;
    @SerializedName("y")
    public float y;
}
