/*
 * Shows the options of one question or sub-question as a vertical stack of AIOptionView rows and
 * keeps a boolean array of selections in step with them. setQuestionInfo resets that array,
 * resizes and rebinds the rows, and must come first: the other setters log and return while no
 * question is set. A tap reaches onCheckedStateChanged, which updates the array, clears the other
 * rows for single-choice, option-choice and judgement types, and passes the selected option IDs to
 * the answer listener. setAllOptions, setUserOptions, clear and setOption change the rows from
 * code without notifying that listener, and getChoices and getSelections read the array back.
 */
package com.iflytek.cbg.aistudy.qview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.base.log.Logger2;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.AccessoriesBean;
import com.iflytek.ebg.aistudy.qmodel.ChoiceItemType;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.utils.NumberToCharUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项组
 */
public class AIOptionGroupView extends FrameLayout implements AIOptionView.IOnCheckedStateChangedListener {

    private static final String TAG = "AIOptionGroupView";

    /**
     * Vertical LinearLayout built in init; its children are the entries of mOptionViews, in the
     * same order.
     */
    private LinearLayout mOptionContainer;
    /**
     * Index i here is option i of the current sub-question. The list stays null until the first
     * setQuestionInfo call.
     */
    private List<AIOptionView> mOptionViews;

    /**
     * Called only after a user tap, with the full list of selected option IDs, not just the tapped
     * one.
     */
    private IOnQuestionAnswerChangedListener mOnSelectListener;

    // 选项UI状态
    private boolean[] mSelections;
    // 当前显示的是第几个大题
    private int mQuestionIndex;
    // 题目
    private QuestionInfoV2 mQuestion;
    // 题目中的哪个子题，可能是大题可能是小题（有可能[]没有任何子题）
    private int mSubIndex;
    // 选项是否可以选择
    private boolean mOptionSelectable = true;


    public AIOptionGroupView(Context context) {
        super(context);
        init();
    }

    public AIOptionGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AIOptionGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setQuestionInfo(int questionIndex, QuestionInfoV2 question) {
        setQuestionInfo(questionIndex, question, 0);
    }


    /**
     * The duplicate check compares the question by reference, so the same object with the same
     * indexes keeps its current selections. A null question never matches, and all later steps
     * work against whatever question ends up stored.
     */
    public void setQuestionInfo(int questionIndex, QuestionInfoV2 question, int subIndex) {
        // 防重：完全相等就不刷新了
        if (questionIndex == mQuestionIndex && null != question && question == mQuestion
                && subIndex == mSubIndex) {
            return;
        }
        mSubIndex = subIndex;
        mQuestionIndex = questionIndex;
        mQuestion = question;
        // 检查判断题数据
        QuestionOptimizer.checkJudgeMentData(mQuestion);

        // A count of zero leaves an empty array rather than null, so getChoices and getSelections
        // return empty results for a question without options.
        final List<AccessoriesBean.OptionsBean> optionInfoList = QuestionContentHelper.getSubQuestionOptions(mQuestion, mSubIndex);
        int optionSize = ListUtils2.size(optionInfoList);
        if (optionSize > 0) {
            mSelections = new boolean[optionSize];
            for (int i = 0; i < optionSize; i++) {
                mSelections[i] = false;
            }
        } else {
            mSelections = new boolean[0];
        }
        // Views are built only after mSelections has been sized, so both match the option count.
        createOptionViews();
    }

