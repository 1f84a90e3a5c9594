/*
 * Base screen for a practice session. Subclasses supply the model, presenter, subject code and
 * user id. initView builds the views, creates the model and presenter, attaches this activity as
 * the presenter's view and starts the question query. The presenter answers through callbacks such
 * as showQuestionList, which builds the adapter and selects the first page. After that, page
 * changes, submitting, stashing, self-checking and back presses are routed between the ViewPager,
 * the tab strip, the adapter and the presenter. mAdapter stays null until questions arrive.
 * mSubmitSuccess and mIsAutoCheck then change how later navigation, dialogs and back presses
 * behave.
 */
package com.iflytek.cbg.aistudy.bizq.prac.ui;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.bean.BizCommonParams;
import com.iflytek.cbg.aistudy.biz.stash.AnswerStashManager;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.AiPracticeState;
import com.iflytek.cbg.aistudy.bizq.DisplayMode;
import com.iflytek.cbg.aistudy.bizq.IntPair;
import com.iflytek.cbg.aistudy.bizq.OnQuesStateChangedListener;
import com.iflytek.cbg.aistudy.bizq.TabInfoFactory;
import com.iflytek.cbg.aistudy.bizq.analysisvideo.QuestionAnalysisVideoStudyActivity;
import com.iflytek.cbg.aistudy.bizq.base.BasePracticeActivity;
import com.iflytek.cbg.aistudy.bizq.prac.model.BaseAiPracticeModel;
import com.iflytek.cbg.aistudy.bizq.prac.model.IndexQuestionBean;
import com.iflytek.cbg.aistudy.bizq.prac.presenter.BaseAiPracticePresenter;
import com.iflytek.cbg.aistudy.bizq.prac.presenter.IAnswerSnapshotAttach;
import com.iflytek.cbg.aistudy.correct.SubjectCorrectAbilityConfig;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.practice.AnalysisUsefulPresenter;
import com.iflytek.cbg.aistudy.practice.CollectPresenter;
import com.iflytek.cbg.aistudy.practice.ToastUtil;
import com.iflytek.cbg.aistudy.primary.ui.FeedbackUtils;
import com.iflytek.cbg.aistudy.qview.AIAnalysisView;
import com.iflytek.cbg.aistudy.qview.AIOnTabSelectedListener;
import com.iflytek.cbg.aistudy.qview.AIQNumLayoutNew;
import com.iflytek.cbg.aistudy.qview.ITabInfo;
import com.iflytek.cbg.aistudy.qview.QuestionContentHelper;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.aistudy.qview.questionview.IAutoCheckListener;
import com.iflytek.cbg.aistudy.qview.questionview.InvalidAnswerDialog;
import com.iflytek.cbg.aistudy.qview.questionview.QuestionViewPager;
import com.iflytek.cbg.aistudy.qview.questionview.TouchEventHandler;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.cbg.aistudy.qview.questionview.autorecognize.AutoRecoginzeManager;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AISelfCheckViewHolder;
import com.iflytek.cbg.aistudy.qview.utils.ViewUtils;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.ebg.aistudy.dialog.AiQViewCommonDialog;
import com.iflytek.ebg.aistudy.qmodel.AnswerState;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.MainKeyboardView;
import com.iflytek.framelib.utils.ToastUtils;
import com.iflytek.framelib.utils.UIUtils;

import java.util.List;

/**
 * P and M come from createPresenter and createModel. The activity implements the presenter view,
 * adapter, collect and tab listener interfaces, so the same instance is handed to each of those
 * collaborators as its callback target.
 */
