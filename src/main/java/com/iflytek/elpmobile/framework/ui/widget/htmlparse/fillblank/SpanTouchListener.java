package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

import android.text.Spannable;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 处理富文本（Span）触摸事件的回调接口。
 * <p>
 * 当触摸没有被填空处理时，{@link BlankMovementMethod} 会把 {@link TextView}、{@link Spannable}
 * 以及 {@link MotionEvent} 转交给该接口的实现。
 */
public interface SpanTouchListener {

    /**
     * 接收未被填空处理的触摸事件。
     *
     * @param textView 接收触摸的 {@link TextView}
     * @param spannable 文本的可写形式
     * @param event 原始 {@link MotionEvent}
     * @return 如果事件被消费则返回 {@code true}
     */
    boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event);
}
