package com.iflytek.printer.commonui.codeeditview;

/**
 * 编辑内容监听
 *
 */
public interface CodeEditListener
{

    /**
     * add some text
     */
    void onTextInserted(String newText);

    /**
     * remove some text
     */
    void onTextRemoved(String oldText);
}
