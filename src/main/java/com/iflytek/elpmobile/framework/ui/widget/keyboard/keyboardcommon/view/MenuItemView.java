/*
 * One menu cell that shows a KeyboardConfig either as a label with a drawable above it or as an
 * icon alone, and reports a click to a PositionListener using the position given in bind. bind
 * must run before clicks mean anything; until then the stored position is 0 and no listener is
 * set, so clicks are ignored.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.LayoutRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c.PositionListener;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.KeyboardConfig;

public class MenuItemView extends LinearLayout {


    private TextView textView;

    private ImageView iconView;

    private int position;

    private KeyboardConfig menuItem;

    private PositionListener itemListener;

    public MenuItemView(Context context) {
        this(context, null);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // With attachToRoot true, inflate returns this view itself, so the click listener below
        // covers the whole cell.
        View rootview = LayoutInflater.from(context).inflate(LayoutRes.hw_plugin_keyboard_menu_item_view, this, true);
        iconView = (ImageView) rootview.findViewById(ResourceIds.iv_menu_item);
        textView = (TextView) rootview.findViewById(ResourceIds.tv_menu_item);
        rootview.setOnClickListener(v -> onItemClick(v));
    }

    private void onItemClick(View v){
        if(itemListener != null){
            itemListener.onPosition(position);
        }
    }

    public void bind(int position, KeyboardConfig item, PositionListener listener){
        this.position = position;
        this.menuItem = item;
        itemListener = listener;
        // item must not be null. In both branches the resource id from getWidth() supplies the
        // image, and isRepeatable() sets the selected state.
        if(menuItem.isVisible()) {
            iconView.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
            textView.setText(item.getLabel());
            textView.setSelected(item.isRepeatable());
            Drawable drawable = getResources().getDrawable(item.getWidth());
            // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
            // drawable would have empty bounds and not appear.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            textView.setCompoundDrawables(null,drawable,null,null);
        } else {
            textView.setVisibility(GONE);
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(item.getWidth());
            iconView.setSelected(item.isRepeatable());
        }

    }
}
