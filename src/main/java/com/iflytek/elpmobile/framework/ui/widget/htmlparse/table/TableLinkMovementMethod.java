/*
 * Turns a finger or pen lift on a cell's text into a callback on the owning GridTableLayout. The
 * touch point is turned into a text offset. A fill-in blank span at that offset is tried first,
 * then a ClickableTagSpan.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.iflytek.ebg.aistudy.handwrite.view.model.DeviceName;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;

class TableLinkMovementMethod extends LinkMovementMethod
{
    final GridTableLayout gridView;

    TableLinkMovementMethod(GridTableLayout gridview)
    {
        super();
        gridView = gridview;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event)
    {
        int action = event.getAction();
        // Only ACTION_UP is handled; every other action returns false without going through
        // LinkMovementMethod's own handling.
        if (action != MotionEvent.ACTION_UP) {
            return  false;
        }
        int x = (int)event.getX();
        int y = (int)event.getY();
        // Padding is taken off and scroll added so the point is in layout coordinates before the
        // line and offset are found.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        boolean isPen = DeviceName.isPen(event);
        // 首先尝试处理 填空的点击
        if (handleFillblankClick(buffer, off, isPen)) {
            return true;
        }
        if (handleFailSpanClick(buffer, off)){
            return true;
        }
        return false;
    }

    boolean handleFillblankClick(Spannable buffer, int off, boolean isPen)
    {
        // A blank at the offset counts as handled even with no handler, so the tag span is not
        // checked; if there are several blanks, only the first goes to the handler.
        EditBlankSpan[] blankSpans = buffer.getSpans(off, off, EditBlankSpan.class);
        if (blankSpans == null || blankSpans.length == 0)
            return false;
        if (gridView.fillblankClickHandler != null) {
            gridView.fillblankClickHandler.onFillblankClick(blankSpans[0], isPen);
        }
        return true;
    }

    boolean handleFailSpanClick(Spannable buffer, int off){
        ClickableTagSpan[] tagSpans = buffer.getSpans(off, off, ClickableTagSpan.class);
        if (tagSpans == null || tagSpans.length == 0)
            return false;
        if (gridView.failSpanClickHandler != null) {
            gridView.failSpanClickHandler.onFailSpanClick(tagSpans[0]);
        }
        return true;
    }


}
