/*
 * Shows a print preview in a RecyclerView by framing the page bitmaps with spacer rows and a fixed
 * end image. Every row inflates the same layout into a PreviewViewHolder, and onBindViewHolder
 * chooses the row kind from the position alone, switching between the holder's image view and its
 * spacer view. setBitmaps swaps the list and rebinds everything. The list is also public and is
 * read at bind time, so any other change to it needs a notify call.
 */
package com.iflytek.printer.printsomething.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

import java.util.List;

public class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null means no rows at all; otherwise the row count is its size plus three.
     */
    public List<Bitmap> bitmaps;

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.print_preview_item, parent, false);
        return new PreviewViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreviewViewHolder viewHolder = (PreviewViewHolder) holder;
        Context context = viewHolder.imageView.getContext();
        // Reset to white first because a recycled holder may still carry the grey background of an
        // end row.
        viewHolder.itemView.setBackgroundResource(R.color.whitecolor);
        // Position 0 is the top space, then one item per bitmap, then the end image and the bottom space
        if (position > bitmaps.size() || position == 0) {
            if (position == 0) {
                viewHolder.imageView.setVisibility(View.GONE);
                // The top spacer's height is px_50 plus px_45, written straight into the spacer's
                // existing layout params.
                int height = context.getResources().getDimensionPixelSize(R.dimen.px_50);
                height += context.getResources().getDimensionPixelSize(R.dimen.px_45);
                viewHolder.bottomSpace.getLayoutParams().height = height;
                viewHolder.bottomSpace.setVisibility(View.VISIBLE);
                viewHolder.bottomSpace.setBackgroundColor(Color.WHITE);
            } else if (position == getItemCount() - 1) {
                viewHolder.imageView.setVisibility(View.GONE);
                int height = context.getResources().getDimensionPixelSize(R.dimen.px_54);
                viewHolder.bottomSpace.getLayoutParams().height = height;
                viewHolder.bottomSpace.setVisibility(View.VISIBLE);
                viewHolder.bottomSpace.setBackgroundResource(R.color.colorFFEDEDED);
            } else {
                viewHolder.bottomSpace.setVisibility(View.GONE);
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.imageView.setImageResource(R.mipmap.print_preview_end_item_src_origin);
                viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.imageView.getLayoutParams();
                // Margins are cleared because page rows give the same recycled image view side
                // margins of px_45.
                params.setMargins(0, 0, 0, 0);

                viewHolder.itemView.setBackgroundResource(R.color.colorFFEDEDED);
            }
            return;
        } else {
            viewHolder.bottomSpace.setVisibility(View.GONE);
            viewHolder.imageView.setVisibility(View.VISIBLE);
        }
        // Rows 1 to size map to list indexes 0 to size - 1, so position 1 shows the first bitmap.
        Bitmap bitmap = bitmaps.get(position - 1);
        if (bitmap == null) {
            return;
        }
        viewHolder.imageView.setImageBitmap(bitmap);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.imageView.getLayoutParams();
        int margin = context.getResources().getDimensionPixelSize(R.dimen.px_45);
        params.setMargins(margin, 0, margin, 0);
    }

    @Override
    public int getItemCount() {
        return bitmaps != null ? bitmaps.size() + 3 : 0;
    }
}
