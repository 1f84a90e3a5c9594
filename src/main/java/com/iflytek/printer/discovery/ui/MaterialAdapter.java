/*
 * Shows material items in a RecyclerView, one holder per item, all built from a single item
 * layout. Each bind loads the preview image with Glide and shows the top control only on the first
 * two positions. Item clicks go from MaterialViewHolder to MaterialClickListener and then to the
 * public clickListener field, which may be null until a listener is set.
 */
package com.iflytek.printer.discovery.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.iflytek.printer.R;
import com.iflytek.printer.discovery.bean.MaterialItem;

import java.util.List;

public class MaterialAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<MaterialItem> materials;
    public OnMaterialClickListener clickListener;

    public MaterialAdapter(Context context, List<MaterialItem> materials){
        this.context = context;
        this.materials = materials;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because the adapter uses a single item layout.
        return createMaterialViewHolder(parent, viewType);
    }

    public MaterialViewHolder createMaterialViewHolder(ViewGroup parent, int viewType){
        // Inflated without a parent view, so layout params on the root of the item layout are not
        // applied.
        View view  = View.inflate(context,R.layout.discovery_material_item, null);
        return new MaterialViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMaterial((MaterialViewHolder)holder, position);
    }

    public void bindMaterial(MaterialViewHolder holder, int index){
        MaterialItem item = materials.get(index);
        Glide.with(context).load(item.getPreviewUrl())
                .placeholder(R.mipmap.printer_default_log)
                .into(holder.image);
        // Positions 0 and 1 show the top control, and every later position hides it. For example,
        // index 2 sets it to GONE; setting it both ways keeps recycled holders correct.
        holder.controlView.setVisibility(index < 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        if(materials== null){
            return 0;
        }else {
            return materials.size();
        }
    }

    public void setOnMaterialClickListener(OnMaterialClickListener listener){
        clickListener = listener;
    }
}
