/*
 * Primary-theme variant of the practice screen: back navigation, a submit confirmation and an exit
 * confirmation are routed through two lazily built `ExitConfirmDialog` instances. Each dialog is
 * reused across calls. Both dialogs hide the navigation bar whenever they are dismissed. Draft
 * placement and the correct-answer animation folder come from primary-theme values rather than the
 * parent's.
 */
package com.iflytek.cbg.aistudy.bizq.rec.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;

import androidx.appcompat.widget.Toolbar;

import com.iflytek.cbg.aistudy.biz.ExitConfirmDialog;
import com.iflytek.cbg.aistudy.bizq.primarytheme.PrimaryThemeUtils;
import com.iflytek.cbg.aistudy.bizq.rec.model.BaseAiRecPracModel;
import com.iflytek.cbg.aistudy.bizq.rec.presenter.BaseAiRecPracPresenter;
import com.iflytek.cbg.aistudy.lib_biz_question.R;

public abstract class BaseAiPrimaryRecPracActivity<P extends BaseAiRecPracPresenter, M extends BaseAiRecPracModel>
        extends BaseAiRecPracActivity<P, M> {
    protected ExitConfirmDialog mCommitConfirmDialog;
    /**
     * Overwritten on every `showCompareAnswerDialog` call; the reused dialog's confirm button runs
     * whatever task was stored most recently.
     */
    Runnable mConfirmTask;
    protected ExitConfirmDialog mExitDialog;

    @Override
    protected void initToolbar() {
        setToolBar();
        // The toolbar is looked up after `setToolBar()`; when the layout has no toolbar view, back
        // navigation keeps its default handling.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            toolbar.setNavigationIcon(R.drawable.ai_qview_ic_nav_back_primary);
        }
    }

    @Override
    public void onBackPressed() {
        // A missing model is treated as zero questions, so back closes the screen at once without
        // asking.
        int questionSize = mPracticeModel == null ? 0 : mPracticeModel.getQuestionCount();
        //未加载出题目时直接退出
        if (questionSize <= 0) {
            finish();
            return;
        }

        showExitConfirm();
    }

    @Override
    public void showCompareAnswerDialog(Runnable confirmTask) {
        mConfirmTask = confirmTask;
        // Built only once; the listener reads the field `mConfirmTask` instead of capturing the
        // argument, so later calls with a different task still take effect.
        if (mCommitConfirmDialog == null) {
            mCommitConfirmDialog = new ExitConfirmDialog(this);
            mCommitConfirmDialog.setLisener(new ExitConfirmDialog.IOnBtnClickListener() {
                @Override
                public void onConfirm() {
                    // Dismissing first fires the dismiss listener, which hides the navigation bar,
                    // before the submit task runs.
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
        // A repeated call while the dialog is visible does not stack a second show, but the stored
        // task has already been replaced above.
        if (mCommitConfirmDialog.isShowing()) {
            return;
        }
        mCommitConfirmDialog.show();
    }

    protected void showExitConfirm() {
        if (mExitDialog == null) {
            mExitDialog = new ExitConfirmDialog(this);
            mExitDialog.setLisener(new ExitConfirmDialog.IOnBtnClickListener() {
                @Override
                public void onConfirm() {
                    mExitDialog.dismiss();
                    // The screen is finished before the hook runs, so subclass logic in
                    // `onExitConfirmClick` executes on a finishing activity.
                    finish();
                    onExitConfirmClick();
                }

                @Override
                public void onCancel() {
                    mExitDialog.dismiss();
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
     * Empty hook called after the user confirms exit; subclasses override it to add their own exit
     * handling.
     */
    protected void onExitConfirmClick() {
    }

    @Override
    protected int[] getDraftLocation(Context context) {
        return PrimaryThemeUtils.getDraftLocation(context);
    }

    @Override
    protected Rect getDraftDefaultBounds() {
        return PrimaryThemeUtils.getDraftDefaultBounds();
    }

    @Override
    protected String getCorrectAnimateAssertFolderName() {
        return "animation_correct_primary";
    }
}
