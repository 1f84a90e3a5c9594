/*
 * Row count, view type and the row-to-tab mapping all derive from the same layout fields
 * (mTabInfos, mHasMore, mIsFoldup, calcExpandPos, mMainPosition), so they must be changed
 * together. A null ITabInfo passed to bindData marks the trailing more cell.
 */
package com.iflytek.cbg.aistudy.qview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;

/**
 * Adapter of the main question-number row. Built for an AIQNumLayoutNew it shows one cell per tab
 * (plus the "more" cell); built for an AIRecQNumLayout it also shows the expanded sub-question row
 * under the selected tab.
 */
class MainTabAdapter extends BaseTabAdapter<BaseViewHolder> {


    public static final int VIEW_TYPE_MAIN = 1;


    public static final int VIEW_TYPE_SUBQ = 2;

    /**
     * Non-null only when the adapter serves an AIQNumLayoutNew; every method checks it first to
     * choose between the two modes.
     */
    final AIQNumLayoutNew numLayout;

    MainTabAdapter(AIQNumLayoutNew numLayout) {
        this.numLayout = numLayout;
    }

    MainTabAdapter(AIRecQNumLayout layout) {
        super(layout);
        this.numLayout = null;
    }

    @Override
    public int getItemViewType(int position) {
        if (numLayout != null) {
            return VIEW_TYPE_MAIN;
        }

        if(layout.mIsFoldup){
            return VIEW_TYPE_MAIN;
        }

        if (position == layout.calcExpandPos()) {
            return VIEW_TYPE_SUBQ;
        }
        return VIEW_TYPE_MAIN;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType ) {
        // This mode inflates the same cell for every view type, because getItemViewType always
        // reports VIEW_TYPE_MAIN for it.
        if (numLayout != null) {
            View layout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ai_item_main_question_num_new, viewGroup, false);
            return new MainViewHolder(numLayout, layout);
        }
        if (viewType == VIEW_TYPE_SUBQ) {
            View sub = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.ai_layout_sub_question_num,viewGroup, false);
            return new MainSubQViewHolder(layout, sub);
        }
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.ai_item_main_question_num,viewGroup, false);
        return new MainViewHolder(layout, itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (numLayout != null) {
            // A position past the last tab exists only when mHasMore adds the more cell, so that
            // row is bound with null info.
            ITabInfo tabInfo = position >= numLayout.mTabInfos.size() ? null : numLayout.mTabInfos.get(position);
            int realPosition = position;
            holder.bindData(tabInfo, position, realPosition);
            return;
        }

        final int expandedIndex = layout.calcExpandPos();
        int mappedPos = position;
        // The inserted sub-question row shows the selected tab, and every row after it steps back
        // one. With 5 tabs and the expansion at 3, rows 0-2 keep their index, row 3 maps to
        // mMainPosition, row 4 to tab 3, row 5 to tab 4, and row 6 to 5, which is past the list
        // and so binds null as the more cell.
        if (position == expandedIndex) {
            mappedPos = layout.mMainPosition;
        } else if (position > expandedIndex) {
            mappedPos = position - 1;
        }

        ITabInfo tabInfo = mappedPos >= layout.mTabInfos.size() ? null : layout.mTabInfos.get(mappedPos);
        holder.bindData(tabInfo, position, mappedPos);
    }

    @Override
    public int getItemCount() {
        if (numLayout != null) {
            int size = numLayout.mTabInfos.size();
            return numLayout.mHasMore ? size + 1 : size;
        }

        int baseCount;
        if (!layout.mIsFoldup) {
            // Integer.MAX_VALUE from calcExpandPos means no sub-question row is open, so no extra
            // slot is counted.
            if (layout.calcExpandPos() == Integer.MAX_VALUE) {
                baseCount = layout.mTabInfos.size();
            } else {
                baseCount = layout.mTabInfos.size() + 1;
            }
        }else{
            baseCount = layout.mTabInfos.size();
        }
        return layout.mHasMore ? (baseCount + 1) : baseCount;
    }
}