    /**
     * Reuses the existing rows: it trims the surplus from the end or appends new rows, then
     * rebinds every row. Example: with 4 rows and 3 options, diff is -1 and the last row is
     * removed; with 2 rows and 4 options, diff is 2 and two rows are appended.
     */
    private void createOptionViews() {
        List<AccessoriesBean.OptionsBean> optionInfoList = QuestionContentHelper.getSubQuestionOptions(mQuestion, mSubIndex);
        if (null == mOptionViews) {
            mOptionViews = new ArrayList<>();
        }
        // 刷新选项控件
        int diff = optionInfoList.size() - mOptionViews.size();
        if (diff < 0) {
            // 移除不需要的选项
            diff = Math.abs(diff);
            for (int i = 0; i < diff; i++) {
                // Removing from the end leaves the remaining rows at the positions that match
                // their option indexes.
                final int lastIndex = mOptionViews.size() - 1;
                AIOptionView aiOptionView = mOptionViews.get(lastIndex);
                mOptionContainer.removeView(aiOptionView);
                mOptionViews.remove(lastIndex);
            }
        } else if (diff > 0) {
            // 添加缺少的选项
            diff = Math.abs(diff);
            for (int i = 0; i < diff; i++) {
                Context context = getContext();
                AIOptionView aiOptionView = new AIOptionView(context);
                mOptionViews.add(aiOptionView);
                mOptionContainer.addView(aiOptionView);
            }
        }

        // 更新选项控件
        for (int i = 0; i < mOptionViews.size(); i++) {
            AIOptionView aiOptionView = mOptionViews.get(i);
            // Set on every refresh so that newly appended rows also report taps to this group.
            aiOptionView.setOnCheckedListener(this);
            // The row stores its index and the question, which it later echoes back in
            // onCheckedStateChanged for the stale-event checks.
            aiOptionView.setOption(i, mQuestion, mSubIndex);
            // Applies the current selectable flag, so rows created after setOptionSelectable still
            // follow it.
            aiOptionView.setClickable(mOptionSelectable);
        }
    }

    /**
     * Restores selections from a map of option index to Boolean. A missing key or a null value
     * counts as unselected. Example: {0: true, 2: false} on 3 options gives [true, false, false].
     * No single-choice rule is applied and the listener is not told. The method relies on
     * mSelections and mOptionViews having been sized by setQuestionInfo.
     */
    public void setAllOptions(SparseArray<Boolean> userOptions) {
        if (null == mQuestion) {
            Logger2.info(TAG, "尚未设置question");
            return;
        }
        final List<AccessoriesBean.OptionsBean> optionInfoList = QuestionContentHelper.getSubQuestionOptions(mQuestion, mSubIndex);
        if (ListUtils2.isEmpty(optionInfoList)) {
            Logger2.info(TAG, "该题目没有选项");
            return;
        }

        int optionsSize = optionInfoList.size();

        // 恢复用户选项
        for (int i = 0; i < optionsSize; i++) {
            Boolean selected = userOptions.get(i);
            boolean isSelected = (null != selected && selected);
            mSelections[i] = isSelected;
            mOptionViews.get(i).setSelected(isSelected);
        }
    }

    /**
     * Restores selections from a string of option letters. Option i is selected when the string
     * contains the letter that NumberToCharUtils.numToLetter returns for i. A null or empty string
     * clears every option instead.
     */
    public void setAllOptions(String innerChoice) {
        if (null == mQuestion) {
            Logger2.info(TAG, "尚未设置question");
            return;
        }
        final List<AccessoriesBean.OptionsBean> optionInfoList = QuestionContentHelper.getSubQuestionOptions(mQuestion, mSubIndex);
        if (ListUtils2.isEmpty(optionInfoList)) {
            Logger2.info(TAG, "该题目没有选项");
            return;
        }
        if (TextUtils.isEmpty(innerChoice)) {
            clear();
            return;
        }
        int optionsSize = optionInfoList.size();

        // 恢复用户选项
        for (int i = 0; i < optionsSize; i++) {
            // This is a substring test, so letter order and separators in innerChoice make no
            // difference.
            boolean selected = innerChoice.contains(NumberToCharUtils.numToLetter(i));
            mSelections[i] = selected;
            mOptionViews.get(i).setSelected(selected);
        }
    }

