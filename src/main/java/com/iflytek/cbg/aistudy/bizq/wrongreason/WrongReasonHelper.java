/*
 * Keeps the activity given at construction and builds a fresh dialog on each call, so no state
 * carries over between calls.
 */
package com.iflytek.cbg.aistudy.bizq.wrongreason;

import android.app.Activity;

import com.iflytek.cbg.aistudy.biz.WrongReasonDialog;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;

import java.util.List;

/**
 * 打开错因选择对话框：给出可选错因和已选的错因码（-1 表示未选），选中后回调错因码。
 */
public class WrongReasonHelper {

    private final Activity mActivity;

    public WrongReasonHelper(Activity activity) {
        mActivity = activity;
    }

    public void showWrongReasonDialog(List<WrongReason> wrongReasons, int selectedReason,
                                      WrongReasonDialog.OnClickWrongReasonListener listener) {
        // With a null or finishing activity, nothing is shown and the listener is not registered.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        WrongReasonDialog dialog = new WrongReasonDialog(mActivity);
        dialog.setWrongReasonList(wrongReasons);
        dialog.setWrongReason(selectedReason);
        dialog.setListener(listener);
        dialog.show();
    }
}
