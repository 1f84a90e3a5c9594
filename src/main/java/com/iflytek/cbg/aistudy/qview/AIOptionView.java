/*
 * A single tappable option row: a label icon plus an HTML content view, inflated from
 * ai_option_view. setOption binds the index, sub-question and question, then draws the label and
 * the content. Judgement questions show a fixed true or false image, and other types show the
 * option's HTML. A tap flips the row's own selected flag and reports it to
 * IOnCheckedStateChangedListener. setSelected redraws only on a change, and setUserOptionIcon
 * switches the label to right or wrong backgrounds for review.
 */
package com.iflytek.cbg.aistudy.qview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.ebg.aistudy.qmodel.AccessoriesBean;
import com.iflytek.ebg.aistudy.qmodel.ChoiceItemType;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;

import java.util.List;

/**
 * 选项
 */
public class AIOptionView extends FrameLayout {

    /**
     * Images for judgement options at indexes 0 and 1. Any other index gets no image.
     */
    private static final int[] ARR_PIC_JUDGEMENTS = {
             R.drawable.panduan_true, R.drawable.panduan_false
    };
    private TextView mIconView;
    private HtmlTextView mOptionContentView;

    // 填充背景Drawable
    private Drawable mOptionIconBackground;
    // 当前的第几个选项
    private int mOptionIndex;
    // 子题索引
    private int mSubQIndex = 0;
    private QuestionInfoV2 mQuestion;
    /**
     * The source of truth for isSelected, which overrides View's own selected state.
     */
    private boolean mSelected = false;
    private IOnCheckedStateChangedListener mOnCheckedListener;
    // 选项是否可以点击
    boolean mOptionSelectable = true;


    public AIOptionView(Context context) {
        super(context);
        init();
    }

    public AIOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AIOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaches the inflated layout to this view, so findViewById below can find its children.
        inflater.inflate(R.layout.ai_option_view, this, true);
        // 选项内容
        mOptionContentView = findViewById(R.id.htv_option_desc);
        // Limits the HTML content width to the theme's maximum option image width.
        mOptionContentView.setViewWidth(AIQuestionThemeConfig.getInstance().getOptionImageMaxWidth());
        mOptionContentView.setSupportCheckImage(false);
        // 选项图标
        mIconView = findViewById(R.id.icon_option);