    /**
     * Shows a review state: each row whose option ID is in userOptionIDs is marked as chosen. The
     * same right or wrong background goes to every row. mSelections is left unchanged, so
     * getChoices still reflects the earlier selection.
     */
    public void setUserOptions(List<String> userOptionIDs, boolean isUserCheckRight) {
        if (null == mQuestion) {
            Logger2.info(TAG, "尚未设置question");
            return;
        }
        final List<AccessoriesBean.OptionsBean> optionInfoList = QuestionContentHelper.getSubQuestionOptions(mQuestion, mSubIndex);
        if (ListUtils2.isEmpty(optionInfoList)) {
            Logger2.info(TAG, "该题目没有选项");
            return;
        }
        // 如果没有，展示全体选项,无选中
        if (ListUtils2.isEmpty(userOptionIDs)) {
            clear();
            return;
        }
        for (int i = 0; i < optionInfoList.size(); i++) {
            // 选中哪个就传哪个即可
            if (userOptionIDs.contains(optionInfoList.get(i).getId())) {
                mOptionViews.get(i).setUserOptionIcon(true, isUserCheckRight);
            } else {
                mOptionViews.get(i).setUserOptionIcon(false, isUserCheckRight);
            }
        }
    }

    /**
     * 清空选项
     */
    public void clear() {
        if (null == mQuestion) {
            Logger2.info(TAG, "尚未设置question");
            return;
        }
        final List<AccessoriesBean.OptionsBean> optionInfoList = QuestionContentHelper.getSubQuestionOptions(mQuestion, mSubIndex);
        if (ListUtils2.isEmpty(optionInfoList)) {
            Logger2.info(TAG, "该题目没有选项");
            return;
        }
        int length = optionInfoList.size();
        for (int i = 0; i < length; ++i) {
            // Resets the array and the views together, and the listener is not notified.
            mSelections[i] = false;
            mOptionViews.get(i).setSelected(false);
        }
    }

    /**
     * 程序设置选项
     */
    public void setOption(int index, boolean selected) {
        if (null == mQuestion) {
            Logger2.warn(TAG, "尚未设置question");
            return;
        }
        final List<AccessoriesBean.OptionsBean> optionInfoList = QuestionContentHelper.getSubQuestionOptions(mQuestion, mSubIndex);
        if (ListUtils2.isEmpty(optionInfoList)) {
            Logger2.warn(TAG, "该题目没有选项");
            return;
        }
        int length = optionInfoList.size();
        // The bound is the current option count, which equals the sizes of mSelections and
        // mOptionViews after setQuestionInfo.
        if (index < 0 || index >= length) {
            Logger2.warn(TAG, "越界");
            return;
        }
        // The array is updated before checkOtherOptions runs, so the exclusive rule clears only
        // the other entries.
        mSelections[index] = selected;
        // 选中后，其他选项要取消选择
        if (selected) {
            // A deselect never touches the other options, and the listener is not notified from
            // this path.
            checkOtherOptions(index, mQuestion);
        }
        // 刷新控件状态

        if(mOptionViews!=null){
            mOptionViews.get(index).setSelected(selected);
        }
    }

    /**
     * For single-choice, option-choice and judgement types, it deselects every row except index
     * and clears its entry in the array. Any other choice type, such as multiple choice, is left
     * alone. The loop bound is the view count, which equals the option count after
     * createOptionViews.
     */
    private void checkOtherOptions(int index, QuestionInfoV2 question) {
        // 选中后，其他选项要取消选择
        final ChoiceItemType choiceType = QuestionContentHelper.getSubQuestionChoiceType(question, mSubIndex);
        if (choiceType == ChoiceItemType.SINGLE_CHOICE
                || choiceType == ChoiceItemType.OPTION_CHOICE
                || choiceType == ChoiceItemType.JUDGEMENTS) {
            final int optionSize = mOptionViews.size();
            for (int i = 0; i < optionSize; ++i) {
                // 当前选中的选项不需要管
                if (i == index) {
                    continue;
                }
                // 取消该选项
                mOptionViews.get(i).setSelected(false);
                mSelections[i] = false;
            }
        }
    }


