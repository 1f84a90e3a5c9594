/*
 * Binds a list of MaterialItem to grid cells. Each cell's image is loaded with Glide from the
 * item's link URL, with a placeholder shown until it arrives. The listener is a public field, and
 * each holder is built with a reference to this adapter.
 */
package com.iflytek.printer.discovery.editor.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.iflytek.printer.R;
import com.iflytek.printer.discovery.bean.MaterialItem;

import java.util.List;

public class StickGridAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<MaterialItem> materials;
    public OnStickClickListener listener;

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createStickViewHolder(viewGroup, viewType);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindStickViewHolder((StickViewHolder)viewHolder, position);
    }

    public StickGridAdapter(Context context, List<MaterialItem> materials) {
        this.context = context;
        this.materials = materials;
    }

    public StickViewHolder createStickViewHolder(ViewGroup viewGroup, int viewType) {
        return new StickViewHolder(this, View.inflate(context, R.layout.discovery_sticks_item, null));
    }

    public void bindStickViewHolder(StickViewHolder viewHolder, int position) {
        MaterialItem item = materials.get(position);
        int totalPadding = viewHolder.card.getResources().getDimensionPixelSize(R.dimen.px_180);
        int boxWidth = viewHolder.card.getResources().getDisplayMetrics().widthPixels - totalPadding;
        // Card height is a quarter of the screen width minus px_180; for example, a 1080-pixel
        // screen with 180 pixels removed gives 225.
        viewHolder.card.getLayoutParams().height = boxWidth / 4;
        Glide.with(this.context)
                .load(item.getLinkUrl())
                .placeholder(R.mipmap.printer_default_log)
                .into(viewHolder.image);
        // The top control shows only for positions 0 to 3.
        viewHolder.topControl.setVisibility(position < 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return materials == null ? 0 : materials.size();
    }

    public void setOnItemClickListener(OnStickClickListener listener) {
        this.listener = listener;
    }
}
