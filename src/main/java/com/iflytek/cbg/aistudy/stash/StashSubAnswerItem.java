/*
 * Holds one stashed sub-answer as a flat Gson-mapped bean, with public fields written directly. It
 * can carry typed text, an image path or Base64 data, a handwriting track path and id, recognition
 * results, the handwriting rectangle and a fill-blank candidate. isEmpty is the only derived
 * check.
 */
package com.iflytek.cbg.aistudy.stash;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.iflytek.cbg.aistudy.candidate.FillBlankCandidate;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteRect;

import java.io.Serializable;

/**
 * 暂存的子回答的信息
 */
public class StashSubAnswerItem implements Serializable {
    /**
     * 子回答类型
     */
    @SerializedName(value = "type")
    public int mType;

    /**
     * 作答内容
     */
    @SerializedName(value = "content")
    public String mContent;

    /**
     * 作答图片路径
     */
    @SerializedName(value = "img_path")
    public String mImagePath;

    /**
     * 作答图片的Base64数据
     */
    @SerializedName(value = "img_base64")
    public String mImageBase64Data;

    /**
     * 手写轨迹数据的路径
     */
    @SerializedName(value = "track_path")
    public String mWriteTrackDataPath;

    /**
     * 手写轨迹ID
     */
    @SerializedName(value = "track_id")
    public String mTrackId;

    /**
     * 手写识别的 trace ID
     */
    @SerializedName(value = "recognize_trace_id")
    public String mRecognizeTraceId;

    /**
     * 手写识别类型
     */
    @SerializedName(value = "recognize_type")
    public int mRecognizeType;

    /**
     * 识别语义
     */
    @SerializedName(value = "recognize_content")
    public String mRecognizeContent;

    /**
     * 默认识别语义
     */
    @SerializedName(value = "default_recognize_content")
    public String mDefaultRecognizeContent;

    /**
     * 手写矩形框
     */
    @SerializedName(value = "track_rect")
    public HandWriteRect mHandWriteRect;

    /**
     * Starts at -1 so a missing index differs from index 0; Gson keeps this default when the key
     * is absent, since the class has a no-arg constructor.
     */
    @SerializedName(value = "word_show_index")
    public int mWordShowIndex = -1;

    /**
     * 填空候选
     */
    @SerializedName(value = "candidate")
    public FillBlankCandidate mCandidate;

    /**
     * True only when text content, image path and track path are all null or empty; Base64 data,
     * recognition fields and the candidate are not checked.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(mContent)
                && TextUtils.isEmpty(mImagePath)
                && TextUtils.isEmpty(mWriteTrackDataPath);
    }
}
