/*
 * Builds the stem of a subjective question through view binding. initQuestion runs the base setup
 * and then fills the source text, the difficulty rating and the main-topic HTML. For each
 * sub-question it appends a numbered prompt and, for non-subjective ones, read-only option views
 * into llSubQuestionContainer.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewSubjectiveQuestionContentBinding;
import com.iflytek.cbg.aistudy.qview.AIOptionView;
import com.iflytek.cbg.aistudy.qview.AIPromptView;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QuestionContentHelper;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.ebg.aistudy.qmodel.AccessoriesBean;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.SubQContent;

import java.util.List;

/**
 * 主观题的题干
 */

public class AISubjectQuestionContentViewHolder extends AbstractQuestionContentViewHolder {

    private AiQviewSubjectiveQuestionContentBinding mBinding;

    public AISubjectQuestionContentViewHolder(Context context) {
        mBinding = AiQviewSubjectiveQuestionContentBinding.inflate(LayoutInflater.from(context));

        // The topic width is taken from the theme config once, at construction.
        mBinding.htvTopic.setViewWidth(AIQuestionThemeConfig.getInstance().getLeftTopicViewMaxWidth());
    }

    @Override
    public View getRootView() {
        return mBinding.getRoot();
    }

    @Override
    public void initQuestion(QuestionInfoV2 question, IAiQuestionState questionState,
                             int themeColor,
                             String subjectCode) {
        // The base class setup runs before this holder fills its own views.
        super.initQuestion(question, questionState, themeColor, subjectCode);

        String questionSource = createQuestionSource(question, themeColor, subjectCode);
        mBinding.llTopicHead.tvTopicSource.setText(questionSource);

        int difficultyRating = QuestionContentHelper.getDifficultyRank(question);
        mBinding.llTopicHead.rbDifficulty.setRating(difficultyRating);

        String mainTopic = question.getMainTopic();
        mBinding.htvTopic.setHtmlText(mainTopic);

        initSubQuestions(question);
    }

    private void initSubQuestions(QuestionInfoV2 question) {
        Context context = mBinding.getRoot().getContext();
        int size = question.getSubQuestionCount();
        for (int i = 0; i < size; i++) {
            String subTopic = question.getSubTopic(i);
            // A sub-question with an empty topic gets no prompt, but its options are still added
            // below.
            if (!TextUtils.isEmpty(subTopic)) {
                SubQContent subQContent = new SubQContent(question, i, subTopic);
                AIPromptView aIPromptView = new AIPromptView(context);
                // The label is 1-based: index 0 is shown as "【1】" followed by the content.
                aIPromptView.setContent("【" + (i + 1) + "】" + subQContent.mContent);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The prompt fills a FrameLayout at full width, and that frame is added to the
                // linear container at full width, so each prompt spans the whole row.
                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.addView(aIPromptView, lp);

                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mBinding.llSubQuestionContainer.addView(frameLayout, lp2);
            }

            // Subjective sub-questions have no option list, so only their prompt is shown.
            if (question.isSubjectiveQuestion(i)) {
                continue;
            }

            List<AccessoriesBean.OptionsBean> options = question.getSubQuestionOptions(i);
            // A non-subjective sub-question with null options adds nothing beyond its prompt.
            if (options == null) {
                continue;
            }

            int optSize = options.size();
            for (int iOpt = 0; iOpt < optSize; iOpt++) {
                AIOptionView aiOptionView = new AIOptionView(context);
                aiOptionView.setOption(iOpt, question, i);
                // Options are built from the option index, the question and the sub-question
                // index, then set unselected and not clickable, so they are shown for display
                // only.
                aiOptionView.setSelected(false);
                aiOptionView.setClickable(false);
                mBinding.llSubQuestionContainer.addView(aiOptionView);
            }
        }
    }
}