public abstract class BaseAiPracticeActivity<P extends BaseAiPracticePresenter, M extends BaseAiPracticeModel> extends BasePracticeActivity
        implements OnQuesStateChangedListener, BaseAiPracticePresenter.IPracticeView,
        PracticeAdapterListener, CollectPresenter.IQuestionCollectStateListener,
        AIOnTabSelectedListener {
    private static final String TAG = "BaseAiPracticeActivity";

    /**
     * Null until createAdapter runs from showQuestionList. Some callbacks check for null before
     * using it; others are only reached once questions have loaded.
     */
    protected BaseAiPracticeAdapter mAdapter;
    protected QuestionViewPager mVPQuestion;
    protected AIQNumLayoutNew mQuestionNumberView;
    protected TextView mTvStash;
    protected TouchEventHandler mTouchEventHandler;
    protected P mPracticePresenter;
    protected M mPracticeModel;

    protected View mContentView;
    protected NextQuestionViewHolder mNextQuestionViewHolder;
    protected TextView mBtnSkip;
    /**
     * Last time value given to showTimer. onTabSelected pushes it again so the newly shown page
     * also gets the current time.
     */
    protected long mPracticeTime;

    protected AISelfCheckViewHolder mSelfCheckViewHolder;
    protected AutoRecoginzeManager mAutoRecoginzeManager;
    protected FrameLayout mFlCorrectAnimateContainer;
    protected LottieAnimationView mLavCorrectAnimate;

    /**
     * Set to true only in showSubmitAnalysis. After that, back presses exit directly and page
     * changes refresh the correct-feedback view.
     */
    protected boolean mSubmitSuccess;
    /**
     * Set by onAutoCheckStatus. While true, the stash button stays hidden, the back dialog offers
     * no stash, and its left button skips refreshQuestionState.
     */
    protected boolean mIsAutoCheck = false;
    protected CollectPresenter mCollectPresenter;
    protected AnalysisUsefulPresenter mAnalysisUsefulPresenter;

    /**
     * setToolBar runs first so the toolbar lookup and its back handling act on an installed
     * toolbar. The navigation icon routes to onBackPressed, so it gets the same exit dialog as the
     * hardware back key.
     */
    protected void initToolbar() {
        setToolBar();
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            toolbar.setNavigationIcon(R.drawable.icon_toolbar_back);
        }
    }

    /**
     * Views are looked up from the layout chosen by getContentViewLayoutID, so every id used here
     * must exist in each themed layout.
     */
    private void initLayoutViews() {
        mVPQuestion = findViewById(R.id.vp_question);
        mBtnSkip = findViewById(R.id.btn_skip);
        mQuestionNumberView = findViewById(R.id.qn_question_number);
        mContentView = findViewById(R.id.ll_content);
        mTvStash = findViewById(R.id.btn_stash);
        mTvStash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStash();
            }
        });
        mTvInvalidAnswerTip = findViewById(R.id.tv_invalid_answer_tip);
        initNextQuestionViewHolder();
        initSelfCheckViewHolder();
        initCorrectAnimationView();
        // Must run after mVPQuestion is found at the top of this method, because the handler is
        // registered on the pager.
        initTouchEventHandler();
    }

    /**
     * The repeat count is set so high that the animation effectively loops until
     * hideCorrectAnimation cancels it.
     */
    protected void initCorrectAnimationView() {
        mFlCorrectAnimateContainer = findViewById(R.id.fl_correct_animate_container);
        mLavCorrectAnimate = findViewById(R.id.lav_correct_animate);
        mLavCorrectAnimate.setImageAssetsFolder("prc_animation/images");
        mLavCorrectAnimate.setAnimation("prc_animation/data.json");
        mLavCorrectAnimate.setRepeatCount(Integer.MAX_VALUE);
    }

    /**
     * Off by default. A subclass that enables it must also override getStashSessionId; otherwise
     * onStash only logs and returns.
     */
    protected boolean supportStash() {
        return false;
    }

    protected boolean supportShowStashButton() {
        return supportStash();
    }

    /**
     * An empty id means stashing is not configured. The same id is given to the presenter in
     * initView and cancelled in onDestroy.
     */
    protected String getStashSessionId() {
        return "";
    }

    /**
     * The presenter stashes through a snapshot accessor, so answers held in the adapter's pages
     * are captured. Success comes back via onStashFinish.
     */
    protected void onStash() {
        if (TextUtils.isEmpty(getStashSessionId())) {
            Logger2.log(TAG, "please override getStashSessionId");
            return;
        }
        mPracticePresenter.stash(getAnswerSnapshotAttachImp());
    }

    /**
     * Starts invisible and is shown by showQuestionList. onClickComplete has no action here.
     */
    private void initNextQuestionViewHolder() {
        mNextQuestionViewHolder = new NextQuestionViewHolder(this);
        mNextQuestionViewHolder.setListener(new NextQuestionViewHolder.Listener() {
            @Override
            public void onClickNext() {
                onClickNextQuestion();
            }

            @Override
            public void onClickComplete() {
            }

            @Override
            public void onClickSubmit() {
                onSumbitQuestions();
            }

            @Override
            public void onClickNextQuestionForCorrect() {
                // Jumps straight to whichever question index the presenter reports as the next one
                // needing self-check, not simply the following page.
                setMainPosition(mPracticePresenter.getNextSelfCheckQuestionIndex());
            }
        });
        //设置初始状态不显示，等题目加载完成才show
        mNextQuestionViewHolder.setVisibility(View.INVISIBLE);
    }

    private void initSelfCheckViewHolder() {
        mSelfCheckViewHolder = new AISelfCheckViewHolder(this, findViewById(R.id.view_self_check));
        mSelfCheckViewHolder.setListener(new AISelfCheckViewHolder.Listener() {
            @Override
            public void onCheck(int checkResult) {
                // Maps the view holder's result type to an AnswerState value. Any unknown type
                // maps to 0 and is dropped, so the presenter only ever receives RIGHT, ERROR or
                // HALFRIGHT from this path.
                int status;
                switch (checkResult) {
                    case AISelfCheckViewHolder.Type.RIGHT:
                        status = AnswerState.RIGHT;
                        break;
                    case AISelfCheckViewHolder.Type.WRONG:
                        status = AnswerState.ERROR;
                        break;
                    case AISelfCheckViewHolder.Type.HALF_RIGHT:
                        status = AnswerState.HALFRIGHT;
                        break;
                    default:
                        status = 0;
                        break;
                }
                if (status == 0) {
                    return;
                }
                mPracticePresenter.updateCurrentQuestionCheckStatus(status);
            }
        });
    }

    /**
     * Moves one pager page forward from the current one, without animation, through
     * setMainPosition.
     */
    protected void onClickNextQuestion() {
        setMainPosition(mVPQuestion.getCurrentItem() + 1);
    }


    /**
     * Hides the soft keyboard first, then asks the presenter to submit. useCompareAnswer is
     * forwarded unchanged.
     */
    protected void onSumbitQuestions(boolean useCompareAnswer) {
        if (null != mKeyBoardHelper) {
            mKeyBoardHelper.hide();
        }
        mPracticePresenter.invokeSubmit(getAnswerSnapshotAttachImp(), useCompareAnswer);
    }

    /**
     * Each call returns a new accessor that reads mAdapter only when the presenter invokes it, so
     * the adapter must exist by then. buildSnapshotIfNeed lets the presenter ask for snapshots to
     * be built before it reads them per question index.
     */
    private IAnswerSnapshotAttach getAnswerSnapshotAttachImp() {
        return new IAnswerSnapshotAttach() {
            @Override
            public void buildSnapshotIfNeed() {
                mAdapter.buildAnswerSnaptIfNeed();
            }

            @Override
            public AnswerSnapshot getSnapshot(int quesIndex) {
                return mAdapter.getAnswerSnapshot(quesIndex);
            }
        };
    }

    /**
     * Default submit path used by the next-question holder; it submits with useCompareAnswer
     * false.
     */
    protected void onSumbitQuestions() {
        onSumbitQuestions(false);
    }

    /**
     * Called by the presenter after a successful stash. It shows a toast and closes the screen.
     */
    @Override
    public void onStashFinish() {
        ToastUtils.showShort("暂存成功");
        finish();
    }

    /**
     * Replaces the pager content with only the listed questions. The adapter is set on the pager
     * again so its pages are rebuilt, and the tabs are rebuilt from the same subset, with both
     * reset to position 0.
     */
    @Override
    public void switchToInvalidAnswerQuestions(List<IndexQuestionBean> indexQuestions) {
        mTvInvalidAnswerTip.setVisibility(View.VISIBLE);
        mAdapter.switchToSubsetMode(indexQuestions);
        mVPQuestion.setAdapter(mAdapter);
        List<ITabInfo> tabInfos = TabInfoFactory.createPracticeTabs(indexQuestions);
        mQuestionNumberView.initTabLayout(tabInfos);
        mQuestionNumberView.notifyDataChanged();
        mVPQuestion.setCurrentItem(0);
        mQuestionNumberView.setCurrentItem(0);

        // More than one remaining question gives status 0; a single one gives status 1. For
        // example, 3 questions give 0 and 1 question gives 1. onMainPageSelected also sets 1 when
        // the last subset page is reached.
        mNextQuestionViewHolder.setStatus(ListUtils2.size(indexQuestions) > 1 ? 0 : 1);
    }

    /**
     * Restores the full question set and lands on the last question. For example, with 5 questions
     * both the tab strip and the pager move to index 4, and the next button status becomes 1.
     */
    @Override
    public void switchToOriginQuestionShowMode() {
        mTvInvalidAnswerTip.setVisibility(View.GONE);

        List<ITabInfo> tabInfos = TabInfoFactory.createPracticeTabs(mPracticeModel);
        mQuestionNumberView.initTabLayout(tabInfos);
        mQuestionNumberView.setCurrentItem(tabInfos.size() - 1);
        mQuestionNumberView.notifyDataChanged();
        mAdapter.switchToOriginMode();
        mVPQuestion.setAdapter(mAdapter);
        mVPQuestion.setCurrentItem(mPracticeModel.getQuestionCount() - 1);
        mNextQuestionViewHolder.setStatus(1);
    }

    private void initTouchEventHandler() {
        mTouchEventHandler = new TouchEventHandler();
        mVPQuestion.setListener(mTouchEventHandler);
    }

    @Override
    public void updateNextButtonStatus(int status) {
        mNextQuestionViewHolder.setStatus(status);
    }

    /**
     * Takes the first child of the window's content frame as the inflated root view. A theme
     * colour of 0 leaves the layout's own background in place.
     */
    private void initRootView() {
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        int bgColor = AIQuestionThemeConfig.getInstance().getPracticePageBackgroundColor();
        if (bgColor != 0) {
            contentView.setBackgroundColor(bgColor);
        }
    }

    protected abstract M createModel();

    protected abstract P createPresenter();

    /**
     * Order matters here. Views must exist before anything is wired to them. The recognize manager
     * is created before the presenter so its candidate word manager can be passed in. The model
     * exists before the collect presenter reads its common params. query runs last, after
     * attachView, so results have a view to reach.
     */
    @Override
    protected void initView() {
        initRootView();
        initLayoutViews();
        initToolbar();
        initAutoRecoginzeManager();

        mPracticeModel = createModel();
        mPracticePresenter = createPresenter();
        mPracticePresenter.setCandidateWordManger(mAutoRecoginzeManager.getCandicateWordManager());
        mPracticePresenter.setStashSessionId(getStashSessionId());
        mPracticePresenter.attachView(this);

        mVPQuestion.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager positions are converted to question indices because in subset mode a page
                // does not sit at its question's index.
                int questionIndex = mAdapter.convertPageIndexToQuestionIndex(position);
                onMainPageSelected(questionIndex, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger2.log(TAG, "onPageScrollStateChanged = " + state);
                // Hides the keyboard as soon as the user starts dragging between pages.
                if (state == ViewPager.SCROLL_STATE_DRAGGING && mKeyBoardHelper != null) {
                    mKeyBoardHelper.hide();
                }
            }
        });

        ViewUtils.sexTextUnderline(mBtnSkip);
        mBtnSkip.setOnClickListener(view -> skip());
        mCollectPresenter = new CollectPresenter(mPracticeModel.getBizCommonParams(), mCompositeDisposable, this);

        mAnalysisUsefulPresenter = new AnalysisUsefulPresenter(this, mCompositeDisposable);
        mQuestionNumberView.setOnTabSelectedListener(this);
        query();
    }

    protected void skip() {

    }

    /**
     * Handles both user swipes and explicit jumps. The adapter leaves the previously stored
     * question first. The presenter then gets the new question with sub index 0. After that, the
     * adapter, draft info, two-finger guide and correct-feedback view are updated for the new
     * question.
     */
    protected void onMainPageSelected(int questionIndex, int pagerIndex) {
        if (mKeyBoardHelper != null) {
            mKeyBoardHelper.hide();
        }

        // Read before the presenter is told about the new page. A null position skips the leave
        // callback.
        IntPair position = mPracticeModel.getPosition();
        if (null != position) {
            mAdapter.onLeaveQuestionPage(position.mFirst);
        }
        mQuestionNumberView.setCurrentItem(pagerIndex);
        mPracticePresenter.onMainPagerChanged(new IntPair(questionIndex, 0));
        mAdapter.onSwitchToQuestionLocation(questionIndex);
        //更新草稿信息
        setDraftInfo(questionIndex);

        // In subset mode the last page forces the next button to status 1. For example, with 3
        // subset pages, pagerIndex 2 triggers it.
        if (mAdapter.isSubSetMode() && pagerIndex == mAdapter.getCount() - 1) {
            mNextQuestionViewHolder.setStatus(1);
        }
        // The adapter returns a resource path when the guide should be shown for this question, or
        // an empty value when it should not.
        String twoFingerGuideResPath = mAdapter.showTwoFingerGuide(questionIndex);
        if (!StringUtil.isEmpty(twoFingerGuideResPath)) {
            showTwoFingerGuideDialog(twoFingerGuideResPath);
        }
        updateCorrectFeedbackStatus(questionIndex);

        if (mSubmitSuccess) {
            mAdapter.updateCorrectFeedbackView(questionIndex);
        }
    }

    private void updateCorrectFeedbackStatus(int questionIndex) {
    }

    /**
     * Toggles the collected flag of the question at the current pager item. The request goes
     * through the collect presenter, and its result comes back in showQuestionCollectState.
     */
    protected void collect() {
        int mainPager = mVPQuestion.getCurrentItem();
        QuestionInfoV2 questionInfoRO = mPracticeModel.getQuestion(mainPager);
        boolean collected = mPracticeModel.isCollected(mainPager);
        mCollectPresenter.onClickedCollect(mainPager, questionInfoRO, !collected);
    }

    /**
     * The stash session is cancelled by id on every destroy, including when the id is empty.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        if (mPracticePresenter != null) {
            mPracticePresenter.detachView();
        }
        AnswerStashManager.getInstance().cancel(getStashSessionId());
    }

    /**
     * Does nothing until a presenter exists. It is also passed as the retry action for the error
     * views.
     */
    private void query() {
        P practicePresenter = mPracticePresenter;
        if (practicePresenter == null) {
            return;
        }
        practicePresenter.queryQuestionList();
    }

    /**
     * Falls back to cl_content when ll_content was not found. This covers loading requests that
     * come before or without initLayoutViews finding that view.
     */
    @Override
    protected View getLoadingAttachView() {
        if (mContentView == null) {
            mContentView = findViewById(R.id.cl_content);
        }
        return mContentView;
    }

    @Override
    protected abstract String getSubjectCode();

    @Override
    protected int getStatusnBarColor() {
        return AIQuestionThemeConfig.getInstance().getPracticeStatusBarColor();
    }

    @Override
    protected int getContentViewLayoutID() {
        return AIQuestionThemeConfig.getInstance().getPracticePageLayoutResourceId();
    }

    @Override
    protected MainKeyboardView getKeyboardView() {

        return (MainKeyboardView) findViewById(R.id.keyboard_view);
    }

    protected void createTabInfos() {
        List<ITabInfo> tabInfos = TabInfoFactory.createPracticeTabs(mPracticeModel);
        mQuestionNumberView.initTabLayout(tabInfos);
        mQuestionNumberView.setCurrentItem(0);
    }


    protected abstract String getUserID();

    /**
     * Rebuilds the tabs at position 0, then creates an adapter over the model and wires every
     * listener before the adapter is set on the pager. The offscreen limit keeps two pages on each
     * side alive.
     */
    protected void createAdapter(List<QuestionInfoV2> questions) {
        createTabInfos();
        String userID = getUserID();
        mAdapter = new BaseAiPracticeAdapter(userID, this, mPracticeModel);
        mAdapter.setPracticeAdapterListener(this);
        mAdapter.setAutoRecognizeListener(mAutoRecoginzeManager);
        mAdapter.setTouchEventHandler(mTouchEventHandler);
        mAdapter.setTouchModeConfig(mTouchModeConfig);
        mAdapter.setSubjectCode(getSubjectCode());
        mAdapter.setKeyBoardHelper(mKeyBoardHelper);
        mAdapter.setAutoCheckListener(new IAutoCheckListener() {
            @Override
            public boolean isInAutoSelfCheck(QuestionInfoV2 questionInfoRO) {
                // Reports false while no presenter exists; otherwise the presenter decides per
                // question.
                return mPracticePresenter != null && mPracticePresenter.isQuestionInAutoCheckStatus(questionInfoRO);
            }
        });
        mAdapter.setOnViewStatusListener(new BaseAiPracticeAdapter.IViewStatusListener() {
            @Override
            public void onAnswerSnapshotBuild(AnswerSnapshot snapshot, int questionIndex) {
                BaseAiPracticeActivity.this.onAnswerSnapshotBuild(snapshot, questionIndex);
            }
        });

        mVPQuestion.setOffscreenPageLimit(2);
        mVPQuestion.setAdapter(mAdapter);
    }

    /**
     * Sends useful as 1 and not useful as 0. The model's useful flag is only updated in the
     * success callback, so a failed request leaves it unchanged.
     */
    @Override
    public void onClickedAnalysisUseful(int qIndex, QuestionInfoV2 question, boolean isUseful) {
        BizCommonParams bizCommonParams = mPracticeModel.getBizCommonParams();
        if (null != bizCommonParams) {
            Logger2.log(TAG, "jdoe xxxxxxxx inputBean = " + bizCommonParams.toString());
        }
        if (mAnalysisUsefulPresenter != null) {
            mAnalysisUsefulPresenter.analysisFeedBack(bizCommonParams,
                    isUseful ? 1 : 0,
                    question,
                    new AnalysisUsefulPresenter.OnAnalysisFeedBackListener() {
                        @Override
                        public void onAnalysisFeedBackSuccess() {
                            mPracticeModel.setUseful(qIndex, isUseful);
                        }
                    });
        }
    }

    @Override
    public void onQuestionStateChanged(int index, QuestionInfoV2 question) {
    }

    @Override
    public void onClickedPreview(int position) {
    }

    /**
     * Shows the guide only if the model's current question is still the one that asked for it and
     * a path was supplied.
     */
    @Override
    public void onShowTwoFingerGuide(int qIndex, String filePath) {
        IntPair placePair = mPracticeModel.getPosition();
        if (null == placePair) {
            return;
        }
        if (placePair.mFirst == qIndex && !StringUtil.isEmpty(filePath)) {
            showTwoFingerGuideDialog(filePath);
        }
    }

    /**
     * Ignored unless qIndex is the current question. The adapter's feedback view is only refreshed
     * after a successful submit.
     */
    @Override
    public void showFeedbackCorrectView(int qIndex) {
        if (mPracticeModel.getPosition().mFirst == qIndex) {
            updateCorrectFeedbackStatus(qIndex);
            if (mSubmitSuccess) {
                mAdapter.updateCorrectFeedbackView(qIndex);
            }
        }
    }

    @Override
    public void onClickFeedback(int questionIndex, QuestionInfoV2 questionInfoRO) {
        FeedbackUtils.onFeedback(this, questionInfoRO, mPracticeModel.getBizCommonParams());
    }

    /**
     * Updates the model before the network request, so the page reflects the new state
     * immediately. The presenter's result later calls showQuestionCollectState.
     */
    @Override
    public void onClickCollect(int questionIndex, QuestionInfoV2 questionInfoRO, boolean newStatus) {
        mPracticeModel.setCollect(questionIndex, newStatus);
        if (null != mCollectPresenter) {
            mCollectPresenter.onClickedCollect(questionIndex, questionInfoRO, newStatus);
        }
    }

    /**
     * Does nothing without common params, because the video screen needs them together with the
     * account info.
     */
    @Override
    public void onWatchCommonAnalysisVideo(QuestionInfoV2 questionInfoRO) {
        BizCommonParams bizCommonParams = mPracticeModel.getBizCommonParams();
        if (null == bizCommonParams) {
            return;
        }
        UserAccInfo accInfo = mPracticeModel.getUserAccInfo();
        QuestionAnalysisVideoStudyActivity.start(this, questionInfoRO.getVideoBean(), bizCommonParams, accInfo);
    }

    /**
     * Forwards each snapshot the adapter builds to the presenter, keyed by question position.
     */
    final void onAnswerSnapshotBuild(AnswerSnapshot snapshot, int position) {
        mPracticePresenter.attachAnswerSnapshot(snapshot, position);
    }

    /**
     * Correct feedback is offered only when all four checks pass: the subject and question support
     * correction, the page is in analysis mode, the question has been checked, and all its answers
     * are complete.
     */
    private boolean isSupportCorrectFeedback(int qIndex) {
        QuestionInfoV2 question = mPracticeModel.getQuestion(qIndex);
        boolean supportAbility = SubjectCorrectAbilityConfig.supportCorrection(question, getSubjectCode());
        boolean showQuestionAnalysis = mAdapter.isInAnalysisMode(qIndex);
        AiPracticeState state = mPracticeModel.getQuestionState(qIndex);
        boolean isChecked = state.isChecked();
        boolean isCompleted = state.isAllAnsweredAndComplete();
        return supportAbility && showQuestionAnalysis && isChecked && isCompleted;
    }

    /**
     * The inherited feedbackCorrectResult receives a callback that marks the question's feedback
     * status as done in the adapter.
     */
    @Override
    public void onFeedbackCorrectResult(QuestionInfoV2 questionInfoRO, int qIndex) {
        feedbackCorrectResult(questionInfoRO, mPracticeModel.getQuestionState(qIndex),
                mPracticeModel.getBizCommonParams(),
                new Runnable() {
            @Override
            public void run() {
                mAdapter.updateCorrectFeedbackStatus(qIndex, true);
            }
        });
    }

    /**
     * The stash button is hidden for the rest of the dialog flow. Either button hides the
     * navigation bar, runs its callback when it is non-null, then dismisses the dialog.
     */
    @Override
    public void showInvalidAnswerDialog(List<Integer> problemLabels, Runnable skipCallback, Runnable reAnswerCallback) {
        mTvStash.setVisibility(View.GONE);
        final InvalidAnswerDialog dialog = new InvalidAnswerDialog(this);
        dialog.setIndexList(problemLabels);
        dialog.setListener(new InvalidAnswerDialog.Listener() {
            @Override
            public void onSkipAnswer() {
                hideNavigationBar();
                if (skipCallback != null) {
                    skipCallback.run();
                }
                dialog.dismiss();
            }

            @Override
            public void onReAnswer() {
                hideNavigationBar();
                if (reAnswerCallback != null) {
                    reAnswerCallback.run();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onSubQuestionStateChanged(int qIndex, QuestionInfoV2 question, int aIndex, UserAnswer answer) {
        if (null != mAdapter) {
            mAdapter.updateOnCheckStatusChanged(qIndex);
        }
    }

    /**
     * Jumps without animation. The last known time is pushed again so the newly shown page shows
     * the timer.
     */
    @Override
    public void onTabSelected(int index) {
        mVPQuestion.setCurrentItem(index, false);
        showTimer(mPracticeTime);
        Logger2.log("BaseAiPracticeActivity", "引导测试 onTabSelected" + index);
    }

    /**
     * Switches the main pager only when qIndex differs from the model's current question, then
     * selects the sub page. For example, tapping sub-answer 2 of the current question only moves
     * the sub pager.
     */
    @Override
    public void onSubTabSelected(int qIndex, int aIndex) {
        if (mAdapter == null) {
            return;
        }
        int currentPosition = mPracticeModel.getPosition().mFirst;
        if (currentPosition != qIndex) {
            mVPQuestion.setCurrentItem(qIndex);
        }
        mAdapter.setSubPagerIndex(qIndex, aIndex);
    }

    @Override
    public void onTabMore(View anchor, int index) {

    }

    @Override
    public void onClickCardExpand(boolean isExpand, int index) {

    }

    @Override
    public void onClickedAnalysisVideo(AIAnalysisView view, int qIndex, int vIndex, QuestionInfoV2 question) {

    }

    @Override
    public void onSubPagerChanged(int questionIndex, QuestionInfoV2 question, int aIndex) {

    }

    @Override
    protected QuestionInfoV2 getQuestionForDraftAtPosition(int position) {
        return mPracticeModel.getQuestion(position);
    }

    @Override
    protected IntPair getCurrentQuestionPosition() {
        return mPracticeModel.getPosition();
    }

    /**
     * Results for a question that is no longer on screen are dropped. Otherwise the model is
     * updated and a toast confirms the new state.
     */
    @Override
    public void showQuestionCollectState(int questionIndex, boolean newStatus) {
        if (mVPQuestion.getCurrentItem() != questionIndex) {
            return;
        }
        mPracticeModel.setCollect(questionIndex, newStatus);
        ToastUtil.showCollectToast(this, newStatus);
    }

    /**
     * Only the animated form blocks the next-question and stash buttons. hideLoadingView,
     * showErrorView and showQuestionList make them clickable again.
     */
    @Override
    public void showLoading(boolean showAnimation) {
        switchLoadingView(true);
        if (showAnimation) {
            mNextQuestionViewHolder.setClickable(false);
            mTvStash.setClickable(false);
        }
    }

    @Override
    public void hideLoadingView() {
        mNextQuestionViewHolder.setClickable(true);
        mTvStash.setClickable(true);
        switchLoadingView(false);
    }

    /**
     * With showToast the message is only toasted. Without a network connection, a network error
     * view with retry is shown. Otherwise the error view shows a normalised message, and every
     * error view retries through query.
     */
    @Override
    public void showErrorView(String errorMsg, int errCode, boolean showToast) {
        mNextQuestionViewHolder.setClickable(true);
        mTvStash.setClickable(true);
        if (showToast) {
            switchLoadingView(false);
            UIUtils.showToast(errorMsg);
        } else {
            if (!NetworkUtils.isNetworkAvailable(UIUtils.getContext())) {
                switchNetWorkErrorView(true, v -> query());
            } else {
                // The server message is kept only when errCode is 10008 and the message is
                // non-empty. Any other message is kept only if it already contains the
                // load-failure prefix. A message mentioning a connection timeout becomes the
                // timeout text, and anything else becomes the generic load-failure text.
                if (errCode != 10008 || TextUtils.isEmpty(errorMsg)) {
                    errorMsg = errorMsg == null ? "" : errorMsg;
                    if (!errorMsg.contains("加载失败，请检查网络(")) {
                        if (errorMsg.contains("连接超时")) {
                            errorMsg = "网络连接超时，点击可重试(0X194)";
                        } else {
                            errorMsg = "加载失败，请检查网络";
                        }
                    }
                }
                switchErrorView(true, errorMsg, v -> query());
            }
        }
    }

    /**
     * Runs at most once, because a second call returns early. Recognition results go to the
     * adapter, which must exist by the time they arrive.
     */
    protected void initAutoRecoginzeManager() {
        if (mAutoRecoginzeManager != null) {
            return;
        }
        mAutoRecoginzeManager = new AutoRecoginzeManager(getSubjectCode());
        mAutoRecoginzeManager.setListener(new AutoRecoginzeManager.Listener() {
            @Override
            public void onRecognizeSuccess(QuestionInfoV2 currentQuestion, int subPosition,
                                           String latex, Drawable drawable) {
                mAdapter.showLatex(currentQuestion, subPosition, latex, drawable);
            }
        });
    }

    @Override
    public void showQuestionList(List<QuestionInfoV2> questions, int updatePosition) {
        mNextQuestionViewHolder.setClickable(true);
        mTvStash.setClickable(true);
        mNextQuestionViewHolder.setVisibility(View.VISIBLE);
        createAdapter(questions);
        // A position of 0 or less, or one at or past the question count, starts at the first
        // question right away. onMainPageSelected is called directly rather than waiting for the
        // page listener.
        if (updatePosition <= 0 || updatePosition >= mPracticeModel.getQuestionCount()) {
            switchLoadingView(false);
            onMainPageSelected(0, 0);
        } else {
            // Switch to the given question after a short delay
            mQuestionNumberView.setVisibility(View.INVISIBLE);
            TaskRunner.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    mQuestionNumberView.setVisibility(View.VISIBLE);
                    switchLoadingView(false);
                    mVPQuestion.setCurrentItem(updatePosition, false);
                    onMainPageSelected(updatePosition, updatePosition);
                }
            }, 50);

        }
        notifyOnGetQuestions();
        if (supportShowStashButton()) {
            mTvStash.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after submit succeeds. Auto check is turned off, the model moves to analysis, and the
     * screen returns to the first page with the self-check panel reset and hidden. mSubmitSuccess
     * is set before the first page's feedback view is refreshed.
     */
    @Override
    public void showSubmitAnalysis() {
        mNextQuestionViewHolder.setClickable(true);
        switchLoadingView(false);

        mPracticeModel.autoCheck(false);
        mPracticeModel.moveToAnalysis();
        mVPQuestion.setCurrentItem(0);
        mSelfCheckViewHolder.reset();
        mSelfCheckViewHolder.updateShowStatus(false);
        mAdapter.refreshAllViews();

        mSubmitSuccess = true;
        mAdapter.updateCorrectFeedbackView(0);

        setOnlyQuestionAnalysisBtnStatus();
    }

    /**
     * With exactly one question, after a successful submit the next button is given status -1.
     */
    private void setOnlyQuestionAnalysisBtnStatus() {
        if (mPracticeModel.getQuestionCount() == 1) {
            if (mSubmitSuccess) {
                updateNextButtonStatus(-1);
            }
        }
    }

    @Override
    public void updateQuestioCheckStatus(int qIndex) {
        mQuestionNumberView.notifyDataChanged();
        mAdapter.updateOnCheckStatusChanged(qIndex);
    }

    @Override
    public void setMainPosition(int mainPosition) {
        mVPQuestion.setCurrentItem(mainPosition, false);
    }

    @Override
    public void setSubPositon(int qIndex, int aIndex) {
        if (mAdapter != null) {
            mAdapter.setSubPagerIndex(qIndex, aIndex);
        }
    }

    /**
     * Besides redrawing tabs and pages, it pushes the presenter's elapsed duration into the
     * adapter.
     */
    @Override
    public void refreshAllView() {
        mQuestionNumberView.notifyDataChanged();
        mAdapter.refreshAllViews();
        mAdapter.syncPracticeTime(mPracticePresenter.getDuration());
    }

    /**
     * Reset runs first, so a state left from the previous question does not carry over before the
     * new visibility and answer status are applied.
     */
    @Override
    public void updateSelfCheckViewStatus(boolean showStatus, int answerStatus) {
        mSelfCheckViewHolder.reset();
        mSelfCheckViewHolder.updateShowStatus(showStatus);
        mSelfCheckViewHolder.updateAnswerStatus(answerStatus);
    }

    /**
     * From here on, stashing is hidden and the back dialog is built without the stash option.
     */
    @Override
    public void onAutoCheckStatus() {
        mIsAutoCheck = true;
        mTvStash.setVisibility(View.GONE);
    }

    /**
     * Built once by showBackPressedTipDialog and reused on later back presses.
     */
    AiQViewCommonDialog mCommonDialog;
    private TextView mTvInvalidAnswerTip;

    /**
     * The left button confirms: it dismisses, then runs confirmTask. The right button only
     * dismisses. Any dismissal hides the navigation bar again.
     */
    @Override
    public void showCompareAnswerDialog(Runnable confirmTask) {
        final AiQViewCommonDialog dialog = new AiQViewCommonDialog(this).create("还有题目未作答，确定要交卷吗？");
        dialog.setHideImage(true);
        dialog.setBtnTextView("确定", -16480514, "取消", -16480514);
        dialog.setOnClickBtnListener(new AiQViewCommonDialog.OnClickBtnListener() {
            @Override
            public void onClickLeftBtn() {
                dialog.dismiss();
                confirmTask.run();
            }

            @Override
            public void onClickRightBtn() {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideNavigationBar();
            }
        });
        dialog.show();
    }


    @Override
    public void showCorrectAnimation() {
        mFlCorrectAnimateContainer.setVisibility(View.VISIBLE);
        mLavCorrectAnimate.playAnimation();
    }

    @Override
    public void hideCorrectAnimation() {
        mFlCorrectAnimateContainer.setVisibility(View.GONE);
        if (mLavCorrectAnimate.isAnimating()) {
            mLavCorrectAnimate.cancelAnimation();
        }
    }

    @Override
    public void showAnalysisReportDialog(Runnable confirmTask, Runnable cancelTask) {
        // The dialog cannot be cancelled by back or an outside touch, so the user must pick one of
        // the two buttons. Left runs confirmTask and right runs cancelTask.
        final AiQViewCommonDialog dialog = new AiQViewCommonDialog(this).create(0, "主观题需要自己判断对错哦", "（不判断会默认答错哦）");
        dialog.setHideImage(true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setBtnTextView("继续查看", -10066330, "去批改", -13989125);
        dialog.setOnClickBtnListener(new AiQViewCommonDialog.OnClickBtnListener() {
            @Override
            public void onClickLeftBtn() {
                dialog.dismiss();
                confirmTask.run();
            }

            @Override
            public void onClickRightBtn() {
                dialog.dismiss();
                cancelTask.run();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideNavigationBar();
            }
        });
        dialog.show();
    }

    /**
     * Ignored until the adapter and a current position exist; in that case the time is not stored
     * either. Otherwise the formatted time goes only to the current question's page.
     */
    @Override
    public void showTimer(long time) {
        if (mAdapter == null) {
            return;
        }
        IntPair pair = mPracticeModel.getPosition();
        if (pair == null) {
            return;
        }
        mPracticeTime = time;
        String timeStr = QuestionContentHelper.convertTime(mPracticeTime);
        mAdapter.updatePracticeTimer(pair.mFirst, timeStr);
    }

    @Override
    public void showEmptyView(String emptyMsg) {
        // An empty message is replaced by the default resource-in-production text, and no retry
        // action is attached.
        switchEmptyView(true, TextUtils.isEmpty(emptyMsg) ? "资源正在制作中" : emptyMsg, null);
    }

    /**
     * Only ever collects, never uncollects. It stops when there is no position, the question is
     * already collected, or the question is missing. Otherwise it sends the request and updates
     * the model and page at once.
     */
    @Override
    protected void onHandWriteCollectionQuestion() {
        IntPair pair = mPracticeModel.getPosition();
        if (null == pair) {
            return;
        }
        if (mPracticeModel.isCollected(pair.mFirst)) {
            return;
        }
        QuestionInfoV2 question = mPracticeModel.getQuestion(pair);
        if (null == question) {
            return;
        }
        mCollectPresenter.onClickedCollect(pair.mFirst, question, true);
        mPracticeModel.setCollect(pair.mFirst, true);
        mAdapter.updateQuestionCollectionStatus(pair.mFirst, true);
    }

    /**
     * Acts only in self-check display mode while the self-check panel is visible. selectResult is
     * passed unchanged to both the panel and the presenter, unlike onCheck, which maps view types
     * to AnswerState values.
     */
    @Override
    protected void onHandWriteSymbolCheckAnswerStatus(int selectResult) {
        if (mPracticeModel.getDisplayMode() != DisplayMode.DISPLAY_MODE_SELFCHECK) {
            return;
        }
        if (mSelfCheckViewHolder.getVisibility() != View.VISIBLE) {
            return;
        }
        mSelfCheckViewHolder.updateAnswerStatus(selectResult);
        mPracticePresenter.updateCurrentQuestionCheckStatus(selectResult);
    }

    /**
     * After submit, or when no questions are loaded, the screen exits directly. Otherwise the exit
     * tip dialog is shown.
     */
    @Override
    public void onBackPressed() {
        if (mSubmitSuccess) {
            super.onBackPressed();
            return;
        }
        if (mPracticeModel != null && mPracticeModel.getQuestionCount() > 0) {
            showBackPressedTipDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * An existing dialog is dismissed and shown again rather than rebuilt. Its content therefore
     * reflects supportStash and mIsAutoCheck as they were on the first back press. The dismiss
     * listener is set again on every call.
     */
    protected void showBackPressedTipDialog() {
        if (mCommonDialog != null) {
            mCommonDialog.dismiss();
        }
        if (mCommonDialog == null) {
            boolean supportStash = supportStash() && !mIsAutoCheck;
            if (supportStash) {
                mCommonDialog = new AiQViewCommonDialog(this).create(getBackDialogTipImageResId(),
                        getBackDialogTipTitle(), "你可以点击“暂存”按钮保留此次作答记录，下次可以继续作答。", "直接退出", "暂存后退出");
            } else {
                mCommonDialog = new AiQViewCommonDialog(this).create("退出后此次作答无效");
            }
            // Left means exit: the hook runs first, then the dialog closes and the activity
            // finishes. Right dismisses first, then runs its hook, which may stash.
            mCommonDialog.setOnClickBtnListener(new AiQViewCommonDialog.OnClickBtnListener() {
                @Override
                public void onClickLeftBtn() {
                    onClickBackDialogLeftBtn();
                    mCommonDialog.dismiss();
                    finish();
                }

                @Override
                public void onClickRightBtn() {
                    mCommonDialog.dismiss();
                    onClickBackDialogRightBtn();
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

    protected String getBackDialogTipTitle() {
        return "退出后此次作答无效";
    }

    protected int getBackDialogTipImageResId() {
        return R.mipmap.ai_qview_img_dlg;
    }

    /**
     * Unless auto check is active, the presenter refreshes question state from the adapter's
     * snapshots before the activity finishes.
     */
    public void onClickBackDialogLeftBtn() {
        if (!mIsAutoCheck) {
            mPracticePresenter.refreshQuestionState(getAnswerSnapshotAttachImp());
        }
    }

    /**
     * Stashes only when stashing is supported and auto check is off. Otherwise the dialog just
     * closes and the screen stays open.
     */
    public void onClickBackDialogRightBtn() {
        if (supportStash() && !mIsAutoCheck) {
            onStash();
        }
    }
}
