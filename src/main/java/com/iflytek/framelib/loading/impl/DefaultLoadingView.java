/*
 * Adapts the content-scene interface to one LoadingViewHelper wrapped around the given content
 * view. Each call forwards its arguments unchanged to the matching helper method.
 */
package com.iflytek.framelib.loading.impl;

import android.view.View;

import com.iflytek.framelib.loading.IContentSceneView;
import com.iflytek.framelib.loading.LoadingViewHelper;

/**
 * 默认布局页面处理器
 * 如果给的内容区域无法满足，可以自己实现
 */
public class DefaultLoadingView implements IContentSceneView {

    /**
     * Created once in the constructor and used by every method.
     */
    private final LoadingViewHelper mLoadingView;

    public DefaultLoadingView(View contentView) {
        mLoadingView = new LoadingViewHelper(contentView);
    }

    @Override
    public void showEmptyView(CharSequence message, int drawable, View.OnClickListener ocl) {
        mLoadingView.showEmpty(message, drawable, ocl);
    }

    @Override
    public void showErrorView(CharSequence message, int drawable, View.OnClickListener ocl) {
        mLoadingView.showError(message, drawable, ocl);
    }

    @Override
    public void switchLoading(CharSequence text) {
        mLoadingView.showLoading(text);
    }

    @Override
    public void dismissLoading() {
        // Ending loading calls restoreView rather than a separate hide method.
        mLoadingView.restoreView();
    }

}
