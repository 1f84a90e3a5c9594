/*
 * Holds the data part of a correction response: the correction type string and the nested Result
 * with all grading sections.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.Result;

import java.io.Serializable;

public class ChineseCompositionCorrectionData implements Serializable {


    /**
     * 批改类型
     */
    @SerializedName(value = "type")
    public String type;

    /**
     * 数据体
     */
    @SerializedName(value = "result")
    public Result result;

}
