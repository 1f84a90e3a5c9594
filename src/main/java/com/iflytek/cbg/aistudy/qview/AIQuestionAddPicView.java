/*
 * Shows a vertical list of picture URLs, with an optional trailing "+" entry, by handing the list
 * to an AddPicAdapter built in init. init must run before setImages, addImage, removeImage,
 * removeAllImages or getImages, since each of them goes through mAdapter. The two listener fields
 * are not called here: AddPicViewHolder reads them at click time, so they can be set before or
 * after the images are loaded.
 */
package com.iflytek.cbg.aistudy.qview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

public class AIQuestionAddPicView extends RecyclerView {

    /**
     * Package-visible so AddPicViewHolder can round every loaded image with the same radius, 10 as
     * passed to Glide's RoundedCorners.
     */
    static final RoundedCorners S_ROUNDED_CORNERS = new RoundedCorners(10);
    /**
     * Read by AddPicViewHolder on "+" and remove clicks; while it is null those clicks do nothing.
     */
    OnPicViewListener mPicViewListener;
    /**
     * Read by AddPicViewHolder when an image itself is tapped; while it is null the tap does
     * nothing.
     */
    OnPicDisplay mPicDisplay;
    private AddPicAdapter mAdapter;

    public AIQuestionAddPicView(Context context) {
        super(context);
    }

    public AIQuestionAddPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AIQuestionAddPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPicViewListener(OnPicViewListener picViewListener) {
        this.mPicViewListener = picViewListener;
    }

    public void setPicDisplay(OnPicDisplay display) {
        this.mPicDisplay = display;
    }

    /**
     * Returns this for chaining; maxCount and isEditStatus decide in the adapter whether a "+" row
     * and remove buttons appear.
     */
    public AIQuestionAddPicView init(int maxCount, boolean isEditStatus) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        setLayoutManager(layoutManager);
        mAdapter = new AddPicAdapter(this, getContext(), maxCount, isEditStatus);
        setAdapter(mAdapter);
        return this;
    }

    /**
     * Null empties the list; otherwise the adapter copies the given URLs into its own list.
     */
    public AIQuestionAddPicView setImages(List<String> images) {
        if (images == null) {
            mAdapter.clear();
        } else {
            mAdapter.setImages(images);
        }
        return this;
    }

    /**
     * Null or empty strings are ignored; no count check is made here, only getItemCount stops
     * offering "+".
     */
    public AIQuestionAddPicView addImage(String image) {
        if (TextUtils.isEmpty(image)) {
            return this;
        }
        mAdapter.addImage(image);
        return this;
    }

    /**
     * The adapter ignores positions outside the current image range.
     */
    public AIQuestionAddPicView removeImage(int position) {
        mAdapter.removeImage(position);
        return this;
    }

    public void removeAllImages() {
        mAdapter.clear();
    }

    public List<String> getImages() {

        // Returns a copy, so callers changing the result do not change what the adapter shows.
        return new ArrayList<>(mAdapter.mImageUrls);
    }

    public interface OnPicDisplay {
        /**
         * 点击了图片
         */
        void onClickedImage(int position, List<String> images);
    }

    /**
     * emptyMaxCount is the number of slots left under the cap, or -1 when the cap is not positive.
     */
    public interface OnPicViewListener {

        /**
         * 点击了“+“
         */
        void onClickedAdd(AIQuestionAddPicView addPicView, int emptyMaxCount);

        /**
         * 点击了Item 上的删除按钮
         *
         * @param position   当前删除图片的索引
         * @param deleteItem 当前删除的图片的地址
         */
        void onClickedRemove(AIQuestionAddPicView addPicView, int position, String deleteItem);
    }

}
