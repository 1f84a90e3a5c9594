/*
 * Spaces RecyclerView items by giving each one half of an 8dp gap on every side, so neighbours end
 * up a full gap apart. The item at the calculator's expanded index gets only the top and bottom
 * halves and keeps its full width.
 */
package com.iflytek.cbg.aistudy.qview;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 题号栏的间距：题号之间留 8dp 的空隙；展开的小题行（占满一行）只留上下间距。
 */
public class QItemDividerDecoration extends RecyclerView.ItemDecoration {

    /** 给出当前展开行的位置；没有展开行时给出任何条目都不会有的位置 */
    public interface IExpandedIndexCalculator {
        int expandedIndex();
    }

    private final IExpandedIndexCalculator mCalculator;

    public QItemDividerDecoration(IExpandedIndexCalculator calculator) {
        mCalculator = calculator;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // At density 2.0 this is 16px, so each side gets 8px.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                view.getResources().getDisplayMetrics());
        int position = parent.getChildAdapterPosition(view);
        if (mCalculator != null && position == mCalculator.expandedIndex()) {
            outRect.set(0, space / 2, 0, space / 2);
        } else {
            outRect.set(space / 2, space / 2, space / 2, space / 2);
        }
    }
}
