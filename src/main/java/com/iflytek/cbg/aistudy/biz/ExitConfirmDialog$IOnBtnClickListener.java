package com.iflytek.cbg.aistudy.biz;

public interface ExitConfirmDialog$IOnBtnClickListener {
    /**
     * onCancel fires for tv_cancel and onConfirm for tv_confirm; neither closes the dialog.
     */
    void onCancel();
    void onConfirm();
}
