package com.iflytek.ebg.aistudy.aiability.recognition.ocrsdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Layout attributes of a region; a region that opens a paragraph has paragraphType 1.
 */
public class OcrImpAttributes {
    public static final int PARAGRAPH_START = 1;

    @SerializedName("paragraphType")
    public int mParagraphType;
}
