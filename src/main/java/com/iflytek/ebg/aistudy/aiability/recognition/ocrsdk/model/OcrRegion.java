package com.iflytek.ebg.aistudy.aiability.recognition.ocrsdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * One text region of the picture, in reading order, with its recognized text.
 */
public class OcrRegion {

    @SerializedName("recog")
    public Recog mRecog;

    @SerializedName("impAttributes")
    public OcrImpAttributes mOcrImpAttributes;

    public static class Recog {
        @SerializedName("content")
        public String mContent;
    }
}
