/*
 * Success side of the similar-question request: it casts the result to GetQuestionListResponse and
 * passes it with the original query text to the view, or shows a no-data error when the response
 * is null.
 */
package com.iflytek.printer.errortopic.questiondetail.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.wrongnote.GetQuestionListResponse;

class SameQuestionSuccessCallback implements IRequestSuccess {

  final QuestionDetailPresenterImpl presenter;
  final String questionText;

  SameQuestionSuccessCallback(QuestionDetailPresenterImpl presenter, String text) {
    this.presenter = presenter;
    this.questionText = text;
  }

  @Override
  public void onCallSuccess(Object code) {
    // Any result that is not a GetQuestionListResponse makes this cast throw.
    onSameQuestionSuccess((GetQuestionListResponse) code);
  }

  public void onSameQuestionSuccess(GetQuestionListResponse response) {
    // A null response shows the no-data error and returns before showChangeQuestion is called.
    if (response == null) {
      presenter.view.showChangeQuestionError("接口请求成功，但没有变式题数据");
      if (LogUtils.isLoggable()) {
        LogUtils.e("devtest",
            "mSameQuestionCallback onCallSuccess, response == null, return");
      }
      return;
    }
    presenter.view.showChangeQuestion(questionText, response);

    if (LogUtils.isLoggable()) {
      LogUtils.e("devtest", "mSameQuestionCallback onCallSuccess");
    }
  }
}
