/*
 * Gives practice screens on the primary theme their shared behaviour: a toolbar whose back arrow
 * goes through onBackPressed, draft-board placement taken from PrimaryThemeUtils, and two
 * confirmation dialogs that are each built on first use and then reused. The submit dialog keeps
 * the caller's task and runs it only on confirm. The exit dialog appears only when the model
 * reports at least one question; otherwise the screen finishes at once. Dismissing either dialog
 * always calls hideNavigationBar again.
 */
package com.iflytek.cbg.aistudy.bizq.prac.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;

import androidx.appcompat.widget.Toolbar;

import com.iflytek.cbg.aistudy.biz.ExitConfirmDialog;
import com.iflytek.cbg.aistudy.bizq.prac.model.BaseAiPracticeModel;
import com.iflytek.cbg.aistudy.bizq.prac.presenter.BaseAiPracticePresenter;
import com.iflytek.cbg.aistudy.bizq.primarytheme.PrimaryThemeUtils;
import com.iflytek.cbg.aistudy.lib_biz_question.R;

/**
 * 练习通用Activity<br>
 * <p/>
 * 在这里实现通用练习逻辑，诸如：Toolbar、交卷确认、退出确认，等<br>
 */

public abstract class BaseAiPrimaryPracticeActivity<P extends BaseAiPracticePresenter,
        M extends BaseAiPracticeModel>
        extends BaseAiPracticeActivity<P, M> {
    protected ExitConfirmDialog mCommitConfirmDialog;
    protected ExitConfirmDialog mExitDialog;
    /**
     * Task from the latest showCompareAnswerDialog call. The confirm callback reads this field
     * when it fires, so a newer call replaces the task even though the dialog itself is built only
     * once.
     */
    Runnable mConfirmTask;

    @Override
    protected void initToolbar() {
        setToolBar();
        Toolbar toolbar = findViewById(R.id.toolbar);
        // When the layout has no R.id.toolbar, the back arrow gets neither its icon nor its click
        // handler.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            toolbar.setNavigationIcon(R.drawable.ai_qview_ic_nav_back_primary);
        }
    }

    @Override
    protected int[] getDraftLocation(Context context) {
        return PrimaryThemeUtils.getDraftLocation(context);
    }

    @Override
    public void showCompareAnswerDialog(Runnable task) {
        this.mConfirmTask = task;
        // The listeners and message are attached only on first use; later calls change nothing but
        // mConfirmTask.
        if (null == mCommitConfirmDialog) {
            mCommitConfirmDialog = new ExitConfirmDialog(this);
            mCommitConfirmDialog.setLisener(new ExitConfirmDialog.IOnBtnClickListener() {
                @Override
                public void onConfirm() {
                    mCommitConfirmDialog.dismiss();
                    // The dialog is dismissed before the task runs, so it is closed whatever the
                    // task does.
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
            mCommitConfirmDialog.setShowMsg("\u8fd8\u6709\u9898\u76ee\u672a\u4f5c\u7b54\uff0c\u786e\u5b9a\u8981\u4ea4\u5377\u5417\uff1f");
        }

        // A repeated call while the dialog is open returns here, so the dialog is not shown a
        // second time.
        if (mCommitConfirmDialog.isShowing()) {
            return;
        }

        mCommitConfirmDialog.show();
    }

    @Override
    public void onBackPressed() {
        // A null model counts as zero questions, so leaving an empty or unloaded practice finishes
        // without asking.
        if ((mPracticeModel == null ? 0 : mPracticeModel.getQuestionCount()) <= 0) {
            finish();
            return;
        }
        showExitConfirm();
    }

    protected void showExitConfirm() {
        if (null == mExitDialog) {
            mExitDialog = new ExitConfirmDialog(this);

            // The texts are set only when the dialog is built. If supportStash or mIsAutoCheck
            // changes later, the existing dialog keeps its first labels.
            if (supportStash() && !mIsAutoCheck) {
                mExitDialog.setShowMsg("\u6b63\u5728\u4f5c\u7b54\u7ec3\u4e60\u4e2d\uff0c\u786e\u8ba4\u9000\u51fa\uff1f");
                mExitDialog.setLeftBtnText("\u76f4\u63a5\u9000\u51fa");
                mExitDialog.setRightBtnText("\u6682\u5b58\u5e76\u9000\u51fa");
            }

            mExitDialog.setLisener(new ExitConfirmDialog.IOnBtnClickListener() {
                @Override
                public void onConfirm() {
                    onExitConfirmClick();
                }

                @Override
                public void onCancel() {
                    // When stashing is offered, the cancel callback stashes after closing the
                    // dialog; otherwise it only closes the dialog and the screen stays open.
                    onCancelExitDialog();
                    if (supportStash() && !mIsAutoCheck) {
                        onStash();
                    }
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
     * Called from the exit dialog's confirm callback. It dismisses the dialog before finishing the
     * activity.
     */
    protected void onExitConfirmClick() {
        mExitDialog.dismiss();
        finish();
    }

    protected void onCancelExitDialog() {
        // hideNavigationBar also runs again through the dismiss listener set in showExitConfirm.
        hideNavigationBar();
        mExitDialog.dismiss();
    }

    @Override
    protected Rect getDraftDefaultBounds() {
        return PrimaryThemeUtils.getDraftDefaultBounds();
    }
}
