/*
 * Gson-mapped record of one confusable word or idiom in the essay: where it sits, by paragraph id
 * and begin and end offsets, and the right and reference forms with their meanings.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.charlevel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfuseSingleWordBean implements Serializable {
    //段落id
    @SerializedName("para_id")
    public int mParaId;

    //开始位置
    @SerializedName("beg_pos")
    public int mBeginPos;

    //结束位置
    @SerializedName("end_pos")
    public int mEndPos;

    //混淆类型
    @SerializedName("type")
    public String mType;

    //原词
    @SerializedName("right_content")
    public String mOriginWord;
    //参考词
    @SerializedName("refer_content")
    public String mCompareWord;
    //混淆字
    @SerializedName("confused_type")
    public String mConfusedType;
    //原词义
    @SerializedName("right_meaning")
    public String mOriginParaphrase;
    //参考词义
    @SerializedName("refer_meaning")
    public String mCompareParaphrase;
}
