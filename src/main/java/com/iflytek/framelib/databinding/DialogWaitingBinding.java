/*
 * Abstract binding for the dialog_waiting layout that exposes its loading spinner as a final
 * field. inflate and bind go through the shared data binding runtime with the default component.
 * The runtime gets the concrete DialogWaitingBindingImpl through DataBinderMapperImpl.
 */
package com.iflytek.framelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.framelib.R;
import com.iflytek.framelib.loading.progress.CircularProgressBar;

/**
 * Base binding for the dialog_waiting layout: a full-window layer with the loading spinner.
 */
public abstract class DialogWaitingBinding extends ViewDataBinding {
    @NonNull
    public final CircularProgressBar loadingProgress;

    protected DialogWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircularProgressBar loadingProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingProgress = loadingProgress;
    }

    @NonNull
    public static DialogWaitingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the layout is only inflated, and root only supplies its layout
        // params.
        return ViewDataBinding.<DialogWaitingBinding>inflateInternal(inflater, R.layout.dialog_waiting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogWaitingBinding bind(@NonNull View view) {
        // The view has to be the root of a dialog_waiting layout carrying its tag;
        // DataBinderMapperImpl rejects any other tag.
        return (DialogWaitingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_waiting);
    }
}
