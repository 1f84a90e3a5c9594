/*
 * Provides the shared base for English practice screens. It sets up the English correct-answer
 * animation, takes the draft position and bounds from PrimaryThemeUtils, offers a single keyboard
 * type and wires the toolbar back arrow. It also manages two confirm dialogs, one for submitting
 * while questions are still unanswered and one for leaving. Each dialog is created on first use,
 * reused afterwards and hides the navigation bar again when dismissed. Leaving either stashes
 * progress, with onStashFinish then closing the screen, or finishes at once.
 */
package com.iflytek.cbg.aistudy.bizq.english;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;

import androidx.appcompat.widget.Toolbar;

import com.iflytek.cbg.aistudy.biz.ExitConfirmDialog;
import com.iflytek.cbg.aistudy.bizq.prac.model.BaseAiPracticeModel;
import com.iflytek.cbg.aistudy.bizq.prac.presenter.BaseAiPracticePresenter;
import com.iflytek.cbg.aistudy.bizq.prac.ui.BaseAiPracticeActivity;
import com.iflytek.cbg.aistudy.bizq.primarytheme.PrimaryThemeUtils;
import com.iflytek.cbg.aistudy.lib_biz_question.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 英语练习Activity抽象基类
 */
@SuppressWarnings("unchecked")
public abstract class BaseAiEnglishPracticeActivity<P extends BaseAiPracticePresenter, M extends BaseAiPracticeModel> extends BaseAiPracticeActivity<P, M> {
    /**
     * Created on the first exit request and kept for later ones.
     */
    protected ExitConfirmDialog mExitDialog;
    /**
     * Created on the first submit request; its listener reads mConfirmTask each time it fires, not
     * a captured copy.
     */
    protected ExitConfirmDialog mCommitConfirmDialog;
    /**
     * Replaced on every showCompareAnswerDialog call, so the reused dialog always runs the
     * callback from the latest request.
     */
    Runnable mConfirmTask;

    @Override
    protected void initCorrectAnimationView() {
        mFlCorrectAnimateContainer = findViewById(R.id.fl_correct_animate_container);
        mLavCorrectAnimate = findViewById(R.id.lav_correct_animate);
        mLavCorrectAnimate.setImageAssetsFolder("prc_animation_english/images");
        mLavCorrectAnimate.setAnimation("prc_animation_english/data.json");
        // Integer.MAX_VALUE makes the correct-answer animation keep repeating.
        mLavCorrectAnimate.setRepeatCount(Integer.MAX_VALUE);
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
    protected List<Integer> getKeyboardTypes() {
        List<Integer> keyboardTypes = new ArrayList<>();
        // Only one keyboard type is offered on English practice screens.
        keyboardTypes.add(3);
        return keyboardTypes;
    }

    @Override
    protected void initToolbar() {
        setToolBar();
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The back arrow goes through onBackPressed, so it gets the same exit confirmation as
            // the system back key.
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            toolbar.setNavigationIcon(R.drawable.ai_qview_ic_nav_back_primary);
        }
    }

    @Override
    protected void setupKeyboardView() {
        super.setupKeyboardView();
        // setupKeyboardView in the parent may leave the keyboard view null, so the colour is set
        // only when a view exists.
        if (mKeyboardView == null) {
            return;
        }
        mKeyboardView.setBackgroundColor(Color.parseColor("#D0D5DB"));
    }

    @Override
    public void showCompareAnswerDialog(Runnable onConfirmTask) {
        // Stored before the dialog checks, so a call made while the dialog is already showing
        // still updates the callback that confirm will run.
        this.mConfirmTask = onConfirmTask;
        if (mCommitConfirmDialog == null) {
            mCommitConfirmDialog = new ExitConfirmDialog(this);
            mCommitConfirmDialog.setLisener(new ExitConfirmDialog.IOnBtnClickListener() {
                @Override
                public void onConfirm() {
                    mCommitConfirmDialog.dismiss();
                    // The dialog is dismissed first, then the caller's submit task runs.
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

            mCommitConfirmDialog.setShowMsg("还有题目未作答，确定要交卷吗？");
        }

        // Prevents showing the same dialog twice when the request repeats quickly.
        if (mCommitConfirmDialog.isShowing()) {
            return;
        }

        mCommitConfirmDialog.show();
    }

    @Override
    public void onBackPressed() {
        // If there is no model, the count stays 0 and the screen simply closes.
        int question_count = 0;
        if (mPracticeModel != null) {
            question_count = mPracticeModel.getQuestionCount();
        }

        // With no questions there is nothing to lose, so the screen closes without asking.
        if (question_count <= 0) {
            finish();
            return;
        }

        showExitConfirm();
    }

    protected void showExitConfirm() {
        if (mExitDialog == null) {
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
     * With stashing, the screen is not closed here; onStashFinish closes it once the stash
     * completes.
     */
    protected void onExitConfirmClick() {
        mExitDialog.dismiss();

        if (supportStash()) {
            onStash();
        } else {
            finish();
        }
    }

    /**
     * Hides the navigation bar before dismissing; the dismiss listener hides it again.
     */
    protected void onCancelExitDialog() {
        hideNavigationBar();
        mExitDialog.dismiss();
    }

    @Override
    public void onStashFinish() {
        finish();
    }
}
