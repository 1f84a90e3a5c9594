package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;

/**
 * 点击填空事件的处理器
 */
public interface FillblankClickHandler {

    /**
     * 被点击
     * @param blank 被点击的填空
     */
    public void onFillblankClick(EditBlankSpan blank, boolean isPen);

}
