/*
 * Callback for taps in parsed HTML text: either a tapped character with its line index, bounds and
 * line text, or a tapped fill-blank span.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.click;

import android.graphics.Rect;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;

public interface ClickListener {

    void onClickChar(CharSequence text, int lineIndex, Rect rect,CharSequence line);

    /**
     * 点击填空
     */
    void onFillBlankClick(EditBlankSpan blankSpan);
}
