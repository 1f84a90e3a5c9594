/*
 * Shows the pool of answer words as tappable chips for a connect-words question, and in analysis
 * mode shows the correct sentence and the user's own sentence. Chips are built once per question
 * from the answers of every sub-question, ordered by where each word appears in the stem. Tapping
 * an unused chip marks it used and hands it to the attached content holder, which puts it in its
 * selected blank. When a blank is emptied, that holder calls onClearSelectStatus with the chip's
 * show index. The answer snapshot also comes from the content holder.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder.connectword;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QuestionContentHelper;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.aistudy.qview.english.AnswerTagAdapter;
import com.iflytek.cbg.aistudy.qview.english.FlowTagLayout;
import com.iflytek.cbg.aistudy.qview.english.OnTagClickListener;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.cbg.aistudy.qview.questionview.model.englisth.IndexWordInfo;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AbstractAnswerAreaViewHolder;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AbstractQuestionContentViewHolder;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AIConnectWordAnswerViewHolder extends AbstractAnswerAreaViewHolder implements IConnectWordAnswerViewHolder {
    private View mRootView;

    private HtmlTextView mHtvRightAnswer;
    private FlowTagLayout mFtlWords;
    private LinearLayout mLlAnswerContainer;
    private TextView mTvUnanswerTip;
    private TextView mTvUserAnswer; //用户答案
    private AnswerTagAdapter mTagAdapter;
    /**
     * Chips in display order. Each chip's mShowIndex equals its position here, and blanks store
     * that index to find the chip again. isChecked here means the word already sits in a blank.
     */
    private List<IndexWordInfo> mWordInfos;
    /**
     * Null until attachQuestionContentViewHolder receives a holder of the matching type; every use
     * checks for null.
     */
    private IConnectWordContentViewHolder mConnectWordContentViewHolder;

    public AIConnectWordAnswerViewHolder(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.ai_qview_connect_word_answer_layout, null, false);
        mFtlWords = mRootView.findViewById(R.id.cwa_ftl_word);
        mLlAnswerContainer = mRootView.findViewById(R.id.ll_answer_container);
        mTvUnanswerTip = mRootView.findViewById(R.id.tv_unanswer_tip);
        mTvUserAnswer = mRootView.findViewById(R.id.tv_user_answer);

        mTagAdapter = new AnswerTagAdapter(context);
        mFtlWords.setAdapter(mTagAdapter);
        mFtlWords.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                onClickTag(position);
            }
        });
        mHtvRightAnswer = mRootView.findViewById(R.id.htv_right_answer);
    }

    /**
     * A position with no chip, or a chip already used, is ignored, so tapping cannot place a word
     * twice. Otherwise the chip is marked used before it is passed on.
     */
    final void onClickTag(int position) {
        IndexWordInfo englishWordInfo = ListUtils2.getItemAt(mWordInfos, position);
        if (englishWordInfo == null || englishWordInfo.isChecked) {
            return;
        }
        englishWordInfo.isChecked = true;
        mTagAdapter.notifyDataSetChanged();
        if (mConnectWordContentViewHolder != null) {
            mConnectWordContentViewHolder.showWord(englishWordInfo);
        }
    }


    @Override
    public void initQuestion(QuestionInfoV2 questionInfoV2, IAiQuestionState questionState, String ooid, int questionIndex, int totalQuestCount) {
        super.initQuestion(questionInfoV2, questionState, ooid, questionIndex, totalQuestCount);
        // Chips must be built before recovery, which marks them by index and compares their count
        // with the saved answer.
        initWordInfos(questionInfoV2);
        mHtvRightAnswer.setHtmlText(getQuestionAnswer(questionInfoV2));
        onRecoveryAnswer(questionState);
    }

    /**
     * Restores which chips are used from the saved answer, which must hold exactly one item per
     * chip or nothing is restored. Each item's mWordShowIndex names its chip; items whose index
     * yields no chip are skipped.
     */
    private void onRecoveryAnswer(IAiQuestionState questionState) {
        if (!questionState.isNeedRecovery()) {
            return;
        }
        UserAnswer userAnswer = questionState.getUserAnswer(0);
        if (userAnswer == null || ListUtils2.isEmpty(userAnswer.mSubAnswerItems) || ListUtils2.size(userAnswer.mSubAnswerItems) != ListUtils2.size(mWordInfos)) {
            return;
        }
        for (SubAnswerItem subAnswerItem : userAnswer.mSubAnswerItems) {
            IndexWordInfo indexWordInfo = ListUtils2.getItemAt(mWordInfos, subAnswerItem.mWordShowIndex);
            if (indexWordInfo != null) {
                indexWordInfo.isChecked = true;
            }
        }
        mTagAdapter.notifyDataSetChanged();
    }

    /**
     * Joins the first sub-question's answer with spaces through spliceAnswer; null when the
     * question or that sub-question is missing.
     */
    public String getQuestionAnswer(QuestionInfoV2 questionInfoV2) {
        if (questionInfoV2 == null) {
            return null;
        }
        QuestionInfoV2.SubQues subQuestion = questionInfoV2.getSubQuestion(0);
        if (subQuestion == null) {
            return null;
        }
        return subQuestion.spliceAnswer(" ");
    }


    private void initWordInfos(QuestionInfoV2 questionInfoV2) {
        List<QuestionInfoV2.SubQues> subQuestions = questionInfoV2.getSubQuesStruct().getSubQuestions();
        if (ListUtils2.isEmpty(subQuestions)) {
            return;
        }
        List<QuestionInfoV2.SubAnswer> answers = new ArrayList<>();
        for (QuestionInfoV2.SubQues subQues : subQuestions) {
            answers.addAll(subQues.getAnswers());
        }
        String questionTopic = QuestionContentHelper.getQuestionTopic(questionInfoV2);
        List<IndexSubAnswer> list = new ArrayList<>();
        Map<String, Integer> shownAnswerMap = new HashMap<>();
        for (QuestionInfoV2.SubAnswer subAnswer : answers) {
            String str = subAnswer.getAnswer();
            int index = 0;
            // A repeated word starts its search just after the position recorded for its previous
            // occurrence.
            if (shownAnswerMap.containsKey(str)) {
                index = shownAnswerMap.get(str) + 1;
            }
            //寻找单词在题干中的位置
            int findIndex = findOccurIndex(subAnswer, questionTopic, index);
            if (findIndex < 0 && index != 0) {
                //找不到，寻找从头开始找
                findIndex = findOccurIndex(subAnswer, questionTopic, 0);
            }
            // A word found nowhere in the stem gets position 0 and so sorts to the front.
            if (findIndex < 0) {
                findIndex = 0;
            }
            IndexSubAnswer indexSubAnswer = new IndexSubAnswer();
            indexSubAnswer.mSubAnswer = subAnswer;
            indexSubAnswer.mIndex = findIndex;
            // Storing the found position rather than the search start lets each further copy of
            // the same word skip past the copy just found.
            shownAnswerMap.put(str, findIndex);
            list.add(indexSubAnswer);
        }
        // List.sort is stable, so equal positions keep their answer-list order; positions are
        // never negative, so the subtraction cannot overflow.
        list.sort(new Comparator<IndexSubAnswer>() {
            @Override
            public int compare(IndexSubAnswer o1, IndexSubAnswer o2) {
                return o1.mIndex - o2.mIndex;
            }
        });
        mWordInfos = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            IndexWordInfo indexWordInfo = new IndexWordInfo();
            // The show index is the sorted position, which matches the chip's place in mWordInfos
            // and in the adapter.
            indexWordInfo.mShowIndex = i;
            indexWordInfo.word = list.get(i).mSubAnswer.getAnswer();
            mWordInfos.add(indexWordInfo);
        }
        mTagAdapter.setDataList(mWordInfos);
        mTagAdapter.notifyDataSetChanged();
    }

    private int findOccurIndex(QuestionInfoV2.SubAnswer subAnswer, String topic, int startIndex) {
        String answer = subAnswer.getAnswer();
        return topic.indexOf(answer, startIndex);
    }

    @Override
    public void showAnalysisMode(boolean showAnalysis) {
        // Analysis swaps the chip pool for the answer container; the two are never visible
        // together.
        if (showAnalysis) {
            mFtlWords.setVisibility(View.GONE);
            mLlAnswerContainer.setVisibility(View.VISIBLE);
        } else {
            mFtlWords.setVisibility(View.VISIBLE);
            mLlAnswerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void clearAnswer() {

    }

    @Override
    public void showAnswerResultForAnalysis() {
        // Nothing is rebuilt when isAnswerSame reports true for the current state model. Otherwise
        // updateAnswerUniqueId is called and either the user's sentence or the unanswered tip is
        // shown.
        if (isAnswerSame(mQuestionStateModel)) {
            return;
        }
        mFtlWords.setVisibility(View.GONE);
        updateAnswerUniqueId();
        UserAnswer userAnswer = mQuestionStateModel.getUserAnswer(0);
        if (hasAnswer(userAnswer)) {
            mTvUnanswerTip.setVisibility(View.GONE);
            mTvUserAnswer.setVisibility(View.VISIBLE);
            mTvUserAnswer.setText(generatorRightAnswerSentence(userAnswer));
        } else {
            mTvUnanswerTip.setVisibility(View.VISIBLE);
            mTvUserAnswer.setVisibility(View.GONE);
        }
    }

    /**
     * True when any item has non-empty content, so a partly filled answer still counts as
     * answered.
     */
    private boolean hasAnswer(UserAnswer answer) {
        if (answer == null || ListUtils2.isEmpty(answer.mSubAnswerItems)) {
            return false;
        }
        for (SubAnswerItem subAnswerItem : answer.mSubAnswerItems) {
            if (!TextUtils.isEmpty(subAnswerItem.mContent)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    private String generatorRightAnswerSentence(UserAnswer answer) {
        if (answer == null || ListUtils2.isEmpty(answer.mSubAnswerItems)) {
            return null;
        }
        List<String> answers = new ArrayList<>();
        for (int i = 0; i < ListUtils2.size(answer.mSubAnswerItems); i++) {
            String str = answer.mSubAnswerItems.get(i).mContent;
            if (!TextUtils.isEmpty(str)) {
                answers.add(str);
            }
        }
        return TextUtils.join(" ", answers);
    }

    @Override
    protected AnswerSnapshot generatorSnapshot() {
        // The blanks hold the answer, so the snapshot is taken from the content holder; null when
        // none is attached.
        return mConnectWordContentViewHolder != null ? mConnectWordContentViewHolder.generatorSnapshot() : null;
    }

    @Override
    public void attachQuestionContentViewHolder(AbstractQuestionContentViewHolder questionContentViewHolder) {
        if (questionContentViewHolder instanceof IConnectWordContentViewHolder) {
            mConnectWordContentViewHolder = (IConnectWordContentViewHolder) questionContentViewHolder;
        }
    }

    @Override
    public void onClearSelectStatus(int wordShowIndex) {
        IndexWordInfo indexWordInfo = ListUtils2.getItemAt(mWordInfos, wordShowIndex);
        if (indexWordInfo == null) {
            return;
        }
        indexWordInfo.isChecked = false;
        mTagAdapter.notifyDataSetChanged();
    }
}
