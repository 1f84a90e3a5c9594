package com.iflytek.cbg.aistudy.bizq.answerfeel.ui;

import java.util.List;

/**
 * 确认提交回调
 */
public interface AnswerFeelDialog$ConfirmListener {
    /**
     * result is the dialog's live list, passed without copying.
     */
    void onClickConfirm(String detail ,  List<String> result);
    void onCancel();
}
