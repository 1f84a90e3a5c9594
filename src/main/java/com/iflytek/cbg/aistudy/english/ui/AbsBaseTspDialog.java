/*
 * Base for dialogs whose content comes from a data-binding layout supplied by a subclass. onCreate
 * makes the window transparent, dimmed and wrap-content, and turns off cancelling on outside
 * touches. It then inflates the subclass layout, binds it into mBinding, and only after that calls
 * initView, so subclasses can use mBinding there.
 */
package com.iflytek.cbg.aistudy.english.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.framelib.base.BaseDialog;

public abstract class AbsBaseTspDialog<B extends ViewDataBinding> extends BaseDialog {

    /**
     * Stays null until onCreate binds the inflated view.
     */
    protected B mBinding;

    public AbsBaseTspDialog(@NonNull Context context) {
        super(context);
    }

    public AbsBaseTspDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AbsBaseTspDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setDimAmount(0.6f);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A zero layout id fails here before inflation; getContentViewLayoutID is called again on
        // the next line, so it must return the same id each time.
        if (getContentViewLayoutID() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        // The view is inflated with no parent, set as content, and then bound, so the binding
        // wraps the view the dialog shows.
        View view = LayoutInflater.from(getContext()).inflate(getContentViewLayoutID(), null);
        setContentView(view);
        mBinding = DataBindingUtil.bind(view);
        initView();
    }

    protected abstract int getContentViewLayoutID();

    /**
     * Runs once at the end of onCreate, after mBinding is set.
     */
    protected abstract void initView();
}
