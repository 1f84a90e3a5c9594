/*
 * Base activity for primary-school practice pages shown in a PracticeView, where subclasses supply
 * the page URL, the keyboard view, the PracticeView and hand-write collecting. Page events arrive
 * by name in onPracticeEvent, which parses their JSON and routes them to back, wrong-reason,
 * feedback, collect-status and statistics handlers. Feedback takes two steps: onJsFeedbackPressed
 * resolves and stores the question in mFeedbackQuestion, and onFeedback later reads that field to
 * submit it. Native-to-page calls go out through callJs or updateCollectionStatus as a function
 * name plus JSON string. Network requests are tied to the inherited mCompositeDisposable.
 */
package com.iflytek.cbg.aistudy.primary.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.base.log.Logger2;
import com.iflytek.biz.http.BaseHttpCallback;
import com.iflytek.biz.http.BaseResponse;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.biz.http.HttpCallback;
import com.iflytek.cbg.aistudy.base.CommonQuestionActivity;
import com.iflytek.cbg.aistudy.biz.FeedbackListener;
import com.iflytek.cbg.aistudy.http.QComHttpService;
import com.iflytek.cbg.aistudy.http.QComHttpServiceHelper;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.primary.model.StatsBean;
import com.iflytek.cbg.aistudy.qcomon.stat.StatsUtil;
import com.iflytek.cbg.aistudy.qview.PopWinHelper;
import com.iflytek.cbg.aistudy.qview.primary.PracticeListener;
import com.iflytek.cbg.aistudy.qview.primary.PracticeView;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.easytrans.globalhandwrite.HWSEvent;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfo;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.MainKeyboardView;
import com.iflytek.framelib.stats.LogAgentHelper;
import com.iflytek.framelib.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePrimaryQuestionActivity extends CommonQuestionActivity implements FeedbackListener, PracticeListener {
    private static final String TAG = "BasePrimaryPracticeActivity";

    protected boolean mIsPageFinished; // 页面是否加载完成
    protected boolean mHasLoadQuestion; // 是否加载了试题

    /**
     * Written by onJsFeedbackPressed and read by onFeedback, so a submit only goes through after a
     * successful feedback press has stored a question.
     */
    private QuestionInfoV2 mFeedbackQuestion; // 当前反馈的试题

    protected abstract String getPrimaryUrl();

    protected abstract MainKeyboardView getKeyBoardView();

    protected abstract PracticeView getWebPracticeView();

    protected void startLoadUrl() {
        // Cleared before each load so the flag does not carry over from an earlier page.
        mIsPageFinished = false;
        String url = getPrimaryUrl();
        getWebPracticeView().setLoadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the page view is torn down last.
        WebViewHelper.destroy(getWebPracticeView());
    }

    @Override
    protected void onPause() {
        super.onPause();
        PracticeView practiceView = getWebPracticeView();
        if (practiceView != null) {
            // Stops page audio so it does not keep playing while the activity is in the
            // background.
            practiceView.stopAudioPlay();
        }
    }

    // 点击了返回
    protected void onJsBackPressed(String params) {
        finish();
    }

    /**
     * 更新错因
     */
    protected void onJsUpdateWrongReason(String topicId, int wrongReasonCode) {
        // Sends the reason with this activity's getQuestionSourceType; a success needs no action,
        // and an error only shows its message as a toast.
        QComHttpServiceHelper.getInstance().getHttpService(QComHttpService.class)
                .updateWrongReason(topicId, getQuestionSourceType(), wrongReasonCode)
                .compose(new BaseSchedulerTransformer<>())
                .subscribe(new BaseSubscriber<>(UIUtils.getContext(),
                        new BaseHttpCallback<BaseResponse>() {
                            @Override
                            public void requestError(String msg) {
                                UIUtils.showToast(msg);
                            }

                            @Override
                            public void requestSuccess(BaseResponse response) {
                            }
                        }, mCompositeDisposable));
    }

    /**
     * 更新错因
     */
    protected void onJsUpdateWrongReason(String jsonParam) {
        try {
            // Expects an object such as {"topicId":"t1","wrongReasonCode":2}; a missing key or bad
            // JSON throws JSONException, which is logged and nothing is sent.
            JSONObject paramJson = new JSONObject(jsonParam);
            String topicId = paramJson.getString("topicId");
            int wrongReasonCode = paramJson.getInt("wrongReasonCode");
            onJsUpdateWrongReason(topicId, wrongReasonCode);
        } catch (JSONException e) {
            Logger2.logError(TAG, "onJsUpdateWrongReason error: " + jsonParam, e);
        }
    }

    /*
     * 通用页面反馈按钮显示弹窗
     */
    protected void onJsFeedbackPressed(String topicIdJson) {
        try {
            JSONObject paramJson = new JSONObject(topicIdJson);
            String topicId = paramJson.getString("topicId");
            // An empty topicId, or no matching question below, ends silently without opening the
            // feedback component.
            if (TextUtils.isEmpty(topicId)) {
                return;
            }

            // The base getFeedbackQuestionInfo returns null, so feedback only works in subclasses
            // that override it.
            mFeedbackQuestion = getFeedbackQuestionInfo(topicId);
            if (mFeedbackQuestion == null) {
                return;
            }

            // 通用页面反馈组件
            FeedbackUtils.onFeedback(getApplicationContext(), mFeedbackQuestion,
                    getBizQuestionSourceCode(), getBizQuestionSourceName());
        } catch (Throwable e) {
            Logger2.logError(TAG, "onJsFeedbackPressed error: " + topicIdJson, e);
        }
    }

    protected void onJsStatEvent(String params) {
        StatsBean statsBean = GsonUtil.fromJson(params, StatsBean.class);
        // The event code gets an "FT" prefix, e.g. code "101" is logged as "FT101".
        statisticEvent("FT" + statsBean.getEventCode(), statsBean.getParams());
    }

    /**
     * Empty hook; subclasses override it to act on the parsed topicId and status.
     */
    protected void onJsClickedUpdateCollectStatus(String topicId, int collectStatus) {
    }

    @Override
    public boolean onPracticeEvent(String eventName, String eventParam) {
        Logger2.log(TAG, "funcName = " + eventName + " ,funcParams = " + eventParam);
        if ("onBackPressed".equals(eventName)) {
            onJsBackPressed(eventParam);
            return true;
        } else if ("updateWrongReason".equals(eventName)) { // 更新错因
            onJsUpdateWrongReason(eventParam);
            return true;
        } else if ("wtbFeedBack".equals(eventName)) { //页面反馈
            onJsFeedbackPressed(eventParam);
            return true;
        } else if ("onUpdateCollectStatus".equals(eventName)) {
            // 更新收藏状态
            onJsClickedUpdateCollectStatus(eventParam);
            return true;
        } else if ("statisticEvent".equals(eventName)) {
            onJsStatEvent(eventParam);
            return true;
        }
        return false;
    }

    protected void onJsClickedUpdateCollectStatus(String jsonParam) {
        try {
            // Expects an object such as {"topicId":"t1","status":1}; on parse failure the error is
            // logged and the two-argument hook is not called.
            JSONObject paramJson = new JSONObject(jsonParam);
            String topicId = paramJson.getString("topicId");
            int status = paramJson.getInt("status");
            onJsClickedUpdateCollectStatus(topicId, status);
        } catch (JSONException e) {
            Logger2.logError(TAG, "onJsClickedPassQuestion error", e);
        }
    }

    /**
     * 打点统计
     */
    public void statisticEvent(String eventCode, Map<String, String> params) {
        if (params == null) {
            // A null map is replaced with an empty one so the log call always gets a map.
            params = new HashMap<>();
        }
        LogAgentHelper.onOPLogEvent(eventCode, params);
    }

    public void callJs(WebView webView, String funcName, String params) {
        Logger2.log(TAG, "funcName = " + funcName + " ,funcParams = " + params);
        // params is inserted as-is into the script, so it must already be a valid JavaScript
        // expression; e.g. funcName "show" and {"a":1} give javascript:proxy('show',{"a":1}).
        webView.evaluateJavascript("javascript:proxy('" + funcName + "'," + params + ")", null);
    }

    // 调用JS方法，params 为 json字符串
    public void callJs(String funcName, String params) {
        PracticeView practiceView = getWebPracticeView();
        if (practiceView == null) {
            return;
        }
        // Unlike the overload above, this goes through the PracticeView and does nothing while no
        // view is available.
        practiceView.executeJs(funcName, params);
    }

    /**
     * 获取反馈的试题信息
     */
    protected QuestionInfoV2 getFeedbackQuestionInfo(String topicId) {
        return null;
    }

    /**
     * 获取反馈试题的数据来源code码
     */
    protected String getBizQuestionSourceCode() {
        return "1";
    }

    /**
     * 获取反馈试题的数据来源名称
     */
    protected String getBizQuestionSourceName() {
        return "个性化精准学习";
    }

    /**
     * 提交反馈
     */
    @Override
    public void onFeedback(String feedbackType, String feedbackContent) {
        // Copied to a final local so the request uses the question as it was when submitted.
        final QuestionInfo question = mFeedbackQuestion;
        if (question == null) {
            return;
        }
        StringBuilder gradeBuilder = new StringBuilder();
        // Each list becomes its keys joined with a trailing comma, e.g. grade keys 3 and 4 give
        // "3,4,"; an empty list gives "".
        for (QuestionInfo.GradeBean gradeInfo : question.getGrade()) {
            gradeBuilder.append(gradeInfo.getKey()).append(",");
        }
        StringBuilder phaseBuilder = new StringBuilder();
        for (QuestionInfo.PhaseBean phaseInfo : question.getPhase()) {
            phaseBuilder.append(phaseInfo.getKey()).append(",");
        }
        StringBuilder subjectBuilder = new StringBuilder();
        for (QuestionInfo.SubjectBean subjectInfo : question.getSubject()) {
            subjectBuilder.append(subjectInfo.getKey()).append(",");
        }

        // The device serial is read from system settings and sent with the feedback.
        String ssn = Settings.System.getString(UIUtils.getContext().getContentResolver(), "settings_system_ssn");
        QComHttpServiceHelper.getInstance().getHttpService(QComHttpService.class)
                .feedback(question.getId(), question.getTitle(), feedbackType,
                        feedbackContent, 0, gradeBuilder.toString(), phaseBuilder.toString(),
                        subjectBuilder.toString(), ssn, getQuestionSourceType(), question.getNumber())
                .compose(new BaseSchedulerTransformer<>())
                .subscribe(new BaseSubscriber<>(UIUtils.getContext(), new HttpCallback<BaseResponse>() {
                    @Override
                    public void requestSuccess(BaseResponse response) {
                        // Only status 0 counts as success; any other status shows the failure
                        // toast even though the request itself completed.
                        if (response.getStatus() == 0) {
                            final AlertDialog.Builder builder =
                                    new AlertDialog.Builder(BasePrimaryQuestionActivity.this, R.style.AlertDialogStyle);
                            builder.setView(UIUtils.inflate(R.layout.feedback_success));
                            final AlertDialog dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                            // 提示框显示两秒后自动关闭
                            ValueAnimator anim = ValueAnimator.ofInt(0, 1);
                            anim.setDuration(2*1000);
                            anim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Checked because the dialog may already be gone when the
                                    // timer ends.
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                            anim.start();
                        } else {
                            UIUtils.showToast("提交失败，请稍后重试");
                        }
                    }

                    @Override
                    public void requestError(String msg) {
                        UIUtils.showToast(msg);
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void requestCompleted() {
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void beforeRequest() {
                        showLoadingProgressDialog();
                    }
                }, mCompositeDisposable));
    }

    protected int getQuestionSourceType() {
        // Source type sent with both the wrong-reason update and the feedback request; subclasses
        // may override it.
        return 1;
    }

    /**
     * 将试题ID和收藏状态以Json字符串通知页面
     */
    protected void updateCollectionStatus(String topicId, boolean isCollected) {
        if (TextUtils.isEmpty(topicId)) {
            return;
        }
        PracticeView practiceView = getWebPracticeView();
        if (practiceView == null) {
            return;
        }
        // Stays an empty string if building the JSON fails, and that empty string is still sent to
        // the page.
        String params = "";
        try {
            JSONObject paramJson = new JSONObject();
            paramJson.put("topicId", topicId);
            // The page gets status 1 for collected and 0 for not collected, e.g.
            // {"topicId":"t1","status":1}.
            paramJson.put("status", isCollected ? 1 : 0);
            params = paramJson.toString();
        } catch (Exception e) {

        }
        practiceView.executeJs("updateCollectionStatus", params);
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    ///////////////////  手写收藏题目操作  /////////////////////
    @Override
    protected void onReceiveHandWriteEvent(HWSEvent hwsEvent) {
        // 接收到手写事件
        int symbolType = hwsEvent.mSymbolType;
        // Only the white star symbol collects the current question, and only when
        // supportHandWriteCollection allows it.
        if (symbolType == (int) '\u2606' && supportHandWriteCollection()) {
            // 收藏当前题目
            onHandWriteCollectionQuestion();
        }
        // 埋点
        StatsUtil.usePenShortcut(symbolType, "02");
    }

    /**
     * 是否支持手写收藏功能
     */
    protected boolean supportHandWriteCollection() {
        return true;
    }

    /**
     * 是否展示收藏功能的引导
     */
    protected boolean needShowCollectionHandWriteGuide() {
        return true;
    }

    protected void showCollectionGuide(boolean isSymbolBtn) {
        // Returns early when a subclass turns the guide off, before any popup helper is created.
        if (!needShowCollectionHandWriteGuide()) {
            return;
        }

        PopWinHelper helper = new PopWinHelper(this);
        int id = 1005;
        if (helper.isAllowShow(id)) {
            // The popup is anchored to the practice view and shown only when the helper allows
            // this id.
            helper.showAiCheckPop(getWebPracticeView(), id);
        }
    }

    /**
     * 收藏当前题目
     */
    protected abstract void onHandWriteCollectionQuestion();

    /**
     * Maps the raw result to a page status name; any value other than 1, 2 or 3, e.g. 0, is
     * reported as "wrongAnswer".
     */
    public String getAnsRecordStatus(int resultRawScore) {
        //状态，1 正确 2 错误 3 重复作答，其余按错误处理
        if (resultRawScore == 1) {
            return "rightAnswer";
        } else if (resultRawScore == 2) {
            return "wrongAnswer";
        } else if (resultRawScore == 3) {
            return "duplicateAnswer";
        }
        return "wrongAnswer";
    }
}
