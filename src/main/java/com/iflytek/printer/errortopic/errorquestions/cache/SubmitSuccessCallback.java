/*
 * Signals that a wrong question was added by sending the fixed string "success" to the wrapped
 * callback. The result bean is ignored and nothing is cached.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;

/**
 * 增加错题成功回调
 */
class SubmitSuccessCallback implements IRequestSuccess {
    final ErrorQuestionProvider outerProvider;
    final IRequestSuccess successCallback;

    SubmitSuccessCallback(ErrorQuestionProvider outerProvider, IRequestSuccess iRequestSuccess) {
        this.outerProvider = outerProvider;
        this.successCallback = iRequestSuccess;
    }

    @Override
    public void onCallSuccess(Object obj) {
        // The cast fails with ClassCastException when the response is not a result bean.
        handleResponse((XXJNetResultBean) obj);
    }

    public void handleResponse(XXJNetResultBean resultBean) {
        if (this.successCallback != null) {
            this.successCallback.onCallSuccess("success");
        }
    }
}
