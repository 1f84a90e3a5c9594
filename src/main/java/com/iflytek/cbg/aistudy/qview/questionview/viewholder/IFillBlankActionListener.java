/*
 * Declares one callback passing a changed rectangle to its listener.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.graphics.Rect;

public interface IFillBlankActionListener {

    void onChange(Rect rect);
}
