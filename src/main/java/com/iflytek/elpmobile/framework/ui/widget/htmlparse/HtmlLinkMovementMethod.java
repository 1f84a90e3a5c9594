/*
 * Routes taps in an HtmlTextView. On finger-up it maps the touch point to a text offset and runs
 * the ClickAction for a resource image or fill-blank span found there. Otherwise it posts a
 * single-character click to the view's listener. getInstance lazily creates one shared instance.
 * Widgets that are not HtmlTextView, and every touch action other than ACTION_UP, return false.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ReplacementSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.SpanTouchListener;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.ResourceImageSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.util.BlankSpanUtils;

public class HtmlLinkMovementMethod extends LinkMovementMethod implements SpanTouchListener {

    private static HtmlLinkMovementMethod instance = null;

    public static HtmlLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new HtmlLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (!(widget instanceof HtmlTextView)) {
            return false;
        }

        HtmlTextView view = (HtmlTextView) widget;
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts from view to layout coordinates. For example, a touch at x=120 with 20 px
            // total left padding and scrollX 30 gives x=130 in the layout.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Image spans take priority over fill blanks, and only the first span returned at the
            // offset is acted on.
            ReplacementSpan[] linkSpans = buffer.getSpans(off, off, ResourceImageSpan.class);
            if (linkSpans == null || linkSpans.length == 0) {
                linkSpans = buffer.getSpans(off, off, EditBlankSpan.class);
                if (linkSpans == null || linkSpans.length == 0) {
                    return dispatchClick(view, buffer, off);
                }
            }

            ClickAction action1 = ClickAction.create(view, linkSpans[0]);
            if (action1 == null) {
                return false;
            }
            // A fresh adapter for each tap makes the action report back to this particular view.
            action1.setCallback(new ClickCallbackAdapter(this, view));
            action1.execute();
            return true;
        }
        return false;
    }

    /**
     * 未点中图片或填空时，分发字符点击事件
     *
     * @param view
     * @param buffer
     * @param off
     * @return
     */
    public boolean dispatchClick(HtmlTextView view, Spanned buffer, int off) {
        // getOffsetForHorizontal can return the text length when the tap falls past the last
        // character. No character exists there to take, so off >= length is rejected, along with
        // empty text or a missing listener.
        if (TextUtils.isEmpty(buffer) || off >= buffer.length() || view.mClickListener == null) {
            return false;
        }
        CharSequence character = buffer.subSequence(off, off + 1);
        Rect rect = BlankSpanUtils.getOffsetBounds(view, off, off);
        HtmlLogger.debug(HtmlTextView.TAG, "click = " + character + ", rect = " + rect);
        // Posted with zero delay so the listener runs after this touch event returns. False is
        // returned even then, leaving the event unconsumed.
        view.postDelayed(new ClickCharTask(this, view, character, off, rect, buffer), 0);
        return false;
    }
}
