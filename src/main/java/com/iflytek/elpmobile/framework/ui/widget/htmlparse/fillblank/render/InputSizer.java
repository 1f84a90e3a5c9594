/*
 * Base for answer sizers, holding the owning span and declaring the width and height that
 * renderers and getSize ask for.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render;

import android.graphics.Paint;

abstract class InputSizer {

    final BlankSpan owner;

    InputSizer(BlankSpan span) {
        this.owner = span;
    }


    abstract float measureWidth(Paint paint);


    abstract float measureHeight(Paint paint);
}
