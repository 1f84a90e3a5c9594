/*
 * Gson-mapped root of the recommendation data, splitting it into sentence-level, character-level
 * and whole-essay recommendations, each in its own bean.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.charlevel.CharLevelRecommendBean;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.sentencelevel.SentenceLevelRecommendBean;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.textlevel.TextLevelRecommendBean;

import java.io.Serializable;

public class Recommend implements Serializable {
    //句子级别优秀例句推荐
    @SerializedName("sent-level")
    public SentenceLevelRecommendBean mSentenceLevelRecommendBean;

    //字符级别易混淆字词推荐
    @SerializedName("char-level")
    public CharLevelRecommendBean mCharLevelRecommendBean;

    //优秀作文推荐
    @SerializedName("text-level")
    public TextLevelRecommendBean mTextLevelRecommendBean;
}
