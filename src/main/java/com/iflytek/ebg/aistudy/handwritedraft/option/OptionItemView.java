/*
 * Single option row inflated from draft_option_item_view, with a text view for the option label
 * and an HtmlTextView for the option content.
 */
package com.iflytek.ebg.aistudy.handwritedraft.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.ebg.aistudy.handwritedraft.R;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;

/**该OptionItemView 类是一个继承FrameLayout，用于显示header的内容*/

public class OptionItemView extends FrameLayout {


    private HtmlTextView mOptionContentView ;
    private TextView mIconView;
    public OptionItemView(Context context) {
        super(context);
        init();
    }

    public OptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OptionItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    public OptionItemView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // attachToRoot true places the inflated views inside this FrameLayout, so the findViewById
        // lookups below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.draft_option_item_view,this,true);
        mOptionContentView = (HtmlTextView) findViewById(R.id.htv_option_desc);
        mOptionContentView.setViewWidth(1200);
        mIconView = (TextView) findViewById(R.id.icon_option);
    }


    /**
     * A null label is shown as an empty string; the null check on the view skips the update if the
     * layout lookup found nothing.
     */
    public void setOptionText(String option) {
        if (option == null){
            option="";
        }
        if (mIconView!=null){
            mIconView.setText(option);
        }
    }

    /**
     * Content goes to setHtmlText, with null first replaced by an empty string; the call is
     * skipped if the content view was not found.
     */
    public void setContent(String content) {
        if (content == null){
            content = "";
        }
        if (mOptionContentView!=null){
            mOptionContentView.setHtmlText(content);
        }
    }
}
