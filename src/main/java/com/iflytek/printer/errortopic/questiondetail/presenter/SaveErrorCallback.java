/*
 * Failure path of save: it shows a fixed retry message and ignores the error text it receives.
 */
package com.iflytek.printer.errortopic.questiondetail.presenter;

import com.iflytek.xxjhttp.callback.IRequestError;

class SaveErrorCallback implements IRequestError {
  final QuestionDetailPresenterImpl presenter;

  SaveErrorCallback(QuestionDetailPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCallFail(String msg){
    presenter.view.showError("保存失败，请稍后重试");
  }
}
