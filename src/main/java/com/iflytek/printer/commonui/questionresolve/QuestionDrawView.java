package com.iflytek.printer.commonui.questionresolve;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.iflytek.printer.errortopic.questiondetail.model.QuestionDetail;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionPart;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shows one part (stem, knowledge point, analysis, answer, comment) of a question. A part given
 * as rows (an online question's stem or answer: maps with "content" and, for options, "id") is
 * drawn one OnlineQuestionView per row; a part given as html is drawn in an OfflineQuestionView.
 */
public class QuestionDrawView extends LinearLayout {

    private float textSize = 15f;
    private float lineSpace = 12f;
    private int textColor = Color.parseColor("#FF333333");
    private boolean adjustTable;

    public QuestionDrawView(Context context) {
        this(context, null);
    }

    public QuestionDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setLineSpace(float space) {
        lineSpace = space;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setEnableAdjustTable(boolean enable) {
        adjustTable = enable;
    }

    /**
     * Replaces what is shown with the given part of detail; shows nothing when the part is empty.
     */
    public void showQuestion(QuestionDetail detail, QuestionPart part) {
        removeAllViews();
        Object content = detail == null ? null : detail.getPartContent(part);
        if (content instanceof List) {
            for (Object row : (List<?>) content) {
                if (!(row instanceof Map)) {
                    continue;
                }
                Map<?, ?> item = (Map<?, ?>) row;
                OnlineQuestionView rowView = new OnlineQuestionView(getContext(), null);
                rowView.setTextSize(textSize);
                rowView.setLineSpace(lineSpace);
                rowView.setTextColor(textColor);
                rowView.bindQuestion((String) item.get("id"), (String) item.get("content"));
                addView(rowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        } else if (content instanceof String && !TextUtils.isEmpty((String) content)) {
            OfflineQuestionView htmlView = new OfflineQuestionView(getContext());
            htmlView.setTextSize(textSize);
            htmlView.setLineSpace(lineSpace);
            htmlView.setTextColor(textColor);
            htmlView.enableAdjustTable(adjustTable);
            String style = String.format(Locale.ENGLISH, "font-size: %.1fpx;line-height: %.1fpx;color: %s",
                    textSize, textSize + lineSpace, htmlView.textColor);
            htmlView.loadHtml("<div style=\"" + style + "\">" + content + "</div>");
            addView(htmlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
