/*
 * Adds vertical spacing to list rows: every row gets 18dp below it, and the row at adapter
 * position 0 also gets 18dp above it.
 */
package com.iflytek.printer.poetryworld.onetype.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.commonui.codeeditview.DensityUtil;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public Context context;

    public SpacingDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Returns RecyclerView.NO_POSITION (-1) for a view with no adapter position; such a view
        // gets only the bottom space.
        int pos = parent.getChildAdapterPosition(view);
        if (pos == 0) {
            outRect.top = DensityUtil.dp2px(this.context, 18.0F);
        }
        outRect.bottom = DensityUtil.dp2px(this.context, 18.0F);
    }
}
