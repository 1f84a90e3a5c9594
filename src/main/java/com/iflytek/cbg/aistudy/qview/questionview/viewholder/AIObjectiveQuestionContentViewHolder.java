/*
 * Shows a question with several objective sub-questions: a head row with source and difficulty,
 * the main topic, and a ViewPager with one page per sub-question plus an "n/total" indicator.
 * initQuestion rebuilds the pager each time it is called. Page changes, whether swiped or made by
 * switchToSubQuestion, reach mListener and the indicator through a single page-change listener.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewObjectiveQuestionContentBinding;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QuestionContentHelper;
import com.iflytek.cbg.aistudy.qview.questionview.AISubObjectiveQuestionAdapter;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

/********************************
 * 客观题，包含多个小题
 ********************************/
public class AIObjectiveQuestionContentViewHolder extends AbstractQuestionContentViewHolder {
    private static final String TAG = "AIObjectiveQuestionContentViewHolder";
    private AISubObjectiveQuestionAdapter mSubQuestionAdapter;//材料题包含多个小题
    private AiQviewObjectiveQuestionContentBinding mBinding; //用于填充视图,暂时支持左侧显示
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public AIObjectiveQuestionContentViewHolder(Context context) {
        // Inflated without a parent; the binding's root is what getRootView returns.
        mBinding = AiQviewObjectiveQuestionContentBinding.inflate(LayoutInflater.from(context));
        mBinding.htvTopic.setViewWidth(AIQuestionThemeConfig.getInstance().getLeftTopicViewMaxWidth());
    }

    @Override
    public View getRootView() {
        return mBinding.getRoot();
    }

    @Override
    public void initQuestion(QuestionInfoV2 questionInfo, IAiQuestionState questionAnswerState, int index, String subjectCode) {
        super.initQuestion(questionInfo, questionAnswerState, index, subjectCode);
        String source = createQuestionSource(questionInfo, index, subjectCode);
        mBinding.llTopicHead.tvTopicSource.setText(source);
        int difficulty = QuestionContentHelper.getDifficultyRank(questionInfo);
        mBinding.llTopicHead.rbDifficulty.setRating(difficulty);
        String topic = questionInfo.getMainTopic();
        mBinding.htvTopic.setHtmlText(topic);
        mBinding.vpSubQuestion.setOffscreenPageLimit(2);
        // The previous listener is removed before a new one is added, so repeated initQuestion
        // calls do not report each page change more than once.
        if (mPageChangeListener != null) {
            mBinding.vpSubQuestion.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Logger2.log(TAG, "onPageSelected = " + position);
                if (mListener != null) {
                    mListener.onScrollToSubQuestion(position);
                }
                updatePageIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        mBinding.vpSubQuestion.addOnPageChangeListener(mPageChangeListener);

        mSubQuestionAdapter = new AISubObjectiveQuestionAdapter(questionInfo);
        mBinding.vpSubQuestion.setAdapter(mSubQuestionAdapter);
        // This replaces the limit of 2 set above, keeping every sub-question page alive.
        mBinding.vpSubQuestion.setOffscreenPageLimit(mSubQuestionAdapter.getCount());
        updatePageIndicator(0);
    }


    /**
     * 更新指示器
     */
    final void updatePageIndicator(int selectIndex) {
        // The indicator is left untouched until a question has been set.
        if (mQuestion == null) {
            return;
        }
        // Example: selectIndex 1 with 3 sub-questions gives "2/3".
        String subjectIndicator = String.format("%s/%s", selectIndex + 1, mQuestion.getSubQuestionCount());
        mBinding.tvSubquestionIndicator.setText(subjectIndicator);
    }

    @Override
    public void switchToSubQuestion(int subQuestionIndex) {
        super.switchToSubQuestion(subQuestionIndex);
        // Jumps without animation; if the page changes, the page-change listener reports it and
        // updates the indicator.
        mBinding.vpSubQuestion.setCurrentItem(subQuestionIndex, false);
    }

}
