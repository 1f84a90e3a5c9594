/*
 * Flow layout whose children come from a ListAdapter. setAdapter moves the data observer to the
 * new adapter and rebuilds, and every later change or invalidation the adapter reports rebuilds
 * all children again. Each child reports clicks, with its position, to the tag listener.
 */
package com.iflytek.cbg.aistudy.qview.english;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.iflytek.printer.commonui.FlowLayout;

/**
 * 流式标签布局（排列由 FlowLayout 完成）。子视图来自 Adapter，数据变化时重建；
 * 点击一个标签时通知 OnTagClickListener。
 */
public class FlowTagLayout extends FlowLayout {

    private ListAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };
    private OnTagClickListener mOnTagClickListener;

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering from the old adapter first stops its changes from rebuilding this layout
        // after the swap.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        reloadData();
    }

    private void reloadData() {
        // Views are never recycled: every rebuild calls getView with a null convertView, so the
        // adapter must build a fresh view for each position.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            final View child = mAdapter.getView(i, null, this);
            addView(child, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // The listener is read at click time, so setting it after the adapter still takes
            // effect on existing tags.
            child.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onItemClick(FlowTagLayout.this, child, position);
                }
            });
        }
    }
}
