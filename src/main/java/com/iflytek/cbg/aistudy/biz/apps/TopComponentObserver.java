/*
 * Reacts to changes of a global setting that holds the current top activity as a package/class
 * string. onChange runs on the work handler given to the superclass and parses the setting there
 * with getTopComponent. It then hands the resulting ComponentName, or null, to the listener on the
 * main executor, so listener code runs on that executor.
 */
package com.iflytek.cbg.aistudy.biz.apps;

import android.content.ComponentName;
import android.content.Context;
import android.database.ContentObserver;
import android.provider.Settings;
import android.text.TextUtils;

import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.cbg.common.task.ThreadPools;

/**
 * 用于观察 框架top Activity 切换的工具类
 */
public class TopComponentObserver extends ContentObserver {
    /** 存储当前top Activity的组件名，格式为 包名/类名 **/
    public static final String KEY_TOP_COMPONENT = "iflytek_current_resumed_activity";
    private final Context mContext;
    private final TopComponentChangedListener mListener;


    public TopComponentObserver(Context context, TopComponentChangedListener listener) {
        super(TaskRunner.getWorkHandler());
        mContext = context.getApplicationContext();
        mListener = listener;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // 先读取并解析当前的top组件，再交给执行器回调
        final ComponentName topComponentString = getTopComponent(mContext);
        ThreadPools.mainExecutor.execute(() -> {
            if (mListener != null){
                mListener.onTopComponentChanged(topComponentString);
            }
        });
    }

    /**
     * 获取top Activity的组件名，格式不符时返回null
     */
    public static ComponentName getTopComponent(Context context){
        String topComponentString = Settings.Global.getString(context.getContentResolver(), KEY_TOP_COMPONENT);
        if (TextUtils.isEmpty(topComponentString)){
            return null;
        }
        // For example "pkg/pkg.Main" splits into two parts and yields a ComponentName, while "pkg"
        // or "a/b/c" yields null.
        String[] split = topComponentString.split("/");
        return split.length == 2 ? new ComponentName(split[0], split[1]) : null;
    }



}
