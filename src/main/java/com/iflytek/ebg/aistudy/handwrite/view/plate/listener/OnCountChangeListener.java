/*
 * Callback that receives a collection's element count after it changes.
 */
package com.iflytek.ebg.aistudy.handwrite.view.plate.listener;

public interface OnCountChangeListener {
    void onChange(int count);
}
