/*
 * Runs a practice screen that shows one question at a time; subclasses supply the model,
 * presenter, question view, self-check holder, user info and subject code. `initView` builds the
 * model, then a presenter bound to it, attaches this activity as the presenter's view and requests
 * the question. The presenter then calls back through the view methods (loading, error,
 * `showQuestion`, `showSubmitAnalysis`, timer) to drive the `AIQuestionView`. The question view
 * reports user actions back through its listener interfaces, and each is forwarded to the model,
 * the presenter or a helper presenter. The model is the shared state most handlers read: current
 * question, indices, collected flag, business params and answer state.
 */
package com.iflytek.cbg.aistudy.bizq.single.ui;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.bean.BizCommonParams;
import com.iflytek.cbg.aistudy.biz.SubmitWrongReasonHelper;
import com.iflytek.cbg.aistudy.biz.WrongReasonDialog;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.biz.answerhandle.aiabilitylog.AiLogHelper;
import com.iflytek.cbg.aistudy.bizq.IntPair;
import com.iflytek.cbg.aistudy.bizq.OnQuesStateChangedListener;
import com.iflytek.cbg.aistudy.bizq.analysisvideo.QuestionAnalysisVideoStudyActivity;
import com.iflytek.cbg.aistudy.bizq.base.BasePracticeActivity;
import com.iflytek.cbg.aistudy.bizq.single.model.BaseSingleQuestionPracModel;
import com.iflytek.cbg.aistudy.bizq.single.presenter.BaseSinglePracticePresenter;
import com.iflytek.cbg.aistudy.bizq.wrongreason.WrongReasonHelper;
import com.iflytek.cbg.aistudy.correct.SubjectCorrectAbilityConfig;
import com.iflytek.cbg.aistudy.practice.AnalysisUsefulPresenter;
import com.iflytek.cbg.aistudy.practice.CollectPresenter;
import com.iflytek.cbg.aistudy.practice.ToastUtil;
import com.iflytek.cbg.aistudy.primary.ui.FeedbackUtils;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QuestionContentHelper;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.aistudy.qview.questionview.AIQuestionView;
import com.iflytek.cbg.aistudy.qview.questionview.IAutoCheckListener;
import com.iflytek.cbg.aistudy.qview.questionview.TouchEventHandler;
import com.iflytek.cbg.aistudy.qview.questionview.autorecognize.AutoRecoginzeManager;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AIQuestionAnalysisViewHolder;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AISelfCheckViewHolder;
import com.iflytek.cbg.aistudy.wrongreason.WrongReasonManager;
import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.ebg.aistudy.dialog.AiQViewCommonDialog;
import com.iflytek.ebg.aistudy.qmodel.AnswerState;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.MainKeyboardView;

import java.util.List;

/**
 * 单题型练习页面基类
 */
