/*
 * Adapts a private copy of an item list into tag views for TagLayout, which rebuilds its children
 * whenever this adapter notifies. Each view takes its text from String items. Its background comes
 * from a per-position resource map, or else from the default background captured when the view was
 * inflated. Selection changes notify at once, while replaceItems leaves notifying to the caller.
 * An optional customizer then receives each finished view.
 */
package com.iflytek.printer.commonui.TagLayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.printer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagAdapter extends BaseAdapter {
    public Context context;
    public List<Object> items;
    public int layoutId;
    public TagItemCustomizer customizer;
    /**
     * Maps item position to a drawable resource. A position present here is drawn selected, and
     * one absent reverts to defaultBackground.
     */
    public Map<Integer, Integer> selectedBackgrounds;

    /**
     * Background of the most recently inflated tag button, reused to restore every unselected
     * item.
     */
    public Drawable defaultBackground;

    public TagAdapter(Context context, List<Object> items, int layoutId) {
        this.context = context;
        // Copies the list, so later changes to the caller's list do not reach the adapter; a null
        // list gives zero items.
        this.items = new ArrayList<Object>();
        if(items != null)
            this.items.addAll(items);
        this.layoutId = layoutId;
        selectedBackgrounds = new HashMap<>();
    }



    public void setItemBackground(int row, int resourceId){
        selectedBackgrounds.put(row, resourceId);
        this.notifyDataSetChanged();
    }

    public void setItemCustomizer(TagItemCustomizer customizer){
        this.customizer = customizer;
    }

    public void clearSelections(){
        selectedBackgrounds.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new TagViewHolder();
            View btnView = convertView.findViewById(R.id.tag_btn);
            if(btnView != null){
                holder.tagText = (TextView)btnView;
                defaultBackground = holder.tagText.getBackground();
            }
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }

        Object val = this.getItem(position);

        if(val instanceof String && holder.tagText != null){
            holder.tagText.setText((String) val);
        }
        if (holder.tagText != null) {
            if (selectedBackgrounds.containsKey(position)) {
                int resid = selectedBackgrounds.get(position);
                holder.tagText.setBackgroundResource(resid);
                holder.tagText.setSelected(true);
            } else {

                holder.tagText.setBackground(defaultBackground);
                holder.tagText.setSelected(false);
            }
        }

        if(this.customizer != null) {
            // The customizer receives a null parent; TagCustomForwarder substitutes its own
            // layout.
            customizer.customize(null, position, convertView, getItem(position));
        }

        return convertView;
    }

    public void replaceItems(List<String> items) {
        // Selections stay keyed by position and nothing is notified, so callers must call
        // notifyDataSetChanged afterwards.
        this.items.clear();
        if(items != null)
            this.items.addAll(items);
    }
}
