/*
 * Sets the horizontal gaps around poet cards: 18dp before the first card, 15dp before each later
 * card and 18dp after the last. Sizes are computed with the main adapter's context.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.commonui.codeeditview.DensityUtil;

public class PoetsItemDecoration extends RecyclerView.ItemDecoration {

    final PoetryWorldMainAdapter adapter;

    public PoetsItemDecoration(PoetryWorldMainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView rv, @NonNull RecyclerView.State state) {
        int pos = rv.getChildAdapterPosition(view);
        if (pos == 0) {
            outRect.left = DensityUtil.dip2px(this.adapter.context, 18.0F);
        } else {
            outRect.left = DensityUtil.dip2px(this.adapter.context, 15.0F);
        }

        // With 3 poets, position 2 gets left 15dp and right 18dp. A single card gets 18dp on both
        // sides.
        if (pos == rv.getAdapter().getItemCount() - 1) {
            outRect.right = DensityUtil.dip2px(this.adapter.context, 18.0F);
        }

    }
}
