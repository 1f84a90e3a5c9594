/*
 * Gson model for one pen stroke, the leaf of the Page, Line, Word tree; its point data sits in the
 * nested StrokeRect, and the level tag is fixed to STROKE.
 */
package com.iflytek.ebg.aistudy.aiability.recognition.recognitionservice.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Stroke {
    @SerializedName("content")
    public StrokeRect content;
    @SerializedName("level")
    public final String level;
    @SerializedName("startTime")
    public String startTime;

    public Stroke() {
        this.level = "STROKE";
    }

    /**
     * Holds per-point samples in five lists under single-letter keys, plus integer id, type and
     * cleanmodel; each list starts empty rather than null, so points can be appended at once.
     */
    public static class StrokeRect {
        @SerializedName("F")
        public List<Float> F = new ArrayList();
        @SerializedName("T")
        public List<Long> T = new ArrayList();
        @SerializedName("W")
        public List<Float> W = new ArrayList();
        @SerializedName("X")
        public List<Float> X = new ArrayList();
        @SerializedName("Y")
        public List<Float> Y = new ArrayList();
        @SerializedName("cleanmodel")
        public int cleanmodel;
        @SerializedName("id")
        public int id;
        @SerializedName("type")
        public int type;
    }
}
