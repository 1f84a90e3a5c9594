/*
 * Data-binding base for a layout with a content view and a FrameLayout status container; both are
 * kept as final fields that the subclass constructor supplies.
 */
package com.iflytek.printer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractFillStatusBinding extends ViewDataBinding {

    public final View contentView;
    public final FrameLayout fillStatusView;
    protected AbstractFillStatusBinding(Object obj, View view, int i, View view2, FrameLayout frameLayout) {
        super(obj, view, i);
        this.contentView = view2;
        this.fillStatusView = frameLayout;
    }
}
