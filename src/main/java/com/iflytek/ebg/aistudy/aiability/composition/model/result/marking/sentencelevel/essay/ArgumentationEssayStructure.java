/*
 * Wraps the argumentation-essay structure result under the JSON key "recog" for Gson.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.sentencelevel.essay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 简介说明：议论文文章结构
 **/
public class ArgumentationEssayStructure implements Serializable{

    @SerializedName("recog")
    public ArgumentationEssayStructureRecognizeResult recog;
}
