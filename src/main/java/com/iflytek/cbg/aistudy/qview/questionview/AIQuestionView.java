/*
 * Shows one question as a single screen: the question body sits in a scroll container and a
 * right-hand answer area sits beside it, with collect, feedback, preview, similar-question, timer
 * and audio controls around them. The views are inflated and the right-area callbacks are wired
 * once, in the constructors. initQuestion is the entry point for each question: it replaces the
 * content view holder made by the factory and re-initializes the right area. It also reapplies the
 * auto-recognize and touch-handler settings stored by earlier setter calls. The two holders reach
 * each other through this view: content scrolling and blank clicks go to the right area, and
 * sub-question switches and blank selection come back. Page appear and disappear events start or
 * stop audio and build the answer snapshot passed to mListener, while clicks go to IQComListener
 * and StatsUtil.
 */
package com.iflytek.cbg.aistudy.qview.questionview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.candidate.FillBlankCandidate;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qcomon.stat.StatsUtil;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.PopWinHelper;
import com.iflytek.cbg.aistudy.qview.QViewConfig;
import com.iflytek.cbg.aistudy.qview.QuestionDisplayState;
import com.iflytek.cbg.aistudy.qview.candidate.CandidatePopHelper;
import com.iflytek.cbg.aistudy.qview.candidate.ICandidateWordManger;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.cbg.aistudy.qview.questionview.audio.AudioPlayFragment;
import com.iflytek.cbg.aistudy.qview.questionview.autorecognize.IAutoRecognizeListener;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AIQuestionAnalysisViewHolder.IQuestionAnalysisListener;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AIRightAreaViewHolder;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AbstractAnswerAreaViewHolder;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AbstractQuestionContentViewHolder;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.CorrectFeedBackViewHolder;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.IClickCardExpand;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.MyAnswerTitleViewHolder;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.OnBuildAnswerSnapshotListener;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.QuestionContentViewHolderFactory;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.QuestionContentViewHolderListener;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.QuestionPlayViewHolder;
import com.iflytek.cbg.aistudy.qview.utils.ViewUtils;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.device.ListeningQuestionUtil;
import com.iflytek.ebg.aistudy.handwrite.view.plate.HandWritePlate;
import com.iflytek.ebg.aistudy.handwrite.view.scroll.CustomCursor;
import com.iflytek.ebg.aistudy.handwrite.view.scroll.HandWriteScrollView;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.offlinequestion.OfflineQuestionBean;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.FillBlank;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyBoardHelper;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder.LatexBitmaps;
import com.iflytek.framelib.utils.SPUtil;
import com.iflytek.framelib.utils.UIUtils;

/**
 * AI 出题作答统一题目View
 * 包括
 * 题目内容展示
 * 右侧的答题卡作答
 */
public class AIQuestionView extends FrameLayout implements IAIQuestionView, QuestionContentViewHolderListener {

    private static final String TAG = "AIQuestionView";

    /**
     * Shown by initQuestion only when the question has video, and hidden again when the right area
     * reports show type 1.
     */
    TextView mVideoTipsView;

    //题目内容
    private ScrollView mflQuestionContentContainer;

    //题目内容ViewHolder
    AbstractQuestionContentViewHolder mQuestionContentViewHolder;

    //右侧答题View内容展示
    private AIRightAreaViewHolder mRightAreaViewHolder;

    private TextView mTvCollect;
    private View mViewLineCollect;
    private TextView mTvFeedBack;
    private TextView mTvPracticeTimer;
    private TextView mTvDraft;//草稿本

    private TextView mPreviewTv;//预览题目

    private ImageView mSimilarView;//相似题

    /**
     * The play icon in use for the current question: either the common icon or the content
     * holder's hearing icon, or null when neither exists or the question has no audio URL.
     */
    protected ImageView mIvAudioPlay;//播放音频
    private QuestionPlayViewHolder mAudioPlayViewHolder;
    /**
     * True only when a non-listening question with audio uses the common icon; listening questions
     * and questions without audio leave it false, so they never auto-play.
     */
    protected boolean mSupportAutoAudioPlay;

    /**
     * May be null; each click handler checks it before forwarding, and some statistics are only
     * recorded when it is set.
     */
    IQComListener mQComListener;

