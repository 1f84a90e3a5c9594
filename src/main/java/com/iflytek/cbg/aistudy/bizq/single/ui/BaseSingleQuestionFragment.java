/*
 * Runs a single-question practice screen. initView builds the model from getUserInfo, builds the
 * presenter from that model, attaches this fragment as the presenter's view and creates a collect
 * presenter. The presenter then drives the screen through the view callbacks: showQuestion,
 * showSubmitAnalysis, showTimer and the dialogs. The question view reports clicks back through the
 * listener interfaces, and those are routed to the presenter, the collect presenter, a lazily
 * built feedback presenter, or other screens. mPracticeModel is the shared state, and nearly every
 * handler dereferences it and mPresenter without a check, so initView must run before any callback
 * arrives.
 */
package com.iflytek.cbg.aistudy.bizq.single.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.bean.BizCommonParams;
import com.iflytek.cbg.aistudy.biz.SubmitWrongReasonHelper;
import com.iflytek.cbg.aistudy.biz.WrongReasonDialog;
import com.iflytek.cbg.aistudy.biz.answerhandle.aiabilitylog.AiLogHelper;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.IntPair;
import com.iflytek.cbg.aistudy.bizq.OnQuesStateChangedListener;
import com.iflytek.cbg.aistudy.bizq.analysisvideo.QuestionAnalysisVideoStudyActivity;
import com.iflytek.cbg.aistudy.bizq.base.BasePracticeFragment;
import com.iflytek.cbg.aistudy.bizq.single.model.BaseSingleQuestionPracModel;
import com.iflytek.cbg.aistudy.bizq.single.presenter.BaseSinglePracticePresenter;
import com.iflytek.cbg.aistudy.bizq.wrongreason.WrongReasonHelper;
import com.iflytek.cbg.aistudy.practice.AnalysisUsefulPresenter;
import com.iflytek.cbg.aistudy.practice.CollectPresenter;
import com.iflytek.cbg.aistudy.practice.ToastUtil;
import com.iflytek.cbg.aistudy.primary.ui.FeedbackUtils;
import com.iflytek.cbg.aistudy.qview.QuestionContentHelper;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.aistudy.qview.questionview.AIQuestionView;
import com.iflytek.cbg.aistudy.qview.questionview.TouchEventHandler;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.cbg.aistudy.qview.questionview.autorecognize.AutoRecoginzeManager;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AIQuestionAnalysisViewHolder;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AISelfCheckViewHolder;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.OnBuildAnswerSnapshotListener;
import com.iflytek.cbg.aistudy.widget.TwoFingerGuideDialog;
import com.iflytek.cbg.aistudy.wrongreason.WrongReasonManager;
import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.easytrans.config.LauncherConfig;
import com.iflytek.ebg.aistudy.dialog.AiQViewCommonDialog;
import com.iflytek.ebg.aistudy.qmodel.AnswerState;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;
import com.iflytek.framelib.base.CommonActivity;

import java.util.List;

/**
 * P is bound to the model type M, so createPresenter receives the exact model subclass that
 * createModel produced.
 */
