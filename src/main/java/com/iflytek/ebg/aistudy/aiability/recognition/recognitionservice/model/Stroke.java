package com.iflytek.ebg.aistudy.aiability.recognition.recognitionservice.model;

import com.google.gson.annotations.SerializedName;

/**
 * Leaf of the tree; level is fixed to STROKE and content holds the sampled points.
 */
public class Stroke {
    @SerializedName("content")
    public Stroke$StrokeRect content;
    @SerializedName("level")
    public final String level;
    @SerializedName("startTime")
    public String startTime;

    public Stroke() {
        this.level = "STROKE";
    }
}
