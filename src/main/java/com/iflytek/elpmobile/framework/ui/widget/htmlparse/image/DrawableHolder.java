/*
 * Pairs a drawable with its load state. The constructor is private, so only the two factories
 * below build a holder, and the state is always Actural or Fail, never Default.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.image;

import android.graphics.drawable.Drawable;

public class DrawableHolder {


    private Drawable drawable;
    private DrawableState state;


    private DrawableHolder(Drawable drawable, DrawableState state) {
        this.drawable = drawable;
        this.state = state;
    }

    public static DrawableHolder actual(Drawable drawable){
        return new DrawableHolder(drawable,DrawableState.Actural);
    }
    /**
     * A Fail holder makes SpanTask size the drawable with row and column 0 and wrap it in a
     * clickable span.
     */
    public static DrawableHolder failed(Drawable drawable){
        return new DrawableHolder(drawable,DrawableState.Fail);
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public DrawableState getState() {
        return state;
    }
}
