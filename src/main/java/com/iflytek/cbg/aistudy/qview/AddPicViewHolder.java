/*
 * Binds one row of the add-picture list, either a picture with an optional remove button or the
 * "+" tile, by toggling which views are visible. It reads the adapter's URL list, cap and edit
 * flag, and the owning view's listeners, directly. Listeners are looked up at click time, and each
 * click reports the position captured at bind, which stays current because the adapter rebinds all
 * rows on every change.
 */
package com.iflytek.cbg.aistudy.qview;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;

class AddPicViewHolder extends RecyclerView.ViewHolder {

    private View mRemoveView;
    private ImageView mImageView;
    private ImageView mAddImageView;
    final AddPicAdapter adapter;


    AddPicViewHolder(AddPicAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        mImageView = view.findViewById(R.id.iv_answer);
        mAddImageView = view.findViewById(R.id.iv_add_image);
        mRemoveView = view.findViewById(R.id.fl_remove_layout);
    }

    void bindImage(final int position) {
        // The remove button shows only in edit mode.
        if (adapter.mIsEditable) {
            mRemoveView.setVisibility(View.VISIBLE);
        } else {
            mRemoveView.setVisibility(View.GONE);
        }
        mImageView.setVisibility(View.VISIBLE);
        mAddImageView.setVisibility(View.GONE);
        // url is captured here so the remove callback reports the item shown when bound.
        final String url = adapter.mImageUrls.get(position);
        Glide.with(adapter.mContext)
                .load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), AIQuestionAddPicView.S_ROUNDED_CORNERS))
                .placeholder(R.drawable.ai_add_pic_placeholder)
                .error(R.drawable.ai_add_pic_placeholder)
                .into(mImageView);
        mRemoveView.setOnClickListener(v -> {
            // picView is never null here, since this holder is created only in the
            // AIQuestionAddPicView mode.
            if (adapter.picView.mPicViewListener != null) {
                adapter.picView.mPicViewListener.onClickedRemove(adapter.picView, position, url);
            }
        });
        mImageView.setOnClickListener(v -> {
            if (adapter.picView.mPicDisplay != null) {
                // Passes the adapter's live list, not a copy.
                adapter.picView.mPicDisplay.onClickedImage(position, adapter.mImageUrls);
            }
        });
    }

    void bindAdd(final int position) {
        mRemoveView.setVisibility(View.GONE);
        mImageView.setVisibility(View.GONE);
        mAddImageView.setVisibility(View.VISIBLE);
        int resid = R.drawable.ai_qview_continue_add_photo;
        // A "+" at position 0 means no images yet, so the first-photo icon is used; otherwise the
        // continue-adding icon.
        if (position == 0) {
            resid = R.drawable.ai_qview_add_photo;
        }
        Glide.with(adapter.mContext).load(resid).into(mAddImageView);
        mAddImageView.setOnClickListener(v -> {
            if (adapter.picView.mPicViewListener != null) {
                int maxCount = -1;
                // Remaining slots, e.g. cap 9 with 4 images gives 5; a cap of 0 or less sends -1.
                if (adapter.mMaxImageCount > 0) {
                    maxCount = adapter.mMaxImageCount - adapter.mImageUrls.size();
                }
                adapter.picView.mPicViewListener.onClickedAdd(adapter.picView, maxCount);
            }
        });

    }
}