public abstract class BaseSingleQuestionFragment<P extends BaseSinglePracticePresenter<M>, M extends BaseSingleQuestionPracModel> extends BasePracticeFragment
        implements OnQuesStateChangedListener, BaseSinglePracticePresenter.IPracticeView,
        CollectPresenter.IQuestionCollectStateListener, AIQuestionView.IQComListener, AIQuestionAnalysisViewHolder.IQuestionAnalysisListener {
    private static final String TAG = "BaseSingleQuestionFragment";
    /**
     * Built once per initView and shared by the presenter, the question view's state and every
     * click handler in this class.
     */
    protected M mPracticeModel;
    protected P mPresenter;
    protected CollectPresenter mCollectPresenter;
    /**
     * Supplied by the subclass; its check result is mapped to an AnswerState value and forwarded
     * to the presenter.
     */
    protected AISelfCheckViewHolder mSelfCheckViewHolder;
    protected TouchEventHandler mTouchEventHandler;
    /**
     * Stays null until the first analysis feedback click.
     */
    protected AnalysisUsefulPresenter mAnalysisUsefulPresenter;
    /**
     * Created on the first showQuestion and kept for later questions.
     */
    protected AutoRecoginzeManager mAutoRecoginzeManager;

    @Override
    protected void initView() {
        super.initView();
        // The model has to exist before the presenter, because createPresenter takes it as its
        // argument.
        mPracticeModel = createModel(getUserInfo());
        mPresenter = createPresenter(mPracticeModel);
        // Attaching happens before anything else, so presenter callbacks can reach this fragment
        // as soon as they start.
        mPresenter.attachView(this);
        // It shares this fragment's disposable container, and it reports results back through
        // showQuestionCollectState on this fragment.
        mCollectPresenter = new CollectPresenter(mPracticeModel.getBizCommonParams(), mCompositeDisposable, this);
        // A recreated view has a new loader, so the feedback presenter is built again on the next click.
        mAnalysisUsefulPresenter = null;
        // getSelfCheckViewHolder is called during initView, so the subclass's holder must already
        // be obtainable at this point.
        initSelfCheckViewHolder();
        initTouchEventHandler();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initTouchEventHandler() {
        mTouchEventHandler = new TouchEventHandler();
    }

    private void initSelfCheckViewHolder() {
        mSelfCheckViewHolder = getSelfCheckViewHolder();
        mSelfCheckViewHolder.setListener(new AISelfCheckViewHolder.Listener() {
            @Override
            public void onCheck(int checkValue) {
                // 0 means no valid check result
                int correctType = 0;
                // Only the three known check types map to a state; any other value leaves
                // correctType at zero, and nothing is sent.
                switch (checkValue) {
                    case AISelfCheckViewHolder.Type.RIGHT:
                        correctType = AnswerState.RIGHT;
                        break;
                    case AISelfCheckViewHolder.Type.WRONG:
                        correctType = AnswerState.ERROR;
                        break;
                    case AISelfCheckViewHolder.Type.HALF_RIGHT:
                        correctType = AnswerState.HALFRIGHT;
                        break;
                }
                if (correctType == 0) {
                    return;
                }
                // For example, a HALF_RIGHT tap reaches the presenter as AnswerState.HALFRIGHT.
                mPresenter.updateCurrentQuestionCheckStatus(correctType);
            }
        });
    }

    @Override
    public void updateSelfCheckViewStatus(boolean isCorrect) {
        mSelfCheckViewHolder.updateShowStatus(isCorrect);
    }

    @Override
    public void refreshQuestionView() {
        getQuestionView().refreshView();
    }

    protected abstract AIQuestionView getQuestionView();

    protected abstract P createPresenter(M model);

    protected abstract M createModel(UserAccInfo userInfo);

    protected abstract UserAccInfo getUserInfo();

    protected abstract AISelfCheckViewHolder getSelfCheckViewHolder();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check covers a fragment that is destroyed before initView has created the presenter.
        if (null != mPresenter) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showErrorView(String errorMsg, int errorCode, boolean hideErrorView) {
        // When hideErrorView is true no error view is shown; otherwise its retry action asks the
        // presenter to load the question again.
        if (!hideErrorView) {
            switchErrorView(true, errorMsg, v -> mPresenter.queryQuestion());
        }
    }

    protected void initAutoRecoginzeManager() {
        // Keeps the call idempotent, so the subject code passed on the first showQuestion stays in
        // use for every later question.
        if (null != mAutoRecoginzeManager) {
            return;
        }
        mAutoRecoginzeManager = new AutoRecoginzeManager(getSubjectCode());
        mAutoRecoginzeManager.setListener(new AutoRecoginzeManager.Listener() {
            @Override
            public void onRecognizeSuccess(QuestionInfoV2 question, int position, String recoginzeResult, Drawable drawable) {
                // Successful recognition output is drawn as LaTeX at the recognized position of
                // the given question.
                getQuestionView().showLatex(question, position, recoginzeResult, drawable);
            }
        });
    }

    @Override
    public void showQuestion(QuestionInfoV2 questionInfo) {
        // Has to run before the question view is set up, so recognition results always have a
        // listener.
        initAutoRecoginzeManager();
        AIQuestionView aiQuestionView = getQuestionView();
        // Passes the model's own state object, so a later moveToAnalysis on the model changes what
        // this view renders on its next refresh.
        aiQuestionView.initQuestion(questionInfo, mPracticeModel.getState(),
                0, mPracticeModel.getSubjectCode());
        aiQuestionView.setTouchEventHandler(mTouchEventHandler);
        aiQuestionView.setAnalysisViewListener(this);
        aiQuestionView.setQComListener(this);
        // The listener captures this call's questionInfo; it is replaced on every showQuestion, so
        // each engine report goes with the question currently shown.
        aiQuestionView.setBuildAnswerSnapshotListener(new OnBuildAnswerSnapshotListener() {
            @Override
            public void onBuildAnswerSnapshot(AnswerSnapshot snapshot) {
                AiLogHelper.getInstance().startEngineReport(mPracticeModel.getSubjectCode(), questionInfo, snapshot);
            }
        });
        aiQuestionView.refreshView();
        // A non-empty key from the view triggers the guide, and that same key is then stored as
        // false in LauncherConfig.
        boolean firstShowGuide = !StringUtil.isEmpty(aiQuestionView.showTwoFingerGuide());
        if (firstShowGuide) {
            LauncherConfig.setBoolean(getContext(), aiQuestionView.showTwoFingerGuide(), false);
            TwoFingerGuideDialog twoFingerGuideDialog = new TwoFingerGuideDialog(getContext());
            twoFingerGuideDialog.show();
            // After 4000 ms the dialog is made dismissible by back, by an outside touch and by a
            // click.
            aiQuestionView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    twoFingerGuideDialog.setCancelable(true);
                    twoFingerGuideDialog.setCanceledOnTouchOutside(true);
                    twoFingerGuideDialog.setCanClickDismiss(true);
                }
            }, 4 * 1000);
            twoFingerGuideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }
        // updateView is an empty hook here; draft info is then bound to the model's real question
        // index.
        updateView();
        setDraftInfo(mPracticeModel.getRealQuestionIndex());
    }

    @Override
    public void showCompareAnswerDialog(Runnable okCall) {
        // Confirmation shown before a submit with an unfinished answer; the left button confirms
        // and the right one only closes the dialog.
        AiQViewCommonDialog TipsDialog = new AiQViewCommonDialog(getContext()).create("题目未作答完成，确定要提交吗？");
        TipsDialog.setHideImage(true);
        TipsDialog.setBtnTextView("确定", 0xFF0486FE, "取消", 0xFF0486FE);
        AiQViewCommonDialog finalHintDialog = TipsDialog;
        TipsDialog.setOnClickBtnListener(new AiQViewCommonDialog.OnClickBtnListener() {
            @Override
            public void onClickLeftBtn() {
                // The dialog is dismissed before okCall runs, so any screen that okCall opens is
                // not covered by this dialog.
                finalHintDialog.dismiss();
                okCall.run();
            }

            @Override
            public void onClickRightBtn() {
                finalHintDialog.dismiss();
            }
        });
        TipsDialog.show();
    }

    @Override
    protected QuestionInfoV2 getQuestionForDraftAtPosition(int pos) {
        // pos is ignored: the screen holds a single question, so any position resolves to the
        // model's current question, and null is returned before initView.
        if (null == mPracticeModel) {
            return null;
        }
        return mPracticeModel.getQuestion();
    }

    @Override
    protected IntPair getCurrentQuestionPosition() {
        // Pairs the real question index with the current sub-page index.
        return new IntPair(mPracticeModel.getRealQuestionIndex(), mPracticeModel.getSubPageIndex());
    }

    @Override
    public void onSubPagerChanged(int position, QuestionInfoV2 question, int subPagerPos) {
        mPresenter.onSubPagerChanged(subPagerPos);
    }


    @Override
    public void showSubmitAnalysis() {
        switchLoadingView(false);

        // The state is moved to analysis before the refresh, so the view redraws in analysis mode.
        // The self-check holder is then reset and hidden.
        mPracticeModel.getState().moveToAnalysis();
        getQuestionView().refreshView();
        mSelfCheckViewHolder.reset();
        mSelfCheckViewHolder.updateShowStatus(false);
    }

    @Override
    public void showInvalidAnswerDialog(Runnable okRunnable, Runnable cancelRunnable) {

        // This dialog cannot be cancelled by back or an outside touch, so the user must pick one
        // of the two buttons.
        AiQViewCommonDialog TipsDialog = new AiQViewCommonDialog(getContext()).create("好像写的不太认真哦");
        TipsDialog.setHideImage(true);
        TipsDialog.setCanceledOnTouchOutside(false);
        TipsDialog.setCancelable(false);
        TipsDialog.setBtnTextView("跳过", 0xFF368FFF, "重新作答", 0xFF999999);
        AiQViewCommonDialog finalHintDialog = TipsDialog;
        TipsDialog.setOnClickBtnListener(new AiQViewCommonDialog.OnClickBtnListener() {
            @Override
            public void onClickLeftBtn() {
                // Either runnable may be null and is then skipped; unlike the submit dialog, the
                // action runs before the dismiss.
                if (null != okRunnable)
                    okRunnable.run();
                finalHintDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                if (null != cancelRunnable)
                    cancelRunnable.run();
                finalHintDialog.dismiss();
            }
        });
        TipsDialog.show();

    }

    @Override
    public void showCollectInfo(boolean isCollect) {
        getQuestionView().setCollected(isCollect);
    }

    @Override
    public void showTimer(long timeInterval) {
        // The interval is formatted by QuestionContentHelper before it reaches the timer label.
        String text = QuestionContentHelper.convertTime(timeInterval);
        getQuestionView().setPracticeTimer(text);
    }

    /**
     * Left empty here, as are the hooks below it; subclasses can override them.
     */
    @Override
    public void showLoading(boolean showLoading) {
    }

    @Override
    public void onQuestionStateChanged(int position, QuestionInfoV2 questionInfo) {

    }

    @Override
    public void onSubQuestionStateChanged(int position, QuestionInfoV2 questionInfo, int stepIndex, UserAnswer answer) {

    }


    @Override
    public void updateView() {

    }

    @Override
    public void setSubPosition(int position) {

    }

    @Override
    public void onClickedAnalysisUseful(QuestionInfoV2 questionInfo, boolean useful) {
        // A null params object is still passed on to the feedback request below.
        BizCommonParams bizCommonParams = mPracticeModel.getBizCommonParams();
        if (null != bizCommonParams) {
            Logger2.debug(TAG, "jdoe xxxxxxxx inputBean = " + bizCommonParams.toString());
        }
        // Built lazily and reused until the next initView clears it. The host activity must be a
        // CommonActivity, or the cast fails.
        if (null == mAnalysisUsefulPresenter) {
            mAnalysisUsefulPresenter = new AnalysisUsefulPresenter((CommonActivity) getActivity(), mCompositeDisposable);
        }
        // useful is sent as 1 or 0, and the model's useful flag is updated only after the request
        // succeeds.
        mAnalysisUsefulPresenter.analysisFeedBack(bizCommonParams, useful ? 1 : 0, questionInfo,
                new AnalysisUsefulPresenter.OnAnalysisFeedBackListener() {
                    @Override
                    public void onAnalysisFeedBackSuccess() {
                        mPracticeModel.setUseful(useful);
                    }
                });
    }


    @Override
    public void onClickedAnalysisVideo(QuestionInfoV2 questionInfo) {

    }

    @Override
    public void onClickedQuestionAnalysisVideo(QuestionInfoV2 questionInfo) {
        BizCommonParams inputBean = mPracticeModel.getBizCommonParams();
        // Without common params no video screen is opened; without user info, phase and grade are
        // passed as null.
        if (inputBean == null) {
            return;
        }
        UserAccInfo userAccInfo = mPracticeModel.getUserAccInfo();
        String phaseCode = null;
        String gradeCode = null;
        if (null != userAccInfo) {
            phaseCode = userAccInfo.mPhaseCode;
            gradeCode = userAccInfo.mGradeCode;
        }
        QuestionAnalysisVideoStudyActivity.start(getContext(), questionInfo.getVideoBean(), inputBean,
                phaseCode, gradeCode);
    }

    @Override
    public void onClickedSimilar(int pos) {

    }

    @Override
    public void onClickPreview(int pos) {

    }

    @Override
    public void onClickCardExpand(boolean isExpand, int pos) {

    }

    @Override
    public void onClickWrongReason(int position, QuestionInfoV2 question) {
        // The shared WRONG_REASONS list is shown with -1 as the index argument; the chosen result
        // code is submitted along with this position and question.
        List<WrongReason> wrongReasons = WrongReasonManager.WRONG_REASONS;
        WrongReasonHelper wrongReasonHelper = new WrongReasonHelper((CommonActivity) getActivity());
        wrongReasonHelper.showWrongReasonDialog(wrongReasons, -1, new WrongReasonDialog.OnClickWrongReasonListener() {
            @Override
            public void onClickWrongReason(int resultCode) {
                // The source is read from the model when the reason is picked, not when the dialog
                // opens.
                int source = mPracticeModel.getSource();
                SubmitWrongReasonHelper submitWrongReasonHelper = new SubmitWrongReasonHelper((CommonActivity) getActivity(), source,
                        null);
                submitWrongReasonHelper.submitWrongReason(position, question, resultCode);
            }
        });
    }

    @Override
    public void onClickFeedback(int position, QuestionInfoV2 question) {
        FeedbackUtils.onFeedback(getContext(), question, mPracticeModel.getBizCommonParams());
    }

    @Override
    public void onClickCorrectResultFeedback(int pos, QuestionInfoV2 questionInfo) {

    }

    @Override
    public void onClickCollect(int pos, QuestionInfoV2 questionInfo, boolean isFavorite) {
        // The model flag changes before the collect request, so it holds the requested value even
        // if the request fails.
        mPracticeModel.setIsCollected(isFavorite);
        mCollectPresenter.onClickedCollect(pos, questionInfo, isFavorite);
    }

    @Override
    public void showQuestionCollectState(int pos, boolean favorite) {
        Context context = getContext();
        // A detached fragment has no context, and in that case both the toast and the view update
        // are skipped.
        if (null == context) {
            return;
        }
        ToastUtil.showCollectToast(context, favorite);
        getQuestionView().setCollected(favorite);
    }
}
