/*
 * Base screen for a primary-school recommended practice that shows questions one at a time in a
 * web page, with a question-number tab strip, a custom keyboard and a timer. initView binds the
 * views, starts loading the page, builds the model and presenter through subclass factories,
 * attaches the view and asks for the first question. A question is only rendered once the page has
 * finished loading: onPageFinished shows a first question that arrived early, and showQuestion
 * returns false before then. Page events arrive in onPracticeEvent as name/value strings and go to
 * onJs* handlers, which update the model and ask the presenter for the next question or the final
 * submission. Collecting a question goes through a lazily created CollectPresenter that shares the
 * model.
 */
package com.iflytek.cbg.aistudy.primary.ui;

import io.reactivex.disposables.CompositeDisposable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.practice.CollectPresenter;
import com.iflytek.cbg.aistudy.practice.ToastUtil;
import com.iflytek.cbg.aistudy.primary.model.BasePrimaryRecModel;
import com.iflytek.cbg.aistudy.primary.presenter.BasePrimaryRecPracPresenter;
import com.iflytek.cbg.aistudy.primary.presenter.BasePrimaryRecPracPresenter.IRecPracticeView;
import com.iflytek.cbg.aistudy.qview.primary.PracticeView;
import com.iflytek.cbg.aistudy.qview.primary.QNumView;
import com.iflytek.cbg.aistudy.qview.primary.QTabInfo;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.cbg.common.util.WebViewHook;
import com.iflytek.ebg.aistudy.qmodel.JsSubmitAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.MainKeyboardView;
import com.iflytek.framelib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小学ai练习基础页
 */
public abstract class BasePrimaryRecPracticeActivity<P extends BasePrimaryRecPracPresenter,M extends BasePrimaryRecModel> extends AbstractPrimaryPracticeActivity implements IRecPracticeView {
    private static final String TAG = "BasePrimaryRecPracticeActivity";


    /** 网页容器 */
    protected ViewGroup mFragmeMain;
    /** 主题网页 */
    protected PracticeView mPracticeWebView;
    /** 键盘容器 */
    protected MainKeyboardView mKeyboardView;
    /** 标题容器，可替换各种标题 */
    protected ViewGroup mTitleLayout;
    /** 根据不同的场景，显示不同样式 */
    protected QNumView mQNumView;
    /** 练习边线 */
    protected View mLeftPracticeLayout;
    /** 总共计时 */
    protected TextView mTimerView;
    /**
     * Hidden in initView and made visible in onPageFinished once a first question is ready to
     * show.
     */
    protected View mLeftTopLineView;

    /** 练习model */
    protected M mPracticeModel;
    /** 练习presenter */
    protected P mPresenter;
    /** 收藏逻辑 **/
    private CollectPresenter mCollectPresenter;

    protected TextView mLeftTitleView;
    protected TextView mTitleView;

    /**
     * Binds every view field from activity_primary_rec_practice; must run before the rest of
     * initView, which uses these fields straight away.
     */
    protected void initLayoutViews() {
        mFragmeMain = findViewById(R.id.fragme_main);
        mPracticeWebView = findViewById(R.id.web_view);
        mKeyboardView = findViewById(R.id.main_keyboard_view);
        mTitleLayout = findViewById(R.id.title_layout);
        mQNumView = findViewById(R.id.tab_view);
        mLeftPracticeLayout =findViewById(R.id.ll_left_practice_layout);
        mLeftTopLineView =findViewById(R.id.view_left_top_line);
        mTimerView=findViewById(R.id.tv_practice_timer);
        mLeftTitleView = findViewById(R.id.tv_little_title);
        mTitleView = findViewById(R.id.title);
    }

    /**
     * Receives mTitleLayout after page loading has already started, so subclasses can fill it with
     * their own title views.
     */
    protected abstract void initTitleView(ViewGroup viewContainer);

