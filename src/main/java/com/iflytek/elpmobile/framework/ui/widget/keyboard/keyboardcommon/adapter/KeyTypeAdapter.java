/*
 * Backs the list of keyboard types. The adapter keeps its own copy of the keys and draws each one
 * as a centered text row whose selected state follows the key's enabled flag. A tap on a row goes
 * to the listener as that row's position. updateItems replaces the copy and refreshes the list, so
 * changes to the caller's list only show up through that method.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.DrawableRes;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c.PositionChangeListener;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.KeyboardKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyboard type list at the side of the main keyboard: one row per type with its label; the
 * row of the type in use is shown selected. A tap reports the row's position.
 */
public class KeyTypeAdapter extends BaseAdapter {

    private final Context context;
    /**
     * A private copy, filled by addAll; the caller's list is never held.
     */
    private final List<KeyboardKey> items = new ArrayList<>();
    /**
     * Read when a row is tapped, so it may be set or replaced after the rows are made; while it is
     * null, taps do nothing.
     */
    private PositionChangeListener listener;

    public KeyTypeAdapter(Context context, List<KeyboardKey> items) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setOnKeyTypeClickListener(PositionChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a copy of the given list.
     */
    public void updateItems(List<KeyboardKey> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public KeyboardKey getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        // Rows are built once and then recycled; only the text, selected state and click listener
        // change for each position.
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(0, padding, 0, padding);
            textView.setBackgroundResource(DrawableRes.bg_keyboard_type);
        }
        KeyboardKey key = items.get(position);
        textView.setText(key.getLabel());
        textView.setSelected(key.isEnabled());
        // Set again on every bind, because a recycled row would otherwise report the position it
        // was first bound to.
        textView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPosition(position);
            }
        });
        return textView;
    }
}
