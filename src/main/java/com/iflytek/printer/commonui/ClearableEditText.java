/*
 * EditText that shows a clear icon on one side, right by default, and empties the text when that
 * icon is tapped. It registers itself as its own touch and focus listener, keeps any listener set
 * from outside in a field and forwards events to it; touches on the icon area are consumed. The
 * icon is taken from whatever drawable sits on the chosen side, or a platform icon, and is hidden
 * again each time the compound drawables are replaced.
 */
package com.iflytek.printer.commonui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

/**
 * 自定义EditText，内容框带删除按钮（默认在右侧）
 */
public class ClearableEditText extends EditText implements View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * 删除图标显示位置，左或者右
     */
    public HorizontalSide clearLocation = HorizontalSide.RIGHT;
    /**
     * 删除图标
     */
    public Drawable clearDrawable;
    /**
     * 删除回调
     */
    public Callback clearListener;

    /**
     * EditText原有onTouchListener
     */
    public OnTouchListener touchListener;
    /**
     * EditText原有onOnFocusChangeListener
     */
    public OnFocusChangeListener focusListener;

    public ClearableEditText(final Context context) {
        super(context);
        init();
    }

    public ClearableEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(final Context context, final AttributeSet attrs,
                             final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // 自身接管触摸与焦点事件，外部设置的监听器另行保存并转发
    public void init() {
        // super is called because the overridden setters below only store an outside listener and
        // never register it with the view.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new ClearTextWatcher(this));
        initClearDrawable();
        setClearIconVisible(false);
    }

    public void initClearDrawable() {
        clearDrawable = null;
        if (clearLocation != null) {
            // clearLocation.value indexes the four-slot left, top, right, bottom array; a null
            // side falls straight through to the platform icon.
            clearDrawable = getCompoundDrawables()[clearLocation.value];
        }

        // 如果没有设置删除图标
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.presence_offline);
        }
        // setCompoundDrawables draws with each drawable's own bounds, so they are set here to the
        // intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        int height = clearDrawable.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom();
        // Raises the minimum height so the icon fits inside the vertical padding: a 48 px icon
        // with 10 px top and bottom padding needs 68 px.
        if (getSuggestedMinimumHeight() < height) {
            setMinHeight(height);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        // Returns early when the clear side already shows or hides a drawable as requested, so
        // repeated calls change nothing.
        if (visible == (getClearLocationDisplayDrawable() != null)) {
            return;
        }

        /*
         * Set/remove the clear-drawable on the required side while preserving
         * any other drawables which may be displayed.
         */
        Drawable clearDrawable = visible ? this.clearDrawable : null;
        Drawable[] compoundDrawables = getCompoundDrawables();
        if (clearLocation == HorizontalSide.LEFT) {
            // super is called so the override below does not re-read the icon and hide it again;
            // the other three slots are passed back unchanged.
            ClearableEditText.super.setCompoundDrawables(clearDrawable,
                    compoundDrawables[1], compoundDrawables[2],
                    compoundDrawables[3]);
        } else {
            ClearableEditText.super.setCompoundDrawables(compoundDrawables[0],
                    compoundDrawables[1], clearDrawable, compoundDrawables[3]);
        }
    }

    public Drawable getClearLocationDisplayDrawable() {
        if (clearLocation == null) {
            return null;
        }
        return getCompoundDrawables()[clearLocation.value];
    }

    @Override
    public void setCompoundDrawables(final Drawable left, final Drawable top, final Drawable right, final Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        // Any drawable set from outside on the clear side becomes the new clear icon and stays
        // hidden until setClearIconVisible(true) is called.
        initClearDrawable();
        setClearIconVisible(false);
    }

    public void setClearLocation(HorizontalSide clearLocation) {
        // Only the field changes; the icon is re-read from the new side the next time
        // setCompoundDrawables runs.
        this.clearLocation = clearLocation;
    }

    public void setClearListener(Callback callback) {
        this.clearListener = callback;
    }

    @Override
    public void setOnTouchListener(final OnTouchListener l) {
        // The listener is stored rather than registered, so onTouch runs first and forwards only
        // events outside the icon area.
        this.touchListener = l;
    }

    @Override
    public void setOnFocusChangeListener(final OnFocusChangeListener f) {
        this.focusListener = f;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (focusListener != null) {
            focusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Hit testing runs only while the icon is displayed. The area spans the full height and
        // reaches from the near edge to the padding plus the icon width: width 600, right padding
        // 20 and a 48 px icon give 532 to 600.
        if (getClearLocationDisplayDrawable() != null) {
            final int x = (int) event.getX();
            final int y = (int) event.getY();

            // X坐标
            int cImageLeft = 0;
            int cImageRight = 0;
            // Y坐标
            int cImageTop = 0;
            int cImageBottom = getBottom() - getTop();
            if (clearLocation == HorizontalSide.LEFT) {
                cImageLeft = 0;
                cImageRight = getPaddingLeft() + clearDrawable.getIntrinsicWidth();
            } else {
                cImageLeft = getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth();
                cImageRight = getWidth();

            }

            boolean isInnerWidth = x >= cImageLeft && x <= cImageRight;
            boolean isInnerHeight = y >= cImageTop && y <= cImageBottom;

            boolean isInnerPadding = isInnerWidth
                    && isInnerHeight;

            // Every event inside the area is consumed, but the text is cleared and clearListener
            // notified only on ACTION_UP, so once per tap.
            if (isInnerPadding) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    this.setText("");
                    if (clearListener != null) {
                        clearListener.onComplete();
                    }
                }

                return true;
            }
        }

        // Outside the area the stored listener decides; with none, returning false lets EditText
        // handle the touch as usual.
        if (touchListener != null) {
            return touchListener.onTouch(v, event);
        } else {
            return false;
        }
    }

    /**
     * Reads TextView's private cursor resource id, loads and tints that drawable with SRC_IN, and
     * stores two copies in the editor's cursor drawable array through reflection. If any of these
     * private fields is absent or inaccessible, the exception is swallowed and the cursor stays as
     * it was.
     */
    public void setCursorColor(int color) {
        try {
            final Field cursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorDrawableRes.setAccessible(true);
            final int mCursorDrawableRes = cursorDrawableRes.getInt(this);
            final Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            final Object editor = editorField.get(this);
            final Drawable drawable = ContextCompat.getDrawable(getContext(), mCursorDrawableRes);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            final Drawable[] drawables = {drawable, drawable};
            final Field cursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            cursorDrawable.setAccessible(true);
            cursorDrawable.set(editor, drawables);
        } catch (Exception ignored) {
        }
    }
}
