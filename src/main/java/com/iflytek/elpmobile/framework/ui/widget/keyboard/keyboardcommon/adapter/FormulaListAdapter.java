package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.KeyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys of the formula keypad grid: each cell shows the key's picture (code is its drawable id)
 * and carries the key's value as the tag_second tag, which the grid's click listener sends on.
 */
public class FormulaListAdapter extends BaseAdapter {

    private final Context context;
    private final int columns;
    private List<KeyInfo> keys = new ArrayList<>();

    public FormulaListAdapter(Context context, List<KeyInfo> keys, int columns) {
        this.context = context;
        this.columns = columns;
        setData(keys);
    }

    /**
     * Keeps the list itself; call notifyDataSetChanged afterwards.
     */
    public void setData(List<KeyInfo> keys) {
        this.keys = keys == null ? new ArrayList<>() : keys;
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public KeyInfo getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int width = parent.getWidth() > 0 ? parent.getWidth() / columns : ViewGroup.LayoutParams.MATCH_PARENT;
            int height = (int) (48 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(width, height));
        }
        KeyInfo key = keys.get(position);
        if (key.getCode() != 0) {
            imageView.setImageResource(key.getCode());
        } else {
            imageView.setImageDrawable(null);
        }
        imageView.setContentDescription(key.getName());
        imageView.setTag(ResourceIds.tag_second, key.getName() == null ? "" : key.getName());
        return imageView;
    }
}
