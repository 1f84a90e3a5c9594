/*
 * A question-stem text view that adds a number prefix to the topic HTML and manages fill-blank
 * answers. Fill-blank values set while no question is bound are held and applied by the next
 * setQuestionTopic. setContent shows plain content and unbinds the question, so later values are
 * held again. bindBlankEditView can attach a FillBlankInputActor that edits blanks through an
 * EditText and keyboard, and it picks up the auto-advance setting.
 */
package com.iflytek.cbg.aistudy.qview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import android.widget.EditText;

import com.base.log.Logger2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.FillBlankInputActor;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyBoardHelper;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder.LatexBitmaps;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.LatexAnswerInput;

import java.util.List;

/**
 * 模板展示控件
 */
public class AIPromptView extends HtmlTextView {

    private static final String TAG = "AIPromptView";

    /* 当前题目 */
    private QuestionInfoV2 mQuestion;

    /* 当前题目序号 */
    private int mQuestionIndex = -1;
    /**
     * When set, this replaces QuestionContentHelper for building the number prefix.
     */
    private AITopicPrefixBuilder mTopicPrefixBuilder;
    /**
     * Fill-blank values received while mQuestion is null, waiting for setQuestionTopic.
     */
    private List<AnswerInputItem> mDelayUseBlankValues;
    /* 填空编辑：共用的输入框与键盘 */
    private FillBlankInputActor mBlankEditor;
    /**
     * Kept here so that an editor bound later still gets the setting.
     */
    private boolean mAutoSwitchNextBlank;


    public AIPromptView(Context context) {
        this(context, null);
    }

    public AIPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextViewWidth();
    }

    public void setTopicPrefixBuilder(AITopicPrefixBuilder topicPrefixBuilder) {
        mTopicPrefixBuilder = topicPrefixBuilder;
    }

    /**
     * 设置HtmlTextView的最大宽度
     */
    private void initTextViewWidth() {
        // 默认最大宽度1200px
        setViewWidth(1200);
    }

    /**
     * 设置内容，不需要序号
     */
    public void setContent(String content) {
        // With the question cleared, later setFillBlankValues calls are held, and the next
        // setQuestionTopic is never treated as a duplicate.
        mQuestion = null;
        mQuestionIndex = -1;
        setHtmlText(content);
    }

    /**
     * 设置内容
     */
    public void setContent(String content, String workId) {
        mQuestion = null;
        mQuestionIndex = -1;
        setHtmlText(content, workId);
    }

    /**
     * 填完一个空后是否自动切到下一个空
     */
    public void setAutoSwitchNextBlank(boolean autoSwitch) {
        mAutoSwitchNextBlank = autoSwitch;
        if (null != mBlankEditor) {
            // Also passed on to an editor that is already bound.
            mBlankEditor.setAutoAdvance(autoSwitch);
        }
    }

    /**
     * 绑定填空的输入框和键盘，点击填空后由键盘输入
     */
    public void bindBlankEditView(EditText editText, KeyBoardHelper keyBoardHelper) {
        // Each call creates a new editor that replaces any earlier one.
        mBlankEditor = new FillBlankInputActor(this, editText, keyBoardHelper);
        mBlankEditor.setAutoAdvance(mAutoSwitchNextBlank);
    }

    /**
     * 清空所有填空的作答
     */
    public void clearBlankInputValues() {
        // The held values are dropped as well, so they do not come back on the next
        // setQuestionTopic.
        mDelayUseBlankValues = null;
        if (null != mBlankEditor) {
            mBlankEditor.clearAnswers();
        }
        // Calls the superclass directly, because the override would only hold null when no
        // question is set.
        super.setFillBlankValues(null);
    }

    private String buildQuestionPrefix(int nextQuestionUseIndex, QuestionInfoV2 question) {
        if (null != mTopicPrefixBuilder) {
            // 使用外部定义的序号
            return mTopicPrefixBuilder.buildTopicPrefix(nextQuestionUseIndex, question);
        }
        return QuestionContentHelper.buildQuestionPrefix(nextQuestionUseIndex, question);
    }


    @Override
    public void setFillBlankValues(List<AnswerInputItem> values) {
        // The held values are replaced, not merged, on each call made before a question is bound.
        if (null == mQuestion) {
            // 尚未设置题目，先暂存，设置题目后再使用
            mDelayUseBlankValues = values;
            return;
        }
        reallySetFillBlankValues(values);
    }

    private void reallySetFillBlankValues(List<AnswerInputItem> values) {
        // A null value list clears the blanks.
        if (null == values) {
            super.setFillBlankValues(null);
            return;
        }

        // 公式类的填空项，没有图片时先渲染成图片
        for (AnswerInputItem item : values) {
            // Only LaTeX items without a drawable are rendered, using this view's paint.
            if (item instanceof LatexAnswerInput && null == item.getDrawable()) {
                LatexAnswerInput answerInput = (LatexAnswerInput) item;
                Bitmap latexGif = LatexBitmaps.renderLatexBitmapDefaultColor(answerInput.mLatex, getPaint());
                // If rendering fails, the item keeps no drawable and is still passed on.
                if (null != latexGif) {
                    answerInput.mDrawable = new BitmapDrawable(getResources(), latexGif);
                    // Bounds are set to the bitmap's intrinsic size so that the drawable has a
                    // size when drawn in the text.
                    answerInput.mDrawable.setBounds(0, 0, answerInput.mDrawable.getIntrinsicWidth(), answerInput.mDrawable.getIntrinsicHeight());
                }
            }
        }
        super.setFillBlankValues(values);
    }

    public void setQuestionTopic(int questionIndex, QuestionInfoV2 question) {
        // 防重处理
        if (questionIndex == mQuestionIndex && null != question && question == mQuestion) {
            Logger2.info(TAG, "setQuestionTopic: all match, do not refresh view");
            return;
        }
        // Tap-to-fill on blanks is turned on only when the question reports that its blanks were
        // added successfully.
        setSupportClickFillBlank(question.hasAddFillblankSuccess());
        mQuestion = question;
        mQuestionIndex = questionIndex;
        String itemContent = QuestionContentHelper.getQuestionTopic(question);
        // A null topic shows empty text, and any held blank values stay held.
        if (null == itemContent) {
            Logger2.warn(TAG, "setQuestionTopic: content is empty");
            setHtmlText("");
            return;
        }
        // The prefix gets a 1-based number, so questionIndex 0 is numbered 1.
        String itemName = buildQuestionPrefix(questionIndex + 1, mQuestion);
        itemContent = String.format("%s%s", itemName, itemContent);
        // The question id is passed as the work id for this HTML text.
        setHtmlText(itemContent, question.getId());
        // Held values are applied only after the topic HTML has been set, and then they are
        // dropped.
        if (mDelayUseBlankValues != null) {
            reallySetFillBlankValues(mDelayUseBlankValues);
            mDelayUseBlankValues = null;
        }
    }

    public interface AITopicPrefixBuilder {
        /**
         * @param nextQuestionIndex 外部给的下一个题目的序号
         * @param question 本题的所有信息
         * @return 返回前面的序号（包括后面的”."这种东西）
         */
        String buildTopicPrefix(int nextQuestionIndex, QuestionInfoV2 question);
    }
}
