package com.iflytek.cbg.aistudy.qview.english;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;

/**
 * 选项提示
 */

public class PromptView extends HtmlTextView implements View.OnClickListener {
    private final static String TAG = "PromptView";
    private String mPrefix;  //编号
    private String mText; //原始文本
    private String mColorStr; //自定义编号颜色，特殊处理

    public PromptView(Context context) {
        this(context, null);
    }

    public PromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String text) {
        mText = text;
        // The prefix is cleared here, but mColorStr keeps any earlier value.
        mPrefix = "";
        setHtmlText(text);
    }

    public void setContent(String prefix, String prefixColor, String text) {
        mText = text;
        mPrefix = prefix;
        mColorStr = prefixColor;

        // For prefix "A" and colour "#FF0000" this gives <font color="#FF0000"> (A) </font> before
        // the text. The colour is inserted as given.
        String str = String.format("<font color=\"%1$s\"> (%2$s) </font>", prefixColor, mPrefix);
        setHtmlText(String.format("%s%s", str, text));
    }

    @Override
    public void onClick(View v) {
    }
}
