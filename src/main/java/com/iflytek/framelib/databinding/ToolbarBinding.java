/*
 * Abstract binding for the toolbar layout: a final field for each view with an id, and the title
 * variable held in mTitle. inflate and bind create the binding through the data binding runtime
 * with the default component. DataBinderMapperImpl supplies the concrete ToolbarBindingImpl for
 * this layout.
 */
package com.iflytek.framelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.framelib.R;

/**
 * Base binding for the toolbar layout; the title text is its only variable.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final View fillStatusView;

    @NonNull
    public final ImageView ivRightIcon;

    @NonNull
    public final TextView leftTitle;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final LinearLayout rootToolbar;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvGradeName;

    /**
     * The value behind the title variable; this class only reads it, in getTitle, and it may be
     * null.
     */
    @Nullable
    protected CharSequence mTitle;

    /**
     * The view fields are set once here and never change, so each binding stays tied to the views
     * of one inflated layout.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View fillStatusView, ImageView ivRightIcon, TextView leftTitle, LinearLayout rightLayout,
            LinearLayout rootToolbar, TextView title, Toolbar toolbar, TextView tvGradeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fillStatusView = fillStatusView;
        this.ivRightIcon = ivRightIcon;
        this.leftTitle = leftTitle;
        this.rightLayout = rightLayout;
        this.rootToolbar = rootToolbar;
        this.title = title;
        this.toolbar = toolbar;
        this.tvGradeName = tvGradeName;
    }

    /**
     * The binding's single variable, named title in BR; the concrete binding implements it.
     */
    public abstract void setTitle(@Nullable CharSequence title);

    @Nullable
    public CharSequence getTitle() {
        return mTitle;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated toolbar is added to root right away; with false it
        // is only inflated.
        return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarBinding bind(@NonNull View view) {
        // The view has to be the root of a toolbar layout; DataBinderMapperImpl rejects a root
        // that has another tag or none.
        return (ToolbarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.toolbar);
    }
}
