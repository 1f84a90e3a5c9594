/*
 * Spaces the rows of the main poetry list by view type. Every row gets a bottom gap, the first row
 * also gets a top gap, and title rows sit closer to the content below them.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.commonui.codeeditview.DensityUtil;

public class PoetryWorldMainDecoration extends RecyclerView.ItemDecoration {

    final PoetryWorldMainActivity activity;

    public PoetryWorldMainDecoration(PoetryWorldMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView rv, @NonNull RecyclerView.State state) {
        int pos = rv.getChildAdapterPosition(view);
        int type = rv.getAdapter().getItemViewType(pos);

        // 18dp is the default bottom gap; type 4, type 5 and any other type keep it.
        outRect.bottom = DensityUtil.dip2px(this.activity, 18.0F);

        if (pos == 0) {
            outRect.top = DensityUtil.dip2px(this.activity, 18.0F);
        }
        // Type 1 titles get 10dp, and poets and type rows get 24dp. A poets strip at position 0
        // gets 18dp on top and 24dp below.
        if (type == 1) { // title
            outRect.bottom = DensityUtil.dip2px(this.activity, 10.0F);
        } else if (type == 2 || type == 3) {
            outRect.bottom = DensityUtil.dip2px(this.activity, 24.0F);
        } else if (type == 4) {
            outRect.bottom = DensityUtil.dip2px(this.activity, 18.0F);
        }

    }
}
