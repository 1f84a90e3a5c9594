/*
 * Runs a practice screen where questions arrive one at a time from a presenter and are shown in a
 * pager with a matching strip of number tabs. initView finds the views, then creates the model and
 * presenter that subclasses supply. onCreate asks the presenter for the first question, and each
 * showQuestion call appends a tab; the call for position 0 also builds the pager adapter. The
 * presenter drives the screen through the view interface: tabs, the next/submit button, loading
 * and error states, self-check controls and dialogs. User actions such as paging, next, submit,
 * self-check and collect go back to the presenter or model. needGoToNextQuestionAfterSubmit
 * switches between a mode that always jumps to the newest question and a mode where the button
 * status follows whether the shown question is answered.
 */
package com.iflytek.cbg.aistudy.bizq.rec.ui;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.bean.BizCommonParams;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.AiPracticeState;
import com.iflytek.cbg.aistudy.bizq.IntPair;
import com.iflytek.cbg.aistudy.bizq.OnQuesStateChangedListener;
import com.iflytek.cbg.aistudy.bizq.TabInfoFactory;
import com.iflytek.cbg.aistudy.bizq.analysisvideo.QuestionAnalysisVideoStudyActivity;
import com.iflytek.cbg.aistudy.bizq.base.BasePracticeActivity;
import com.iflytek.cbg.aistudy.bizq.prac.presenter.IAnswerSnapshotAttach;
import com.iflytek.cbg.aistudy.bizq.prac.ui.NextQuestionViewHolder;
import com.iflytek.cbg.aistudy.bizq.rec.model.BaseAiRecPracModel;
import com.iflytek.cbg.aistudy.bizq.rec.presenter.BaseAiRecPracPresenter;
import com.iflytek.cbg.aistudy.correct.SubjectCorrectAbilityConfig;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.practice.AnalysisUsefulPresenter;
import com.iflytek.cbg.aistudy.practice.CollectPresenter;
import com.iflytek.cbg.aistudy.practice.ToastUtil;
import com.iflytek.cbg.aistudy.primary.ui.FeedbackUtils;
import com.iflytek.cbg.aistudy.qview.AIAnalysisView;
import com.iflytek.cbg.aistudy.qview.AIOnTabSelectedListener;
import com.iflytek.cbg.aistudy.qview.AIRecQNumLayoutNew;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.ITabInfo;
import com.iflytek.cbg.aistudy.qview.QuestionContentHelper;
import com.iflytek.cbg.aistudy.qview.QuestionDisplayState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.aistudy.qview.questionview.QuestionViewPager;
import com.iflytek.cbg.aistudy.qview.questionview.TouchEventHandler;
import com.iflytek.cbg.aistudy.qview.questionview.IAutoCheckListener;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.cbg.aistudy.qview.questionview.autorecognize.AutoRecoginzeManager;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AISelfCheckViewHolder;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.ebg.aistudy.dialog.AiQViewCommonDialog;
import com.iflytek.ebg.aistudy.qmodel.AnswerState;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.MainKeyboardView;
import com.iflytek.framelib.utils.ToastUtils;

import androidx.viewpager.widget.ViewPager;

/**
 * Base for adaptive practice pages; P and M are the presenter and model types that subclasses
 * return from initPresenter and initModel, and the activity itself is the presenter's view and the
 * adapter's listener.
 */
