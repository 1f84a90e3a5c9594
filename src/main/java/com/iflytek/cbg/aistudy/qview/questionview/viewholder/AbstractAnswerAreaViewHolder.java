/*
 * Base class for the answer area of a question view. It holds the question, state model, touch
 * handler and listeners a concrete answer area needs, and leaves the root view, the emptiness
 * check, clearing and analysis display to subclasses. The owner calls initQuestion and the setters
 * before use. Most hook methods are no-ops or return fixed defaults, so a subclass overrides only
 * what it supports. The answer snapshot is built lazily through generatorSnapshot and cached until
 * resetAnswerSnapshot clears it, and the enclosing HandWriteScrollView is looked up from the view
 * tree and cached in the same way.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.questionview.AnswerViewHolderListener;
import com.iflytek.cbg.aistudy.qview.questionview.IHandWriteTouchModeConfig;
import com.iflytek.cbg.aistudy.qview.questionview.TouchEventHandler;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.cbg.aistudy.qview.questionview.autorecognize.IAutoRecognizeListener;
import com.iflytek.ebg.aistudy.handwrite.view.plate.HandWritePlate;
import com.iflytek.ebg.aistudy.handwrite.view.scroll.HandWriteScrollView;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyBoardHelper;
import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;

/**
 * 答题区布局管理类，所有题型答题区可统一成该AnswerAreaViewHolder管理
 */
public abstract class AbstractAnswerAreaViewHolder {

    protected QuestionInfoV2 mQuestion;
    protected int mQuestionIndex;
    protected String mSubjectCode;
    protected IAiQuestionState mQuestionStateModel;
    /**
     * Snapshot id recorded from the state model by updateAnswerUniqueId; isAnswerSame compares a
     * new model against it.
     */
    protected String mAnswerUniqueId;
    protected TouchEventHandler mTouchEventHandler;
    /**
     * Filled by findHandWriteScrollView only after a successful lookup; while it stays null, each
     * call walks the view tree again.
     */
    protected HandWriteScrollView mHandWriteScrollView;
    protected OnRedoOrUndoStateChangeListener mRedoOrUndoStateChangeListener;
    protected OnFillBlankCardViewChangeListener mFillBlankCardViewChangeListener;
    protected OnTouchModeChangeListener mOnTouchModeChangeListener;
    protected AnswerSnapshot mAnswerSnapshot;
    protected AnswerViewHolderListener mListener;
    protected ImageEditInterface mImageEditInterface;
    protected IHandWriteTouchModeConfig mTouchModeConfig;
    protected OnBuildAnswerSnapshotListener mBuildAnswerSnapshotListener;
    /**
     * Changed only through updateInputMode; initQuestion leaves it untouched.
     */
    protected int mInputMode;

    public interface ImageEditInterface {
        void addImageAnswer();

        void removeImage();
    }

    private static final String TAG = "AbstractAnswerAreaViewHolder";


    public interface OnRedoOrUndoStateChangeListener {

        void onRedoStateChange(boolean canRedo);

        void onUndoStateChange(boolean canUndo);
    }

    public interface OnFillBlankCardViewChangeListener {
        void onFillBlankCardViewIndex(int blankIndex);
    }

    public interface OnTouchModeChangeListener {
        void onTouchMode(TouchMode touchMode);
    }


    /**
     * Only stores the question context; the cached snapshot and recorded answer id are not reset
     * here.
     */
    public void initQuestion(QuestionInfoV2 question, IAiQuestionState model, String subjectCode, int questionIndex, int xmlInputMode) {
        mQuestion = question;
        mSubjectCode = subjectCode;
        mQuestionIndex = questionIndex;
        mQuestionStateModel = model;
    }

    public void updateInputMode(int newInputMode) {
        mInputMode = newInputMode;
    }

    public abstract View getRootView();

    public void setTouchModeConfig(IHandWriteTouchModeConfig touchModeConfig) {
        mTouchModeConfig = touchModeConfig;
    }

    public void syncTouchEventHandlerMode() {

    }

    /**
     * Returns true only when an id has been recorded and the new model reports the same one.
     * Recorded "a" with new "a" gives true, but a null or empty recorded id always gives false, so
     * a first load never counts as the same answer.
     */
    protected boolean isAnswerSame(IAiQuestionState newModel) {
        if (!TextUtils.isEmpty(mAnswerUniqueId)) {
            if (TextUtils.equals(mAnswerUniqueId, newModel.getAnswerSnapshotUniqueId())) {
                return true;
            }
        }
        return false;
    }

    protected void updateAnswerUniqueId() {
        // Needs mQuestionStateModel from initQuestion, otherwise this call throws a
        // NullPointerException.
        mAnswerUniqueId = mQuestionStateModel.getAnswerSnapshotUniqueId();
    }

