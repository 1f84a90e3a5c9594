/*
 * Binds the child-question row of the selected main tab, filling a nested sub-tab layout and
 * sending sub-tab clicks back to the owning grid.
 */
package com.iflytek.cbg.aistudy.qview;

import android.view.View;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;

import java.util.List;

class MainSubQViewHolder extends BaseViewHolder {

    private final int[] mBgResources = new int[]{
            R.drawable.bg_sub_question_left,
            R.drawable.bg_sub_question_middle,
            R.drawable.bg_sub_question_right
    };

    private AISubQuestionNumLayout mSubQuestionNumLayout;

    MainSubQViewHolder(AIRecQNumLayout layout, View itemView) {
        super(layout, itemView);

        mSubQuestionNumLayout = itemView.findViewById(R.id.view_sub_question_num_layout);
    }

    @Override
    public void bindData(ITabInfo tabInfo, int mainPosition, int mappedPosition) {

        List<ITabInfo> subItems = tabInfo.getChildren();

        // The background follows the column of the selected main tab, so main position 4 gives 4 %
        // 3 = 1, the middle drawable.
        itemView.setBackgroundResource(mBgResources[layout.mMainPosition % 3]);

        // The nested layout is set up once; later binds only refresh its children and main index.
        if (mSubQuestionNumLayout.getAdapter() == null) {
            mSubQuestionNumLayout.initTabLayout(subItems, 3, layout.mMainPosition);
        } else {
            mSubQuestionNumLayout.refreshData(subItems, layout.mMainPosition);
        }


        //在这里做一次当前选中的更新。
        mSubQuestionNumLayout.setCurrentItem(layout.mSubPosition);
        // A click stores the child index in the grid, rebinds it, and reports the main and child
        // indices to the grid's listener.
        mSubQuestionNumLayout.setOnTabSelectedListener(tabIndex -> {
            layout.mSubPosition = tabIndex;
            mSubQuestionNumLayout.setCurrentItem(tabIndex);
            layout.notifyDataChanged();

            if (layout.mTabListener != null) {
                layout.mTabListener.onSubTabSelected(layout.mMainPosition, tabIndex);
            }
        });
    }
}
