/*
 * Holds the model_essay list of recommended essays; Gson leaves it null, not empty, when the key
 * is missing.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.textlevel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TextLevelRecommendBean implements Serializable {
    //优秀作文推荐
    @SerializedName("model_essay")
    public List<RecommendEssayBean> mEssayBeans;
}
