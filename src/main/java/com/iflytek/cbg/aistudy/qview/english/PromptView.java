/*
 * Shows a prompt as HTML text, optionally led by a colored "(prefix)" label, and lets the fill-in
 * blanks inside it be answered through a shared edit box and keyboard bound with
 * bindBlankEditView. A request to focus the first blank is kept as a flag and carried out once
 * text is present and an editor is bound; every setText rechecks it. A reparse that no longer
 * contains the blank that had focus also stops editing and moves focus to the new first blank.
 */
package com.iflytek.cbg.aistudy.qview.english;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.util.BlankSpanUtils;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.FillBlankInputActor;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyBoardHelper;

/**
 * 选项提示
 */

public class PromptView extends HtmlTextView implements View.OnClickListener {
    private final static String TAG = "PromptView";
    private String mPrefix;  //编号
    private String mText; //原始文本
    private String mColorStr; //自定义编号颜色，特殊处理
    private FillBlankInputActor mBlankEditor; //填空编辑：共用的输入框与键盘
    private boolean mFocusFirstBlank; //内容显示后让第一个填空获得焦点
    private EditBlankSpan mFocusedBlank; //获得焦点的第一个填空

    public PromptView(Context context) {
        this(context, null);
    }

    public PromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String text) {
        mText = text;
        mPrefix = "";
        setHtmlText(text);
    }

    public void setContent(String prefix, String prefixColor, String text) {
        mText = text;
        mPrefix = prefix;
        mColorStr = prefixColor;

        // E.g. prefix "A" with color "#ff0000" yields <font color="#ff0000"> (A) </font> placed
        // before the text.
        String str = String.format("<font color=\"%1$s\"> (%2$s) </font>", prefixColor, mPrefix);
        setHtmlText(String.format("%s%s", str, text));
    }

    /**
     * 绑定填空的输入框和键盘，点击填空后由键盘输入
     */
    public void bindBlankEditView(EditText editText, KeyBoardHelper keyBoardHelper) {
        mBlankEditor = new FillBlankInputActor(this, editText, keyBoardHelper);
    }

    /**
     * 清空所有填空的作答
     */
    public void clearBlankInputValues() {
        if (mBlankEditor != null) {
            mBlankEditor.clearAnswers();
        }
        // Answers are cleared in the editor first, when one is bound, then the view's blank values
        // are reset with null.
        setFillBlankValues(null);
    }

    /**
     * 内容显示出来后，第一个填空获得焦点并弹出键盘
     */
    public void requestFillblankFocus() {
        mFocusFirstBlank = true;
        startFirstBlankIfReady();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        startFirstBlankIfReady();
    }

    private void startFirstBlankIfReady() {
        EditBlankSpan[] blanks = BlankSpanUtils.getEditBlanks(this);
        // Content parsed again (for the laid-out width, or the next question's) replaces the
        // blank the focus went to: the first blank of the new text takes the focus.
        boolean replaced = mFocusedBlank != null && blanks != null && !Arrays.asList(blanks).contains(mFocusedBlank);
        // Nothing happens without a pending request or a replaced blank, without a bound editor,
        // or while the text is empty; in those cases the flag stays set for a later setText.
        if ((!mFocusFirstBlank && !replaced) || mBlankEditor == null || getText().length() == 0) {
            return;
        }
        // The request is consumed before starting so later setText calls do not refocus on their
        // own.
        mFocusFirstBlank = false;
        if (replaced) {
            mBlankEditor.stopEditing();
        }
        // The first blank is remembered so the next reparse can tell whether it was replaced.
        mFocusedBlank = blanks == null || blanks.length == 0 ? null : blanks[0];
        mBlankEditor.startFromFirstBlank();
    }

    @Override
    public void onClick(View v) {
    }
}
