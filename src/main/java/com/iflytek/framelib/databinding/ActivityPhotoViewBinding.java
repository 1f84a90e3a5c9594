/*
 * Typed binding for the activity_photo_view layout, exposing its SafeViewPager and page-info
 * TextView as final fields, with no variables. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id. The overloads without a component
 * use DataBindingUtil.getDefaultComponent(). ActivityPhotoViewBindingImpl supplies the concrete
 * behaviour.
 */
package com.iflytek.framelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.framelib.R;
import com.iflytek.framelib.view.SafeViewPager;

public abstract class ActivityPhotoViewBinding extends ViewDataBinding {
    @NonNull
    public final SafeViewPager pvpPhoto;

    @NonNull
    public final TextView tvPageInfo;

    /**
     * The views arrive already resolved from the layout; _localFieldCount is passed straight to
     * ViewDataBinding.
     */
    protected ActivityPhotoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SafeViewPager pvpPhoto, TextView tvPageInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pvpPhoto = pvpPhoto;
        this.tvPageInfo = tvPageInfo;
    }

    /**
     * attachToRoot works as in LayoutInflater: when it is false, root only supplies layout
     * parameters; when it is true, the layout is also added to root.
     */
    @NonNull
    public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPhotoViewBinding>inflateInternal(inflater, R.layout.activity_photo_view, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so no layout parameters from a parent are
     * applied.
     */
    @NonNull
    public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityPhotoViewBinding>inflateInternal(inflater, R.layout.activity_photo_view, null, false, component);
    }

    /**
     * Expects a view inflated from activity_photo_view, since this layout id is passed along with
     * it.
     */
    public static ActivityPhotoViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPhotoViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPhotoViewBinding)bind(component, view, R.layout.activity_photo_view);
    }
}
