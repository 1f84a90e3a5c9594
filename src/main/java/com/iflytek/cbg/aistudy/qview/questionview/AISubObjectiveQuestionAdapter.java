/*
 * A ViewPager adapter with one page per sub-question of a QuestionInfoV2. Each page comes from a
 * holder that inflates a binding and shows the sub-question's topic as HTML, numbered from one.
 * The page view itself is the pager's key object, which is why isViewFromObject compares by
 * identity and destroyItem removes that view directly.
 */
package com.iflytek.cbg.aistudy.qview.questionview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewSubObjectiveQuestionContentBinding;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public class AISubObjectiveQuestionAdapter extends PagerAdapter {

    private SparseArray<SubQuestionViewHolder> mSubQuestionViews = new SparseArray<>();
    private QuestionInfoV2 mQuestion;

    public AISubObjectiveQuestionAdapter(QuestionInfoV2 question) {
        mQuestion = question;
    }

    @Override
    public int getCount() {
        // Page count follows the question's sub-question count, so the question passed to the
        // constructor must be non-null.
        return mQuestion.getSubQuestionCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Uses a holder from mSubQuestionViews when one exists for the position; otherwise it
        // inflates and fills a new one. The holder's root view is both added to the container and
        // returned as the page key.
        SubQuestionViewHolder mViewHolder = mSubQuestionViews.get(position);
        if (null == mViewHolder) {
            mViewHolder = new SubQuestionViewHolder(container.getContext());
            mViewHolder.initQuestion(mQuestion, position);
        }
        container.addView(mViewHolder.getRootView());

        return mViewHolder.getRootView();
    }

    /**
     * @des 子题 ViewHolder
     */
    class SubQuestionViewHolder {
        AiQviewSubObjectiveQuestionContentBinding mBinding;

        SubQuestionViewHolder(Context context) {
            mBinding = AiQviewSubObjectiveQuestionContentBinding.inflate(LayoutInflater.from(context));
        }

        View getRootView() {
            return mBinding.getRoot();
        }

        public void initQuestion(QuestionInfoV2  question, int questionIndex) {
            String topic = question.getSubTopic(questionIndex);
            // Index 0 with topic "x" displays "(1) x".
            String topicShow = String.format("(%s) %s", (questionIndex + 1), topic);
            mBinding.htvSubQuestionContent.setHtmlText(topicShow);
        }
    }
}
