package com.iflytek.cbg.aistudy.bizq.answerfeel.model;

import com.iflytek.biz.http.BaseResponse;

    /**
     * 反馈情况的回调接口
     */
public interface AnswerFeelModel$IPromotionFeedbackListener {
        /**
         * 开始请求
         */
        void onSubmitBegin();

        /**
         * 请求失败
         *
         * @param msg 错误信息
         */
        void onSubmitError(String msg);

        /**
         * 请求成功但是显示提交失败
         *
         * @param response 服务端响应
         */
        void onSubmitFailed(BaseResponse response);

        /**
         * 提交成功
         *
         * @param response 服务端响应
         */
        void onSubmitSuccess(BaseResponse response);

}