    /**
     * Null until initQuestion runs; getQuestionId returns an empty string in that case, but
     * onQuestionPageAppear and the candidate-word paths dereference it directly.
     */
    QuestionInfoV2 mQuestion;
    /**
     * Read without a null check by autoPlayWhenAppear and canBuildAnswerSnapshot, so page appear
     * and disappear events assume initQuestion has already run.
     */
    private IAiQuestionState mQuestionStateModel;
    String mSubjectCode;
    private int mQuestionIndex;

    /**
     * Kept so that a content holder created later in initQuestion still receives the candidate
     * word manager, even when this listener was set first.
     */
    private IAutoRecognizeListener mAutoRecognizeListener;

    private AIQuestionViewListener mListener;

    private IAutoCheckListener mAutoCheckListener;

    /**
     * Stays null until setQViewConfig gets a non-null config; while null, supportShowFeedback
     * allows the feedback button.
     */
    private QViewConfig mQViewConfig;

    /**
     * Stored so each initQuestion can hand it to the right area again; it may be null.
     */
    private TouchEventHandler mTouchEventHandler;

    /**
     * Every constructor inflates the same themed layout through initViews, so the view works the
     * same from code or from XML.
     */
    public AIQuestionView(Context context) {
        super(context);
        initViews(context);
    }

