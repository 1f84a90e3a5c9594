/*
 * Typed binding for the activity_support layout, exposing the root LinearLayout, the WebView and a
 * bindable title string. ActivitySupportBindingImpl implements setTitle and forwards the title to
 * an included toolbar; getTitle returns the stored field. The inflate and bind overloads use
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.iflytek.framelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.framelib.R;

public abstract class ActivitySupportBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final WebView webView;

    @Bindable
    protected String mTitle;

    protected ActivitySupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootView, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.webView = webView;
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * attachToRoot works as in LayoutInflater: when it is false, root only supplies layout
     * parameters; when it is true, the layout is also added to root.
     */
    @NonNull
    public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySupportBinding>inflateInternal(inflater, R.layout.activity_support, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so no parent layout parameters apply.
     */
    @NonNull
    public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivitySupportBinding>inflateInternal(inflater, R.layout.activity_support, null, false, component);
    }

    /**
     * Expects a view inflated from activity_support, since this layout id is passed with it.
     */
    public static ActivitySupportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySupportBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySupportBinding)bind(component, view, R.layout.activity_support);
    }
}
