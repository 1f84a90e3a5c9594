/*
 * Base activity for a practice-report screen that shows answered questions in a ViewPager with a
 * question-number tab strip above it. initView builds the model and presenter through subclass
 * hooks, attaches this activity as the presenter's view and calls query. The presenter answers
 * through showLoading, showError or showQuestions, and only showQuestions builds the tabs and
 * adapter. Page changes from the pager, the tab strip or a sub-pager are reported to the presenter
 * with setPosition, and the current position is read back from the model's IntPair (page first,
 * sub-question second). Collect, analysis-usefulness and correct-feedback actions coming from the
 * adapter update the model and are forwarded to their presenters or helper.
 */
package com.iflytek.cbg.aistudy.bizq.report.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.base.CommonQuestionActivity;
import com.iflytek.cbg.aistudy.bean.BizCommonParams;
import com.iflytek.cbg.aistudy.biz.ICorrectFeedbackListener;
import com.iflytek.cbg.aistudy.biz.IOnClickAnalysisUsefulListener;
import com.iflytek.cbg.aistudy.biz.IOnClickSimilarListener;
import com.iflytek.cbg.aistudy.biz.IOnClickStudyListener;
import com.iflytek.cbg.aistudy.biz.OnShowCorrectFeedbackViewListener;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.AiAnalysisState;
import com.iflytek.cbg.aistudy.bizq.IntPair;
import com.iflytek.cbg.aistudy.bizq.OnQuesStateChangedListener;
import com.iflytek.cbg.aistudy.bizq.TabInfoFactory;
import com.iflytek.cbg.aistudy.bizq.answerfeel.AnswerFeelHelper;
import com.iflytek.cbg.aistudy.bizq.correctfeedback.CorrectFeedbackHelper;
import com.iflytek.cbg.aistudy.bizq.report.model.BaseAiReportModel;
import com.iflytek.cbg.aistudy.bizq.report.model.ReportDisplayStyle;
import com.iflytek.cbg.aistudy.bizq.report.presenter.BaseAiReportPresenter;
import com.iflytek.cbg.aistudy.correct.SubjectCorrectAbilityConfig;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.practice.AnalysisUsefulPresenter;
import com.iflytek.cbg.aistudy.practice.CollectPresenter;
import com.iflytek.cbg.aistudy.practice.ToastUtil;
import com.iflytek.cbg.aistudy.primary.ui.FeedbackUtils;
import com.iflytek.cbg.aistudy.qcomon.stat.StatsUtil;
import com.iflytek.cbg.aistudy.qview.AIAnalysisView;
import com.iflytek.cbg.aistudy.qview.AIOnTabSelectedListener;
import com.iflytek.cbg.aistudy.qview.AIQNumLayoutNew;
import com.iflytek.cbg.aistudy.qview.AIQuesView;
import com.iflytek.cbg.aistudy.qview.ITabInfo;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.easytrans.globalhandwrite.HWSEvent;
import com.iflytek.ebg.aistudy.qmodel.QuestionAndAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.List;

/**
 * Generic base for report screens: the subclass supplies data, user, model, presenter and the
 * dialog body, and toggles optional entries through the boolean hooks; P and M stay null until
 * initView creates them.
 */