    public void setTouchEventHandler(TouchEventHandler touchEventHandler) {
        mTouchEventHandler = touchEventHandler;
    }

    /**
     * Walks upward from the root view's parent and stops at the first HandWriteScrollView
     * ancestor, returning null when there is none.
     */
    protected HandWriteScrollView findHandWriteScrollView() {
        if (mHandWriteScrollView == null) {
            ViewParent parent = null;
            do {
                if (parent == null) {
                    parent = getRootView().getParent();
                } else {
                    parent = parent.getParent();
                }
                if (parent != null && parent instanceof HandWriteScrollView) {
                    break;
                }
            } while (parent != null);
            // Parent is non-null here only when the loop broke on a match, because otherwise it
            // runs until the parent is null.
            if (parent != null) {
                mHandWriteScrollView = (HandWriteScrollView) parent;
            }
        }
        return mHandWriteScrollView;
    }

    public abstract boolean isEmpty();

    public void switchToSubQuestionIndex(int subQuestionIndex) {

    }

    public void switchToFillBlank(int blankIndex) {

    }

    /**
     * Default holders report no undo or redo history; holders that keep strokes override these.
     */
    public boolean canUndo() {
        return false;
    }

    public boolean canRedo() {
        return false;
    }

    public void setHandWriteScrollLiener(HandWriteScrollView.IOnGuestureChangeLisener l) {

    }


    public HandwriteToolViewHolder.Listener getHandWriteToolListener() {
        return null;
    }

    /**
     * 尚未构造时构造一个答案快照对象
     */
    public AnswerSnapshot buildAnswerSnapshotIfNeed() {
        // The build listener fires only when a new snapshot is generated, not when a cached one is
        // returned.
        if (mAnswerSnapshot == null) {
            Logger2.log(TAG, "buildAnswerSnapshotIfNeed");
            mAnswerSnapshot = generatorSnapshot();
            if (mBuildAnswerSnapshotListener != null) {
                mBuildAnswerSnapshotListener.onBuildAnswerSnapshot(mAnswerSnapshot);
            }
        }
        return mAnswerSnapshot;
    }

    protected abstract AnswerSnapshot generatorSnapshot();

    public AnswerSnapshot getAnswerSnapshot() {
        return mAnswerSnapshot;
    }

    /**
     * After this, the next buildAnswerSnapshotIfNeed generates a fresh snapshot and notifies the
     * build listener again.
     */
    public void resetAnswerSnapshot() {
        Logger2.log(TAG, "resetAnswerSnapshot");
        mAnswerSnapshot = null;
    }

    public void setListener(AnswerViewHolderListener listener) {
        mListener = listener;
    }


    public void setImageEditInterface(ImageEditInterface imageEditInterface) {
        this.mImageEditInterface = imageEditInterface;
    }

    public ScrollView getAnswerContainerScrollView() {
        // The same lookup as findHandWriteScrollView, exposed as a plain ScrollView; it may return
        // null.
        return findHandWriteScrollView();
    }


    public void initKeyboardHelper(KeyBoardHelper keyBoardHelper) {

    }


    public abstract void clearAnswer();


    public abstract void showAnalysisMode(boolean isShow);

    public abstract void showAnswerResultForAnalysis();

    protected void notifyContainerViewHeight(int cardPlateHeight1) {

    }

    public void setAutoRecognizeListener(IAutoRecognizeListener autoRecognizeListener) {

    }

    public void setRedoOrUndoStateChangeListener(OnRedoOrUndoStateChangeListener listener) {
        this.mRedoOrUndoStateChangeListener = listener;
    }

    public void setFillBlankCardViewChangeListener(OnFillBlankCardViewChangeListener listener) {
        this.mFillBlankCardViewChangeListener = listener;
    }

    public void setTouchModeChangeListener(OnTouchModeChangeListener listener) {
        this.mOnTouchModeChangeListener = listener;
    }

    public void setBuildAnswerSnapshotListener(OnBuildAnswerSnapshotListener listener) {
        this.mBuildAnswerSnapshotListener = listener;
    }

    public void setErraserMoveEndLisenter(HandWritePlate.OnEraserMoveLisener erraserMoveEndLisenter) {
    }

    public void resetEraswrMode() {

    }

    public void attachQuestionContentViewHolder(AbstractQuestionContentViewHolder ViewHolder) {

    }

    public boolean supportShowAnswerCustomCursor() {
        return false;
    }

    /**
     * The take-photo entry is shown by default; subclasses return false to hide it.
     */
    public boolean isShowTakePhoto() {
        return true;
    }

    public String showTwoFingerGuide() {
        return "";
    }


}
