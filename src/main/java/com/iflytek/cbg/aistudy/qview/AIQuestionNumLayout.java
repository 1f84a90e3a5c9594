/*
 * Shows a horizontal strip of question-number tabs whose look comes from a list of TabInfo flags
 * (selected, answered, check state). The same list instance is handed to TabAdapter, so methods
 * here change a TabInfo and then notify the adapter to rebind. A tap flows from the adapter to
 * setCurrentItem, a scroll, and then the tab-selected listener. Of the two init variants, one
 * selects and scrolls to a starting tab, and the other adds a 40-pixel gap after each tab instead.
 */
package com.iflytek.cbg.aistudy.qview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cbg.common.util.ListUtils2;

import java.util.ArrayList;
import java.util.List;

public class AIQuestionNumLayout extends RecyclerView {
    /**
     * This exact list is passed to TabAdapter; init replaces it with the caller's list, whose
     * TabInfo objects are then changed in place.
     */
    private List<TabInfo> mTabInfoList = new ArrayList<>();

    /**
     * Kept so the gap decoration is added only once even if the view is initialised again.
     */
    private RecyclerView.ItemDecoration mItemPaddings;

    private AIOnTabSelectedListener mOnTabSelectedListener;

    private TabAdapter mTabAdapter;

    public AIQuestionNumLayout(Context context) {
        this(context, null);
    }

    public AIQuestionNumLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AIQuestionNumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 初始化
     *
     * @param tabInfoList
     */
    public void initTabLayout(List<TabInfo> tabInfoList, int firstTabSelected) {
        // The caller's list is kept by reference, not copied; null becomes an empty list.
        this.mTabInfoList = tabInfoList;
        if (mTabInfoList == null) {
            mTabInfoList = new ArrayList<>();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);

        createAdapter();
        setAdapter(mTabAdapter);
        // The adapter exists by now, so this notifies it and scrolls; this variant adds no gap
        // decoration.
        setCurrentItem(firstTabSelected);
    }

    /**
     * 初始化 adapter
     */
    private void createAdapter() {
        // A fresh adapter on every init; the tab-selected listener must be set before the first
        // tap, since it is called without a null check.
        mTabAdapter = new TabAdapter(this, mTabInfoList);
        mTabAdapter.setOnItemClickListener((adapter, view, position) -> {
            setCurrentItem(position);
            this.scrollToPosition(position);
            mOnTabSelectedListener.onTabSelected(position);
        });
    }

    /**
     * Same setup without choosing a selected tab, plus the right-hand gap decoration.
     */
    public void initTabLayout(List<TabInfo> tabInfoList) {
        mTabInfoList = tabInfoList;
        if (mTabInfoList == null) {
            mTabInfoList = new ArrayList<>();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        createAdapter();
        setAdapter(mTabAdapter);

        if (mItemPaddings == null) {
            mItemPaddings = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // 40 pixels after every tab, including the last one.
                    outRect.right = 40;
                }
            };
            addItemDecoration(mItemPaddings);
        }
    }

    public void refreshData() {
        if (mTabAdapter != null) {
            mTabAdapter.notifyDataSetChanged();
        }
    }

    public void refreshData(int position) {
        if (mTabAdapter == null) {
            return;
        }
        // Rebinds only one tab; before init it does nothing.
        mTabAdapter.notifyItemChanged(position);
    }

    /**
     * 设置已填答状态
     *
     * @param position 问题索引
     * @param answered 是否已填答
     */
    public void setTabAnswered(int position, boolean answered) {
        TabInfo tabInfo = ListUtils2.getItemAt(mTabInfoList, position);
        // A null item, as checked here, makes the call a no-op.
        if (tabInfo == null) {
            return;
        }

        // Rebinds only when the flag really changes.
        if (tabInfo.answered != answered) {
            tabInfo.answered = answered;
            refreshData(position);
        }
    }

    public void setCheckState(int position, int checkState, boolean dataChanged) {
        TabInfo tabInfo = ListUtils2.getItemAt(mTabInfoList, position);
        if (tabInfo == null) {
            return;
        }

        if (tabInfo.mCheckState != checkState) {
            tabInfo.mCheckState = checkState;
            // With dataChanged false the new state stays silent until a later refreshData or
            // notifyDataChanged.
            if (dataChanged) {
                refreshData(position);
            }
        }
    }


    /**
     * 设置当前item  为selected
     *
     * @param position
     */
    public void setCurrentItem(int position) {
        // Leaves exactly one tab selected when position is in range, e.g. position 2 of 5 selects
        // only index 2; an out-of-range position selects none.
        for (int i = 0; i < mTabInfoList.size(); i++) {
            final TabInfo tabInfo = mTabInfoList.get(i);
            tabInfo.setSelected(position == i);
        }
        // Called before any init, this builds the layout using the no-selection variant, which
        // also adds the gap; the new adapter reads the flags just set.
        if (mTabAdapter == null) {
            initTabLayout(mTabInfoList);
        } else {
            mTabAdapter.notifyDataSetChanged();
        }
        scrollToPosition(position);
    }

    /**
     * 重置，默认选中第一个item
     */
    public void reset() {
        // Clears every flag and selects the first tab; an empty list ends with nothing selected,
        // and no scroll is made.
        if (mTabInfoList == null) return;
        boolean first = true;
        for (TabInfo tabInfo : mTabInfoList) {
            tabInfo.reset();
            tabInfo.setSelected(first);
            first = false;
        }
        if (mTabAdapter != null) {
            mTabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新
     */
    public void notifyDataChanged() {
        if (mTabAdapter != null) {
            mTabAdapter.notifyDataSetChanged();
        }
    }

    public void setOnTabSelectedListener(AIOnTabSelectedListener listener) {
        mOnTabSelectedListener = listener;
    }

    public interface AIOnTabSelectedListener {

        /**
         * 当选中某个 item
         *
         * @param position 索引
         */
        void onTabSelected(int position);

    }

    /**
     * @description 题号 titlebar
     */
    public static class TabInfo {
        /**
         * A NONE state renders in answering mode; any other value switches TabAdapter to result
         * mode, where UNCHECK shows the no-judgement text.
         */
        public static final int CHECK_STATE_NONE = -1;
        public static final int CHECK_STATE_RIGHT = 1;
        public static final int CHECK_STATE_ERROR = 2;
        public static final int CHECK_STATE_HALFRIGHT = 3;
        public static final int CHECK_STATE_UNCHECK = 5;

        /**
         * 是否被选择
         */
        private boolean selected;
        /**
         * 是否被填答
         */
        boolean answered;

        /**
         * Package-visible, so AIQuestionNumLayout.setCheckState and TabAdapter read and write it
         * directly.
         */
        int mCheckState = CHECK_STATE_NONE;

        public void setCheckState(int checkState) {
            this.mCheckState = checkState;
        }

        public boolean isAnswered() {
            return answered;
        }

        public void setAnswered(boolean answered) {
            this.answered = answered;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void reset() {
            selected = false;
            answered = false;
            mCheckState = CHECK_STATE_NONE;
        }
    }

}
