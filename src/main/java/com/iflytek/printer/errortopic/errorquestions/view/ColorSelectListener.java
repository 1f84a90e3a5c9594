/*
 * Handles a tap on one of the seven colour swatches in the popup opened by MoreClickListener. It
 * maps the swatch id to an index from 0 to 6, reports that index for the row's question, closes
 * the popup and rebinds the row.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.view.View;

import com.iflytek.printer.R;

class ColorSelectListener implements View.OnClickListener {

    final MoreClickListener parent;

    ColorSelectListener(MoreClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        int res = v.getId();
        // Stays -1 for any other view id; then no event is sent, but the popup is still closed and
        // the row rebound.
        int type = -1;
        switch (res) {
            case R.id.color_select_view_0:
                type = 0;
                break;
            case R.id.color_select_view_1:
                type = 1;
                break;
            case R.id.color_select_view_2:
                type = 2;
                break;
            case R.id.color_select_view_3:
                type = 3;
                break;
            case R.id.color_select_view_4:
                type = 4;
                break;
            case R.id.color_select_view_5:
                type = 5;
                break;
            case R.id.color_select_view_6:
                type = 6;
                break;
        }
        // 切换到错题的颜色
        if (type >= 0) {
            this.parent.adapter.listener.onEventOccur(this.parent.owner, type, this.parent.question);
        }
        // This is the window MoreClickListener stored on the adapter just before showing it.
        this.parent.adapter.colorPopup.dismiss();
        // 更新界面展示
        this.parent.holder.bind(this.parent.question);
    }
}
