/*
 * Adds a fixed gap below each RecyclerView item, converting 16 dp to pixels once at construction.
 */
package com.iflytek.printer.knowledgecards.courseselect.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.commonui.codeeditview.DensityUtil;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int offset;

    private Context context;

    public SpaceItemDecoration(Context context){
        this.context = context;
        offset = DensityUtil.dp2px(this.context, 16);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left, top and right stay at zero, so this decoration adds no side spacing.
        outRect.bottom = offset;
    }
}
