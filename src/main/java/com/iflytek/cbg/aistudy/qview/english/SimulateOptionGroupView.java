/*
 * Builds and tracks the list of option rows for one choice question. showOptions stores the
 * question type, mode and option group, then createOption builds one SimulateOptionView per option
 * and registers this view as each row's check listener. A parallel list of 0/1 flags records which
 * options are selected. onChecked keeps that list in step with row clicks and allows only one
 * selection for single-choice and judgement questions, and getChoices turns the list into a letter
 * string. refreshOption reuses the existing rows, so createOption must have run first with the
 * same option count.
 */
package com.iflytek.cbg.aistudy.qview.english;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.ebg.aistudy.qmodel.ChoiceItemType;
import com.iflytek.ebg.aistudy.qmodel.english.OptionEntity;
import com.iflytek.ebg.aistudy.qmodel.english.OptionGroupEntity;
import com.iflytek.ebg.aistudy.utils.NumberToCharUtils;

import java.util.ArrayList;
import java.util.List;

public class SimulateOptionGroupView extends LinearLayout implements SimulateOptionView.onCheckedListener {
    private StudyType mStudyType; // 题目做题模式
    private ChoiceItemType mItemType; // 选择题类型
    private OptionGroupEntity mOptions; // 题目类
    private LinearLayout mOptionContainer;
    /**
     * When false, rows are never clickable whatever the mode; when true, getOptionClickable
     * decides from the study type.
     */
    private boolean isOptionClickAble = true; // 题目点击是否触发选择事件

    private OnOptionSelectListener onSelectListener;
    private OnItemClickListener onItemClickListener;
    private int mUIStyle;
    /**
     * One flag per option in list order, 1 for selected and 0 otherwise; createOption and
     * refreshOption clear and refill it, and onChecked indexes it by option position.
     */
    private ArrayList<Integer> mArrAnswer;
    private ImageView mIvIsRight;
    /**
     * Question position taken from the option group and returned by getDataPosition; it stays 0
     * until showOptions runs.
     */
    private int mIndex;
    /**
     * Selected-state background handed to each row; -1 makes the row use its default selected
     * shape.
     */
    private int mDrawableOptionBackkground = -1;// 自定义选中的背景
    private int mAnswerState = 0;
    private boolean mShowAnswerState = true;

    public SimulateOptionGroupView(Context context) {
        super(context);
        init();
    }

    public SimulateOptionGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimulateOptionGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public boolean isOptionClickAble() {
        return isOptionClickAble;
    }

    public void setOptionClickAble(boolean optionClickAble) {
        isOptionClickAble = optionClickAble;
    }

    public void setUIStyle(int UIStyle) {
        this.mUIStyle = UIStyle;
    }

    public void setShowAnswerState(boolean showAnswerState) {
        this.mShowAnswerState = showAnswerState;
    }

    private void init() {
        initDefaultParam();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching to this view lets the findViewById calls below find the container and the mark
        // icon.
        inflater.inflate(R.layout.simulate_option_group_view, this, true);
        mOptionContainer = (LinearLayout) findViewById(R.id.option_container);
        mOptionContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        mIvIsRight = (ImageView) findViewById(R.id.iv_isright);
    }

    /**
     * 初始化选择题状态
     */
    private void initDefaultParam() {
        mStudyType = StudyType.initial;
        mItemType = ChoiceItemType.SINGLE_CHOICE;
        // 保存用户的选择记录
        mArrAnswer = new ArrayList<>();
        mIndex = 0;
    }

    /**
     * 显示选择题内容，包括选项
     *
     * @param optionGroup 选择题内容
     * @param itemType    选择题类型，为单选题、多选题或者判断题
     * @param studyType   当前学习的题目类别或者讲解的题目列别
     */
    public void showOptions(OptionGroupEntity optionGroup, ChoiceItemType itemType, StudyType studyType) {
        // A null group leaves the previously shown options and flags untouched.
        if (optionGroup == null) {
            return;
        }

        mItemType = itemType;
        mStudyType = studyType;
        mOptions = optionGroup;
        mIndex = mOptions.getIndex();
        createOption();
    }

    /**
     * 显示选项
     */
    private void createOption() {
        Boolean optionClickable = true;
        if (isOptionClickAble) {
            optionClickable = getOptionClickable();
        } else {
            optionClickable = false;
        }
        // Old rows and flags are dropped, so a repeated call rebuilds from scratch instead of
        // appending.
        mOptionContainer.removeAllViews();
        mArrAnswer.clear();
        int count = mOptions.getOptions().size();
        for (int i = 0; i < count; i++) {
            OptionEntity option = mOptions.getOptions().get(i);
            SimulateOptionView optionView = new SimulateOptionView(getContext(), mUIStyle);
            // This overload also passes the custom selected background; refreshOption uses the
            // three-argument form, which keeps each row's stored background.
            optionView.showOption(option, mItemType, mStudyType, mDrawableOptionBackkground);
            optionView.setClickable(optionClickable);
            optionView.setOnChekedListener(this);

            mOptionContainer.addView(optionView);

            // Flags are seeded from each entity's stored selection, so a question that was already
            // answered shows its choices.
            if (option.getIsUserSelected()) {
                mArrAnswer.add(1);
            } else {
                mArrAnswer.add(0);
            }
        }
    }