public abstract class BaseAiReportActivity<P extends BaseAiReportPresenter, M extends BaseAiReportModel>
        extends CommonQuestionActivity
        implements ICorrectFeedbackListener, IOnClickStudyListener, OnQuesStateChangedListener, BaseAiReportPresenter.IReportView, CollectPresenter.IQuestionCollectStateListener {
    private static final String TAG = "BaseAiReportActivity";
    protected TextView mResultReportView;
    protected View mTopRightLayoutLine;
    protected TextView mCheckMappingView;
    protected TextView mPracticeAgainView;
    /**
     * One page per top-level question; its index matches the first value of the model's position.
     */
    protected ViewPager mQuestionView;
    /**
     * Created only in initQuestionLayout, after showQuestions, so callers that use it without a
     * null check assume the questions have loaded.
     */
    protected AiPracticeAnalysisAdapter mAdapter;
    protected ImageView mExpandControllerView;
    protected AIQNumLayoutNew mRTQuestionNumView;
    protected View mContentLayout;
    protected ImageView mShadowImage;
    protected P mReportPresenter;
    protected M mPracticeModel;
    /**
     * Stays null when initDialogMidLayout returns null, in which case clicking the report entry
     * does nothing.
     */
    protected BaseAiReportDialog mReportDialog;
    protected CollectPresenter mCollectPresenter;
    protected AnalysisUsefulPresenter mAnalysisUsefulPresenter;
    protected TextView mTitleView;
    protected View mLeftView;
    protected View mDetailLayout;
    private boolean mHasInitedLeftLayout = false;
    /**
     * Created on the first answer-feel click, reused after that, and detached in onDestroy.
     */
    private AnswerFeelHelper mAnswerFeelHelper;
    protected TextView mAnswerFeelView;
    /**
     * Built together with the activity, so correct-feedback submissions need no setup step.
     */
    private CorrectFeedbackHelper mCorrectFeedbackHelper = new CorrectFeedbackHelper();

    protected void setTitleText(String text){
    }

    protected ReportDisplayStyle getReportDisplayStyle() {
        return ReportDisplayStyle.DISPLAY_STYLE_REPORT;
    }

    /**
     * Read once in initLayoutViews to set the check-mapping button's visibility, which also
     * decides whether the report dialog shows its right button.
     */
    public boolean isShowCheckMappingView() {
        return false;
    }

    /**
     * Read once in initLayoutViews; like the check-mapping flag, a visible practice-again button
     * turns on the report dialog's right button.
     */
    public boolean isShowPracticeAgainView() {
        return false;
    }

    /**
     * When true, initQuestionLayout opens on the last tab instead of the first.
     */
    public boolean isShowLastQuestion() {
        return false;
    }

    /**
     * Checked in showQuestions to decide whether the result-report entry becomes visible.
     */
    protected boolean supportShowReportEntry() {
        return true;
    }

    /**
     * Read in initLayoutViews for the answer-feel entry and again in showQuestions for the divider
     * line beside it.
     */
    protected boolean supportShowAnswerFeel() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        // The theme config chooses the layout, so every id looked up later must exist in whichever
        // layout it returns.
        return AIQuestionThemeConfig.getInstance().getPracticeReportLayoutResourceId();
    }

    @Override
    protected View getLoadingAttachView() {
        // Resolved on demand so this works even when called before initLayoutViews has set the
        // field.
        if (mContentLayout == null) {
            mContentLayout = findViewById(R.id.ll_layout);
        }
        return mContentLayout;
    }

    /**
     * Runs from initView before the model exists; the click lambdas reach the model only when
     * clicked. The report entry and its divider start hidden and are revealed in showQuestions
     * once data arrives.
     */
    protected void initLayoutViews() {
        mQuestionView = findViewById(R.id.vp_question);

        mLeftView = findViewById(R.id.fl_left);
        mContentLayout = findViewById(R.id.ll_layout);

        mTitleView = findViewById(R.id.title);

        mResultReportView = findViewById(R.id.result_report_tv);
        mResultReportView.setVisibility(View.GONE);
        mResultReportView.setOnClickListener(view -> onClickResultReport());

        mTopRightLayoutLine = findViewById(R.id.top_title_right_line);
        mTopRightLayoutLine.setVisibility(View.GONE);
        // Needs mQuestionView already found above, because the tab listener moves the pager.
        initQuestionNumberTab();

        mAnswerFeelView = findViewById(R.id.answer_feel_tv);
        mAnswerFeelView.setOnClickListener(view -> onClickedAnswerFeel());
        mAnswerFeelView.setVisibility(supportShowAnswerFeel() ? View.VISIBLE : View.GONE);

        mExpandControllerView = findViewById(R.id.iv_expand_controller);
        mShadowImage = findViewById(R.id.shadow_image);

        mCheckMappingView = findViewById(R.id.iv_check_mapping);
        mCheckMappingView.setOnClickListener(view -> onClickedCheckMapping());
        if (isShowCheckMappingView()) {
            mCheckMappingView.setVisibility(View.VISIBLE);
        } else {
            mCheckMappingView.setVisibility(View.GONE);
        }

        mPracticeAgainView = findViewById(R.id.btn_practice_again);
        if (isShowPracticeAgainView()) {
            mPracticeAgainView.setVisibility(View.VISIBLE);
        } else {
            mPracticeAgainView.setVisibility(View.GONE);
        }
        mPracticeAgainView.setOnClickListener(view -> onClickedPracticeAgain());
    }

    /**
     * 点击报告
     */
    protected void onClickResultReport() {
        // Shows only when a dialog was built and is not already on screen.
        if (mReportDialog != null && !mReportDialog.isShowing()) {
            mReportDialog.show();
        }
    }

    private void initQuestionNumberTab() {
        mRTQuestionNumView = findViewById(R.id.qn_question_number);
        mRTQuestionNumView.setOnTabSelectedListener(new AIOnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // The jump is immediate; once the page listener from initQuestionLayout is
                // registered, the page change then reaches onMainPageSelected, which updates the
                // presenter.
                mQuestionView.setCurrentItem(index, false);
            }

            @Override
            public void onSubTabSelected(int index, int subIndex) {

            }

            @Override
            public void onTabMore(View v, int index) {

            }
        });
    }

    /**
     * 作答感受
     */
    protected void onClickedAnswerFeel() {
        // Nothing happens when the model has no common params; otherwise the helper receives those
        // params together with the full question list.
        BizCommonParams inputBean = mPracticeModel.getBizCommonParams();
        if (inputBean != null) {
            Logger2.log(TAG,"devuser xxxxxxxx inputBean = " + inputBean.toString());
            if (mAnswerFeelHelper == null) {
                mAnswerFeelHelper = new AnswerFeelHelper(this);
            }
            List<QuestionInfoV2> list = mPracticeModel.getQuestionList();
            mAnswerFeelHelper.answerFeelFeedback(inputBean, list);
        }
    }

    protected void onQNumTabSelected(int pos) {
        // The presenter gets the position before the pager moves, so it is updated even when the
        // page does not change and the pager fires no page-selected event.
        int subIndex = mAdapter.getSubIndex(pos);
        mReportPresenter.setPosition(pos, subIndex);
        mQuestionView.setCurrentItem(pos);

    }

    protected void onQNumSubTabSelected(int pos) {
        // Keeps the current page from the model's position and changes only the sub-question
        // index.
        IntPair position = mPracticeModel.getPosition();
        mReportPresenter.setPosition(position.mFirst, pos);

    }


    /**
     * Colors the first child of the window's content root when the theme gives a non-zero color;
     * zero keeps the layout's own background.
     */
    private void initRootView() {
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        View inflate = contentView.getChildAt(0);
        int bgColor = AIQuestionThemeConfig.getInstance().getPracticePageBackgroundColor();
        if (bgColor != 0) {
            inflate.setBackgroundColor(bgColor);
        }

    }

    /**
     * Called once in initView; its list is handed straight to createModel.
     */
    protected abstract List<QuestionAndAnswer> getData();

    /**
     * Receives this activity as the question-state listener.
     */
    protected abstract M createModel(UserAccInfo userInfo, List<QuestionAndAnswer> data, OnQuesStateChangedListener listener);

    /**
     * Receives the model just built; the result is attached to this activity and queried at once.
     */
    protected abstract P createPresenter(M model);

    protected abstract UserAccInfo getUserAccountInfo();

    /**
     * A null return skips building the report dialog entirely.
     */
    protected abstract View initDialogMidLayout();

    @Override
    protected void initView() {
        // Views must be resolved before the model and presenter exist, since the presenter may
        // call back into them as soon as query runs.
        initRootView();
        initLayoutViews();
        patchDisplayMode();
        initToolbar();
        List<QuestionAndAnswer> data = getData();
        mPracticeModel = createModel(getUserAccountInfo(), data, this);

        mReportPresenter = createPresenter(mPracticeModel);
        // attachView comes before query so the presenter's showLoading, showQuestions or showError
        // calls reach this activity.
        mReportPresenter.attachView(this);

        // Shares mCompositeDisposable with the activity and reports results back through
        // showQuestionCollectState.
        mCollectPresenter = new CollectPresenter(mPracticeModel.getBizCommonParams(), mCompositeDisposable, this);

        mAnalysisUsefulPresenter = new AnalysisUsefulPresenter(this, mCompositeDisposable);

        mReportPresenter.query();
        // Keeps two pages on each side of the current one alive, so nearby question views keep
        // their state while swiping.
        mQuestionView.setOffscreenPageLimit(2);
        // Runs after initLayoutViews because it reads the visibility of the check-mapping and
        // practice-again buttons.
        initReportDialog();
    }

    protected void initToolbar() {
        setToolBar();
        Toolbar toolbar = findViewById(R.id.toolbar);
        // A layout without a toolbar is tolerated; the back icon and handler are set only when one
        // exists.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            toolbar.setNavigationIcon(R.drawable.icon_toolbar_back);
        }
    }


    private void initReportDialog() {
        View view = initDialogMidLayout();
        if (view == null) {
            return;
        }
        mReportDialog = new BaseAiReportDialog(this);
        // The right button appears when either button is visible; for example, check-mapping
        // hidden and practice-again visible still gives a right button.
        if (mCheckMappingView.getVisibility() == View.VISIBLE || mPracticeAgainView.getVisibility() == View.VISIBLE) {
            mReportDialog.setShowRightBtn(true);
        } else {
            mReportDialog.setShowRightBtn(false);
        }
        mReportDialog.setListener(new BaseAiReportDialog.IReportDialogListener() {
            @Override
            public void onDismiss() {
                // On the dialog's own dismiss callback the report entry plays a scale animation
                // and is selected only while that animation runs.
                ScaleAnimation animation = (ScaleAnimation) AnimationUtils.loadAnimation(BaseAiReportActivity.this,
                        R.anim.ai_qview_report_text_scale);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        mResultReportView.setSelected(true);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mResultReportView.setSelected(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                mResultReportView.startAnimation(animation);
            }
        });

        // This is the platform dismiss callback, separate from the listener above, and it is
        // routed to the overridable onReportDialogDidDismiss.
        mReportDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onReportDialogDidDismiss();
            }
        });
        mReportDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                onReportDialogDidShow();
            }
        });

        // The body view is set last, after all listeners are in place.
        mReportDialog.setMidView(view);
    }

    @Override
    protected void onDestroy() {
        // The presenter, dialog and answer-feel helper are each released only if they were
        // created; dismissing the dialog here keeps it from outliving the activity's window.
        super.onDestroy();
        if (mReportPresenter != null) {
            mReportPresenter.detachView();
        }

        if (mReportDialog != null) {
            mReportDialog.dismiss();
            mReportDialog = null;
        }
        if (mAnswerFeelHelper != null) {
            mAnswerFeelHelper.detachView();
            mAnswerFeelHelper = null;
        }
    }

    // 结果面板Dialog Did Dismiss
    protected void onReportDialogDidDismiss() {

    }

    // 结果面板Dialog Did Show
    protected void onReportDialogDidShow() {

    }

    private void patchDisplayMode() {

    }

    private void onClickedNext() {
        // Ignored until the presenter exists; after that the presenter decides what the next step
        // is.
        if (mReportPresenter == null) {
            return;
        }
        mReportPresenter.onClickNext();
    }

    // 点击检测诊断结果
    protected void onClickedCheckMapping() {

    }

    protected void onClickedPracticeAgain() {

    }


    /**
     * 同类题
     */
    protected void onClickedSimilar() {
    }


    /**
     * Runs on every pager page change: it syncs the tab strip, sends the page with the adapter's
     * sub-index to the presenter, then refreshes the correct-feedback view for the new page.
     */
    protected void onMainPageSelected(int position) {
        if (mReportPresenter == null) {
            return;
        }
        mRTQuestionNumView.setCurrentItem(position);
        int subIndex = mAdapter.getSubIndex(position);
        mReportPresenter.setPosition(position, subIndex);
        mAdapter.updateCorrectFeedbackView(position);

        updateCorrectFeedbackStatus(position);

    }

    /**
     * True only when all four hold: the subject supports correction for this question, the page is
     * in analysis mode, and the state is both checked and fully answered and complete.
     */
    private boolean isSupportCorrectFeedback(int pos) {
        boolean isSupportCorrection = SubjectCorrectAbilityConfig.supportCorrection(mPracticeModel.getQuestion(pos), getSubjectCode());
        boolean inAnalysisMode = mAdapter.isInAnalysisMode(pos);
        AiAnalysisState questionState = mPracticeModel.getQuestionState(pos);
        boolean isChecked = questionState.isChecked();
        boolean allAnsweredAndComplete = questionState.isAllAnsweredAndComplete();
        return isSupportCorrection && inAnalysisMode && isChecked && allAnsweredAndComplete;
    }

    /**
     * Null when the model has no common params; otherwise the params' own subject code, which may
     * itself be null.
     */
    private String getSubjectCode() {
        String subjectCode = null;
        BizCommonParams bizCommonParams = mPracticeModel.getBizCommonParams();
        if (bizCommonParams == null) {
            return subjectCode;
        }
        return bizCommonParams.mSubjectCode;
    }

    private void initQuestionLayout() {
        // The page listener is registered first, so the setCurrentItem calls that follow reach
        // onMainPageSelected.
        mQuestionView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onMainPageSelected(position);
            }
        });

        List<ITabInfo> tabInfos = TabInfoFactory.createPracticeTabs(mPracticeModel);
        mRTQuestionNumView.initTabLayout(tabInfos);
        int initIndex = 0;
        // The tab strip starts at index 0 unless the last question is wanted; for example, 5 tabs
        // with isShowLastQuestion true give initIndex 4.
        if (isShowLastQuestion() && ListUtils2.size(tabInfos) > 0) {
            initIndex = ListUtils2.size(tabInfos) - 1;
        }
        mRTQuestionNumView.setCurrentItem(initIndex);
        mRTQuestionNumView.notifyDataChanged();
        // The adapter is built after the tabs and configured fully before the pager receives it.
        mAdapter = createAdapter();


        // 学科编码
        mAdapter.setSubjectCode(getSubjectCode());

        mAdapter.setIQComListener(new AIQuesView.IQComListener() {
            @Override
            public void onClickFeedback(int index, QuestionInfoV2 question) {
                onClickFeedBack(index, question);
            }

            @Override
            public void onClickCollect(int index, QuestionInfoV2 question, boolean collected) {
                BaseAiReportActivity.this.onClickCollect(index, question, collected);
            }


        });

        mAdapter.setAnalysisUsefulListener(new IOnClickAnalysisUsefulListener() {

            @Override
            public void onClickedAnalysisUseful(int index, QuestionInfoV2 question, boolean analysisUseful) {
                BizCommonParams inputBean = mPracticeModel.getBizCommonParams();
                if (inputBean != null) {
                    Logger2.log(TAG,"devuser xxxxxxxx inputBean = " + inputBean.toString());
                }
                if (mAnalysisUsefulPresenter != null) {
                    // Usefulness is sent as 1 or 0, and the model changes only in the success
                    // callback, so a failed request leaves it unchanged.
                    mAnalysisUsefulPresenter.analysisFeedBack(inputBean, analysisUseful ? 1 : 0, question,
                            new AnalysisUsefulPresenter.OnAnalysisFeedBackListener() {
                                @Override
                                public void onAnalysisFeedBackSuccess() {
                                    mPracticeModel.setUseful(index, analysisUseful);
                                }
                            }
                    );
                }

            }
        });


        mAdapter.setCorrectFeedbackListener(this::onFeedbackCorrectResult);
        mAdapter.setOnShowCorrectFeedbackViewListener(new OnShowCorrectFeedbackViewListener() {
            @Override
            public void showFeedbackCorrectView(int currentItem) {
                IntPair position = mPracticeModel.getPosition();
                // 只刷新当前显示的题目
                if (position.mFirst == currentItem) {
                    updateCorrectFeedbackStatus(currentItem);
                    mAdapter.updateCorrectFeedbackView(position.mFirst);
                }
            }
        });
        // Attached only after all listeners are set; updateView then uses the model's position
        // before the pager jumps to initIndex.
        mQuestionView.setAdapter(mAdapter);
        updateView(mPracticeModel.getPosition());
        mQuestionView.setCurrentItem(initIndex);

    }

    protected void onClickCollect(int pos, QuestionInfoV2 question, boolean collected) {
        BizCommonParams inputBean = mPracticeModel.getBizCommonParams();
        if (inputBean != null) {
            Logger2.log(TAG,"devuser xxxxxxxx inputBean = " + inputBean.toString());
        }
        // The model is updated before the request is sent, unlike analysis usefulness, which waits
        // for success.
        mPracticeModel.setCollect(pos, collected);
        if (mCollectPresenter != null) {
            mCollectPresenter.onClickedCollect(pos, question, collected);
        }
    }

    private void updateCollectStatus(IntPair pair) {
    }

    protected void onClickFeedBack(int pos, QuestionInfoV2 question) {
        FeedbackUtils.onFeedback(this, question, mPracticeModel.getBizCommonParams());
    }

    @Override
    public void onFeedbackCorrectResult(QuestionInfoV2 question, int subIndex) {

        // The received index is used both to look up the model's question state and to tell the
        // adapter which button to mark.
        AiAnalysisState questionState = mPracticeModel.getQuestionState(subIndex);
        if (questionState == null) {
            return;
        }

        // Only the first user answer is sent; if there is no state or no answer, nothing is
        // submitted.
        UserAnswer userAnswer = questionState.getUserAnswer(0);
        if (userAnswer == null) {
            return;
        }

        String sourceName = null;
        // Source defaults to 0 and the name to null when the model has no common params.
        int source = 0;
        BizCommonParams inputBean = mPracticeModel.getBizCommonParams();
        if (inputBean != null) {
            source = inputBean.mSource;
            sourceName = inputBean.mSourceName;
        }
        mCorrectFeedbackHelper.feedBack(source, sourceName, question, userAnswer, getSubjectCode());

        //更新反馈正确按钮状态

        if (!isFinishing() && !isDestroyed()) {
            // The button is marked only while the activity is neither finishing nor destroyed.
            mAdapter.updateCorrectFeedbackStatus(subIndex, true);
        }

    }

    protected AiPracticeAnalysisAdapter createAdapter() {
        AiPracticeAnalysisAdapter adapter = new AiPracticeAnalysisAdapter(this, mPracticeModel, this);
        // Similar-question clicks are routed to onClickedSimilar without their position.
        adapter.setClickSimilarListener(new IOnClickSimilarListener() {
            @Override
            public void onClickedSimilar(int position) {
                BaseAiReportActivity.this.onClickedSimilar();
            }
        });
        return adapter;
    }

    protected void collect() {
        // Toggles the current page's state through the presenter only; the model changes later in
        // showQuestionCollectState.
        int position = mQuestionView.getCurrentItem();
        QuestionInfoV2 item = mPracticeModel.getQuestion(position);
        boolean isCollected = mPracticeModel.isCollected(position);
        mCollectPresenter.onClickedCollect(position, item, !isCollected);
    }

    @Override
    public void showQuestionCollectState(int pagePos, boolean collected) {
        // Results for a page that is no longer showing are dropped, so neither the model nor a
        // toast is updated for them.
        if (mQuestionView.getCurrentItem() != pagePos) {
            return;
        }

        mPracticeModel.setCollect(pagePos, collected);
        ToastUtil.showCollectToast(this, collected);
    }

    @Override
    public void onQuestionStateChanged(int pagePos, QuestionInfoV2 question) {

    }

    @Override
    public void onSubQuestionStateChanged(int pagePos, QuestionInfoV2 subQuestion, int subIndex, UserAnswer userAnswer) {

    }


    @Override
    public void onSubPagerChanged(int pagePos, QuestionInfoV2 subQuestion, int subIndex) {
        if (mReportPresenter == null) {
            return;
        }
        // Reports a sub-pager swipe as the page plus its sub-index; ignored until the presenter
        // exists.
        mReportPresenter.setPosition(pagePos, subIndex);
    }

    @Override
    public void onClickedAnalysisVideo(AIAnalysisView analysisView, int pagerPos, int tabPos, QuestionInfoV2 question) {
    }

    @Override
    public void onClickedPreview(int position) {
    }

    @Override
    public void onClickedStudy(int position, QuestionInfoV2 question) {
    }

    @Override
    public void moveToNextSubPage() {
        if (mAdapter != null) {
            mAdapter.moveToNextSubQuestion();
        }
    }

    @Override
    public void moveToNextPage() {
        IntPair position = mPracticeModel.getPosition();
        // Advances one page from the model's position, for example from page 2 to 3; ViewPager
        // clamps any index past the last page.
        mQuestionView.setCurrentItem(position.mFirst + 1);
    }

    @Override
    public void showQuestions(List<QuestionAndAnswer> data) {
        // Hides loading, reveals the top-right entries, then builds the question UI from the
        // loaded model.
        switchLoadingView(false);
        mResultReportView.setVisibility(supportShowReportEntry() ? View.VISIBLE : View.GONE);
        if (supportShowAnswerFeel()) {
            mTopRightLayoutLine.setVisibility(View.VISIBLE);
        } else {
            mTopRightLayoutLine.setVisibility(View.GONE);
        }
        initQuestionLayout();
    }

    final void updateCorrectFeedbackStatus(int subIndex) {
    }

    @Override
    public void updateView(IntPair pair) {
        if (mPracticeModel == null) {
            return;
        }
        updateCollectStatus(pair);
    }

    @Override
    public void showLoading() {
        switchLoadingView(true);
    }

    @Override
    public void showError(String message) {
        // The error view's retry reruns the same query.
        switchErrorView(true, message, (view) -> mReportPresenter.query());
    }

    @Override
    protected void onReceiveHandWriteEvent(HWSEvent event) {
        // pen shortcut for collecting the current question
        if (event.mSymbolType == 9734) {
            onHandWriteCollectionQuestion();
        }
        // Shortcut stats are recorded for every event, whatever its symbol type.
        StatsUtil.usePenShortcut(event.mSymbolType, getSubjectCode());
    }

    /**
     * Always marks the question as collected rather than toggling it, updating the model, the
     * presenter and the adapter; it stops early when there is no position or question.
     */
    private void onHandWriteCollectionQuestion() {
        IntPair positionInfo = mPracticeModel.getPosition();
        if (positionInfo == null) {
            return;
        }

        QuestionInfoV2 question = mPracticeModel.getQuestion(positionInfo.mFirst);
        if (question == null) {
            return;
        }

        mPracticeModel.setCollect(positionInfo.mFirst, true);
        if (mCollectPresenter != null) mCollectPresenter.onClickedCollect(positionInfo.mFirst, question, true);
        if (mAdapter != null) mAdapter.updateQuestionCollectionStatus(positionInfo.mFirst, true);
    }
}
