/*
 * Adds error and empty states to the loading contract, each with a message, an image resource and
 * a click listener.
 */
package com.iflytek.framelib.loading;

import android.view.View;

public interface IContentSceneView extends IBaseLoading {
    /**
     * 遭遇异常，显示异常信息
     */
    void showErrorView(CharSequence message, int imageRes, View.OnClickListener listener);

    /**
     * 显示内容为空提示
     */
    void showEmptyView(CharSequence message, int imageRes, View.OnClickListener listener);
}
