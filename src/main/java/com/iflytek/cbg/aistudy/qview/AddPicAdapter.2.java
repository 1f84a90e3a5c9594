package com.iflytek.cbg.aistudy.qview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;

/**
 * Adapter for photo answers. Only this adapter keeps the editable flag.
 */
class AddPicAdapter extends BasePicAdapter<AddPicAdapterViewHolder> {

    final AddPicView addPicView;

    AddPicAdapter(AddPicView addPicView) {
        super(addPicView);
        this.addPicView = addPicView;
    }

    @Override
    public void setIsEditable(boolean isEditable) {
        // Rebinds only when the flag actually changes, so the remove buttons appear or disappear.
        if(mIsEditable != isEditable) {
            mIsEditable = isEditable;
            notifyDataSetChanged();
        }
    }

    @Override
    public AddPicAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(addPicView.getContext()).inflate(R.layout.ai_item_pic, parent, false);
        return new AddPicAdapterViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(AddPicAdapterViewHolder viewHolder, int i) {
        viewHolder.bindImage(i);
    }

}
