/*
 * Holds the views of one history cell and sizes them from the paper's bitmap. bind works out a
 * column width from the screen width, scales the image height to that width and clamps the
 * container height between two dimension resources. setCheckVisible shows the checkbox only when
 * the adapter is in manage mode.
 */
package com.iflytek.printer.discovery.editor.history;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

class ItemViewHolder extends RecyclerView.ViewHolder {
    final CreativePaperHistoryAdapter adapter;
    TextView titleText;
    ImageView cover;
    CheckBox checkBox;
    View topControl;
    ViewGroup contentContainer;

    /**
     * Shadows the inherited itemView and is assigned the same view.
     */
    View itemView;

    public ItemViewHolder(CreativePaperHistoryAdapter adapter, View itemView) {

        super(itemView);
        this.adapter = adapter;
        this.cover = itemView.findViewById(R.id.img_view);
        this.titleText = itemView.findViewById(R.id.text_view);
        this.checkBox = itemView.findViewById(R.id.select_cell);
        this.topControl = itemView.findViewById(R.id.top_control);
        this.contentContainer = itemView.findViewById(R.id.content_container);
        this.itemView = itemView;
    }

    public void bind(CreativePaper template) {
        int defaultHeight = 0;
        Resources resources = cover.getContext().getResources();
        int width = resources.getDisplayMetrics().widthPixels;
        int marginDp = resources.getDimensionPixelOffset(R.dimen.px_27);
        // Example: a 1080-pixel-wide screen with px_27 resolving to 27 pixels gives (1080 - 162) /
        // 2 = 459 pixels per column.
        int realWidth = (width - (marginDp * 6)) / 2;
        // getBitmap decodes on its first call, so the first bind of each paper reads its file on
        // the calling thread.
        Bitmap bitmap = template.getBitmap();
        if (bitmap != null) {

            // Continuing the example, an 800 by 1600 bitmap gives 1600 / 800 * 459 = 918 pixels.
            float bitmapWidth = bitmap.getWidth();
            // Scale the height to keep the bitmap's aspect ratio at the column width
            int bitmapHeight = (int) (bitmap.getHeight() * 1.0F / bitmapWidth * realWidth);

            cover.setImageBitmap(bitmap);
            ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
            layoutParams.height = bitmapHeight;
            cover.setLayoutParams(layoutParams);
            defaultHeight = bitmapHeight;
        } else {
            // A reused holder must drop the previous image and its fixed height, or the cell would
            // keep another paper's picture.
            cover.setImageDrawable(null);
            ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            cover.setLayoutParams(layoutParams);
        }


        ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
        // The container height is clamped between px_300 and px_1278; with no bitmap defaultHeight
        // is 0, so it takes the px_300 minimum.
        if (defaultHeight < resources.getDimensionPixelOffset(R.dimen.px_300)) {
            defaultHeight = resources.getDimensionPixelOffset(R.dimen.px_300);
        } else if (defaultHeight > resources.getDimensionPixelOffset(R.dimen.px_1278)) {
            defaultHeight = resources.getDimensionPixelOffset(R.dimen.px_1278);
        }
        params.height = defaultHeight;
        contentContainer.setLayoutParams(params);
        this.titleText.setText(template.name);
        // The check state comes from the model because holders are reused across papers.
        this.checkBox.setChecked(template.selected);
    }

    public void setCheckVisible(boolean visible) {
        this.checkBox.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
