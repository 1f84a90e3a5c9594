/*
 * Shows the answer area for a question made of several choice sub-questions, with one ViewPager
 * page per sub-question. initQuestion builds a fresh adapter whose page count comes from the state
 * model's sub-question count. Pages are built lazily in instantiateItem and cached in a
 * SparseArray keyed by page position, so clearing, snapshotting and result marking act on pages
 * already built. Page changes update the "n/m" indicator and notify the inherited listener, and
 * each page's option group reports edits back by clearing skip status and resetting the answer
 * snapshot. initQuestion must run before showAnalysisMode or showAnswerResultForAnalysis, which
 * use the adapter without a null check.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewMultiOptionAnswerBinding;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewOptionAnswerBinding;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.IOnQuestionAnswerChangedListener;
import com.iflytek.cbg.aistudy.qview.QuestionContentHelper;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.SubAnswerSnapshot;
import com.iflytek.cbg.aistudy.qview.questionview.helper.OptionTitleUtils;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 多子题选择题 自定义
 */
public class MultiOptionAnswerAreaViewHolder extends AbstractAnswerAreaViewHolder {
    /**
     * 多选题 答案区
     */
    private AiQviewMultiOptionAnswerBinding mBinding;

    /**
     * Created in initQuestion and null before it, which updatePageIndicator, clearAnswer and
     * isEmpty check for.
     */
    private MultiOptionPagerAdapter mPagerAdapter;

