package com.iflytek.ebg.aistudy.aiability.composition;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 作文批改类型常量
 */

@Retention(RetentionPolicy.SOURCE)
public @interface CompositionCorrectionEngineType {

    /**
     * 中文作文批改
     */
    String CN_COMPOSITION = "cn_composition";


    /**
     * 中学语文作文批改
     */
    String MIDDLE_CN_COMPOSITION = "middle_cn_composition";


    /**
     * 小学语文作文批改
     */
    String PRIMARY_CN_COMPOSITION = "primary_cn_composition";
}
