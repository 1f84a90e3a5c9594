/*
 * Binds one entry of the image adapter's list into a row. It shows or hides the remove button from
 * the adapter's editable flag. It loads the entry's URL with Glide, or shows an empty-picture
 * drawable when there is none. Clicks go back to the listeners held by the owning AddPicView. A
 * remove click is only reported through onClickedRemove; the holder itself never changes the list.
 */
package com.iflytek.cbg.aistudy.qview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.widget.FixHeightImageView;
import com.iflytek.cbg.common.util.ListUtils2;

import java.util.List;

class AddPicAdapterViewHolder extends RecyclerView.ViewHolder {

    final AddPicAdapter adapter;
    private FixHeightImageView mImageView;
    private View mRemoveView;
    private View mBackgroundView;

    AddPicAdapterViewHolder(AddPicAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        mImageView = (FixHeightImageView) itemView.findViewById(R.id.iv_answer);
        mRemoveView = itemView.findViewById(R.id.fl_remove_layout);
        mBackgroundView = itemView.findViewById(R.id.fl_image_parent);

    }


    /**
     * Expects a valid position in adapter.mImageAnswers. Both click listeners capture this index,
     * so they report the position as of this bind. The image height comes from
     * AddPicView.mImageMaxHeight, which the adapter computed.
     */
    void bindImage(int index) {
        if(adapter.mIsEditable) {
            mRemoveView.setVisibility(View.VISIBLE);
        }else {
            mRemoveView.setVisibility(View.GONE);
        }
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImageView.setFixedHeight(adapter.addPicView.mImageMaxHeight);

        final SubAnswerItem answerItem = adapter.mImageAnswers.get(index);
        onLoadAnswerItem(answerItem);

        // Reports the position only; actually removing the item is up to the listener, for example
        // through AddPicView.removeImage.
        mRemoveView.setOnClickListener(view -> {
            if (adapter.addPicView.mPicViewListener != null) {
                adapter.addPicView.mPicViewListener.onClickedRemove(adapter.addPicView, index);
            }
        });

        // The displayer is checked at click time, so one set after binding still takes effect.
        mImageView.setOnClickListener(view -> {
            if (adapter.addPicView.mPicDisplayer != null) {
                onClickPosition(index, answerItem);
            }
        });
    }

    /**
     * Passes the URLs of every item in the adapter, not just this one, together with the clicked
     * index. Nothing is shown if the item is null or the URL list comes out empty.
     */
    void onClickPosition(int index, SubAnswerItem adapterImageAnswer) {
        if (adapterImageAnswer == null) return;
        List<String> existImageList = SubAnswerItem.convertToUrls(adapter.mImageAnswers);
        if (ListUtils2.isEmpty(existImageList)) return;
        adapter.addPicView.mPicDisplayer.onClickedImage(index, existImageList);
    }



    void onLoadAnswerItem(SubAnswerItem answerItem) {
        mBackgroundView.setBackgroundResource(R.drawable.ai_add_image_bg);
        String url = answerItem.getImageUrl();
        // Clearing first cancels any Glide load still pending from an earlier use of this recycled
        // view, so that load cannot later replace the empty-picture drawable.
        if (TextUtils.isEmpty(url)) {
            Glide.with(adapter.addPicView.getContext())
                    .clear(mImageView);
            mImageView.setImageResource(R.drawable.ai_empty_picture_bg);
        }else {
            // The same placeholder shows while loading and on failure. override makes Glide use a
            // 1920 by 300 pixel target size instead of the view's measured size.
            Glide.with(adapter.addPicView.getContext())
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ai_add_pic_placeholder)
                            .error(R.drawable.ai_add_pic_placeholder))
                    .override(1920, 300)
                    .into(mImageView);
        }

    }

}