    /**
     * Stores the reason against the question id in the model; relies on initView having created
     * the model.
     */
    @Override
    protected void onJsUpdateWrongReason(String questionid,int wrongReasonId) {
        super.onJsUpdateWrongReason(questionid,wrongReasonId);
        mPracticeModel.setWrongReasonCode(questionid, wrongReasonId);
    }

    @Override
    protected PracticeView getWebPracticeView() {
        return this.mPracticeWebView;
    }

    @Override
    protected MainKeyboardView getKeyBoardView() {
        return this.mKeyboardView;
    }

    /**
     * Detaching the presenter stops its later callbacks from reaching this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    /**
     * Tolerates both a null array and null entries, disposing only the loaders that exist.
     */
    private void dispose(CompositeDisposable... asyncLoaders) {
        if (asyncLoaders == null) {
            return;
        }
        for (CompositeDisposable loader : asyncLoaders) {
            if (loader != null) {
                loader.dispose();
            }
        }
    }

    /**
     * The hook is installed before super.onCreate so it is already in place for anything the
     * superclass sets up during creation.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        WebViewHook.hookWebView();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_primary_rec_practice;
    }

    @Override
    protected void initView() {
        // Views are bound first because startLoadUrl immediately hides mQNumView.
        initLayoutViews();
        startLoadUrl();
        initTitleView(mTitleLayout);
        setToolBar();
        mQNumView.setDisplayMode(QNumView.DISPLAY_MODE_RECOMMEND);
        mLeftPracticeLayout.setVisibility(View.VISIBLE);
        /** 小學默認只可能展示一道題 */
        QTabInfo qTabInfo = new QTabInfo();
        List<QTabInfo> qTabInfoList = new ArrayList<>();
        // A single placeholder tab with state -1 seeds the strip; doShowQuestion later appends one
        // tab per shown question.
        qTabInfo.setState(-1);
        qTabInfoList.add(qTabInfo);
        mQNumView.initTabLayout(qTabInfoList);
        mQNumView.setOnTabSelectedListener(this::onQNumTabSelected);

