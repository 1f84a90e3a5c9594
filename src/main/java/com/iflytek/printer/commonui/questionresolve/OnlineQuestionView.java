/*
 * Shows a question as an optional tag label followed by HTML text, using a layout resource.
 * bindQuestion hides the tag when it is null or empty and applies the stored size, in dip, to the
 * visible views before setting the HTML. The size starts at 15 dip, and setTextSize updates the
 * field and both views at once.
 */
package com.iflytek.printer.commonui.questionresolve;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.printer.R;

public class OnlineQuestionView extends LinearLayout {

    private HtmlTextView htmlView;
    private TextView tagView;
    private float textSize;

    public OnlineQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.online_question_view, this);
        htmlView = findViewById(R.id.html_text_view);
        // The initial extra spacing is in pixels from a dimension resource, with a multiplier of
        // 1.0.
        htmlView.setLineSpacing(context.getResources().getDimension(R.dimen.px_36), 1.0f);
        tagView = findViewById(R.id.question_tag);
        textSize = 15.0f;
    }

    public void bindQuestion(String tag, String text) {
        if (tag == null || tag.length() == 0) {
            tagView.setVisibility(GONE);
            htmlView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
        else {
            tagView.setVisibility(VISIBLE);
            tagView.setText(tag);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            htmlView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
        htmlView.setHtmlText(text);
    }

    public void setTextSize(float size) {
        textSize = size;
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        htmlView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setLineSpace(float space) {
        // Scales the given space by scaledDensity into pixels. For example, 12 at 3.0 becomes 36
        // px of extra spacing, whereas the constructor uses a pixel dimension directly.
        float ds = getContext().getResources().getDisplayMetrics().scaledDensity;
        htmlView.setLineSpacing(space * ds, 1.0f);
    }

    /**
     * The color is applied to both views at once, even while the tag is hidden.
     */
    public void setTextColor(int color) {
        htmlView.setTextColor(color);
        tagView.setTextColor(color);
    }
}
