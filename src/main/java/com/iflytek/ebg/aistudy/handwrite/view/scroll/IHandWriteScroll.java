/*
 * Contract for toggling a scroll container's scrolling and its scrollbar.
 */
package com.iflytek.ebg.aistudy.handwrite.view.scroll;

public interface IHandWriteScroll {

    //   设置是否可以滚动
    void setCanScroll(boolean flag);

    //设置是否可以显示滚动条
    void setShowScrollbar(boolean isShow);
}
