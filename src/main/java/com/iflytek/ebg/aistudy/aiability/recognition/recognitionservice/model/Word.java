/*
 * Gson model for one written word: its strokes, a start time, and a level tag that the constructor
 * fixes to WORD.
 */
package com.iflytek.ebg.aistudy.aiability.recognition.recognitionservice.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Word {
    @SerializedName("content")
    public List<Stroke> content;
    @SerializedName("level")
    public final String level;
    @SerializedName("startTime")
    public String startTime;

    public Word() {
        this.level = "WORD";
    }
}
