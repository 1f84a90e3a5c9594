/*
 * Draws one selectable option row, a letter label with HTML or image text, and toggles its
 * selection when tapped. The group view calls showOption to bind an OptionEntity, question type
 * and mode. updateOptionIcon then picks the styling from the mode and decides whether the row
 * reacts to clicks, and updateOptionText fills in the body. A click flips mSelected, restyles the
 * row, writes the new state into the entity and reports the option's index to the registered
 * onCheckedListener.
 */
package com.iflytek.cbg.aistudy.qview.english;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.QuestionOptimizer;
import com.iflytek.ebg.aistudy.qmodel.ChoiceItemType;
import com.iflytek.ebg.aistudy.qmodel.english.OptionEntity;
import com.iflytek.ebg.aistudy.utils.NumberToCharUtils;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;

public class SimulateOptionView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "SimulateOptionView";
    private LinearLayout mRootView;
    private TextView icon;
    private HtmlTextView textView;
    // 判断题的对错图片
    private int[] mArrPicJudgeMents = {
            R.drawable.panduan_true,
            R.drawable.panduan_false};

    private OptionEntity mOptionInfo;
    /**
     * Index of the bound option; it is the position used for the letter label and the position
     * reported to the listener.
     */
    private int mIndex = 0;
    /**
     * Flipped on each click; refreshUIColor styles the icon, text and background from it.
     */
    private boolean mSelected = false;
    ChoiceItemType mItemType = ChoiceItemType.SINGLE_CHOICE;
    StudyType mStudyType = StudyType.initial;
    private onCheckedListener mOnCheckedListener;
    /**
     * -1 means no custom background was given, so refreshUIColor falls back to the default
     * selected shape.
     */
    private int optionDrawbale = -1;// 选中背景样式

    public SimulateOptionView(Context context, int UIStyle) {
        super(context);
        init();
    }

    public SimulateOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init();
    }

    public SimulateOptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.simulate_option_view, this, true);
        mRootView = findViewById(R.id.pnl_option_view_root);
        textView = findViewById(R.id.htv_option_desc);
        textView.setViewWidth(1200);
        icon = findViewById(R.id.icon_option);
    }

    @Override
    public void onClick(View v) {
        // The toggle comes before the entity update and the listener call, so the group already
        // sees the new state in the entity.
        mSelected = !mSelected;
        refreshUIColor();
        mOptionInfo.setIsUserSelected(mSelected);
        if (mOnCheckedListener != null) {
            mOnCheckedListener.onChecked(mIndex, mSelected, this);
        }
    }

    private void refreshUIColor() {
        icon.setSelected(mSelected);
        textView.setSelected(mSelected);
        // A selected row uses the custom background if one was set, otherwise the default selected
        // shape; an unselected row always uses the normal shape.
        mRootView.setBackgroundResource(mSelected
                ? (optionDrawbale != -1 ? optionDrawbale : R.drawable.shape_option_icon_selected)
                : R.drawable.shape_option_icon_normal);
    }

    /**
     * 绑定选项实体
     *
     * @param optionData 选项数据
     * @param itemType   选择题类型
     * @param studyType  做题模式
     */
    public void showOption(OptionEntity optionData, ChoiceItemType itemType, StudyType studyType) {
        mOptionInfo = optionData;
        mIndex = optionData.getIndex();
        mItemType = itemType;
        mStudyType = studyType;
        updateOptionIcon();
        updateOptionText();
    }

    /**
     * Binds like the three-argument overload but also stores the custom selected background, which
     * later refreshes keep.
     */
    public void showOption(OptionEntity option, ChoiceItemType itemType, StudyType studyType, int mDrawableOptionBackkground) {
        mOptionInfo = option;
        mIndex = option.getIndex();
        mItemType = itemType;
        mStudyType = studyType;
        optionDrawbale = mDrawableOptionBackkground;
        updateOptionIcon();
        updateOptionText();
    }

    /**
     * 重新选择后更新对应的选标
     */
    public void updateOptionIcon() {
        // The entity's stored selection is passed to setSelected before any mode-specific styling.
        setSelected(mOptionInfo.getIsUserSelected());
        switch (mStudyType) {
            // In both initial modes the label gets a trailing period, the text margins are set to
            // zero and all three click listeners are removed, so taps do nothing.
            case initial_noAnalysis: {
                icon.setText(NumberToCharUtils.numToLetter(mIndex) + ".");
                LinearLayout.LayoutParams optionParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                optionParams.setMargins(0, 0, 0, 0);
                icon.setOnClickListener(null);
                textView.setOnClickListener(null);
                this.setOnClickListener(null);

                break;
            }
            case initial: {
                icon.setText(NumberToCharUtils.numToLetter(mIndex) + ".");
                LinearLayout.LayoutParams optionParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                optionParams.setMargins(0, 0, 0, 0);
                icon.setOnClickListener(null);
                textView.setOnClickListener(null);
                this.setOnClickListener(null);

                break;
            }
            // Only study mode sets this view as the click listener on the icon, text and row, so
            // only this mode lets the user toggle.
            case study: {
                icon.setOnClickListener(this);
                textView.setOnClickListener(this);
                this.setOnClickListener(this);
                icon.setTextColor(getResources().getColorStateList(R.color.selector_option_text));
                textView.setTextColor(getResources().getColorStateList(R.color.selector_option_text));
                icon.setText(NumberToCharUtils.numToLetter(mIndex));
                refreshUIColor();

                break;
            }
            // Other modes, such as study_analysis, get the selection colours but leave click
            // listeners as they were.
            default: {
                icon.setTextColor(getResources().getColorStateList(R.color.selector_option_text));
                textView.setTextColor(getResources().getColorStateList(R.color.selector_option_text));
                icon.setText(NumberToCharUtils.numToLetter(mIndex));
                refreshUIColor();

                break;
            }
        }
    }

    /**
     * 显示选项文字内容
     */
    public void updateOptionText() {
        switch (mItemType) {
            case JUDGEMENTS: {//判断题显示对错图片
                // A judgement option whose index has no image gets no text set here.
                if (mIndex < mArrPicJudgeMents.length) {
                    showPicText(textView, mArrPicJudgeMents[mIndex]);
                }
                break;
            }
            default: {
                // Any other type runs the description through QuestionOptimizer and renders the
                // result as HTML.
                String content = QuestionOptimizer.optimizeQuestionContentSmall(mOptionInfo.getDesc());
                textView.setHtmlText(content);
                break;
            }
        }
    }

    private void showPicText(final TextView textView, int resId) {
        // The drawable id goes into the img source as a decimal string, and the ImageGetter parses
        // it back and draws it as a square sized by the px51 dimension.
        String imgText = "<img src='" + resId + "'/>";
        CharSequence charSequence = Html.fromHtml(imgText, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                Drawable drawable = getResources().getDrawable(id);
                drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.px51),
                        (int) getResources().getDimension(R.dimen.px51));
                return drawable;
            }

        }, null);
        textView.setText(charSequence);
    }


    public int getDataPosition() {
        return mIndex;
    }


    public void setOnChekedListener(onCheckedListener l) {
        mOnCheckedListener = l;
    }

    public boolean getSelected() {
        return mSelected;
    }

    /**
     * Takes a boxed Boolean and only stores the flag; the row's look changes only when
     * refreshUIColor runs.
     */
    public void setSelected(Boolean selected) {
        mSelected = selected;
    }

    /**
     * Callback a row uses to report a toggle, with the option index, the new state and the row
     * view.
     */
    public interface onCheckedListener {
        void onChecked(int position, Boolean isChecked, View view);
    }

}
