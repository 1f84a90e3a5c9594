/*
 * Coordinates the right-hand question area: the answer area, the analysis panel, the "my answer"
 * title, the correction-feedback card and the handwriting toolbar. initQuestion swaps in new
 * answer and analysis view holders built by factories for each question. It applies the listeners
 * and configs stored earlier by the setters, then builds the toolbar. updateAnswerView maps the
 * state model's display state at index 0 to a ShowType and switches visibility, scrolling, title
 * and cursor to match. Most setters only store a value for the next initQuestion, while some also
 * forward it to existing holders. Methods that dereference the state model or answer holder
 * without a check need initQuestion to have run first.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QViewConfig;
import com.iflytek.cbg.aistudy.qview.QuestionDisplayState;
import com.iflytek.cbg.aistudy.qview.questionview.AnswerViewHolderListener;
import com.iflytek.cbg.aistudy.qview.questionview.IAutoCheckListener;
import com.iflytek.cbg.aistudy.qview.questionview.IHandWriteTouchModeConfig;
import com.iflytek.cbg.aistudy.qview.questionview.TouchEventHandler;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.cbg.aistudy.qview.questionview.autorecognize.IAutoRecognizeListener;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.analysis.AbstraceAnalysisViewHolder;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.analysis.AnalysisViewHolderFactory;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.ebg.aistudy.handwrite.view.plate.HandWritePlate;
import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;
import com.iflytek.ebg.aistudy.handwrite.view.scroll.CustomCursor;
import com.iflytek.ebg.aistudy.handwrite.view.scroll.HandWriteScrollView;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyBoardHelper;

import java.lang.reflect.Constructor;

/**
 * 作为右侧区域的父控件（题目主体、题目解析、手写工具条），根据情况控制
 */
public class AIRightAreaViewHolder {
    /**
     * Log tag used by the layout-change listener.
     */
    private static final String TAG = "AIRightAreaViewHolder";

    private ConstraintLayout mRootView;

    /**
     * Looked up in the outer view passed to the constructor rather than in the area root. It is
     * rebound to each new answer holder's scroll view in initQuestion.
     */
    CustomCursor mCustomCursor;
    /**
     * Null until setupHandwriteTool builds a toolbar; on a report page, or when the holder offers
     * no tool listener, the previous value is kept.
     */
    HandwriteToolViewHolder mHandwriteToolViewHolder;
    HandWriteScrollView mScrollView;

    /**
     * Replaced on every initQuestion and null before the first call; most callbacks below read
     * this field at call time, so they act on the current question's holder.
     */
    AbstractAnswerAreaViewHolder mAnswerViewHolder;

    /**
     * Only written while correction feedback is supported; a value of true makes
     * getCorrectFeedbackEntryStatus return 2.
     */
    private boolean mHasCorrectFeedback;
    /**
     * Caller-set switch that forms one of the five conditions in isSupportCorrectFeedback.
     */
    private boolean mSupportCorrectFeedback;

    /**
     * 我的答案title,包括正确错误的显示
     */
    private MyAnswerTitleViewHolder mMyAnswerTitleViewHolder;
    /**
     * 订正交互区域
     */
    private CorrectFeedBackViewHolder mCorrectFeedBackViewHolder;

    /**
     * 答案区域容器
     */
    private FrameLayout mFlAnswerStyleContainer;
    /**
     * 手写工具容器
     */
    private FrameLayout mFlHandToolContainer;
    /**
     * 解析内容容器,
     */
    private FrameLayout mAnalysisContainerView;

    /**
     * Receives toolbar action codes after the answer holder has handled them; eraser selection is
     * reported with code 7.
     */
    IHandlWriteToolStatsCallback mHandlWrteToolsStatsCallback;

    private AbstraceAnalysisViewHolder mAnalysisViewHolder;

    private IShowTypeChangeListener mIShowTypeChangeListener;

    /**
     * 当前题目的状态model
     */
    private IAiQuestionState mQuestionStateModel;
    /**
     * Read by the auto self-check query and by the keyboard decision in setupHandwriteTool.
     */
    private QuestionInfoV2 mQuestion;
    private AIQuestionAnalysisViewHolder.IQuestionAnalysisListener mAnalysisListener;

    /**
     * Handed only to fill-blank answer holders, both on set and in initQuestion.
     */
    private IClickCardExpand mClickCardExpandListener;

    /**
     * Forwarded to toolbar and answer holder; onQuestionViewDidAppear calls it without a null
     * check whenever an answer holder exists.
     */
    private IHandWriteTouchModeConfig mTouchModeConfig;
    private TouchEventHandler mTouchEventHandler;
    private HandWriteScrollView.IOnGuestureChangeLisener mOnGuestureChangeLisener;

    private AnswerViewHolderListener mAnswerViewHolderListener;

    private Listener mListener;

    private KeyBoardHelper mKeyBoardHelper;

