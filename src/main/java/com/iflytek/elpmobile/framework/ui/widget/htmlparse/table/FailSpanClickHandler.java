package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

/**
 * 错误标注的接口
 */
public interface FailSpanClickHandler {

    /**
     * 被点击时回调
     * @param span 被点击的span
     */
    public void onFailSpanClick(ClickableTagSpan span);
}