    public MultiOptionAnswerAreaViewHolder(Context context) {
        mBinding = AiQviewMultiOptionAnswerBinding.inflate(LayoutInflater.from(context));
        // Registered once here, so it keeps working after initQuestion swaps in a new adapter.
        mBinding.vpMutilOptions.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updatePageIndicator(position);

                if (mListener != null) {
                    // Position is the zero-based sub-question index.
                    mListener.onSwitchToSubQuestion(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initQuestion(QuestionInfoV2 question, IAiQuestionState stateModel, String answerUniqueId, int pagerIndex, int questionId) {
        super.initQuestion(question, stateModel, answerUniqueId, pagerIndex, questionId);

        // A new adapter per question drops the pages cached for the previous question.
        mPagerAdapter = new MultiOptionPagerAdapter();
        mBinding.vpMutilOptions.setAdapter(mPagerAdapter);
        // A limit equal to the count lets the pager build every page, so all sub-questions get
        // cached holders; with 4 sub-questions all 4 pages are instantiated and kept.
        mBinding.vpMutilOptions.setOffscreenPageLimit(mPagerAdapter.getCount());
        // Sets "1/n" at once, since no page-selected event fires for the first page.
        updatePageIndicator(0);
    }

    @Override
    public void showAnalysisMode(boolean showAnalysis) {
        mPagerAdapter.showAnalysisMode(showAnalysis);
    }

    @Override
    public void switchToSubQuestionIndex(int subQuestionIndex) {
        // Passing false jumps without animation; onPageSelected still fires when the page actually
        // changes, refreshing the indicator and notifying the listener.
        mBinding.vpMutilOptions.setCurrentItem(subQuestionIndex, false);
    }

    final void updatePageIndicator(int page) {
        if (mPagerAdapter == null)
            return;
        // Converts the zero-based page to one-based, so page 2 of 5 shows "3/5".
        String text = String.format("%s/%s", page + 1, mPagerAdapter.getCount());
        mBinding.tvSubquestionIndicator.setText(text);
    }

    @Override
    public View getRootView() {
        return mBinding.getRoot();
    }

    @Override
    public void clearAnswer() {
        if (mPagerAdapter != null) {
            mPagerAdapter.clear();
        }
    }

    @Override
    public void showAnswerResultForAnalysis() {
        //如果答案未发生变化
        if (isAnswerSame(mQuestionStateModel)) {
            // Nothing to redraw when the base class reports the state's answer as unchanged.
            return;
        }

        //否则从新设置答案dirty
        updateAnswerUniqueId();
        // The answer id is updated first, so a repeat call with the same answer returns early,
        // then result marks are redrawn on the built pages.
        mPagerAdapter.updateAnswerResult();
    }

    @Override
    protected AnswerSnapshot generatorSnapshot() {
        if (isEmpty()) {
            return AnswerSnapshot.createEmptySnapshot();
        }

        // Loops over the full sub-question count so the list always has one entry per
        // sub-question, in page order.
        int subQuestionCount = mPagerAdapter.getCount();
        List<SubAnswerSnapshot> subAnswerSnapshotList = new ArrayList<>();
        for (int i = 0; i < subQuestionCount; i++) {
            OptionViewHolder optionViewHolder = mPagerAdapter.getViewHolder(i);
            SubAnswerSnapshot answerSnapshot;
            if (optionViewHolder == null) {
                // A page never built has no selections, so it gets an empty sub-snapshot.
                answerSnapshot = SubAnswerSnapshot.createEmptySnapshot();
            } else {
                List<String> choices = optionViewHolder.getChoices();
                // The selected option ids become text answer items for this sub-question.
                List<SubAnswerItem> subAnswerItems = SubAnswerItem.convertToTextAnswers(choices);
                answerSnapshot = new SubAnswerSnapshot(subAnswerItems);
            }
            subAnswerSnapshotList.add(answerSnapshot);
        }

        AnswerSnapshot snapshot = new AnswerSnapshot();
        snapshot.mSubAnswerSnapshots = subAnswerSnapshotList;
        return snapshot;
    }

    @Override
    public boolean isEmpty() {
        if (mPagerAdapter == null) {
            return true;
        }

        // Answered as soon as any built page has at least one option selected.
        return !mPagerAdapter.hasAnswered();
    }

    /**
     * 多选题 子题Adapter
     */
    class MultiOptionPagerAdapter extends PagerAdapter {

        /**
         * Keyed by page position; destroyItem never removes entries, so a page's selections
         * survive scrolling away and back.
         */
        SparseArray<OptionViewHolder> mViewHolders = new SparseArray<>();
        boolean mShowAnalysisMode;

        @Override
        public int getCount() {
            if (mQuestionStateModel == null) {
                return 0;
            }
            return mQuestionStateModel.getSubQuestionCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the holder stays cached for reuse.
            container.removeView((View) object);
        }

        /**
         * Restores the saved answer at the same position into a newly built page, and only when
         * the state model asks for recovery.
         */
        private void onRecoveryAnswer(OptionViewHolder optionViewHolder, IAiQuestionState stateModel, int position) {
            //恢复答案
            if (!stateModel.isNeedRecovery()) {
                return;
            }

            List<UserAnswer> answers = stateModel.getAnswers();
            if (ListUtils2.isEmpty(answers)) {
                return;
            }

            UserAnswer userAnswer = ListUtils2.getItemAt(answers, position);
            // No saved answer for this position leaves the page unselected.
            if (userAnswer == null) {
                return;
            }

            // The saved answer list is merged into the single value setAllOptions takes.
            String recoveryOption = QuestionContentHelper.mergeUserAnswer(userAnswer.getUserAnswerList());
            optionViewHolder.mBinding.ogvOptionGroup.setAllOptions(recoveryOption);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            OptionViewHolder optionViewHolder = mViewHolders.get(position);
            if (optionViewHolder == null) {
                optionViewHolder = new OptionViewHolder(container.getContext());
                // The outer question index and this page's position are passed as the holder's
                // pagerIndex and questionId.
                optionViewHolder.initQuestion(mQuestion, mQuestionIndex, position);
                mViewHolders.put(position, optionViewHolder);

                // Runs after initQuestion so the option group already has its question info.
                onRecoveryAnswer(optionViewHolder, mQuestionStateModel, position);

                // Pages built after analysis mode was turned on get their result marks here.
                if (mShowAnalysisMode) {
                    optionViewHolder.updateAnswerResult(mQuestionStateModel.getUserAnswer(position));
                }
            }

            // Applied on every instantiation, including reused holders, so the page matches the
            // current mode.
            optionViewHolder.showAnalysisMode(mShowAnalysisMode);
            container.addView(optionViewHolder.getRootView());
            return optionViewHolder.getRootView();
        }

        void clear() {
            if (mViewHolders == null || mViewHolders.size() == 0) {
                return;
            }
            // Looks up keys 0 through size minus one and clears those pages' selections.
            for (int i = 0; i < mViewHolders.size(); i++) {
                mViewHolders.get(i).clear();
            }
        }

        boolean hasAnswered() {
            if (mViewHolders == null || mViewHolders.size() == 0) {
                return false;
            }

            for (int i = 0; i < mViewHolders.size(); i++) {
                OptionViewHolder holder = mViewHolders.get(i);
                if (!holder.isEmpty()) {
                    return true;
                }
            }

            return false;
        }

        OptionViewHolder getViewHolder(int index) {
            if (mViewHolders == null || mViewHolders.size() == 0) {
                return null;
            }

            return mViewHolders.get(index);
        }

        void showAnalysisMode(boolean showAnalysisMode) {
            // Stored so pages built later pick the mode up in instantiateItem.
            this.mShowAnalysisMode = showAnalysisMode;
            if (mViewHolders == null) {
                return;
            }

            // Iterates by keyAt so every cached position is reached whatever its key.
            for (int i = 0; i < mViewHolders.size(); i++) {
                int key = mViewHolders.keyAt(i);
                OptionViewHolder holder = mViewHolders.get(key);
                holder.showAnalysisMode(showAnalysisMode);
            }
        }

        public void updateAnswerResult() {
            if (mViewHolders == null || mQuestionStateModel == null) {
                return;
            }

            for (int i = 0; i < mViewHolders.size(); i++) {
                int id = mViewHolders.keyAt(i);
                OptionViewHolder optionViewHolder = mViewHolders.get(id);
                UserAnswer userAnswer = mQuestionStateModel.getUserAnswer(i);
                optionViewHolder.updateAnswerResult(userAnswer);
            }
        }
    }

    /**
     * ViewPager 的item
     */
    class OptionViewHolder {
        /**
         * Binding for a single sub-question page: option group, right-answer flag and right-answer
         * container.
         */
        AiQviewOptionAnswerBinding mBinding;

        OptionViewHolder(Context context) {
            mBinding = AiQviewOptionAnswerBinding.inflate(LayoutInflater.from(context));
        }

        View getRootView() {
            return mBinding.getRoot();
        }

        void initQuestion(QuestionInfoV2 question, int pagerIndex, int questionId) {
            mBinding.ogvOptionGroup.setQuestionInfo(pagerIndex, question, questionId);
            mBinding.ogvOptionGroup.setOnQuestionAnswerChangedListener(new IOnQuestionAnswerChangedListener() {
                @Override
                public void onQuestionAnswerChanged(int pagerIndex, QuestionInfoV2 question, List<String> optionIds) {
                    // Any user edit clears the skip status and resets the answer snapshot so it is
                    // regenerated from the current choices.
                    mQuestionStateModel.clearSkipStatus();
                    resetAnswerSnapshot();
                }
            });

            // The right answer is set up front but stays hidden until analysis mode shows its
            // container.
            mBinding.htvRightAnswer.setHtmlText(OptionTitleUtils.adjustOptionRightAnswer(question, questionId));
        }

        void clear() {
            mBinding.ogvOptionGroup.clear();
        }

        boolean isEmpty() {
            return !mBinding.ogvOptionGroup.isAtLeastOneSelected();
        }

        List<String> getChoices() {
            return mBinding.ogvOptionGroup.getChoices();
        }

        void showAnalysisMode(boolean showAnalysisMode) {
            // Analysis mode locks the options and shows the right-answer flag and container;
            // answer mode reverses all three.
            mBinding.ogvOptionGroup.setOptionSelectable(!showAnalysisMode);
            mBinding.tvOptionRightAnswerFlag.setVisibility(showAnalysisMode ? View.VISIBLE : View.GONE);
            mBinding.flRightAnswerContainer.setVisibility(!showAnalysisMode ? View.GONE : View.VISIBLE);
        }

        public void updateAnswerResult(UserAnswer userAnswer) {
            // Answers that have not been checked leave the page without result marks.
            if (!userAnswer.isChecked()) {
                return;
            }

            // Marks the user's options together with whether the sub-answer was judged right.
            mBinding.ogvOptionGroup.setUserOptions(userAnswer.getUserAnswerList(), userAnswer.isCheckedRight());
        }
    }
}