public abstract class BaseSingleQuestionPracActivity<P extends BaseSinglePracticePresenter<M>,
        M extends BaseSingleQuestionPracModel>
        extends BasePracticeActivity
        implements OnQuesStateChangedListener, BaseSinglePracticePresenter.IPracticeView,
        CollectPresenter.IQuestionCollectStateListener, AIQuestionView.IQComListener,
        IAutoCheckListener, AIQuestionAnalysisViewHolder.IQuestionAnalysisListener {
    /**
     * Log tag, used only when logging the business params in the useful-feedback handler.
     */
    private static final String TAG = "BaseSingleQuestionPracActivity";
    protected P mPresenter;
    /**
     * Starts true and is cleared by the first `showSubmitAnalysis`, so the correction-feedback
     * guide animation is requested at most once per activity instance.
     */
    private boolean mNeedPlayGuideAnimation = true;

    // 练习mode层
    protected M mPracticeModel;
    // 收藏
    protected CollectPresenter mCollectPresenter;
    // 自查布局
    protected AISelfCheckViewHolder mSelfCheckViewHolder;
    // 笔尖落点监听
    protected TouchEventHandler mTouchEventHandler;
    // 自动识别的latex处理
    protected AutoRecoginzeManager mAutoRecoginzeManager;

    // 判断题目有用反馈
    protected AnalysisUsefulPresenter mAnalysisUsefulPresenter;

    /**
     * 获取科目编码
     */
    @Override
    protected abstract String getSubjectCode();

    /**
     * 创建 model 层
     */
    protected abstract M createModel(UserAccInfo accountInfo);

    /**
     * 获取用户信息
     */
    protected abstract UserAccInfo getUserInfo();

    /**
     * 创建 presenter
     */
    protected abstract P createPresenter(M model);

    /**
     * 获取题目视图
     */
    protected abstract AIQuestionView getQuestionView();

    /**
     * 获取自查视图
     */
    protected abstract AISelfCheckViewHolder getSelfCheckViewHolder();

    /**
     * 获取键盘 view
     */
    @Override
    protected MainKeyboardView getKeyboardView() {
        // By default there is no custom keyboard view; subclasses that need one override this.
        return null;
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initView() {
        // Order matters: the model needs the user info, the presenter needs the model, and the
        // view is attached before `queryQuestion` so the presenter's callbacks have a target.
        mPracticeModel = createModel(getUserInfo());
        mPresenter = createPresenter(mPracticeModel);
        mPresenter.attachView(this);
        mPresenter.queryQuestion();
        // Built after the model because it takes the model's business params; the base class's
        // `mCompositeDisposable` holds its requests.
        mCollectPresenter = new CollectPresenter(mPracticeModel.getBizCommonParams(), mCompositeDisposable, this);

        initSelfCheckViewHolder();
        initTouchEventHandler();
    }

    /**
     * 初始化笔尖落点监听
     */
    private void initTouchEventHandler() {
        mTouchEventHandler = new TouchEventHandler();
    }

    /**
     * 初始化自查布局
     */
    private void initSelfCheckViewHolder() {
        mSelfCheckViewHolder = getSelfCheckViewHolder();
        // The holder reports the self-check result chosen by the user; it is converted to an
        // `AnswerState` before it reaches the presenter.
        mSelfCheckViewHolder.setListener(new AISelfCheckViewHolder.Listener() {
            @Override
            public void onCheck(int status) {
                // 只有 1、2、3 三种自查结果会更新批改状态，其余忽略
                int checkStatus;
                // For example, `HALF_RIGHT` becomes `AnswerState.HALFRIGHT`. Any other status
                // returns early, so neither the presenter nor the view is touched.
                switch (status) {
                    case AISelfCheckViewHolder.Type.RIGHT:
                        checkStatus = AnswerState.RIGHT;
                        break;
                    case AISelfCheckViewHolder.Type.WRONG:
                        checkStatus = AnswerState.ERROR;
                        break;
                    case AISelfCheckViewHolder.Type.HALF_RIGHT:
                        checkStatus = AnswerState.HALFRIGHT;
                        break;
                    default:
                        return;
                }
                // The presenter records the new check status first, then the view is refreshed so
                // it shows that status.
                mPresenter.updateCurrentQuestionCheckStatus(checkStatus);
                getQuestionView().refreshView();
            }
        });
    }

    @Override
    public void updateSelfCheckViewStatus(boolean isShow) {
        mSelfCheckViewHolder.updateShowStatus(isShow);
    }

    @Override
    public void refreshQuestionView() {
        getQuestionView().refreshView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check, because the activity can be destroyed before `initView` has created the
        // presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * 显示加载中
     */
    @Override
    public void showLoading(boolean isFirstInitLoading) {
        // The `isFirstInitLoading` flag is ignored; the first load and later reloads show the same
        // loading view.
        switchLoadingView(true);
    }

    /**
     * 隐藏加载中
     */
    @Override
    public void hideLoadingView() {
        switchLoadingView(false);
    }

    /**
     * 显示错误布局
     */
    @Override
    public void showErrorView(String error, int code, boolean isEmptyData) {
        // Empty-data errors produce no error view here. Any other error shows one whose retry
        // click calls `queryQuestion` again, restarting the load cycle.
        if (!isEmptyData) {
            switchErrorView(true, error, v -> {
                mPresenter.queryQuestion();
            });
        }
    }

    /**
     * 初始化自动识别
     */
    protected void initAutoRecoginzeManager() {
        // Returns early when the manager already exists. Because `showQuestion` calls this every
        // time, one manager is created and then reused for each question.
        if (mAutoRecoginzeManager != null) {
            return;
        }
        mAutoRecoginzeManager = new AutoRecoginzeManager(getSubjectCode());
        // A successful recognition is handed to the question view, which renders the text as LaTeX
        // on the given sub-question image.
        mAutoRecoginzeManager.setListener(new AutoRecoginzeManager.Listener() {
            @Override
            public void onRecognizeSuccess(QuestionInfoV2 question, int subQImgIndex, String text, Drawable drawable) {
                getQuestionView().showLatex(question, subQImgIndex, text, drawable);
            }
        });
    }


    /**
     * 显示题目
     */
    @Override
    public void showQuestion(QuestionInfoV2 question) {
        // Must run before `setAutoRecognizeListener` below, which passes the manager to the view.
        initAutoRecoginzeManager();
        IAiQuestionState state = mPracticeModel.getState();

        switchLoadingView(false);
        AIQuestionView questionView = getQuestionView();
        // All helpers and listeners are set on the view before `initQuestion`, so the question is
        // built with them in place.
        questionView.setTouchModeConfig(mTouchModeConfig);
        questionView.setKeyboardHelper(mKeyBoardHelper);
        questionView.setAutoRecognizeListener(mAutoRecoginzeManager);
        questionView.setTouchEventHandler(mTouchEventHandler);
        questionView.setAnalysisViewListener(this);
        questionView.setQComListener(this);
        // Each newly shown question starts with no correction feedback;
        // `onClickCorrectResultFeedback` sets this to true after the user sends feedback.
        questionView.setHasCorrectFeedback(false);
        questionView.setCorrectFeedbackViewClickable(true);

        // 初始化显示题目
        String subjectCode = mPracticeModel.getSubjectCode();
        int index = mPracticeModel.getRealQuestionIndex();
        questionView.initQuestion(question, state, mPracticeModel.getRealQuestionIndex(), subjectCode);
        // Whether correction feedback is offered depends on both the question and the subject
        // code.
        boolean supportCorrection = SubjectCorrectAbilityConfig.supportCorrection(question, subjectCode);
        questionView.setSupportCorrectFeedback(supportCorrection);
        // 自动自查监听
        questionView.setAutoCheckListener(BaseSingleQuestionPracActivity.this);
        // The view is refreshed with the new state before it is told the question page has
        // appeared.
        questionView.refreshView();
        questionView.onQuestionPageAppear();

        // When the view builds an answer snapshot, it is passed to the AI log helper together with
        // the subject code and the current question.
        questionView.setBuildAnswerSnapshotListener((snapshot) -> {
            AiLogHelper.getInstance().startEngineReport(mPracticeModel.getSubjectCode(), question, snapshot);
        });
        // Loads the draft for this question index; `getQuestionForDraftAtPosition` resolves that
        // index to the model's current question.
        setDraftInfo(index);
        notifyOnGetQuestions();
        // 双指引
        if (!StringUtil.isEmpty(questionView.showTwoFingerGuide())) {
            showTwoFingerGuideDialog(questionView.showTwoFingerGuide());
        }
    }

    @Override
    public boolean isInAutoSelfCheck(QuestionInfoV2 question) {
        // The question argument is not used; auto self-check counts as active whenever the
        // self-check panel is visible.
        return mSelfCheckViewHolder.getVisibility() == View.VISIBLE;
    }

    // 草稿使用当前大题
    @Override
    protected QuestionInfoV2 getQuestionForDraftAtPosition(int realQuestionIndex) {
        // The index is ignored, because only one question is loaded at a time.
        return mPracticeModel.getQuestion();
    }

    // 草稿对应的题目位置：当前大题索引和当前小题索引
    @Override
    protected IntPair getCurrentQuestionPosition() {
        // The pair is (current question index, current sub-page index), which is the key the draft
        // is stored under.
        return new IntPair(mPracticeModel.getRealQuestionIndex(), mPracticeModel.getSubPageIndex());
    }

    /**
     * 提交后分析
     */
    @Override
    public void showSubmitAnalysis() {
        // Moves the shared state into analysis mode and refreshes the view. The self-check panel
        // is then cleared and hidden, because checking no longer applies once the answer is
        // submitted.
        switchLoadingView(false);
        mPracticeModel.getState().moveToAnalysis();
        getQuestionView().refreshView();
        mSelfCheckViewHolder.reset();
        updateSelfCheckViewStatus(false);
        // 是否显示用户修正入口
        getQuestionView().updateCorrectFeedbackView(mNeedPlayGuideAnimation);
        mNeedPlayGuideAnimation = false;

        // The keyboard helper is owned by the base class and may not exist, so it is hidden only
        // when present.
        if (mKeyBoardHelper != null) {
            mKeyBoardHelper.hide();
        }
    }

    /**
     * 显示收藏信息
     *
     * @param isCollected 是否已收藏
     */
    @Override
    public void showCollectInfo(boolean isCollected) {
        getQuestionView().setCollected(isCollected);
    }

    /**
     * 显示计时
     */
    @Override
    public void showTimer(long time) {
        // Turns the elapsed time value into display text for the question view's timer.
        String text = QuestionContentHelper.convertTime(time);
        getQuestionView().setPracticeTimer(text);
    }

    @Override
    protected void onHandWriteCollectionQuestion() {
        // The handwritten collect gesture only adds a question to the collection; if it is already
        // collected, nothing happens. Otherwise the model, the collect request and the view are
        // all updated straight away.
        if (mPracticeModel.isCollected()) {
            return;
        }

        mPracticeModel.setIsCollected(true);
        mCollectPresenter.onClickedCollect(mPracticeModel.getRealQuestionIndex(),
                mPracticeModel.getQuestion(), true);
        showCollectInfo(true);
    }

    @Override
    protected void onHandWriteSymbolCheckAnswerStatus(int status) {
        // A handwritten check symbol only counts while the self-check panel is shown. The status
        // is passed to the presenter as is, with no mapping like the one in `onCheck`.
        if (mSelfCheckViewHolder.getVisibility() != View.VISIBLE) {
            return;
        }

        mSelfCheckViewHolder.updateAnswerStatus(status);
        mPresenter.updateCurrentQuestionCheckStatus(status);
        refreshQuestionView();
    }

    @Override
    public void setSubPosition(int position) {

    }

    @Override
    public void updateView() {

    }

    @Override
    public void onQuestionStateChanged(int position, QuestionInfoV2 question) {
    }

    @Override
    public void onSubQuestionStateChanged(int position, QuestionInfoV2 question, int realSubIndex, UserAnswer userAnswer) {

    }

    @Override
    public void onClickPreview(int position) {

    }

    @Override
    public void onClickCardExpand(boolean isExpand, int index) {
    }

    @Override
    public void onSubPagerChanged(int position, QuestionInfoV2 question, int subPos) {
        // Only the new sub-page position is forwarded; the presenter handles the page change.
        mPresenter.onSubPagerChanged(subPos);
    }

    @Override
    public void onClickedAnalysisVideo(QuestionInfoV2 question) {

    }

    @Override
    public void onClickedSimilar(int position) {

    }

    @Override
    public void onClickedAnalysisUseful(QuestionInfoV2 question, boolean useful) {
        // 使用正确的biz_data，调用接口进行判断解析后的用途
        BizCommonParams inputBean = mPracticeModel.getBizCommonParams();
        if (inputBean != null) {
            Logger2.log(TAG, "devuser xxxxxxxx inputBean = " + inputBean.toString());
        }

        // The feedback presenter is created on first use and reused after that, sharing the
        // activity's disposables.
        if (null == mAnalysisUsefulPresenter) {
            mAnalysisUsefulPresenter = new AnalysisUsefulPresenter(
                    BaseSingleQuestionPracActivity.this, mCompositeDisposable);
        }
        mAnalysisUsefulPresenter.analysisFeedBack(
                inputBean,
                useful ? 1 : 0, question,
                new AnalysisUsefulPresenter.OnAnalysisFeedBackListener() {
                    // The model records the choice only after the request succeeds, so a failed
                    // request leaves the model unchanged.
                    @Override
                    public void onAnalysisFeedBackSuccess() {
                        // 收集问题有用反馈
                        mPracticeModel.setUseful(useful);
                    }
                });
    }

    @Override
    public void onClickedQuestionAnalysisVideo(QuestionInfoV2 question) {
        BizCommonParams bizCommonParams = mPracticeModel.getBizCommonParams();
        // Without business params the video page is not opened.
        if (bizCommonParams == null) {
            return;
        }
        // Phase and grade stay null when the model has no user info; the video page is started
        // with whatever values are available.
        String phaseCode = null;
        String gradeCode = null;
        UserAccInfo userAccInfo = mPracticeModel.getUserAccInfo();
        if (userAccInfo != null) {
            phaseCode = userAccInfo.mPhaseCode;
            gradeCode = userAccInfo.mGradeCode;
        }
        QuestionAnalysisVideoStudyActivity.start(
                BaseSingleQuestionPracActivity.this,
                question.getVideoBean(),
                bizCommonParams,
                phaseCode,
                gradeCode
        );
    }

    @Override
    public void onClickWrongReason(int position, QuestionInfoV2 question) {
        List<WrongReason> wrongReasons = WrongReasonManager.WRONG_REASONS;
        new WrongReasonHelper(BaseSingleQuestionPracActivity.this)
            .showWrongReasonDialog(wrongReasons, -1, new WrongReasonDialog.OnClickWrongReasonListener() {
                @Override
                public void onClickWrongReason(int subCategoryId) {
                    // A new submit helper is built for each chosen reason, using the practice
                    // source from the model.
                    int source = mPracticeModel.getSource();
                    SubmitWrongReasonHelper helper = new SubmitWrongReasonHelper(
                        BaseSingleQuestionPracActivity.this, source, null);
                    helper.submitWrongReason(position, question, subCategoryId);
                }
            });
    }

    @Override
    public void onClickCorrectResultFeedback(int position, QuestionInfoV2 question) {
        // After feedback is sent, the callback marks the view as having correction feedback. The
        // view is null-checked because this callback can run later.
        feedbackCorrectResult(question, mPracticeModel.getState(), mPracticeModel.getBizCommonParams(), () -> {
            AIQuestionView questionView = getQuestionView();
            if (questionView != null) {
                questionView.setHasCorrectFeedback(true);
            }
        });
    }

    @Override
    public void showCompareAnswerDialog(Runnable confirm) {
        // Asks the user to confirm submitting an answer that is not finished. The left button
        // dismisses the dialog and then runs `confirm`; the right button only dismisses it.
        final AiQViewCommonDialog dialog =
                new AiQViewCommonDialog(this).create("题目未作答完成，确定要提交吗？");
        dialog.setHideImage(true);
        dialog.setBtnTextView("确定", 0xFF0486FE, "取消", 0xFF0486FE);
        dialog.setOnClickBtnListener(new AiQViewCommonDialog.OnClickBtnListener() {
            @Override
            public void onClickLeftBtn() {
                dialog.dismiss();
                confirm.run();
            }

            @Override
            public void onClickRightBtn() {
                dialog.dismiss();
            }
        });
        // However the dialog closes, the navigation bar is hidden again when it is dismissed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideNavigationBar();
            }
        });
        dialog.show();
    }

    @Override
    public void showInvalidAnswerDialog(Runnable positive, Runnable passive) {
        // This dialog cannot be cancelled by touching outside or pressing back, so the user must
        // pick a button. The left button runs `positive` and the right button runs `passive`;
        // either may be null. The action runs before the dialog is dismissed.
        final AiQViewCommonDialog dialog =
                new AiQViewCommonDialog(this).create("好像写的不太认真哦");
        dialog.setHideImage(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setBtnTextView("跳过", 0xFF368FFF, "重新作答", 0xFF999999);
        dialog.setOnClickBtnListener(new AiQViewCommonDialog.OnClickBtnListener() {
            @Override
            public void onClickLeftBtn() {
                if (positive != null) {
                    positive.run();
                }
                dialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                if (passive != null) {
                    passive.run();
                }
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
    public void onClickFeedback(int position, QuestionInfoV2 question) {
        // Opens general feedback for the question, with the model's business params attached.
        FeedbackUtils.onFeedback(this, question, mPracticeModel.getBizCommonParams());
    }

    @Override
    public void onClickCollect(int position, QuestionInfoV2 question, boolean isCollect) {
        // The model's collected flag is updated before the request is sent. The view itself is
        // updated later, in `showQuestionCollectState`.
        mPracticeModel.setIsCollected(isCollect);
        mCollectPresenter.onClickedCollect(position, question, isCollect);
    }

    /**
     * 显示收藏/取消收藏状态
     */
    @Override
    public void showQuestionCollectState(int position, boolean isCollect) {
        // Confirms the collect or uncollect with a toast and updates the question view's collected
        // mark.
        ToastUtil.showCollectToast(this, isCollect);
        getQuestionView().setCollected(isCollect);
    }

}
