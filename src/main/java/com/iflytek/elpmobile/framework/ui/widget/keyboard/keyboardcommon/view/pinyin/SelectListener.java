/*
 * The callback through which a blank reports its own index when touched.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.pinyin;

public interface SelectListener {

    // 按下手写板时回调，参数为该手写板的下标
    void onSelect(int index);
}
