package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.KeyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys of the formula keypad grid: each cell shows the key's picture (code is its drawable id),
 * or its word when it has none, and carries the key's value as the tag_second tag, which the
 * grid's click listener sends on.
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
        TextView keyView = (TextView) convertView;
        if (keyView == null) {
            keyView = new TextView(context);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            int width = parent.getWidth() > 0 ? parent.getWidth() / columns : ViewGroup.LayoutParams.MATCH_PARENT;
            int height = (int) (48 * context.getResources().getDisplayMetrics().density);
            keyView.setLayoutParams(new AbsListView.LayoutParams(width, height));
        }
        KeyInfo key = keys.get(position);
        // a key with a picture shows it; one without shows its word
        keyView.setCompoundDrawablesWithIntrinsicBounds(0, key.getCode(), 0, 0);
        keyView.setText(key.getCode() != 0 || key.getText() == null ? "" : key.getText());
        keyView.setContentDescription(key.getName());
        keyView.setTag(ResourceIds.tag_second, key.getName() == null ? "" : key.getName());
        return keyView;
    }
}
