/*
 * Holds the service base URLs and picks the release ones at call time from the static flag
 * AIAbilityBaseData.sReleaseForTest. When the flag is true, both getters return the test-variant
 * URLs; otherwise they return the production ones. The debug URL is a constant only, and neither
 * getter returns it.
 */
package com.iflytek.ebg.aistudy.aiability.config;

import com.iflytek.ebg.aistudy.aiability.request.AIAbilityBaseData;

/**
 * 定义： 相关地址配置
 */
public class AIRequestConfig {

    //测试
    public static final String DEBUG_REQUEST_URL = "http://pre-api.example/";

    //正式环境 测试用
    public static final String RELEASE_FOR_TEST_URL = "http://release-api.example/";

    //正式环境 正式url
    public static final String RELEASE_REQUEST_URL = "https://release-api.example/";

    /**
     * 正式ocr url
     */
    public static final String RELEASE_OCR_REQUEST_URL = "https://ocr-api.example/";

    /**
     * 测试ocr url
     */
    public static final String RELEASE_OCR_REQUEST_FOR_TEST_URL = "http://ocr-api.example/";

    /**
     * 获取正式环境服务url
     */
    public static String getUseReleaseUrl(){
        // The flag is read on each call, not cached, so changing it alters the URL returned by the
        // next lookup.
        if(AIAbilityBaseData.sReleaseForTest){
            return RELEASE_FOR_TEST_URL;
        }else{
            return AIRequestConfig.RELEASE_REQUEST_URL;
        }
    }

    /**
     * 获取正式环境OCR服务url
     */
    public static String getUseOcrReleaseUrl(){
        // This uses the same switch as the main service, so for one flag value both getters pick
        // the same environment.
        if(AIAbilityBaseData.sReleaseForTest){
            return RELEASE_OCR_REQUEST_FOR_TEST_URL;
        }else{
            return AIRequestConfig.RELEASE_OCR_REQUEST_URL;
        }
    }
}
