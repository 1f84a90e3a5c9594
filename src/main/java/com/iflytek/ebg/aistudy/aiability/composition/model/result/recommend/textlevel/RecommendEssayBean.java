package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.textlevel;

import com.google.a.a.c_2;

import java.io.Serializable;

/**
 * One model essay, with the title and body as separate plain strings.
 */
public class RecommendEssayBean implements Serializable {
    //标题
    @c_2(a = "title")
    public String mTitle;

    //主体
    @c_2(a = "main_body")
    public String mMainBody;
}