    /**
     * 显示对错标识
     */
    public void forceUpdateIsRightIcon(boolean isCheckRight) {
        // Nothing in this class hides the mark again once it is shown.
        mIvIsRight.setVisibility(VISIBLE);
        mIvIsRight.setImageResource(isCheckRight ? R.drawable.sign_correct : R.drawable.sign_error);
    }


    public void refreshOption() {
        // Same rule as createOption in one expression: with clicks enabled, mode study gives true
        // and study_analysis gives false.
        Boolean optionClickable = isOptionClickAble && getOptionClickable();
        mArrAnswer.clear();

        int count = mOptions.getOptions().size();
        for (int i = 0; i < count; i++) {
            OptionEntity option = mOptions.getOptions().get(i);
            // Row i is taken to belong to option i, which holds only for rows that createOption
            // built from the same list.
            SimulateOptionView optionView = (SimulateOptionView) mOptionContainer.getChildAt(i);
            optionView.showOption(option, mItemType, mStudyType);
            optionView.setClickable(optionClickable);
            optionView.setOnChekedListener(this);

            if (option.getIsUserSelected()) {
                mArrAnswer.add(1);
            } else {
                mArrAnswer.add(0);
            }
        }
    }

    private Boolean getOptionClickable() {
        Boolean optionClickable = true;
        // Only initial and study_analysis turn clicks off; the other modes keep the default true.
        switch (mStudyType) {
            case initial:
            case study_analysis:
                optionClickable = false;
                break;
        }
        return optionClickable;
    }

    @Override
    public void onChecked(int position, Boolean isChecked, View v) {
        // For single-choice and judgement questions, a new check clears every other selected
        // option's entity, row icon and flag; multiple choice skips this, so several flags can be
        // 1. Example: A is selected and the user taps C, so row 0 is redrawn and the flags become
        // [0,0,1,0].
        switch (mItemType) {
            case SINGLE_CHOICE:
            case JUDGEMENTS:  //当前为单选或判断题并且点击不为反选
                if (isChecked) {
                    List<OptionEntity> options = mOptions.getOptions();
                    for (OptionEntity option : options) {//当前题目所有的option
                        int index = option.getIndex();
                        if (option.getIsUserSelected() && index != position) {//当前选中的和点击的不是同一个option
                            option.setIsUserSelected(false);
                            // The row is looked up by the option's own index, so option indexes
                            // must match row positions starting at 0.
                            SimulateOptionView optionView = (SimulateOptionView) mOptionContainer.getChildAt(index);
                            optionView.updateOptionIcon();
                            mArrAnswer.set(index, 0);
                        }
                    }
                }
                break;
        }
        // Runs for every question type; an uncheck only clears the tapped flag.
        if (isChecked) {
            mArrAnswer.set(position, 1);
        } else {
            mArrAnswer.set(position, 0);
        }

        // Listeners fire after the flags are updated, so a getChoices call inside the callback
        // already includes this click.
        if (onSelectListener != null) {
            onSelectListener.onOptionSelect(SimulateOptionGroupView.this, position, isChecked);
        }
        if (null != onItemClickListener) {
            onItemClickListener.onItemClick(v, position);
        }

    }


    /**
     * 得到选择的选项字符串
     *
     * @return 形如ABC
     */
    public String getChoices() {
        // Each set flag adds the letter for its position from NumberToCharUtils.numToLetter, in
        // ascending order; flags [1,0,1] give the letters for positions 0 and 2, and no selection
        // gives an empty string.
        StringBuilder choices = new StringBuilder();
        for (int i = 0; i < mArrAnswer.size(); i++) {
            int num = mArrAnswer.get(i);
            if (num > 0) {
                choices.append(NumberToCharUtils.numToLetter(i));
            }
        }
        return choices.toString();
    }

    public int getDataPosition() {
        return mIndex;
    }

    public void setOnSelectListener(OnOptionSelectListener selectListener) {
        onSelectListener = selectListener;
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        onItemClickListener = onItemClick;
    }

    public StudyType getStudyType() {
        return mStudyType;
    }


    public void setStudyType(StudyType studyType) {
        this.mStudyType = studyType;
    }


    public ChoiceItemType getItemType() {
        return mItemType;
    }

    public void setItemType(ChoiceItemType itemType) {
        this.mItemType = itemType;
    }


    public boolean isAtLeastOneSelected() {
        // Reads the entities rather than the flag list, and returns false when no options have
        // been shown or the list is null.
        boolean result = false;
        if (mOptions == null)
            return result;
        List<OptionEntity> options = mOptions.getOptions();
        if (options == null)
            return result;
        for (OptionEntity option : options) {
            if (option.getIsUserSelected()) {
                return true;
            }
        }
        return result;
    }

}
