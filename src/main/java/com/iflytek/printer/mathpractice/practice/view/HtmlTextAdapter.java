/*
 * Binds a list of items to rows of a list widget and renders each String item as HTML in the row's
 * HtmlTextView. The adapter works on its own copy of the items, and setItems replaces that copy.
 * Row views are reused through a holder kept in each view's tag. After the text and size are
 * applied, an optional ItemConfigurator gets a last pass over each row.
 */
package com.iflytek.printer.mathpractice.practice.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.printer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * html text adapter
 */
public class HtmlTextAdapter extends BaseAdapter {
    public Context context;
    public List<Object> items;
    public int layoutResId;
    public ItemConfigurator listener;
    public int textSize;
    public float textScale;

    /**
     * The incoming list is copied, so later changes to the caller's list don't reach the adapter;
     * a null list gives an empty adapter.
     */
    public HtmlTextAdapter(Context context, List<Object> items, int layResId) {
        this.context = context;
        this.items = new ArrayList<>();
        if (items != null)
            this.items.addAll(items);
        this.layoutResId = layResId;
    }

    public void setListener(ItemConfigurator listener) {
        this.listener = listener;
    }

    public void setTextSize(int size, float scale) {
        this.textSize = size;
        this.textScale = scale;
    }

    /**
     * Returns 1.0 when no positive scale has been set, since the field starts at 0.
     */
    public float getTextScale() {
        return textScale > 0 ? textScale : 1.0f;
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
        HtmlViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            holder = new HtmlViewHolder();
            View view = convertView.findViewById(R.id.html_text_view);
            if (view != null)
                holder.htmlTextView = (HtmlTextView) view;
            convertView.setTag(holder);
        } else  {
            holder = (HtmlViewHolder) convertView.getTag();
        }

        // A textSize of 0 or less keeps the layout's own size. Otherwise size times scale is cut
        // to whole dips: 15 at 1.1 gives 16.5, which is set as 16.
        if (textSize > 0) {
            int size = (int) (textSize * getTextScale());
            holder.htmlTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }

        Object object = getItem(position);
        if (object instanceof String && holder.htmlTextView != null) {
            holder.htmlTextView.setHtmlText((String) object);
        }

        if (listener != null)
            listener.configureItem(null, position, convertView, getItem(position));

        return convertView;
    }

    /**
     * This only changes the data, so the caller must call notifyDataSetChanged to redraw.
     */
    public void setItems(List<String> list) {
        this.items.clear();
        if (list != null)
            this.items.addAll(list);
    }
}
