/*
 * Success path of save: it records the new status through ErrorQuestionProvider, mirrors it on the
 * presenter's detail when that object supports it, and redraws the view with the updated detail.
 */
package com.iflytek.printer.errortopic.questiondetail.presenter;

import com.iflytek.printer.errortopic.errorquestions.cache.ErrorQuestionProvider;
import com.iflytek.printer.errortopic.errorquestions.cache.model.ErrorQuestionDetail;
import com.iflytek.xxjhttp.callback.IRequestSuccess;

class SaveSuccessCallback implements IRequestSuccess {

  final QuestionDetailPresenterImpl presenter;
  final boolean collect;

  SaveSuccessCallback(QuestionDetailPresenterImpl presenter, boolean collect) {
    this.presenter = presenter;
    this.collect = collect;
  }

  @Override
  public void onCallSuccess(Object code) {
    onSaveSuccess((String) code);
  }

  public void onSaveSuccess(String html) {
    // 更新本地保存的状态
    ErrorQuestionProvider.getInstance().updateReviseStatus(
        presenter.detail, collect ? 1 : 0);
    // Only ErrorQuestionDetail carries these fields; collect true sets correct status 1 and
    // checked true, while false sets 0 and false.
    if (presenter.detail instanceof ErrorQuestionDetail) {
      ((ErrorQuestionDetail) presenter.detail).setCorrectStatus(collect ? 1 : 0);
      ((ErrorQuestionDetail) presenter.detail).setChecked(collect);
    }
    // 刷新页面
    presenter.view.showData(presenter.detail);
  }
}
