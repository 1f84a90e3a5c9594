/*
 * Every override branches on whether picView is null, so one class serves both owners. With an
 * AIQuestionAddPicView it keeps its own URL list, counts one extra row for "+" when editable and
 * under the cap, and binds AddPicViewHolder rows. With the other owner it defers to the superclass
 * for data, count and removal and binds AddPicAdapterViewHolder rows. All changes call
 * notifyDataSetChanged, so positions captured in holders are refreshed.
 */
package com.iflytek.cbg.aistudy.qview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the picture rows. Built for an AIQuestionAddPicView it holds image paths: when
 * editable and under the limit, one extra "+" item follows the last image. Built for an
 * AddPicView it is the adapter for photo answers (the answers themselves are kept by
 * BasePicAdapter), and only this adapter keeps the editable flag.
 */
class AddPicAdapter extends BasePicAdapter<RecyclerView.ViewHolder> {

    final Context mContext;
    /**
     * Data for the AIQuestionAddPicView mode; holders read it directly, and getImages copies it.
     */
    final List<String> mImageUrls = new ArrayList<>();
    /**
     * Cap on images before "+" is hidden; 0 in the other mode, where it is unused.
     */
    final int mMaxImageCount;
    /**
     * Null marks the other mode; every override tests it.
     */
    final AIQuestionAddPicView picView;

    AddPicAdapter(AIQuestionAddPicView picView, Context context, int maxImageCount, boolean isEditable) {
        // This mode has no AddPicView, so the superclass gets null.
        super(null);
        this.picView = picView;
        this.mContext = context;
        this.mIsEditable = isEditable;
        this.mMaxImageCount = maxImageCount;
    }

    AddPicAdapter(AddPicView addPicView) {
        super(addPicView);
        this.picView = null;
        this.mContext = addPicView.getContext();
        this.mMaxImageCount = 0;
    }

    @Override
    public void clear() {
        if (picView == null) {
            super.clear();
            return;
        }
        mImageUrls.clear();
        notifyDataSetChanged();
    }

    public void setImages(List<String> images) {
        // Copies the given URLs so later changes to the caller's list do not show; callers must
        // not pass null, which AIQuestionAddPicView.setImages routes to clear instead.
        mImageUrls.clear();
        mImageUrls.addAll(images);
        notifyDataSetChanged();
    }

    public void addImage(String image) {
        // Appended without checking the cap; getItemCount then simply stops adding the "+" row.
        mImageUrls.add(image);
        notifyDataSetChanged();
    }

    @Override
    public void removeImage(int position) {
        if (picView == null) {
            super.removeImage(position);
            return;
        }
        // Out-of-range positions are ignored instead of throwing.
        if (position >= 0 && position < mImageUrls.size()) {
            mImageUrls.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public void setIsEditable(boolean isEditable) {
        // Shared by both modes; a rebind happens only when the flag changes, since it changes
        // remove buttons and the "+" row.
        if(mIsEditable != isEditable) {
            mIsEditable = isEditable;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (picView == null) {
            View itemView = LayoutInflater.from(addPicView.getContext()).inflate(R.layout.ai_item_pic, parent, false);
            return new AddPicAdapterViewHolder(this, itemView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.ai_qview_item_pic_view, parent, false);
        return new AddPicViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (picView == null) {
            ((AddPicAdapterViewHolder) viewHolder).bindImage(position);
            return;
        }
        AddPicViewHolder holder = (AddPicViewHolder) viewHolder;
        // Any position past the last image is the "+" row, e.g. with 2 images position 2 binds
        // "+".
        if (position > (mImageUrls.size() - 1)) {
            //加号item
            holder.bindAdd(position);
        } else {
            //非加号item
            holder.bindImage(position);
        }
    }

    @Override
    public int getItemCount() {
        if (picView == null) {
            return super.getItemCount();
        }
        int size = mImageUrls.size();
        // With cap 3 and editable: 0 images give 1 row ("+"), 2 give 3, 3 give 3; when not
        // editable only images count, and a cap of 0 or less never shows "+".
        if (!this.mIsEditable || size >= mMaxImageCount) {
            return size;
        }
        return size + 1;
    }

}
