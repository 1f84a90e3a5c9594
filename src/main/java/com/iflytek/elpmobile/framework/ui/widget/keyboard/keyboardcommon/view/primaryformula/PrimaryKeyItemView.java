/*
 * A single keypad key made of an icon above a text label, inflated from a layout into this
 * LinearLayout. The last icon id is kept so that callers can compare against it before replacing
 * the image.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.primaryformula;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.LayoutRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;

public class PrimaryKeyItemView extends LinearLayout {

    private ImageView icon;
    private TextView textView;
    /**
     * Holds the id last passed to setResId, or 0 until one is set; the ImageView itself is not
     * read back.
     */
    private int resId;
    private Context context;


    public PrimaryKeyItemView(Context context) {
        super(context);
        this.context=context;
        initView(context);
    }

    public PrimaryKeyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView(context);
    }

    public PrimaryKeyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView(context);
    }

    private void initView(Context context) {
        // The layout is attached to this view, so both lookups find children of this key.
        View view = LayoutInflater.from(context).inflate(LayoutRes.hw_plugin_primary_key_item_view, this, true);
        icon = view.findViewById(ResourceIds.keyboard_key_iv);
        textView=view.findViewById(ResourceIds.tv_text);
    }


    /**
     * The id is recorded together with the image so that getResId matches what is shown.
     */
    public void setResId(int resId) {
        this.resId = resId;
        icon.setImageResource(resId);
    }

    public int getResId() {
        return resId;
    }

    public void setText(String text){
        textView.setText(text);
    }

    public void setTextColor(int color){
        textView.setTextColor(color);
    }
}
