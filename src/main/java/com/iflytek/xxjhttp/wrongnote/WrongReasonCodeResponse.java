/*
 * Maps the wrong-reason response, whose data array holds one Bean per subject code, each listing
 * that subject's WrongReasonEntity items.
 */
package com.iflytek.xxjhttp.wrongnote;

import com.iflytek.biz.http.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * desc: 错误原因响应接口的自定义错误原因集合对象
 */

public class WrongReasonCodeResponse extends BaseResponse {

    @SerializedName("data")
    public List<Bean> mBeans;

    public WrongReasonCodeResponse() {
        super();
    }

    public List<Bean> getmBeans() {
        return mBeans;
    }

    public void setmBeans(List<Bean> mBeans) {
        this.mBeans = mBeans;
    }

    /**
     * desc: 错误原因响应接口自定义实体类
     */
    public static class Bean {
        /**
         * Gson leaves both fields null when the JSON lacks them.
         */
        @SerializedName("subjectCode")
        public String subjectCode;

        @SerializedName("wrongReasons")
        public List<WrongReasonEntity> wrongReasons;
    }
}
