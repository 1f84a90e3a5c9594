/*
 * Base class for the question-stem area. It keeps the question, its state model, the fill-blank
 * listener and the candidate-word manager that a concrete stem view needs. Static helpers build
 * the question's numbered source label. findContentScrollView finds the nearest ScrollView
 * ancestor of the root view and caches it. Most remaining methods are empty hooks for subclasses
 * to override.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QViewConfig;
import com.iflytek.cbg.aistudy.qview.QuestionDisplayState;
import com.iflytek.cbg.aistudy.qview.candidate.ICandidateWordManger;
import com.iflytek.cbg.aistudy.qview.questionview.model.englisth.AudioPlayThemeConfig;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.SectionBean;

/**
 * 题干区视图管理类，所有题型题干区可统一成该ContentViewHolder管理
 */
public abstract class AbstractQuestionContentViewHolder {
    protected QuestionContentViewHolderListener mListener;

    protected QuestionInfoV2 mQuestion;
    protected int mQuestionIndex;
    protected IAiQuestionState mQuestionStateModel;
    protected ScrollView mContentScrollView;
    /**
     * Starts as unanswered; nothing in this class changes it.
     */
    protected QuestionDisplayState mCurrentState = QuestionDisplayState.STATE_UN_ANSWERED;
    protected IFillBlankActionListener mFillBlankListener;
    protected ICandidateWordManger mCandidateWordManger;
    private static final String TAG = "AbstractQuestionContentViewHolder";

    public void setFillBlankListener(IFillBlankActionListener listener) {
        mFillBlankListener = listener;
    }


    public void initQuestion(QuestionInfoV2 question, IAiQuestionState questionStateModel, int questionIndex, String subjectCode) {
        mQuestion = question;
        mQuestionIndex = questionIndex;
        mQuestionStateModel = questionStateModel;
    }

    public void setCandidateWordManger(ICandidateWordManger candidateWordManger) {
        this.mCandidateWordManger = candidateWordManger;
    }

    public void setQViewConfig(QViewConfig qViewConfig) {

    }

    public abstract View getRootView();

    /**
     * Builds the label from the zero-based index shown one-based, plus an optional section name
     * and identity. With index 0, for example: both empty gives "1."; section "A" only gives "1.
     * A"; identity "B" only gives "1. B"; both give "1. A·B". A null question gives "".
     */
    public static String createQuestionSource(QuestionInfoV2 questionInfoV2, int questionIndex, String subjectCode) {
        if (questionInfoV2 == null) {
            return "";
        }
        questionIndex = questionIndex + 1;
        String questionSectionName = getQuestionSectionName(subjectCode, questionInfoV2);
        if (TextUtils.isEmpty(questionInfoV2.questionIdentity)) {
            return TextUtils.isEmpty(questionSectionName) ? String.format("%s.", questionIndex) : String.format("%s. %s", questionIndex, questionSectionName);
        } else {
            return TextUtils.isEmpty(questionSectionName) ?  String.format("%s. %s", questionIndex, questionInfoV2.questionIdentity) : String.format("%s. %s·%s", questionIndex, questionSectionName, questionInfoV2.questionIdentity);
        }
    }

    /**
     * Returns a name only for subject codes accepted by supportSubject, taken from the section of
     * subquestion 0. A missing section gives "". A null name is treated as empty by the caller's
     * TextUtils.isEmpty check.
     */
    private static String getQuestionSectionName(String subjectCode, QuestionInfoV2 questionInfoV2) {
        if (!supportSubject(subjectCode)) {
            return "";
        }

        SectionBean sectionBean = questionInfoV2.getSubQuestionSection(0);
        if (sectionBean == null) {
            return "";
        }

        String name = sectionBean.getName();
        Logger2.log(TAG, "题型 = " + name);

        return name;
    }


    public static boolean supportSubject(String subjectCode) {
        // True only for these three codes; a null code gives false.
        return TextUtils.equals(subjectCode, "02") || TextUtils.equals(subjectCode, "05") || TextUtils.equals(subjectCode, "06");
    }

    //查找上级ScrollView
    protected ScrollView findContentScrollView() {
        // The search starts from the root view's parent, and the result is cached only when an
        // ancestor was found, so a miss is searched again on the next call.
        if (mContentScrollView == null) {
            ViewParent parent = null;
            do {
                if (parent == null) {
                    parent = getRootView().getParent();
                } else {
                    parent = parent.getParent();
                }
                if (parent != null && parent instanceof ScrollView) {
                    break;
                }
            } while (parent != null);
            if (parent != null) {
                mContentScrollView = (ScrollView) parent;
            }
        }
        return mContentScrollView;
    }

    public void setListener(QuestionContentViewHolderListener listener) {
        mListener = listener;
    }

    public void switchToSubQuestion(int subQuestionIndex) {

    }

    public void selectBlankIndex(int blankIndex) {

    }

    public void attachAnswerViewHolder(AbstractAnswerAreaViewHolder answerAreaViewHolder) {

    }

    public void showAnalysisMode(boolean showResult) {

    }

    /**
     * The default returns null, so callers must handle a missing theme config and hearing entry
     * view.
     */
    public AudioPlayThemeConfig getAudioPlayThemeConfig() {
        return null;
    }

    public ImageView getHearingEntryView() {
        return null;
    }

    public void showLatex(QuestionInfoV2 question, int questionIndex, String subjectCode, Drawable drawable) {

    }
}
