/*
 * Serializable request body for Chinese composition correction, carrying the essay text, title,
 * grade and correction type. The util class sets its base data before sending.
 */
package com.iflytek.ebg.aistudy.aiability.composition;

import com.iflytek.ebg.aistudy.aiability.base.BaseRequest;

import java.io.Serializable;
import java.util.Map;

public class ChineseCompositionCorrectionRequest extends BaseRequest implements Serializable {

    /**
     * 具体批改类型
     */
    public String type;

    /**
     * 作文正文
     */
    public String compositionBody;

    /**
     * 作文主题
     */
    public String compositionTitle;

    /**
     * 作文提示语
     */
    public String promptId;

    /**
     * 年级
     */
    public int grade;

    /**
     * 压缩格式
     */
    public String compressedFormat;

    /**
     * Engine parameters keyed by name; values may be of any object type.
     */
    public Map<String, Object> engineParams;

    public Map<String, String> extParams;

    /**
     * 作文类别
     */
    public String compositionCategory;
}
