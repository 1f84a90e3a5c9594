package com.iflytek.cbg.aistudy.qview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;

class MainTabAdapter extends BaseTabAdapter<BaseViewHolder> {
    final AIQNumLayoutNew numLayout;

    MainTabAdapter(AIQNumLayoutNew numLayout) {
        this.numLayout = numLayout;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_main_question_num_new, parent, false);
        return new MainViewHolder(numLayout, layout);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Only the trailing "more" slot, present when mHasMore is set, has position == size; it is
        // bound with null info.
        ITabInfo tabInfo = position >= numLayout.mTabInfos.size() ? null : numLayout.mTabInfos.get(position);
        int realPosition = position;
        holder.bindData(tabInfo, position, realPosition);
    }

    @Override
    public int getItemCount() {
        int size = numLayout.mTabInfos.size();
        // One extra slot for the "more" item.
        return numLayout.mHasMore ? size + 1 : size;
    }
}
