/*
 * Opens FeedbackDialog for a question and, as its FeedbackListener, sends the chosen error types
 * and detail to the server's feedback endpoint. feedback() remembers the question that the later
 * onFeedback call reports on. While the request runs, the activity's loading dialog is shown. A
 * zero status brings up a success dialog that closes itself after two seconds, while other
 * statuses and request errors show a toast.
 */
package com.iflytek.cbg.aistudy.biz;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.iflytek.biz.http.BaseResponse;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.biz.http.HttpCallback;
import com.iflytek.cbg.aistudy.http.QComHttpService;
import com.iflytek.cbg.aistudy.http.QComHttpServiceHelper;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfo;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.framelib.base.CommonActivity;
import com.iflytek.framelib.utils.UIUtils;

/**
 * 题目反馈帮助类
 */
public class QuestionFeedbackHelper implements FeedbackListener {

    final CommonActivity mBaseActivity;
    private final int mSource;
    private QuestionInfoV2 mQuestion;

    public QuestionFeedbackHelper(CommonActivity base, int source) {
        mBaseActivity = base;
        mSource = source;
    }

    /**
     * True only while the activity exists and is neither finishing nor destroyed; this is checked
     * before any UI is shown.
     */
    final boolean checkActivity() {
        return !(mBaseActivity == null || mBaseActivity.isFinishing() || mBaseActivity.isDestroyed());
    }

    public void feedback(int questionIndex, QuestionInfoV2 question) {
        if (!checkActivity())
            return;
        // Stored because onFeedback receives only the type and detail, and needs to know which
        // question to report.
        mQuestion = question;
        FeedbackDialog feedbackDialog = new FeedbackDialog();
        Bundle bundle = new Bundle();
        bundle.putString("questionCode", question.getNumber());
        feedbackDialog.setArguments(bundle);
        feedbackDialog.show(mBaseActivity.getSupportFragmentManager(), "feedbackDialog");
        // The dialog's confirm button does nothing until this listener is set.
        feedbackDialog.setFeedbackListener(this);
    }

    @Override
    public void onFeedback(String type, String detail) {
        if (mQuestion == null)
            return;
        // Each key list ends with a trailing comma; for example, grade keys "7" and "8" give
        // "7,8,".
        StringBuilder gradeList = new StringBuilder();
        for (QuestionInfo.GradeBean bean : mQuestion.getGrade()) {
            gradeList.append(bean.getKey()).append(",");
        }
        StringBuilder phaseList = new StringBuilder();
        for (QuestionInfo.PhaseBean bean : mQuestion.getPhase()) {
            phaseList.append(bean.getKey()).append(",");
        }
        StringBuilder subjectList = new StringBuilder();
        for (QuestionInfo.SubjectBean bean : mQuestion.getSubject()) {
            subjectList.append(bean.getKey()).append(",");
        }
        // Along with the question's id, title and number, the request passes the device's
        // Settings.System value "settings_system_ssn" and mSource unchanged.
        QComHttpServiceHelper.getInstance().getHttpService(QComHttpService.class)
                .feedback(mQuestion.getId(), mQuestion.getTitle(), type, detail, 0, gradeList.toString()
                        , phaseList.toString(), subjectList.toString(), Settings.System.getString(UIUtils.getContext().getContentResolver(), "settings_system_ssn"), mSource, mQuestion.getNumber())
                .compose(new BaseSchedulerTransformer())
                .subscribe(new BaseSubscriber<>(UIUtils.getContext(), new HttpCallback<BaseResponse>() {
                    @Override
                    public void beforeRequest() {
                        mBaseActivity.showLoadingProgressDialog();
                    }

                    @Override
                    public void requestError(String errorMessage) {
                        UIUtils.showToast(errorMessage);
                        mBaseActivity.dismissLoadingProgressDialog();
                    }

                    @Override
                    public void requestCompleted() {
                        mBaseActivity.dismissLoadingProgressDialog();
                    }

                    // The activity is checked again because the response can arrive after the
                    // screen has closed.
                    @Override
                    public void requestSuccess(BaseResponse BaseResponse) {
                        if (!checkActivity())
                            return;
                        // Only status 0 counts as success.
                        if (BaseResponse.getStatus() == 0) {
                            showSuccess();
                        } else {
                            UIUtils.showToast("提交失败，请稍后重试");
                        }
                    }
                }, mBaseActivity.mCompositeDisposable));
    }

    final void showSuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mBaseActivity, R.style.AlertDialogStyle);
        View dialogView = UIUtils.inflate(R.layout.feedback_success);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // A 0-to-1 ValueAnimator serves as a two-second delay; its end listener closes the success
        // dialog if the user has not already done so.
        ValueAnimator autoClose = ValueAnimator.ofInt(0, 1);
        autoClose.setDuration(2000);
        autoClose.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        autoClose.start();
    }
}
