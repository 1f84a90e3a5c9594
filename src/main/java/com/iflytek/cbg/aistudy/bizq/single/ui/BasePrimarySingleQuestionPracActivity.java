/*
 * Adds two confirmation dialogs to a single-question practice screen: one before submitting an
 * unfinished answer, one before leaving. Each dialog is built on first use, then reused, and is
 * not shown again while it is already visible. Closing either dialog calls hideNavigationBar
 * through its dismiss listener. The back key asks for confirmation only once a question has
 * loaded, and otherwise finishes at once.
 */
package com.iflytek.cbg.aistudy.bizq.single.ui;

import android.content.DialogInterface;

import com.iflytek.cbg.aistudy.biz.ExitConfirmDialog;
import com.iflytek.cbg.aistudy.bizq.single.model.BaseSingleQuestionPracModel;
import com.iflytek.cbg.aistudy.bizq.single.presenter.BaseSinglePracticePresenter;

public abstract class BasePrimarySingleQuestionPracActivity<P extends BaseSinglePracticePresenter<M>, M extends BaseSingleQuestionPracModel> extends BaseSingleQuestionPracActivity<P, M> {

    protected ExitConfirmDialog mCommitConfirmDialog;
    /**
     * Set on every showCompareAnswerDialog call and read by the listener, which is built only
     * once, so confirm runs the latest task.
     */
    Runnable mConfirmTask;

    @Override
    public void showCompareAnswerDialog(Runnable confirmTask) {
        // Assigned before the null check so that a reused dialog runs the current task and not the
        // first one passed.
        mConfirmTask = confirmTask;
        if (null == mCommitConfirmDialog) {
            mCommitConfirmDialog = new ExitConfirmDialog(this);
            mCommitConfirmDialog.setLisener(new ExitConfirmDialog.IOnBtnClickListener() {
                @Override
                public void onConfirm() {
                    // The dialog is closed before the task runs.
                    mCommitConfirmDialog.dismiss();
                    mConfirmTask.run();
                }

                @Override
                public void onCancel() {
                    mCommitConfirmDialog.dismiss();
                }
            });
            mCommitConfirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    hideNavigationBar();
                }
            });
            mCommitConfirmDialog.setShowMsg("题目未作答完成，确定要提交吗？");
        }
        // Repeated calls while the dialog is open do nothing instead of showing it again.
        if (mCommitConfirmDialog.isShowing()) {
            return;
        }
        mCommitConfirmDialog.show();
    }

    @Override
    public void onBackPressed() {
        // 加载失败不显示退出确认弹窗
        // 加载成功才显示退出确认弹窗
        if (mPracticeModel != null && mPracticeModel.getQuestion() != null) {
            showExitConfirm();
        } else {
            finish();
        }
    }

    protected void showExitConfirm() {
        if (null == mExitDialog) {
            mExitDialog = new ExitConfirmDialog(this);
            mExitDialog.setLisener(new ExitConfirmDialog.IOnBtnClickListener() {
                @Override
                public void onConfirm() {
                    onExitConfirmClick();
                }

                @Override
                public void onCancel() {
                    onCancelExitDialog();
                }
            });
            mExitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    hideNavigationBar();

                }
            });
        }
        if (mExitDialog.isShowing()) {
            return;
        }
        mExitDialog.show();
    }

    /**
     * Created lazily by showExitConfirm; onExitConfirmClick and onCancelExitDialog read it without
     * a null check, so they rely on that call having run first.
     */
    protected ExitConfirmDialog mExitDialog;

    /**
     * Subclasses can override this hook to change what confirming exit does.
     */
    protected void onExitConfirmClick() {
        mExitDialog.dismiss();
        finish();
    }

    protected void onCancelExitDialog() {
        hideNavigationBar();
        mExitDialog.dismiss();
    }
}
