/*
 * Gson model for the top page of a handwriting tree of lines, words and strokes, plus device,
 * label, quality, bounding Rect, sampling ratio, writer id and timing strings.
 */
package com.iflytek.ebg.aistudy.aiability.recognition.recognitionservice.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Page {
    @SerializedName("content")
    public List<Line> content;
    @SerializedName("device")
    public String device;
    @SerializedName("label")
    public String label;
    @SerializedName("level")
    public final String level;
    @SerializedName("protocol")
    public String protocol;
    @SerializedName("quality")
    public String quality;
    @SerializedName("rect")
    public Rect rect;
    @SerializedName("samplingRatio")
    public String samplingRatio;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("writerId")
    public String writerId;

    /**
     * The level is fixed to PAGE, and protocol starts as 2.0 but stays public and writable.
     */
    public Page() {
        this.level = "PAGE";
        this.protocol = "2.0";
    }
}
