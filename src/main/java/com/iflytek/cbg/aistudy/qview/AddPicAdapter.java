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
 * Holds the image paths. When editable and under the limit, one extra "+" item follows the last
 * image.
 */
class AddPicAdapter extends RecyclerView.Adapter<AddPicViewHolder> {

    final Context mContext;
    final List<String> mImageUrls = new ArrayList<>();
    final int mMaxImageCount;
    final AIQuestionAddPicView picView;
    final boolean mIsEditable;

    AddPicAdapter(AIQuestionAddPicView picView, Context context, int maxImageCount, boolean isEditable) {
        this.picView = picView;
        this.mContext = context;
        this.mIsEditable = isEditable;
        this.mMaxImageCount = maxImageCount;
    }

    public void clear() {
        mImageUrls.clear();
        notifyDataSetChanged();
    }

    public void setImages(List<String> images) {
        mImageUrls.clear();
        mImageUrls.addAll(images);
        notifyDataSetChanged();
    }

    public void addImage(String image) {
        mImageUrls.add(image);
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions are ignored.
     */
    public void removeImage(int position) {
        if (position >= 0 && position < mImageUrls.size()) {
            mImageUrls.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public AddPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ai_qview_item_pic_view, parent, false);
        return new AddPicViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(AddPicViewHolder holder, int position) {
        // Every position past the last image is the "+" item.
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
        int size = mImageUrls.size();
        // Example: a limit of 3 with 2 images gives 3 items, the last being "+". With 3 images, or
        // in read-only mode, only the images are shown.
        if (!this.mIsEditable || size >= mMaxImageCount) {
            return size;
        }
        return size + 1;
    }

}
