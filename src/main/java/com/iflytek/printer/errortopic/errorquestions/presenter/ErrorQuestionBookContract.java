/*
 * Binds the generic presenter contract to ErrorQuestionSource data and an ErrorQuestionTagView
 * view, adding no methods.
 */
package com.iflytek.printer.errortopic.errorquestions.presenter;

import com.iflytek.printer.errortopic.errorquestions.data.ErrorQuestionSource;
import com.iflytek.printer.errortopic.errorquestions.view.ErrorQuestionTagView;
import com.iflytek.printer.mvp.presenter.Presenter;

public interface ErrorQuestionBookContract extends Presenter<ErrorQuestionSource, ErrorQuestionTagView> {

}
