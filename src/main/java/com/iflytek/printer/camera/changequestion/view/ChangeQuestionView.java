package com.iflytek.printer.camera.changequestion.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.camera.changequestion.model.WrongNoteDeleteModel;
import com.iflytek.printer.camera.changequestion.presenter.ChangeQuestionContract;

/**
 * setJoinState gets true after a successful cancel and false after a failed one.
 */
public interface ChangeQuestionView extends BaseView<ChangeQuestionContract, WrongNoteDeleteModel> {
    /**
     * 取消加入错题本
     * @param join
     */
    void setJoinState(boolean join);
}
