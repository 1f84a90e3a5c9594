package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ebg.aistudy.handwrite.view.model.DeviceName;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;

/**
 * 通过捕获点击事件，打开对应空位的输入视图，使 {@link TextView} 支持填空点击跟踪。
 */
class BlankMovementMethod extends LinkMovementMethod {
    /** 当前控制填空输入流程的 actor。 */
    final FillBlankInputActor actor;

    /**
     * @param actor 持有宿主视图的控制器
     */
    BlankMovementMethod(FillBlankInputActor actor) {
        this.actor = actor;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (handleBlankTouch(widget, buffer, event)) {
            return true;
        }
        if (actor.listener == null) {
            return false;
        }
        return actor.listener.onTouchEvent(widget, buffer, event);
    }

    /**
     * 根据触摸位置和 span 命中测试，尝试激活填空输入框。
     *
     * @return 如果消费了事件则为 {@code true}，让调用者可以停止传播
     */
    boolean handleBlankTouch(TextView widget, Spannable buffer, MotionEvent event) {
        // When blanks are not editable, every touch goes to the listener.
        if (!actor.htmlView.isFillBlankEditable()) {
            return false;
        }
        // Only finger-up can open a blank. Down and move events fall through to the listener.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // Converts the touch into layout coordinates. For example, x 120, left padding 16 and
        // scrollX 0 give x 104.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // A zero-length range returns the spans that cover this offset.
        EditBlankSpan[] spans = buffer.getSpans(off, off, EditBlankSpan.class);
        if (spans == null || spans.length == 0) {
            // A tap outside any blank keeps focus in the visible edit box and consumes the event.
            if (actor.getInputVisibility() == View.VISIBLE) {
                actor.editText.requestFocus();
                return true;
            }
            return false;
        }
        // Computed before bindBlank, which replaces currentBlank.
        boolean clickedCurrent = spans[0] == actor.currentBlank && actor.getInputVisibility() == View.VISIBLE;
        actor.bindBlank(spans[0]);
        actor.setInputVisibility(View.VISIBLE);
        actor.editText.requestFocus();
        actor.focusAndNotify(DeviceName.isPen(event), clickedCurrent);
        return true;
    }
}
