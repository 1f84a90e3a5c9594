/*
 * Gson model for one line of handwriting: its words, a start time, and a level tag that the
 * constructor fixes to LINE.
 */
package com.iflytek.ebg.aistudy.aiability.recognition.recognitionservice.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Line {
    @SerializedName("content")
    public List<Word> content;
    @SerializedName("level")
    public final String level;
    @SerializedName("startTime")
    public String startTime;

    public Line() {
        this.level = "LINE";
    }
}
