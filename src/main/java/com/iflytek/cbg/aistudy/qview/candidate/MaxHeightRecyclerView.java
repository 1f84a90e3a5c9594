/*
 * A RecyclerView that caps its measured height at mMaxHeight, which is read from the max_Height
 * attribute or set in code. When the cap is zero or less, the parent's height spec is used
 * unchanged.
 */
package com.iflytek.cbg.aistudy.qview.candidate;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;

public class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // getLayoutDimension also accepts match_parent or wrap_content, which are negative and so
        // disable the cap. Without the attribute the value stays 0.
        mMaxHeight = a.getLayoutDimension(R.styleable.MaxHeightRecyclerView_max_Height, mMaxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int newHeightSpec;
        // AT_MOST lets shorter content wrap, while longer content is held to the cap and scrolls.
        // In that case the parent's own height spec is ignored.
        if (mMaxHeight > 0) {
            newHeightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        } else {
            newHeightSpec = heightSpec;
        }
        super.onMeasure(widthSpec, newHeightSpec);
    }
    public int getMaxHeight() {
        return mMaxHeight;
    }

    /**
     * No layout is requested here, so the new cap applies at the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }
}
