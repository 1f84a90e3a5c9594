/*
 * Base screen for a primary-school practice report. A web page shows each question with its
 * answer, while native views show totals, a question-number strip and a next button. initView
 * wires everything in a fixed order and then asks the presenter to query. The view callback
 * showQuestions and onPageFinished both call loadQuestionsResult, which returns early until the
 * page has finished and results exist, so whichever arrives second puts the questions on screen.
 * The current question is kept in step across three sources (the tab strip, JS onPageSelected
 * events and the next button), and each goes through setCurrentSelectPosition so the presenter and
 * the next button's enabled state follow.
 */
package com.iflytek.cbg.aistudy.primary.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.report.model.ReportDisplayStyle;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.practice.CollectPresenter;
import com.iflytek.cbg.aistudy.practice.ToastUtil;
import com.iflytek.cbg.aistudy.primary.model.BasePrimaryReportModel;
import com.iflytek.cbg.aistudy.primary.presenter.BasePrimaryReportPresenter;
import com.iflytek.cbg.aistudy.primary.presenter.BasePrimaryReportPresenter.IPracticeView;
import com.iflytek.cbg.aistudy.qview.AIQuestionNumLayout;
import com.iflytek.cbg.aistudy.qview.QuestionContentHelper;
import com.iflytek.cbg.aistudy.qview.primary.PracticeListener;
import com.iflytek.cbg.aistudy.qview.primary.PracticeView;
import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.JsSubmitAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.QuestionResult;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.MainKeyboardView;
import com.iflytek.framelib.stats.LogAgentHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 小学报告页的基类
 */
