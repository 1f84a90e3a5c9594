/*
 * Turns a successful delete response into the fixed string "success" for the wrapped callback. The
 * result bean's contents are never read and nothing is cached.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;

/**
 * 删除成功回调
 */
class DeleteSuccessCallback implements IRequestSuccess {
    final ErrorQuestionProvider outerProvider;
    final IRequestSuccess successCallback;

    DeleteSuccessCallback(ErrorQuestionProvider outerProvider, IRequestSuccess iRequestSuccess) {
        this.outerProvider = outerProvider;
        this.successCallback = iRequestSuccess;
    }

    @Override
    public void onCallSuccess(Object obj) {
        // Casting fails with ClassCastException if the response is not a result bean.
        handleResponse((XXJNetResultBean) obj);
    }

    public void handleResponse(XXJNetResultBean resultBean) {
        if (this.successCallback != null) {
            this.successCallback.onCallSuccess("success");
        }
    }
}