public abstract class BaseAiRecPracActivity<P extends BaseAiRecPracPresenter, M extends BaseAiRecPracModel>
        extends BasePracticeActivity implements OnQuesStateChangedListener,
        BaseAiRecPracPresenter.IRecPracticeView, RecPracticeAdapterListener,
        CollectPresenter.IQuestionCollectStateListener, AIOnTabSelectedListener {

    public static final String TAG = "BaseAiRecPracActivity";

    /**
     * Main pager with one page per loaded question; page changes feed onMainPageIndexChanged.
     */
    protected QuestionViewPager mQuestionView;
    /**
     * Number tab strip kept in step with the pager; a tab is appended for every question shown and
     * refreshed when its state changes.
     */
    protected AIRecQNumLayoutNew mTabView;

    protected TextView mPracticeTimerView;
    protected TextView mTitleView; ///< toolbar中的title
    protected TextView mSubmitView;///< 交卷

    protected View mMainFragmeLayout;
    /**
     * Created only when the question at position 0 is shown, so callbacks that can run earlier
     * check it for null.
     */
    protected BaseAiRecPracAdapter mAdapter;
    protected NextQuestionViewHolder mNextQuestionViewHolder;
    /**
     * Shared with the adapter and read here for the current position, question states and collect
     * flags.
     */
    protected M mPracticeModel;
    /**
     * Assigned in createPresenter during initView and detached in onDestroy.
     */
    protected P mPresenter;
    protected AutoRecoginzeManager mAutoRecoginzeManager;
    protected AISelfCheckViewHolder mSelfCheckViewHolder;
    protected CollectPresenter mCollectPresenter;
    protected TouchEventHandler mTouchEventHandler;
    protected AnalysisUsefulPresenter mAnalysisUsefulPresenter;
    protected FrameLayout mFlCorrectAnimateContainer;
    /**
     * 批改效果演示动画
     */
    protected LottieAnimationView mLavCorrectAnimate;


    /**
     * The tab strip shows per-question status only when the page does not jump to the next
     * question after submit. mQuestionView must be found before initTouchEventHandler attaches its
     * listener.
     */
    protected void initLayoutViews() {
        mTabView = findViewById(R.id.qn_question_number);
        mTabView.setSupportStatusShow(!needGoToNextQuestionAfterSubmit());
        mQuestionView = findViewById(R.id.vp_question);
        mTitleView = findViewById(R.id.title);
        mMainFragmeLayout = findViewById(R.id.fragme_main);
        mPracticeTimerView = findViewById(R.id.tv_practice_timer);
        mSubmitView = findViewById(R.id.tv_next_question);

        initNextQuestionViewHolder();
        initSelfCheckViewHolder();
        initCorrectAnimationView();
        initTouchEventHandler();
    }

    /**
     * Both paths come from one folder name: the default "animation_correct" gives images from that
     * folder and the animation file "animation_correct/data.json". The repeat count of
     * Integer.MAX_VALUE keeps it looping until hideCorrectAnimation cancels it.
     */
    private void initCorrectAnimationView() {
        mFlCorrectAnimateContainer = findViewById(R.id.fl_correct_animate_container);
        mLavCorrectAnimate = findViewById(R.id.lav_correct_animate);
        String correctAnimateAssertFolderName = getCorrectAnimateAssertFolderName();
        String jsonFileName = correctAnimateAssertFolderName + "/data.json";
        mLavCorrectAnimate.setImageAssetsFolder(correctAnimateAssertFolderName);
        mLavCorrectAnimate.setAnimation(jsonFileName);
        mLavCorrectAnimate.setRepeatCount(Integer.MAX_VALUE);
    }

    /**
     * 演示批改动画
     */
    @Override
    public void showCorrectAnimation() {
        // The container is made visible before playing so the animation is seen from its first
        // frame.
        mFlCorrectAnimateContainer.setVisibility(View.VISIBLE);
        mLavCorrectAnimate.playAnimation();
    }

    /**
     * 取消演示批改动画
     */
    @Override
    public void hideCorrectAnimation() {
        // Hiding the container alone would leave the looping animation running, so it is also
        // cancelled.
        mFlCorrectAnimateContainer.setVisibility(View.GONE);
        mLavCorrectAnimate.cancelAnimation();
    }

    private void initTabLayout() {
        mTabView.initTabLayout(null);
    }

    /**
     * The holder's button routes next, submit and complete to the presenter. It starts at status 0
     * in jump-to-next mode and status 1 otherwise, and stays invisible until showQuestion or
     * updateQuestionView makes it visible.
     */
    private void initNextQuestionViewHolder() {
        mNextQuestionViewHolder = new NextQuestionViewHolder(this);
        NextQuestionViewHolder.Listener nextQuestionViewListener = new NextQuestionViewHolder.Listener() {
            @Override
            public void onClickNext() {
                BaseAiRecPracActivity.this.onClickNextQuestion();
            }

            @Override
            public void onClickNextQuestionForCorrect() {

            }

            @Override
            public void onClickSubmit() {
                onQuestionSubmit();
            }

            @Override
            public void onClickComplete() {
                mPresenter.onShowSubmitResult();
            }
        };
        mNextQuestionViewHolder.setListener(nextQuestionViewListener);
        if (needGoToNextQuestionAfterSubmit()) {
            mNextQuestionViewHolder.setStatus(0);
        } else {
            mNextQuestionViewHolder.setStatus(1);
        }
        mNextQuestionViewHolder.setVisibility(View.INVISIBLE);
    }

    /**
     * Each call builds a new attach object that forwards to mAdapter at call time, so the
     * presenter may only use it once the adapter exists.
     */
    private IAnswerSnapshotAttach createAnswerSnapshotAttach() {
        return new IAnswerSnapshotAttach() {
            @Override
            public void buildSnapshotIfNeed() {
                mAdapter.buildAnswerSnaptIfNeed();
            }

            @Override
            public AnswerSnapshot getSnapshot(int qIndex) {
                return mAdapter.getAnswerSnapshot(qIndex);
            }
        };
    }

    /**
     * Submit is refused with a toast while the current question is still waiting for its
     * self-check. Otherwise the keyboard is hidden and the presenter submits using snapshots taken
     * from the adapter.
     */
    final void onQuestionSubmit() {
        IAiQuestionState questionState = mPracticeModel.getQuestionState(mPracticeModel.getPosition());
        if (questionState.getState() == QuestionDisplayState.STATE_PRE_SELFCHECK) {
            ToastUtils.showShort("请先完成本道题目的批改哦~");
            return;
        }

        if (mKeyBoardHelper != null) {
            mKeyBoardHelper.hide();
        }
        mPresenter.invokeSubmit(createAnswerSnapshotAttach());
    }

    /**
     * Hides the keyboard before the presenter moves on, so it does not stay open over the next
     * question.
     */
    final void onClickNextQuestion() {
        if (mKeyBoardHelper != null) {
            mKeyBoardHelper.hide();
        }
        mPresenter.onClickNextQuestion(createAnswerSnapshotAttach());
    }

    /**
     * Maps the self-check button type to an answer state; for example Type.WRONG becomes
     * AnswerState.ERROR.
     */
    private void initSelfCheckViewHolder() {
        mSelfCheckViewHolder = new AISelfCheckViewHolder(this, findViewById(R.id.view_self_check));
        mSelfCheckViewHolder.setListener(new AISelfCheckViewHolder.Listener() {
            @Override
            public void onCheck(int status) {
                int result = 0;
                switch (status) {
                    case AISelfCheckViewHolder.Type.RIGHT:
                        result = AnswerState.RIGHT;
                        break;
                    case AISelfCheckViewHolder.Type.WRONG:
                        result = AnswerState.ERROR;
                        break;
                    case AISelfCheckViewHolder.Type.HALF_RIGHT:
                        result = AnswerState.HALFRIGHT;
                        break;
                }
                // Any other status leaves result at 0, and this early return keeps the presenter
                // from being called.
                if (result == 0) {
                    return;
                }
                mPresenter.updateCurrentQuestionCheckStatus(result);
            }
        });
    }

    /**
     * One handler is shared by the pager here and by the adapter in createQuestionAdapter.
     */
    private void initTouchEventHandler() {
        mTouchEventHandler = new TouchEventHandler();
        mQuestionView.setListener(mTouchEventHandler);
    }

    /**
     * The back arrow goes through onBackPressed, so it shows the same exit confirmation as the
     * hardware back key.
     */
    protected void initToolbar() {
        setToolBar();
        Toolbar mToolBar = findViewById(R.id.toolbar);
        if (mToolBar != null) {
            mToolBar.setNavigationOnClickListener(v -> onBackPressed());
            mToolBar.setNavigationIcon(R.drawable.icon_toolbar_back);
        }
    }

    @Override
    protected abstract String getSubjectCode();

    @Override
    public void refreshQuestionView(int qIndex) {
        mAdapter.refreshQuestionView(qIndex);
    }

    protected abstract M initModel();

    protected abstract P initPresenter();

    /**
     * Order matters here. Layout views must exist before the toolbar and tabs are set up.
     * createPresenter must run before the CollectPresenter is built, because that presenter reads
     * mPracticeModel.
     */
    @Override
    protected void initView() {
        initLayoutViews();
        initToolbar();
        createPresenter();
        initTabLayout();
        mTabView.setOnTabSelectedListener(this);
        mQuestionView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page selection, whether from a swipe, a tab or code, goes through
                // onMainPageIndexChanged.
                onMainPageIndexChanged(position);
            }
        });
        mCollectPresenter = new CollectPresenter(mPracticeModel.getBizCommonParams(), mCompositeDisposable, this);
        mAnalysisUsefulPresenter = new AnalysisUsefulPresenter(this, mCompositeDisposable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter.queryFirstQuestion();
    }

    /**
     * Page changes that happen before both the presenter and adapter exist are ignored. Otherwise
     * the keyboard is hidden, the question switch is recorded and the correction feedback view is
     * refreshed.
     */
    final void onMainPageIndexChanged(int qIndex) {
        if (mPresenter == null || mAdapter == null) {
            return;
        }
        if (mKeyBoardHelper != null) {
            mKeyBoardHelper.hide();
        }
        onSwitchToQuestion(qIndex);
        updateCorrectFeedbackStatus(qIndex);
        mAdapter.updateCorrectFeedbackView(qIndex);
    }

    /**
     * The adapter is told to leave the old page using the model's position before the presenter
     * records the new one. The new position always starts at sub-question 0; for example, moving
     * to question 4 sends IntPair(4, 0).
     */
    private void onSwitchToQuestion(int qIndex) {
        IntPair mCurrentPosition = mPracticeModel.getPosition();
        if (mCurrentPosition != null) {
            mAdapter.onLeaveQuestionPage(mCurrentPosition.mFirst);
        }
        mPresenter.onMainPagerChanged(new IntPair(qIndex, 0));
        mTabView.setCurrentItem(qIndex);
        mAdapter.onSwitchToQuestionLocation(qIndex);
        setDraftInfo(qIndex);
    }

    @Override
    public void updateNextButtonStatus(int status) {
        mNextQuestionViewHolder.setStatus(status);
    }


    @Override
    protected QuestionInfoV2 getQuestionForDraftAtPosition(int qIndex) {
        return mPracticeModel.getQuestion(qIndex);
    }

    @Override
    protected IntPair getCurrentQuestionPosition() {
        return mPracticeModel.getPosition();
    }

    /**
     * Moving the pager here triggers onPageSelected, which does the rest of the switch.
     */
    @Override
    public void onTabSelected(int position) {
        mQuestionView.setCurrentItem(position);
    }

    /**
     * The pager is moved only when the tab belongs to a different question. After that, the
     * sub-question pager inside it is set.
     */
    @Override
    public void onSubTabSelected(int mainIndex, int subIndex) {
        if (mAdapter == null) {
            return;
        }
        int currentIndex = mPracticeModel.getPosition().mFirst;
        if (currentIndex != mainIndex) {
            mQuestionView.setCurrentItem(mainIndex);
        }
        mAdapter.setSubPagerIndex(mainIndex, subIndex);
    }

    @Override
    protected MainKeyboardView getKeyboardView() {
        return (MainKeyboardView) findViewById(R.id.keyboard_view);
    }


    @Override
    protected int getContentViewLayoutID() {
        return AIQuestionThemeConfig.getInstance().getRecommendPracticePageLayoutResourceId();
    }

    @Override
    protected int getStatusnBarColor() {
        return AIQuestionThemeConfig.getInstance().getPracticeStatusBarColor();
    }

    /**
     * Looked up lazily because loading may be shown before initLayoutViews has stored the view.
     */
    @Override
    protected View getLoadingAttachView() {
        if (mMainFragmeLayout == null) {
            mMainFragmeLayout = findViewById(R.id.fragme_main);
        }
        return mMainFragmeLayout;
    }


    protected void showTabMoreWindow(View anchor) {

    }

    /**
     * 初始化自动识别Manager
     */
    protected void initAutoRecoginzeManager() {
        if (mAutoRecoginzeManager != null) {
            return;
        }
        mAutoRecoginzeManager = new AutoRecoginzeManager(getSubjectCode());
        mAutoRecoginzeManager.setListener(new AutoRecoginzeManager.Listener() {
            @Override
            public void onRecognizeSuccess(QuestionInfoV2 question, int qIndex, String resultLatex, Drawable drawable) {
                mAdapter.showLatex(question, qIndex, resultLatex, drawable);
            }
        });
    }

    /**
     * Runs once, from showQuestion at position 0. The recognition manager is created first so the
     * adapter receives a non-null listener, and the adapter is wired to the keyboard, touch
     * handling, subject and this listener before the pager is given it.
     */
    private void createQuestionAdapter() {
        initAutoRecoginzeManager();
        String userID = getUserID();
        mAdapter = new BaseAiRecPracAdapter(userID, this, mQuestionView, mPracticeModel);
        mAdapter.setKeyBoardHelper(mKeyBoardHelper);
        mAdapter.setTouchModeConfig(mTouchModeConfig);
        mAdapter.setTouchEventHandler(mTouchEventHandler);
        mAdapter.setAutoRecognizeListener(mAutoRecoginzeManager);
        mAdapter.setSubjectCode(getSubjectCode());
        mAdapter.setPracticeAdapterListener(this);
        mAdapter.setAutoCheckListener(new IAutoCheckListener() {
            @Override
            public boolean isInAutoSelfCheck(QuestionInfoV2 question) {
                // Before the presenter exists, no question counts as being in auto self-check.
                if (mPresenter != null) {
                    return mPresenter.isQuestionInAutoCheckStatus(question);
                }
                return false;
            }
        });
        mQuestionView.setAdapter(mAdapter);
        updateView();
    }

    /**
     * 查看课程视频
     *
     * @param question
     */
    @Override
    public void onWatchCommonAnalysisVideo(QuestionInfoV2 question) {
        BizCommonParams bizCommonParams = mPracticeModel.getBizCommonParams();
        if (bizCommonParams == null) {
            return;
        }
        UserAccInfo userAccInfo = mPracticeModel.getUserAccInfo();
        QuestionAnalysisVideoStudyActivity.start(this, question.getVideoBean(), bizCommonParams, userAccInfo);
    }

    @Override
    public void maybeShouldAdviceTime(QuestionInfoV2 question) {
        // do nothing
    }

    @Override
    public void maybeHideAdviceTime() {
        // do nothing
    }


    @Override
    public void onClickFeedback(int qIndex, QuestionInfoV2 question) {
        FeedbackUtils.onFeedback(BaseAiRecPracActivity.this, question, mPracticeModel.getBizCommonParams());
    }

    @Override
    public void onClickedAnalysisUseful(int qIndex, QuestionInfoV2 question, boolean isUseful) {
        if (mAnalysisUsefulPresenter != null) {
            mAnalysisUsefulPresenter.analysisFeedBack(mPracticeModel.getBizCommonParams(), isUseful ? 1 : 0, question, new AnalysisUsefulPresenter.OnAnalysisFeedBackListener() {
                @Override
                public void onAnalysisFeedBackSuccess() {
                    mPracticeModel.setUseful(qIndex, isUseful);
                }
            });
        }
    }

    @Override
    public void onClickedAnalysisVideo(AIAnalysisView aiAnalysisView, int qIndex, int subIndex, QuestionInfoV2 question) {
    }

    @Override
    public void onClickedPreview(int qIndex) {
    }

    /**
     * The guide dialog appears only for the question currently shown and only when the text is
     * non-empty, so guides for off-screen pages are dropped.
     */
    @Override
    public void onShowTwoFingerGuide(int qIndex, String guideText) {
        IntPair position = mPracticeModel.getPosition();
        if (position == null) {
            return;
        }
        if (position.mFirst == qIndex && !StringUtil.isEmpty(guideText)) {
            showTwoFingerGuideDialog(guideText);
        }
    }

    /**
     * 是否显示批改按钮
     *
     * @param qIndex
     */
    @Override
    public void showFeedbackCorrectView(int qIndex) {
        IntPair position = mPracticeModel.getPosition();
        if (position.mFirst == qIndex) {
            updateCorrectFeedbackStatus(qIndex);
            mAdapter.updateCorrectFeedbackView(qIndex);
        }
    }

    /**
     * The model's collect flag is set before the request is sent, so the UI reflects the tap
     * immediately.
     */
    @Override
    public void onClickCollect(int qIndex, QuestionInfoV2 question, boolean isCollect) {
        mPracticeModel.setCollect(qIndex, isCollect);
        mCollectPresenter.onClickedCollect(qIndex, question, isCollect);
    }

    private boolean isSupportCorrectFeedback(int qIndex) {
        boolean supportCorrection = SubjectCorrectAbilityConfig.supportCorrection(mPracticeModel.getQuestion(qIndex), getSubjectCode());
        boolean isAnalysisMode = mAdapter.isInAnalysisMode(qIndex);
        AiPracticeState questionState = mPracticeModel.getQuestionState(qIndex);
        boolean checked = questionState.isChecked();
        boolean allAnsweredAndComplete = questionState.isAllAnsweredAndComplete();
        return supportCorrection && isAnalysisMode && checked && allAnsweredAndComplete;
    }

    /**
     * When the feedback finishes, its callback marks the adapter's correction feedback for this
     * index as done.
     */
    @Override
    public void onFeedbackCorrectResult(QuestionInfoV2 question, int index) {
        feedbackCorrectResult(question, mPracticeModel.getQuestionState(index),
                mPracticeModel.getBizCommonParams(), new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.updateCorrectFeedbackStatus(index, true);
                    }
                });
    }

    /**
     * The tabs are redrawn and the page at this position is refreshed after its check status
     * changes.
     */
    @Override
    public void updateQuestioCheckStatus(int position) {
        mTabView.notifyDataChanged();
        mAdapter.updateOnCheckStatusChanged(position);
    }

    private void showCollectState(int qIndex) {
        showCollectInfo(mPracticeModel.isCollected(qIndex));
    }


    /**
     * A sub-question change uses the lighter status refresh, while onQuestionStateChanged below
     * refreshes the whole page. Both also redraw the tabs.
     */
    @Override
    public void onSubQuestionStateChanged(int mainIndex, QuestionInfoV2 question, int subIndex, UserAnswer subUserAnswer) {
        if (mAdapter != null) {
            mAdapter.refreshViewWhenStatusChanged(mainIndex);
        }
        mTabView.notifyDataChanged();
        updateView();
    }

    @Override
    public void onQuestionStateChanged(int mainIndex, QuestionInfoV2 question) {
        if (mAdapter != null) {
            mAdapter.refreshView(mainIndex);
        }
        mTabView.notifyDataChanged();
        updateView();
    }

    /**
     * The presenter is told only after both adapter and presenter exist. The tab is re-selected in
     * case the sub-pager change came from a page other than the selected tab.
     */
    @Override
    public void onSubPagerChanged(int mainIndex, QuestionInfoV2 question, int subIndex) {
        if (mAdapter != null && mPresenter != null) {
            mTabView.setCurrentItem(mainIndex);
            mPresenter.onSubPagerChanged(subIndex);
        }
    }

    /**
     * When the control must stay hidden, its state is reset first, so old marks are gone when it
     * shows again. The visibility and answer status are then applied.
     */
    @Override
    public void updateSelfCheckViewStatus(boolean isAlwaysHidden, int status) {
        if (isAlwaysHidden) {
            mSelfCheckViewHolder.reset();
        }
        mSelfCheckViewHolder.updateShowStatus(isAlwaysHidden);
        mSelfCheckViewHolder.updateAnswerStatus(status);
    }

    @Override
    public void showSelfCheckView(int type, int position) {

    }

    private boolean isSubjectiveQuestion(QuestionInfoV2 question) {
        if (question == null) {
            return false;
        }
        return question.hasSubjectiveSubQuestion() && !question.hasAddFillblankSuccess();
    }

    /**
     * The adapter can still be null if no question was ever shown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }


    @Override
    public void showCollectInfo(boolean isCollect) {

    }

    /**
     * A collect result for a question the user has already paged away from changes nothing and
     * shows no toast.
     */
    @Override
    public void showQuestionCollectState(int qIndex, boolean isCollect) {
        if (mQuestionView.getCurrentItem() != qIndex) {
            return;
        }
        mPracticeModel.setCollect(qIndex, isCollect);
        ToastUtil.showCollectToast(this, isCollect);
    }

    /**
     * The next button is disabled only when asked, so a loading state can still allow taps when
     * the caller chooses.
     */
    @Override
    public void showLoading(int show, boolean disableNextButton) {
        switchLoadingView(true);
        if (disableNextButton) {
            mNextQuestionViewHolder.setClickable(false);
        }
    }

    /**
     * Re-enables the button that showLoading may have disabled.
     */
    @Override
    public void hideLoadingView() {
        switchLoadingView(false);
        mNextQuestionViewHolder.setClickable(true);
    }

    /**
     * Network errors always show a toast. Any other error on the first question (qindex 0) shows a
     * full error view whose retry asks for the first question again. Errors on later questions
     * only show a toast, keeping the loaded pages.
     */
    @Override
    public void showErrorView(int qindex, String error, boolean isNetError) {
        mNextQuestionViewHolder.setClickable(true);
        if (isNetError) {
            switchLoadingView(false);
            ToastUtils.showLong(error);
        } else {
            if (qindex == 0) {
                switchErrorView(true, error, view -> mPresenter.queryFirstQuestion());
            } else {
                switchLoadingView(false);
                ToastUtils.showLong(error);
            }
        }
    }


    /**
     * Subclasses return false to stay on the submitted question and let the button reflect its
     * answered state.
     */
    protected boolean needGoToNextQuestionAfterSubmit() {
        return true;
    }


    /**
     * Called once per loaded question, in order. Its tab is appended before the adapter is created
     * (at position 0) or told the data changed, so pager pages and tabs stay aligned.
     */
    @Override
    public void showQuestion(int position, QuestionInfoV2 question, boolean hasNext) {
        Logger2.d("fgtian", "sub question count: " + question.getSubQuestionCount());
        switchLoadingView(false);
        IAiQuestionState questionState = mPracticeModel.getQuestionState(position);
        ITabInfo tabInfo = TabInfoFactory.createTabInfo(question, questionState);
        mTabView.appendTab(tabInfo);
        if (position == 0) {
            createQuestionAdapter();
        } else {
            mAdapter.notifyDataSetChanged();
        }
        mNextQuestionViewHolder.setVisibility(View.VISIBLE);
        mNextQuestionViewHolder.setClickable(true);

        // In jump-to-next mode both views move to the newest question; with three questions loaded
        // the index becomes 2. Otherwise they move to the given position.
        int realPosition = position;
        if (needGoToNextQuestionAfterSubmit()) {
            realPosition = mPracticeModel.getQuestionCount() - 1;
        }
        mTabView.setCurrentItem(realPosition);
        mQuestionView.setCurrentItem(realPosition);

        // The presenter is given the loaded position with sub-question 0.
        mPresenter.onMainPagerChanged(new IntPair(position, 0));

        maybeShouldAdviceTime(question);

        // With no further questions the trailing more tab is removed.
        if (!hasNext) {
            mTabView.removeMoreTab();
        }

        // In jump-to-next mode the status is 1 when nothing follows and 0 otherwise. In the other
        // mode it is 1 for an unanswered question and 0 for an answered one.
        if (needGoToNextQuestionAfterSubmit()) {
            if (!hasNext) {
                mNextQuestionViewHolder.setStatus(1);
            } else {
                mNextQuestionViewHolder.setStatus(0);
            }
        } else {
            boolean state = questionState.getState() == QuestionDisplayState.STATE_UN_ANSWERED;
            mNextQuestionViewHolder.setStatus(state ? 1 : 0);
        }

        showCollectState(position);

        setDraftInfo(position);

        notifyOnGetQuestions();
        // Pager selection may not fire a page change when the first page is added, so the first
        // question's location switch is applied directly here.
        if (position == 0) {
            mAdapter.onSwitchToQuestionLocation(0);
        }
    }

    /**
     * Refreshes an existing question's tab and button after its data changes, without adding a tab
     * or moving the pager.
     */
    @Override
    public void updateQuestionView(int position) {

        switchLoadingView(false);
        IAiQuestionState questionState = mPracticeModel.getQuestionState(position);
        mNextQuestionViewHolder.setVisibility(View.VISIBLE);
        mNextQuestionViewHolder.setClickable(true);
        ITabInfo tabInfo = TabInfoFactory.createTabInfo(mPracticeModel.getQuestion(position), questionState);
        mTabView.updateTabInfo(position, tabInfo);
        mPresenter.onMainPagerChanged(new IntPair(position, 0));
        boolean hasNext = mPracticeModel.hasMore();
        if (!hasNext) {
            mTabView.removeMoreTab();
        }

        // An unanswered question gives status 1. An answered one gives 0 while more questions can
        // load, or 3 when none remain; for example, the last question, once answered, gets 3.
        boolean state = questionState.getState() == QuestionDisplayState.STATE_UN_ANSWERED;
        mNextQuestionViewHolder.setStatus(state ? 1 : (hasNext ? 0 : 3));
    }

    /**
     * Only the left button runs the submit callback; the right one just closes. Any dismissal
     * hides the navigation bar again.
     */
    @Override
    public void showCompareAnswerDialog(Runnable runnable) {
        AiQViewCommonDialog mCommonDialog = new AiQViewCommonDialog(this).create("题目未作答完成，确定要提交吗？");
        mCommonDialog.setHideImage(true);
        mCommonDialog.setBtnTextView("确定", 0xff0486fe, "取消", 0xff0486fe);
        mCommonDialog.setOnClickBtnListener(new AiQViewCommonDialog.OnClickBtnListener() {
            @Override
            public void onClickLeftBtn() {
                mCommonDialog.dismiss();
                runnable.run();
            }

            @Override
            public void onClickRightBtn() {
                mCommonDialog.dismiss();
            }
        });
        mCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideNavigationBar();
            }
        });
        mCommonDialog.show();
    }


    /**
     * The dialog cannot be dismissed by touching outside or by the back key, so one of the two
     * callbacks is chosen, and a null callback is skipped. Each button runs its callback before
     * the dialog closes.
     */
    @Override
    public void showInvalidAnswerDialog(Runnable reChooseCallback, Runnable reWriteCallback) {
        AiQViewCommonDialog mCommonDialog = new AiQViewCommonDialog(this).create("好像写的不太认真哦");
        mCommonDialog.setHideImage(true);
        mCommonDialog.setCanceledOnTouchOutside(false);
        mCommonDialog.setCancelable(false);
        mCommonDialog.setBtnTextView("跳过", 0xff368fff, "重新作答", 0xff999999);
        mCommonDialog.setOnClickBtnListener(new AiQViewCommonDialog.OnClickBtnListener() {
            @Override
            public void onClickLeftBtn() {
                if(reChooseCallback != null) {
                    reChooseCallback.run();
                }
                mCommonDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                if(reWriteCallback != null) {
                    reWriteCallback.run();
                }
                mCommonDialog.dismiss();
            }
        });
        mCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideNavigationBar();
            }
        });
        mCommonDialog.show();
    }

    /**
     * Only in the mode without jumping is the button status recalculated: 0 if the model still
     * reports more questions, otherwise 3.
     */
    @Override
    public void onNoMoreQuestion() {
        mNextQuestionViewHolder.setClickable(true);
        if (!needGoToNextQuestionAfterSubmit()) {
            mNextQuestionViewHolder.setStatus(mPracticeModel.hasMore() ? 0 : 3);
        }
        switchLoadingView(false);
        mTabView.removeMoreTab();
        updateView();
    }


    @Override
    public void updateView() {
        if (mPracticeModel == null || mAdapter == null) {
            return;
        }
    }

    /**
     * Requires the adapter to exist. The page timers are synced with the presenter's total
     * duration after every view is refreshed.
     */
    @Override
    public void refreshAllView() {
        mAdapter.refreshAllViews();
        mAdapter.syncPracticeTime(mPresenter.getDuration());
    }

    @Override
    public void setMainPosition(int qIndex) {
        mQuestionView.setCurrentItem(qIndex);
    }

    @Override
    public void setSubPosition(int qIndex, int subIndex) {
        if (mAdapter != null) {
            mAdapter.setSubPagerIndex(qIndex, subIndex);
        }
    }

    /**
     * Only the current question's page timer is updated, with the duration formatted by
     * QuestionContentHelper.
     */
    @Override
    public void onPracticeTimer(long duration) {
        if (mAdapter == null) {
            return;
        }
        IntPair position = mPracticeModel.getPosition();
        if (position == null) {
            return;
        }
        String timeDesc = QuestionContentHelper.convertTime(duration);
        mAdapter.updatePracticeTimer(position.mFirst, timeDesc);
    }

    /**
     * A handwriting gesture only collects the current question, never uncollects it. An already
     * collected or missing question is skipped. Otherwise the request, model flag and page icon
     * are all updated.
     */
    @Override
    protected void onHandWriteCollectionQuestion() {
        IntPair position = mPracticeModel.getPosition();
        if (position == null) {
            return;
        }
        if (mPracticeModel.isCollected(position.mFirst)) {
            return;
        }
        final QuestionInfoV2 question = mPracticeModel.getQuestion(position);
        if (question == null) {
            return;
        }
        mCollectPresenter.onClickedCollect(position.mFirst, question, true);
        mPracticeModel.setCollect(position.mFirst, true);
        mAdapter.updateQuestionCollectionStatus(position.mFirst, true);
    }

    /**
     * Skipping is ignored until the adapter, model and presenter all exist.
     */
    protected void skip() {
        if (mAdapter != null && mPracticeModel != null && mPresenter != null) {
            mPresenter.onClickSkip();
        }
    }

    /**
     * Handwritten check marks count only while the self-check control is visible. The control and
     * the presenter are then updated with the same status.
     */
    @Override
    protected void onHandWriteSymbolCheckAnswerStatus(int answerStatus) {
        if (mSelfCheckViewHolder.getVisibility() != View.VISIBLE) {
            return;
        }
        mSelfCheckViewHolder.updateAnswerStatus(answerStatus);
        mPresenter.updateCurrentQuestionCheckStatus(answerStatus);
    }

    /**
     * initModel runs before initPresenter, so a subclass's initPresenter can read mPracticeModel.
     * The presenter learns the mode before attachView connects it to this view.
     */
    private void createPresenter() {
        mPracticeModel = initModel();
        mPresenter = initPresenter();
        mPresenter.setSupportGoToNextQuestion(needGoToNextQuestionAfterSubmit());
        mPresenter.attachView(this);
    }

    /**
     * Once any question is loaded, back asks for confirmation; before that the page closes
     * directly.
     */
    @Override
    public void onBackPressed() {
        if (mPracticeModel != null && mPracticeModel.getQuestionCount() > 0) {
            showBackPressedTipDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * One dialog is kept and reused across back presses, and its button listener is set only when
     * it is created.
     */
    AiQViewCommonDialog mCommonDialog;

    /**
     * The dismiss listener is set again on each show so the navigation bar is hidden after every
     * close. The left button calls its hook, closes and then calls the superclass back handling,
     * which bypasses this dialog. The right button closes and calls its hook.
     */
    private void showBackPressedTipDialog() {
        if (mCommonDialog != null) {
            mCommonDialog.dismiss();
        }
        if (mCommonDialog == null) {
            mCommonDialog = new AiQViewCommonDialog(this).create(getBackDialogTipTitle());
            mCommonDialog.setOnClickBtnListener(new AiQViewCommonDialog.OnClickBtnListener() {
                @Override
                public void onClickLeftBtn() {
                    BaseAiRecPracActivity.this.onClickBackDialogLeftBtn();
                    mCommonDialog.dismiss();
                    BaseAiRecPracActivity.super.onBackPressed();
                }

                @Override
                public void onClickRightBtn() {
                    mCommonDialog.dismiss();
                    BaseAiRecPracActivity.this.onClickBackDialogRightBtn();
                }
            });
        }
        mCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideNavigationBar();
            }
        });
        mCommonDialog.show();
    }

    /**
     * Hook for subclasses, called before the page is left through the dialog's left button.
     */
    public void onClickBackDialogLeftBtn() {

    }

    /**
     * Hook for subclasses, called after the dialog's right button closes it and the page stays
     * open.
     */
    public void onClickBackDialogRightBtn() {

    }


    protected abstract String getUserID();

    private void updateCorrectFeedbackStatus(int qIndex) {
    }

    /**
     * Subclasses override this to change the back dialog's title.
     */
    protected String getBackDialogTipTitle() {
        return "退出后此次作答无效";
    }

    /**
     * Names the asset folder used by initCorrectAnimationView for both the animation images and
     * its data.json.
     */
    protected String getCorrectAnimateAssertFolderName() {
        return "animation_correct";
    }
}
