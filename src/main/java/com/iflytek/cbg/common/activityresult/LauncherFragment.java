/*
 * Headless fragment that starts activities for result and hands each result to the callback stored
 * under its request code. startForResult draws a random code not yet pending, stores the callback
 * and starts the activity; onActivityResult takes the callback out and invokes it. Retaining the
 * instance keeps the pending callbacks across configuration changes.
 */
package com.iflytek.cbg.common.activityresult;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Random;

/**
 * 负责转发调用结果
 * {@link ActivityResultCallback}接口中的方法
 */

public class LauncherFragment extends Fragment {

    /**
     * Pending callbacks keyed by request code; each entry lives until its result arrives.
     */
    private SparseArray<ActivityResultCallback> callbacks = new SparseArray<>();

    private Random random = new Random();

    public static LauncherFragment newInstance() {

        return new LauncherFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRetainInstance(true);
    }

    /**
     * 启动Activity接收返回
     *
     * @param intent   {@link Intent}
     * @param callback {@link ActivityResultCallback}
     */
    @MainThread
    public void startForResult(Intent intent, ActivityResultCallback callback) {

        final int requestCode = nextRequestCode();

        callbacks.put(requestCode, callback);

        startActivityForResult(intent, requestCode);
    }

    /**
     * 申请一个请求码
     */
    private int nextRequestCode() {

        int count = 0;

        int requestCode;

        do {
            // 请求码取值范围 [0, 65535)
            requestCode = random.nextInt(65535);
            count++;
        } while (0 <= callbacks.indexOfKey(requestCode) && count < 10);

        return requestCode;
    }

    /**
     * 返回结果处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        ActivityResultCallback callback = callbacks.get(requestCode);

        // 只处理一次
        callbacks.remove(requestCode);

        if (callback != null) {

            callback.onActivityResult(resultCode, data);
        }
    }
}
