/*
 * Contract for showing a loading state with a message and for hiding it.
 */
package com.iflytek.framelib.loading;

public interface IBaseLoading {
    /**
     * 加载中
     */
    void switchLoading(CharSequence message);

    /**
     * 加载完成，隐藏加载图
     */
    void dismissLoading();
}