    /**
     * 是否有至少一个选项选中
     */
    public boolean isAtLeastOneSelected() {
        // Reads each view's own selected state rather than mSelections.
        if (null == mOptionViews || null == mQuestion) {
            Logger2.warn(TAG, "null == mOptionViews || null == mQuestion");
            return false;
        }
        boolean atLeastOneSelected = false;
        for (AIOptionView illuminateOptionView : mOptionViews) {
            if (illuminateOptionView.isSelected()) {
                atLeastOneSelected = true;
                break;
            }
        }
        return atLeastOneSelected;
    }

    /**
     * Maps the selected indexes to option IDs in index order. Example: [false, true, true] gives
     * the IDs of options 1 and 2. Without a question or selections it returns a new empty list.
     */
    public List<String> getChoices() {
        StringBuilder choice = new StringBuilder();
        if (null == mQuestion || null == mSelections) {
            Logger2.warn(TAG, "null == mQuestion || null == mSelections");
            return new ArrayList<>();
        }
        int length = mSelections.length;
        List<String> optionIDList = new ArrayList<>();
        for (int i = 0; i < length; ++i) {
            if (mSelections[i]) {
                optionIDList.add(mQuestion.getSubQuestionOptionID(mSubIndex, i));
            }
        }
        return optionIDList;
    }

    public int getQuestionIndex() {
        return mQuestionIndex;
    }

    public QuestionInfoV2 getQuestion() {
        return mQuestion;
    }

    /**
     * Returns a copy, so callers cannot change the internal state.
     */
    public boolean[] getSelections() {
        return copySelections(mSelections);
    }

    /**
     * Null and empty input both give a fresh empty array.
     */
    private static boolean[] copySelections(boolean[] selections) {
        // 为空时返回一个空数组
        if (null == selections || selections.length == 0) {
            return new boolean[0];
        }
        int length = selections.length;
        boolean[] tmpSelections = new boolean[length];
        System.arraycopy(selections, 0, tmpSelections, 0, length);
        return tmpSelections;
    }

    public void setOnQuestionAnswerChangedListener(IOnQuestionAnswerChangedListener listener) {
        mOnSelectListener = listener;
    }

    /**
     * The row has already flipped its own state before calling this. Three guards drop the event
     * if it is stale: the question reference differs, the index is out of range, or the row at
     * that index is a different view. Only then are the array, the exclusive rule and the listener
     * updated. The listener is notified on deselect as well.
     */
    @Override
    public void onCheckedStateChanged(AIOptionView view, boolean selected, int optionIndex, QuestionInfoV2 question) {
        // 校正一下，传递过来的题目和当前题目不同则忽略
        if(question != mQuestion){
            return;
        }
        int optionSize = null == mOptionViews ? 0 : mOptionViews.size();
        if (optionIndex < 0 || optionIndex >= optionSize) {
            // 越界检查
            return;
        }
        if (mOptionViews.get(optionIndex) != view) {
            // 选项对象不同
            return;
        }
        // 更新UI数据
        mSelections[optionIndex] = selected;
        // 选中后，其他选项要取消选择
        if (selected) {
            checkOtherOptions(optionIndex, question);
        }
        // 通知监听接口
        if (null != mOnSelectListener) {
            final List<String> choices = getChoices();
            mOnSelectListener.onQuestionAnswerChanged(mQuestionIndex, mQuestion, choices);
        }
    }


    /**
     * Builds the option container as the only child of this FrameLayout: full width, with height
     * following its rows.
     */
    private void init() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Options stack vertically.
        LayoutParams rootLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(root, rootLp);
        mOptionContainer = root;
    }

    /**
     * 选项是否可以选择
     */
    public void setOptionSelectable(boolean enable) {
        // The flag is stored so that createOptionViews can apply it to rows created later.
        mOptionSelectable = enable;
        if (null == mOptionViews) {
            return;
        }
        for (AIOptionView optionView : mOptionViews) {
            optionView.setClickable(enable);
        }
    }
}