public abstract class BasePrimaryReportActivity<P extends BasePrimaryReportPresenter, M extends BasePrimaryReportModel>
        extends BasePrimaryQuestionActivity
        implements View.OnClickListener, IPracticeView, PracticeListener {
    private static final String TAG = "BasePracticeReportActivity";
    public static final String PRACTICE_REPORT_INPUT_KEY = "PRACTICE_REPORT_INPUT_KEY";
    // 保存模型
    protected M mPracticeModel;
    // 保存Presenter
    protected P mPresenter;

    /**
     * Created on the first collect click and reused after that, so it keeps the business
     * parameters and disposable container it was built with.
     */
    private CollectPresenter mCollectPresenter;
    /**
     * Non-null once the JS bridge has been registered; setupJsInterface checks it so the bridge
     * object is created and added only once.
     */
    private JavaScriptInterface mJavaScriptInterface;

    protected ViewGroup mLeftLayout;
    protected ViewGroup mRightLayout;
    protected PracticeView mPracticeView;
    protected View mNextQuestionView;
    protected AIQuestionNumLayout mRTQNumView;

    protected View mContentAreaView;
    protected TextView mQCountView;
    protected TextView mRightPercentView;
    protected TextView mAnswerTimeView;
    protected TextView mTitleView;

    // 答案解析详情区域
    protected View mDetailLayout;
    // 分割线
    private View mLineView;

    // 标记是否初始化过左侧视图了
    private boolean mHasInitedLeftLayout = false;

    /**
     * Binds every view field from activity_primary_report; it must run before anything touches
     * these fields, which initView ensures by calling it first.
     */
    protected void initLayoutViews() {
        mLeftLayout = findViewById(R.id.ll_left);
        mRightLayout = findViewById(R.id.cl_right_area);
        mPracticeView = findViewById(R.id.web_view);
        mNextQuestionView = findViewById(R.id.iv_next_question);
        mRTQNumView = findViewById(R.id.rv_question_num);
        mContentAreaView = findViewById(R.id.ll_content_area);
        mQCountView = findViewById(R.id.tv_question_count);
        mRightPercentView = findViewById(R.id.tv_right_percent);
        mAnswerTimeView = findViewById(R.id.tv_answer_time);
        mTitleView = findViewById(R.id.title);
        mDetailLayout = findViewById(R.id.layout_answers_detail);
        mLineView = findViewById(R.id.line);
    }

    /**
     * 根据展示方式设置答题统计区域的显示
     */
    private void patchDisplayMode() {
        // Only the report style shows the answer-detail area, the number strip and the divider;
        // any other style hides all three with GONE so they take no space.
        if (getReportDisplayStyle() == ReportDisplayStyle.DISPLAY_STYLE_REPORT) {
            // 报告页样式
            mDetailLayout.setVisibility(View.VISIBLE);
            mRTQNumView.setVisibility(View.VISIBLE);
            mLineView.setVisibility(View.VISIBLE);
        } else {
            // 其他样式
            mDetailLayout.setVisibility(View.GONE);
            mRTQNumView.setVisibility(View.GONE);
            mLineView.setVisibility(View.GONE);
        }
    }

    protected void setTitleText(String text) {
        // Does nothing when the title view is not bound yet or the layout has none.
        if (mTitleView == null) {
            return;
        }
        mTitleView.setText(text);
    }

    /**
     * 子类可以覆写这个方法，设置报告的展示方式
     *
     * @return 页面展示模式，默认报告页
     */
    protected ReportDisplayStyle getReportDisplayStyle() {
        return ReportDisplayStyle.DISPLAY_STYLE_REPORT;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_primary_report;
    }

    @Override
    protected void initView() {
        // Order matters: views are bound before the display mode and listeners use them, the model
        // exists before the presenter and before updateAnswerResultDetail reads it, and query runs
        // last once the view is attached and the page listener is set.
        initLayoutViews();
        // 设置答题统计布局的展示规则
        patchDisplayMode();
        // 加载WebUrl
        startLoadUrl();
        // 创建Model
        mPracticeModel = createModel(getUserInfo());
        // 创建Presenter
        mPresenter = createPresenter(mPracticeModel);
        // 绑定Presenter
        mPresenter.attachView(this);
        // 初始化返回按钮显示，不同子类需要显示不同颜色图标
        setToolBarBackIcon(R.drawable.primary_common_back);
        // 设置点击事件
        initTouchEvent();
        // 设置webView用户信息
        setupPracticeWebViewUserInfo();
        // 初始化WebView，初始化JSInterface
        initWebView();
        // 初始化答题统计
        updateAnswerResultDetail();

        // 初始化左侧布局
        if (!mHasInitedLeftLayout) {
            // The subclass fills the left panel, using the root found by initLayoutViews.
            initLeftLayout(mLeftLayout);
        }
        // 界面加载数据
        mPresenter.query();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached after super so it stops calling back into this view; there is
        // no null check, so this relies on initView having created mPresenter.
        super.onDestroy();
        // OnDestroy的时候解绑定View
        mPresenter.detachView();
    }

    /**
     * 公共逻辑：设置PracticeView的用户信息
     */
    private void setupPracticeWebViewUserInfo() {
        Map<String, String> webUserInfo = getWebUserInfo();
        // A null map from the subclass leaves the web view's user info unset.
        if (webUserInfo != null) {
            mPracticeView.setUserInfo(webUserInfo);
        }
    }

    private void initTouchEvent() {
        mNextQuestionView.setOnClickListener(this);
        Toolbar mToolBar = findViewById(R.id.toolbar);
        if (mToolBar != null) {
            // The toolbar is optional in the layout; when it is present, its navigation icon acts
            // like the system back key.
            mToolBar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

    /**
     * 子类需要初始化左侧的视图布局信息
     *
     * @param leftRootLayout 左侧布局的根布局
     */
    protected abstract void initLeftLayout(ViewGroup leftRootLayout);

    @Override
    protected PracticeView getWebPracticeView() {
        return mPracticeView;
    }

    @Override
    protected MainKeyboardView getKeyBoardView() {
        // Report pages supply no keyboard view.
        return null;
    }

    private void initWebView() {
        // The listener is set before loadUrl so that onPageFinished and onReceivedError for this
        // load reach this activity.
        String url = getPrimaryUrl();
        // 初始化WebView，绑定Listener，加载Url
        mPracticeView.setPracticeListener(this);
        // 加载Url
        mPracticeView.loadUrl(url);

        // 注册公共的JSInterface
        setupJsInterface();
    }

    /**
     * 注册公共的JSInterface，只注册一次
     */
    private void setupJsInterface() {
        if (mJavaScriptInterface != null) {
            return;
        }
        mJavaScriptInterface = new JavaScriptInterface(this);
        mJavaScriptInterface.setupJsInterface();
    }

    /**
     * Bridge exposed to page JavaScript under the name iflyk12; it holds the activity so it can
     * forward calls to it.
     */
    static class JavaScriptInterface {
        final BasePrimaryReportActivity activity;

        JavaScriptInterface(BasePrimaryReportActivity activity) {
            this.activity = activity;
        }

        final void setupJsInterface() {
            activity.mPracticeView.addJavascriptInterface(this, "iflyk12");
        }

        /**
         * JavaScript calls this on a WebView background thread rather than the main thread, which
         * is why the work is posted to the main handler.
         */
        @JavascriptInterface
        public void onCheckFillBlankWrongReason(String jsonData) {
            JSBlankIndexBean bean = null;
            // Malformed JSON or a null parse result is swallowed and the call is ignored.
            try {
                bean = GsonUtil.fromJson(jsonData, JSBlankIndexBean.class);
            } catch (Exception e) {
            }
            if (bean == null) {
                return;
            }
            // The page sends a 1-based blank index; subtracting 1 gives the 0-based index passed
            // on, so index 1 becomes 0.
            final int blankIndex = (bean.index - 1);
            // 主线程中触发
            TaskRunner.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    activity.onCheckFillBlankWrongReason(blankIndex);
                }
            });
        }
    }

    /**
     * Default only logs; subclasses override it to react when the page asks for a blank's wrong
     * reason. It runs on the main thread.
     */
    protected void onCheckFillBlankWrongReason(int blankIndex) {
        Logger2.log(TAG, "onCheckFillBlankWrongReason");
    }

    /**
     * 初始化题号页签，在题目结果加载之后调用
     */
    private void initTabLayout() {
        // Called from doShowQuestions after results load, so the model's question count and user
        // answers are available.
        int qCnt = mPracticeModel.getQuestionCount();

        List<AIQuestionNumLayout.TabInfo> tabInfoList = new ArrayList<>(qCnt);
        for (int i = 0; i < qCnt; i++) {
            JsSubmitAnswer userAnswer = mPracticeModel.getUserAnswer(i);
            AIQuestionNumLayout.TabInfo tabInfo = new AIQuestionNumLayout.TabInfo();
            // Check state 1 marks a right answer and 2 marks everything else, including
            // unanswered: an answered wrong question gets state 2 with answered true, and a
            // skipped one gets state 2 with answered false.
            boolean isAnswered = userAnswer != null && userAnswer.isAnswered();
            boolean isAnswerRight = isAnswered && userAnswer.isRightAnswer();
            tabInfo.setCheckState(isAnswerRight ? 1 : 2);
            tabInfo.setAnswered(isAnswered);
            tabInfoList.add(tabInfo);
        }
        // 默认选中第一个
        tabInfoList.get(0).setSelected(true);
        // The first tab is pre-selected before the list is handed over; get(0) needs at least one
        // question.
        mRTQNumView.initTabLayout(tabInfoList);

        // Tab taps go through onRTTabSelected, which subclasses may override.
        mRTQNumView.setOnTabSelectedListener(tabPos -> {
            onRTTabSelected(tabPos);
        });

        // Brings the presenter and the next button in line with the pre-selected first tab.
        setCurrentSelectPosition(0);
    }

    /**
     * 页签选中时候的回调
     *
     * @param tabPos 页签位置
     */
    protected void onRTTabSelected(int tabPos) {
        // The strip already shows the tapped tab, so only the presenter, the next button and the
        // web page are updated here.
        setCurrentSelectPosition(tabPos);
        mPracticeView.onTabSelected(tabPos);
    }

    /**
     * 将答题统计显示到UI上面
     */
    private void updateAnswerResultDetail() {
        // Runs in initView before query, so it shows whatever the model holds at creation; a
        // rightPercent of 80 renders as "80%", and convertTime formats the millisecond cost.
        int qCnt = mPracticeModel.getQuestionCount();
        int rightPercent = mPracticeModel.getRightPercent();
        long timeCost = mPracticeModel.getTimeCostMillis();

        mQCountView.setText(String.valueOf(qCnt));
        mRightPercentView.setText(rightPercent + "%");
        String timeCostText = QuestionContentHelper.convertTime(timeCost);
        mAnswerTimeView.setText(timeCostText);
    }

    /**
     * 判断下一题是否可点击的
     */
    protected void checkHasNextQuestion() {
        // The next button is disabled rather than hidden on the last question.
        boolean isLastQuestion = mPracticeModel.isLastQuestion();
        mNextQuestionView.setEnabled(!isLastQuestion);
    }

    /**
     * 设置当前的position
     *
     * @param curPos 当前位置索引
     */
    protected void setCurrentSelectPosition(int curPos) {
        // Central point for every position change: the presenter is told first, then
        // isLastQuestion is checked for the button.
        mPresenter.onMainPagerChanged(curPos);
        checkHasNextQuestion();
    }

    @Override
    protected View getLoadingAttachView() {
        // Looks the view up if initLayoutViews has not run yet, so a loading view requested early
        // still has a parent.
        if (mContentAreaView == null) {
            mContentAreaView = findViewById(R.id.ll_content_area);
        }
        return mContentAreaView;
    }

    @Override
    public void statisticEvent(String eventId, Map<String, String> params) {
        // Events without an id are dropped; null params are sent as an empty map.
        if (eventId != null) {
            LogAgentHelper.onOPLogEvent(eventId, params == null ? new HashMap<>() : params);
        }
    }

    @Override
    public void onPageFinished(WebView view) {
        // Marks the page ready, then tries to show results; if the data has not arrived yet,
        // showQuestions triggers this path later.
        mIsPageFinished = true;
        // 加载题
        loadQuestionsResult();
    }

    /**
     * 初始化数据之后调用，加载题
     */
    protected void loadQuestionsResult() {
        // Both page load and data arrival call here; the first caller returns early and the second
        // shows the questions.
        if (!mIsPageFinished) {
            Logger2.log(TAG, "loadQuestionsResult: mIsPageFinished is false");
            return;
        }
        List<QuestionResult> results = mPracticeModel.getQuestionAndAnswersList();
        // An empty list leaves the loading view in place.
        if (ListUtils2.isEmpty(results)) {
            Logger2.log(TAG, "results is empty");
            return;
        }
        doShowQuestions(results);
    }

    /**
     * 加载题目和答案的结果
     * WebView加载完毕之后，方可加载题
     *
     * @param results 题和答案结果
     */
    protected void doShowQuestions(List<QuestionResult> results) {
        // 关闭loadingView
        switchLoadingView(false);
        // WebView加载处理结果
        mPracticeView.loadQuestionsResult(results);
        // 初始化题号页签
        initTabLayout();
        // Set only after results, the web page and the tabs are all in place.
        mHasLoadQuestion = true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only failures of the main page show the error view, and failed sub-resources are
        // ignored; retry shows loading and reloads the URL.
        if (request.isForMainFrame()) {
            switchErrorView(true, null, v -> {
                switchLoadingView(true);
                startLoadUrl();
            });
        }
    }

    /**
     * Js通知Android选中了某一页
     *
     * @param param onPageSelected普通参数
     */
    protected void onJsPageSelected(String param) {
        try {
            JSONObject jsonObj = new JSONObject(param);
            // A missing position key is ignored; invalid JSON is caught and logged.
            if (jsonObj.has("position")) {
                int curSelectPos = jsonObj.getInt("position");
                // Skips the update when the page reports the position already held, so a change
                // started natively is not echoed back; otherwise the presenter, the button and the
                // strip follow, without sending the tab back to the page.
                if (curSelectPos != mPracticeModel.getPosition()) {
                    // 更新当前选中页面
                    setCurrentSelectPosition(curSelectPos);
                    mRTQNumView.setCurrentItem(curSelectPos);
                    mRTQNumView.scrollToPosition(curSelectPos);
                }
            }
        } catch (Exception e) {
            Logger2.log(TAG, "onJsPageSelected error", e);
        }
    }

    /**
     * Js通知Android去学习某个知识点
     *
     * @param param onAnchorKnowledgeLearn普通参数
     */
    protected void onJsAnchorKnowledgeLean(String param) {
        // 获取相关的参数
        try {
            JSONObject jsonObj = new JSONObject(param);
            // Both keys are required; a missing one throws, the error is caught and logged, and
            // onAnchorKnowledgeLearn is not called.
            int qIndex = jsonObj.getInt("index");
            String anchorId = jsonObj.getString("anchorId");
            onAnchorKnowledgeLearn(qIndex, anchorId);
        } catch (Throwable e) {
            Logger2.log(TAG, "onJsAnchorKnowledgeLean error", e);
        }
    }

    /**
     * 知识点微课，默认不处理
     *
     * @param qIndex   题的索引
     * @param anchorId 锚点id
     */
    protected void onAnchorKnowledgeLearn(int qIndex, String anchorId) {
    }

    @Override
    public boolean onPracticeEvent(String event, String param) {
        // Returns true for the two events handled here; any other event falls through to the
        // parent class.
        if (TextUtils.equals(event, "onPageSelected")) {
            // 页面位置改变
            onJsPageSelected(param);
            return true;
        } else if (TextUtils.equals(event, "onAnchorKnowledgeLearn")) {
            // 知识点微课学习
            onJsAnchorKnowledgeLean(param);
            return true;
        }
        return super.onPracticeEvent(event, param);
    }

    /**
     * Js点击收藏
     *
     * @param topicId topicId
     * @param action  收藏的Action
     */
    @Override
    protected void onJsClickedUpdateCollectStatus(String topicId, int action) {
        // Parent handling always runs first; the guards below only skip the CollectPresenter step.
        super.onJsClickedUpdateCollectStatus(topicId, action);
        if (mPracticeModel == null) {
            // 异常的情况
            return;
        }
        if (mPracticeModel.getBizCommonParams() == null) {
            Logger2.log(TAG, "缺少参数");
            return;
        }
        if (mCollectPresenter == null) {
            // Built once; later clicks reuse it with the business parameters captured at this
            // point.
            mCollectPresenter = new CollectPresenter(mPracticeModel.getBizCommonParams(),
                    mCompositeDisposable,
                    new CollectPresenter.IQuestionCollectStateListener() {
                        // Runs when a collect state comes back: it stores the state on the model
                        // at the given position, then shows the collection guide and a toast.
                        @Override
                        public void showQuestionCollectState(int position, boolean isFavorite) {
                            // 更新本地的收藏状态
                            mPracticeModel.setCollect(position, isFavorite);
                            // 显示指导状态
                            showCollectionGuide(isFavorite);
                            ToastUtil.showCollectToast(BasePrimaryReportActivity.this, isFavorite);
                        }
                    });
        }
        QuestionInfoV2 questionInfo = mPracticeModel.getQuestion(topicId);
        // A topicId unknown to the model gives a negative index, so the current position is used
        // instead.
        int position = mPracticeModel.getQuestionIndex(topicId);
        mCollectPresenter.onClickedPrimaryCollect(position < 0 ? mPracticeModel.getPosition() : position, questionInfo, topicId, action);
    }

    @Override
    protected QuestionInfoV2 getFeedbackQuestionInfo(String topicId) {
        // 获取指定TopicId的题目详情
        return mPracticeModel.getQuestion(topicId);
    }

    @Override
    public void onClick(View v) {
        // Only the next-question view is registered with this listener.
        if (v == mNextQuestionView) {
            switchToNextQuestion();
        }
    }

    /**
     * 跳转到下一题, WebView和TabLayout以及当前的位置同步
     */
    private void switchToNextQuestion() {
        // 判断是否是最后一个
        if (mPracticeModel.isLastQuestion()) {
            return;
        }
        // Example: at position 2, targetPos 3 goes to the presenter, then the page, the selected
        // tab and the strip scroll, in that order.
        final int curPos = mPracticeModel.getPosition();
        int targetPos = curPos + 1;
        // 设置当前选中的索引
        setCurrentSelectPosition(targetPos);
        // 同步跳转到指定的题
        mPracticeView.onTabSelected(targetPos);
        // 设置tab选中
        mRTQNumView.setCurrentItem(targetPos);
        // 滚动
        mRTQNumView.scrollToPosition(targetPos);
    }

    @Override
    public void showLoading() {
        // 显示loading
        switchLoadingView(true);
    }

    /**
     * Retry re-runs the data query, not the page load.
     */
    @Override
    public void showErrorView(String msg) {
        // 显示出错
        switchErrorView(true, msg, view -> {
            // 重新加载
            mPresenter.query();
        });
    }

    /**
     * The results argument is not used; loadQuestionsResult reads them from the model and still
     * waits for the page.
     */
    @Override
    public void showQuestions(List<QuestionResult> results) {
        // 显示题目内容，走加载结果逻辑
        loadQuestionsResult();
    }

    /**
     * Handwriting collect only ever adds: a question already collected is left alone, and
     * otherwise action 1 is sent for the current question and the collection UI is marked
     * collected at once, without waiting for the response.
     */
    @Override
    protected void onHandWriteCollectionQuestion() {
        // 手写点击收藏
        if (mPracticeModel.isCollected(mPracticeModel.getPosition())) {
            // 如果已经收藏，不需要任何逻辑
            Logger2.log(TAG, "has already collected");
            return;
        }
        int curPos = mPracticeModel.getPosition();
        QuestionInfoV2 curQuestion = mPracticeModel.getQuestion(curPos);
        if (curQuestion == null || mPracticeModel.getBizCommonParams() == null) {
            // With no current question or no business parameters, nothing is sent, matching the
            // guard in onJsClickedUpdateCollectStatus.
            return;
        }
        // collection question operation collect
        onJsClickedUpdateCollectStatus(curQuestion.getId(), 1);
        // 立即更新UI状态
        updateCollectionStatus(curQuestion.getId(), true);
    }

    /**
     * 获取用户所有信息
     *
     * @return 用户所有信息
     */
    protected abstract UserAccInfo getUserInfo();

    /**
     * 获取webview层的用户信息
     *
     * @return webview层用户信息
     */
    protected abstract Map<String, String> getWebUserInfo();

    /**
     * 子类创建Model
     *
     * @param input 用户信息
     * @return PracticeModel
     */
    protected abstract M createModel(UserAccInfo input);


    /**
     * 子类创建Presenter
     *
     * @param practiceModel practiceModel
     * @return 创建的Presenter
     */
    protected abstract P createPresenter(M practiceModel);
}
