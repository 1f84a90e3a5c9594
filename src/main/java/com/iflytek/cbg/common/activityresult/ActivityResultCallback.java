package com.iflytek.cbg.common.activityresult;

import android.content.Intent;

import androidx.annotation.MainThread;

/**
 * Called on the main thread, at most once per launched request.
 */
public interface ActivityResultCallback {

    /**
     * 处理返回结果
     *
     * @param resultCode 结果码
     * @param data       返回intent
     */
    @MainThread
    void onActivityResult(int resultCode, Intent data);
}
