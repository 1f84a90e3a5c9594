package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.textlevel;

import com.google.a.a.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * List of model essays. It may be null or empty, so check it with ListUtils.isEmpty.
 */
public class TextLevelRecommendBean implements Serializable {
    //优秀作文推荐
    @c_2(a = "model_essay")
    public List<RecommendEssayBean> mEssayBeans;
}
