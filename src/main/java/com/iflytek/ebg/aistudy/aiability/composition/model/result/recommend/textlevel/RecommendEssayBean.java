/*
 * One recommended model essay as Gson maps it: the title and the main body text, both strings.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.textlevel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecommendEssayBean implements Serializable {
    //标题
    @SerializedName("title")
    public String mTitle;

    //主体
    @SerializedName("main_body")
    public String mMainBody;
}
