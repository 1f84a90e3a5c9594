/*
 * Gives typed access to the views of the activity_imageprocess layout. Each final field holds one
 * view with an id and is filled once by the constructor. The static methods either inflate that
 * layout or bind a view that is already inflated, and return an instance. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads that take one.
 */
package com.iflytek.ebg.aistudy.imageprocess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.ebg.aistudy.imageprocess.R;
import com.iflytek.ebg.aistudy.imageprocess.widget.PaintBoarderView;

public abstract class ActivityImageprocessBinding extends ViewDataBinding {

    public final FrameLayout frContent;
    public final ImageView ivBackward;
    public final ImageView ivForward;
    public final ImageButton ivbtnBack;
    public final ImageButton ivbtnConfirm;
    public final LinearLayout llEraserSize;
    public final LinearLayout llTab;
    public final PaintBoarderView paintBoarderBlack;
    public final PaintBoarderView paintBoarderOrigin;
    public final TextView tvEraser;
    public final TextView tvOrigin;
    public final TextView tvWhite;
    public final View viewSize10;
    public final View viewSize15;
    public final View viewSize20;
    public final View viewSize25;

    protected ActivityImageprocessBinding(Object bindingComponent, View view, int localFieldCount,
        FrameLayout frContent, ImageView ivBackward, ImageView ivForward, ImageButton ivbtnBack,
        ImageButton ivbtnConfirm, LinearLayout llEraserSize, LinearLayout llTab,
        PaintBoarderView paintBoarderBlack, PaintBoarderView paintBoarderOrigin,
        TextView tvEraser, TextView tvOrigin, TextView tvWhite, View viewSize10, View viewSize15,
        View viewSize20, View viewSize25) {
        // localFieldCount goes to the base class. The views that follow are stored as given, and
        // the subclass decides which inflated view fills each field.
        super(bindingComponent, view, localFieldCount);
        this.frContent = frContent;
        this.ivBackward = ivBackward;
        this.ivForward = ivForward;
        this.ivbtnBack = ivbtnBack;
        this.ivbtnConfirm = ivbtnConfirm;
        this.llEraserSize = llEraserSize;
        this.llTab = llTab;
        this.paintBoarderBlack = paintBoarderBlack;
        this.paintBoarderOrigin = paintBoarderOrigin;
        this.tvEraser = tvEraser;
        this.tvOrigin = tvOrigin;
        this.tvWhite = tvWhite;
        this.viewSize10 = viewSize10;
        this.viewSize15 = viewSize15;
        this.viewSize20 = viewSize20;
        this.viewSize25 = viewSize25;
    }

    public static ActivityImageprocessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so this overload and the deprecated one inflate the same
        // layout with the same root and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityImageprocessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // ViewDataBinding.inflateInternal does both the layout inflation and the creation of the
        // concrete binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_imageprocess, root, attachToRoot, component);
    }

    /**
     * Without a parent, the layout is inflated with a null root and is never attached, so the
     * caller adds the returned root view itself.
     */
    public static ActivityImageprocessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityImageprocessBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityImageprocessBinding>inflateInternal(inflater, R.layout.activity_imageprocess, null, false, component);
    }

    /**
     * For a view already inflated from activity_imageprocess. The cast in the component variant
     * relies on the view coming from that layout.
     */
    public static ActivityImageprocessBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityImageprocessBinding bind(View view, Object component) {
        return (ActivityImageprocessBinding)bind(component, view, R.layout.activity_imageprocess);
    }
}
