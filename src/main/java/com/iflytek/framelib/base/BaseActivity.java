/*
 * Makes a data binding layout the activity's content and releases that binding when the activity
 * is destroyed.
 */
package com.iflytek.framelib.base;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * 使用数据绑定布局的页面基类：内容视图由 getContentViewLayoutID() 的绑定布局生成，绑定对象为 mBinding，
 * 在 initView 之前可用。
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends CommonActivity {

    protected T mBinding;

    @Override
    protected View initContentView() {
        int contentViewId = getContentViewLayoutID();
        // 0 is never a valid layout id, so a subclass that did not supply its layout fails here at
        // once.
        if (contentViewId == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        mBinding = DataBindingUtil.setContentView(this, contentViewId);
        return mBinding.getRoot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBinding is still null if initContentView never completed, so the check keeps onDestroy
        // from failing in that case.
        if (mBinding != null) {
            mBinding.unbind();
        }
    }
}
