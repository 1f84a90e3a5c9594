/*
 * Shows a choice question's options as an answer area and keeps them in step with the question
 * state. initQuestion binds the option group, fills in the right-answer text and restores earlier
 * choices when the state model asks for it. Any change to the chosen options drops the cached
 * answer snapshot through resetAnswerSnapshot, so the next generatorSnapshot call rebuilds it from
 * the current choices. In analysis mode the options are locked and the user's choices are marked
 * against the right answer.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewOptionAnswerBinding;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.IOnQuestionAnswerChangedListener;
import com.iflytek.cbg.aistudy.qview.QuestionContentHelper;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.cbg.aistudy.qview.questionview.helper.OptionTitleUtils;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.ListUtils2;

import java.util.List;

public class OptionAnswerAreaViewHolder extends AbstractAnswerAreaViewHolder {
    /**
     * Inflated once in the constructor; every method reads or changes the answer area through this
     * binding.
     */
    private AiQviewOptionAnswerBinding mBinding;

    public OptionAnswerAreaViewHolder(Context context) {
        mBinding = AiQviewOptionAnswerBinding.inflate(LayoutInflater.from(context));
        // The right-answer HTML view gets a fixed width of 950 before any text is set on it.
        mBinding.htvRightAnswer.setViewWidth(950);
    }

    @Override
    public void initQuestion(QuestionInfoV2 question, IAiQuestionState stateModel, String displayNumber, int positionIndex, int subQuestionIndex) {
        super.initQuestion(question, stateModel, displayNumber, positionIndex, subQuestionIndex);
        mBinding.ogvOptionGroup.setQuestionInfo(positionIndex, question, subQuestionIndex);
        // Any change to the selected options throws away the cached snapshot, so a stale answer is
        // never reported.
        mBinding.ogvOptionGroup.setOnQuestionAnswerChangedListener(new IOnQuestionAnswerChangedListener() {
            @Override
            public void onQuestionAnswerChanged(int index, QuestionInfoV2 questionInfo, List<String> optionList) {
                resetAnswerSnapshot();
            }
        });
        // The right answer is filled in here even though its container is shown only when
        // showAnalysisMode(true) makes it visible.
        mBinding.htvRightAnswer.setHtmlText(OptionTitleUtils.adjustOptionRightAnswer(question, 0));
        // Recovery runs after setQuestionInfo, so the restored choices apply to the question just
        // bound.
        onRecoveryAnswer(stateModel);
    }

    /**
     * Restores only the answer at index 0, and only when the state model needs recovery and that
     * answer exists. The answer's list is merged into one string, which setAllOptions applies to
     * the option group.
     */
    private void onRecoveryAnswer(IAiQuestionState stateModel) {
        if (!stateModel.isNeedRecovery()) {
            return;
        }
        UserAnswer userAnswer = stateModel.getUserAnswer(0);
        if (userAnswer == null) {
            return;
        }
        String mergeText = QuestionContentHelper.mergeUserAnswer(userAnswer.getUserAnswerList());
        mBinding.ogvOptionGroup.setAllOptions(mergeText);
    }

    /**
     * Options are selectable only outside analysis mode, while the right-answer flag and its
     * container are visible only inside it.
     */
    @Override
    public void showAnalysisMode(boolean isAnalysisModel) {
        mBinding.ogvOptionGroup.setOptionSelectable(!isAnalysisModel);
        mBinding.tvOptionRightAnswerFlag.setVisibility(isAnalysisModel ? View.VISIBLE : View.GONE);
        mBinding.flRightAnswerContainer.setVisibility(isAnalysisModel ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getRootView() {
        return mBinding.getRoot();
    }

    @Override
    public void clearAnswer() {
        mBinding.ogvOptionGroup.clear();
    }

    /**
     * Returns early when the answer is unchanged since it was last shown (isAnswerSame). Otherwise
     * it records the new answer id before the other early returns, so an unanswered or empty state
     * is not checked again until it changes. A non-empty answer is marked with the isAllRight
     * result and the group is locked.
     */
    @Override
    public void showAnswerResultForAnalysis() {
        if (isAnswerSame(mQuestionStateModel)) {
            return;
        }
        updateAnswerUniqueId();
        if (!mQuestionStateModel.isAnswered()) {
            // Nothing to do if not answered.
            return;
        }
        UserAnswer userAnswer = mQuestionStateModel.getUserAnswer(0);

        if (userAnswer == null) {
            return;
        }
        List<String> userAnswerArray = userAnswer.getUserAnswerList();
        if (ListUtils2.isNullOrEmpty(userAnswerArray)) {
            return;
        }
        boolean isRight = mQuestionStateModel.isAllRight();
        mBinding.ogvOptionGroup.setUserOptions(userAnswerArray, isRight);
        mBinding.ogvOptionGroup.setOptionSelectable(false);
    }

    /**
     * With no option selected, the result is an empty snapshot; otherwise the chosen options are
     * converted into text sub-answers.
     */
    @Override
    protected AnswerSnapshot generatorSnapshot() {
        if (isEmpty()) {
            return AnswerSnapshot.createEmptySnapshot();
        }
        List<SubAnswerItem> subAnswers = SubAnswerItem.convertToTextAnswers(mBinding.ogvOptionGroup.getChoices());
        return new AnswerSnapshot(subAnswers);
    }

    @Override
    public boolean isEmpty() {
        return !mBinding.ogvOptionGroup.isAtLeastOneSelected();
    }

    /**
     * Keeps the current question and rebinds the group to the target sub-question, passing -1 as
     * the position index.
     */
    @Override
    public void switchToSubQuestionIndex(int targetSubQuestionIndex) {
        mBinding.ogvOptionGroup.setQuestionInfo(-1, mQuestion, targetSubQuestionIndex);
    }
}
