/*
 * Presenter contract for the change-question screen: it binds the notebook model and view types
 * and adds the single action that undoes a notebook join.
 */
package com.iflytek.printer.camera.changequestion.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.camera.changequestion.model.WrongNoteDeleteModel;
import com.iflytek.printer.camera.changequestion.view.ChangeQuestionView;

public interface ChangeQuestionContract extends Presenter<WrongNoteDeleteModel, ChangeQuestionView> {
    /**
     * 取消加入错题本
     * @param bookId 错题ID
     */
    void cancelJoinErrorBook(long bookId);
}
