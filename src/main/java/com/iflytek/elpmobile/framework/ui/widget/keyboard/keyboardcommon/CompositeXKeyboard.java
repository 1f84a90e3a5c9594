/*
 * Keyboard view that shows one input card at a time inside a frame container. Cards are built per
 * key type through KeyboardViewFactory at a width taken from styled attributes and cached in the
 * inherited keyboardViews map. refreshKeyboards fills that map for every entry of keyTypeList and
 * then shows currentKeyboardType. switchKeyboard swaps the shown card: it detaches the old one,
 * hands the new one the current blank state and attaches it only while this view is visible.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.LayoutRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.StyleableRes;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.ScreenUtil2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.BaseKeyboardView;

import java.util.HashMap;

public class CompositeXKeyboard extends MainKeyboardView {

    private FrameLayout cardContainer;
    /**
     * Pixel width given to every card at creation. It stays 800 with the context-only constructor,
     * which reads no attributes.
     */
    private int keyboardWidth = 800;

    public CompositeXKeyboard(Context context) {
        super(context);
    }

    public CompositeXKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context, attrs);
    }

    public CompositeXKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyleAttributes(context, attrs);
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.CompositeXKeyboard);
        if(a != null){
            try{
                // Without keyboard_width the card spans the screen width. An exception while
                // reading leaves the 800 default, and the array is recycled either way.
                int defaultWidth = ScreenUtil2.getScreenWidth(getContext());
                keyboardWidth = a.getDimensionPixelSize(StyleableRes.CompositeXKeyboard_keyboard_width, defaultWidth);
            }catch (Exception e){}
            a.recycle();
        }
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(LayoutRes.hp_composite_keyboard, this, true);

        cardContainer = (FrameLayout) findViewById(ResourceIds.hp_fl_keyboard_card_container);

        ImageView keyboardSwitchBtn = (ImageView) findViewById(ResourceIds.hp_iv_closekeyboard);
        keyboardSwitchBtn.setOnClickListener(new KeyboardTypeClickListener(this));

        createKeyboardListener();
    }

    @Override
    protected void refreshKeyboards() {
        if (keyboardViews == null) {
            keyboardViews = new HashMap<Integer, BaseKeyboardView>();
        }

        // 创建对应的输入面板
        for (int i = 0; i < keyTypeList.size(); i++) {
            int keyType = keyTypeList.get(i);
            // Each key type gets its view once and keeps it in the map, so later refreshes reuse
            // it and a changed width affects only new cards. The switch after the loop runs even
            // when nothing was created.
            if (!keyboardViews.containsKey(keyType)) {
                BaseKeyboardView keyboard = KeyboardViewFactory.create(keyType, keyboardWidth, getContext());
                keyboard.setKeyboardListener(internalListener);
                keyboardViews.put(keyTypeList.get(i), keyboard);
                keyboard.setKeyboardListener(internalListener);
            }
        }

        // 切换至当前键盘
        switchKeyboard(currentKeyboardType);
    }

    @Override
    protected void switchKeyboard(int keyTypeId) {
        // Asking for the card already shown does nothing, and the blank state is not re-applied.
        if (currentKeyboardView != null && currentKeyboardView.getKeyboardType() == keyTypeId) {
            return;
        }

        if (currentKeyboardView != null) {
            // The old card is notified before the container is emptied, so cardContainer holds at
            // most one card.
            currentKeyboardView.onDetach();
        }
        cardContainer.removeAllViews();
        currentKeyboardView = keyboardViews.get(keyTypeId);
        // The new card receives the current blank's index, value and enabled flag before it is
        // added.
        currentKeyboardView.setSelectedIndex(
                blankState.index,
                blankState.value,
                blankState.enabled);
        currentKeyboardType = keyTypeId;
        cardContainer.addView(currentKeyboardView);
        // A hidden keyboard still adds the card but does not call onAttach on it.
        if (getVisibility() == VISIBLE) {
            currentKeyboardView.onAttach();
        }
    }

    @Override
    public void refreshMenuItems() {
        // do nothing
    }

}
