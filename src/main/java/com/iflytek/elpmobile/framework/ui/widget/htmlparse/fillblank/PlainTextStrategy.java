package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

import android.graphics.Rect;
import android.util.TypedValue;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;

/**
 * 处理 HtmlTextView 普通文本场景下填空编辑的策略。
 */
class PlainTextStrategy extends BlankStrategy {

    PlainTextStrategy(FillBlankInputActor actor) {
        super(actor);
    }

    @Override
    FillBlankTextChangeHandler createHandler(EditBlankSpan blank) {
        return new TextBlankHandler(actor);
    }

    @Override
    void applyMaxWidth(EditBlankSpan blank) {
        if (blank == null) {
            return;
        }
        // getWidth includes padding, so the limit is the whole view width.
        blank.setMaxWidth(actor.htmlView.getWidth());
    }

    @Override
    void applyTextSize() {
        if (actor.editText == null) {
            return;
        }
        // Uses the pixel unit because getTextSize returns pixels, so the edit box matches htmlView
        // exactly.
        actor.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, actor.htmlView.getTextSize());
    }

    @Override
    void updateInputState() {
        // The blank is part of htmlView's own text, so the whole display is refreshed.
        actor.refreshText();
    }

    @Override
    TextView getBlankTextView(EditBlankSpan blank) {
        return actor.htmlView;
    }

    /**
     * The rectangle is already in htmlView coordinates.
     */
    @Override
    void offsetRectToView(Rect rect, TextView textView) {
        // 普通文本场景下，坐标已经基于当前 TextView，无需额外偏移。
    }
}
