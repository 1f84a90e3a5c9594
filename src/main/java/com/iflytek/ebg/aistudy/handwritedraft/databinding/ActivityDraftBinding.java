/*
 * Holds typed references to the draft pad's views, so the page can reach them without looking them
 * up. These are the root frame, the handwriting view, and the tool bar with its tag text, the mode
 * radio group with its pen and finger buttons, and the undo, redo, clear and close buttons. Each
 * field is final and set once in the constructor, and a subclass calls that constructor with the
 * views already located.
 */
package com.iflytek.ebg.aistudy.handwritedraft.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.iflytek.ebg.aistudy.handwrite.view.HandWriteView;

/**
 * Binding of the draft pad layout (activity_draft): the handwriting area and the tool bar.
 */
public abstract class ActivityDraftBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final HandWriteView handWriteView;
    @NonNull
    public final LinearLayout llTools;
    @NonNull
    public final TextView tvTag;
    @NonNull
    public final RadioGroup rgMode;
    @NonNull
    public final RadioButton ivPen;
    @NonNull
    public final RadioButton ivFinger;
    @NonNull
    public final TextView ivUndo;
    @NonNull
    public final TextView ivRedo;
    @NonNull
    public final TextView ivClear;
    @NonNull
    public final TextView ivClose;

    /**
     * Takes the views in the same order as the fields and passes localFieldCount on to
     * ViewDataBinding unchanged.
     */
    protected ActivityDraftBinding(Object bindingComponent, View rootView, int localFieldCount, FrameLayout root,
                                   HandWriteView handWriteView, LinearLayout llTools, TextView tvTag,
                                   RadioGroup rgMode, RadioButton ivPen, RadioButton ivFinger, TextView ivUndo,
                                   TextView ivRedo, TextView ivClear, TextView ivClose) {
        super(bindingComponent, rootView, localFieldCount);
        this.root = root;
        this.handWriteView = handWriteView;
        this.llTools = llTools;
        this.tvTag = tvTag;
        this.rgMode = rgMode;
        this.ivPen = ivPen;
        this.ivFinger = ivFinger;
        this.ivUndo = ivUndo;
        this.ivRedo = ivRedo;
        this.ivClear = ivClear;
        this.ivClose = ivClose;
    }
}
