/*
 * Typed binding for the activity_webview layout, exposing the root LinearLayout, a header View and
 * the WebView as final fields, with no variables. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_webview.
 * DataBindingUtil.getDefaultComponent() is used when no component is passed.
 */
package com.iflytek.framelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.framelib.R;

public abstract class ActivityWebviewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View viewHeader;

    @NonNull
    public final WebView webView;

    /**
     * The three views are passed in already resolved from the layout and stored as they are.
     */
    protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootView, View viewHeader, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.viewHeader = viewHeader;
        this.webView = webView;
    }

    /**
     * attachToRoot works as in LayoutInflater: when it is false, root only supplies layout
     * parameters; when it is true, the layout is also added to root.
     */
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no parent layout parameters are applied.
     */
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, component);
    }

    /**
     * Expects a view inflated from activity_webview.
     */
    public static ActivityWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of ViewDataBinding.bind, which is called with the activity_webview layout
     * id.
     */
    @Deprecated
    public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWebviewBinding)bind(component, view, R.layout.activity_webview);
    }
}