        // The same handler is set on the row and on the content view, so a tap on either one
        // toggles the option.
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mOptionSelectable) {
                    return;
                }
                // 让item自行反转选中状态
                onClickOption();
            }
        };

        setOnClickListener(clickListener);
        mOptionContentView.setOnClickListener(clickListener);
    }

    /**
     * 选项被点击
     */
    final void onClickOption(){
        // The flag is flipped directly rather than through setSelected, so only the icon's
        // selected state is refreshed and the background and text are not redrawn here. The group
        // may then call setSelected(false) on the other rows.
        mSelected = !mSelected;
        // 刷新自己的选中样式
        mIconView.setSelected(mSelected);
        // 通知外层，选中状态发生了改变
        if (null != mOnCheckedListener) {
            mOnCheckedListener.onCheckedStateChanged(this, mSelected, mOptionIndex, mQuestion);
        }
    }

    /**
     * 选项是否可以点击
     */
    @Override
    public void setClickable(boolean clickable){
        // The View flag is kept for the framework, and mOptionSelectable is what the click handler
        // actually checks.
        super.setClickable(clickable);

        mOptionSelectable = clickable;
        if (null != mOptionContentView) {
            mOptionContentView.setClickable(clickable);
        }
    }

    /**
     * 设置选项选中监听接口
     */
    public void setOnCheckedListener(IOnCheckedStateChangedListener listener) {
        mOnCheckedListener = listener;
    }

    /**
     * 设置选项和内容
     * @param optionIndex 选项索引
     * @param question 题目
     * @param subQIndex 支持复合题
     */
    public void setOption(int optionIndex, QuestionInfoV2 question, int subQIndex) {
        // With a null question the label text is cleared and no content is drawn, because both
        // update methods read mQuestion.
        mOptionIndex = optionIndex;
        mSubQIndex = subQIndex;
        mQuestion = question;
        if (null == mQuestion) {
            mIconView.setText("");
            return;
        }
        updateOptionIcon();
        updateOptionText();
    }

    public void setOption(int optionIndex, QuestionInfoV2 question) {
        setOption(optionIndex, question, 0);
    }

    /**
     * 设置选项可填充的背景
     */
    public void setOptionIconBackground(Drawable optionIconBackground) {
        mOptionIconBackground = optionIconBackground;
        updateOptionIcon();
    }

    /**
     * 刷新选项
     */
    public void updateOptionIcon() {
        setSelected(mSelected);
        // 设置背景
        if (null == mOptionIconBackground) {
            // Uses the default selector background unless a custom one was given through
            // setOptionIconBackground.
            mIconView.setBackgroundResource(R.drawable.selector_option_bg);
        } else {
            mIconView.setBackground(mOptionIconBackground);
        }
        mIconView.setTextColor(getResources().getColorStateList(R.color.selector_option_text, null));
        // 设置图标文字
        String optionName = null == mQuestion ? "" : mQuestion.getSubQuestionOptionID(mSubQIndex, mOptionIndex);
        mIconView.setText(optionName);
        mIconView.setSelected(mSelected);
    }

    /**
     * 作答结果刷新选项状态
     *
     * @param isChecked 是否选中
     * @param isRight 是否作答正确
     */
    public void setUserOptionIcon(boolean isChecked, boolean isRight) {
        // setSelected may run updateOptionIcon and apply the default background, so the right or
        // wrong background must be set after it.
        setSelected(isChecked);
        // 设置背景
        if (isRight) {
            mIconView.setBackgroundResource(R.drawable.ai_qview_right_selector_option_bg);
        } else {
            mIconView.setBackgroundResource(R.drawable.ai_qview_wrong_selector_option_bg);
        }
        mIconView.setTextColor(getResources().getColorStateList(R.color.selector_option_text, null));
        // 设置图标文字
        String optionName = mQuestion.getSubQuestionOptionID(mSubQIndex, mOptionIndex);
        mIconView.setText(optionName);
    }

    /**
     * 更新选项内容
     */
    public void updateOptionText() {
        // Judgement questions choose an image by index. Other types take the option's show
        // description as HTML, and a null option entry passes null text.
        if (mQuestion.getSubQuestionChoiceType(mSubQIndex) == ChoiceItemType.JUDGEMENTS) {
            if (mOptionIndex < ARR_PIC_JUDGEMENTS.length) {
                showPicText(mOptionContentView, ARR_PIC_JUDGEMENTS[mOptionIndex]);
            }
        } else {
            final List<AccessoriesBean.OptionsBean> optionInfoList = mQuestion.getSubQuestionOptions(mSubQIndex);
            // mOptionIndex must fall within the sub-question's option list.
            final AccessoriesBean.OptionsBean optionUnit = optionInfoList.get(mOptionIndex);
            // 获取选项内容
            String optionContent = null == optionUnit ? null : optionUnit.getShowDesc();
            // 加载到控件中
            mOptionContentView.setHtmlText(optionContent);
        }
    }

    /**
     * Puts the drawable's resource id into an img tag as decimal text. The ImageGetter parses it
     * back, loads the drawable and gives it a square size of the px51 dimension, because Html
     * needs bounds to lay out the image.
     */
    private void showPicText(TextView tv, int resId) {
        String text = "<img src='" + resId + "'/>";
        // 参数source是img标签中的src，这里即图片的资源id
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                int resId = Integer.parseInt(source);   //将字符串转化为int资源id值
                drawable = getResources().getDrawable(resId, null);

                int dim = (int) getResources().getDimension(R.dimen.px51);
                drawable.setBounds(0, 0, dim, dim);
                return drawable;
            }
        };
        tv.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, imgGetter, null));
    }

    public int getOptionIndex() {
        return mOptionIndex;
    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        // Returns early when nothing changed, which skips a redundant redraw of the icon.
        if (mSelected == selected) {
            return;
        }
        mSelected = selected;
        updateOptionIcon();
    }

    /**
     * OptionView的选中监听接口
     */
    public interface IOnCheckedStateChangedListener {
        /**
         * 当选项选中状态变化时调用
         *
         * @param illuminateOptionView OptionView
         * @param checked 选中
         * @param optionIndex 选项索引
         * @param question 当前题目
         */
        void onCheckedStateChanged(AIOptionView illuminateOptionView, boolean checked, int optionIndex, QuestionInfoV2 question);
    }
}
