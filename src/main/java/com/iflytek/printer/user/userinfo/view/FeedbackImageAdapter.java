/*
 * Shows the chosen feedback images as a RecyclerView of URI strings, with a trailing add slot
 * while fewer than maxCount are chosen. getItemCount decides how many slots exist, and
 * bindImageItem decides for each slot whether to show the image with its cancel button or only the
 * add button. The list is shared by reference: the remove listener on each view holder edits
 * imageList directly. selectCallback is what the add listener calls to pick a new image.
 */
package com.iflytek.printer.user.userinfo.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.printer.R;

import java.util.List;

public class FeedbackImageAdapter extends RecyclerView.Adapter<FeedbackImageViewHolder> {

    public Context context;
    /**
     * Image URI strings, parsed with Uri.parse when bound; the caller's list itself is kept, so
     * changes to it appear after a notify call.
     */
    public List<String> imageList;
    /**
     * Upper bound on images; once the list reaches it, the add slot is dropped.
     */
    public int maxCount;
    /**
     * Set through setSelectCallback; ImageAddClickListener calls it when an add button is tapped,
     * so it must be set before any tap.
     */
    public ImageSelectCallback selectCallback;

    public FeedbackImageAdapter(Context context, List<String> list, int maxCount) {
        this.context = context;
        this.imageList = list;
        this.maxCount = maxCount;
    }

    @Override
    public FeedbackImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FeedbackImageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_image_item, parent, false);
        return new FeedbackImageViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(FeedbackImageViewHolder viewHolder, int position) {
        bindImageItem(viewHolder, position);
    }

    public void bindImageItem(FeedbackImageViewHolder viewHolder, int position) {

        // Below the limit there is one more slot than there are images, so the last position is
        // the add slot. Example with maxCount 3 and two images: positions 0 and 1 show images and
        // position 2 shows the add button.
        if (imageList.size() < maxCount) {
            // With an empty list, the single slot that getItemCount reports is the add button.
            if (imageList.size() == 0) {
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.cancelButton.setVisibility(View.GONE);
                viewHolder.addButton.setVisibility(View.VISIBLE);
            } else if (position < imageList.size()) {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                // Each image loads at 60x60 with corners rounded to 20 pixels.
                Glide.with(context)
                        .load(Uri.parse(imageList.get(position)))
                        .override(60, 60)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                        .into(viewHolder.imageView);
                viewHolder.cancelButton.setVisibility(View.VISIBLE);
                viewHolder.addButton.setVisibility(View.GONE);
            } else {
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.cancelButton.setVisibility(View.GONE);
                viewHolder.addButton.setVisibility(View.VISIBLE);
            }
        } else {
            // At the limit every slot is an image, so the position always indexes the list.
            Glide.with(context)
                    .load(Uri.parse(imageList.get(position)))
                    .override(60, 60)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .into(viewHolder.imageView);
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.cancelButton.setVisibility(View.VISIBLE);
            viewHolder.addButton.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields one slot, so the add button is shown.
        if (imageList == null || imageList.size() == 0) {
            return 1;
        }

        // One extra slot for the add button while below the limit
        if (imageList.size() < maxCount) {
            return imageList.size() + 1;
        } else {
            // At or above maxCount, for example 4 images with maxCount 4, there are exactly 4
            // slots and no add button.
            return imageList.size();
        }
    }

    public void setSelectCallback(ImageSelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

}