    public AIQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AIQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public AIQuestionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Inflates with attachToRoot true, so findViewById resolves the children right away; the
     * layout resource comes from the theme config rather than a fixed id.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(AIQuestionThemeConfig.getInstance()
                .getQuestionViewLayoutResourceId(), this, true);
        mTvCollect = findViewById(R.id.tv_collect);
        mViewLineCollect = findViewById(R.id.line_collect);
        mTvFeedBack = findViewById(R.id.tv_feedback);
        mTvPracticeTimer = findViewById(R.id.tv_practice_timer);
        mVideoTipsView = findViewById(R.id.video_tips_tv);
        mTvDraft = findViewById(R.id.tv_draft);
        mPreviewTv = findViewById(R.id.preview_tv);
        ViewUtils.sexTextUnderline(mPreviewTv);//下划线
        mSimilarView = findViewById(R.id.iv_similar);
        mflQuestionContentContainer = findViewById(R.id.fl_question_content_container);
        // createRightArea runs inside the constructor, so a subclass override executes before that
        // subclass's own field initializers; the listeners below need this holder to exist.
        mRightAreaViewHolder = createRightArea(findViewById(R.id.cl_right), this);
        setupRightAreaListener();
    }

    /**
     * Registered once per view; each callback reads mQComListener, mSubjectCode and
     * mQuestionContentViewHolder when it fires, so values set later in initQuestion or the setters
     * are seen.
     */
    private void setupRightAreaListener() {
        mRightAreaViewHolder.setClickCardExpandListener((isExpand, keyboardHeight) -> {
            // Expand and collapse statistics are recorded only when a listener is present.
            if (mQComListener != null) {
                mQComListener.onClickCardExpand(isExpand, keyboardHeight);
                if (isExpand) {//展开
                    StatsUtil.clickAnswerBoardExpand(mSubjectCode);
                } else {//收起
                    StatsUtil.clickAnswerBoardClose(mSubjectCode);
                }
            }
        });

        // Both callbacks dereference mQuestionContentViewHolder, which is null until the first
        // initQuestion.
        mRightAreaViewHolder.setAnswerViewHolderListener(new AnswerViewHolderListener() {
            @Override
            public void onSwitchToSubQuestion(int index) {
                onAnswerSwitchToSubQuestion(index);
            }

            @Override
            public void onSelectBlankIndex(int index) {
                //更新题干选中的Index
                mQuestionContentViewHolder.selectBlankIndex(index);
            }
        });

        mRightAreaViewHolder.setShowTypeChangeListener(new AIRightAreaViewHolder.IShowTypeChangeListener() {
            @Override
            public void showType(int type) {
                // Only type 1 hides the video tip; any other type leaves its visibility unchanged.
                if (type == 1) {
                    mVideoTipsView.setVisibility(GONE);//隐藏视频提示
                }
            }
        });

        mRightAreaViewHolder.setListener(new AIRightAreaViewHolder.Listener() {
            @Override
            public void onAttachAnswerViewHolder(AbstractAnswerAreaViewHolder answerViewHolder) {
                // Links the new answer holder and the current content holder in both directions so
                // they can drive each other directly.
                answerViewHolder.attachQuestionContentViewHolder(mQuestionContentViewHolder);
                mQuestionContentViewHolder.attachAnswerViewHolder(answerViewHolder);
            }
        });

        mRightAreaViewHolder.setHandWriteScrollLiener(new HandWriteScrollView.IOnGuestureChangeLisener() {
            @Override
            public void onTowFingerScroll() {
                //埋点
                StatsUtil.twoFingerSroll(mSubjectCode);
            }
        });

        mRightAreaViewHolder.setHandlWrteToolsStatsCallback(new AIRightAreaViewHolder.IHandlWriteToolStatsCallback() {
            @Override
            public void onToolClick(int i) {
                processStatsCallback(i);
            }
        });

        mRightAreaViewHolder.setIDragActionResultListener(new CustomCursor.IDragActionResultListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd() {
                StatsUtil.useScroller(mSubjectCode);
            }
        });

        mRightAreaViewHolder.setErraserMoveEndLisener(new HandWritePlate.OnEraserMoveLisener() {
            @Override
            public void onEraserMoveEnd() {
                StatsUtil.clickPenEraser(mSubjectCode);
            }
        });
    }

    /**
     * Maps tool codes reported by the right area to statistics events; per the inline comments, 6
     * is undo and 5 is redo, and any code other than 1 and 3 through 8 records nothing.
     */
    final void processStatsCallback(int i) {
        switch (i) {
            case 8:
                StatsUtil.clickKeyboard(mSubjectCode);//埋点
                break;
            case 3:
                StatsUtil.clickHanderWriter(mSubjectCode);//埋点
                break;
            case 1:
                StatsUtil.clickTakePhoto(mSubjectCode);//埋点
                break;
            case 4:
                StatsUtil.clickClearContent(mSubjectCode);//埋点
                break;
            case 6:
                StatsUtil.userClickFallback(mSubjectCode);//撤销
                break;
            case 5:
                StatsUtil.userClickResume(mSubjectCode);//恢复
                break;
            case 7:
                StatsUtil.clickEraser(mSubjectCode);//埋点
                break;
        }
    }

    public String getQuestionId() {
        return mQuestion != null ? mQuestion.getId() : "";
    }

    /**
     * Overridable factory for the right-area holder; it is called from initViews during
     * construction, with the cl_right layout and this view as parent.
     */
    protected AIRightAreaViewHolder createRightArea(ConstraintLayout rootView, ViewGroup parent) {
        return new AIRightAreaViewHolder(rootView, parent);
    }

    public void setKeyboardHelper(KeyBoardHelper keyBoardHelper) {
        mRightAreaViewHolder.setKeyBoardHelper(keyBoardHelper);
    }

    //入口方法
    public void initQuestion(QuestionInfoV2 questionInfo,
                             IAiQuestionState questionStateModel,
                             int index,
                             String subjectCode) {
        // Can be called again for a new question; the listeners below are replaced each time and
        // capture this call's index.
        mQuestionIndex = index;
        this.mQuestion = questionInfo;
        this.mQuestionStateModel = questionStateModel;
        this.mSubjectCode = subjectCode;
        // A ScrollView accepts only one direct child, so the previous holder's root must be
        // removed before the new one is added.
        if (mQuestionContentViewHolder != null) {
            mflQuestionContentContainer.removeView(mQuestionContentViewHolder.getRootView());
        }
        //初始化题目面板
        mQuestionContentViewHolder = QuestionContentViewHolderFactory.create(getContext(), questionInfo,
                questionStateModel, index, subjectCode);
        // The candidate word manager is set before the holder's own initQuestion so that
        // initialization already has it.
        if (mAutoRecognizeListener != null) {
            mQuestionContentViewHolder.setCandidateWordManger(mAutoRecognizeListener.getCandicateWordManager());
        }
        mQuestionContentViewHolder.initQuestion(questionInfo, questionStateModel, index, subjectCode);

        // This view becomes the content holder's listener, receiving onScrollToSubQuestion and
        // onClickFillBlank.
        mQuestionContentViewHolder.setListener(this);
        mflQuestionContentContainer.addView(mQuestionContentViewHolder.getRootView());

        // Runs after mQuestionContentViewHolder is replaced, so right-area callbacks that read
        // that field reach the new content holder.
        mRightAreaViewHolder.initQuestion(questionInfo, questionStateModel, subjectCode, index, 0);

        // Reapplies the handler stored by setTouchEventHandler, which may still be null.
        mRightAreaViewHolder.setTouchEventHandler(mTouchEventHandler);

        // questionInfo must be non-null here because hasVideo is called on it without a check.
        mVideoTipsView.setVisibility(mQuestion.hasVideo() ? VISIBLE : GONE);

        // Must come after the content holder exists, because the entry setup asks that holder for
        // its hearing icon and audio theme.
        setupAudioPlayEntry(questionInfo);

        mTvCollect.setOnClickListener(v -> {
            // The selection state flips first, and the new state (!selected) is what the listener
            // receives; for example, an unselected star becomes selected and onClickCollect gets
            // true.
            boolean selected = mTvCollect.isSelected();
            StatsUtil.useClickCollect(mSubjectCode);//收藏功能埋点
            mTvCollect.setSelected(!selected);
            if (mQComListener != null) {
                mQComListener.onClickCollect(index, this.mQuestion, !selected);
                //PopWindow提醒处理
                PopWinHelper helper = new PopWinHelper(getContext());
                // The reminder pop only appears when a listener exists and PopWinHelper allows key
                // 1001.
                if (helper.isAllowShow(1001)) {
                    helper.showAiCheckPop(mTvCollect, 1001);
                }
            }
        });

        mRightAreaViewHolder.setMarkWrongReasonListener(new MyAnswerTitleViewHolder.OnClickMarkWrongReasonListener() {
            @Override
            public void onClickMarkWrongReason() {
                if (mQComListener != null) {
                    mQComListener.onClickWrongReason(index, AIQuestionView.this.mQuestion);
                }
            }

            @Override
            public void onClickCorrectFeedback() {
                if (mQComListener != null) {
                    mQComListener.onClickCorrectResultFeedback(index, AIQuestionView.this.mQuestion);
                }
            }
        });

        // The confirm click records statistics only when a listener is set, while a plain click on
        // the feedback view always records its statistic.
        mRightAreaViewHolder.setCorrectFeedBackListener(new CorrectFeedBackViewHolder.OnClickCorrectFeedBackListener() {
            @Override
            public void onClickCorrectFeedback() {
                if (mQComListener != null) {
                    mQComListener.onClickCorrectResultFeedback(index, AIQuestionView.this.mQuestion);
                    StatsUtil.clickXiaoFeiFeiConfirm(mSubjectCode, AIQuestionView.this.mQuestion.getCategoryCode());
                }
            }

            @Override
            public void onCorrectFeedBackViewClick() {
                StatsUtil.clickXiaoFeiFei(mSubjectCode, AIQuestionView.this.mQuestion.getCategoryCode());
            }
        });

        // Each new question starts uncollected; callers restore the real state with setCollected
        // after initQuestion.
        mTvCollect.setSelected(false);

        mTvFeedBack.setOnClickListener(v -> {
            if (mQComListener != null) {
                mQComListener.onClickFeedback(index, this.mQuestion);
            }
        });
        // Recomputed per question because supportShowFeedback depends on the question's runtime
        // type.
        mTvFeedBack.setVisibility(supportShowFeedback() ? VISIBLE : GONE);

        mPreviewTv.setOnClickListener(v -> {
            if (mQComListener != null) {
                mQComListener.onClickPreview(index);
            }
        });

        mSimilarView.setOnClickListener(v -> {
            if (mQComListener != null) {
                mQComListener.onClickedSimilar(index);
            }
        });
    }

    /**
     * Ignores null views, since the layout or the content holder may not provide both audio icons.
     */
    protected void updateViewVisibilty(View view, int visible) {
        if (view == null) {
            return;
        }
        view.setVisibility(visible);
    }

    /**
     * Chooses one play icon. With no icons, or with no audio URL, mIvAudioPlay becomes null and
     * any icons present are hidden. A listening question with audio shows only the hearing icon
     * and disables auto-play. Any other question with audio shows only the common icon and enables
     * auto-play.
     */
    private void initAudioPlayEntryView(QuestionInfoV2 question) {
        ImageView commonAudioPlayView = findViewById(R.id.iv_audio_play);
        ImageView hearAudioView = mQuestionContentViewHolder.getHearingEntryView();
        if (commonAudioPlayView == null && hearAudioView == null) {
            mIvAudioPlay = null;
            return;
        } else {
            if (!ListeningQuestionUtil.hasAudioUrl(question)) {
                updateViewVisibilty(commonAudioPlayView, GONE);
                updateViewVisibilty(hearAudioView, GONE);
                mIvAudioPlay = null;
                return;
            }
            if (ListeningQuestionUtil.isListeningQuestion(question)) {
                updateViewVisibilty(commonAudioPlayView, GONE);
                updateViewVisibilty(hearAudioView, VISIBLE);
                mIvAudioPlay = hearAudioView;
                mSupportAutoAudioPlay = false;
            } else {
                updateViewVisibilty(commonAudioPlayView, VISIBLE);
                updateViewVisibilty(hearAudioView, GONE);
                mIvAudioPlay = commonAudioPlayView;
                mSupportAutoAudioPlay = true;
            }
        }
    }

    /**
     * A new play holder is built for each question, all sharing the play context from
     * AudioPlayFragment; with no icon, the holder and auto-play flag are cleared so later appear
     * and disappear calls do nothing.
     */
    protected void setupAudioPlayEntry(QuestionInfoV2 questionInfo) {
        initAudioPlayEntryView(questionInfo);
        if (mIvAudioPlay == null) {
            mAudioPlayViewHolder = null;
            mSupportAutoAudioPlay = false;
            return;
        }
        mAudioPlayViewHolder = new QuestionPlayViewHolder(mIvAudioPlay, questionInfo,
                AudioPlayFragment.getSharePlayContext(getContext()), mQuestionContentViewHolder.getAudioPlayThemeConfig());
    }

    //自动播放音频
    private void autoPlayWhenAppear() {
        // Checks run in order: report page, auto-play support, already-checked state, then whether
        // a play holder exists; any failing check skips playback.
        if (inReportPage()) {//报告页面不自动播放
            return;
        }
        if (!mSupportAutoAudioPlay) {
            return;
        }
        if (mQuestionStateModel.isChecked()) {//对于已经作答过的题，不自动播放
            return;
        }
        if (mAudioPlayViewHolder != null) {
            mAudioPlayViewHolder.autoPlay();
        }
    }

    /**
     * Stops on every disappear, whether or not playback was started automatically.
     */
    private void autoStopPlayWhenDisappear() {
        if (mAudioPlayViewHolder != null) {
            mAudioPlayViewHolder.stop();
        }
    }

    public void setTouchModeConfig(IHandWriteTouchModeConfig mTouchModeConfig) {
        mRightAreaViewHolder.setTouchModeConfig(mTouchModeConfig);
    }

    //设置AI相关变化
    public void setAutoRecognizeListener(IAutoRecognizeListener autoRecognizeListener) {
        // Stored as well as forwarded, so a content holder built later by initQuestion also gets
        // the candidate manager; a null listener is passed to the right area but not to the
        // content holder.
        this.mAutoRecognizeListener = autoRecognizeListener;
        mRightAreaViewHolder.setAutoRecognizeListener(autoRecognizeListener);
        if (mQuestionContentViewHolder != null && autoRecognizeListener != null) {
            mQuestionContentViewHolder.setCandidateWordManger(autoRecognizeListener.getCandicateWordManager());
        }
    }

    /**
     * A null config is ignored and the previous one stays in effect.
     */
    public void setQViewConfig(QViewConfig mQViewConfig) {
        if (mQViewConfig == null) {
            return;
        }
        this.mQViewConfig = mQViewConfig;
        //预览显示
        showPreview(mQViewConfig);

        if (mQuestionContentViewHolder != null) {
            mQuestionContentViewHolder.setQViewConfig(mQViewConfig);
        }

        if (mRightAreaViewHolder != null) {
            mRightAreaViewHolder.setQViewConfig(mQViewConfig);
        }

        // The similar-question icon and the preview text are only ever made visible here, never
        // hidden again, while the collect views follow mShowCollect in both directions.
        if (mSimilarView != null && mQViewConfig.mShowSimilarView) {
            mSimilarView.setVisibility(VISIBLE);
        }

        if (mViewLineCollect != null) {
            mViewLineCollect.setVisibility(mQViewConfig.mShowCollect ? VISIBLE : GONE);
        }
        if (mTvCollect != null) {
            mTvCollect.setVisibility(mQViewConfig.mShowCollect ? VISIBLE : GONE);
        }

        if (mTvFeedBack != null) {
            mTvFeedBack.setVisibility(supportShowFeedback() ? VISIBLE : GONE);
        }
    }

    /**
     * Feedback is shown when there is no config or the config enables it, and the question is not
     * an OfflineQuestionBean; for example, a null config with an offline question gives false.
     */
    private boolean supportShowFeedback() {
        if (mQViewConfig == null || mQViewConfig.mShowErrorFeedback) {
            if (mQuestion == null || !(mQuestion instanceof OfflineQuestionBean)) {
                return true;
            }
        }
        return false;
    }

    private void showPreview(QViewConfig config) {
        if (config.mShowPreviewView) {
            if (mPreviewTv != null) {
                mPreviewTv.setVisibility(VISIBLE);
            }
        }
    }

    //是否支持纠错反馈
    public void setSupportCorrectFeedback(boolean supportCorrectFeedback) {
        // These methods check for null even though the right-area holder is created in the
        // constructor.
        if (mRightAreaViewHolder != null) {
            mRightAreaViewHolder.setSupportCorrectFeedback(supportCorrectFeedback);
        }
    }

    public boolean isSupportCorrectFeedback() {
        if (mRightAreaViewHolder != null) {
            return mRightAreaViewHolder.isSupportCorrectFeedback();
        }
        return false;
    }

    //纠错反馈控件是否可见
    public void updateCorrectFeedbackView(boolean isCorrectFeedbackVisible) {
        if (mRightAreaViewHolder != null) {
            mRightAreaViewHolder.updateCorrectFeedbackView(isCorrectFeedbackVisible);
        }
    }

    public boolean isInAnalysisMode() {
        if (mRightAreaViewHolder != null) {
            return mRightAreaViewHolder.isInAnalysisMode();
        }
        return false;
    }

    public void setHasCorrectFeedback(boolean hasCorrectFeedback) {
        if (mRightAreaViewHolder != null) {
            mRightAreaViewHolder.setHasCorrectFeedback(hasCorrectFeedback);
        }
    }

    public void setCorrectFeedbackViewClickable(boolean isClickable) {
        if (mRightAreaViewHolder != null) {
            mRightAreaViewHolder.setCorrectFeedbackViewClickable(isClickable);
        }
    }

    //刷新当前的View状态
    public void refreshView() {
        // Order matters: the answer view updates first, then the content holder's analysis mode
        // follows the right area's needShowAnalysisMode, then touch handling is synced to the new
        // mode.
        mRightAreaViewHolder.updateAnswerView();
        mQuestionContentViewHolder.showAnalysisMode(mRightAreaViewHolder.needShowAnalysisMode());
        mRightAreaViewHolder.syncTouchEventHandlerMode();
    }

    /**
     * Returns an empty string when there is no right area; otherwise it returns whatever the right
     * area's guide call returns.
     */
    public String showTwoFingerGuide() {
        if (mRightAreaViewHolder != null) {
            return mRightAreaViewHolder.showTwoFingerGuide();
        }
        return "";
    }

    public void setQComListener(IQComListener qComListener) {
        this.mQComListener = qComListener;
    }

    /**
     * Overrides the false state set by initQuestion, so it should be called after it.
     */
    public void setCollected(boolean collected) {
        mTvCollect.setSelected(collected);
    }

    public void setPracticeTimer(String practiceTime) {
        mTvPracticeTimer.setText(practiceTime);
    }

    public void setAnalysisViewListener(IQuestionAnalysisListener listener) {
        mRightAreaViewHolder.setAnalysisViewListener(listener);
    }

    public void setUsefulStatus(int useful) {
        mRightAreaViewHolder.setUsefulStatus(useful);
    }

    public void setTouchEventHandler(TouchEventHandler touchEventHandler) {
        this.mTouchEventHandler = touchEventHandler;
        if (mRightAreaViewHolder != null) {
            mRightAreaViewHolder.setTouchEventHandler(touchEventHandler);
        }
    }

    public void setShowPracticeTimeView(boolean show) {
        mTvPracticeTimer.setVisibility(show ? VISIBLE : GONE);
    }

    public AnswerSnapshot getAnswerSnapshot() {
        return mRightAreaViewHolder.getAnswerSnapshot();
    }

    /**
     * Delegates to the right area, which decides whether a snapshot is actually needed.
     */
    public void buildAnswerSnapshotIfNeed() {
        mRightAreaViewHolder.buildAnswerSnapshotIfNeed();
    }

    public void setListener(AIQuestionViewListener listener) {
        this.mListener = listener;
    }

    public void setAutoCheckListener(IAutoCheckListener autoCheckListener) {
        this.mAutoCheckListener = autoCheckListener;
        if (mRightAreaViewHolder != null) {
            mRightAreaViewHolder.setAutoCheckListener(autoCheckListener);
        }
    }

    public void setBuildAnswerSnapshotListener(OnBuildAnswerSnapshotListener buildAnswerSnapshotListener) {
        if (mRightAreaViewHolder != null) {
            mRightAreaViewHolder.setBuildAnswerSnapshotListener(buildAnswerSnapshotListener);
        }
    }

    /******************************************************************
     *
     * QuestionContentViewHolderListener
     *
     *******************************************************************/

    @Override
    public void onScrollToSubQuestion(int index) {
        // When the content view scrolls to a sub-question, the right area switches to the matching
        // answer.
        mRightAreaViewHolder.switchToSubQuestionIndex(index);
    }

    /**
     * Returns null when no auto-recognize listener was set, and every caller checks for this.
     */
    private ICandidateWordManger getCandidateWordManager() {
        if (null == mAutoRecognizeListener) {
            return null;
        }
        return mAutoRecognizeListener.getCandicateWordManager();
    }

    @Override
    public void onClickFillBlank(FillBlank fillBlank) {
        // The right area switches to the tapped blank first; then a candidate-word popup may
        // appear for that blank.
        mRightAreaViewHolder.switchToFillBlank(fillBlank.getBlankIndex());

        showCandidateWord(fillBlank);
    }

    /**
     * 显示预选词
     *
     * @param fillBlank
     */
    private void showCandidateWord(FillBlank fillBlank) {
        // The popup needs a manager, a stored candidate with a non-empty word list, and the
        // key_show_candidate_anim flag already true. That flag is only set after the hint
        // animation in showLatex, so the popup never appears before the hint has been shown once.
        ICandidateWordManger candidateWordManger = getCandidateWordManager();
        if (candidateWordManger == null) {
            Logger2.d(TAG, "onClickFillBlank() | mCandidateWordManger is null,and return ");
            return;
        }
        if (!candidateWordManger.isHasCandidateWord(mQuestion.getId(), fillBlank.getBlankIndex())) {
            return;
        }
        FillBlankCandidate candidateWord = candidateWordManger.queryCandidateWord(mQuestion.getId(), fillBlank.getBlankIndex());
        if (candidateWord == null || ListUtils2.isEmpty(candidateWord.mCandidateWord)) {
            return;
        }

        if (!SPUtil.getBoolean("key_show_candidate_anim", false)) {
            return;
        }

        CandidatePopHelper candidatePopHelper = new CandidatePopHelper();
        candidatePopHelper.showCandidatePop(getContext(), mflQuestionContentContainer, fillBlank.getRect(),
                candidateWord);
        //预选词展示埋点
        StatsUtil.clickRecomendResult(mSubjectCode);

        // Captured so that picking the word already on display can be told apart from picking a
        // different one.
        final int showTextIndex = candidateWord.mShowTextIndex;

        // Picking a different candidate than the one shown invalidates the answer snapshot; the
        // chosen word is written into the blank either way.
        candidatePopHelper.setListener((candidateIndex, word) -> {
            if (candidateIndex != showTextIndex) {
                onFillBlankValueChanged();
            }
            updateText(fillBlank.getBlankIndex(), candidateIndex, word);

            //选中预选词埋点
            candidatePopHelper.setIStatsCallback(new CandidatePopHelper.IStatsCallback() {
                @Override
                public void onClickWord() {
                }

                @Override
                public void onSelectWord(int index, String choseResult, String word) {
                    StatsUtil.chooseRecomendResult(mSubjectCode, index, choseResult, word);
                }
            });
        });
    }

    /**
     * 结果改变
     */
    private void onFillBlankValueChanged() {
        //重置答题快照
        mRightAreaViewHolder.resetAnswerSnapshot();
    }

    /**
     * 更新文字
     */
    private void updateText(int blankIndex, int candidateIndex, String word) {
        // Renders the chosen word as a LaTeX drawable and writes it through showLatex, the same
        // path used for other blank answers, then saves the chosen index in the candidate manager.
        Logger2.d(TAG, "updateText()) blankIndex =" + blankIndex + "blankIndex =" + blankIndex + "word =" + word);
        int colorWord = Color.parseColor("#7CB1EE");
        BitmapDrawable drawableHand = LatexBitmaps.createLatexDrawable(UIUtils.getAppContext(), word,
                18, colorWord);
        showLatex(mQuestion, blankIndex, word, drawableHand);

        ICandidateWordManger candidateWordManger = getCandidateWordManager();
        if (candidateWordManger != null) {
            candidateWordManger.updateCandidateWord(mQuestion.getId(), blankIndex, candidateIndex);
        }
    }

    /**
     * Checks only the display state at index 0; in analysis, checked or pre-self-check state no
     * snapshot is built, and any other state allows one.
     */
    private boolean canBuildAnswerSnapshot() {
        QuestionDisplayState displayState = mQuestionStateModel.getState(0);
        if (displayState == QuestionDisplayState.STATE_ANALYSIS ||
                displayState == QuestionDisplayState.STATE_CHECKED ||
                displayState == QuestionDisplayState.STATE_PRE_SELFCHECK) {
            return false;
        }
        return true;
    }

    /******************************************************************
     *
     * AnswerViewHolderListener
     *
     *******************************************************************/

    public void onAnswerSwitchToSubQuestion(int index) {
        // The right area's sub-question switch is mirrored into the question content.
        mQuestionContentViewHolder.switchToSubQuestion(index);
    }


    //对外暴露的方法
    @Override
    public void onQuestionPageAppear() {
        // Dereferences mQuestion, so this must follow initQuestion.
        Logger2.d(TAG, "question id = " + mQuestion.getId());
        autoPlayWhenAppear();
        mRightAreaViewHolder.onQuestionViewDidAppear();
    }

    @Override
    public void onQuestionPageDisappear() {
        // Audio is stopped before the snapshot check, so it stops even when no snapshot is built.
        autoStopPlayWhenDisappear();
        if (!canBuildAnswerSnapshot()) {
            return;
        }
        // The snapshot is built before the listener reads it, so the listener receives the state
        // at the moment the page left.
        mRightAreaViewHolder.buildAnswerSnapshotIfNeed();
        if (mListener != null) {
            Logger2.d(TAG, "onAnswerSnapshotBuildFinish");
            mListener.onAnswerSnapshotBuildFinish(mRightAreaViewHolder.getAnswerSnapshot());
        }
    }

    /**
     * 显示latex公式
     *
     * @param quesInfo
     * @param blankIndex
     * @param uniq
     * @param latexDrawable
     */
    public void showLatex(QuestionInfoV2 quesInfo, int blankIndex, String uniq, Drawable latexDrawable) {
        // An empty value for a blank also deletes its stored candidate word. While the hint
        // animation has never been shown and the blank has a candidate, a fill-blank listener is
        // installed that plays the hint on the next tap. The drawable is always passed on to the
        // content holder.
        Logger2.d(TAG, "showLatex: ");
        ICandidateWordManger candidateWordManger = getCandidateWordManager();
        if (TextUtils.isEmpty(uniq) && candidateWordManger != null) {
            candidateWordManger.deleteCandidateWord(quesInfo.getId(), blankIndex);
        }

        //预选词动画未展示过且有预选词时
        if (!SPUtil.getBoolean("key_show_candidate_anim", false)) {
            if (candidateWordManger != null && candidateWordManger.isHasCandidateWord(quesInfo.getId(), blankIndex)) {
                //设置填空点击监听，
                mQuestionContentViewHolder.setFillBlankListener(rect -> {
                    CandidatePopHelper candidatePopHelper = new CandidatePopHelper();
                    // The flag is saved before the animation starts, so the hint is shown once and
                    // later taps go to the candidate popup in showCandidateWord.
                    SPUtil.putBoolean("key_show_candidate_anim", true);
                    candidatePopHelper.showAnimPop(getContext(), mflQuestionContentContainer, rect);
                });
            }
        }

        mQuestionContentViewHolder.showLatex(quesInfo, blankIndex, uniq, latexDrawable);
    }

    /**
     * Hook for subclasses; returning true stops automatic audio playback when the page appears.
     */
    protected boolean inReportPage() {
        return false;
    }

    /**
     * Receives the question-level actions of this view; onClickCardExpand comes from
     * IClickCardExpand and is called when the answer card expands or collapses.
     */
    public interface IQComListener extends IClickCardExpand {

        /**
         * 收藏按钮点击
         *
         * @param index
         * @param questionInfo
         */
        void onClickCollect(int index, QuestionInfoV2 questionInfo, boolean selected);

        /**
         * 点击标记错误原因
         * @param index
         * @param questionInfo
         */
        void onClickWrongReason(int index, QuestionInfoV2 questionInfo);

        /**
         * 点击  命题纠错
         * @param index
         * @param questionInfo
         */
        void onClickFeedback(int index, QuestionInfoV2 questionInfo);

        /** 点击预览题目*/
        void onClickPreview(int index);

        /** 点击相似题*/
        void onClickedSimilar(int index);

        /** 点击小飞飞图标上报纠错结果 */
        void onClickCorrectResultFeedback(int questionIndex, QuestionInfoV2 question);
    }

}
