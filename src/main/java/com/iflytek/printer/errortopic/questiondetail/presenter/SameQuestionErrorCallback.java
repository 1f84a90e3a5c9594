/*
 * Error side of the similar-question request: it tells the view the request failed and, when
 * logging is enabled, logs the error message.
 */
package com.iflytek.printer.errortopic.questiondetail.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestError;

class SameQuestionErrorCallback implements IRequestError {
  final QuestionDetailPresenterImpl presenter;

  SameQuestionErrorCallback(QuestionDetailPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCallFail(String errorMsg) {
    presenter.view.showChangeQuestionError("接口请求失败");
    if (LogUtils.isLoggable()) {
      LogUtils.e("devtest",
          "mSameQuestionCallback onCallFail, errorMsg = " + errorMsg);
    }
  }
}