        mPracticeWebView.setPracticeListener(this);
        Map<String, String> userInfoMapObject = getWebUserInfo();
        /** 用户网页信息 **/
        mPracticeWebView.setUserInfo(userInfoMapObject);
        /** 默认都隐藏 **/
        mLeftTopLineView.setVisibility(View.INVISIBLE);
        // The model is created before the presenter, and the presenter is attached before
        // queryFirstQuestion so its results can reach this view.
        mPracticeModel = createModel(getUserInfo());
        mPresenter = createPresenter(mPracticeModel);
        mPresenter.attachView(this);
        /** 开始请求数据 **/
        mPresenter.queryFirstQuestion();
        initKeyBoard();
    }

    /**
     * A "more" tab opens the popup; any other tab keeps the page, the strip and the presenter on
     * the same position.
     */
    protected void onQNumTabSelected(QTabInfo tabInfo, View view, int position) {
        if (tabInfo.isMore()) {
            showPopupWindow(view);
        } else {
            mPracticeWebView.onTabSelected(position);
            mQNumView.setCurrentItem(position);
            mPresenter.onMainPagerChanged(position);
        }
    }

    /**
     * Default only logs; subclasses override it to show a real popup.
     */
    protected  void  showPopupWindow(View view){
        Logger2.log(TAG,"do not show popup window default.");
    }

    protected abstract UserAccInfo getUserInfo();

    protected abstract Map<String, String> getWebUserInfo();

    protected abstract void gotoReportPage();

    /**
     * 设置顶部ToolBar
     */
    @Override
    protected void setToolBar() {
        super.setToolBar();
        // The navigation button routes to onBackPressed and thus to onClickedBack; if the layout
        // has no toolbar view, this setup is skipped.
        androidx.appcompat.widget.Toolbar mToolBar = findViewById(R.id.toolbar);
        if (mToolBar != null) {
            mToolBar.setNavigationOnClickListener(v -> BasePrimaryRecPracticeActivity.this.onBackPressed());
            mToolBar.setNavigationIcon(R.drawable.primary_common_back);
        }
    }

    @Override
    protected View getLoadingAttachView() {
        // Can be called before initLayoutViews has run, so it looks up the web view itself when
        // the field is still null.
        if (mPracticeWebView == null) {
            mPracticeWebView = findViewById(R.id.web_view);
        }
        return mPracticeWebView;
    }

    /**
     * The tab strip stays hidden until doShowQuestion makes it visible; the error-view retry also
     * comes through here.
     */
    @Override
    protected void startLoadUrl() {
        mQNumView.setVisibility(View.INVISIBLE);
        super.startLoadUrl();
    }

    protected abstract M createModel(UserAccInfo userAccInfo);
    protected abstract P createPresenter(M model);
    @Override
    public void onPageFinished(WebView view) {
        // Runs its body once; if the model already holds question 0 (data came before the page),
        // it shows it, starts the timer at 0 and marks a question as loaded, otherwise a later
        // showQuestion call does the rendering.
        if(mIsPageFinished){
            return;
        }
        mIsPageFinished=true;
        QuestionInfoV2 question = mPracticeModel.getQuestion(0);
        if(question != null) {
            /** 数据加载完成，则直接展示 **/
            mLeftTopLineView.setVisibility(View.VISIBLE);
            switchLoadingView(false);
            mPresenter.startTimer(0);
            doShowQuestion(question,0);
            mHasLoadQuestion =true;
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        /** 仅处理 加载主url 的错误 */
        if (request.isForMainFrame()) {
            /** 展示加载失败view */
            switchErrorView(true, null, v -> {
                switchLoadingView(true);
                startLoadUrl();
            });
        }
    }

    /**
     * Any exception while parsing or submitting is logged and the raw value is shown in a long
     * toast; the answer is always filed under the model's current position.
     */
    protected void onJsSubmitSingleAnswer(String value) {
        /** 更新用户维序中的答案 **/
        try {
            JsSubmitAnswer jsSubmitAnswer = GsonUtil.fromJson(value, JsSubmitAnswer.class);
            submitAnswer(jsSubmitAnswer, mPracticeModel.getPosition());
        } catch (Exception e) {
            Logger2.log(TAG,"onPracticeEvent(ON_SUBMIT_SINGLE_ANSWER)" ,e);
            ToastUtils.showLong("onSubmitSingleAnswer(DEBUG信息) -> " + value);
        }
    }

    protected void onJsNextQuestion(String value){
        /** 切换到下一页 **/
        int questionIndex = mPracticeModel.getQuestionCount() + 1;
        mKeyboardView.setQuestionIndex(questionIndex);
    }

    protected void onJsPracticeComplete(String value){
        /** 提交练习 **/
        mPresenter.onClickComplete();
    }

    /**
     * Empty hook for subclasses, called with the "index" read from the skip event.
     */
    protected void onJsSkipQuestion(int position){

    }

    /**
     * Acts only when "position" is present and the model accepts it, e.g. {"position":2} moves the
     * presenter to page 2 if setPosition returns true.
     */
    protected void onJsPageSelected(String value){
        try {
            JSONObject jsonObject = new JSONObject(value);
            if(jsonObject.has("position")) {
                int position = jsonObject.getInt("position");
                if (mPracticeModel.setPosition(position)) {
                    onPageSelected(position);
                }
            }
        }catch (JSONException jsonException){
            Logger2.log(TAG,"onPageSelected: json execption",jsonException);
        }
    }

    /*点击跳过题目回调**/
    protected void onJsClickedSkipQuestion(String value){
        // A missing or non-integer "index" throws JSONException, which is logged, and the skip
        // hook is then not called.
        int position = 0;
        try {
            JSONObject jsonObject = new JSONObject(value);
            position = jsonObject.getInt("index");
            onJsSkipQuestion(position);
        }catch (JSONException jsonException){
            Logger2.log(TAG,"onJsClickedPassQuestion error" ,jsonException);
        }
    }

    @Override
    public boolean onPracticeEvent(String event, String value) {
        if("onSubmitSingleAnswer".equals(event)) {
            onJsSubmitSingleAnswer(value);
            return true;
        }else if("getNextQuestion".equals(event)){
            onJsNextQuestion(value);
            return true;
        }else if("onPracticeComplete".equals(event)){
            onJsPracticeComplete(value);
            return true;
        }else if("onPageSelected".equals(event)){
            onJsPageSelected(value);
            return true;
        }else if("onClickPassQuestion".equals(event)){
            onJsClickedSkipQuestion(value);
            return true;
        }else if("onClickQuestionIndex".equals(event)){
            return true;
        }
        return  super.onPracticeEvent(event, value);
    }

    protected abstract void onClickedBack();

    @Override
    public void showLoading(int code, boolean background) {
        switchLoadingView(true);
    }

    @Override
    public void showErrorView(int code, String errorMsg, boolean clickRetryable) {
        // Only code 0 with clickRetryable false gets the full error view, whose retry re-queries
        // the first question; e.g. code 1 or clickRetryable true just shows a short toast.
        if(code == 0 && !clickRetryable) {
            /** 展示加载错误 **/
            switchErrorView(true, errorMsg, v -> {
                mPresenter.queryFirstQuestion();
            });
        }else{
            ToastUtils.showShort(errorMsg);
        }
    }

    @Override
    public  void  showCollectInfo(boolean isCollected){
    }

    @Override
    public  void  statisticEvent(String eventId,Map<String,String> paramsMap){
    }

    /**
     * The superclass runs first; nothing is sent if the model or its common params are absent, and
     * an id not found in the model (negative index) falls back to the current position.
     */
    @Override
    protected void onJsClickedUpdateCollectStatus(String questionId, int collectState) {
        super.onJsClickedUpdateCollectStatus(questionId, collectState);
        if (mPracticeModel == null) {
            return;
        }
        if (mPracticeModel.getBizCommonParams() == null) {
            Logger2.log(TAG, "缺少参数");
            return;
        }
        QuestionInfoV2 questionInfoV2 = mPracticeModel.getQuestion(questionId);
        int position = mPracticeModel.getQuestionIndex(questionId);
        getCollectPresenter().onClickedPrimaryCollect(position < 0 ? mPracticeModel.getPosition() : position, questionInfoV2, questionId, collectState);
    }

    /**
     * Created on first use with the common params and disposable container present at that time;
     * its listener updates the model, shows the collection guide and a toast.
     */
    public CollectPresenter getCollectPresenter() {
        if (mCollectPresenter == null) {
            mCollectPresenter = new CollectPresenter(mPracticeModel.getBizCommonParams(), mCompositeDisposable, new CollectPresenter.IQuestionCollectStateListener() {
                @Override
                public void showQuestionCollectState(int position, boolean isCollected) {
                    mPracticeModel.setCollect(position, isCollected);
                    /** 展示收藏引导图 **/
                    showCollectionGuide(isCollected);
                    ToastUtil.showCollectToast(BasePrimaryRecPracticeActivity.this, isCollected);
                }
            });
        }
        return mCollectPresenter;
    }

    protected void onPageSelected(int position) {
        mPresenter.onMainPagerChanged(position);
    }

    @Override
    protected QuestionInfoV2 getFeedbackQuestionInfo(String questionId){
        if(mPracticeModel == null){
            return  null;
        }
        return mPracticeModel.getQuestion(questionId);
    }

    /**
     * qIndex is only logged; the answer is stored at the model's current position, then either the
     * next question is requested or, when none remain, the last answer is submitted.
     */
    protected void submitAnswer(JsSubmitAnswer jsSubmitAnswer,int qIndex){
        Logger2.log(TAG,"submitAnswer = " + ((jsSubmitAnswer != null) ? jsSubmitAnswer.topicId : "empty topicid") + ", qindex = " + qIndex);
        int position = mPracticeModel.getPosition();
        mPracticeModel.appendUserAnswer(position, jsSubmitAnswer);
        if (mPracticeModel.hasMore()) {
            mPresenter.queryNextQuestion(position);
        } else {
            /** 最后一道题，直接提交答案 **/
            mPresenter.submitLastAnswer(position);
        }
    }

    @Override
    public void onSubmitLastSuccuss() {

    }

    /**
     * Does not call super, so leaving the screen is entirely up to the subclass's onClickedBack.
     */
    @Override
    public void onBackPressed() {
        onClickedBack();
    }

    public abstract void showEmptyView();

    @Override
    public boolean showQuestion(int qIndex, QuestionInfoV2 questionInfo, boolean background) {
        if (!mIsPageFinished) {
            return false;
        }
        doShowQuestion(questionInfo, qIndex);
        mHasLoadQuestion = true;
        return true;
    }

    /**
     * questionInfo must be non-null since its id is logged; each call appends a selected tab with
     * state 0, and the keyboard index is 1-based, so qIndex 0 becomes 1.
     */
    protected  void  doShowQuestion(QuestionInfoV2 questionInfo,int qIndex){
        Logger2.log(TAG, "doShowQuestion = " + questionInfo.getId() + ", qindex = " + qIndex);
        mQNumView.setVisibility(View.VISIBLE);
        dismissLoadingProgressDialog();
        switchLoadingView(false);
        mPracticeWebView.loadQuestion(questionInfo);
        QTabInfo qTabInfo=new QTabInfo();
        qTabInfo.setState(0);
        qTabInfo.setSelected(true);
        mQNumView.appendTab(qTabInfo);
        mQNumView.setCurrentItem(qIndex);
        mKeyboardView.setQuestionIndex(qIndex + 1);

        /** 默认更新到当前问题对应的索引 **/
        mPracticeModel.setPosition(qIndex);
        // After moving the model to qIndex, if nothing follows, the page gets a null question to
        // show its end state and the "more" tab is removed.
        if (!mPracticeModel.hasMore()) {
            /** 最后一道题，直接显示无更多题目 **/
            mPracticeWebView.loadQuestion(null);
            mQNumView.removeMoreTab();
        }
    }

    @Override
    protected void onHandWriteCollectionQuestion(){
        // Skips questions already collected; otherwise sends a collect request with state 1 and
        // then updates the page's collect mark.
        if (mPracticeModel.isCollected(mPracticeModel.getPosition())) {
            Logger2.log(TAG, "has already collected");
            return;
        }
        int questionIndex = mPracticeModel.getPosition();
        QuestionInfoV2 questionInfo = mPracticeModel.getQuestion(questionIndex);
        if (questionInfo == null || mPracticeModel.getBizCommonParams() == null) {
            return;
        }
        onJsClickedUpdateCollectStatus(questionInfo.getId(), 1);
        /** 更新收藏状态 **/
        updateCollectionStatus(questionInfo.getId(), true);
    }

    @Override
    public void onNoMoreQuestion() {
        // The empty view appears only when the model holds no questions, but the end state and tab
        // removal happen in every case.
        if (mPracticeModel.getQuestionCount() <= 0) {
            showEmptyView();
        }
        /** 设置空题目 **/
        mPracticeWebView.loadQuestion(null);
        mQNumView.removeMoreTab();
    }

    @Override
    public void notifyWebViewSubmitSuccess(int position) {
        // Nothing is sent to the page when the model has no question at that position.
        QuestionInfoV2 questionInfo = mPracticeModel.getQuestion(position);
        if(questionInfo == null){
            return;
        }
        mPracticeWebView.onSubmitSuccess(questionInfo.getId());
    }

}
