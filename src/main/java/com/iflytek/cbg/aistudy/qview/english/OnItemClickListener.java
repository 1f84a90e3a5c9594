/*
 * Callback receiving the clicked view and its index among the items.
 */
package com.iflytek.cbg.aistudy.qview.english;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int index);
}
