/*
 * Generic base activity for a multi-question practice screen drawn in a web view, parameterised by
 * its presenter and model types. initView runs a fixed order: keyboard view added, layout views
 * found, web view given user info and listener, URL load started, toolbar set up, then model and
 * presenter created, the presenter attached and asked to query, and the keyboard wired last.
 * Questions reach the page only once the page has finished loading and the model holds a non-empty
 * list; updateView is called from both onPageFinished and showQuestions, so whichever comes second
 * triggers the single load. Page events for multi-answer submission and page selection are parsed
 * from JSON and forwarded to the presenter, and collecting goes through a lazily built
 * CollectPresenter.
 */
package com.iflytek.cbg.aistudy.primary.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.practice.CollectPresenter;
import com.iflytek.cbg.aistudy.practice.ToastUtil;
import com.iflytek.cbg.aistudy.primary.model.BasePrimaryPracModel;
import com.iflytek.cbg.aistudy.primary.presenter.BasePrimaryPracPresenter;
import com.iflytek.cbg.aistudy.qview.QuestionContentHelper;
import com.iflytek.cbg.aistudy.qview.primary.PracticeListener;
import com.iflytek.cbg.aistudy.qview.primary.PracticeView;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.JsSubmitMutipleAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.MainKeyboardView;
import com.iflytek.framelib.stats.LogAgentHelper;
import com.iflytek.framelib.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePrimaryPracticeActivity<
        P extends BasePrimaryPracPresenter,
        M extends BasePrimaryPracModel>
        extends AbstractPrimaryPracticeActivity
        implements BasePrimaryPracPresenter.IPracticeView, PracticeListener {

    private static final String TAG = "BasePrimaryPracticeActivity";
    protected PracticeView mPracticeWebView;
    protected M mPracticeModel;
    protected P mPresenter;
    protected MainKeyboardView mKeyboardView;
    protected TextView mPracticeTimerView;
    private CollectPresenter mCollectPresenter;

    protected TextView mTitleView;

    protected void initLayoutViews() {
        mPracticeWebView = findViewById(R.id.web_view);
        mPracticeTimerView = findViewById(R.id.tv_practice_timer);
        mTitleView = findViewById(R.id.title);

    }

    /**
     * Requires initLayoutViews to have run, since mTitleView is used without a null check.
     */
    protected void setTitleText(String text){
        mTitleView.setText(text);
    }

    @Override
    protected View getLoadingAttachView() {
        // Looks the web view up itself if initLayoutViews has not run yet, so the loading overlay
        // has a target either way.
        if (mPracticeWebView == null) {
            mPracticeWebView = findViewById(R.id.web_view);
        }
        return mPracticeWebView;
    }

    @Override
    protected PracticeView getWebPracticeView() {
        return mPracticeWebView;
    }

    @Override
    protected MainKeyboardView getKeyBoardView() {
        return mKeyboardView;
    }

    @Override
    protected void initView() {
        // The keyboard view is added first because initKeyBoard, called at the end, reads it
        // through getKeyBoardView.
        addKeyboardView();
        initLayoutViews();
        setupPracticeWebViewUserInfo();
        mPracticeWebView.setPracticeListener(this);
        startLoadUrl();

        String title = getToolbarTitle();
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(title);
        }

        setToolBar();
        setToolBarBackIcon(R.drawable.primary_common_back);
        // The presenter is attached before query is called so that its callbacks can reach this
        // view.
        mPracticeModel = createModel(getUserInfo());
        mPresenter = createPresenter(mPracticeModel);
        mPresenter.attachView(this);
        mPresenter.query();
        // Runs after the web view and keyboard view both exist, since the keyboard actor is built
        // from both.
        initKeyBoard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's view reference, so later presenter callbacks cannot
        // reach this activity.
        mPresenter.detachView();
    }

    @Nullable
    protected String getToolbarTitle() {
        return null;
    }

    protected void setToolbarTitle(String title) {
        // The toolbar's own title is blanked and the text placed in its inner title TextView
        // instead; nothing happens if either view is missing.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("");
            TextView tv = toolbar.findViewById(R.id.title);
            if (tv != null) {
                tv.setText(title);
            }
        }
    }


    /**
     * 设置视图与web交互需要的用户信息
     */
    private void setupPracticeWebViewUserInfo() {
        Map<String, String> userInfo = getWebUserInfo();
        // User info is forwarded only when the subclass returns a non-null map.
        if (userInfo != null) {
            getWebPracticeView().setUserInfo(userInfo);
        }
    }


    protected abstract Map<String, String> getWebUserInfo();


    protected abstract M createModel(UserAccInfo userInfo);

    protected abstract UserAccInfo getUserInfo();

    protected abstract P createPresenter(M model);

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_primary_practice;
    }

    protected void addKeyboardView() {
        mKeyboardView = createKeyboardView();
        FrameLayout keyboardLayout = findViewById(R.id.fl_keyboard_container);
        // The keyboard spans the container's width, wraps its height and is pinned to the bottom.
        FrameLayout.LayoutParams keyboardParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        keyboardParams.gravity = Gravity.BOTTOM;
        keyboardLayout.addView(mKeyboardView, keyboardParams);
    }

    protected MainKeyboardView createKeyboardView() {
        MainKeyboardView keyboardView = new MainKeyboardView(this);
        // Keyboard height comes from a dimension resource, truncated to whole pixels.
        int keyboardHeight = (int) getResources().getDimension(
                R.dimen.default_primary_handwrite_keyboard_height);
        keyboardView.setHandwriteKeyboardHeight(keyboardHeight);
        return keyboardView;
    }

    /**
     * Parse and submission errors are both caught and only logged; nothing is shown to the user.
     */
    protected void onJsSubmitAnswers(String answerJson) {
        try {
            JsSubmitMutipleAnswer jsSubmitMutipleAnswer = GsonUtil.fromJson(answerJson, JsSubmitMutipleAnswer.class);
            mPresenter.submitAnswers(jsSubmitMutipleAnswer);
        } catch (Exception e) {
            Logger2.e(TAG, "onSubmitAnswers error", e);
        }
    }

    protected void onJsPageSelect(String selectJson) {
        try {
            // Expects an object with a "position" key; for example {"position":2} selects page
            // index 2, and a missing key only logs a warning.
            JSONObject jsonObject = new JSONObject(selectJson);
            if (jsonObject.has("position")) {
                onQuestionPageSelected(jsonObject.getInt("position"));
            } else {
                Logger2.w(TAG, "onPageSelected: cannot find position");
            }
        } catch (JSONException e) {
            Logger2.e(TAG, "onPageSelected: json execption", e);
        }
    }

    @Override
    public boolean onPracticeEvent(String eventType, String params) {
        if ("onSubmitMultipleAnswer".equals(eventType)) {
            onJsSubmitAnswers(params);
            return true;
        } else if ("onPageSelected".equals(eventType)) {
            onJsPageSelect(params);
            return true;
        }
        return super.onPracticeEvent(eventType, params);
    }

    @Override
    protected void onJsClickedUpdateCollectStatus(String questionId, int collectStatus) {
        super.onJsClickedUpdateCollectStatus(questionId, collectStatus);
        if (mPracticeModel == null) {
            return;
        }
        if (mPracticeModel.getBizCommonParams() == null) {
            Logger2.d(TAG, "缺少参数");
            return;
        }
        QuestionInfoV2 questionInfoV2 = mPracticeModel.getQuestion(questionId);
        int position = mPracticeModel.getQuestionIndex(questionId);
        getCollectPresenter().onClickedPrimaryCollect(position < 0 ? mPracticeModel.getPosition() : position, questionInfoV2, questionId, collectStatus);
    }

    private CollectPresenter getCollectPresenter() {
        // Created on first use with the model's parameters at that moment; its callback updates
        // the model's collect state, shows the collection guide and a toast.
        if (mCollectPresenter == null) {
            mCollectPresenter = new CollectPresenter(mPracticeModel.getBizCommonParams(),
                    mCompositeDisposable, new CollectPresenter.IQuestionCollectStateListener() {
                @Override
                public void showQuestionCollectState(int state, boolean collect) {
                    mPracticeModel.setCollect(state, collect);
                    showCollectionGuide(collect);
                    ToastUtil.showCollectToast(BasePrimaryPracticeActivity.this, collect);
                }
            });
        }
        return mCollectPresenter;
    }

    protected void onQuestionPageSelected(int position) {
        Logger2.d(TAG, "onQuestionPageSelected : " + position);
        mPresenter.onMainPagerChanged(position);
        // The keyboard's question index is one-based while page positions are zero-based, so
        // position 0 becomes index 1.
        mKeyBoardHelper.setQuestionIndex(position + 1);
    }

    @Override
    public void onPageFinished(WebView view) {
        mIsPageFinished = true;
        updateView();
    }

    /**
     * Returns true at once if questions were already loaded, so the load happens only once.
     * Otherwise, when the page is finished and the list is non-empty, it sets the keyboard index
     * to 1, starts the timer from 0, passes the list as JSON to the page's loadQuestions and hides
     * loading; if not, it returns false and waits for the other trigger.
     */
    private boolean updateView() {
        if (mHasLoadQuestion) {
            return true;
        }
        List<QuestionInfoV2> questions = mPracticeModel.getQuestionList();
        if (mIsPageFinished && !ListUtils2.isEmpty(questions)) {
            mKeyBoardHelper.setQuestionIndex(1);
            mHasLoadQuestion = true;
            mPresenter.startTimer(0);
            callJs(mPracticeWebView, "loadQuestions", GsonUtil.toJson(questions));
            switchLoadingView(false);
            return true;
        }
        return false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The retry action shows loading again and reloads the page URL.
        switchErrorView(true, null, v -> {
            switchLoadingView(true);
            startLoadUrl();
        });
    }

    @Override
    protected QuestionInfoV2 getFeedbackQuestionInfo(String questionId) {
        return mPracticeModel.getQuestion(questionId);
    }

    @Override
    public void statisticEvent(@Nullable String eventId, @Nullable Map<String, String> args) {
        // Events without an id are dropped, and null arguments are replaced by an empty map before
        // logging.
        if (eventId != null) {
            if (args == null) {
                args = new HashMap<String, String>();
            }
            LogAgentHelper.onOPLogEvent(eventId, args);
        }
    }

    @Override
    public void showLoading(boolean sumbit) {
        switchLoadingView(true);
    }

    @Override
    public void showErrorView(String msg, boolean sumbit) {
        // A query error shows the error view, whose retry queries again; a submit error only hides
        // loading and shows a short toast.
        if (!sumbit) {
            switchErrorView(true, msg, view -> mPresenter.query());
        } else {
            switchLoadingView(false);
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void hideLoadView() {
        switchLoadingView(false);
    }

    @Override
    public boolean showQuestions(List<QuestionInfoV2> questionInfoV2s) {
        // Ignores the argument and reads the list from the model inside updateView.
        return updateView();
    }

    @Override
    public void onPracticeTimer(long timerValue) {
        String time = QuestionContentHelper.convertTime(timerValue);
        mPracticeTimerView.setText(time);
    }

    @Override
    public void showCollectInfo(boolean hasCollected) {
    }

    @Override
    protected void onHandWriteCollectionQuestion() {
        // Does nothing if the current question is already collected; otherwise it marks it through
        // the same path as a page click with status 1, then updates the collection status on
        // screen.
        if (mPracticeModel.isCollected(mPracticeModel.getPosition())) {
            Logger2.d(TAG, "has already collected");
            return;
        }

        int questionPosition = mPracticeModel.getPosition();
        QuestionInfoV2 questionInfo = mPracticeModel.getQuestion(questionPosition);
        if (questionInfo == null || mPracticeModel.getBizCommonParams() == null) {
            return;
        }
        onJsClickedUpdateCollectStatus(questionInfo.getId(), 1);
        updateCollectionStatus(questionInfo.getId(), true);
    }
}