    private IAutoRecognizeListener mAutoRecognizeListener;

    private HandWritePlate.OnEraserMoveLisener mEraserMoveLisener;

    private CustomCursor.IDragActionResultListener mIDragActionResultListener;

    /**
     * Null means defaults: the wrong-note mark is not hidden and the analysis holder keeps its own
     * config.
     */
    private QViewConfig mViewConfig;
    OnBuildAnswerSnapshotListener mBuildAnswerSnapshotListener;
    private IAutoCheckListener mAutoCheckListener;
    /**
     * 首次布局后把滚动容器高度通知给答题区域
     */
    View.OnLayoutChangeListener mLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int l, int t, int r, int b, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removing first keeps later layout passes from re-sending the height; initQuestion
            // re-adds it for the next question.
            mScrollView.removeOnLayoutChangeListener(mLayoutChangeListener);
            Logger2.log(TAG, "onLayoutChange = " + mScrollView.getHeight());
            if (mAnswerViewHolder != null) {
                mAnswerViewHolder.notifyContainerViewHeight(mScrollView.getHeight());
            }
        }
    };

    /**
     * Uses two roots: the area containers, scroll view, title and correction views come from the
     * first, the custom cursor from the second. Multi-pointer scrolling starts off, and the title
     * and correction card start hidden until showAnalysisMode turns them on.
     */
    public AIRightAreaViewHolder(ConstraintLayout mRootView, ViewGroup rootView) {
        this.mRootView = mRootView;
        mFlAnswerStyleContainer = mRootView.findViewById(R.id.fl_answer_style_container);
        mFlHandToolContainer = mRootView.findViewById(R.id.fl_hand_tool_container);
        mAnalysisContainerView = mRootView.findViewById(R.id.fl_analysis_container);
        this.mCustomCursor = rootView.findViewById(R.id.custom_cursor);
        this.mScrollView = mRootView.findViewById(R.id.sv_container);
        mScrollView.setSupportMultiPointerScroll(false);

        mMyAnswerTitleViewHolder = new MyAnswerTitleViewHolder(mRootView.findViewById(R.id.view_my_answer_title));
        mMyAnswerTitleViewHolder.setVisibility(View.GONE);

        mCorrectFeedBackViewHolder = new CorrectFeedBackViewHolder(mRootView.findViewById(R.id.view_correct_feedback));
        mCorrectFeedBackViewHolder.setVisibility(View.GONE);
    }

    public void setMarkWrongReasonListener(MyAnswerTitleViewHolder.OnClickMarkWrongReasonListener listener) {
        mMyAnswerTitleViewHolder.setListener(listener);
    }

    public void setCorrectFeedBackListener(CorrectFeedBackViewHolder.OnClickCorrectFeedBackListener listener) {
        mCorrectFeedBackViewHolder.setListener(listener);
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    public interface Listener {
        /**
         * 发现答题Vh
         */
        void onAttachAnswerViewHolder(AbstractAnswerAreaViewHolder answerViewHolder);
    }

    /**
     * The "no answer" result is only shown for single- and multiple-option holders; for other
     * types an unanswered checked question shows no result.
     */
    private boolean canShowNoAnswerInTitleArea() {
        return isOptionQuestion();
    }

    private boolean isOptionQuestion() {
        return mAnswerViewHolder instanceof OptionAnswerAreaViewHolder
                || mAnswerViewHolder instanceof MultiOptionAnswerAreaViewHolder;
    }

    public void setAutoCheckListener(IAutoCheckListener autoCheckListener) {
        this.mAutoCheckListener = autoCheckListener;
    }

    public void setBuildAnswerSnapshotListener(OnBuildAnswerSnapshotListener buildAnswerSnapshotListener) {
        this.mBuildAnswerSnapshotListener = buildAnswerSnapshotListener;
    }

    /**
     * Description: 更新标题状态
     */
    private void updateMyAnswerTitleStatus() {
        // Picks the title result from the state model. Unchecked gives NOT_SHOW_RESULT. Checked
        // and unanswered gives SHOW_NO_ANSWER or nothing. Checked and answered gives right, half
        // right or wrong, in that priority. For example, an answered, checked question that is not
        // all right but half right shows SHOW_HALF_RIGHT.
        if (mQuestionStateModel == null) {
            return;
        }

        // Support depends on the current state, so the card's flag is refreshed on every title
        // update.
        mCorrectFeedBackViewHolder.setSupportCorrectFeedback(isSupportCorrectFeedback());

        if (!mQuestionStateModel.isChecked()) {
            mMyAnswerTitleViewHolder.showResult(MyAnswerTitleViewHolder.ShowResultType.NOT_SHOW_RESULT, false);
        } else {
            // 根据判题结果显示title
            int status;
            if (!mQuestionStateModel.isAnswered()) {
                // 未作答
                status = canShowNoAnswerInTitleArea() ? MyAnswerTitleViewHolder.ShowResultType.SHOW_NO_ANSWER : MyAnswerTitleViewHolder.ShowResultType.NOT_SHOW_RESULT;
            } else {
                // 作答了，根据对错显示错误类型
                if (mQuestionStateModel.isAllRight()) {
                    status = MyAnswerTitleViewHolder.ShowResultType.SHOW_ANSWER_RIGHT;
                } else if (mQuestionStateModel.isHalfRight()) {
                    status = MyAnswerTitleViewHolder.ShowResultType.SHOW_HALF_RIGHT;
                } else {
                    status = MyAnswerTitleViewHolder.ShowResultType.SHOW_ANSWER_WRONG;
                }
            }
            // 是否显示错误类型icon
            boolean showWrongIcon = (isInReportPage() || mQuestionStateModel.hasInsertedRecord()) && !isConfigHideWrongNoteMark();
            mMyAnswerTitleViewHolder.showResult(status, showWrongIcon);
        }

        // The card's inner area follows the same support check, so it is gone whenever any support
        // condition fails.
        int visibility = isSupportCorrectFeedback() ? View.VISIBLE : View.GONE;
        mCorrectFeedBackViewHolder.setClCorrectFeedbackVisibility(visibility);
    }

    /**
     * A missing config counts as not hiding the mark.
     */
    private boolean isConfigHideWrongNoteMark() {
        return mViewConfig != null && mViewConfig.mHideAddWrongNote;
    }


    /**
     * 是否显示订正交互区域，必须是解析模式且支持订正交互场景才显示
     */
    private boolean showCorrectFeedbackView() {
        // Gives the same result as isSupportCorrectFeedback.
        if (!isSupportCorrectFeedback()) {
            return false;
        }
        return true;
    }

    /**
     * Applied to the current holder only if it is a fill-blank holder; initQuestion reapplies the
     * stored listener to each new holder.
     */
    public void setClickCardExpandListener(IClickCardExpand listener) {
        this.mClickCardExpandListener = listener;

        if (mAnswerViewHolder != null && mAnswerViewHolder instanceof FillBlankAnswerAreaViewHolder) {
            ((FillBlankAnswerAreaViewHolder) mAnswerViewHolder).setClickCardExpandListener(mClickCardExpandListener);
        }
    }

    /**
     * 设置订正交互卡片是否可点击
     */
    public void setCorrectFeedbackViewClickable(boolean clickable) {
        if (mCorrectFeedBackViewHolder != null) {
            mCorrectFeedBackViewHolder.setCorrectFeedbackViewClickable(clickable);
        }
    }

    /**
     * The conditions are evaluated left to right with short-circuiting. From the analysis-mode
     * check on, a state model is dereferenced, so once the theme switch and flag are on this needs
     * initQuestion to have run.
     */
    public boolean isSupportCorrectFeedback() {
        /*
         * 支持订正反馈的条件
         * 1 总开关 主题配置是否支持订正反馈入口
         * 2 是否设置了支持订正反馈 mSupportCorrectFeedback
         * 3 处于解析模式且不在自批改中
         * 4 题目已批改
         * 5 全部作答且完成
         */
        return AIQuestionThemeConfig.getInstance().supportShowCorrectFeedbackEntry()
                && this.mSupportCorrectFeedback
                && isInAnalysisMode()
                && mQuestionStateModel.isChecked()
                && mQuestionStateModel.isAllAnsweredAndComplete();
    }

    /**
     * Without a listener the question is never treated as in auto self-check.
     */
    private boolean isInAutoCheck() {
        if (mAutoCheckListener == null) {
            return false;
        }
        return mAutoCheckListener.isInAutoSelfCheck(mQuestion);
    }

    /**
     * 更新订正交互区域
     */
    public void updateCorrectFeedbackView(boolean show) {
        // Passes the stored corrected flag, which stays false unless setHasCorrectFeedback was
        // called while support held.
        if (mCorrectFeedBackViewHolder != null) {
            mCorrectFeedBackViewHolder.updateCorrectFeedbackView(show, mHasCorrectFeedback);
        }
    }

    /**
     * Differs from isInAnalysisStatus only during auto self-check. For example, STATE_CHECKED with
     * the listener reporting auto self-check gives status true but mode false.
     */
    public boolean isInAnalysisMode() {
        return convertShowType(mQuestionStateModel.getState(0)) == ShowType.ANALYSIS_AREA
                && !isInAutoCheck();
    }

    /**
     * 仅判断题目当前状态是解析状态
     */
    public boolean isInAnalysisStatus() {
        return convertShowType(mQuestionStateModel.getState(0)) == ShowType.ANALYSIS_AREA;
    }

    /**
     * The cursor is offered only in answer state and only if the current holder supports it; no
     * holder means no cursor.
     */
    private boolean supportShowAnswerScrollCursor() {
        if (mAnswerViewHolder == null) {
            return false;
        }
        return !isInAnalysisStatus() && mAnswerViewHolder.supportShowAnswerCustomCursor();
    }

    /**
     * Called after every change that can affect the state or holder, including image add/remove
     * and show-type updates.
     */
    final void updateAnswerCustomCursorShowStatus() {
        this.mCustomCursor.setScrollBarView(supportShowAnswerScrollCursor());
    }

    /**
     * 设置支持订正反馈
     */
    public void setSupportCorrectFeedback(boolean supportCorrectFeedback) {
        // Pushes the recomputed support flag to the card at once, so the state-dependent
        // conditions are evaluated at this moment.
        this.mSupportCorrectFeedback = supportCorrectFeedback;
        mCorrectFeedBackViewHolder.setSupportCorrectFeedback(isSupportCorrectFeedback());
    }


    /**
     * 设置是否已经订正过
     * 不支持订正反馈的情况下，不处理
     */
    public void setHasCorrectFeedback(boolean hasCorrectFeedback) {
        // A value set while support fails is dropped rather than saved, so this has to be called
        // after support is enabled and the question is in analysis mode.
        if (!isSupportCorrectFeedback()) {
            return;
        }
        this.mHasCorrectFeedback = hasCorrectFeedback;
    }

    /**
     * 获取订正入口状态 0 1 2
     */
    private int getCorrectFeedbackEntryStatus() {
        // 不满足支持订正反馈
        if (!isSupportCorrectFeedback()) {
            // 0 means feedback is not supported; otherwise 1 means not yet corrected and 2 means
            // already corrected.
            return 0;
        }

        // 已经订正过返回2，否则返回1
        return mHasCorrectFeedback ? 2 : 1;
    }

    /**
     * Title and correction card are shown or hidden together with the holder's analysis mode, and
     * the cursor is then recomputed for the new state. Requires an answer holder.
     */
    private void showAnalysisMode(boolean show) {
        mAnswerViewHolder.showAnalysisMode(show);
        mMyAnswerTitleViewHolder.setVisibility(show ? View.VISIBLE : View.GONE);
        mCorrectFeedBackViewHolder.setVisibility(show ? View.VISIBLE : View.GONE);

        updateAnswerCustomCursorShowStatus();
    }

    /**
     * The current show type is read from the analysis container's visibility, which lets
     * updateAnswerView skip setting an unchanged visibility.
     */
    private int getShowType() {
        return mAnalysisContainerView.getVisibility() == View.VISIBLE ? ShowType.ANALYSIS_AREA : ShowType.ANSWER_AREA;
    }

    public void initQuestion(QuestionInfoV2 question, IAiQuestionState stateModel, String answerInfo, int index, int subIndex) {
        // Re-arms the one-shot height notification for the new holder's first layout.
        mScrollView.addOnLayoutChangeListener(mLayoutChangeListener);

        this.mQuestionStateModel = stateModel;
        mQuestion = question;
        // Removing the previous analysis view first keeps the container holding only the current
        // question's view.
        if (mAnalysisViewHolder != null) {
            mAnalysisContainerView.removeView(mAnalysisViewHolder.getRootView());
        }

        // The factory chooses the analysis holder from the question.
        mAnalysisViewHolder = AnalysisViewHolderFactory.create(mAnalysisContainerView.getContext(), question);
        mAnalysisContainerView.addView(mAnalysisViewHolder.getRootView());
        mAnalysisViewHolder.setAnalysisListener(mAnalysisListener);
        if (mViewConfig != null) {
            mAnalysisViewHolder.setQViewConfig(mViewConfig);
        }
        // Initialized only after the listener and config are attached, so it starts with them in
        // place.
        mAnalysisViewHolder.initQuestion(question, stateModel, index, subIndex);


        /*
         * 重置上一题的答题区域信息
         */
        if (mAnswerViewHolder != null) {
            // Clears the previous question's answer view before the new one is added.
            mFlAnswerStyleContainer.removeView(mAnswerViewHolder.getRootView());
        }
        /*
         * 根据不同的题目构建不同的答题区域UI
         */
        mAnswerViewHolder = AnswerAreaViewHolderFactory.create(mFlAnswerStyleContainer.getContext(), question, isInReportPage());

        // The outer listener sees the new holder before it is configured, initialized or given a
        // toolbar.
        if (mListener != null) {
            mListener.onAttachAnswerViewHolder(mAnswerViewHolder);
        }

        // Stored helpers and configs go to the holder before its own initQuestion runs, so it
        // starts with them in place.
        mAnswerViewHolder.initKeyboardHelper(mKeyBoardHelper);
        mAnswerViewHolder.setAutoRecognizeListener(mAutoRecognizeListener);
        mAnswerViewHolder.setTouchModeConfig(mTouchModeConfig);
        mFlAnswerStyleContainer.addView(mAnswerViewHolder.getRootView());
        mAnswerViewHolder.setTouchEventHandler(mTouchEventHandler);
        mAnswerViewHolder.setListener(mAnswerViewHolderListener);
        // Rebinds the shared cursor to the new holder's scroll view.
        mCustomCursor.bindSV(mAnswerViewHolder.getAnswerContainerScrollView());

        if (mAnswerViewHolder != null && mAnswerViewHolder instanceof FillBlankAnswerAreaViewHolder) {
            ((FillBlankAnswerAreaViewHolder) mAnswerViewHolder).setClickCardExpandListener(mClickCardExpandListener);
        }

        // Removing an image clears the toolbar's photo status and recomputes the cursor. Adding
        // one switches the toolbar to photo status and hides the cursor's scroll bar outright.
        mAnswerViewHolder.setImageEditInterface(new AbstractAnswerAreaViewHolder.ImageEditInterface() {
            @Override
            public void removeImage() {
                if (mHandwriteToolViewHolder != null) {
                    mHandwriteToolViewHolder.clearPhotoViewStatus();
                }
                updateAnswerCustomCursorShowStatus();
            }

            @Override
            public void addImageAnswer() {
                if (mHandwriteToolViewHolder != null) {
                    mHandwriteToolViewHolder.switchToPhotoViewStatus();
                }
                if (mCustomCursor != null) {
                    mCustomCursor.setScrollBarView(false);
                }
            }
        });

        // 设置撤销恢复工具按钮状态change监听
        mAnswerViewHolder.setRedoOrUndoStateChangeListener(new AbstractAnswerAreaViewHolder.OnRedoOrUndoStateChangeListener() {
            @Override
            public void onRedoStateChange(boolean redoEnable) {
                // Redo and undo availability reported by the holder are mirrored onto the toolbar
                // buttons.
                if (mHandwriteToolViewHolder != null) {
                    mHandwriteToolViewHolder.setTvRedo(redoEnable);
                }
            }

            @Override
            public void onUndoStateChange(boolean undoEnable) {
                if (mHandwriteToolViewHolder != null) {
                    mHandwriteToolViewHolder.setTvRevoke(undoEnable);
                }
            }
        });

        // 设置切换填空监听
        mAnswerViewHolder.setFillBlankCardViewChangeListener(new AbstractAnswerAreaViewHolder.OnFillBlankCardViewChangeListener() {
            @Override
            public void onFillBlankCardViewIndex(int index) {
                // After a blank switch, both flags are re-read from the holder instead of being
                // taken from an event.
                if (mHandwriteToolViewHolder != null) {
                    mHandwriteToolViewHolder.setTvRedo(mAnswerViewHolder.canRedo());
                    mHandwriteToolViewHolder.setTvRevoke(mAnswerViewHolder.canUndo());
                }
            }
        });

        // 设置触摸模式切换监听
        mAnswerViewHolder.setTouchModeChangeListener(new AbstractAnswerAreaViewHolder.OnTouchModeChangeListener() {
            @Override
            public void onTouchMode(TouchMode mode) {
                // 同步手写工具的触摸模式
                mHandwriteToolViewHolder.setTouchMode(mode);
            }
        });

        // 回调生成当前题目答案快照
        mAnswerViewHolder.setBuildAnswerSnapshotListener(new OnBuildAnswerSnapshotListener() {
            // The outer listener is read when the snapshot arrives, so a later
            // setBuildAnswerSnapshotListener still takes effect.
            @Override
            public void onBuildAnswerSnapshot(AnswerSnapshot answerSnapshot) {
                if (mBuildAnswerSnapshotListener != null) {
                    mBuildAnswerSnapshotListener.onBuildAnswerSnapshot(answerSnapshot);
                }
            }
        });


        //确定好答题区域
        mAnswerViewHolder.initQuestion(question, stateModel, answerInfo, index, subIndex);

        // Runs after the holder is initialized because it reads the holder's tool listener, photo
        // option and redo/undo state.
        setupHandwriteTool();

        // The holder's scroll-gesture and eraser listeners are applied last, from values stored by
        // their setters.
        updateAnswerCustomCursorShowStatus();
        mAnswerViewHolder.setHandWriteScrollLiener(mOnGuestureChangeLisener);
        setUpPenEraserMoveLisener();
    }

    /**
     * 显示双指提示
     */
    public String showTwoFingerGuide() {
        // Returns the answer holder's guide text only outside analysis-area states; otherwise it
        // returns an empty string.
        if (convertShowType(mQuestionStateModel.getState(0)) == ShowType.ANALYSIS_AREA) {
            // 解析状态不展示
            return "";
        } else {
            if (mAnalysisViewHolder != null) {
                return mAnswerViewHolder.showTwoFingerGuide();
            } else {
                return "";
            }
        }
    }

    /**
     * Values used by convertShowType, getShowType and the show-type listener.
     */
    public interface ShowType {

        /**
         * 答题区
         */
        int ANSWER_AREA = 0;

        /**
         * 解析区
         */
        int ANALYSIS_AREA = 1;
    }

    /**
     * Called at the end of every updateAnswerView with the ShowType value just applied.
     */
    public interface IShowTypeChangeListener {
        void showType(int type);
    }

    public void setShowTypeChangeListener(IShowTypeChangeListener listener) {
        this.mIShowTypeChangeListener = listener;
    }

    /**
     * Stored for later holders and toolbars, and also forwarded at once to any that already exist.
     */
    public void setTouchModeConfig(IHandWriteTouchModeConfig touchModeConfig) {
        this.mTouchModeConfig = touchModeConfig;
        if (mHandwriteToolViewHolder != null) {
            mHandwriteToolViewHolder.setTouchModeConfig(touchModeConfig);
        }

        if (mAnswerViewHolder != null) {
            mAnswerViewHolder.setTouchModeConfig(touchModeConfig);
        }
    }

    /**
     * Only stored; it reaches an answer holder at the end of the next initQuestion.
     */
    public void setHandWriteScrollLiener(HandWriteScrollView.IOnGuestureChangeLisener onGuestureChangeLisener) {
        this.mOnGuestureChangeLisener = onGuestureChangeLisener;
    }

    /**
     * In this class it is always true because isInReportPage returns false; subclasses can change
     * it by overriding isInReportPage.
     */
    protected boolean needHandwriteTool() {
        return !isInReportPage();
    }

    private void setUpPenEraserMoveLisener() {
        // Applies the stored eraser listener to the current holder; it is a no-op before any
        // question is initialized.
        if (mAnswerViewHolder == null) {
            return;
        }
        mAnswerViewHolder.setErraserMoveEndLisenter(mEraserMoveLisener);
    }

    private void setupHandwriteTool() {
        // Builds the toolbar only outside report pages and only when the holder supplies a tool
        // listener; otherwise the old toolbar stays as it is.
        if (!needHandwriteTool()) {
            return;
        }
        HandwriteToolViewHolder.Listener listener = mAnswerViewHolder.getHandWriteToolListener();
        if (listener == null) {
            /*
             * 不支持手写工具
             */
            return;
        }
        // The toolbar view carries a fixed id, so the previous one can be found and removed,
        // leaving at most one.
        View oldToolView = mFlHandToolContainer.findViewById(R.id.ai_qview_handwrite_tool);
        if (oldToolView != null) {
            mFlHandToolContainer.removeView(oldToolView);
        }
        // Cleared so that a failed reflective build below falls back to the default holder.
        mHandwriteToolViewHolder = null;
        // Inflated with the area root only as the layout-params parent, then added to the tool
        // container.
        View rootView = LayoutInflater.from(mRootView.getContext())
                .inflate(AIQuestionThemeConfig.getInstance().getHandwriteToolLayoutResourceId(), mRootView, false);
        rootView.setId(R.id.ai_qview_handwrite_tool);
        try {
            // The theme's toolbar class must expose a public constructor taking a View, since
            // getConstructor finds only public ones. Any exception leaves the field null.
            Constructor<? extends HandwriteToolViewHolder> constructor = AIQuestionThemeConfig.getInstance().getHandwriteToolClass().getConstructor(View.class);
            constructor.setAccessible(true);
            mHandwriteToolViewHolder = constructor.newInstance(rootView);
        } catch (Exception exception) {
            // 创建失败时使用默认的手写工具
        }

        if (mHandwriteToolViewHolder == null) {
            mHandwriteToolViewHolder = new HandwriteToolViewHolder(rootView);
        }

        mFlHandToolContainer.addView(rootView);

        // The wrapping listener is registered before the button states are set from the holder.
        registerHandwriteToolListener(mHandwriteToolViewHolder, listener);
        mHandwriteToolViewHolder.setShowTakePhoto(mAnswerViewHolder.isShowTakePhoto());
        mHandwriteToolViewHolder.setTouchModeConfig(mTouchModeConfig);
        mHandwriteToolViewHolder.setTvRedo(mAnswerViewHolder.canRedo());
        mHandwriteToolViewHolder.setTvRevoke(mAnswerViewHolder.canUndo());

        // 已成功添加填空且主题支持键盘时才显示键盘
        boolean isShowKeyboard = mQuestion.hasAddFillblankSuccess() && AIQuestionThemeConfig.getInstance().isSupportShowKeyboard() ? true : false;
        mHandwriteToolViewHolder.setShowKeyboard(isShowKeyboard);
    }

    /**
     * Wraps the holder's listener. The holder handles each action first, then the stats callback
     * is told. For action codes 1, 2, 3 and 8 the holder's eraser mode is also reset. Eraser
     * selection is reported to stats as code 7, while deselection is not reported.
     */
    private void registerHandwriteToolListener(HandwriteToolViewHolder viewHolder, HandwriteToolViewHolder.Listener listener) {
        if (viewHolder == null || listener == null) {
            return;
        }
        viewHolder.setListener(new HandwriteToolViewHolder.Listener() {
            @Override
            public void onInvokeAction(int action) {
                listener.onInvokeAction(action);
                if (mHandlWrteToolsStatsCallback != null) {
                    mHandlWrteToolsStatsCallback.onToolClick(action);
                }
                if (action == 2
                        || action == 3
                        || action == 1
                        || action == 8
                        ) {
                    if (mAnswerViewHolder != null) {
                        mAnswerViewHolder.resetEraswrMode();
                    }
                }
            }

            @Override
            public void onClickEraser(boolean isSelected) {
                listener.onClickEraser(isSelected);
                if (isSelected) {
                    if (mHandlWrteToolsStatsCallback != null) {
                        mHandlWrteToolsStatsCallback.onToolClick(7);
                    }
                }
            }
        });
    }

    /**
     * Stored for analysis holders created in later initQuestion calls and forwarded at once to the
     * current one.
     */
    public void setAnalysisViewListener(AIQuestionAnalysisViewHolder.IQuestionAnalysisListener analysisListener) {
        mAnalysisListener = analysisListener;
        if (mAnalysisViewHolder != null) {
            mAnalysisViewHolder.setAnalysisListener(analysisListener);
        }
    }

    /**
     * 设置配置信息
     */
    public void setQViewConfig(QViewConfig viewConfig) {
        // Also read here for hiding the wrong-note mark, and applied to each new analysis holder
        // in initQuestion.
        this.mViewConfig = viewConfig;
        if (mAnalysisViewHolder != null) {
            mAnalysisViewHolder.setQViewConfig(viewConfig);
        }
    }

    /**
     * 设置题目是否有用
     */
    public void setUsefulStatus(int useful) {
        // Requires an analysis holder, so only valid after initQuestion.
        mAnalysisViewHolder.setUsefulStatus(useful);
    }

    public void switchToSubQuestionIndex(int subQuestionIndex) {
        // Ignored when no question has been initialized.
        if (mAnswerViewHolder != null) {
            mAnswerViewHolder.switchToSubQuestionIndex(subQuestionIndex);
        }
    }

    /**
     * 切换到第几道填空
     */
    public void switchToFillBlank(int fillBlankIndex) {
        // Ignored when no question has been initialized.
        if (mAnswerViewHolder != null) {
            mAnswerViewHolder.switchToFillBlank(fillBlankIndex);
        }
    }

    public void setTouchEventHandler(TouchEventHandler touchEventHandler) {
        // Stored for later holders and forwarded at once to the current one.
        this.mTouchEventHandler = touchEventHandler;
        if (mAnswerViewHolder != null) {
            mAnswerViewHolder.setTouchEventHandler(touchEventHandler);
        }
    }

    /**
     * 同步触摸模式，并重置橡皮擦模式
     */
    public void syncTouchEventHandlerMode() {
        // The holder first syncs its touch mode and leaves eraser mode, and then the toolbar
        // re-reads the touch mode status.
        if (mAnswerViewHolder != null) {
            this.mAnswerViewHolder.syncTouchEventHandlerMode();
            mAnswerViewHolder.resetEraswrMode();
        }
        if (mHandwriteToolViewHolder != null) {
            mHandwriteToolViewHolder.syncTouchModeStatus();
        }

    }

    public void onQuestionViewDidAppear() {
        // Re-applies the configured input mode to the holder before syncing touch modes; the touch
        // mode config must be set when a holder exists.
        if (mAnswerViewHolder != null){
            mAnswerViewHolder.updateInputMode(mTouchModeConfig.getAnswerInputMode());
        }
        syncTouchEventHandlerMode();
    }

    public void buildAnswerSnapshotIfNeed() {
        // Requires an answer holder.
        this.mAnswerViewHolder.buildAnswerSnapshotIfNeed();

    }

    public AnswerSnapshot getAnswerSnapshot() {
        // Requires an answer holder.
        return this.mAnswerViewHolder.getAnswerSnapshot();
    }

    public void setAnswerViewHolderListener(AnswerViewHolderListener answerViewHolderListener) {
        // Stored for later holders and forwarded at once to the current one.
        this.mAnswerViewHolderListener = answerViewHolderListener;

        if (mAnswerViewHolder != null) {
            mAnswerViewHolder.setListener(mAnswerViewHolderListener);
        }
    }

    /**
     * 转换显示类型
     */
    private int convertShowType(QuestionDisplayState state) {
        // STATE_ANALYSIS, STATE_CHECKED and STATE_PRE_SELFCHECK map to ANALYSIS_AREA; every other
        // state, including null, maps to ANSWER_AREA. For example, STATE_PRE_SELFCHECK gives 1.
        if (state == QuestionDisplayState.STATE_ANALYSIS || state == QuestionDisplayState.STATE_CHECKED
                || state == QuestionDisplayState.STATE_PRE_SELFCHECK) {
            return ShowType.ANALYSIS_AREA;
        } else {
            return ShowType.ANSWER_AREA;
        }
    }


    private void updateShowType(int showType) {
        // Any value other than ANALYSIS_AREA hides the analysis container.
        if (showType == ShowType.ANALYSIS_AREA) {
            mAnalysisContainerView.setVisibility(View.VISIBLE);
        } else {
            mAnalysisContainerView.setVisibility(View.GONE);
        }
    }

    public boolean needShowAnalysisMode() {
        // Same test as isInAnalysisStatus, ignoring auto self-check.
        return convertShowType(this.mQuestionStateModel.getState(0)) == ShowType.ANALYSIS_AREA;
    }

    public void updateAnswerView() {
        // Re-derives the display from the state model. For a fill-blank holder in answer state,
        // with a visible answer container and no report page, multi-pointer scrolling is turned on
        // and vertical scrolling stays allowed. In analysis state, multi-pointer scrolling is
        // turned off.
        int showType = convertShowType(this.mQuestionStateModel.getState(0));
        if (showType != getShowType()) {
            updateShowType(showType);
        }

        boolean isFillBlank = mFlAnswerStyleContainer.getVisibility() == View.VISIBLE && mAnswerViewHolder instanceof FillBlankAnswerAreaViewHolder;
        mScrollView.setSupportMultiPointerScroll(isFillBlank && !isInReportPage() && showType != ShowType.ANALYSIS_AREA);
        showAnalysisMode(showType == ShowType.ANALYSIS_AREA);
        if (showType == ShowType.ANALYSIS_AREA) {
            // In analysis state the holder shows its result, the toolbar is hidden, and the title
            // is recomputed; this happens after showAnalysisMode has made the title visible.
            mAnswerViewHolder.showAnswerResultForAnalysis();
            if (mHandwriteToolViewHolder != null) {
                mHandwriteToolViewHolder.setVisibility(View.GONE);
            }
            updateMyAnswerTitleStatus();
        }
        // A subject holder in answer state gets vertical scrolling disabled; every other
        // combination re-enables it.
        if (mAnswerViewHolder instanceof SubjectAnswerAreaViewHolder && showType == ShowType.ANSWER_AREA) {
            // SubjectAnswerAreaViewHolder 答题状态下不允许上下滚动
            mScrollView.setCanScroll(false);
        } else {
            // 默认都允许上下滚动
            mScrollView.setCanScroll(true);
        }

        // The listener is notified after visibility and scrolling are already updated.
        if (mIShowTypeChangeListener != null) {
            mIShowTypeChangeListener.showType(showType);
        }

        // The analysis content is refreshed on every update, not only when the show type changes.
        if (null != mAnalysisViewHolder) {
            this.mAnalysisViewHolder.refreshAnalysisView();
        }

        // The cursor is recomputed last, from the final state.
        updateAnswerCustomCursorShowStatus();
    }

    public void setAutoRecognizeListener(IAutoRecognizeListener autoRecognizeListener) {
        this.mAutoRecognizeListener = autoRecognizeListener;
        if (mAnswerViewHolder != null) {
            mAnswerViewHolder.setAutoRecognizeListener(mAutoRecognizeListener);
        }
    }

    /**
     * Receives toolbar action codes, plus 7 when the eraser is selected.
     */
    public interface IHandlWriteToolStatsCallback {
        void onToolClick(int action);
    }

    public void setHandlWrteToolsStatsCallback(IHandlWriteToolStatsCallback callback) {
        this.mHandlWrteToolsStatsCallback = callback;
    }

    public void setErraserMoveEndLisener(HandWritePlate.OnEraserMoveLisener lisener) {
        // Only stored; it is applied to the holder at the end of the next initQuestion.
        this.mEraserMoveLisener = lisener;
    }

    public void setKeyBoardHelper(KeyBoardHelper keyBoardHelper) {
        // Only stored; the next initQuestion hands it to the new holder.
        this.mKeyBoardHelper = keyBoardHelper;
    }

    public void setIDragActionResultListener(CustomCursor.IDragActionResultListener iDragActionResultListener) {
        // Forwarded at once to the shared cursor, which is kept across questions.
        this.mIDragActionResultListener = iDragActionResultListener;
        this.mCustomCursor.setIDragActionResultListener(mIDragActionResultListener);
    }


    public void resetAnswerSnapshot() {
        // Does nothing before any question is initialized.
        AbstractAnswerAreaViewHolder answerAreaViewHolder = mAnswerViewHolder;
        if (answerAreaViewHolder == null) {
            return;
        }
        answerAreaViewHolder.resetAnswerSnapshot();
    }

    protected boolean isInReportPage() {
        // The base class is never a report page; this value feeds the answer-holder factory,
        // toolbar creation, the wrong-note icon and multi-pointer scrolling.
        return false;
    }
}
