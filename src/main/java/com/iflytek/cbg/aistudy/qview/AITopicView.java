/*
 * Shows one question's stem and, for objective questions, its options, built from an AIPromptView,
 * an AIOptionGroupView and an EditText used for blank input. setQuestion renders either the whole
 * question or one numbered sub-question and skips work when the same question object, index and
 * sub index are set again. Blank values, option selections and the answer listener pass through to
 * the two child views. bindKeyboard connects the EditText and a keyboard helper to the prompt
 * view's blanks.
 */
package com.iflytek.cbg.aistudy.qview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyBoardHelper;

import java.util.List;

public class AITopicView extends FrameLayout {

    private static final String TAG = "AITopicView";

    private AIPromptView mPromptView;
    private AIOptionGroupView mOptionsView;
    private EditText mEditText;

    private QuestionInfoV2 mQuestion;
    private int mQuestionIndex;
    private int mSubIndex;

    public AITopicView(Context context) {
        this(context, null);
    }

    public AITopicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AITopicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout is attached to this frame, and automatic moving to the next blank is turned on
     * for the prompt view.
     */
    private void init(Context context) {
        int layoutID = R.layout.ai_topic_view;
        View root = LayoutInflater.from(context).inflate(layoutID, this, true);
        mPromptView = root.findViewById(R.id.q_topic);
        mPromptView.setAutoSwitchNextBlank(true);
        mOptionsView = root.findViewById(R.id.q_options);
        mEditText = root.findViewById(R.id.q_editView);
    }

    public void setBlankCanEdit(boolean editable) {
        if (mPromptView == null)
            return;

        mPromptView.setSupportClickFillBlank(editable);
    }

    public void clearBlankValues() {
        if (mPromptView == null)
            return;

        mPromptView.clearBlankInputValues();
    }

    public List<AnswerInputItem> getBlankValues() {
        if (mPromptView == null)
            return null;

        return mPromptView.getFillBlankValues();
    }

    public void setBlankValues(List<AnswerInputItem> list) {
        if (mPromptView == null)
            return;

        mPromptView.setFillBlankValues(list);
    }

    /**
     * Whole-question entry: the repeat check compares against sub index 0, then the full topic is
     * rendered.
     */
    public void setQuestion(int indexView, QuestionInfoV2 question) {
        if (mQuestion == question && mQuestionIndex == indexView &&
                mSubIndex == 0) {
            return;
        }

        setQuestion(indexView, question, 0, false);
    }

    /**
     * Sub-question entry: renders only that sub topic, so options are shown even for a subjective
     * question.
     */
    public void setQuestion(int indexView, QuestionInfoV2 question, int subIndex) {
        if (mQuestion == question && mQuestionIndex == indexView &&
                mSubIndex == subIndex) {
            return;
        }

        setQuestion(indexView, question, subIndex, true);
    }

    /**
     * State is stored before rendering, which lets the two public overloads skip a later identical
     * call.
     */
    private void setQuestion(int indexView, QuestionInfoV2 question, int subIndex, boolean trimTopic) {
        mQuestionIndex = indexView;
        mSubIndex = subIndex;
        mQuestion = question;
        if (trimTopic) {
            String topic = mQuestion.getSubTopic(subIndex);

            // num is 1-based, e.g. subIndex 1 builds the prefix for number 2, which mergePrefix
            // joins to the sub topic text.
            int num = subIndex + 1;
            String prefix = QuestionContentHelper.sSubTopicPrefixBuilder.buildTopicPrefix(num, question);

            topic = QuestionContentHelper.mergePrefix(prefix, topic);

            mPromptView.setContent(topic, question.getId());
        } else {
            mPromptView.setQuestionTopic(indexView, question);
        }

        // Options are hidden only for a subjective question shown whole; every other case fills
        // them and makes them read-only until setOptionSelectable enables them.
        if (question.isSubjectiveQuestion() && !trimTopic) {
            Logger2.log(TAG, "主观题：" + indexView);
            mOptionsView.setVisibility(GONE);
        } else {
            Logger2.log(TAG, "客观题：" + indexView);

            mOptionsView.setVisibility(VISIBLE);
            mOptionsView.setQuestionInfo(indexView, question, subIndex);
            mOptionsView.setOptionSelectable(false);
        }
    }

    /**
     * A null helper is ignored, leaving the blanks without a keyboard.
     */
    public void bindKeyboard(KeyBoardHelper kbh) {
        if (kbh == null)
            return;

        mPromptView.bindBlankEditView(mEditText, kbh);
    }

    public void clearOptions() {
        mOptionsView.clear();
    }

    public void setAllOptions(SparseArray<Boolean> options) {
        mOptionsView.setAllOptions(options);
    }

    /**
     * Only objective questions are touched: both lists empty does nothing, an empty new list
     * clears, an equal list is skipped, and otherwise the choices are merged into one string for
     * the options view.
     */
    public void setAllOptions(List<String> choices) {
        if (mQuestion == null)
            return;

        if (!mQuestion.isSubjectiveQuestion()) {
            List<String> originChoices = mOptionsView.getChoices();
            if (ListUtils2.isEmpty(choices) &&
                    ListUtils2.isEmpty(originChoices)) {
                return;
            }

            if (ListUtils2.isEmpty(choices)) {
                mOptionsView.clear();
                return;
            }

            if (choices.equals(originChoices))
                return;

            String selections = QuestionContentHelper.mergeUserAnswer(choices);
            mOptionsView.setAllOptions(selections);
        }
    }

    public void setOption(int index, boolean status) {
        mOptionsView.setOption(index, status);
    }

    public boolean[] getSelections() {
        return mOptionsView.getSelections();
    }

    public void setOptionSelectable(boolean selectable) {
        mOptionsView.setOptionSelectable(selectable);
    }

    public boolean isAtLeastOneSelected() {
        return mOptionsView.isAtLeastOneSelected();
    }

    public List<String> getChoices() {
        return mOptionsView.getChoices();
    }

    /**
     * The index comes from the options view, which setQuestion does not update for a subjective
     * whole question, so it can still hold an earlier question's index.
     */
    public int getQuestionIndex() {
        return mOptionsView.getQuestionIndex();
    }

    /**
     * Question from the latest setQuestion; null before the first call.
     */
    public QuestionInfoV2 getQuestion() {
        return mQuestion;
    }

    public void setOnQuestionAnswerChangedListener(IOnQuestionAnswerChangedListener listener) {
        mOptionsView.setOnQuestionAnswerChangedListener(listener);
    }

    public AIPromptView getPromptView() {
        return mPromptView;
    }

    public AIOptionGroupView getOptionsView () {
        return mOptionsView;
    }

}
