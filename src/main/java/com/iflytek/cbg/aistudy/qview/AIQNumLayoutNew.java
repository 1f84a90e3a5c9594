/*
 * Shows question-number tabs in one horizontal row and keeps the tab list, selected index,
 * more-cell flag, status flag, displayer and listener that MainTabAdapter and MainViewHolder read
 * directly. initTabLayout must run first, because it copies the list and installs the layout
 * manager and adapter. After that, each tab edit, status change or selection change triggers a
 * full adapter refresh.
 */
package com.iflytek.cbg.aistudy.qview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AIQNumLayoutNew extends RecyclerView {
    private static final String TAG = "AIQNumLayout";
    protected final List<ITabInfo> mTabInfos = new ArrayList<>();
    protected IQNumberDisplayer mQNumDisplayer;
    protected BaseTabAdapter mTabAdapter;
    protected AIOnTabSelectedListener mTabListener;

    /**
     * When true, the adapter appends one cell after the last tab and binds it with null info as
     * the more button.
     */
    protected boolean mHasMore = false;

    /**
     * Index of the selected tab; holders compare their tab position with it to set the selected
     * state.
     */
    int mMainPosition = 0;
    protected boolean mSupportStatusShow = true;

    public AIQNumLayoutNew(Context context) {
        this(context, null);
    }

    public AIQNumLayoutNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AIQNumLayoutNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the entry in place. Position must lie within the list or remove throws, and the
     * whole list is rebound, not just this item.
     */
    public void updateTabInfo(int position, ITabInfo tabInfo) {
        mTabInfos.remove(position);
        mTabInfos.add(position, tabInfo);
        notifyDataChanged();
    }

    public void setQNumDisplayer(IQNumberDisplayer qNumDisplayer) {
        this.mQNumDisplayer = qNumDisplayer;
    }

    public void setSupportStatusShow(boolean supportStatusShow) {
        if (supportStatusShow == mSupportStatusShow) {
            return;
        }

        mSupportStatusShow = supportStatusShow;
        notifyDataChanged();
    }

    public void initTabLayout(List<ITabInfo> tabInfoList) {
        mTabInfos.clear();
        if (tabInfoList != null) {
            mTabInfos.addAll(tabInfoList);
        }
        initMainQLayout();
    }


    private void initMainQLayout() {
        // The layout manager and adapter are created once; later calls replace mTabInfos and notify the adapter.
        if (mTabAdapter != null) {
            mTabAdapter.notifyDataSetChanged();
            return;
        }
        Context context = getContext();

        GridLayoutManager layoutManager = new GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false);
        setHasFixedSize(false);
        setLayoutManager(layoutManager);

        mTabAdapter = new MainTabAdapter(this);
        setAdapter(mTabAdapter);
    }



    public void notifyItemChanged(int position) {
        if (mTabAdapter != null) {
            mTabAdapter.notifyItemChanged(position);
        }
    }


    public void notifyDataChanged() {
        if (mTabAdapter != null) {
            mTabAdapter.notifyDataSetChanged();
        }
    }

    public void setOnTabSelectedListener(AIOnTabSelectedListener listener) {
        mTabListener = listener;
    }


    /**
     * Expects initTabLayout to have run, since mTabAdapter is dereferenced here. The rebind
     * requested below happens on a later layout pass, after mMainPosition has been updated.
     */
    public void setCurrentItem(int pos) {
        if (mMainPosition == pos) {
            return;
        }
        mTabAdapter.notifyDataSetChanged();
        // Scrolls one tab past the target in the direction of travel so the next tab is visible.
        // With 10 tabs, moving from 3 to 5 scrolls to 6 and from 5 to 2 scrolls to 1, while
        // targets 9 and 0 scroll to themselves.
        int scrollPos = pos;
        if (pos > mMainPosition) {
            if (pos != mTabInfos.size() - 1) {
                scrollPos = pos + 1;
            }
        } else {
            if (pos != 0) {
                scrollPos = pos - 1;
            }
        }
        mMainPosition = pos;
        scrollToPosition(scrollPos);
    }

    public interface IQNumberDisplayer {
        /**
         * Returns the text for the tab at position, whose child count is count; returning null
         * makes the holder show position + 1.
         */
        String getMainDisplayText(int position, int count);
    }
}
